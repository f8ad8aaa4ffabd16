/*
 * Focus listener that, for kind 0, collapses the grocery list's search view when the search field
 * loses focus while empty; other kinds do nothing.
 */
package app.grocery;

import android.view.View;

import com.allara.foodbasics.feature.grocery_list.GroceryListFragment;

import validation.InputChecker;

/**
 * Kind 0 targets a GroceryListFragment, the only kind its callers use.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public FocusChangeListener(int kind, Object context) {
        this.kind = kind;
        this.target = context;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {

            case 0:
                final GroceryListFragment g = (GroceryListFragment) this.target;
                // A field that still holds text keeps the search view expanded.
                if (!hasFocus) {
                    if (InputChecker.isEmpty(g.searchTextView.getText().toString())) {
                        g.searchMenuItem.collapseActionView();
                    }
                }

                break;

            default:
                break;
        }
    }
}
