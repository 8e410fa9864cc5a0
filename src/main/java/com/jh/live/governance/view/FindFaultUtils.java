/*
 * Renders a view into an ARGB bitmap of the given size, and writes bitmaps as JPEG files with a
 * time-stamped name in the app's cache directory, returning the file path.
 */
package com.jh.live.governance.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws the marked image into a bitmap and saves it as a JPEG in the cache folder.
 */
public class FindFaultUtils {

    public static Bitmap createBitmap1(View view, int width, int height) {
        // Sizes are clamped to at least 1 because createBitmap rejects zero or negative
        // dimensions: a 0×300 request gives a 1×300 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The millisecond time stamp keeps file names apart unless two saves fall in the same
        // millisecond.
        File file = new File(context.getCacheDir(), "findfault_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
