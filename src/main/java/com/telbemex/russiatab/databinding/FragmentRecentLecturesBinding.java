/*
 * Gives typed access to the R.layout.fragment_recent_lectures layout. It holds three child views
 * as final fields and two bindable variables, a LecturesViewModel and a click listener, whose
 * setters a subclass implements. Every static inflate overload ends in DataBindingUtil.inflate
 * with that layout id, using the default DataBindingComponent when none is given. The bind
 * overloads instead wrap a view that is already inflated. Each getter returns what its setter last
 * stored, or null before any call.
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

public abstract class FragmentRecentLecturesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoLectures;

  @NonNull
  public final LinearLayout llEmptyLectures;

  @NonNull
  public final RecyclerView rvLectures;

  /**
   * Holds the view model whose isEmptyLecture field the subclass reads on each rebind; null until
   * setLecturesViewModel is called.
   */
  @Bindable
  protected LecturesViewModel mLecturesViewModel;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Stores the views the subclass found in the inflated layout; _localFieldCount tells
   * ViewDataBinding how many observable objects this binding may watch.
   */
  protected FragmentRecentLecturesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnGoLectures, LinearLayout llEmptyLectures,
      RecyclerView rvLectures) {
    super(_bindingComponent, _root, _localFieldCount);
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

  @NonNull
  public static FragmentRecentLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; otherwise root only supplies layout
    // parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecentLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentRecentLecturesBinding>inflate(inflater, R.layout.fragment_recent_lectures, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecentLecturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecentLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return DataBindingUtil.<FragmentRecentLecturesBinding>inflate(inflater, R.layout.fragment_recent_lectures, null, false, component);
  }

  public static FragmentRecentLecturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRecentLecturesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view that is already inflated; the cast holds only if that view came from
    // fragment_recent_lectures.
    return (FragmentRecentLecturesBinding)bind(component, view, R.layout.fragment_recent_lectures);
  }
}
