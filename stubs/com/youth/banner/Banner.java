// Stand-in for the youth Banner 1.x (library not served): a turning pager of pictures shown through an ImageLoader.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends ConvenientBanner<Object> {
  private int delay = 2000;
  private List<?> images = new ArrayList<>();
  private ImageLoader loader;

  public Banner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDelayTime(int delayMs) {
    delay = delayMs;
  }

  public void setImages(List<?> images) {
    this.images = images;
  }

  public void setImageLoader(ImageLoader loader) {
    this.loader = loader;
  }

  public void setOnBannerListener(OnBannerListener listener) {
    setOnItemClickListener(listener::OnBannerClick);
  }

  /**
   * Here start() and the setters return nothing, while youth Banner returns the banner from each
   * so that calls can be chained; no indicator is drawn, unlike the library's default circle
   * indicator.
   */
  public void start() {
    setPages(new CBViewHolderCreator<Object>() {
      @Override
      public View createView(Context context) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
      }

      @Override
      public void updateUI(View view, int position, Object path) {
        loader.displayImage(getContext(), path, (ImageView) view);
      }
    }, new ArrayList<Object>(images));
    startTurning(delay);
  }

  public void stopAutoPlay() {
    stopTurning();
  }
}
