package app.recycler;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemListAdapter;

import java.util.Collection;

/**
 * {@link ItemListAdapter} that shows placeholder items until items are added.
 * When adding objects, the placeholders that are displayed until then are
 * replaced with the actual items.
 *
 * @param <I> data object type
 * @param <H> {@link BaseViewHolder}
 */
public abstract class BaseListAdapter<I,H extends BaseViewHolder> extends ItemListAdapter {

    /**
     * Starts true so placeholders show before the first addItems call.
     */
    public boolean showPlaceholder = true;

    @Override
    public int getItemCount() {
        // While placeholders show, the count is getPlaceholderCount (3 by default), whatever items
        // are held.
        return showPlaceholder ? getPlaceholderCount() : super.getItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position shares one view type: 1 for placeholders, 0 for items. createViewHolder
        // relies on this mapping.
        return showPlaceholder ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // placeholder holders are not bound
        if (holder instanceof PlaceholderHolder) {
            // Skipping binding keeps placeholder holders from being cast to H.
            return;
        }

        super.onBindViewHolder(holder, position);

        //noinspection unchecked
        bindPlaceholder((H) holder, position);
    }

    @Override
    public boolean addItems(Collection items) {

        boolean result = super.addItems(items);
        // Cleared whatever super returns, so even an empty collection ends the placeholder state.
        showPlaceholder = false;

        return result;
    }

    /**
     * Returns null while placeholders show, so callers must accept a null item.
     */
    @Override
    public final I getItem(int position) {
        //noinspection unchecked
        return showPlaceholder ?
            // no item while placeholders are shown
            null
            :
            (I) super.getItem(position);
    }

    /**
     * Inflates the {@link BaseViewHolder} for the items of this adapter.
     *
     * @param inflater used to inflate the item view
     * @param parent parent of the item view
     * @return instance of {@link BaseViewHolder} for this adapter
     */
    public abstract BaseViewHolder createHolder(LayoutInflater inflater, RecyclerView parent);

    /**
     * Binds an item {@link BaseViewHolder} of this adapter.
     *
     * @param holder to bind
     * @param position of the item
     */
    public abstract void bindPlaceholder(H holder, int position);

    /**
     * Layout resource for {@link PlaceholderHolder} inflation.
     *
     * @return layout resource of placeholder
     */
    public abstract int getLayoutRes();

    /**
     * Returns the amount of placeholder items for this adapter.
     *
     * @return count of placeholders
     */
    public int getPlaceholderCount() {
        return 3;
    }

    // holder of placeholder items, which are never bound
    public static final class PlaceholderHolder extends BaseViewHolder {
        public PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(int viewType, LayoutInflater inflater, RecyclerView parent) {
        // Type 1 matches c() while placeholders show.
        return (viewType == 1) ?
                new PlaceholderHolder(inflater.inflate(getLayoutRes(), parent, false)) :
                createHolder(inflater, parent);
    }
}
