/*
 * Search-result adapter that adds one row beyond the base count. At index items.size() it supplies
 * a WrappedSearchItem that echoes the current searchTerm. Every row inflates item_search and is
 * bound to a SearchItem through data binding.
 */
package app.grocery;

import android.view.LayoutInflater;
import android.view.View;

import adapter.ItemListAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SearchItemBinding;
import app.recycler.BaseViewHolder;

import com.allara.foodbasics.model.SearchItem;
import com.metro.foodbasics.R;

import java.util.ArrayList;

public final class SearchResultsAdapter extends ItemListAdapter {
    public String searchTerm;
    public ArrayList entries = new ArrayList();

    @Override
    public final int getItemCount() {
        // The extra row carries the typed search term.
        return super.getItemCount() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns view type 2 for position items.size()-1 and 1 for every other position;
        // createViewHolder does not read the type.
        return position == this.items.size() - 1 ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SearchResultsAdapter.SearchViewHolder searchViewHolder = (SearchResultsAdapter.SearchViewHolder) viewHolder;
        super.onBindViewHolder(searchViewHolder, i);
        // Example: with three items, positions 0 to 2 bind list entries and position 3 binds a
        // wrapper of the search term.
        SearchItem item = i == this.items.size() ? new WrappedSearchItem(this) :
                (SearchItem) super.getItem(i);
        SearchItemBinding searchItemBinding = searchViewHolder.binding;
        searchItemBinding.setSearchItem(item);
        // Applies the binding now rather than on the next frame, so a recycled row shows its new
        // item immediately.
        searchItemBinding.executePendingBindings();
    }

    @Override
    public final Object getItem(int i) {
        return i == this.items.size() ? new WrappedSearchItem(this) :
                (SearchItem) super.getItem(i);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(int i, LayoutInflater layoutInflater, RecyclerView recyclerView) {
        return new SearchResultsAdapter.SearchViewHolder(layoutInflater.inflate(R.layout.item_search, recyclerView, false));
    }

    public static final class SearchViewHolder extends BaseViewHolder {
        public final SearchItemBinding binding;

        public SearchViewHolder(View view) {
            super(view);
            this.binding = (SearchItemBinding) DataBindingUtil.bind(view);
        }
    }
}
