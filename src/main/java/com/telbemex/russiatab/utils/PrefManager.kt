/*
 * Reads and writes the app's private SharedPreferences file, which holds a single stored sort
 * index for the lecture list. Each call fetches the preferences by name, and all writes go through
 * apply.
 */
package com.telbemex.russiatab.utils

import android.content.Context

/**
 *
 * SharedPreferences 관리 class.
 *
 */

class PrefManager(private val context: Context) {
    companion object {
        private const val PREF_FILENAME = "com.telbemex.russiatab"
        private const val PREF_SORT_LECTURE = "sort_lecture"
    }

    /**
     * 모든 preferences 삭제
     */
    fun clearAll() {
        val prefs = context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE)
        // Removes every key in this file, which resets the stored sort order to its default.
        prefs.edit().clear().apply()
    }

    /**
     * 과목 리스트 정렬 순서
     */
    fun getSortLecture(): Int {
        val prefs = context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE)
        // Returns 0 when no index has been saved yet.
        return prefs.getInt(PREF_SORT_LECTURE, 0)
    }

    fun setSortLecture(sortIndex: Int) {
        val prefs = context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE)
        // apply updates the in-memory value at once and writes it to disk asynchronously.
        prefs.edit().putInt(PREF_SORT_LECTURE, sortIndex).apply()
    }

}
