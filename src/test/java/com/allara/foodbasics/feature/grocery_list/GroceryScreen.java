package com.allara.foodbasics.feature.grocery_list;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.metro.foodbasics.R;

import org.greenrobot.greendao.AbstractDao;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Opens the Grocery list tab and reads what its lists show. */
final class GroceryScreen {
    /**
     * Holds only static steps, so it is never instantiated.
     */
    private GroceryScreen() {
    }

    /** Taps the Grocery list tab of the navigation screen and returns the fragment it shows. */
    static GroceryListFragment open(Activity navigation) {
        navigation.findViewById(R.id.navigation_grocery).performClick();
        // Runs the fragment transaction the tab click posted; without it the lookup below can
        // still return the previous tab's fragment.
        ShadowLooper.idleMainLooper();
        return (GroceryListFragment) ((FragmentActivity) navigation).getSupportFragmentManager().findFragmentById(R.id.root);
    }

    /** The rows a list shows, laid out tall enough for all: "# title" for a section title, else the row's text. */
    static List<String> rows(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        // An exact 320 by 3000 size makes the list lay out every row that fits. Only laid-out
        // children are read, so rows beyond 3000 pixels are left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 3000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof GroceryListAdapter.TitleViewHolder) {
                rows.add("# " + ((TextView) holder.itemView.findViewById(R.id.title)).getText());
            } else if (holder instanceof GroceryListAdapter.GroceryItemViewHolder) {
                ((GroceryListAdapter.GroceryItemViewHolder) holder).binding.executePendingBindings();
                rows.add(((GroceryListAdapter.GroceryItemViewHolder) holder).binding.nameText.getText().toString());
            } else {
                // Any other holder's item view must itself be a TextView, or this cast throws.
                rows.add(((TextView) holder.itemView).getText().toString());
            }
        }
        return rows;
    }

    /** What a table holds now, read afresh (not the objects the session keeps). */
    static <T> List<T> saved(AbstractDao<T, Long> dao) {
        // Clearing the session's cached entities makes loadAll build new objects from the
        // database.
        dao.detachAll();
        return dao.loadAll();
    }

    /** The shown row whose text is the given name. */
    static View row(RecyclerView list, String name) {
        // Rows are listed in child order, so a row's index is also its child index. A section
        // title matches only with its "# " prefix. Null when no shown row has the name.
        int index = rows(list).indexOf(name);
        return index < 0 ? null : list.getChildAt(index);
    }
}
