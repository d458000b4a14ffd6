/*
 * One handler class serves several callback interfaces, and each callback casts `target` to the
 * type that path needs, so the target passed in must match the callbacks the handler is registered
 * for. `kind` picks the branch in `c` and `onApplyWindowInsets`, and the other callbacks ignore
 * it. An activity result starts a background track-list load. Committed IME content goes to the
 * target view's receive-content pipeline. Touch events drive thumb dragging by reading and writing
 * the drag fields of a `ThumbLayoutHost`. Inset callbacks set padding and margins from the
 * system-bar and display-cutout insets. The handler keeps no state of its own.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputConnection
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.lifecycleScope
import app.data.FileSource
import app.data.LoadTrackListJob
import app.popup.ThumbLayoutHost
import app.ui.fragments.InsetFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.iyps.fragments.main.GeneratePassphraseFragment
import com.iyps.fragments.main.GeneratePasswordFragment
import com.iyps.fragments.multipwd.MultiPwdFragment
import java.util.concurrent.Executor
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback shared by several views and components; [kind] selects the behaviour
 * where it differs and [target] is the object the callback acts on.
 */
class ViewEventHandler(
    val kind: Int,
    val target: Any,
) :
    ActivityResultCallback<ActivityResult>,
    AccessibilityViewCommand,
    InputConnectionCompat.OnCommitContentListener,
    S1.e_2,
    OnApplyWindowInsetsListener {

    /**
     * Returns whatever `b()` on the target returns, and ignores `view` and `arguments`; a target
     * of any other type makes the cast throw ClassCastException.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean = (target as BottomSheetDragHandleView).b()

    override fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK is handled, and then `result.data` must be non-null.
        if (result.resultCode == Activity.RESULT_OK) {
            // An intent that carries no URI gives a null `uri`, which is passed unchanged to
            // `LoadTrackListJob`.
            val uri = result.data!!.data
            val fileSource = target as FileSource
            // The job runs on the IO dispatcher inside the FileSource's lifecycle scope, so
            // destroying that lifecycle cancels the coroutine.
            fileSource.lifecycleScope.launch(Dispatchers.IO) {
                LoadTrackListJob(fileSource, uri).run()
            }
        }
    }

    /**
     * Kind 2 returns the target unchanged. Any other kind builds a `W1.c_2` from five values taken
     * from `container`, and the last of them needs `target` to be an `S1.r_2<Executor>`.
     */
    override fun c(container: B.k_2): Any = when (kind) {
        2 -> target
        else -> W1.c_2(
            container.b(Context::class.java),
            (
                container
                    .b(N1.g::class.java)
                ).c(),
            container.z(W1.d::class.java),
            container.c(e2.b_2::class.java),
            container.h(target as S1.r_2<Executor>),
        )
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        var opts1: Bundle? = opts
        // The read-permission flag and `requestPermission` are only used from API 25, so older
        // devices go straight to building the payload with the caller's extras.
        if (Build.VERSION.SDK_INT >= 25) {
            if (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                try {
                    inputContentInfo.requestPermission()
                } catch (e: Exception) {
                    Log.w(
                        "InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed",
                        e,
                    )
                    // Returning false reports that the content was not accepted, and no payload is
                    // sent to the view.
                    return false
                }
                // The extras are written into a new Bundle, copied from `opts` when there is one,
                // so the caller's bundle is never changed.
                opts1 = if (opts1 == null) Bundle() else Bundle(opts1)
                opts1.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    inputContentInfo.unwrap() as Parcelable?,
                )
            }
        }

        // The clip has one item with the content URI, described by the IME's own description.
        val clip = ClipData(
            inputContentInfo.description,
            ClipData.Item(inputContentInfo.contentUri),
        )
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        payload.setLinkUri(
            inputContentInfo.linkUri,
        )
        payload.setExtras(opts1)
        // The content counts as handled only when `performReceiveContent` returns null.
        return ViewCompat.performReceiveContent(
            target as View,
            payload.build(),
        ) == null
    }

    /**
     * `thumbArea()` is read on every event, but only a drag that starts on the track outside the
     * thumb uses it.
     */
    fun onTouch(event: Any): Boolean {
        event as MotionEvent
        target as ThumbLayoutHost
        // While `target.touchEnabled` is false, every event is passed on unhandled and no touch
        // state is recorded.
        if (target.touchEnabled) {
            val x = event.x
            val y = event.y
            val containerRect = target.thumbArea()

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    target.downX = x
                    target.downY = y

                    // 如果点击在 draggable 可见时，开始拖拽
                    val draggable = target.thumbView
                    // A thumb with alpha 0 cannot start a drag on ACTION_DOWN, but the ACTION_MOVE
                    // path can still start one once the finger passes the slop.
                    if (draggable.alpha > 0f && target.hitTest(
                            draggable,
                            x,
                            y,
                        )
                    ) {
                        // A touch on the visible draggable starts dragging at once, with this y
                        // and the current `topOffset` as the base.
                        target.dragStartY = y
                        target.dragStartOffset = target.topOffset
                        target.updateDragging(true)
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // 处理拖拽开始
                    if (!target.dragging && target.hitTest(target.trackView, target.downX, target.downY)) {
                        // A drag that begins on the track starts only when the vertical distance
                        // is strictly greater than the slop. For example, with a slop of 8 and
                        // downY=100, y=109 starts the drag but y=108 does not.
                        val touchSlop = target.touchSlop
                        // 只有移动距离超过阈值才开始拖拽
                        if (abs(y - target.downY) > touchSlop) {
                            val draggable = target.thumbView

                            // 如果点击的是 draggable 可见区域，保持原位置不变
                            // 记录当前位置作为基准，后续移动基于此调整
                            if (target.hitTest(draggable, target.downX, target.downY)) {
                                // Using the previous event's y as the base means the same-event
                                // move below shifts the thumb only by the latest step. For
                                // example, lastY=108 and y=112 scroll to topOffset+4, so the thumb
                                // does not jump back to where the finger went down.
                                target.dragStartY = target.lastY
                                target.dragStartOffset = target.topOffset
                            } else {
                                // 如果点击的是 container 其他区域，移动 draggable 到手指位置中心
                                target.dragStartY = y
                                // 计算新位置：让 draggable 中心对齐手指位置
                                target.dragStartOffset =
                                    (y - containerRect.top - target.thumbHeight / 2f).toInt()
                                // For example, y=300, containerRect.top=100 and thumbHeight=40 give
                                // dragStartOffset=300-100-20=180.
                                target.scrollToThumbOffset(target.dragStartOffset)
                            }

                            // Because this runs before the `target.dragging` check below, the
                            // first movement is applied in the same event that starts the drag.
                            target.updateDragging(true)
                        }
                    }

                    // 处理拖拽移动
                    if (target.dragging) {
                        // The move is relative to the y where dragging began, added to the start
                        // position, e.g. dragStartY=200, y=230, dragStartOffset=50 gives
                        // scrollToThumbOffset(80); toInt truncates toward zero.
                        val deltaY = (y - target.dragStartY).toInt()
                        target.scrollToThumbOffset(target.dragStartOffset + deltaY)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Up and cancel both end the drag, so a gesture interrupted by a parent view
                    // does not leave the thumb dragging.
                    target.updateDragging(false)
                }
            }

            // Records the last y of every event, which becomes the drag base at the
            // `target.dragStartY = target.lastY` step when a drag starts on the draggable itself.
            target.lastY = y
            // Events are consumed only while `target.dragging` holds after this event is handled.
            return target.dragging
        }
        // While touch is disabled, `lastY` is not updated either, so a later drag that starts on
        // the thumb can use a stale base.
        return false
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat = when (kind) {
        // Kind 8 takes the horizontal padding from the insets and keeps the existing top and
        // bottom padding. The top margin is 12dp in pixels plus the top inset, e.g. density 2.75
        // and top inset 66 give 33+66=99.
        8 -> {
            // display cutout | system bars
            val b = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                b.left,
                view.paddingTop,
                b.right,
                view.paddingBottom,
            )
            (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin = (target as InsetFragment).requireContext().resources.run {
                    12f * displayMetrics.density
                }.toInt() + b.top
                // Assigning the params back to the view is what applies the new margin, since
                // setLayoutParams requests a layout.
                view.layoutParams = this
            }
            // Returning CONSUMED stops these insets from being dispatched to the view's children.
            WindowInsetsCompat.CONSUMED
        }

        // Kinds 9 and 10 differ only in the fragment type they cast to. Both take the top inset as
        // padding and set the bottom margin to 64dp plus the bottom inset, e.g. density 3 and
        // bottom inset 48 give 192+48=240.
        9 -> {
            val b = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                b.left,
                b.top,
                b.right,
                view.paddingBottom,
            )
            (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                bottomMargin = (
                    target as GeneratePassphraseFragment
                    ).requireContext().resources.run {
                    64f * displayMetrics.density
                }.toInt() + b.bottom
                view.layoutParams = this
            }
            WindowInsetsCompat.CONSUMED
        }

        10 -> {
            val b = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                b.left,
                b.top,
                b.right,
                view.paddingBottom,
            )
            (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                bottomMargin = (
                    target as GeneratePasswordFragment
                    ).requireContext().resources.run {
                    64f * displayMetrics.density
                }.toInt() + b.bottom
                view.layoutParams = this
            }
            WindowInsetsCompat.CONSUMED
        }

        else -> {
            // Every kind other than 2, 8, 9 and 10 lands here and needs a `MultiPwdFragment`
            // target. The top and bottom padding are each 10dp plus the matching inset, e.g.
            // density 2 and top inset 24 give 20+24=44.
            val b = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                b.left,
                (target as MultiPwdFragment).requireContext().resources.run {
                    10f * displayMetrics.density
                }.toInt() + b.top,
                b.right,
                (target.requireContext().resources.run {
                    10f * displayMetrics.density
                }.toInt() + b.bottom),
            )
            WindowInsetsCompat.CONSUMED
        }
    }
}
