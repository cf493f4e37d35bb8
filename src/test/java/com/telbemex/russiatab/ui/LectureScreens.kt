/*
 * Helpers shared by the screen tests. fillDatabase resets and seeds the Room database,
 * openFromMenu starts MainActivity on a menu screen, and shownBinding and shownNames read what the
 * fl_container fragment shows. Room results arrive from other threads, so tests poll with waitFor
 * until a condition holds.
 */
package com.telbemex.russiatab.ui

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telbemex.russiatab.R
import com.telbemex.russiatab.data.AppDatabase
import com.telbemex.russiatab.data.Lecture
import com.telbemex.russiatab.databinding.ItemFavoriteLectureBinding
import com.telbemex.russiatab.databinding.ItemLectureBinding
import com.telbemex.russiatab.databinding.ItemRecentLectureBinding
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.sql.Date
import java.time.Duration
import kotlin.concurrent.thread

// Shared by the lectures, recent and favourites screen tests.

internal fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    // A condition that already holds returns at once. Otherwise each round fails with "timed out"
    // after 5000 real ms, then runs 20 ms of main-looper time and sleeps 20 ms so that background
    // threads can post their results.
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** Empties the database (a process-wide singleton) and fills it, off the main thread as Room requires. */
internal fun fillDatabase(block: (AppDatabase) -> Unit = {}) {
    var error: Throwable? = null
    // An exception inside the thread would not fail the test by itself, so it is kept in error and
    // rethrown on the caller's thread after join.
    thread {
        try {
            val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
            db.courseDao().deleteAll()
            db.lectureDao().deleteAll()
            block(db)
        } catch (e: Throwable) {
            error = e
        }
    }.join()
    error?.let { throw it }
}

/**
 * Times are epoch milliseconds made into java.sql.Date, and a lecture is a favourite exactly when
 * a favourite time is given. For example, lecture("Later", favorite = 2000) gets the path
 * /card/Grammar/Later.mp4.ncg, the flag true and favoriteDate Date(2000).
 */
internal fun lecture(name: String, order: Int = 0, played: Long? = null, favorite: Long? = null) =
    Lecture(order, name, "/card/Grammar.lecture.png", "/card/Grammar/$name.mp4.ncg",
        played?.let { Date(it) }, 0, 0, 0, favorite != null, "Grammar").also {
        it.favoriteDate = favorite?.let { Date(it) }
    }

/** Starts the app and picks a screen from its menu. */
internal fun openFromMenu(menuId: Int): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.findViewById<android.view.View>(menuId).performClick()
    shadowOf(Looper.getMainLooper()).idle()  // runs the posted fragment transaction
    // The fragment's view can still be null after the transaction, so it is polled.
    waitFor { activity.shownFragment()?.view != null }
    return activity
}

internal fun MainActivity.shownFragment(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.fl_container)

/**
 * Throws when no fragment is shown or its view has no data binding.
 */
internal fun <T : ViewDataBinding> MainActivity.shownBinding(): T =
    DataBindingUtil.getBinding(shownFragment()!!.requireView())!!

/** The lecture names the list's rows show, top to bottom. */
internal fun shownNames(list: RecyclerView): List<String> = (0 until list.childCount).map {
    // Only attached children are read, so rows outside the visible area are not listed; a row of
    // any other binding type gives "".
    when (val row = DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it))) {
        is ItemLectureBinding -> row.tvLectureName.text.toString()
        is ItemRecentLectureBinding -> row.tvLectureName.text.toString()
        is ItemFavoriteLectureBinding -> row.tvLectureName.text.toString()
        else -> ""
    }
}
