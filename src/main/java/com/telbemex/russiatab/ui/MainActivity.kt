package com.telbemex.russiatab.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.telbemex.player.data.VideoData
import com.telbemex.russiatab.R
import com.telbemex.russiatab.data.Lecture
import com.telbemex.russiatab.databinding.ActivityMainBinding

/**
 * Hosts the screens in one container under a top bar whose left icon opens and closes the menu.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>(), View.OnClickListener {
    companion object {
        /** The request code PlayerActivity is started with (BaseLecturesFragment.startPlayer). */
        const val REQUEST_PLAYER = 7777
    }

    private var mIsOpenMenu = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBinding(R.layout.activity_main)
        getBinding()?.let {
            it.clickListener = this
            it.isOpenMenu = mIsOpenMenu
        }
        // 첫 화면은 홈
        if (savedInstanceState == null) {
            showFragment(HomeFragment.newInstance(), HomeFragment.TAG)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_menu -> setOpenMenu(!mIsOpenMenu)
            R.id.tv_menu_home -> showFragment(HomeFragment.newInstance(), HomeFragment.TAG)
            R.id.tv_menu_lectures -> showLecturesFragment()
            R.id.tv_menu_recent_lectures -> showFragment(RecentLecturesFragment.newInstance(), RecentLecturesFragment.TAG)
            R.id.tv_menu_favorite_lectures -> showFragment(FavoriteLecturesFragment.newInstance(), FavoriteLecturesFragment.TAG)
            R.id.tv_menu_setting -> showFragment(SettingFragment.newInstance(), SettingFragment.TAG)
        }
    }

    fun showSDCardFragment() {
        showFragment(SDCardFragment.newInstance(), SDCardFragment.TAG)
    }

    fun showLecturesFragment() {
        showFragment(LecturesFragment.newInstance(), LecturesFragment.TAG)
    }

    /**
     * Shows the fragment in the container in place of the shown one and closes the menu.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, fragment, tag)
                .commit()
        setOpenMenu(false)
    }

    private fun setOpenMenu(isOpen: Boolean) {
        mIsOpenMenu = isOpen
        getBinding()?.isOpenMenu = isOpen
    }

    /**
     * The player returns the played lecture under "video_info". The shown lectures screen stores
     * it, which also recomputes its course's progress.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PLAYER && resultCode == RESULT_OK) {
            val bundle = data?.getBundleExtra("video_info") ?: return
            bundle.classLoader = VideoData::class.java.classLoader
            val lecture = bundle.getParcelable<Lecture>("video_info") ?: return
            val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
            if (fragment is BaseLecturesFragment<*>) {
                fragment.updateLecture(lecture)
            }
        }
    }
}
