/*
 * Checks three steps of photo slimming. The first is which media-store images
 * MediaGarbageScanner.scannCanCompressImageDatas offers, and the second is the copy
 * ImageCompresser.compress writes. The third is PhotoSlimmingPreviewActivity replacing an
 * original. The first test registers each file with MediaStoreProvider, including one never
 * written. The third hands the activity its files through the static Constant.constantCounts
 * before building it.
 */
package com.lanriza.clean.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.view.View;

import com.lanriza.clean.MediaStoreProvider;
import com.lanriza.clean.R;
import com.lanriza.clean.app.Constant;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.image.MediaGarbageScanner;
import com.lanriza.clean.smasher.ImageCompressLevel;
import com.lanriza.clean.smasher.ImageCompresser;
import com.lanriza.clean.ui.PhotoSlimmingPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Rules: which photos slimming offers, what ImageCompresser writes, and replacing originals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSlimmingRulesTest {

    @Test
    public void offersLargeJpegAndPngPhotosOnly() throws Exception {
        MediaStoreProvider.install();
        File jpeg = PhotoFiles.jpeg("DCIM/Camera/IMG_1.jpg", PhotoFiles.noise(900, 700, 1));
        File png = PhotoFiles.png("Pictures/drawing.png", PhotoFiles.noise(450, 450, 2));
        File small = PhotoFiles.jpeg("Pictures/small.jpg", PhotoFiles.noise(300, 200, 3));
        File shot = PhotoFiles.png("Pictures/Screenshots/screenshot_1.png", PhotoFiles.noise(450, 450, 4));
        File webp = PhotoFiles.write("Pictures/art.webp", PhotoFiles.noise(450, 450, 5), Bitmap.CompressFormat.WEBP_LOSSLESS, 100);
        File done = PhotoFiles.jpeg("Pictures/old_zl_compressed_low.jpg", PhotoFiles.noise(900, 700, 6));
        File gone = new File(PhotoFiles.root(), "Pictures/gone.jpg");
        // gone is registered though it was never written, so an entry with no file on disk must
        // not be offered.
        for (File file : new File[]{jpeg, png, small, shot, webp, done, gone}) {
            MediaStoreProvider.add(file, "image/*");
        }
        // 512 * 1024 is 524,288 bytes. small falls below it, while shot, webp and done reach it,
        // so their exclusion must come from something other than size.
        assertTrue(small.length() < 512 * 1024);
        assertTrue(shot.length() >= 512 * 1024 && webp.length() >= 512 * 1024 && done.length() >= 512 * 1024);

        List<String> offered = new ArrayList<>();
        for (WalkFile file : new MediaGarbageScanner().scannCanCompressImageDatas()) offered.add(file.getName());
        // Sorted so the comparison does not depend on the scanner's order.
        offered.sort(null);
        assertEquals(List.of(jpeg.getName(), png.getName()), offered);
    }

    @Test
    public void compressedCopyIsScaledReencodedAndKeepsExif() throws Exception {
        File photo = PhotoFiles.jpeg("DCIM/Camera/IMG_2.jpg", PhotoFiles.noise(800, 600, 7));
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "TestMaker");
        // The Make tag is written into the source so the copy can be checked for it.
        exif.saveAttributes();

        String out = ImageCompresser.compress(photo.getPath(), ImageCompressLevel.MEDIUM);

        // The copy sits beside the source, named after it with _zl_compressed_, the level in lower
        // case and .jpg.
        assertEquals(new File(photo.getParent(), "IMG_2_zl_compressed_medium.jpg").getPath(), out);
        assertTrue(new File(out).length() < photo.length());
        Bitmap bitmap = BitmapFactory.decodeFile(out);
        // Worked numbers: 800 x 0.65 = 520 and 600 x 0.65 = 390.
        assertEquals("65% per side", 520, bitmap.getWidth());
        assertEquals(390, bitmap.getHeight());
        assertEquals("TestMaker", new ExifInterface(out).getAttribute(ExifInterface.TAG_MAKE));
    }

    @Test
    public void withoutKeepOriginalsTheOriginalIsReplaced() throws Exception {
        File photo = PhotoFiles.png("Pictures/drawing.png", PhotoFiles.noise(450, 450, 8));
        List<WalkFile> chosen = new ArrayList<>();
        chosen.add(new WalkFile(photo));
        // The chosen list goes into the static field before the activity is built.
        Constant.constantCounts = chosen;
        PhotoSlimmingPreviewActivity preview = Robolectric.buildActivity(PhotoSlimmingPreviewActivity.class).setup().get();
        preview.findViewById(R.id.gogon).performClick();
        // The files are checked only once the borad view is shown.
        PhotoFiles.waitFor(() -> preview.findViewById(R.id.borad).getVisibility() == View.VISIBLE);

        assertFalse(photo.exists());
        // With no level chosen in the test, the copy carries the low suffix, and the PNG comes
        // back as a JPEG.
        File compressed = new File(photo.getParent(), "drawing_zl_compressed_low.jpg");
        assertTrue(compressed.exists());
        assertTrue(BitmapFactory.decodeFile(compressed.getPath()) != null);
    }
}
