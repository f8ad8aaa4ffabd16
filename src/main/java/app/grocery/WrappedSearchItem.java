/*
 * Search item that reads the adapter's searchTerm on every call, so its display value and search
 * term are both the term current at bind time.
 */
package app.grocery;

import com.allara.foodbasics.model.SearchItem;

public final class WrappedSearchItem implements SearchItem {
    public final SearchResultsAdapter source;

    public WrappedSearchItem(SearchResultsAdapter p) {
        this.source = p;
    }

    @Override
    public final String getDisplayValue() {
        return this.source.searchTerm;
    }

    @Override
    public final String getSearchTerm() {
        return this.source.searchTerm;
    }
}
