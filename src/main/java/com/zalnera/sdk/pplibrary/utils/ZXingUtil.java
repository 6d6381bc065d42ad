/*
 * Renders text as a QR code bitmap with ZXing and can round the corners of any bitmap.
 * createQRCodeImage encodes the text, paints the matrix into a pixel array and wraps that in a
 * bitmap. It then either crops the bitmap directly or first draws a logo through
 * createQRCodeBitmapWithPortrait and crops the result. Failures on that path end in a null result.
 */
package com.zalnera.sdk.pplibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class ZXingUtil {


    /**
     * @Description: 在二维码中间添加Logo图案
     */

    private static Bitmap createQRCodeBitmapWithPortrait(Bitmap qrBitmap, Drawable portrait, int WIDTH, int no) {


        Bitmap myBitmap = qrBitmap;
        // Draws onto the passed bitmap itself, so that bitmap must be mutable and the returned
        // bitmap is the same object.
        Canvas canvas = new Canvas(myBitmap);
        int sub = WIDTH / no;
        // With WIDTH 400 and no 5, sub is 80, sn is 160 and sr is 240: a centred 80-pixel square
        // from (160,160) to (240,240).
        int sn = (WIDTH - sub) / 2;
        int sr = sub + sn;
        portrait.setBounds(sn, sn, sr, sr);
        portrait.draw(canvas);
        return myBitmap;
    }


    /**
     * @param separate 四周裁掉的边距
     * @param res      logo资源id，为0时不添加logo
     * @param no       二维码边长与logo边长之比
     */

    public static Bitmap createQRCodeImage(Context context, String url, int qrSize, int separate, int res, int no) {
        Bitmap qrImage = null;
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");


            //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrSize, qrSize, hints);
            int[] pixels = new int[qrSize * qrSize];
            //下面这里按照二维矩阵填充图片
            for (int y = 0; y < qrSize; y++) {
                for (int x = 0; x < qrSize; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major layout puts pixel (x, y) at y * qrSize + x, matching the
                        // stride passed to setPixels.
                        pixels[y * qrSize + x] = 0xff000000;//黑色色块像素设置
                    } else {
                        pixels[y * qrSize + x] = 0xffffffff;
                    }
                }
            }

            // RGB_565 has no alpha channel, so the code is opaque black on white.
            qrImage = Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.RGB_565);
            qrImage.setPixels(pixels, 0, qrSize, 0, 0, qrSize, qrSize);
            // A res of 0 skips the logo. Either way, separate pixels are cut from every side:
            // qrSize 400 and separate 20 give a 360 by 360 bitmap starting at (20,20). If 2 *
            // separate is not below qrSize, the crop throws and null is returned.
            if (res == 0) {
                // 不添加logo，裁掉边距
                bitmap = Bitmap.createBitmap(qrImage, separate, separate, qrSize - 2 * separate, qrSize - 2 * separate);
            } else {
                // A no of 0 makes the logo-size division throw ArithmeticException, which the
                // catch turns into a null result.
                Drawable drawable = context.getResources().getDrawable(res);
                // logo添加到二维码中间
                Bitmap mBitmap = createQRCodeBitmapWithPortrait(qrImage, drawable, qrSize, no);
                // 显示logo
                bitmap = Bitmap.createBitmap(mBitmap, separate, separate, qrSize - 2 * separate, qrSize - 2 * separate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 生成不带logo的二维码
     * @param url  内容
     * @param wsize  宽
     * @param hsize   高
     */

    public static Bitmap createQRImage(String url, final int wsize, final int hsize) {
        Bitmap qrImage = null;
        try {
            // Null or empty content returns null without encoding.
            if (url != null && !"".equals(url) && url.length() >= 1) {
                Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放
                BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, wsize, hsize, hints);
                // Width and height may differ, so each row uses wsize as the stride.
                int[] pixels = new int[wsize * hsize];
                //下面这里按照二维矩阵填充图片
                for (int y = 0; y < hsize; y++) {
                    for (int x = 0; x < wsize; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * wsize + x] = 0xff000000;//黑色色块像素设置
                        } else {
                            pixels[y * wsize + x] = 0xffffffff;
                        }
                    }
                }
                qrImage = Bitmap.createBitmap(wsize, hsize, Bitmap.Config.ARGB_8888);
                qrImage.setPixels(pixels, 0, wsize, 0, 0, wsize, hsize);
                return qrImage;
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrImage;
    }

    /**
     * 圆角处理图片
     */

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap roundCornerImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCornerImage);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF roundRectF = new RectF(rect);
        paint.setAntiAlias(true);
        // The canvas starts fully transparent, so the area outside the rounded rectangle stays
        // clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(roundRectF, 5.0f, 5.0f, paint);
        // SRC_IN keeps source pixels only where the black rounded rectangle with 5-pixel radii was
        // drawn, which trims the corners; the input bitmap is not modified.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundCornerImage;
    }
}
