/*
 * Binds the SD card screen. Four ObservableFields of SDCardViewModel (show-info flag, card info,
 * empty-message flag, loading flag) and the click listener each own a dirty bit, with 0x20 for a
 * replaced view model and 0x40 for a full refresh. Setters and field callbacks OR bits in under
 * the object lock and request a rebind. executeBindings then takes the bits, re-reads and
 * re-registers only the fields whose masks match, and updates only the views they drive. The card
 * info yields the path text and a formatted count-and-size line, and the three flags drive
 * visibility.
 */
package com.telbemex.russiatab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telbemex.player.ui.CustomBinder;
import com.telbemex.russiatab.R;

public class FragmentSdcardBindingImpl extends FragmentSdcardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two ids get fixed slots 7 and 8, found by view id instead of binding tag; no
        // expression uses them, so nothing below updates them.
        sViewsWithIds.put(R.id.iv_sdcard, 7);
        sViewsWithIds.put(R.id.tv_sdcard, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvEmptySdcardMsg;

    public FragmentSdcardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 root, 1 tvSdPath, 2 viewLine, 3 clSdcard, 4 tvLectureCnt, 5 tvEmptySdcardMsg,
        // 6 loadingProgress, 7 ivSdcard, 8 tvSdcard, as the casts show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSdcardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, ids 0 to 3, one per ObservableField registered in executeBindings and
        // matched by the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[2]
            );
        // Clears the mapping tags of the tagged views only; ivSdcard and tvSdcard are left alone
        // because their slots came from ids.
        this.clSdcard.setTag(null);
        this.loadingProgress.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The base class does not expose this view, yet a visibility expression drives it, so the
        // binding keeps its own reference.
        this.tvEmptySdcardMsg = (android.widget.TextView) bindings[5];
        this.tvEmptySdcardMsg.setTag(null);
        this.tvLectureCnt.setTag(null);
        this.tvSdPath.setTag(null);
        this.viewLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask executeBindings checks (0x6f, 0x61, 0x62, 0x64, 0x68,
                // 0x50), so this forces every bound view to be rewritten on the next pass.
                mDirtyFlags = 0x40L;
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
        // 2 and 4 select clickListener and sdcardViewModel; any other id returns false.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setSdcardViewModel((com.telbemex.russiatab.viewmodel.SDCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setSdcardViewModel(@Nullable com.telbemex.russiatab.viewmodel.SDCardViewModel SdcardViewModel) {
        this.mSdcardViewModel = SdcardViewModel;
        synchronized(this) {
            // 0x20 is in masks 0x61, 0x62, 0x64 and 0x68, so a new view model makes all four
            // fields be read and registered again, while the listener block (0x50) is skipped.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The local ids follow the updateRegistration calls: 0 show-info flag, 1 card info, 2
            // empty-message flag, 3 loading flag.
            case 0 :
                return onChangeSdcardViewModelMShowSdcardInfo((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSdcardViewModelMSdcardInfo((androidx.databinding.ObservableField<com.telbemex.russiatab.data.SdcardInfo>) object, fieldId);
            case 2 :
                return onChangeSdcardViewModelMShowEmptySdcardMsg((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSdcardViewModelShowLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSdcardViewModelMShowSdcardInfo(androidx.databinding.ObservableField<java.lang.Boolean> SdcardViewModelMShowSdcardInfo, int fieldId) {
        // fieldId 0 is the ObservableField's set() notice; bit 0x1 then selects only the blocks
        // masked with 0x61.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSdcardViewModelMSdcardInfo(androidx.databinding.ObservableField<com.telbemex.russiatab.data.SdcardInfo> SdcardViewModelMSdcardInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSdcardViewModelMShowEmptySdcardMsg(androidx.databinding.ObservableField<java.lang.Boolean> SdcardViewModelMShowEmptySdcardMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSdcardViewModelShowLoading(androidx.databinding.ObservableField<java.lang.Boolean> SdcardViewModelShowLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step lets a change that lands mid-pass
            // set new bits and cause another rebind.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.telbemex.russiatab.viewmodel.SDCardViewModel sdcardViewModel = mSdcardViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> sdcardViewModelMShowSdcardInfo = null;
        boolean sdcardViewModelMShowSdcardInfoBooleanValue = false;
        androidx.databinding.ObservableField<com.telbemex.russiatab.data.SdcardInfo> sdcardViewModelMSdcardInfo = null;
        com.telbemex.russiatab.data.SdcardInfo sdcardViewModelMSdcardInfoGet = null;
        java.lang.String sdcardViewModelMSdcardInfoLectureSize = null;
        int sdcardViewModelMSdcardInfoLectureCnt = 0;
        java.lang.String sdcardViewModelMSdcardInfoPath = null;
        java.lang.String tvLectureCntAndroidStringLectureInfoFormat = null;
        androidx.databinding.ObservableField<java.lang.Boolean> sdcardViewModelMShowEmptySdcardMsg = null;
        boolean sdcardViewModelMShowEmptySdcardMsgBooleanValue = false;
        androidx.databinding.ObservableField<java.lang.Boolean> sdcardViewModelShowLoading = null;
        boolean sdcardViewModelShowLoadingBooleanValue = false;

        // 0x6f covers every bit except 0x10, so a pass caused only by a new click listener skips
        // all view-model reads.
        if ((dirtyFlags & 0x6fL) != 0) {

            // 0x61 is 0x1 | 0x20 | 0x40. Example: if only the empty-message field fired, the bits
            // are 0x4, and 0x4 & 0x61 is 0, so this field is neither read nor re-registered.
            if ((dirtyFlags & 0x61L) != 0) {

                if (sdcardViewModel != null) {
                    // read sdcardViewModel.mShowSdcardInfo
                    sdcardViewModelMShowSdcardInfo = sdcardViewModel.getMShowSdcardInfo();
                }
                // Re-points local id 0's listener at the current field, or drops it when null; a
                // missing view model, field or value all end as false through safeUnbox.
                updateRegistration(0, sdcardViewModelMShowSdcardInfo);

                // read androidx.databinding.ViewDataBinding.safeUnbox(sdcardViewModel.mShowSdcardInfo.get())
                sdcardViewModelMShowSdcardInfoBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(sdcardViewModelMShowSdcardInfo != null ? sdcardViewModelMShowSdcardInfo.get() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (sdcardViewModel != null) {
                    // read sdcardViewModel.mSdcardInfo
                    sdcardViewModelMSdcardInfo = sdcardViewModel.getMSdcardInfo();
                }
                updateRegistration(1, sdcardViewModelMSdcardInfo);

                if (sdcardViewModelMSdcardInfo != null) {
                    // read sdcardViewModel.mSdcardInfo.get()
                    sdcardViewModelMSdcardInfoGet = sdcardViewModelMSdcardInfo.get();
                }

                // With no SdcardInfo the count stays 0 and size and path stay null, yet the count
                // line is still formatted from those defaults, count as an int and size as a
                // String in that order.
                if (sdcardViewModelMSdcardInfoGet != null) {
                    // read sdcardViewModel.mSdcardInfo.get().lectureSize
                    sdcardViewModelMSdcardInfoLectureSize = sdcardViewModelMSdcardInfoGet.getLectureSize();
                    // read sdcardViewModel.mSdcardInfo.get().lectureCnt
                    sdcardViewModelMSdcardInfoLectureCnt = sdcardViewModelMSdcardInfoGet.getLectureCnt();
                    // read sdcardViewModel.mSdcardInfo.get().path
                    sdcardViewModelMSdcardInfoPath = sdcardViewModelMSdcardInfoGet.getPath();
                }

                // read tvLectureCnt.getResources().getString(R.string.lecture_info_format, lectureCnt, lectureSize)
                tvLectureCntAndroidStringLectureInfoFormat = tvLectureCnt.getResources().getString(R.string.lecture_info_format, sdcardViewModelMSdcardInfoLectureCnt, sdcardViewModelMSdcardInfoLectureSize);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (sdcardViewModel != null) {
                    // read sdcardViewModel.mShowEmptySdcardMsg
                    sdcardViewModelMShowEmptySdcardMsg = sdcardViewModel.getMShowEmptySdcardMsg();
                }
                updateRegistration(2, sdcardViewModelMShowEmptySdcardMsg);

                // read androidx.databinding.ViewDataBinding.safeUnbox(sdcardViewModel.mShowEmptySdcardMsg.get())
                sdcardViewModelMShowEmptySdcardMsgBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(sdcardViewModelMShowEmptySdcardMsg != null ? sdcardViewModelMShowEmptySdcardMsg.get() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (sdcardViewModel != null) {
                    // read sdcardViewModel.showLoading
                    sdcardViewModelShowLoading = sdcardViewModel.getShowLoading();
                }
                updateRegistration(3, sdcardViewModelShowLoading);

                // read androidx.databinding.ViewDataBinding.safeUnbox(sdcardViewModel.showLoading.get())
                sdcardViewModelShowLoadingBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(sdcardViewModelShowLoading != null ? sdcardViewModelShowLoading.get() : null);
            }
        }
        // 0x50 is 0x10 | 0x40: only a new listener or a full refresh re-sets the card's click
        // handler.
        if ((dirtyFlags & 0x50L) != 0) {

            this.clSdcard.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // clSdcard and viewLine receive the same boolean, so their visibility input never
            // differs.
            CustomBinder.setVisibility(this.clSdcard, sdcardViewModelMShowSdcardInfoBooleanValue);
            CustomBinder.setVisibility(this.viewLine, sdcardViewModelMShowSdcardInfoBooleanValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            CustomBinder.setVisibility(this.loadingProgress, sdcardViewModelShowLoadingBooleanValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            CustomBinder.setVisibility(this.tvEmptySdcardMsg, sdcardViewModelMShowEmptySdcardMsgBooleanValue);
        }
        // Both texts come from one SdcardInfo read; when that is null, tvSdPath receives null.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLectureCnt, tvLectureCntAndroidStringLectureInfoFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSdPath, sdcardViewModelMSdcardInfoPath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sdcardViewModel.mShowSdcardInfo
        flag 1 (0x2L): sdcardViewModel.mSdcardInfo
        flag 2 (0x4L): sdcardViewModel.mShowEmptySdcardMsg
        flag 3 (0x8L): sdcardViewModel.showLoading
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): sdcardViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
