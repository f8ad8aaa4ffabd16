/*
 * LinearLayoutManager whose scroll position is a float scrollOffset, where item n sits at
 * n*itemStep, or at -n*itemStep when reverseLayout is set. p0 measures the first available view to
 * set itemSize and itemStep, then applies any pending restored state or position. A0 and C0 feed
 * scrollByOffset, which clamps the offset to the item range. B0 and r0 set pendingPosition and
 * pendingState, q0 clears them, and s0 and r0 round-trip them through SavedState.
 */
package com.allara.viewutils.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical/horizontal {@link LinearLayoutManager} for a {@link RecyclerView} that keeps its
 * scroll position as a float offset.
 */
public class InfiniteLinearLayoutManager extends LinearLayoutManager {
    public int itemSpacing;
    public int itemSize;
    /**
     * -1 means no pending position; p0 turns any other value into scrollOffset.
     */
    public int pendingPosition;
    /**
     * Runs from 0 to (L()-1)*itemStep, or from -(L()-1)*itemStep to 0 when reversed.
     */
    public float scrollOffset;
    public SavedState pendingState;
    public int orientation;
    public boolean reverseLayout;
    /**
     * Value set through q1; p0 derives reverseLayout from it.
     */
    public boolean reverseLayoutRequested;
    public OrientationHelper orientationHelper;
    public int centerOffset;
    /**
     * Offset change per item; p0 sets it to itemSize.
     */
    public float itemStep;
    /**
     * Returns the view at index and moves on to index+1 when recycler.d throws. It returns null
     * once index leaves 0..state.b()-1, so the recursion can go state.b() levels deep.
     */
    public static View scrapViewAt(int index, RecyclerView.Recycler recycler,
                                   RecyclerView.State state) {
        if (index < state.b() && index >= 0) {
            try {
                return recycler.d(index);
            } catch (Exception e) {
                return scrapViewAt(index + 1, recycler, state);
            }
        } else {
            return null;
        }
    }
    @Override
    public final void B0(int pos) {
        // Out-of-range positions are ignored. With itemStep 100, pos 4 gives scrollOffset 400, or
        // -400 when reversed.
        if (pos >= 0 && pos < L()) {
            pendingPosition = pos;
            scrollOffset = reverseLayout ? -pos * itemStep : pos * itemStep;
            z0();
        }
    }

    public final void scrollByOffset(int diff, RecyclerView.Recycler recycler) {
        if (H() == 0 || diff == 0) return;
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.a(this, orientation);
        }

        if (Math.abs((float) diff) < 1e-8f) {
            return;
        }
        // Clamp the offset between the first and the last item
        if (scrollOffset + diff < (reverseLayout ? -(L() - 1) * itemStep : 0f)) {
            float offsetOver = (scrollOffset + diff) - (reverseLayout ? -(L() - 1) * itemStep : 0f);
            diff = (int) (diff - offsetOver);
        } else if (scrollOffset + diff > (reverseLayout ? 0f : (L() - 1) * itemStep)) {
            diff = (int) ((reverseLayout ? 0f : (L() - 1) * itemStep) - scrollOffset);
        }

