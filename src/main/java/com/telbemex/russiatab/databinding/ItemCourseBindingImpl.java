/*
 * Fills a course row from a Course and routes clicks on the row to a CourseClickCallback. The
 * setters record what changed as dirty bits, 0x1 for the callback and 0x2 for the course, then
 * request a rebind. executeBindings takes the bits under the lock and installs the row's click
 * listener only on a full refresh, 0x4. It rewrites the thumbnail, the name and the two formatted
 * counts whenever the course bit or the refresh bit is set. The constructor creates one click
 * listener with source id 1, which calls _internalCallbackOnClick. That method reads the current
 * callback and course at click time, so a callback change needs no view update.
 */
package com.telbemex.russiatab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telbemex.russiatab.R;

public class ItemCourseBindingImpl extends ItemCourseBinding implements com.telbemex.russiatab.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback7;

    public ItemCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 5 views: the root row at 0, the thumbnail image at 1, and the three TextViews at 2
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands bindings 2, 3 and 4 to the base class as name, progress and lecture count, in that
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCourseName.setTag(null);
        this.tvCourseProgress.setTag(null);
        this.tvLectureCnt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.telbemex.russiatab.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It matches both the 0x4 listener check and the 0x6
                // view checks, so everything is rewritten.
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
        // Id 5 is the callback and id 7 is the course, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (5 == variableId) {
            setCallback((com.telbemex.russiatab.ui.callback.CourseClickCallback) variable);
        }
        else if (7 == variableId) {
            setCourse((com.telbemex.russiatab.data.Course) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.telbemex.russiatab.ui.callback.CourseClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setCourse(@Nullable com.telbemex.russiatab.data.Course Course) {
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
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
        com.telbemex.russiatab.ui.callback.CourseClickCallback callback = mCallback;
        com.telbemex.russiatab.data.Course course = mCourse;

        java.lang.String tvCourseProgressAndroidStringLectureProgressFormatCourseCourseProgress = null;
        java.lang.String courseName = null;
        java.lang.String courseCourseThumbnail = null;
        int courseCourseProgress = 0;
        java.lang.String tvLectureCntAndroidStringLectureCntFormatCourseLectureCnt = null;
        int courseLectureCnt = 0;

        // Mask 0x6 is the course bit or the refresh bit. A callback-only change, 0x1, skips
        // reading the course and every view write.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null course, the name and thumbnail stay null and both counts stay 0.
            if (course != null) {
                // read course.courseName
                courseName = course.getCourseName();
                // read course.courseThumbnail
                courseCourseThumbnail = course.getCourseThumbnail();
                // read course.courseProgress
                courseCourseProgress = course.getCourseProgress();
                // read course.lectureCnt
                courseLectureCnt = course.getLectureCnt();
            }

                // Both strings are formatted even when the course is null, so the views show the
                // format strings filled with 0. For example, a course with progress 3 fills
                // lecture_progress_format with 3.
                tvCourseProgressAndroidStringLectureProgressFormatCourseCourseProgress = tvCourseProgress.getResources().getString(R.string.lecture_progress_format, courseCourseProgress);
                tvLectureCntAndroidStringLectureCntFormatCourseLectureCnt = tvLectureCnt.getResources().getString(R.string.lecture_cnt_format, courseLectureCnt);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on a full refresh, since the listener object never changes after
            // construction.
            this.mboundView0.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The thumbnail string, which may be null, is passed unchanged to the image-loading
            // helper.
            com.telbemex.russiatab.utils.CustomBinder.setThumbnailImage(this.mboundView1, courseCourseThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseName, courseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseProgress, tvCourseProgressAndroidStringLectureProgressFormatCourseCourseProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLectureCnt, tvLectureCntAndroidStringLectureCntFormatCourseLectureCnt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.telbemex.russiatab.ui.callback.CourseClickCallback callback = mCallback;
        // course
        com.telbemex.russiatab.data.Course course = mCourse;



        // There is only one click source, so sourceId is not checked. The callback is read into a
        // local at click time, and a null callback makes the click do nothing.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            // The course is passed as stored and may be null if none was set.
            callback.onClick(course);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): course
        flag 2 (0x4L): null
    flag mapping end*/
}
