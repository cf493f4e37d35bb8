/*
 * Fills a favourite-lecture row from a Lecture and sends clicks to a LectureClickCallback. The
 * setters set dirty bits, 0x1 for the callback and 0x2 for the lecture, then request a rebind.
 * executeBindings takes and clears the bits under the lock and installs both click listeners only
 * on a full refresh, 0x4. It writes the checked state, thumbnail, favourite date and name whenever
 * the lecture bit or the refresh bit is set. The checkbox listener has source id 2 and the row
 * listener has id 1. _internalCallbackOnClick switches on that id and reads the current callback
 * and lecture when the click happens.
 */
package com.telbemex.russiatab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFavoriteLectureBindingImpl extends ItemFavoriteLectureBinding implements com.telbemex.russiatab.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemFavoriteLectureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 5 views: the root row at 0, the image at 1, the name at 2, the date at 3 and the
        // checkbox at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteLectureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the parameter order: checkbox is bindings[4], date is
        // bindings[3] and name is bindings[2].
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.cbFavorite.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvLectureDate.setTag(null);
        this.tvLectureName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.telbemex.russiatab.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.telbemex.russiatab.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the refresh bit 0x4 alone, which matches both the listener check and the
                // 0x6 view checks.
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
        // Id 5 is the callback and id 8 is the lecture, as passed to notifyPropertyChanged; any
        // other id returns false.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telbemex.russiatab.ui.callback.LectureClickCallback callback = mCallback;
        com.telbemex.russiatab.data.Lecture lecture = mLecture;
        // Holds the java.sql.Date that getFavoriteDate returns; it stays null when no lecture is
        // set.
        java.sql.Date lectureFavoriteDate = null;
        boolean lectureFavorite = false;
        java.lang.String lectureThumbnail = null;
        java.lang.String lectureName = null;

        // Mask 0x6 is the lecture bit or the refresh bit. A callback-only change, 0x1, reads and
        // writes nothing here.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null lecture, the checkbox is unchecked and the thumbnail, date and name
                // are passed as null.
                if (lecture != null) {
                    // read lecture.favoriteDate
                    lectureFavoriteDate = lecture.getFavoriteDate();
                    // read lecture.favorite
                    lectureFavorite = lecture.isFavorite();
                    // read lecture.lectureThumbnail
                    lectureThumbnail = lecture.getLectureThumbnail();
                    // read lecture.lectureName
                    lectureName = lecture.getLectureName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a full refresh, because both listener objects are fixed at
            // construction.
            this.cbFavorite.setOnClickListener(mCallback4);
            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The checked state comes from lecture.isFavorite() and is reapplied on every pass
            // where the lecture bit is set.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbFavorite, lectureFavorite);
            com.telbemex.russiatab.utils.CustomBinder.setThumbnailImage(this.mboundView1, lectureThumbnail);
            // The date, which may be null, is formatted into the TextView by the helper.
            com.telbemex.russiatab.utils.CustomBinder.setFavoriteDate(this.tvLectureDate, lectureFavoriteDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLectureName, lectureName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Checkbox click: the clicked view is passed along with the lecture. Nothing happens
            // if no callback is set.
            case 2: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.telbemex.russiatab.ui.callback.LectureClickCallback callback = mCallback;
                // lecture
                com.telbemex.russiatab.data.Lecture lecture = mLecture;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onClickFavorite(callbackArg_0, lecture);
                }
                break;
            }
            // Row click: only the lecture is passed, possibly null. Any source id other than 1 or
            // 2 matches no case and is ignored.
            case 1: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.telbemex.russiatab.ui.callback.LectureClickCallback callback = mCallback;
                // lecture
                com.telbemex.russiatab.data.Lecture lecture = mLecture;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onClickLecture(lecture);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): lecture
        flag 2 (0x4L): null
    flag mapping end*/
}
