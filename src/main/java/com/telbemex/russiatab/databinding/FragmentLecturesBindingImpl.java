/*
 * Concrete binding that drives the lectures screen from three inputs: the LecturesViewModel's
 * showLectureList field, an SdcardInfo with course and lecture counts, and a click listener for
 * the back image. Setters and the observable callback only set bits in mDirtyFlags and request a
 * rebind. Then executeBindings takes the bits, recomputes only the values whose inputs changed,
 * and writes them to the views. The course and lecture lists get opposite visibility flags from
 * the one boolean, and the info text is formatted from the two counts.
 */
package com.telbemex.russiatab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telbemex.player.ui.CustomBinder;
import com.telbemex.russiatab.R;
import com.telbemex.russiatab.data.SdcardInfo;
import com.telbemex.russiatab.viewmodel.LecturesViewModel;

public class FragmentLecturesBindingImpl extends FragmentLecturesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views are found by id and placed in slots 5 and 6; they are not otherwise
        // bound, so the constructor does not clear their tags.
        sViewsWithIds.put(R.id.ll_info, 5);
        sViewsWithIds.put(R.id.view_line, 6);
    }
    /**
     * Bits: 0x1 means the showLectureList field changed, 0x2 a new view model, 0x4 a new click
     * listener, 0x8 a new SdcardInfo, and 0x10 full invalidation. The constructor's invalidateAll
     * replaces the all-ones start value with 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    public FragmentLecturesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root ConstraintLayout, 1 tvInfo, 2 ivBack, 3 rvCourses, 4 rvLectures, 5
        // llInfo, 6 viewLine.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLecturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[6]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvCourses.setTag(null);
        this.rvLectures.setTag(null);
        this.tvInfo.setTag(null);
        setRootTag(root);
        // Forces the first pass to write every bound view, so tvInfo is formatted with counts 0
        // and 0 when no SdcardInfo is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Each known variable id goes to its typed setter; unknown ids return false and change
        // nothing.
        if (9 == variableId) {
            setLecturesViewModel((LecturesViewModel) variable);
        }
        else if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setSdcardInfo((SdcardInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLecturesViewModel(@Nullable LecturesViewModel LecturesViewModel) {
        this.mLecturesViewModel = LecturesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSdcardInfo(@Nullable SdcardInfo SdcardInfo) {
        this.mSdcardInfo = SdcardInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLecturesViewModelShowLectureList((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLecturesViewModelShowLectureList(ObservableField<Boolean> LecturesViewModelShowLectureList, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a whole-object notification (id 0) sets bit 0x1; other property ids
                    // report no change.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen together under the lock, so a setter called during this pass
        // leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LecturesViewModel lecturesViewModel = mLecturesViewModel;
        View.OnClickListener clickListener = mClickListener;
        SdcardInfo sdcardInfo = mSdcardInfo;
        boolean rvCoursesVisibleLecturesViewModelShowLectureList = false;
        Boolean lecturesViewModelShowLectureListGet = null;
        ObservableField<Boolean> lecturesViewModelShowLectureList = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLecturesViewModelShowLectureList = false;
        String tvInfoAndroidStringCourseLectureCntFormatSdcardInfoCourseCntSdcardInfoLectureCnt = null;
        int sdcardInfoCourseCnt = 0;
        int sdcardInfoLectureCnt = 0;

        // 0x13 is 0x1 | 0x2 | 0x10: a new field value, a new view model or a full invalidation
        // triggers a fresh read.
        if ((dirtyFlags & 0x13L) != 0) {
                if (lecturesViewModel != null) {
                    // read lecturesViewModel.showLectureList
                    lecturesViewModelShowLectureList = lecturesViewModel.getShowLectureList();
                }
                // Keeps slot 0 listening only to the field of the current view model, and drops
                // the listener when the view model or field is null.
                updateRegistration(0, lecturesViewModelShowLectureList);

                if (lecturesViewModelShowLectureList != null) {
                    // read lecturesViewModel.showLectureList.get()
                    lecturesViewModelShowLectureListGet = lecturesViewModelShowLectureList.get();
                }

                // Null at any step unboxes to false; for example, TRUE gives rvLectures true and
                // rvCourses false, and null gives the reverse.
                androidxDatabindingViewDataBindingSafeUnboxLecturesViewModelShowLectureList = ViewDataBinding.safeUnbox(lecturesViewModelShowLectureListGet);
            rvCoursesVisibleLecturesViewModelShowLectureList = !androidxDatabindingViewDataBindingSafeUnboxLecturesViewModelShowLectureList;
        }
        // 0x18 is the SdcardInfo bit 0x8 with full invalidation 0x10; neither the view model nor
        // the listener affects the text.
        if ((dirtyFlags & 0x18L) != 0) {
                if (sdcardInfo != null) {
                    // read sdcardInfo.courseCnt
                    sdcardInfoCourseCnt = sdcardInfo.getCourseCnt();
                    // read sdcardInfo.lectureCnt
                    sdcardInfoLectureCnt = sdcardInfo.getLectureCnt();
                }

            // The counts are passed as format arguments; for example, courseCnt 3 and lectureCnt
            // 12 fill course_lecture_cnt_format with 3 and 12, while a null SdcardInfo leaves both
            // at 0.
            tvInfoAndroidStringCourseLectureCntFormatSdcardInfoCourseCntSdcardInfoLectureCnt = tvInfo.getResources().getString(R.string.course_lecture_cnt_format, sdcardInfoCourseCnt, sdcardInfoLectureCnt);
        }
        // 0x14 is the listener bit 0x4 with full invalidation 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            this.ivBack.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            CustomBinder.setVisibility(this.rvCourses, rvCoursesVisibleLecturesViewModelShowLectureList);
            CustomBinder.setVisibility(this.rvLectures, androidxDatabindingViewDataBindingSafeUnboxLecturesViewModelShowLectureList);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Written only when the SdcardInfo or full-invalidation bit is set, reusing the string
            // built above under the same mask.
            TextViewBindingAdapter.setText(this.tvInfo, tvInfoAndroidStringCourseLectureCntFormatSdcardInfoCourseCntSdcardInfoLectureCnt);
        }
    }
}
