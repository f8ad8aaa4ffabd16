/*
 * Glide fetcher that renders a barcode on demand: it holds the model plus the target size Glide
 * passes in and, when data is requested, encodes the model's contents and format through
 * BarcodeEncoder into an InputStream of image bytes.
 */
package com.allara.foodbasics.utils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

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
    public final void cleanup() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        // Encoding runs synchronously inside this call, and any exception, including a
        // WriterException from the encoder, is reported through onLoadFailed.
        try {
            callback.onDataReady(BarcodeEncoder.encode(this.model.contents, this.model.format, this.width, this.height));
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
