/*
 * Lists played lectures through a recent-kind LectureListAdapter and the shared lectures view
 * model. The adapter is made once in onCreate and attached in onViewCreated, together with the
 * view model and this fragment as click handler, before the recent list is fetched and observed.
 * Each non-null list sets the empty flag the layout binds, and a non-empty one replaces the
 * adapter's rows.
 */
package com.telbemex.russiatab.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.telbemex.russiatab.R
import com.telbemex.russiatab.databinding.FragmentRecentLecturesBinding
import com.telbemex.russiatab.ui.adapter.LectureListAdapter

/**
 * The played lectures, latest first; when there are none, the empty panel leads to the SD card
 * screen.
 */
class RecentLecturesFragment : BaseLecturesFragment<FragmentRecentLecturesBinding>(), View.OnClickListener {
    private var mLectureListAdapter: LectureListAdapter? = null

    companion object {
        const val TAG: String = "RecentLecturesFragment"

        fun newInstance(): RecentLecturesFragment {
            return RecentLecturesFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made here, before any view exists, so onViewCreated can attach it and the same adapter
        // serves a rebuilt view.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setBinding(inflater, R.layout.fragment_recent_lectures, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding()?.let {
            it.clickListener = this
            it.lecturesViewModel = mViewModel
            it.rvLectures.adapter = mLectureListAdapter
        }
        // Must run before the getter below: it swaps in the repository's list, and the field
        // starts as a placeholder that never emits.
        mViewModel.getRecentLectureList()
        mViewModel.getRecentLectureListLiveData().observe(viewLifecycleOwner, Observer { list ->
            if (list != null) {
                mViewModel.isEmptyLecture().set(list.isEmpty())
                // An empty list only sets the flag; the adapter keeps the rows it last held.
                if (list.isNotEmpty()) {
                    mLectureListAdapter?.setLectureList(list)
                }
            }
        })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_go_lectures -> showSDCardFragment()
        }
    }

    private fun initData() {
        mLectureListAdapter = LectureListAdapter(lectureClickCallback, LectureListAdapter.TYPE_RECENT)

        // Ids come from getItemId's file-path hash; this is set before the adapter is attached,
        // since RecyclerView refuses the change once it has observers.
        mLectureListAdapter?.setHasStableIds(true)
    }
}
