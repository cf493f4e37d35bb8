/*
 * Gives typed access to the R.layout.fragment_sdcard layout. It holds seven child views as final
 * fields, plus a bindable SDCardViewModel and click listener whose setters a subclass implements.
 * The static inflate overloads hand the layout id to DataBindingUtil.inflate, using the default
 * DataBindingComponent when none is given. The bind overloads wrap a view that is already
 * inflated. Each getter returns what its setter last stored, or null before that.
 */
package com.telbemex.russiatab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telbemex.russiatab.R;
import com.telbemex.russiatab.viewmodel.SDCardViewModel;

public abstract class FragmentSdcardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSdcard;

  @NonNull
  public final ImageView ivSdcard;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvLectureCnt;

  @NonNull
  public final TextView tvSdPath;

  @NonNull
  public final TextView tvSdcard;

  @NonNull
  public final View viewLine;

  /**
   * Holds the view model whose four observable fields the subclass reads on each rebind; null
   * until setSdcardViewModel runs.
   */
  @Bindable
  protected SDCardViewModel mSdcardViewModel;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Each view field is assigned once here from what the subclass located; _localFieldCount is how
   * many observable objects ViewDataBinding may track.
   */
  protected FragmentSdcardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clSdcard, ImageView ivSdcard,
      ProgressBar loadingProgress, TextView tvLectureCnt, TextView tvSdPath, TextView tvSdcard,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSdcard = clSdcard;
    this.ivSdcard = ivSdcard;
    this.loadingProgress = loadingProgress;
    this.tvLectureCnt = tvLectureCnt;
    this.tvSdPath = tvSdPath;
    this.tvSdcard = tvSdcard;
    this.viewLine = viewLine;
  }

  public abstract void setSdcardViewModel(@Nullable SDCardViewModel sdcardViewModel);

  @Nullable
  public SDCardViewModel getSdcardViewModel() {
    return mSdcardViewModel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view;
    // root may also be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentSdcardBinding>inflate(inflater, R.layout.fragment_sdcard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment; the caller places getRoot() in a hierarchy
    // itself.
    return DataBindingUtil.<FragmentSdcardBinding>inflate(inflater, R.layout.fragment_sdcard, null, false, component);
  }

  public static FragmentSdcardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSdcardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only if view was inflated from fragment_sdcard.
    return (FragmentSdcardBinding)bind(component, view, R.layout.fragment_sdcard);
  }
}
