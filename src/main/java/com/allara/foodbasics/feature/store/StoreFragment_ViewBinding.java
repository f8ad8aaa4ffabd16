/*
 * Binds the search field and the clear button of the store screen into the fragment's fields and
 * attaches their listeners: an editor action listener and a text watcher on the search field, and
 * a debounced click listener on the clear button. unbind reverses this by clearing the fragment's
 * fields and removing each listener, and it may run only once.
 */
package com.allara.foodbasics.feature.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class StoreFragment_ViewBinding implements Unbinder {
  public StoreFragment fragment;

  public View searchEditView;

  public SearchTextWatcher searchEditTextWatcher;

  public View clearView;

  public StoreFragment_ViewBinding(final StoreFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'searchEdit', method 'onSearchClick', and method 'onSearchChanged'");
    fragment.searchEdit = Utils.castView(view, R.id.search_edit, "field 'searchEdit'", EditText.class);
    searchEditView = view;
    ((TextView) view).setOnEditorActionListener(new SearchEditorActionListener(fragment));
    // The watcher is kept in a field because removeTextChangedListener needs that same instance
    // later.
    searchEditTextWatcher = new SearchTextWatcher(fragment);
    ((TextView) view).addTextChangedListener(searchEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clearButton' and method 'clear'");
    fragment.clearButton = view;
    clearView = view;
    view.setOnClickListener(new ClearClickListener(fragment));
  }

  @Override
  public final void unbind() {
    // target keeps the fragment so its fields can still be nulled after the binding's own
    // reference is cleared.
    StoreFragment target = fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    fragment = null;

    target.searchEdit = null;
    target.clearButton = null;

    ((TextView) searchEditView).setOnEditorActionListener(null);
    ((TextView) searchEditView).removeTextChangedListener(searchEditTextWatcher);
    searchEditTextWatcher = null;
    searchEditView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
