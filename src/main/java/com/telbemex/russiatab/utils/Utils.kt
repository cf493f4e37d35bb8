/*
 * Shows a short Snackbar with the given text, which Snackbar anchors on a suitable parent of the
 * view.
 */
package com.telbemex.russiatab.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar

class Utils {
    companion object {
        @JvmStatic
        fun showSnackBar(view: View, text: String) {
            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
        }
    }
}
