/*
 * Writes a bitmap as a JPEG file under the Pictures folder of external storage, asks the media
 * scanner to index it, and reports the result with a Toast. A failure to create the folder, open
 * the file, compress or write shows the failure Toast and skips the scan.
 */
package com.aldenex.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片保存到系统相册.
 */
public class PictureInsertToSystem {

    private static final String DIR_NAME = "Pictures";

    /**
     * 以 JPEG 写入外部存储的 Pictures 目录, 再通知相册扫描这个文件 (只登记这一份); 结果用 Toast 提示.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
        if (!appDir.exists() && !appDir.mkdirs()) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The file name is the millisecond clock value plus .jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100; a false return from compress is turned into an IOException so one catch
            // path handles every failure.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("compress failed");
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            // The stream is closed on every path, including the early return from the catch.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Sent only after the stream is closed, so the scanner sees the complete file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show();
    }
}
