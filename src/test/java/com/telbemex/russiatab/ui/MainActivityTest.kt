/*
 * Starts MainActivity, checks that it opens on the home screen, then walks through every menu
 * entry in turn. The menu icon opens the menu and turns into ico_back, and the entry puts its
 * fragment class in fl_container. The menu then closes and the icon returns to ico_menu. Home
 * comes last, so returning to it from another screen is covered.
 */
package com.telbemex.russiatab.ui

import android.view.View
import android.widget.ImageView
import com.telbemex.russiatab.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnHomeAndTheMenuOpensEachScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.shownFragment() is HomeFragment }
        val menu = activity.findViewById<View>(R.id.ll_menu)
        val icon = activity.findViewById<ImageView>(R.id.iv_menu)

        listOf(
            R.id.tv_menu_lectures to LecturesFragment::class.java,
            R.id.tv_menu_recent_lectures to RecentLecturesFragment::class.java,
            R.id.tv_menu_favorite_lectures to FavoriteLecturesFragment::class.java,
            R.id.tv_menu_setting to SettingFragment::class.java,
            R.id.tv_menu_home to HomeFragment::class.java
        ).forEach { (entry, screen) ->
            icon.performClick()
            waitFor { menu.visibility == View.VISIBLE }
            assertEquals(R.drawable.ico_back, shadowOf(icon.drawable).createdFromResId)

            activity.findViewById<View>(entry).performClick()
            // isInstance is false for null, so this also waits for any fragment to be shown; the
            // view check waits for that fragment's view to be created.
            waitFor { screen.isInstance(activity.shownFragment()) && activity.shownFragment()?.view != null }
            waitFor { menu.visibility == View.GONE }
            assertEquals(R.drawable.ico_menu, shadowOf(icon.drawable).createdFromResId)
        }
    }
}
