@file:JvmName("SafeClickExtensions")

package utils

import android.os.SystemClock
import android.view.View

/** Passes a click on to [onSafeClick] unless it comes within [interval] ms of the last one. */
class ClickHandler @JvmOverloads constructor(
    private val interval: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long? = null

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        lastClickTime?.let { if (now - it < interval) return }
        lastClickTime = now
        onSafeClick(v)
    }
}

/** Hands the clicked view to [onSafeClick]. */
class CallbackWrapper(private val onSafeClick: (View) -> Unit) : (View) -> Unit {
    override fun invoke(view: View) = onSafeClick(view)
}

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(ClickHandler(onSafeClick = CallbackWrapper(onSafeClick)))
}
