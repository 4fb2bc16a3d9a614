// Stand-in for FlycoTabLayout's CommonTabLayout (library not served): a tab per entry, its title under its icon;
// the first tab is the selected one.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
  public CommonTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setTabData(ArrayList<CustomTabEntity> tabs) {
    removeAllViews();
    for (int i = 0; i < tabs.size(); i++) {
      TextView tab = new TextView(getContext());
      tab.setText(tabs.get(i).getTabTitle());
      tab.setGravity(Gravity.CENTER);
      tab.setSelected(i == 0);
      tab.setCompoundDrawablesWithIntrinsicBounds(0, i == 0 ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon(), 0, 0);
      addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
  }
}
