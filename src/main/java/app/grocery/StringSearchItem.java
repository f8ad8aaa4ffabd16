/*
 * Search item that shows a fixed string as its display value and returns null as its search term.
 */
package app.grocery;

import com.allara.foodbasics.model.SearchItem;

public final class StringSearchItem implements SearchItem {

    public final String value;

    public StringSearchItem(String v) {
        this.value = v;
    }

    @Override
    public final String getDisplayValue() {
        return this.value;
    }

    @Override
    public final String getSearchTerm() {
        return null;
    }
}
