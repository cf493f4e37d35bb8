/*
 * Keeps a whole list of courses and redraws every row when it is replaced.
 */
package com.telbemex.russiatab.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telbemex.russiatab.data.Course
import com.telbemex.russiatab.databinding.ItemCourseBinding
import com.telbemex.russiatab.ui.callback.CourseClickCallback

/**
 * item_course rows; a tap on a row goes to the callback with its course.
 */
class CourseListAdapter(private val callback: CourseClickCallback) :
    RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>() {

    /**
     * Starts empty, so no rows show before the first setCourseList.
     */
    private var mCourseList: List<Course> = ArrayList()

    fun setCourseList(list: List<Course>) {
        // Keeps the caller's list itself, and redraws all rows without item animations.
        mCourseList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mCourseList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        return CourseViewHolder(ItemCourseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        holder.binding.course = mCourseList[position]
        holder.binding.callback = callback
        // Applies the new course now instead of on the next frame, so a recycled row never shows
        // its previous course.
        holder.binding.executePendingBindings()
    }

    class CourseViewHolder(val binding: ItemCourseBinding) : RecyclerView.ViewHolder(binding.root)
}
