/*
 * Turns barcode text into image bytes and plugs that into Glide. encode draws the ZXing bit matrix
 * into a black-and-white Bitmap and returns it JPEG-compressed as a stream. BarcodeModel carries
 * the contents with a fixed CODE_128 format, and BarcodeModelLoader pairs each model with a
 * BarcodeDataFetcher, which calls encode at the size Glide requests.
 */
package com.allara.foodbasics.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.WriterException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.EnumMap;

public final class BarcodeEncoder {
    /**
     * Returns null when contents is null or when the writer rejects the contents or format with
     * IllegalArgumentException; a WriterException is passed on to the caller.
     */
    public static ByteArrayInputStream encode(String contents, BarcodeFormat formatString, int width, int height) throws WriterException {
        BitMatrix result;
        if (contents != null) {
            // Content outside Latin-1 needs an explicit UTF-8 character set hint
            String encoding = null;
            for (int i = 0; i < contents.length(); i++) {
                if (contents.charAt(i) > 255) {
                    encoding = "UTF-8";
                    break;
                }
            }

            EnumMap<EncodeHintType, String> hints = null;
            if (encoding != null) {
                hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, encoding);
            }

            MultiFormatWriter writer = new MultiFormatWriter();
            try {
                result = writer.encode(contents, formatString, width, height, hints);
            } catch (IllegalArgumentException e) {
                return null;
            }

            // The matrix's own size replaces the requested one so that the pixel array and the get
            // calls cover exactly the matrix.
            width = result.getWidth();
            height = result.getHeight();
            int offset = 0;
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Pixels are row-major: with width 300, module (x=5, y=2) lands at index 2*300+5 =
                // 605.
                offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // JPEG at quality 80 keeps no alpha channel, which this black-and-white bitmap does
            // not need.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            byte[] byteArray = outputStream.toByteArray();
            return new ByteArrayInputStream(byteArray);
        }
        return null;
    }

    public static final class BarcodeModel {
        public final String contents;
        public final BarcodeFormat format;

        public BarcodeModel(String contents) {
            // Every model uses CODE_128; no other format can be chosen here.
            this.format = BarcodeFormat.CODE_128;
            this.contents = contents;
        }
    }

    public static final class BarcodeModelLoader implements ModelLoader<BarcodeModel, InputStream> {
        @Override
        public final ModelLoader.LoadData<InputStream> buildLoadData(BarcodeModel t, int width, int height, Options options) {
            BarcodeModel model = (BarcodeModel) t;
            // The cache key is the model instance; BarcodeModel declares no equals or hashCode, so
            // keys match only for the same instance.
            return new ModelLoader.LoadData<>(new ObjectKey(model), new BarcodeDataFetcher(model, width, height));
        }

        @Override
        public final boolean handles(BarcodeModel t) {
            // Accepts every model.
            BarcodeModel barcodeModel = (BarcodeModel) t;
            return true;
        }

        public static final class BarcodeLoaderFactory implements ModelLoaderFactory<BarcodeModel, InputStream> {
            @Override
            public final ModelLoader<BarcodeModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
                return new BarcodeModelLoader();
            }

            @Override
            public final void teardown() {
            }
        }
    }
}
