/*
 * Binds one coupon card. executeBindings reads the language code and the view model's first
 * coupon, derives texts, a price color, an image alpha and visibilities, and writes them to the
 * views. The setters and invalidateAll record what changed in _dirtyFlags under a lock and request
 * a rebind. executeBindings takes and clears those flags, then updates only the views whose inputs
 * changed. A full refresh also attaches the clip-icon listener, which toggles the first coupon's
 * clip state.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.model.LocalizeString;
import com.metro.foodbasics.R;

import app.text.CouponTexts;
import coupon.CouponListViewModel;

public final class CouponViewBindingImpl extends CouponViewBinding {
    /**
     * Built once in the constructor and attached to the clip icon during a full bind; it forwards
     * to onClick.
     */
    public final View.OnClickListener clickHandler;
    /**
     * Bit 1 marks a new language code, 2 a new view model and 4 a full refresh; the higher bits
     * are only set on the local copy inside executeBindings.
     */
    public long _dirtyFlags;
    public final TextView validityText;
    public final TextView legalText;

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public CouponViewBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // Ten slots are collected from the view tree, and the private constructor casts each used
        // slot to its view type.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, null));
    }

    private CouponViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[7], (ImageView) bindings[6], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2]);
        this._dirtyFlags = -1L;
        this.couponImage.setTag(null);
        this.clipIcon.setTag(null);
        this.priceText.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        this.expiryText.setTag(null);
        // Slot 9 (the toolbar) is not tagged as a binding in the layout, so it stays empty here.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[3];
        this.validityText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[8];
        this.legalText = textView2;
        textView2.setTag(null);
        setRootTag(view);
        this.clickHandler = v -> onClick();
        // Schedules the first bind with bit 4, so every view and the click listener get set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the same lock the setters use, so a change that arrives
        // during the bind sets fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = this._dirtyFlags;
            this._dirtyFlags = 0L;
        }
        String languageCode = this.mLanguageCode;
        CouponListViewModel viewModel = this.mViewModel;
        Coupon coupon = null;
        SpannableString clipLimitText;
        boolean limitReached;
        int priceColor;
        float imageAlpha;
        String descriptionString;
        String legalString;
        String moneyString;
        String modalityString;
        int titleVisibility;
        int descriptionVisibility;
        // Mask 7 covers the language, view model and full-refresh bits; any of them causes the
        // coupon and its localized strings to be read again.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                coupon = viewModel.getFirstCoupon();
            } else {
                coupon = null;
            }
            long viewModelFlags = dirtyFlags & 6L;
            // Only a view model change recomputes the clip state. A missing first coupon is
            // treated as having no clip limit and no text.
            if (viewModelFlags != 0L) {
                clipLimitText = coupon != null ? CouponTexts.clipLimitText(getRoot().getContext(), coupon) : null;
                boolean couponWithClipLimit = coupon != null ? coupon.isCouponWithClipLimit() : false;
                limitReached = coupon != null ? coupon.isLimitReached() : false;
                if (viewModelFlags != 0L) {
                    dirtyFlags |= couponWithClipLimit ? 64L : 32L;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    long limitFlags;
                    long extraFlag;
                    if (limitReached) {
                        limitFlags = dirtyFlags | 0x10L | 0x400L;
                        extraFlag = 16384L;
                    } else {
                        limitFlags = dirtyFlags | 8L | 0x200L;
                        extraFlag = 8192L;
                    }
                    dirtyFlags = limitFlags | extraFlag;
                }
                descriptionVisibility = 8;
                // Title and description are exclusive: a coupon with a clip limit shows the title
                // (0, VISIBLE) and hides the description (8, GONE), and a coupon without one does
                // the reverse.
                titleVisibility = couponWithClipLimit ? 0 : 8;
                boolean noClipLimit = !couponWithClipLimit;
                // Once the limit is reached, the price uses the blackTwo color and the image is
                // drawn at half opacity; otherwise the primary color and full opacity apply.
                priceColor = ViewDataBinding.getColorFromResource(this.priceText,
                        limitReached ? R.color.blackTwo : R.color.colorPrimary);
                imageAlpha = limitReached ? 0.5F : 1.0F;
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= noClipLimit ? 4096L : 2048L;
                }
                if (noClipLimit) {
                    descriptionVisibility = 0;
                }
            } else {
                // These defaults do not reach the views, because the updates guarded by mask 6
                // below do not run when this branch was skipped.
                clipLimitText = null;
                priceColor = 0;
                imageAlpha = 0.0F;
                limitReached = false;
                descriptionVisibility = 0;
                titleVisibility = 0;
            }
            LocalizeString description1;
            LocalizeString offerLegal;
            LocalizeString money;
            LocalizeString modalityText;
            if (coupon != null) {
                description1 = coupon.getDescription1();
                offerLegal = coupon.getOfferLegal();
                money = coupon.getMoney();
                modalityText = coupon.getModalityText();
            } else {
                description1 = null;
                money = null;
                modalityText = null;
                offerLegal = null;
            }
            // Each text is picked by the current language code; a missing coupon or field gives
            // null, which leaves the view empty.
            descriptionString = description1 != null ? description1.getString(languageCode) : null;
            legalString = offerLegal != null ? offerLegal.getString(languageCode) : null;
            moneyString = money != null ? money.getString(languageCode) : null;
            modalityString = modalityText != null ? modalityText.getString(languageCode) : null;
        } else {
            modalityString = null;
            clipLimitText = null;
            descriptionString = null;
            moneyString = null;
            legalString = null;
            descriptionVisibility = 0;
            priceColor = 0;
            imageAlpha = 0.0F;
            limitReached = false;
            titleVisibility = 0;
        }
        boolean hideClipIcon;
        // Bit 16 is set above only when the limit is reached, so the clipped state is consulted
        // just in that case.
        if ((0x10L & dirtyFlags) != 0L) {
            hideClipIcon = !(coupon != null ? coupon.isClipped() : false);
        } else {
            hideClipIcon = false;
        }
        long bindFlags = dirtyFlags & 6L;
        int clipIconVisibility;
        if (bindFlags != 0L) {
            if (!limitReached) {
                hideClipIcon = false;
            }
            if (bindFlags != 0L) {
                dirtyFlags |= hideClipIcon ? 256L : 128L;
            }
            // Example: with the limit reached and the coupon not clipped, hideClipIcon is true and
            // the icon gets 4 (INVISIBLE) and keeps its space; in every other case it is VISIBLE.
            if (hideClipIcon) {
                clipIconVisibility = 4;
            } else {
                clipIconVisibility = 0;
            }
        } else {
            clipIconVisibility = 0;
        }
        if ((dirtyFlags & 6L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.couponImage.setAlpha(imageAlpha);
            }
            this.clipIcon.setVisibility(clipIconVisibility);
            TextView priceText = this.priceText;
            Context context = priceText.getContext();
            // The color value is resolved as a resource when it names one, otherwise used directly.
            int colorIsResource;
            try {
                // getResourceName throws NotFoundException for a value that is not a resource id;
                // the catch treats that value as a direct color.
                if (context.getResources().getResourceName(priceColor) != null) {
                    colorIsResource = 1;
                } else {
                    colorIsResource = 0;
                }
            } catch (Resources.NotFoundException e) {
                colorIsResource = 0;
            }
            if (colorIsResource != 0) {
                priceText.setTextColor(ContextCompat.getColor(priceText.getContext(), priceColor));
            } else {
                priceText.setTextColor(priceColor);
            }
            this.descriptionText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.titleText, clipLimitText);
            this.titleText.setVisibility(titleVisibility);
        }
        // Bit 4 is set only by invalidateAll, so the listener is attached on a full refresh rather
        // than on every change.
        if ((4L & dirtyFlags) != 0L) {
            this.clipIcon.setOnClickListener(this.clickHandler);
        }
        // These texts depend on the language code as well, which is why mask 7 includes bit 1;
        // expiryText receives the first description and validityText the modality text.
        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, moneyString);
            TextViewBindingAdapter.setText(this.expiryText, descriptionString);
            TextViewBindingAdapter.setText(this.validityText, modalityString);
            TextViewBindingAdapter.setText(this.legalText, legalString);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces every pending bit with 4; masks 6 and 7 both contain 4, so one refresh
            // covers both the view-model and the language parts.
            this._dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this._dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setLanguageCode(String str) {
        this.mLanguageCode = str;
        synchronized (this) {
            // Bit 1 alone refreshes the localized strings but skips the colors, alpha and
            // visibilities, which depend only on the view model.
            this._dirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(CouponListViewModel couponListViewModel) {
        this.mViewModel = couponListViewModel;
        synchronized (this) {
            this._dirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Any id other than 11 or 22 returns false, meaning the variable does not belong to this
        // binding.
        if (11 == i) {
            setLanguageCode((String) obj);
        } else if (22 != i) {
            return false;
        } else {
            setViewModel((CouponListViewModel) obj);
        }
        return true;
    }

    public final void onClick() {
        // Reads the view model at click time. With none set the click does nothing; otherwise it
        // toggles the clip state of the first coupon.
        CouponListViewModel couponListViewModel = this.mViewModel;
        if (couponListViewModel != null) {
            couponListViewModel.toggleClip(couponListViewModel.getFirstCoupon());
        }
    }
}
