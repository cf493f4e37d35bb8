/*
 * Base binding for an SD card list item. It holds an ImageView and two TextViews plus an
 * OnClickListener and an SdcardInfo variable. The concrete subclass implements setClickListener
 * and setSdcardInfo to push values into the views. The static inflate and bind overloads all
 * resolve to the item_sdcard layout, and those without a component use the default component.
 */
package com.telbemex.russiatab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSdcardBinding extends ViewDataBinding {

    // views
    @NonNull public final android.widget.ImageView ivSdcard;
    @NonNull public final android.widget.TextView tvLectureCnt;
    @NonNull public final android.widget.TextView tvSdcard;
    // variables
    @Bindable protected android.view.View.OnClickListener mClickListener;
    /**
     * These are written by the subclass setters. A direct write skips the rebind request, so the
     * views keep their old state.
     */
    @Bindable protected com.telbemex.russiatab.data.SdcardInfo mSdcardInfo;

    /**
     * The views come from the subclass's bindings array. The ImageView and the title TextView are
     * located by id there, not by tag.
     */
    protected ItemSdcardBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivSdcard
        , android.widget.TextView tvLectureCnt
        , android.widget.TextView tvSdcard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSdcard = ivSdcard;
        this.tvLectureCnt = tvLectureCnt;
        this.tvSdcard = tvSdcard;
    }
    /**
     * The subclass applies this listener to the root layout during binding, not to either child
     * view.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setSdcardInfo(@Nullable com.telbemex.russiatab.data.SdcardInfo sdcardInfo);
    @Nullable
    public com.telbemex.russiatab.data.SdcardInfo getSdcardInfo() {
        return mSdcardInfo;
    }
    @NonNull
    public static ItemSdcardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This delegates to DataBindingUtil, which inflates item_sdcard and returns its binding.
     * attachToRoot decides whether the view is added to root.
     */
    @NonNull
    public static ItemSdcardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return androidx.databinding.DataBindingUtil.<ItemSdcardBinding>inflate(inflater, com.telbemex.russiatab.R.layout.item_sdcard, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSdcardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSdcardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // The view is inflated detached and without a parent, so the caller must add it to a
        // container.
        return androidx.databinding.DataBindingUtil.<ItemSdcardBinding>inflate(inflater, com.telbemex.russiatab.R.layout.item_sdcard, null, false, component);
    }
    public static ItemSdcardBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id lets ViewDataBinding confirm that the view was inflated from item_sdcard
     * before binding it.
     */
    public static ItemSdcardBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent component) {
        return (ItemSdcardBinding)bind(component, view, com.telbemex.russiatab.R.layout.item_sdcard);
    }
}
