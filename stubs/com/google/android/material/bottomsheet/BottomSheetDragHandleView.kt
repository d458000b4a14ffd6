// Stand-in for the Material library's bottom sheet drag handle (its served versions need Android
// 12 resources that Debian's aapt lacks): an ImageView whose sheet is its parent; a collapsed sheet
// shows the handle alone.
package com.google.android.material.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import app.ui.callbacks.ViewEventHandler

class BottomSheetDragHandleView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private var expanded = true

    init {
        ViewCompat.replaceAccessibilityAction(this, AccessibilityActionCompat.ACTION_CLICK, null, ViewEventHandler(0, this))
    }

    /** Expands or collapses the sheet; false when there is none. */
    fun b(): Boolean {
        // Unlike Material's handle, which toggles its sheet's BottomSheetBehavior state, this stub
        // shows or hides the handle's sibling views.
        val sheet = parent as? ViewGroup ?: return false
        expanded = !expanded
        for (index in 0 until sheet.childCount) {
            val child = sheet.getChildAt(index)
            if (child !== this) child.visibility = if (expanded) View.VISIBLE else View.GONE
        }
        return true
    }
}
