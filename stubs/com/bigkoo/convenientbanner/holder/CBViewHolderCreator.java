// Stand-in for ConvenientBanner's page creator (library not served): makes a page's view and binds its item.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface CBViewHolderCreator<T> {
  View createView(Context context);

  void updateUI(View view, int position, T data);
}
