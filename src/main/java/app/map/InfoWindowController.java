package app.map;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.metro.foodbasics.R;

import app.widget.TouchInterceptFrameLayout2;


/**
 * Shows the fragments of markers in info windows above the markers
 * and keeps the windows positioned on the map.
 */
public final class InfoWindowController {

    /**
     * Alternates the id of the info window containers between two values.
     */
    public ContainerIdHolder containerIds;

    /**
     * Marker whose info window is shown.
     */
    public StoreMarker selectedMarker;

    /**
     * Background applied to each info window container.
     */
    public BackgroundHolder backgroundHolder;

    /**
     * Manager used to add and remove the info window fragments.
     */
    public final FragmentManager fragmentManager;

    /**
     * Hide animation; a scale animation is created when it is not set.
     */
    public Animation animation;

    /**
     * Parent to which the info window containers are added.
     */
    public TouchInterceptFrameLayout container;

    /**
     * Container of the current info window.
     */
    public View infoWindowView;

    /**
     * Map the info windows are positioned on.
     */
    public GoogleMap map;

    /**
     * Positions the provided {@code infoWindow} {@link View} above the {@link StoreMarker#position}.
     *
     * @param infoWindow the {@link View} to be positioned
     * @param marker marker whose position and tag determine the infoWindow's position
     */
    public final void positionWindow(View infoWindow, StoreMarker marker) {

        StoreMarker.MarkerTag tag = marker.tag;

        final int infoWindowWidth = infoWindow.getWidth(), infoWindowHeight = infoWindow.getHeight();

        // Gets the marker's position on screen in pixels
        // Built from the current camera on every call, since the map may have moved.
        Projection projection = map.getProjection();
        LatLng position = marker.position;
        Point infoWindowPosition = projection.toScreenLocation(position);

        // Centers the window on the marker. For example, marker x 500 and width 200 give x 400.
        final int x = infoWindowPosition.x - (infoWindowWidth / 2);
        // Bottom edge sits tag.value px above the marker. For example, y 800, height 150 and value
        // 20 give 630.
        final int y = infoWindowPosition.y - infoWindowHeight - tag.value;

        // Pivot at bottom center, so scaling stays anchored at the marker.
        infoWindow.setPivotX(infoWindowWidth / 2);
        infoWindow.setPivotY(infoWindowHeight);
        infoWindow.setX(x);
        infoWindow.setY(y);
    }

    /**
     * Creates an invisible container for an info window.
     *
     * @param container the {@link ViewGroup} whose context is used
     * @return the container of the window
     */
    public final TouchInterceptFrameLayout2 createInfoWindow(ViewGroup container) {

        TouchInterceptFrameLayout2 infoWindowContainer = new TouchInterceptFrameLayout2(container.getContext());

        // Keeps touches inside the window from being taken by the parent.
        infoWindowContainer.setDisallowParentIntercept(true);

        ViewGroup.LayoutParams layoutParams = new TouchInterceptFrameLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoWindowContainer.setLayoutParams(layoutParams);

        // Switches to the other container id
        containerIds.containerId = (containerIds.containerId == R.id.infoWindowContainer1) ? R.id.infoWindowContainer2 : R.id.infoWindowContainer1;
        // A new container gets an id other than the one still animating out. The onAnimationEnd
        // check and the fragment transaction depend on that.
        infoWindowContainer.setId(containerIds.containerId);

        // Stays invisible until showInfoWindow makes it visible.
        infoWindowContainer.setVisibility(View.INVISIBLE);

        return infoWindowContainer;
    }

