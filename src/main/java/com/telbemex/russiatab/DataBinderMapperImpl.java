/*
 * Translates between the app's layout resources and their binding classes. getDataBinder turns an
 * R.layout id into a local id from 1 to 13, checks the inflated root view's tag and constructs the
 * matching BindingImpl; getLayoutId goes the other way, from a root tag to its R.layout id;
 * convertBrIdToString names a BR property id. The androidx.databinding DataBinderMapperImpl adds
 * this mapper to its merged set. One table is filled when the class loads, the other two in nested
 * classes on first use.
 */
package com.telbemex.russiatab;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telbemex.russiatab.databinding.*;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

/**
 * Maps each of the app's binding layouts, by its root tag, to its *BindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an id it lacks, and 0 must mean
   * the layout is not this app's.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  private static final int LAYOUT_FRAGMENTFAVORITELECTURES = 2;
  private static final int LAYOUT_FRAGMENTHOME = 3;
  private static final int LAYOUT_FRAGMENTLECTURES = 4;
  private static final int LAYOUT_FRAGMENTRECENTLECTURES = 5;
  private static final int LAYOUT_FRAGMENTSDCARD = 6;
  private static final int LAYOUT_FRAGMENTSETTING = 7;
  private static final int LAYOUT_ITEMCOURSE = 8;
  private static final int LAYOUT_ITEMFAVORITELECTURE = 9;
  private static final int LAYOUT_ITEMLECTURE = 10;
  private static final int LAYOUT_ITEMRECENTLECTURE = 11;
  private static final int LAYOUT_ITEMSDCARD = 12;
  private static final int LAYOUT_POPUPSORT = 13;

  /**
   * Keyed by R.layout id and valued by the local ids above; it and InnerLayoutIdLookup must list
   * the same thirteen layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Filled once at class load, before any lookup can run.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telbemex.russiatab.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telbemex.russiatab.R.layout.fragment_favorite_lectures, LAYOUT_FRAGMENTFAVORITELECTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telbemex.russiatab.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telbemex.russiatab.R.layout.fragment_lectures, LAYOUT_FRAGMENTLECTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telbemex.russiatab.R.layout.fragment_recent_lectures, LAYOUT_FRAGMENTRECENTLECTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telbemex.russiatab.R.layout.fragment_sdcard, LAYOUT_FRAGMENTSDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telbemex.russiatab.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telbemex.russiatab.R.layout.item_course, LAYOUT_ITEMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telbemex.russiatab.R.layout.item_favorite_lecture, LAYOUT_ITEMFAVORITELECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telbemex.russiatab.R.layout.item_lecture, LAYOUT_ITEMLECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telbemex.russiatab.R.layout.item_recent_lecture, LAYOUT_ITEMRECENTLECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telbemex.russiatab.R.layout.item_sdcard, LAYOUT_ITEMSDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telbemex.russiatab.R.layout.popup_sort, LAYOUT_POPUPSORT);
  }

  /**
   * Turns an inflated view into its binding: R.layout id to local id, tag check, then the matching
   * BindingImpl constructor, given the component and the root view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, skips the switch and ends in null, which leaves the layout to
    // any other mapper MergedDataBinderMapper holds.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag tells which layout was inflated; a view without one is rejected rather
      // than bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name with the suffix _0;
      // R.layout.item_lecture maps to 10, and a view tagged layout/item_lecture_0 gets an
      // ItemLectureBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // A tag naming another layout or suffix lands here, so a layout's tag and its case must
          // change together.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITELECTURES: {
          if ("layout/fragment_favorite_lectures_0".equals(tag)) {
            return new FragmentFavoriteLecturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_lectures is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLECTURES: {
          if ("layout/fragment_lectures_0".equals(tag)) {
            return new FragmentLecturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lectures is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENTLECTURES: {
          if ("layout/fragment_recent_lectures_0".equals(tag)) {
            return new FragmentRecentLecturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent_lectures is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSDCARD: {
          if ("layout/fragment_sdcard_0".equals(tag)) {
            return new FragmentSdcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sdcard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSE: {
          if ("layout/item_course_0".equals(tag)) {
            return new ItemCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITELECTURE: {
          if ("layout/item_favorite_lecture_0".equals(tag)) {
            return new ItemFavoriteLectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_lecture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLECTURE: {
          if ("layout/item_lecture_0".equals(tag)) {
            return new ItemLectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lecture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTLECTURE: {
          if ("layout/item_recent_lecture_0".equals(tag)) {
            return new ItemRecentLectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recent_lecture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSDCARD: {
          if ("layout/item_sdcard_0".equals(tag)) {
            return new ItemSdcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sdcard is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSORT: {
          if ("layout/popup_sort_0".equals(tag)) {
            return new PopupSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_sort is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known id either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null, just as a non-empty one does below.
    if(views == null || views.length == 0) {
      return null;
    }
    // No layout of this app has a <merge> root, so there is nothing to bind from several views.
    return null;
  }

  /**
   * The first call here loads InnerLayoutIdLookup and builds its table.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0, the same value as a tag that names no layout.
    if (tag == null) {
      return 0;
    }
    // The boxed result is checked before unboxing, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * InnerBrLookup is a nested class, so its table is filled only on the first call here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id with no entry: 11 gives homeViewModel, while 10 and 12
    // give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 11 matches the entries, ids 0 to 9 and 11.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // _all at 0 is the name data binding uses for a change to every property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "isOpenMenu");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "appVersion");
      sKeys.put(4, "sdcardViewModel");
      sKeys.put(5, "callback");
      sKeys.put(6, "sdcardInfo");
      sKeys.put(7, "course");
      sKeys.put(8, "lecture");
      sKeys.put(9, "lecturesViewModel");
      sKeys.put(11, "homeViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, from root tag to R.layout id; its keys must equal
     * the tags getDataBinder compares, or the two methods disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_main_0", com.telbemex.russiatab.R.layout.activity_main);
      sKeys.put("layout/fragment_favorite_lectures_0", com.telbemex.russiatab.R.layout.fragment_favorite_lectures);
      sKeys.put("layout/fragment_home_0", com.telbemex.russiatab.R.layout.fragment_home);
      sKeys.put("layout/fragment_lectures_0", com.telbemex.russiatab.R.layout.fragment_lectures);
      sKeys.put("layout/fragment_recent_lectures_0", com.telbemex.russiatab.R.layout.fragment_recent_lectures);
      sKeys.put("layout/fragment_sdcard_0", com.telbemex.russiatab.R.layout.fragment_sdcard);
      sKeys.put("layout/fragment_setting_0", com.telbemex.russiatab.R.layout.fragment_setting);
      sKeys.put("layout/item_course_0", com.telbemex.russiatab.R.layout.item_course);
      sKeys.put("layout/item_favorite_lecture_0", com.telbemex.russiatab.R.layout.item_favorite_lecture);
      sKeys.put("layout/item_lecture_0", com.telbemex.russiatab.R.layout.item_lecture);
      sKeys.put("layout/item_recent_lecture_0", com.telbemex.russiatab.R.layout.item_recent_lecture);
      sKeys.put("layout/item_sdcard_0", com.telbemex.russiatab.R.layout.item_sdcard);
      sKeys.put("layout/popup_sort_0", com.telbemex.russiatab.R.layout.popup_sort);
    }
  }
}
