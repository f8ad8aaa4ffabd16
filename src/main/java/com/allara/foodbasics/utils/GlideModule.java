package com.allara.foodbasics.utils;

import android.content.Context;

import com.bumptech.glide.Registry;

import java.io.InputStream;

/**
 * Registers the loader so a BarcodeModel passed to Glide is turned into an InputStream of image
 * bytes.
 */
public class GlideModule extends u4.a_2 {
    @Override
    public final void b(Context context, com.bumptech.glide.Glide glideBuilder, Registry registry) {
        registry.d(BarcodeEncoder.BarcodeModel.class, InputStream.class, new BarcodeEncoder.BarcodeModelLoader.BarcodeLoaderFactory());
    }
}
