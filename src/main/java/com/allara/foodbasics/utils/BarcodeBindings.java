/*
 * Data-binding adapter for the "barcode" attribute: it wraps the string in a CODE_128 BarcodeModel
 * and has Glide load that model into the ImageView, where the registered barcode loader renders
 * it.
 */
package com.allara.foodbasics.utils;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class BarcodeBindings {
    @BindingAdapter({"barcode"})
    public static void setBarcode(ImageView imageView, String barcode) {
        RequestManager requestManager = Glide.with(imageView.getContext());
        BarcodeEncoder.BarcodeModel barcodeModel = new BarcodeEncoder.BarcodeModel(barcode);
        RequestBuilder<?> glideRequestBuilder = requestManager
                .asDrawable()
                .load(barcodeModel);
        // Animation is turned off so the barcode appears at once.
        glideRequestBuilder
                .dontAnimate()
                .into(imageView);
    }
}
