/*
 * Binds one lecture list row, made of a root LinearLayout, a thumbnail ImageView, name, progress
 * and time TextViews and a favorite CheckBox, to a Lecture and a LectureClickCallback. Each setter
 * stores its value, marks a dirty bit and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and pushes Lecture fields into the views. Clicks on the root
 * and on the checkbox reach _internalCallbackOnClick through two OnClickListener objects tagged
 * with source ids 1 and 2. That method reads the current callback and lecture at click time.
 */
package com.telbemex.russiatab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telbemex.russiatab.R;

public class ItemLectureBindingImpl extends ItemLectureBinding implements com.telbemex.russiatab.generated.callback.OnClickListener.Listener {

    /**
     * Both statics stay null because the layout has no included layouts and no views found by id,
     * so mapBindings locates all six views by their binding tags.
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
    private final android.view.View.OnClickListener mCallback2;
    /**
     * One listener is attached to the checkbox and one to the root row, and each carries the
     * source id it reports back. Neither is rebuilt after construction.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemLectureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: 0 is the root LinearLayout, 1 the ImageView, 2 to 4 the name,
        // progress and time TextViews, and 5 the CheckBox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLectureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable fields are tracked and onFieldChange is never
        // meaningful here.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view,
        // which leaves the tag free for other code.
        this.cbFavorite.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvLectureName.setTag(null);
        this.tvLectureProgress.setTag(null);
        this.tvLectureTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.telbemex.russiatab.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.telbemex.russiatab.generated.callback.OnClickListener(this, 1);
        // This runs last, after every view field and listener is assigned, so the first binding
        // pass never sees a null view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is used here instead of OR. The field initializer set all bits,
                // so after construction the flags are exactly 0x4, the full-refresh bit.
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
            // The bit is set under the lock before the rebind is requested, so a concurrent
            // executeBindings either sees it or leaves it set for the next pass.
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
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telbemex.russiatab.ui.callback.LectureClickCallback callback = mCallback;
        com.telbemex.russiatab.data.Lecture lecture = mLecture;
        boolean lectureIsFavorite = false;
        java.lang.String lectureLectureThumbnail = null;
        long lectureLectureTotalTime = 0;
        java.lang.String lectureLectureName = null;
        int lectureLectureProgress = 0;
        java.lang.String tvLectureProgressAndroidStringLectureProgressFormatLectureLectureProgress = null;

        // 0x6 combines the lecture bit 0x2 and the full-refresh bit 0x4. After only setCallback
        // the flags are 0x1, and 0x1 & 0x6 is 0, so no view is touched.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null lecture the defaults stay in place: unchecked, null thumbnail and
                // name, time 0, and progress 0, which is still formatted into the progress text.
                if (lecture != null) {
                    // read lecture.isFavorite()
                    lectureIsFavorite = lecture.isFavorite();
                    // read lecture.lectureProgress
                    lectureLectureProgress = lecture.getLectureProgress();
                    // read lecture.lectureThumbnail
                    lectureLectureThumbnail = lecture.getLectureThumbnail();
                    // read lecture.lectureTotalTime
                    lectureLectureTotalTime = lecture.getLectureTotalTime();
                    // read lecture.lectureName
                    lectureLectureName = lecture.getLectureName();
                }


                // read @string/lecture_progress_format
                tvLectureProgressAndroidStringLectureProgressFormatLectureLectureProgress = tvLectureProgress.getResources().getString(R.string.lecture_progress_format, lectureLectureProgress);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbFavorite, lectureIsFavorite);
            com.telbemex.russiatab.utils.CustomBinder.setThumbnailImage(this.mboundView1, lectureLectureThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLectureName, lectureLectureName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLectureProgress, tvLectureProgressAndroidStringLectureProgressFormatLectureLectureProgress);
            com.telbemex.russiatab.utils.CustomBinder.setTime(this.tvLectureTime, lectureLectureTotalTime);
        }
        // Listeners are attached only on a full refresh. Because they read mCallback at click
        // time, a later setCallback needs no view update.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cbFavorite.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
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

                // A null callback turns the click into a no-op. The lecture is passed as read at
                // click time and may be null.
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
        // There are no observable fields, so a field change never asks for a rebind.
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
