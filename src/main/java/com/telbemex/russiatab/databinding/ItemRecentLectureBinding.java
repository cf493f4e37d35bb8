/*
 * Base type for the recent-lecture row binding. It holds the favorite CheckBox and the date and
 * name TextViews, and it stores the LectureClickCallback and Lecture variables that a concrete
 * subclass binds. Its static inflate and bind helpers create or attach the binding for the
 * item_recent_lecture layout.
 */
package com.telbemex.russiatab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRecentLectureBinding extends ViewDataBinding {

    // views
    @NonNull public final android.widget.CheckBox cbFavorite;
    @NonNull public final android.widget.TextView tvLectureDate;
    @NonNull public final android.widget.TextView tvLectureName;
    // variables
    @Bindable protected com.telbemex.russiatab.ui.callback.LectureClickCallback mCallback;
    /**
     * These fields are protected and are written by the subclass setters. Assigning them directly
     * skips the dirty bits, so the views would not refresh.
     */
    @Bindable protected com.telbemex.russiatab.data.Lecture mLecture;

    /**
     * The subclass passes the views it takes out of the mapped bindings array. The view fields are
     * final, so they are fixed for the life of the binding.
     */
    protected ItemRecentLectureBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox cbFavorite
        , android.widget.TextView tvLectureDate
        , android.widget.TextView tvLectureName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbFavorite = cbFavorite;
        this.tvLectureDate = tvLectureDate;
        this.tvLectureName = tvLectureName;
    }
    /**
     * The concrete subclass implements both setters. It stores the value, marks a dirty bit and
     * requests a rebind.
     */
    public abstract void setCallback(@Nullable com.telbemex.russiatab.ui.callback.LectureClickCallback callback);
    @Nullable
    public com.telbemex.russiatab.ui.callback.LectureClickCallback getCallback() {
        return mCallback;
    }
    public abstract void setLecture(@Nullable com.telbemex.russiatab.data.Lecture lecture);
    @Nullable
    public com.telbemex.russiatab.data.Lecture getLecture() {
        return mLecture;
    }
    /**
     * Overloads without a component fall back to DataBindingUtil's default component.
     */
    @NonNull
    public static ItemRecentLectureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecentLectureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return androidx.databinding.DataBindingUtil.<ItemRecentLectureBinding>inflate(inflater, com.telbemex.russiatab.R.layout.item_recent_lecture, root, attachToRoot, component);
    }
    @NonNull
    public static ItemRecentLectureBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecentLectureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // The row is inflated with no parent and no attach, so layout params from a parent are not
        // applied. A caller such as a list adapter adds it later.
        return androidx.databinding.DataBindingUtil.<ItemRecentLectureBinding>inflate(inflater, com.telbemex.russiatab.R.layout.item_recent_lecture, null, false, component);
    }
    /**
     * Use this for a view already inflated from item_recent_lecture. The layout id is passed so
     * ViewDataBinding can match the view to this layout.
     */
    public static ItemRecentLectureBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecentLectureBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent component) {
        return (ItemRecentLectureBinding)bind(component, view, com.telbemex.russiatab.R.layout.item_recent_lecture);
    }
}
