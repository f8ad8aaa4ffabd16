// Stand-in for the flyer SDK (not served by any registry): the view of one flyer item.
package com.fenrolor.sfml.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import storefront.ItemClipInfo;
import storefront.SourceItem;

/**
 * Shows an item's image, name, price and sale story over its place on the page. A tap on the item
 * goes to the tap listener; the clip button goes to the clip listener, which also tells whether
 * the item is clipped. The state is read again on each CLIP_STATE_CHANGE_ACTION local broadcast.
 */
public class SourceImageView extends LinearLayout {

    public static final String CLIP_STATE_CHANGE_ACTION = "com.fenrolor.sfml.CLIP_STATE_CHANGE_ACTION";

    /** Told when an item is tapped. */
    public interface d_2 {
        void h(SourceItem item);
    }

    /** Tells whether an item is clipped (q) and is told when its clip button is tapped (s). */
    public interface b_2 {
        boolean q(ItemClipInfo clip);

        void s(SourceItem item);
    }

    public final SourceItem item;
    public final ImageView image;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView saleStoryText;
    public final TextView clipButton;
    private final b_2 clipListener;

    private final BroadcastReceiver clipStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshClipState();
        }
    };

    public SourceImageView(Context context, SourceItem item, d_2 listener, b_2 clipListener) {
        super(context);
        this.item = item;
        this.clipListener = clipListener;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.argb(230, 255, 255, 255));
        setContentDescription(item.name);

        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        nameText = text(context, item.name, false);
        String price = join(item.prePrice, item.price);
        priceText = text(context, price, true);
        saleStoryText = text(context, item.saleStory, false);

        clipButton = new TextView(context);
        clipButton.setGravity(Gravity.CENTER);
        clipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        clipButton.setVisibility(item.clipInfo != null && clipListener != null ? VISIBLE : GONE);
        clipButton.setOnClickListener(v -> {
            clipListener.s(item);
            refreshClipState();
        });
        addView(clipButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (listener != null) {
            setOnClickListener(v -> listener.h(item));
        }
        refreshClipState();
    }

    /** True while the clip listener reports the item as clipped. */
    public boolean isClipped() {
        return item.clipInfo != null && clipListener != null && clipListener.q(item.clipInfo);
    }

    public void refreshClipState() {
        boolean clipped = isClipped();
        clipButton.setSelected(clipped);
        clipButton.setText(clipped ? "\u2713" : "+");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(clipStateReceiver, new IntentFilter(CLIP_STATE_CHANGE_ACTION));
        refreshClipState();
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(clipStateReceiver);
        super.onDetachedFromWindow();
    }

    private TextView text(Context context, String value, boolean bold) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        if (bold) {
            view.setTypeface(view.getTypeface(), android.graphics.Typeface.BOLD);
        }
        view.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static String join(String first, String second) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{first, second}) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) builder.append(' ');
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
