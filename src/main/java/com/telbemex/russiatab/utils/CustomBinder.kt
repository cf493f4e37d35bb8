/*
 * Binding adapters that layout XML can call by attribute name, for formatting dates and durations
 * into text views and setting images on image views. Each is a static function in the companion
 * object, so data binding can invoke it without an instance. The two date adapters share one
 * pattern and differ only in the string resource they fill, and each adapter is independent, with
 * no shared state.
 */
package com.telbemex.russiatab.utils

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.telbemex.russiatab.R
import java.io.File
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale

/**
 *
 * Custom BindingAdapter Class.
 *
 */

@SuppressWarnings("NewApi")
class CustomBinder {
    companion object {
        /**
         * Uses a 12-hour clock with an AM/PM marker between the date and the time, and the marker
         * is localised by the Korean locale passed below.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd a hh:mm:ss"

        @JvmStatic
        @BindingAdapter("lectureDate")
        fun setLectureDate(textView: TextView, date: Date?) {
            // A null date leaves the view's current text untouched rather than clearing it.
            date?.let {
                val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.KOREAN)
                val dateString = dateFormat.format(date)
                textView.text = textView.context.getString(R.string.lecture_date_format, dateString)
            }
        }

        @JvmStatic
        @BindingAdapter("favoriteDate")
        fun setFavoriteDate(textView: TextView, date: Date?) {
            date?.let {
                val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.KOREAN)
                val dateString = dateFormat.format(date)
                textView.text = textView.context.getString(R.string.favorite_date_format, dateString)
            }
        }

        @JvmStatic
        @BindingAdapter("milliseconds")
        fun setTime(textView: TextView, milliseconds: Long) {
            // Zero hides the view, so the else branch must set VISIBLE again in case a reused view
            // was hidden by an earlier zero binding.
            if (milliseconds == 0L) {
                textView.visibility = View.GONE
            } else {
                // Hours are taken modulo 24; for example, 3,723,000 ms gives hours 1, minutes 2
                // and seconds 3, which selects the hour-bearing format.
                val seconds = ((milliseconds / 1000) % 60).toInt()
                val minutes = ((milliseconds / (1000 * 60)) % 60).toInt()
                val hours = ((milliseconds / (1000 * 60 * 60)) % 24).toInt()
                textView.text = if (hours > 0) {
                    textView.context.getString(R.string.lecture_total_time_format_2, hours, minutes, seconds)
                } else {
                    textView.context.getString(R.string.lecture_total_time_format_1, minutes, seconds)
                }
                textView.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        @BindingAdapter("isOpen")
        fun setLeftIcon(imageView: ImageView, isOpenMenu: Boolean) {
            if (isOpenMenu) {
                imageView.setImageResource(R.drawable.ico_back)
            } else {
                imageView.setImageResource(R.drawable.ico_menu)
            }
        }

        @JvmStatic
        @BindingAdapter("thumbnail")
        fun setThumbnailImage(imageView: ImageView, filePath: String) {
            // The string is treated as a local file path and wrapped as a file Uri before Glide
            // loads it asynchronously into the view.
            Glide.with(imageView.context)
                    .load(Uri.fromFile(File(filePath)))
                    .into(imageView)
        }
    }
}
