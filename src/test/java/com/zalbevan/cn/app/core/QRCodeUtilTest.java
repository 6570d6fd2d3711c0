/*
 * Robolectric test that QRCodeUtil makes a bitmap of the requested size whose QR code ZXing
 * decodes back to the exact text, including non-ASCII characters. Empty text gives null.
 */
package com.zalbevan.cn.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalbevan.cn.app.util.QRCodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRCodeUtilTest {

    @Test
    public void makesADecodableQrCodeOfTheRequestedSize() throws Exception {
        String link = "https://invite.example/register?code=AB12CD&name=邀请";
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(link, 240);
        assertEquals(240, bitmap.getWidth());
        // The ARGB pixels are copied out row by row with a stride of 240, then binarized so
        // ZXing's QRCodeReader can decode them.
        int[] pixels = new int[240 * 240];
        bitmap.getPixels(pixels, 0, 240, 0, 0, 240, 240);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, pixels)));
        assertEquals(link, new QRCodeReader().decode(binary).getText());
        assertNull(QRCodeUtil.createQRCodeBitmap("", 240));
    }
}
