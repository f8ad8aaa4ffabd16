package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Binding failure is swallowed so the holder still builds with unbound fields.
        try {
            // Declares the checked exception so that the catch below compiles
            if (false) {
                throw (ClassNotFoundException) null;
            }
            ButterKnife.bind(this, itemView);
        } catch (ClassNotFoundException e) {
            // ButterKnife not found
        }
    }
}
