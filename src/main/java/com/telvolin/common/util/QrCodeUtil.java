/*
 * Renders a string as a 315 by 315 QR code bitmap with ZXing, black modules on a transparent
 * background; encoding errors reach the caller as WriterException.
 */
package com.telvolin.common.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

public class QrCodeUtil {

    public static Bitmap createQrCode(String url) throws WriterException {
        MultiFormatWriter writer = new MultiFormatWriter();
        com.google.zxing.common.BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, 315, 315);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixs = new int[width * height];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // get takes (x, y), so j is the column and i the row; unset pixels keep 0, which
                // is fully transparent in ARGB_8888.
                if(matrix.get(j, i)) {
                    pixs[i * width + j] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixs, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
