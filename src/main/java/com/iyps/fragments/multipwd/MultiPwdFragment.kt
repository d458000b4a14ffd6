/*
 * The list screen shows EntryStore's shared entries through an EntryAdapter, with a fast scroller.
 * A button opens the system document picker for plain text, and the result goes to a
 * ViewEventHandler. As a FileSource, the screen gives the result actions its context, and
 * showEntries refreshes the list once entries change.
 */
package com.iyps.fragments.multipwd

import adapter.EntryAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.FileSource
import app.popup.ThumbLayoutHost
import app.strength.R
import app.ui.callbacks.ViewEventHandler
import store.EntryStore

/** The list screen: passwords from a picked text file, one a line, with a fast scroller. */
class MultiPwdFragment : Fragment(R.layout.multi_password), FileSource {
    /**
     * Registered as a field, before the fragment is created, as the Activity Result API requires.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ViewEventHandler(11, this))
    /**
     * The adapter holds EntryStore's one list, so refilling that list in place and calling
     * showEntries updates the rows.
     */
    private val adapter = EntryAdapter(EntryStore.entries.value)
    lateinit var scroller: ThumbLayoutHost

    override fun requireHostContext(): Context = requireContext()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Each new view gets its own scroller, whose overlay views belong to this list.
        scroller = ThumbLayoutHost(list)
        ViewCompat.setOnApplyWindowInsetsListener(list, ViewEventHandler(11, this))
        view.findViewById<View>(R.id.open_file).setOnClickListener {
            picker.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("text/plain"))
        }
    }

    /** Shows the entries as EntryStore holds them now. */
    fun showEntries() = adapter.notifyDataSetChanged()
}
