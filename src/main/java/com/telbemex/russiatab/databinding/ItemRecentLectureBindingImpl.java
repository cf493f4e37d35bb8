/*
 * Binds a recent-lecture row, made of a root LinearLayout, a thumbnail, name and date TextViews
 * and a favorite CheckBox, to a Lecture and a LectureClickCallback. The setters record dirty bits
 * and request a rebind. executeBindings copies and clears those bits, reads the lecture's date,
 * favorite state, thumbnail and name, and passes them to the views through binding adapters. Two
 * click listeners tagged 1 and 2 send row and checkbox clicks to _internalCallbackOnClick. That
 * method forwards them to whatever callback is set at that moment.
 */
package com.telbemex.russiatab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRecentLectureBindingImpl extends ItemRecentLectureBinding implements com.telbemex.russiatab.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id-only views exist, so all five views are found through binding
     * tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * The field names do not match the source ids: mCallback6 is built with id 2 for the checkbox
     * and mCallback5 with id 1 for the row.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemRecentLectureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are 0 for the root LinearLayout, 1 for the ImageView, 2 for the name, 3
        // for the date and 4 for the CheckBox. The order differs from ItemLectureBindingImpl.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRecentLectureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag drops the binding marker that mapBindings matched on.
        this.cbFavorite.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvLectureDate.setTag(null);
        this.tvLectureName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.telbemex.russiatab.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.telbemex.russiatab.generated.callback.OnClickListener(this, 1);
        // Called after all views and listeners are set, so the first pass can bind every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs. Starting from the all-ones initializer,
                // construction leaves only 0x4, which makes the next pass set texts and attach
                // listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 5 and 8 are accepted, matching the ids that setCallback and setLecture notify.
        // Any other id returns false.
        if (5 == variableId) {
            setCallback((com.telbemex.russiatab.ui.callback.LectureClickCallback) variable);
        }
        else if (8 == variableId) {
            setLecture((com.telbemex.russiatab.data.Lecture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.telbemex.russiatab.ui.callback.LectureClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // The bit is set inside the lock so that executeBindings' copy-and-clear cannot race
            // with it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setLecture(@Nullable com.telbemex.russiatab.data.Lecture Lecture) {
        this.mLecture = Lecture;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Anything set after this copy lands in the zeroed field and triggers its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telbemex.russiatab.ui.callback.LectureClickCallback callback = mCallback;
        // A java.sql.Date that goes unchanged to CustomBinder.setLectureDate. It stays null when
        // the lecture is null.
        java.sql.Date lectureLectureDate = null;
        com.telbemex.russiatab.data.Lecture lecture = mLecture;
        boolean lectureIsFavorite = false;
        java.lang.String lectureLectureThumbnail = null;
        java.lang.String lectureLectureName = null;

        // The views are refreshed when the lecture changed (0x2) or on full refresh (0x4). For
        // example, flags 0x3 after both setters still match through 0x2.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null lecture leaves date and name null, the thumbnail null and the checkbox
                // unchecked.
                if (lecture != null) {
                    // read lecture.lectureDate
                    lectureLectureDate = lecture.getLectureDate();
                    // read lecture.isFavorite()
                    lectureIsFavorite = lecture.isFavorite();
                    // read lecture.lectureThumbnail
                    lectureLectureThumbnail = lecture.getLectureThumbnail();
                    // read lecture.lectureName
                    lectureLectureName = lecture.getLectureName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbFavorite, lectureIsFavorite);
            com.telbemex.russiatab.utils.CustomBinder.setThumbnailImage(this.mboundView1, lectureLectureThumbnail);
            com.telbemex.russiatab.utils.CustomBinder.setLectureDate(this.tvLectureDate, lectureLectureDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLectureName, lectureLectureName);
        }
        // Only invalidateAll sets 0x4, so the listeners are installed once per full refresh and
        // never swapped by the setters.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cbFavorite.setOnClickListener(mCallback6);
            this.mboundView0.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // lecture
                com.telbemex.russiatab.data.Lecture lecture = mLecture;
                // callback
                com.telbemex.russiatab.ui.callback.LectureClickCallback callback = mCallback;

                // The callback and lecture are read when the click happens, so a null callback
                // silently drops the click.
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickFavorite(callbackArg_0, lecture);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // lecture
                com.telbemex.russiatab.data.Lecture lecture = mLecture;
                // callback
                com.telbemex.russiatab.ui.callback.LectureClickCallback callback = mCallback;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickLecture(lecture);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This returns false because no observable fields are registered with localFieldCount 0.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): lecture
        flag 2 (0x4L): null
    flag mapping end*/
}
