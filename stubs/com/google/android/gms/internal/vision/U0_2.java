// Stand-in for Mobile Vision's native barcode detector. The decoding is done by
// ZXing (com.google.zxing:core), for every format it reads.
package com.google.android.gms.internal.vision;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public final class U0_2 {

    /**
     * Options are ignored; Mobile Vision limits detection to the chosen formats.
     */
    public U0_2(Context context, y0_2 options) {
    }

    /** The barcodes seen in one camera frame (none when nothing decodes). */
    public Barcode[] detect(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(image, hints);
            // At most one barcode per frame here; Mobile Vision can return several.
            return new Barcode[]{new Barcode(result.getText())};
        } catch (NotFoundException e) {
            return new Barcode[0];
        }
    }
}
