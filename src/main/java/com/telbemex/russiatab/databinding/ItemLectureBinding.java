/*
 * Abstract binding for a lecture list item. It exposes a favourite CheckBox and TextViews for the
 * lecture's name, progress and time, and it holds the bindable lecture and LectureClickCallback
 * for a concrete class to write into the views. The inflate overloads build the item_lecture
 * layout through DataBindingUtil, either into a given parent with an attach flag or with no
 * parent. The bind overloads wrap a view already inflated from that layout. The overloads that
 * take no DataBindingComponent use the default component. The setters are abstract, so the
 * concrete class decides how a change is marked and when the views are rewritten.
 */
package com.telbemex.russiatab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telbemex.russiatab.data.Lecture;
import com.telbemex.russiatab.ui.callback.LectureClickCallback;

public abstract class ItemLectureBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbFavorite;
    @NonNull
    public final TextView tvLectureName;
    @NonNull
    public final TextView tvLectureProgress;
    @NonNull
    public final TextView tvLectureTime;
    @Bindable
    protected Lecture mLecture;
    @Bindable
    protected LectureClickCallback mCallback;

    protected ItemLectureBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        CheckBox cbFavorite, TextView tvLectureName, TextView tvLectureProgress, TextView tvLectureTime) {
        // The four views are assigned once here and stay fixed; the local field count is passed
        // through for the concrete class.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbFavorite = cbFavorite;
        this.tvLectureName = tvLectureName;
        this.tvLectureProgress = tvLectureProgress;
        this.tvLectureTime = tvLectureTime;
    }
    /**
     * Implementations store the lecture and schedule a rebind; getLecture returns the last value
     * set, which is null until then.
     */
    public abstract void setLecture(@Nullable Lecture lecture);
    @Nullable
    public Lecture getLecture() {
        return mLecture;
    }

    /**
     * Implementations store the click callback; getCallback returns null until one is set.
     */
    public abstract void setCallback(@Nullable LectureClickCallback callback);
    @Nullable
    public LectureClickCallback getCallback() {
        return mCallback;
    }

    @NonNull
    public static ItemLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.telbemex.russiatab.databinding.ItemLectureBinding>inflate(inflater, com.telbemex.russiatab.R.layout.item_lecture, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLectureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.telbemex.russiatab.databinding.ItemLectureBinding>inflate(inflater, com.telbemex.russiatab.R.layout.item_lecture, null, false, bindingComponent);
    }
    public static ItemLectureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLectureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when the view was inflated from item_lecture.
        return (ItemLectureBinding)bind(bindingComponent, view, com.telbemex.russiatab.R.layout.item_lecture);
    }
}
