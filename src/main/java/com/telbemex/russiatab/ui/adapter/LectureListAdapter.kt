/*
 * One adapter class serves three lecture lists. The type given at construction fixes the row
 * layout for the adapter's whole life: onCreateViewHolder inflates that layout, and
 * onBindViewHolder matches the binding class to hand over the lecture and the callback. Rows are
 * replaced as a whole through setLectureList.
 */
package com.telbemex.russiatab.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.telbemex.russiatab.data.Lecture
import com.telbemex.russiatab.databinding.ItemFavoriteLectureBinding
import com.telbemex.russiatab.databinding.ItemLectureBinding
import com.telbemex.russiatab.databinding.ItemRecentLectureBinding
import com.telbemex.russiatab.ui.callback.LectureClickCallback

/**
 * Lecture rows of one kind, chosen by type: TYPE_LECTURE (0) item_lecture, TYPE_FAVORITE (1)
 * item_favorite_lecture, TYPE_RECENT (2) item_recent_lecture.
 */
class LectureListAdapter(private val callback: LectureClickCallback, private val type: Int) :
    RecyclerView.Adapter<LectureListAdapter.LectureViewHolder>() {

    companion object {
        const val TYPE_LECTURE = 0
        const val TYPE_FAVORITE = 1
        const val TYPE_RECENT = 2
    }

    /**
     * Starts empty, so no rows show before the first list.
     */
    private var mLectureList: List<Lecture> = ArrayList()

    fun setLectureList(list: List<Lecture>) {
        mLectureList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mLectureList.size
    }

    /**
     * The file path is the lecture's key, so its hash stays with the lecture across reloads.
     */
    override fun getItemId(position: Int): Long {
        // The Int hash is widened to Long, so ids stay within the Int range.
        return mLectureList[position].filePath.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LectureViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored because every row shares the adapter's type; any value besides 1 and
        // 2, not only 0, gives item_lecture.
        val binding: ViewDataBinding = when (type) {
            TYPE_FAVORITE -> ItemFavoriteLectureBinding.inflate(inflater, parent, false)
            TYPE_RECENT -> ItemRecentLectureBinding.inflate(inflater, parent, false)
            else -> ItemLectureBinding.inflate(inflater, parent, false)
        }
        return LectureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LectureViewHolder, position: Int) {
        val lecture = mLectureList[position]
        // Each generated binding class has its own lecture and callback setters, so the binding is
        // matched by class instead of being set through ViewDataBinding.
        when (val binding = holder.binding) {
            is ItemFavoriteLectureBinding -> {
                binding.lecture = lecture
                binding.callback = callback
            }
            is ItemRecentLectureBinding -> {
                binding.lecture = lecture
                binding.callback = callback
            }
            is ItemLectureBinding -> {
                binding.lecture = lecture
                binding.callback = callback
            }
        }
        holder.binding.executePendingBindings()
    }

    /**
     * Typed as ViewDataBinding so one holder class can carry any of the three layouts.
     */
    class LectureViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
