/*
 * Shows loaded entries in a RecyclerView, one row per entry, each row an inflated TextView holding
 * the entry's text. The list is read at every count and bind call, so changes to it appear after a
 * notify call.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.strength.R
import model.Entry

class EntryAdapter(val entries: List<Entry>) : RecyclerView.Adapter<EntryAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The root of the entry layout must be a TextView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.entry, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = entries[position].text
    }

    override fun getItemCount() = entries.size
}
