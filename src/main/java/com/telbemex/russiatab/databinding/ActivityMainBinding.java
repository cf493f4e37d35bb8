/*
 * Abstract data binding for the main screen. It keeps typed references to the container, the menu
 * icon, the menu panel and five menu rows, assigned once in the constructor, plus two bindable
 * variables whose setters ActivityMainBindingImpl supplies. Every inflate and bind overload ends
 * in a DataBindingUtil or ViewDataBinding call for R.layout.activity_main. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.telbemex.russiatab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telbemex.russiatab.R;

/**
 * Binding for R.layout.activity_main: the top bar's menu icon, the menu of screens and the
 * container the screens are shown in.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvMenuFavoriteLectures;

  @NonNull
  public final TextView tvMenuHome;

  @NonNull
  public final TextView tvMenuLectures;

  @NonNull
  public final TextView tvMenuRecentLectures;

  @NonNull
  public final TextView tvMenuSetting;

  /**
   * Nullable. The implementation unboxes null to false when binding, which closes the menu.
   */
  @Bindable
  protected Boolean mIsOpenMenu;

  /**
   * One listener is shared by the menu icon and all five menu rows; MainActivity tells them apart
   * by view id.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * ActivityMainBindingImpl passes 0.
   */
  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, ImageView ivMenu, LinearLayout llMenu,
      TextView tvMenuFavoriteLectures, TextView tvMenuHome, TextView tvMenuLectures,
      TextView tvMenuRecentLectures, TextView tvMenuSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivMenu = ivMenu;
    this.llMenu = llMenu;
    this.tvMenuFavoriteLectures = tvMenuFavoriteLectures;
    this.tvMenuHome = tvMenuHome;
    this.tvMenuLectures = tvMenuLectures;
    this.tvMenuRecentLectures = tvMenuRecentLectures;
    this.tvMenuSetting = tvMenuSetting;
  }

  /**
   * The implementation only marks the value dirty and requests a rebind. The views change when the
   * bindings next execute.
   */
  public abstract void setIsOpenMenu(@Nullable Boolean isOpenMenu);

  @Nullable
  public Boolean getIsOpenMenu() {
    return mIsOpenMenu;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true also adds the inflated layout to root; with false, root only supplies
    // layout parameters.
    return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the caller is responsible for adding the returned root view to a container.
    return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated; the cast only succeeds for a view from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
