/*
 * Base RecyclerView holder that runs ButterKnife binding on the item view in its constructor, so
 * subclass fields are bound once the holder is built.
 */
package app.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A {@link RecyclerView.ViewHolder} that is bound using {@link ButterKnife}.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Reads the context from the item view, so it works as soon as the holder exists.
     */
    public final Context getContext() {
        return itemView.getContext();
    }
}
