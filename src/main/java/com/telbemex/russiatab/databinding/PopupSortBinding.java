/*
 * Binding for the popup_sort layout. It holds a single sorting TextView and has no bindable
 * variables. The static inflate and bind overloads funnel into DataBindingUtil or ViewDataBinding
 * with the popup_sort layout id, and those without a component pass the default component.
 */
package com.telbemex.russiatab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PopupSortBinding extends ViewDataBinding {

    // views
    @NonNull public final android.widget.TextView tvSorting;

    /**
     * The subclass supplies the TextView, and the field is final once assigned.
     */
    protected PopupSortBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvSorting
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSorting = tvSorting;
    }
    @NonNull
    public static PopupSortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This inflates popup_sort through DataBindingUtil, and attachToRoot controls whether the view
     * joins root.
     */
    @NonNull
    public static PopupSortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return androidx.databinding.DataBindingUtil.<PopupSortBinding>inflate(inflater, com.telbemex.russiatab.R.layout.popup_sort, root, attachToRoot, component);
    }
    @NonNull
    public static PopupSortBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupSortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // The popup view is created detached and without a parent.
        return androidx.databinding.DataBindingUtil.<PopupSortBinding>inflate(inflater, com.telbemex.russiatab.R.layout.popup_sort, null, false, component);
    }
    public static PopupSortBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must have been inflated from popup_sort, because the layout id is used to pick the
     * binding.
     */
    public static PopupSortBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent component) {
        return (PopupSortBinding)bind(component, view, com.telbemex.russiatab.R.layout.popup_sort);
    }
}
