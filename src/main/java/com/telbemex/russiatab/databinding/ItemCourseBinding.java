/*
 * Abstract binding for a course list item layout. It exposes TextViews for the course name,
 * progress and lecture count, and it holds the bindable course and click callback that the
 * concrete class pushes into those views. The inflate overloads build the item_course layout
 * through DataBindingUtil, either into a given parent with an attach flag or with no parent at
 * all. The bind overloads wrap a view that has already been inflated. The overloads that take no
 * DataBindingComponent fall back to the default component. The setters are abstract, so the
 * concrete class can mark its own dirty bits and schedule a rebind.
 */
package com.telbemex.russiatab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telbemex.russiatab.data.Course;
import com.telbemex.russiatab.ui.callback.CourseClickCallback;

public abstract class ItemCourseBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCourseName;
    @NonNull
    public final TextView tvCourseProgress;
    @NonNull
    public final TextView tvLectureCnt;
    @Bindable
    protected Course mCourse;
    @Bindable
    protected CourseClickCallback mCallback;

    protected ItemCourseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView tvCourseName, TextView tvCourseProgress, TextView tvLectureCnt) {
        // The local field count is how many observable fields the concrete class tracks; the three
        // views are stored before any binding pass runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCourseName = tvCourseName;
        this.tvCourseProgress = tvCourseProgress;
        this.tvLectureCnt = tvLectureCnt;
    }
    /**
     * Implementations store the course and request a rebind; getCourse returns the last value set,
     * which stays null until a course is set.
     */
    public abstract void setCourse(@Nullable Course course);
    @Nullable
    public Course getCourse() {
        return mCourse;
    }

    /**
     * Implementations store the callback used when the row is clicked; getCallback returns null
     * until one is set.
     */
    public abstract void setCallback(@Nullable CourseClickCallback callback);
    @Nullable
    public CourseClickCallback getCallback() {
        return mCallback;
    }

    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.telbemex.russiatab.databinding.ItemCourseBinding>inflate(inflater, com.telbemex.russiatab.R.layout.item_course, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add the returned root view to
        // a container itself.
        return DataBindingUtil.<com.telbemex.russiatab.databinding.ItemCourseBinding>inflate(inflater, com.telbemex.russiatab.R.layout.item_course, null, false, bindingComponent);
    }
    public static ItemCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for an existing view by the item_course layout id, so the view must
        // have been inflated from that layout for the cast to hold.
        return (ItemCourseBinding)bind(bindingComponent, view, com.telbemex.russiatab.R.layout.item_course);
    }
}
