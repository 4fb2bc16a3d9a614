// Stand-in for XDroidMvp's image loader (library not served): fetches the picture off the main thread and shows it.
package cn.droidlover.xdroidmvp.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ILFactory {
  private static final ILFactory LOADER = new ILFactory();

  public static ILFactory getLoader() {
    return LOADER;
  }

  public void loadNet(final ImageView target, final String url) {
    target.setTag(url);
    new Thread(() -> {
      try (InputStream in = new URL(url).openStream()) {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        target.post(() -> {
          if (url.equals(target.getTag())) target.setImageBitmap(bitmap);
        });
      } catch (Exception ignored) {
      }
    }).start();
  }
}
