/*
 * Registers the barcode loader factory with Glide so that any BarcodeModel passed to load becomes
 * an InputStream through BarcodeModelLoader and is then decoded as an image.
 */
package com.allara.foodbasics.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public class GlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glideBuilder, Registry registry) {
        registry.append(BarcodeEncoder.BarcodeModel.class, InputStream.class, new BarcodeEncoder.BarcodeModelLoader.BarcodeLoaderFactory());
    }
}
