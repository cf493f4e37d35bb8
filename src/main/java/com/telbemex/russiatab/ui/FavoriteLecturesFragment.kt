/*
 * Screen listing favourite lectures. The adapter is built once in onCreate and attached to the
 * RecyclerView each time the view is created. A single observer on the view model's favourite-list
 * LiveData refills it and sets the view model's empty flag, which the layout receives through the
 * lecturesViewModel binding variable. The go-to-lectures button hands off to the host activity's
 * SD card screen.
 */
package com.telbemex.russiatab.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.telbemex.russiatab.R
import com.telbemex.russiatab.data.Lecture
import com.telbemex.russiatab.databinding.FragmentFavoriteLecturesBinding
import com.telbemex.russiatab.ui.adapter.LectureListAdapter

class FavoriteLecturesFragment : BaseLecturesFragment<FragmentFavoriteLecturesBinding>(), View.OnClickListener {
    private var mLectureListAdapter: LectureListAdapter? = null

    companion object {
        const val TAG: String = "FavoriteLecturesFragment"

        fun newInstance(): FavoriteLecturesFragment {
            return FavoriteLecturesFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setBinding(inflater, R.layout.fragment_favorite_lectures, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        displayFavoriteLectureList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 관찰자 해제
        removeLectureListObserver()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Only this id is handled; clicks on any other view are ignored.
            R.id.btn_go_lectures -> {
                showSDCardFragment()
            }
        }
    }

    private fun initData() {
        // Built before any view exists, so the same adapter instance is reused when the view is
        // recreated.
        mLectureListAdapter = LectureListAdapter(lectureClickCallback, LectureListAdapter.TYPE_FAVORITE)

        // This must come before the adapter is set on a RecyclerView, which
        // displayFavoriteLectureList does later.
        mLectureListAdapter?.setHasStableIds(true)
    }

    private fun initView() {
        getBinding()?.let {
            it.clickListener = this
            // Passing this as clickListener routes btn_go_lectures clicks to onClick.
            it.lecturesViewModel = mViewModel
        }
    }

    private fun removeLectureListObserver() {
        // 관찰자 해제
        if (mViewModel.getFavoriteLectureListLiveData().hasActiveObservers()) {
            mViewModel.getFavoriteLectureListLiveData().removeObserver(mLectureListObserver)
        }
    }

    private fun displayFavoriteLectureList() {
        getBinding()?.let {
            it.rvLectures?.adapter = mLectureListAdapter
        }

        // 최신순으로 영상리스트 초기화
        mViewModel.getFavoriteLectureList()
        // The owner is the fragment, not its view lifecycle. If the view is created again,
        // LiveData accepts the same observer with the same owner without adding it twice.
        mViewModel.getFavoriteLectureListLiveData().observe(this, mLectureListObserver)
    }

    private val mLectureListObserver = object : Observer<List<Lecture>> {
        override fun onChanged(list: List<Lecture>?) {
            if (list != null) {
                // The empty flag is set for every non-null list, including an empty one.
                mViewModel.isEmptyLecture().set(list.isEmpty())

                // Only a non-empty list is handed to the adapter; an empty result changes only the
                // flag.
                if (list.isNotEmpty()) {
                    // The adapter first receives an empty list and then the new one, so each
                    // update passes through a cleared state.
                    mLectureListAdapter?.setLectureList(ArrayList())
                    mLectureListAdapter?.setLectureList(list)
                }
            }
        }
    }

}
