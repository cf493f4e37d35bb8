/*
 * Sends debug lines to Log.d; @JvmStatic lets Java code call Logger.d directly.
 */
package com.telbemex.russiatab.utils

import android.util.Log

/**
 *
 * android.util.Log 래퍼 static class.
 *
 */
class Logger {
    companion object {
        @JvmStatic
        fun d(tag: String, msg: String) {
            Log.d(tag, msg)
        }
    }
}
