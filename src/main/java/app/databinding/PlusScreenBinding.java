package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allara.foodbasics.feature.plus.PlusViewModel;

/**
 * Abstract binding for fragment_plus (the Plus tab): its rows, the language label bound to the
 * view model, and the product finder row shown while a product finder URL is known.
 */
public abstract class PlusScreenBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    public final TextView languageText;
    public final LinearLayout supportRow;
    public final LinearLayout privacyRow;
    public final LinearLayout termsRow;
    public final LinearLayout aboutRow;
    public final LinearLayout logoutRow;
    public final LinearLayout deleteRow;

    /**
     * Drives the product finder row; set it through setVisible or setProductFinderUrl so the
     * generated subclass can rebind.
     */
    @Bindable
    public boolean visible;

    @Bindable
    public PlusViewModel viewModel;

    public PlusScreenBinding(Object bindingComponent, View root, LinearLayout headerLayout, TextView languageText,
                             LinearLayout supportRow, LinearLayout privacyRow, LinearLayout termsRow,
                             LinearLayout aboutRow, LinearLayout logoutRow, LinearLayout deleteRow) {
        // Passes no locally observed fields to ViewDataBinding.
        super(bindingComponent, root, 0);
        this.headerLayout = headerLayout;
        this.languageText = languageText;
        this.supportRow = supportRow;
        this.privacyRow = privacyRow;
        this.termsRow = termsRow;
        this.aboutRow = aboutRow;
        this.logoutRow = logoutRow;
        this.deleteRow = deleteRow;
    }

    public abstract void setVisible(boolean visible);

    public abstract void setViewModel(PlusViewModel viewModel);

    /**
     * The product finder row (and its divider) shows only for a non-empty URL.
     */
    public final void setProductFinderUrl(String productFinderUrl) {
        // Null and "" both hide the row; a URL of only spaces still shows it, unlike App.isEmpty.
        setVisible(productFinderUrl != null && !productFinderUrl.isEmpty());
    }
}
