/*
 * Concrete binding that keeps the favourite lectures screen in step with its view model. Setters
 * and observable callbacks only set bits in mDirtyFlags and request a rebind. Later,
 * executeBindings takes the bits, reads the view model's isEmptyLecture field and the click
 * listener, and writes only to the views whose inputs changed. The empty-state layout and the list
 * get opposite visibility flags from that one boolean. A single observable slot (0) tracks the
 * field, so its later changes mark the binding dirty again.
 */
package com.telbemex.russiatab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telbemex.player.ui.CustomBinder;
import com.telbemex.russiatab.viewmodel.LecturesViewModel;

public class FragmentFavoriteLecturesBindingImpl extends FragmentFavoriteLecturesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 means the observed isEmptyLecture field changed, 0x2 the view model was replaced,
     * 0x4 the click listener was replaced, and 0x8 means full invalidation. The constructor's
     * invalidateAll replaces the all-ones start value with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    public FragmentFavoriteLecturesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots: 0 the root ConstraintLayout, 1 the empty-state layout, 2 the button,
        // 3 the list; with no id map, every one is located through its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFavoriteLecturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
            );
        // The tags used to locate the views are cleared so the views no longer carry binding
        // markers after mapping.
        this.btnGoLectures.setTag(null);
        this.llEmptyLectures.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvLectures.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the view model and listener,
        // even while both are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Variable ids route to the typed setters; an id this layout does not declare returns
        // false, so the caller knows the value was not applied.
        if (9 == variableId) {
            setLecturesViewModel((LecturesViewModel) variable);
        }
        else if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so changes reported for any other slot are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLecturesViewModelIsEmptyLecture((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLecturesViewModelIsEmptyLecture(ObservableField<Boolean> LecturesViewModelIsEmptyLecture, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            // Only a whole-object notification (id 0) sets bit 0x1; any other property id reports
            // no change.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so a setter running during this pass sets
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LecturesViewModel lecturesViewModel = mLecturesViewModel;
        View.OnClickListener clickListener = mClickListener;
        boolean lecturesViewModelIsEmptyLectureBooleanValue = false;
        boolean rvLecturesVisibleLecturesViewModelIsEmptyLecture = false;
        Boolean lecturesViewModelIsEmptyLectureGet = null;
        ObservableField<Boolean> lecturesViewModelIsEmptyLecture = null;

        // 0xb combines 0x1, 0x2 and 0x8: a new field value, a new view model or a full
        // invalidation all require a fresh read.
        if ((dirtyFlags & 0xbL) != 0) {
                if (lecturesViewModel != null) {
                    // read lecturesViewModel.isEmptyLecture
                    lecturesViewModelIsEmptyLecture = lecturesViewModel.isEmptyLecture();
                }
                // Re-registers slot 0 on the field of the current view model, or on nothing when
                // there is none, so only that field's changes reach onFieldChange.
                updateRegistration(0, lecturesViewModelIsEmptyLecture);

                if (lecturesViewModelIsEmptyLecture != null) {
                    // read lecturesViewModel.isEmptyLecture.get()
                    lecturesViewModelIsEmptyLectureGet = lecturesViewModelIsEmptyLecture.get();
                }

                // A null view model, null field or null stored value all unbox to false; for
                // example, a null value gives the empty layout false and the list true.
                lecturesViewModelIsEmptyLectureBooleanValue = ViewDataBinding.safeUnbox(lecturesViewModelIsEmptyLectureGet);
            rvLecturesVisibleLecturesViewModelIsEmptyLecture = !lecturesViewModelIsEmptyLectureBooleanValue;
        }
        // 0xc combines the listener bit 0x4 with full invalidation 0x8, so the view model bits
        // never reassign the button listener.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnGoLectures.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            CustomBinder.setVisibility(this.llEmptyLectures, lecturesViewModelIsEmptyLectureBooleanValue);
            CustomBinder.setVisibility(this.rvLectures, rvLecturesVisibleLecturesViewModelIsEmptyLecture);
        }
    }
}
