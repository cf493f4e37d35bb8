/*
 * Abstract binding for a favourite-lecture list item. It exposes the favourite CheckBox and
 * TextViews for the lecture's date and name, and it holds the bindable lecture and
 * LectureClickCallback that the concrete class writes into them. The inflate overloads build the
 * item_favorite_lecture layout through DataBindingUtil, either into a given parent with an attach
 * flag or without a parent. The bind overloads wrap a view that was already inflated from that
 * layout. The overloads that take no DataBindingComponent use the default component. The setters
 * are abstract, so the concrete class can mark its own dirty bits and request a rebind.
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

public abstract class ItemFavoriteLectureBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbFavorite;
    @NonNull
    public final TextView tvLectureDate;
    @NonNull
    public final TextView tvLectureName;
    @Bindable
    protected Lecture mLecture;
    @Bindable
    protected LectureClickCallback mCallback;

    protected ItemFavoriteLectureBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        CheckBox cbFavorite, TextView tvLectureDate, TextView tvLectureName) {
        // The three views are stored once and never change; the local field count is passed
        // through for the concrete class.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbFavorite = cbFavorite;
        this.tvLectureDate = tvLectureDate;
        this.tvLectureName = tvLectureName;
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
     * Implementations store the callback for row and checkbox clicks; getCallback returns null
     * until one is set.
     */
    public abstract void setCallback(@Nullable LectureClickCallback callback);
    @Nullable
    public LectureClickCallback getCallback() {
        return mCallback;
    }

    @NonNull
    public static ItemFavoriteLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFavoriteLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.telbemex.russiatab.databinding.ItemFavoriteLectureBinding>inflate(inflater, com.telbemex.russiatab.R.layout.item_favorite_lecture, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFavoriteLectureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFavoriteLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the caller places the returned root view
        // itself.
        return DataBindingUtil.<com.telbemex.russiatab.databinding.ItemFavoriteLectureBinding>inflate(inflater, com.telbemex.russiatab.R.layout.item_favorite_lecture, null, false, bindingComponent);
    }
    public static ItemFavoriteLectureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFavoriteLectureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from item_favorite_lecture.
        return (ItemFavoriteLectureBinding)bind(bindingComponent, view, com.telbemex.russiatab.R.layout.item_favorite_lecture);
    }
}
