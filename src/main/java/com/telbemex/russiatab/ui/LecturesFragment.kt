/*
 * Two-level screen: a course list, then the lectures of the course that was tapped. The adapters
 * are built in onCreate and attached in onViewCreated. They are fed by LiveData from the view
 * model, observed with the view's lifecycle. The chosen course name and the currently observed
 * lecture LiveData are kept in fields, so the lecture query can be swapped whenever the course or
 * the sort order changes. A course tap sets showLectureList on the view model to true, and iv_back
 * sets it to false.
 */
package com.telbemex.russiatab.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.telbemex.russiatab.R
import com.telbemex.russiatab.data.Course
import com.telbemex.russiatab.data.Lecture
import com.telbemex.russiatab.databinding.FragmentLecturesBinding
import com.telbemex.russiatab.databinding.PopupSortBinding
import com.telbemex.russiatab.ui.adapter.CourseListAdapter
import com.telbemex.russiatab.ui.adapter.LectureListAdapter
import com.telbemex.russiatab.ui.callback.CourseClickCallback
import com.telbemex.russiatab.utils.PrefManager

/**
 * Courses, then the lectures of the tapped course in the order saved with PrefManager. ll_info
 * opens the sort popup, iv_back returns to the courses.
 */
class LecturesFragment : BaseLecturesFragment<FragmentLecturesBinding>(), View.OnClickListener {
    private var mCourseListAdapter: CourseListAdapter? = null
    private var mLectureListAdapter: LectureListAdapter? = null
    /**
     * Null until a course is tapped; displayLectureList does nothing while it is null.
     */
    private var mCourseName: String? = null
    /**
     * The LiveData currently observed, kept so the next query can first detach
     * mLectureListObserver from it.
     */
    private var mLectureListLiveData: LiveData<List<Lecture>>? = null

    companion object {
        const val TAG: String = "LecturesFragment"

        fun newInstance(): LecturesFragment {
            return LecturesFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapters exist before any view, so a recreated view can reattach the same ones.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setBinding(inflater, R.layout.fragment_lectures, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding()?.let {
            it.clickListener = this
            it.lecturesViewModel = mViewModel
            it.llInfo.setOnClickListener(this)
            it.rvCourses.adapter = mCourseListAdapter
            it.rvLectures.adapter = mLectureListAdapter
        }
        // With viewLifecycleOwner these observers stop when the view is destroyed, so a recreated
        // view does not pile up duplicates.
        mViewModel.getSDCardInfo().observe(viewLifecycleOwner, Observer { getBinding()?.sdcardInfo = it })
        mViewModel.getCourseList().observe(viewLifecycleOwner, Observer { list ->
            if (list != null) {
                mCourseListAdapter?.setCourseList(list)
            }
        })
        displayLectureList()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> mViewModel.showLectureList.set(false)
            R.id.ll_info -> showSortPopup(view)
        }
    }

    private fun initData() {
        mCourseListAdapter = CourseListAdapter(object : CourseClickCallback {
            override fun onClick(course: Course) {
                mCourseName = course.courseName
                // Emptying the list first stops the previous course's lectures from showing until
                // the new query delivers.
                mLectureListAdapter?.setLectureList(ArrayList())
                mViewModel.showLectureList.set(true)
                displayLectureList()
            }
        })

        mLectureListAdapter = LectureListAdapter(lectureClickCallback, LectureListAdapter.TYPE_LECTURE)

        // Must run before the adapter is attached to a RecyclerView, which onViewCreated does
        // later.
        mLectureListAdapter?.setHasStableIds(true)
    }

    /**
     * (Re)loads the shown course's lectures in the saved order.
     */
    private fun displayLectureList() {
        val courseName = mCourseName ?: return
        // Without this removal, each reload would leave the old query observed, and an earlier
        // course or order could overwrite the list.
        mLectureListLiveData?.removeObserver(mLectureListObserver)
        mLectureListLiveData = mViewModel.getLectureList(courseName, PrefManager(requireContext()).getSortLecture())
        mLectureListLiveData?.observe(viewLifecycleOwner, mLectureListObserver)
    }

    /**
     * One instance for the whole fragment, so removeObserver finds the same object that observe
     * registered.
     */
    private val mLectureListObserver = Observer<List<Lecture>> { list ->
        if (list != null) {
            mLectureListAdapter?.setLectureList(list)
        }
    }

    /**
     * One popup_sort row for each R.array.sort_lecture entry; its index is the order saved.
     */
    private fun showSortPopup(anchor: View) {
        val content = LinearLayout(requireContext())
        content.orientation = LinearLayout.VERTICAL
        // The last argument makes the popup focusable, so it receives key input such as back.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        resources.getStringArray(R.array.sort_lecture).forEachIndexed { index, text ->
            val row = PopupSortBinding.inflate(layoutInflater, content, true)
            row.tvSorting.text = text
            row.root.setOnClickListener {
                // For example, tapping the second row saves 1, and the list is then queried again
                // in that order.
                PrefManager(requireContext()).setSortLecture(index)
                displayLectureList()
                popup.dismiss()
            }
        }
        popup.showAsDropDown(anchor)
    }
}
