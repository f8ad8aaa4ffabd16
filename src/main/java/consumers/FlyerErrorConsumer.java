package consumers;

import android.util.Log;

import com.allara.foodbasics.feature.home.HomeFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error side of a flyer request. Kind 1 is the home screen: the flyer row is emptied and its error
 * state shown.
 */
public final class FlyerErrorConsumer implements Consumer<Throwable> {
    public final int kind;
    public final Object target;

    public FlyerErrorConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Throwable throwable) {
        Log.e("Home Fragment", "Flyer API Fail", throwable);
        // kind is not consulted: target is always cast to HomeFragment, so it must be one.
        HomeFragment.resetFlyer((HomeFragment) target);
    }
}
