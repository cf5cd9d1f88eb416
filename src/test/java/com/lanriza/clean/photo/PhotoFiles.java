package com.lanriza.clean.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/** Real, decodable pictures written by the tests on external storage. */
final class PhotoFiles {
    private PhotoFiles() {
    }

    static File root() {
        return Environment.getExternalStorageDirectory();
    }

    /** A w x h picture with random pixels (seeded), so it compresses badly, as a photo does. */
    static Bitmap noise(int w, int h, long seed) {
        Random random = new Random(seed);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** A w x h picture of a few flat shapes: small when encoded. */
    static Bitmap plain(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 4f, paint);
        return bitmap;
    }

    static File write(String relative, Bitmap bitmap, Bitmap.CompressFormat format, int quality) throws IOException {
        File file = new File(root(), relative);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
        }
        return file;
    }

    static File jpeg(String relative, Bitmap bitmap) throws IOException {
        return write(relative, bitmap, Bitmap.CompressFormat.JPEG, 95);
    }

    static File png(String relative, Bitmap bitmap) throws IOException {
        return write(relative, bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    /** Sets a file's modification time to the first day of that month, at noon. */
    static File dated(File file, int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1, 12, 0);
        file.setLastModified(calendar.getTimeInMillis());
        return file;
    }

    /** Runs the main looper until the condition holds (background work posts to it), at most 20 s. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
    }

    /** A small MPEG-4 file: its ftyp header is all the scan reads of it. */
    static File video(String relative, long length) throws IOException {
        File file = new File(root(), relative);
        file.getParentFile().mkdirs();
        byte[] head = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(file, "rw")) {
            out.write(head);
            out.setLength(length);
        }
        return file;
    }
}
