/*
 * A coupon badge view inflated from ui_clipped_indicator, with a count bubble that is hidden at
 * zero. The bubble shows the number up to 99 and the coupon_more_than_99 string from 100 on, and
 * it grows from 20dp to 24dp at that point. A tap on the container opens SummaryActivity, and a
 * long press shows a short toast placed near the view. ButterKnife binds count in init, so count
 * can't be used before init has run.
 */
package com.allara.foodbasics.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.allara.foodbasics.feature.coupon.summary.SummaryActivity;
import com.metro.foodbasics.R;

public class ClippedIndicator extends FrameLayout {
    @BindView(R.id.count)
    TextView count;

    /**
     * The last count set, never negative; updateOne steps from it.
     */
    int countAux = 0;

    public ClippedIndicator(Context context) {
        super(context);
        init();
    }

    public ClippedIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClippedIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.ui_clipped_indicator, this);
        ButterKnife.bind(this, this);
        updateCount();
    }

    private void setCountLayoutParams(int counter) {
        if (counter > 0) {
            // 1 to 99 get a 20dp square and 100 or more get 24dp, converted to pixels with the
            // device density.
            int size = counter < 100 ? 20 : 24;
            ViewGroup.LayoutParams params = count.getLayoutParams();
            params.height = params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getContext().getResources().getDisplayMetrics());
            count.setLayoutParams(params);
        }
    }

    private void setCountText(int counter) {
        if (counter < 100) {
            count.setText(String.valueOf(counter));
        } else {
            count.setText(getContext().getString(R.string.coupon_more_than_99));
        }
    }

    @OnClick(R.id.container)
    public void onClick() {
        Context context = getContext();
        context.startActivity(new Intent(context, SummaryActivity.class));
    }

    @OnLongClick(R.id.container)
    public boolean onLongClick() {
        int[] origin = new int[2];
        int width = getWidth();
        int height = getHeight();
        Rect visible = new Rect();
        getLocationOnScreen(origin);
        getWindowVisibleDisplayFrame(visible);

        Context context = getContext();
        // Screen coordinates of the view's centre.
        int yOffset = height / 2 + origin[1];
        int xOffset = width / 2 + origin[0];

        // In left-to-right layouts a Gravity.END offset is measured from the right edge, so the
        // centre x is mirrored: on a 1080px-wide screen, a centre at 900 gives an offset of 180.
        if (getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
            xOffset = context.getResources().getDisplayMetrics().widthPixels - xOffset;
        }

        Toast cheatSheet = Toast.makeText(context, R.string.menu_coupon, Toast.LENGTH_SHORT);
        // When the centre lies within the visible frame's height, the toast sits just below the
        // view's bottom edge, adjusted by the frame's top. Otherwise it is centred at the bottom
        // of the screen, raised by the view's height.
        if (yOffset < visible.height()) {
            cheatSheet.setGravity(Gravity.TOP | Gravity.END, xOffset, origin[1] + height - visible.top);
        } else {
            cheatSheet.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, height);
        }
        cheatSheet.show();
        return true;
    }

    public void updateCount() {
    }

    public void updateOne(boolean increase) {
        setCount(countAux + (increase ? 1 : -1));
    }

    public void setCount(int counter) {
        // Negative input clamps to 0, so updateOne(false) at 0 stays at 0 and keeps the bubble
        // hidden.
        countAux = Math.max(counter, 0);
        count.setVisibility(countAux > 0 ? View.VISIBLE : View.GONE);
        if (countAux > 0) {
            setCountText(countAux);
            setCountLayoutParams(countAux);
        }
    }
}
