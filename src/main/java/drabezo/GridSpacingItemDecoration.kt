/*
 * Sets per-cell offsets so that a three-column grid gets equal gaps between columns and around the
 * outer edges.
 */
package drabezo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * GridSpacingItemDecoration
 *
 * This adds spacing between cells in a RecyclerView with a GridLayoutManager
 */
class GridSpacingItemDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    private val spanCount: Int = 3
    private val includeEdge: Boolean = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        if (includeEdge) {
            // With spacing 30, columns 0, 1 and 2 get left offsets 30, 20 and 10 and right offsets
            // 10, 20 and 30. Each inner gap is 10 + 20 = 30, which matches the outer edges.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            // Only the first row gets top spacing, because every row's bottom spacing already
            // separates it from the row below.
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
