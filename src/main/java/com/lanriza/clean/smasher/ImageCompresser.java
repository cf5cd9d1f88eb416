package com.lanriza.clean.smasher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 图片压缩
 */
public class ImageCompresser {
    /**
     * Falls back to the application found by reflection when not set.
     */
    public static Context mContext;
    public final static String KEY_COMPRESS = "_zl_compressed_";

    public static Context getContext() {
        if (mContext==null) {
            mContext = Utils.getApplicationByReflection();
        }
        return mContext;
    }

    /**
     * Scales and re-encodes the image as JPEG next to the original and copies its EXIF tags.
     *
     * @return the path of the compressed file, or the original path on failure
     */
    public static String compress(String originPath, ImageCompressLevel level) {
        File originfile = new File(originPath);
        if (!originfile.exists() ) {
            return originPath;
        }
        Bitmap bmp = BitmapFactory.decodeFile(originPath);
        if (bmp == null) {
            return originPath;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int q = level.getQuality();
        int compLev = level.getTargetLevel();
        // Scales each side by the level percentage: 4000x3000 at LOW (75) gives 3000x2250.
        // Math.max keeps at least 1 pixel per side.
        Bitmap newBitmap=Bitmap.createScaledBitmap(bmp, Math.max(1, bmp.getWidth() * compLev / 100), Math.max(1, bmp.getHeight() * compLev / 100), true);
        // RGB_565 drops alpha, and JPEG is lossy at quality q.
        newBitmap.copy(Bitmap.Config.RGB_565, false).compress(Bitmap.CompressFormat.JPEG,
                q, os);
        try {
            String newFilePath;
            // "/a/b.png" becomes "/a/b_zl_compressed_low.jpg". Names without a dot, or starting
            // with one like ".x", get the suffix appended to the whole path.
            if (originfile.getName().indexOf(".") > 0) {
                newFilePath = originPath.substring(0, originPath.lastIndexOf(".")) + "_zl_compressed_" + level.getMark()+".jpg";
            } else {
                newFilePath = originPath + "_zl_compressed_" + level.getMark()+".jpg";
            }
            File outFile = new File(newFilePath);
            if (!outFile.exists()) {
                outFile.createNewFile();
            }
            // Overwrites an output left by an earlier run with the same level.
            try (FileOutputStream fos = new FileOutputStream(newFilePath)) {
                fos.write(os.toByteArray());
            }
            // If copying EXIF throws, the failure is logged and the compressed file is still returned.
            try {
                saveExif(originPath, newFilePath);
            } catch (Exception e) {
                Logger.d("saveExif failed" + e.getMessage());
            }
            Logger.d("compress success,outFile>" + newFilePath + " ,exist>" + outFile.exists());
            return newFilePath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.d("e 1" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d("e 2" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("e 3" + e.getMessage());
        }
        return originPath;
    }

    /**
     * Copies every tag named by a public static ExifInterface TAG* constant, other than the image
     * dimension tags, that is present in the source; throws if either file cannot be opened as EXIF.
     */
    public static void saveExif(String originPath, String destPath) throws Exception {
        ExifInterface oldExif = new ExifInterface(originPath);
        ExifInterface newExif = new ExifInterface(destPath);

        Field[] fields = ExifInterface.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            String fieldName = fields[i].getName();
            if (!TextUtils.isEmpty(fieldName) && fieldName.startsWith("TAG")
                    && !fieldName.equals("TAG_IMAGE_WIDTH") && !fieldName.equals("TAG_IMAGE_LENGTH")
                    && !fieldName.equals("TAG_PIXEL_X_DIMENSION") && !fieldName.equals("TAG_PIXEL_Y_DIMENSION")) {
                // Static field, so the argument is ignored; the value is the tag name string.
                String fieldValue = fields[i].get(ExifInterface.class).toString();
                String tagValue = oldExif.getAttribute(fieldValue);
                if (tagValue != null) {
                    newExif.setAttribute(fieldValue, tagValue);
                }
            }
        }
        newExif.saveAttributes();
    }

    /**
     * Converts DMS (degree minute second) formatted lat/long string to a float.
     *
     * @param rationalString the DMS rational string
     * @param ref the hemisphere reference; "S" and "W" give a negative value
     * @return a float
     */
    private static float convertRationalLatLonToFloat(
            String rationalString, String ref) {

        try {
            String [] parts = rationalString.split(",");

            String [] pair;
            pair = parts[0].split("/");
            double degrees = Double.parseDouble(pair[0].trim())
                    / Double.parseDouble(pair[1].trim());

            pair = parts[1].split("/");
            double minutes = Double.parseDouble(pair[0].trim())
                    / Double.parseDouble(pair[1].trim());

            pair = parts[2].split("/");
            double seconds = Double.parseDouble(pair[0].trim())
                    / Double.parseDouble(pair[1].trim());

            // "30/1,15/1,3600/100" gives 30 + 15/60 + 36/3600 = 30.26, and ref "S" gives -30.26.
            double result = degrees + (minutes / 60.0) + (seconds / 3600.0);
            if ((ref.equals("S") || ref.equals("W"))) {
                return (float) -result;
            }
            return (float) result;
        } catch (NumberFormatException e) {
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        // Malformed input, such as fewer than three parts or a non-numeric value, ends here.
        throw new IllegalArgumentException();
    }

}
