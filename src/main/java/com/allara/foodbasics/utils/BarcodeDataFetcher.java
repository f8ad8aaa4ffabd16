package com.allara.foodbasics.utils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

/**
 * Encodes on demand in the load call; there is nothing to release or cancel.
 */
public final class BarcodeDataFetcher implements DataFetcher<InputStream> {
    public final BarcodeEncoder.BarcodeModel model;
    public final int height;
    public final int width;

    public BarcodeDataFetcher(BarcodeEncoder.BarcodeModel model, int width, int height) {
        this.model = model;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void b() {
    }

    @Override
    public final f4.a_2 e() {
        // Reported as a local source since the image is generated on the device.
        return f4.a_2.LOCAL;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void f(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        try {
            callback.d(BarcodeEncoder.encode(this.model.contents, this.model.format, this.width, this.height));
        } catch (Exception e) {
            callback.c(e);
        }
    }

    @Override
    public final Class<InputStream> a() {
        return InputStream.class;
    }
}
