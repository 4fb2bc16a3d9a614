// Stand-in for the youth Banner's image loader type (library not served).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
  public abstract void displayImage(Context context, Object path, ImageView imageView);
}
