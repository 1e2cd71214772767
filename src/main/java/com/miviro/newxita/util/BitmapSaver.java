/*
 * Writes a bitmap as a PNG file under a folder on external storage. saveBitmap checks that storage
 * is mounted, creates the folder and file if needed, then compresses the bitmap into it. The
 * method is synchronized, so saves from several threads run one at a time.
 */
package com.miviro.newxita.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 此类用來保存圖片。
 */
public class BitmapSaver {

    /**
     * Writes the bitmap as a PNG and returns the file. Returns null when external storage is not
     * mounted or the file cannot be opened for writing.
     */
    public static synchronized File saveBitmap(Bitmap bitmap, String imageFolder,
                                               String fileName) {
        File imageFile = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            File file = new File(imageFolder);

            // file is never null after new; mkdirs creates any missing parents, and its result is
            // not checked.
            if (file == null || !file.exists()) {
                file.mkdirs();
            }
            String savaName = fileName;
            if (fileName == null)
                savaName = "test.png";
            // The folder and name are joined by plain concatenation, so imageFolder must end with
            // a separator: "dir/" plus "a.png" gives "dir/a.png", while "dir" gives "dira.png".
            savaName = imageFolder + savaName;

            imageFile = new File(savaName);

            try {
                // Errors from createNewFile are ignored; opening the stream below either creates
                // the file or fails.
                if (imageFile == null || !imageFile.exists())
                    imageFile.createNewFile();

            } catch (FileNotFoundException e) {

            } catch (IOException e) {

            }

            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(imageFile);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            try {
                // PNG is lossless, so the quality value 80 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80,
                        outputStream);
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // After a failed flush, the file is still returned.
        return imageFile;
    }

}
