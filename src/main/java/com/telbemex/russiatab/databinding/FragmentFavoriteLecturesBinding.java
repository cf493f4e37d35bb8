/*
 * Declares the typed binding for the favourite lectures layout. Three view references are fixed at
 * construction, and two bindable values (a LecturesViewModel and a click listener) are stored in
 * protected fields. The static inflate and bind helpers create instances through DataBindingUtil.
 * Setters are abstract, so a concrete subclass decides how a new value schedules the view update,
 * while the getters only return what the last setter stored.
 */
package com.telbemex.russiatab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telbemex.russiatab.R;
import com.telbemex.russiatab.viewmodel.LecturesViewModel;

public abstract class FragmentFavoriteLecturesBinding extends ViewDataBinding {

    @NonNull
    public final Button btnGoLectures;

    @NonNull
    public final LinearLayout llEmptyLectures;

    @NonNull
    public final RecyclerView rvLectures;

    /**
     * Written only by the subclass setters; it stays null until a view model is set, and the
     * getter returns null until then.
     */
    @Bindable
    protected LecturesViewModel mLecturesViewModel;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * The view arguments arrive already located in the inflated hierarchy; localFieldCount is the
     * number of observable slots the base class reserves for change listeners.
     */
    protected FragmentFavoriteLecturesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                              Button btnGoLectures, LinearLayout llEmptyLectures, RecyclerView rvLectures) {
        super(bindingComponent, root, localFieldCount);
        this.btnGoLectures = btnGoLectures;
        this.llEmptyLectures = llEmptyLectures;
        this.rvLectures = rvLectures;
    }

    public abstract void setLecturesViewModel(@Nullable LecturesViewModel lecturesViewModel);

    @Nullable
    public LecturesViewModel getLecturesViewModel() {
        return mLecturesViewModel;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Inflates without a parent and without attaching, using the default DataBindingComponent, so
     * the caller must add the root view itself.
     */
    @NonNull
    public static FragmentFavoriteLecturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFavoriteLecturesBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentFavoriteLecturesBinding>inflate(inflater, R.layout.fragment_favorite_lectures, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentFavoriteLecturesBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate overload ends here or in the two-argument form; with attachToRoot false, root
     * only supplies layout parameters, as with LayoutInflater.
     */
    @NonNull
    public static FragmentFavoriteLecturesBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentFavoriteLecturesBinding>inflate(inflater, R.layout.fragment_favorite_lectures, root, attachToRoot, bindingComponent);
    }

    public static FragmentFavoriteLecturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that was already inflated from fragment_favorite_lectures; the cast relies on
     * the view coming from that layout.
     */
    public static FragmentFavoriteLecturesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFavoriteLecturesBinding)bind(bindingComponent, view, R.layout.fragment_favorite_lectures);
    }
}
