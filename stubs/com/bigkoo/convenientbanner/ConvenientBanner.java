// Stand-in for ConvenientBanner (library not served): a pager of pages made by a creator, turning on a timer.
// It draws no page indicator, so the indicator's alignment has nothing to move.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
  public enum PageIndicatorAlign { CENTER_HORIZONTAL }

  private final ViewPager pager;
  private OnItemClickListener listener;
  private long interval;
  private final Runnable turn = new Runnable() {
    @Override
    public void run() {
      int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
      // Turning wraps from the last page straight back to the first by modulo, unlike the library,
      // whose looping pager reaches the first page again by moving forward.
      if (count > 0) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
      postDelayed(this, interval);
    }
  };

  public ConvenientBanner(Context context, AttributeSet attrs) {
    super(context, attrs);
    addView(pager = new ViewPager(context));
  }

  public ConvenientBanner<T> setPages(final CBViewHolderCreator<T> creator, final List<T> pages) {
    pager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return pages.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object page) {
        return view == page;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        View page = creator.createView(getContext());
        creator.updateUI(page, position, pages.get(position));
        page.setOnClickListener(v -> {
          if (listener != null) listener.onItemClick(position);
        });
        container.addView(page);
        return page;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
      }
    });
    return this;
  }

  public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
    return this;
  }

  /**
   * This returns nothing here, while the library's setOnItemClickListener returns the banner so
   * that calls can be chained.
   */
  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public void startTurning(long intervalMs) {
    stopTurning();
    interval = intervalMs;
    postDelayed(turn, intervalMs);
  }

  public void stopTurning() {
    removeCallbacks(turn);
  }
}
