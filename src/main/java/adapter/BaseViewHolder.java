package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder extends RecyclerView.b0_2 {

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Binding failure is swallowed so the holder still builds with unbound fields.
        try {
            ButterKnife.a(itemView, this);
        } catch (ClassNotFoundException e) {
            // ButterKnife not found
        }
    }
}