        // After clamping, the offset stays in range. With itemStep 100 and L() of 5 the range is
        // 0..400: offset 350 with diff 120 is cut to diff 50, and offset 30 with diff -80 gives
        // offsetOver -50 and diff -30, landing on 0.
        scrollOffset += (float) diff;
        A(recycler);
        throw null;
    }

    /**
     * When L is false the result is an item index, mirrored as L()-pos-1 when reversed. Otherwise
     * it is pixels: a reversed offset of -100 with step 100 and 5 items maps to 400-100 = 300.
     */
    public final int getScrollOffset() {
        if (H() == 0) return 0;
        if (!L) {
            return reverseLayout ? L() - getCurrentPosition() - 1 : getCurrentPosition();
        } else {
            return reverseLayout ? (int) ((L() - 1) * itemStep + scrollOffset) : (int) scrollOffset;
        }
    }

    public final int getCurrentPosition() {
        if (L() == 0) return 0;
        // Rounding comes before the absolute value so that reversed offsets work: -250 at step 100
        // rounds to -2 and gives position 2.
        return Math.abs(Math.round(scrollOffset / itemStep));
    }

    @Override
    public final void a0() {
        u0();
        scrollOffset = 0f;
    }

    @Override
    public final void p0(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        int start;
        if (state.b() == 0) { // 항목이 없는 경우
            v0(recycler);
            scrollOffset = 0f;
            return;
        }

        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.a(this, orientation);
        }
        // reverseLayout takes the requested value, inverted when the orientation is not VERTICAL
        // and i1() is true.
        if (orientation != VERTICAL && i1()) {
            reverseLayout = !reverseLayoutRequested;
        } else {
            reverseLayout = reverseLayoutRequested;
        }
        // Sizes come from this single view, so the offset math treats every item as that size.
        View scrap = scrapViewAt(0, recycler, state);
        if (scrap == null) {
            v0(recycler);
            scrollOffset = 0f;
            return;
        }

        X(scrap);

        itemSize = orientationHelper.c(scrap);
        itemSpacing = orientationHelper.d(scrap);
        // With l() of 1000 and itemSize 300, centerOffset is (1000-300)/2 = 350.
        centerOffset = ((orientationHelper.l() - itemSize) / 2);

        if (orientation == HORIZONTAL) {
            start = (D - getPaddingTop() - getPaddingBottom() - itemSpacing) / 2;
        } else {
            start = (C - getPaddingLeft() - getPaddingRight() - itemSpacing) / 2;
        }
        itemStep = itemSize;

        int startChildIndex = (int) Math.abs((-itemSize - orientationHelper.k() - centerOffset) / itemStep);
        int endChildIndex = (int) Math.abs((orientationHelper.l() - centerOffset) / itemStep);
        // A restored state replaces reverseLayout, pendingPosition and scrollOffset, and a
        // pendingPosition other than -1 then overrides the restored offset.
        if (pendingState != null) {
            reverseLayout = pendingState.reverseLayout;
            pendingPosition = pendingState.position;
            scrollOffset = pendingState.offset;
        }
        if (pendingPosition != -1) {
            scrollOffset = reverseLayout ? -pendingPosition * itemStep : pendingPosition * itemStep;
        }

        A(recycler);
        throw null;
    }

    @Override
    public final boolean p() {
        return orientation == VERTICAL;
    }

    @Override
    public final boolean o() {
        return orientation == HORIZONTAL;
    }

    /**
     * When L is false, the extent is one item against a range of L() items; otherwise it is
     * itemStep against L()*itemStep pixels. u, v and w below return the same values.
     */
    @Override
    public final int x(RecyclerView.State state) {
        return H() == 0 ? 0 : !L ? 1 : (int) itemStep;
    }

    @Override
    public final int y(RecyclerView.State state) {
        return getScrollOffset();
    }

    @Override
    public final int z(RecyclerView.State state) {
        return H() == 0 ? 0 : !L ? L() : (int) (L() * itemStep);
    }

    @Override
    public final int u(RecyclerView.State state) {
        return H() == 0 ? 0 : !L ? 1 : (int) itemStep;
    }

    @Override
    public final int v(RecyclerView.State state) {
        return getScrollOffset();
    }

    @Override
    public final int w(RecyclerView.State state) {
        return H() == 0 ? 0 : !L ? L() : (int) (L() * itemStep);
    }

    @Override
    public final RecyclerView.LayoutParams C() {
        return new RecyclerView.LayoutParams(-2, -2);
    }

    @Override
    public final int A0(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (orientation == VERTICAL) return 0;
        scrollByOffset(dx, recycler);
        return 0;
    }

    @Override
    public final int C0(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (orientation == HORIZONTAL) return 0;
        scrollByOffset(dy, recycler);
        return 0;
    }

    @Override
    public final int h1() {
        return orientation;
    }

    @Override
    public final void p1(int orientation) {
        // Only VERTICAL and HORIZONTAL are accepted, and m(null) runs before the no-change check.
        if (orientation != VERTICAL && orientation != HORIZONTAL) {
            throw new IllegalArgumentException(ac.c_2.f("invalid orientation:", orientation));
        }
        m(null);
        if (orientation == this.orientation) {
            return;
        }
        // orientationHelper is dropped so that it is rebuilt for the new axis the next time p0 or
        // scrollByOffset needs it.
        this.orientation = orientation;
        orientationHelper = null;
        u0();
    }

    @Override
    public final boolean b0() {
        B(getCurrentPosition());
        return true;
    }

    @Override
    public final View B(int i) {
        if (L() != 0) {
            throw null;
        }
        return null;
    }

    @Override
    public final View e0(View view, int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return null;
    }

    @Override
    public final void L0(RecyclerView recyclerView, int i) {
        // Pixel distance from the current offset to item i: step 100, i 3 and offset 120 give 180;
        // reversed, it is -300-120 = -420.
        int offSet = (int) ((reverseLayout ? i * -itemStep : i * itemStep) - scrollOffset);
        if (orientation==VERTICAL) {
            recyclerView.h0(0, offSet, false);
        } else {
            recyclerView.h0(offSet, 0, false);
        }
    }

    @Override
    public final void q1(boolean reverseLayout) {
        m(null);
        if (reverseLayout == reverseLayoutRequested) {
            return;
        }
        // Only the request is stored; the effective reverseLayout is worked out in p0.
        reverseLayoutRequested = reverseLayout;
        u0();
    }

    @Override
    public final void q0(RecyclerView.State state) {
        super.q0(state);
        // Clearing these after super.q0 keeps later p0 passes from jumping back to the restored or
        // requested position.
        pendingState = null;
        pendingPosition = -1;
    }

    /**
     * Parcel form of position, offset and reverseLayout; the copy constructor gives pendingState
     * its own instance.
     */
    public static final class SavedState implements Parcelable {
        public int position;
        public float offset;
        public boolean reverseLayout;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(final Parcel dest, final int flags) {
            // Field order must match the Parcel constructor: int, float, then the boolean as 1 or
            // 0.
            dest.writeInt(this.position);
            dest.writeFloat(this.offset);
            dest.writeInt(reverseLayout ? 1 : 0);
        }

        public SavedState(final Parcel in) {
            this.position = in.readInt();
            this.offset = in.readFloat();
            reverseLayout = in.readInt() == 1 ? true : false;
        }

        public SavedState() {
        }

        public SavedState(final SavedState other) {
            position = other.position;
            offset = other.offset;
            reverseLayout = other.reverseLayout;
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(final Parcel in) {
                return new SavedState(in);
            }

            @Override
            public final SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public final Parcelable s0() {
        // A restored state that p0 has not yet applied is returned again, so a second save does
        // not lose it.
        if (pendingState != null) {
            return new SavedState(pendingState);
        }
        SavedState state = new SavedState();
        state.position = this.pendingPosition;
        state.offset = scrollOffset;
        state.reverseLayout = reverseLayout;
        return state;
    }

    @Override
    public final void r0(Parcelable parcelable) {
        // Other Parcelable types are ignored; a copy is kept and z0() is called.
        if (parcelable instanceof SavedState) {
            pendingState = new SavedState((SavedState) parcelable);
            z0();
        }
    }
}
