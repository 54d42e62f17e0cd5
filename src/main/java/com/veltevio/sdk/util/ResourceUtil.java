/*
 * Loads drawables from the app's assets by file name, as a plain bitmap, a bitmap downsampled to a
 * target view size, or a nine-patch. Each loader opens its asset in try-with-resources and prints
 * failures only when CheckList.isLogOpen is set. On a read failure the loader returns null.
 */
package com.veltevio.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.veltevio.sdk.config.CheckList;

import java.io.IOException;
import java.io.InputStream;

public class ResourceUtil {

    public static Drawable getDrawableByFileName(String fileName,
                                                 Context context) {
        Drawable drawable = null;
        try (InputStream in = context.getAssets().open(fileName)) {
            // decodeStream returns null for undecodable data, and in that case the drawable wraps
            // a null bitmap instead of being null itself.
            drawable = new BitmapDrawable(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            if(CheckList.isLogOpen) e.printStackTrace();
        }
        return drawable;
    }

    public static Drawable getDrawableByFileName(String fileName,
                                                 Context context, int viewWidth, int viewHeight) {
        Drawable drawable = null;
        try (InputStream bounds = context.getAssets().open(fileName);
             InputStream pixels = context.getAssets().open(fileName)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Two-pass decode: this pass reads only the image size, and the second stream of the
            // asset decodes the pixels at the chosen sample size.
            opts.inJustDecodeBounds = true;
            // only reads the image bounds into opts
            BitmapFactory.decodeStream(bounds, null, opts);
            // Example: a 1200x800 image for a 300x400 view gives heightRatio round(800/400)=2 and
            // widthRatio round(1200/300)=4, so a sample size of 2 decodes it at 600x400.
            opts.inSampleSize = calculateInSampleSize(opts, viewWidth,
                    viewHeight);
            opts.inJustDecodeBounds = false;
            drawable = new BitmapDrawable(BitmapFactory.decodeStream(pixels, null, opts));
        } catch (Exception e) {
            if(CheckList.isLogOpen) e.printStackTrace();
        }
        return drawable;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        final int heightRatio = Math.round((float) height / reqHeight);
        final int widthRatio = Math.round((float) width / reqWidth);
        // The smaller ratio is kept so that neither decoded side falls below the request by more
        // than rounding; a result of 0 or 1 means no downsampling, since BitmapFactory treats
        // values below 2 as 1.
        return heightRatio >= widthRatio ? widthRatio : heightRatio;

    }

    public static Drawable getDrawableNinePathByFileName(String fileName,
                                                         Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);

            // Only a bitmap carrying a valid nine-patch chunk becomes a NinePatchDrawable, with
            // empty padding; any other image falls through to return null.
            if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                return new NinePatchDrawable(context.getResources(), bitmap,
                        bitmap.getNinePatchChunk(), new Rect(), null);
            }
        } catch (IOException e) {
            if (CheckList.isLogOpen)
                e.printStackTrace();
        }
        return null;
    }
}
