/*
 * Fills three-column grid cells with flyers. Each cell shows the flyer's name, a validity range
 * and a first-page thumbnail loaded by Glide. Every position reports the same view type, so every
 * holder is a FlyerViewHolder. Click handling and item storage come from ItemListAdapter, whose
 * onBindViewHolder runs before the fields are filled in.
 */
package feature.flyer.navigation

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import adapter.ItemListAdapter
import app.ui.DateFormatter
import com.allara.foodbasics.model.Flyer
import com.metro.foodbasics.R
import drabezo.AppPreferences
import com.bumptech.glide.Glide
import com.metro.foodbasics.databinding.ItemFlyerCellBinding

class FlyerListAdapter : ItemListAdapter<Any, BaseViewHolder>() {
    /**
     * Only one view type exists, so createViewHolder does not need to check viewType.
     */
    override fun getItemViewType(position: Int): Int = 1

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is FlyerViewHolder -> {
                super.onBindViewHolder(holder, position)
                // Items are held as Any, and each one is cast to Flyer, so any other kind of item
                // would throw here.
                val flyer = getItem(position) as Flyer
                with(holder.binding) {
                    name.text = flyer.name
                    with(holder.itemView) {
                        val startDate = DateFormatter.formatDate(context, flyer.validFrom, "dd MMM")
                        val endDate = DateFormatter.formatDate(context, flyer.validTo, "dd MMM")
                        // Joins the start and end dates, each formatted as day and short month,
                        // with "to" when the app language is English and "au" otherwise.
                        quantity.text = "%1\$s %2\$s %3\$s".format(
                            startDate,
                            if (AppPreferences.getInstance(context).languageCode == "en") "to" else "au",
                            endDate
                        )
                    }
                    // Glide is tied to the cell's context, and the image load replaces whatever
                    // the reused thumbnail showed before.
                    with(Glide.with(holder.itemView.context)) {
                        load(flyer.firstPageThumbnailUrl400h)
                            .into(thumbnail)
                    }
                }
            }
        }
    }

    override fun createViewHolder(viewType: Int, inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder =
        FlyerViewHolder(inflater.inflate(R.layout.item_flyer_cell, parent, false))

    private class FlyerViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemFlyerCellBinding.bind(view)
    }
}