    /**
     * Hides the given info window, animating according to the provided flag.
     */
    public final void hideAnimated(View infoWindow, StoreMarker marker, boolean animate) {

        // Animated hiding
        if (animate) {
            // A preset animation is reused, and its listener is replaced on every call.
            Animation anim = this.animation;
            if (anim == null) {
                // The pivot adds the translation so the shrink stays anchored where the window is
                // drawn.
                anim = new ScaleAnimation(1f, 0, 1f, 0,
                        // The pivot is centered horizontally and at the bottom vertically,
                        // translating with the view.
                        infoWindow.getWidth() / 2 + infoWindow.getTranslationX(), infoWindow.getHeight() + infoWindow.getTranslationY());
                anim.setDuration(200);
                anim.setInterpolator(new DecelerateInterpolator());
            }
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public final void onAnimationEnd(Animation animation) {
                    removeFragment(infoWindow, marker);
                    // Only a container that is no longer current is removed; the current one stays
                    // for reuse.
                    if (infoWindow.getId() != infoWindowView.getId()) {
                        container.removeView(infoWindow);
                    }
                }

                @Override
                public final void onAnimationStart(Animation animation) {
                    marker.getClass();
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }
            });
            // Starts on the current container. From showInfoWindow this is still the passed
            // window, because the replacement is created after this call.
            infoWindowView.startAnimation(anim);
        } else {
            removeFragment(infoWindow, marker);
        }
    }

    /**
     * @return whether the info window is shown
     */
    public final boolean isShown() {
        // False until a container has been assigned.
        return infoWindowView != null
                && infoWindowView.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the given info window and removes the fragment of the marker.
     *
     * @param infoWindowViewPassed the infoWindowView to be hidden
     * @param marker marker whose fragment is removed
     */
    public final void removeFragment(View infoWindowViewPassed, StoreMarker marker) {
        // Resets scale and clears animation so the container shows at full size if reused.
        infoWindowViewPassed.setVisibility(View.INVISIBLE);
        infoWindowViewPassed.setScaleY(1f);
        infoWindowViewPassed.setScaleX(1f);
        infoWindowViewPassed.clearAnimation();

        Fragment fragment = marker.fragment;

        FragmentManager manager = fragmentManager;
        manager.beginTransaction().remove(fragment).commitNow();
    }

    /**
     * Shows the fragment of the marker in an info window above the marker.
     * A shown window is hidden first and a new container is created.
     *
     * @param marker marker whose info window is shown
     */
    public final void showInfoWindow(StoreMarker marker) {
        // The old window hides on its own container, and the new fragment goes into a fresh
        // container. With no window shown, the existing infoWindowView is reused, so it must
        // already be set.
        if (isShown()) {
            hideAnimated(infoWindowView, selectedMarker, true);
            // Created after hideAnimated, so the hide animation starts on the old container.
            infoWindowView = createInfoWindow(container);
            container.addView(infoWindowView);
        }

        this.selectedMarker = marker;

        View infoWindow = this.infoWindowView;

        FragmentManager manager = fragmentManager;
        manager.beginTransaction().replace(infoWindow.getId(), marker.fragment, "InfoWindow").commitNow();

        // Sets the background of the container
        ViewCompat.setBackground(infoWindow, backgroundHolder.background);

        // Positioning waits for pre-draw because width and height are zero before layout, and
        // positionWindow uses them.
        infoWindow.getViewTreeObserver().addOnPreDrawListener(new PreDrawPositioner(infoWindow, marker, this));

        // The listener is added before this, so positioning runs before the first visible frame.
        infoWindow.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the background {@link Drawable} of the info window containers.
     */
    public static final class BackgroundHolder {

        /**
         * Background of the info window containers.
         */
        public final Drawable background;

        public BackgroundHolder(Drawable baseDrawable) {
            background = baseDrawable;
        }
    }

    /**
     * Holds the current container id, switching between
     * {@code R.id.infoWindowContainer1} and {@code R.id.infoWindowContainer2}.
     */
    public final class ContainerIdHolder {

        /**
         * Id of the current info window container.
         */
        public int containerId;

        /*
         * Reads the current container id from the saved state,
         * or starts with the first id.
         */
        public ContainerIdHolder(Bundle savedInstance) {
            if (savedInstance != null) {
                // Restores the id across recreation and defaults to the first id.
                this.containerId = savedInstance.getInt("BundleKeyFragmentContainerIdProvider", R.id.infoWindowContainer1);
            } else {
                this.containerId = R.id.infoWindowContainer1;
            }
        }
    }

    public InfoWindowController(FragmentManager manager) {
        super();

        // map, container, containerIds, backgroundHolder and infoWindowView are not set here and
        // must be assigned before showInfoWindow.
        fragmentManager = manager;
    }
}
