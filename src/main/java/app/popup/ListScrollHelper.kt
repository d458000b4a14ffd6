/*
 * Reads a RecyclerView's measures for the fast scroller: the first laid-out position, the total
 * vertical scroll range and the current offset in the list's own units, and its layout manager.
 */
package app.popup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** What the fast scroller reads of its list. */
class ListScrollHelper(val recyclerView: RecyclerView) {
    /** Adapter position of the first child, -1 with none. */
    fun firstPosition(): Int = if (recyclerView.childCount == 0) -1 else recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))

    fun scrollRange(): Int = recyclerView.computeVerticalScrollRange()

    fun scrollOffset(): Int = recyclerView.computeVerticalScrollOffset()

    /**
     * Null when the manager is not a LinearLayoutManager.
     */
    fun layoutManager(): LinearLayoutManager? = recyclerView.layoutManager as? LinearLayoutManager
}
