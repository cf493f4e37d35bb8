/*
 * Binds an SD card row's root ConstraintLayout and lecture-count TextView to an OnClickListener
 * and an SdcardInfo. The setters mark dirty bits, and executeBindings clears them and uses
 * separate masks. The listener goes on the root when it or the full-refresh bit is set. The count
 * text is rebuilt from the lecture count and size when the info or the full-refresh bit is set.
 * The image and the title view are only looked up, never bound.
 */
package com.telbemex.russiatab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telbemex.russiatab.R;

public class ItemSdcardBindingImpl extends ItemSdcardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views have ids but no binding tag, so mapBindings places them by id into slots
        // 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_sdcard, 2);
        sViewsWithIds.put(R.id.tv_sdcard, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSdcardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 for the root, 1 for the tagged count TextView, and 2 and 3 for
        // the id-mapped image and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSdcardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only tagged views get their tag cleared. ivSdcard and tvSdcard were found by id and keep
        // their tags.
        this.tvLectureCnt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting leaves only 0x4, so the first pass applies both the listener and the
                // text.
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
        // Id 2 selects the click listener and id 6 selects the info, the same ids the setters
        // notify. Unknown ids return false.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setSdcardInfo((com.telbemex.russiatab.data.SdcardInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSdcardInfo(@Nullable com.telbemex.russiatab.data.SdcardInfo SdcardInfo) {
        this.mSdcardInfo = SdcardInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String tvLectureCntAndroidStringLectureInfoFormatSdcardInfoLectureCntSdcardInfoLectureSize = null;
        com.telbemex.russiatab.data.SdcardInfo sdcardInfo = mSdcardInfo;
        int sdcardInfoLectureCnt = 0;
        java.lang.String sdcardInfoLectureSize = null;

        // 0x6 is the info bit 0x2 plus full refresh 0x4. A listener-only change skips the string
        // formatting.
        if ((dirtyFlags & 0x6L) != 0) {



                // With null info the count stays 0 and the size stays null, and both are still
                // formatted into lecture_info_format.
                if (sdcardInfo != null) {
                    // read sdcardInfo.lectureCnt
                    sdcardInfoLectureCnt = sdcardInfo.getLectureCnt();
                    // read sdcardInfo.lectureSize
                    sdcardInfoLectureSize = sdcardInfo.getLectureSize();
                }


                // read @string/lecture_info_format
                tvLectureCntAndroidStringLectureInfoFormatSdcardInfoLectureCntSdcardInfoLectureSize = tvLectureCnt.getResources().getString(R.string.lecture_info_format, sdcardInfoLectureCnt, sdcardInfoLectureSize);
        }
        // 0x5 is the listener bit 0x1 plus full refresh. A null listener is passed straight to
        // setOnClickListener.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLectureCnt, tvLectureCntAndroidStringLectureInfoFormatSdcardInfoLectureCntSdcardInfoLectureSize);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a rebind from this path.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): sdcardInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
