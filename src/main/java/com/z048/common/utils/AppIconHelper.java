/*
 * Loads an installed package's icon. When the icon is not already a BitmapDrawable, it is drawn
 * into a bitmap at its intrinsic size. An unknown package gives null, and a failure while drawing
 * gives a bundled fallback drawable.
 */
package com.z048.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.z048.common.R;

public class AppIconHelper {
  public static Drawable getIcon(Context context, String packageName) {
    return getIcon(context, context.getPackageManager(), packageName);
  }

  public static Drawable getIcon(Context context, PackageManager pm, String packageName) {
    Drawable defaultDrawable = null;
    try {
      defaultDrawable = pm.getApplicationIcon(packageName);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    if (defaultDrawable != null) {
      if (!(defaultDrawable instanceof BitmapDrawable)) {
        try {
          int wi = defaultDrawable.getIntrinsicWidth();
          int hi = defaultDrawable.getIntrinsicHeight();
          // Icons that are not opaque need ARGB_8888 to keep their alpha, while opaque ones use
          // the smaller RGB_565.
          Bitmap icon = Bitmap.createBitmap(wi, hi, defaultDrawable.getOpacity() != PixelFormat.OPAQUE
            ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
          Canvas canvas = new Canvas(icon);
          defaultDrawable.setBounds(0, 0, defaultDrawable.getIntrinsicWidth(), defaultDrawable.getIntrinsicHeight());
          defaultDrawable.draw(canvas);
          return new BitmapDrawable(context.getResources(), icon);
        } catch (Exception e) {
          defaultDrawable = context.getResources().getDrawable(R.drawable.ic_format_app);
        }
      }
      return defaultDrawable;
    }
    return null;
  }
}
