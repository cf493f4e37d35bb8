/*
 * Declares the typed binding for the lectures layout. It holds six view references fixed at
 * construction, among them two RecyclerViews, an info TextView and a back ImageView. It also keeps
 * three bindable values (a LecturesViewModel, an SdcardInfo and a click listener) in protected
 * fields. The setters are abstract, so a concrete subclass decides how a new value reaches the
 * views, while the getters return the last stored value. The static inflate and bind helpers
 * create instances through DataBindingUtil against R.layout.fragment_lectures.
 */
package com.telbemex.russiatab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telbemex.russiatab.R;
import com.telbemex.russiatab.data.SdcardInfo;
import com.telbemex.russiatab.viewmodel.LecturesViewModel;

public abstract class FragmentLecturesBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final RecyclerView rvCourses;

    @NonNull
    public final RecyclerView rvLectures;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final View viewLine;

    @Bindable
    protected LecturesViewModel mLecturesViewModel;

    /**
     * Holds the source of the course and lecture counts; it stays null until setSdcardInfo is
     * called.
     */
    @Bindable
    protected SdcardInfo mSdcardInfo;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * View arguments come from the inflated hierarchy in this order; localFieldCount is how many
     * observable slots the base class reserves for change listeners.
     */
    protected FragmentLecturesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      ImageView ivBack, LinearLayout llInfo, RecyclerView rvCourses, RecyclerView rvLectures,
                                      TextView tvInfo, View viewLine) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.llInfo = llInfo;
        this.rvCourses = rvCourses;
        this.rvLectures = rvLectures;
        this.tvInfo = tvInfo;
        this.viewLine = viewLine;
    }

    public abstract void setLecturesViewModel(@Nullable LecturesViewModel lecturesViewModel);

    @Nullable
    public LecturesViewModel getLecturesViewModel() {
        return mLecturesViewModel;
    }

    public abstract void setSdcardInfo(@Nullable SdcardInfo sdcardInfo);

    @Nullable
    public SdcardInfo getSdcardInfo() {
        return mSdcardInfo;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Inflates detached, using the default component; the caller must attach the returned root
     * view itself.
     */
    @NonNull
    public static FragmentLecturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLecturesBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLecturesBinding>inflate(inflater, R.layout.fragment_lectures, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentLecturesBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * All inflate overloads end here or in the two-argument form; with attachToRoot false, root
     * only supplies layout parameters.
     */
    @NonNull
    public static FragmentLecturesBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLecturesBinding>inflate(inflater, R.layout.fragment_lectures, root, attachToRoot, bindingComponent);
    }

    public static FragmentLecturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from fragment_lectures; the cast depends on that.
     */
    public static FragmentLecturesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLecturesBinding)bind(bindingComponent, view, R.layout.fragment_lectures);
    }
}
