// Stand-in for XRecyclerView (library not served): a RecyclerView whose dividers space the rows; the gaps
// show the list's background, which takes the divider colour.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class XRecyclerView extends RecyclerView {
  public XRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void verticalDivider(int colorRes, int sizeRes) {
    divider(colorRes, sizeRes, true);
  }

  public void horizontalDivider(int colorRes, int sizeRes) {
    divider(colorRes, sizeRes, false);
  }

  private void divider(int colorRes, int sizeRes, final boolean below) {
    setBackgroundResource(colorRes);
    final int size = getResources().getDimensionPixelSize(sizeRes);
    addItemDecoration(new ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        outRect.set(0, 0, below ? 0 : size, below ? size : 0);
      }
    });
  }
}
