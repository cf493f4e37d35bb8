package com.telbemex.player.ui

import android.view.View
import androidx.databinding.BindingAdapter

/**
 *
 * The player's BindingAdapter Class.
 *
 */
class CustomBinder {
    companion object {
        /**
         * Shows the view when visible is true and removes it from the layout (GONE) otherwise.
         */
        @JvmStatic
        @BindingAdapter("visible")
        fun setVisibility(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
