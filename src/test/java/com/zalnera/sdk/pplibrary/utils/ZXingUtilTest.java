package com.zalnera.sdk.pplibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZXingUtilTest {

    @Test
    public void qrBitmapReadsBackAsTheText() throws Exception {
        String text = "http://127.0.0.1/order?qrCodeNo=42";
        Bitmap bitmap = ZXingUtil.createQRImage(text, 240, 240);
        int[] pixels = new int[240 * 240];
        bitmap.getPixels(pixels, 0, 240, 0, 0, 240, 240);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, pixels)));
        assertEquals(text, new QRCodeReader().decode(image).getText());
        assertNull(ZXingUtil.createQRImage("", 240, 240));
    }
}
