package app.popup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** What the fast scroller reads of its list b. */
class ListScrollHelper(val b: RecyclerView) {
    /** Adapter position of the first child, -1 with none. */
    fun z(): Int = if (b.childCount == 0) -1 else b.getChildAdapterPosition(b.getChildAt(0))

    /** Scroll range. */
    fun D(): Int = b.computeVerticalScrollRange()

    /** Scroll offset. */
    fun C(): Int = b.computeVerticalScrollOffset()

    fun F(): LinearLayoutManager? = b.layoutManager as? LinearLayoutManager
}
