package com.allara.foodbasics.utils;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import app.ui.h_2;
import app.ui.i_2;

public final class BarcodeBindings {
    /**
     * Binds the "barcode" attribute; each call starts a new Glide load for the given string.
     */
    @BindingAdapter({"barcode"})
    public static void setBarcode(ImageView imageView, String barcode) {
        i_2 requestManager = r7.a_2.v(imageView.getContext());
        BarcodeEncoder.BarcodeModel barcodeModel = new BarcodeEncoder.BarcodeModel(barcode);
        h_2 glideRequestBuilder = (h_2) requestManager
                .t()
                .N(barcodeModel);
        glideRequestBuilder
                .u()
                .K(imageView);
    }
}
