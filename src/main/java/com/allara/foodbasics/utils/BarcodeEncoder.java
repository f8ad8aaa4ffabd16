package com.allara.foodbasics.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.WriterException;

import f4.g;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.EnumMap;

import l4.o_2;
import l4.p_2;
import l4.s_2;

import z4.d_2;

/**
 * Renders barcode content into a JPEG stream for Glide; returns null for null content or content
 * the writer rejects.
 */
public final class BarcodeEncoder {
    public static ByteArrayInputStream encode(String contents, ub.a_2 formatString, int width, int height) throws WriterException {
        wb.b_2 result;
        if (contents != null) {
            // Content outside Latin-1 needs an explicit UTF-8 character set hint
            String encoding = null;
            // One char above 255 is enough to need the hint, so the scan stops at the first one.
            for (int i = 0; i < contents.length(); i++) {
                if (contents.charAt(i) > 255) {
                    encoding = "UTF-8";
                    break;
                }
            }

            // Stays null for Latin-1 content, so the writer uses its default character set.
            EnumMap<ub.c_2, String> hints = null;
            if (encoding != null) {
                hints = new EnumMap<>(ub.c_2.class);
                hints.put(ub.c_2.CHARACTER_SET, encoding);
            }

            c0.a_2 writer = new c0.a_2();
            try {
                result = writer.o(contents, formatString, width, height, hints);
            } catch (IllegalArgumentException e) {
                return null;
            }

            // The writer's matrix size can differ from the requested one, so the bitmap follows
            // the matrix.
            width = result.p;
            height = result.q;
            int offset = 0;
            // Row-major layout: pixel (x, y) sits at y * width + x, e.g. (3, 2) in a 10-wide image
            // is index 23.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = result.b(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // JPEG at quality 80; the output stream only lives in memory, so no close is needed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            byte[] byteArray = outputStream.toByteArray();
            return new ByteArrayInputStream(byteArray);
        }
        return null;
    }

    /**
     * Every model uses CODE_128; only the content varies.
     */
    public static final class BarcodeModel {
        public final String contents;
        public final ub.a_2 format;

        public BarcodeModel(String contents) {
            this.format = ub.a_2.CODE_128;
            this.contents = contents;
        }
    }

    public static final class BarcodeModelLoader implements o_2 {
        @Override
        public final o_2.a_2 a(Object t, int width, int height, g options) {
            BarcodeModel model = (BarcodeModel) t;
            return new o_2.a_2(new d_2(model), new BarcodeDataFetcher(model, width, height));
        }

        @Override
        public final boolean b(Object t) {
            BarcodeModel barcodeModel = (BarcodeModel) t;
            return true;
        }

        public static final class BarcodeLoaderFactory implements p_2<BarcodeModel, InputStream> {
            @Override
            public final o_2<BarcodeModel, InputStream> d(s_2 multiFactory) {
                return new BarcodeModelLoader();
            }

            @Override
            public final void e() {
            }
        }
    }
}
