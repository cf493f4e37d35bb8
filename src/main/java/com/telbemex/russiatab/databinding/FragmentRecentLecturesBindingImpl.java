/*
 * Binds the recent-lectures screen by keeping one dirty bit per input and redrawing only the views
 * those bits reach. Setters and the observable callback OR bits in under the object lock and
 * request a rebind. executeBindings then takes and clears all bits at once and reads the view
 * model's isEmptyLecture ObservableField. It gives llEmptyLectures that value and rvLectures its
 * negation. The click-listener bit only reassigns btnGoLectures' handler, and the constructor's
 * invalidateAll sets the catch-all bit so the first pass fills every view.
 */
package com.telbemex.russiatab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telbemex.player.ui.CustomBinder;

public class FragmentRecentLecturesBindingImpl extends FragmentRecentLecturesBinding {

    /**
     * Both null: there are no included layouts and no views found by id alone, so mapBindings
     * locates all four views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentRecentLecturesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: slot 0 is the root ConstraintLayout, 1
        // llEmptyLectures, 2 btnGoLectures and 3 rvLectures, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRecentLecturesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the isEmptyLecture ObservableField, which executeBindings registers
        // under id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The tags were needed only to map the views; clearing them leaves each view's tag free
        // for other code.
        this.btnGoLectures.setTag(null);
        this.llEmptyLectures.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvLectures.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit, and both masks executeBindings checks (0xb and 0xc)
                // contain it, so the next pass rewrites every view. Plain assignment suffices
                // because the full refresh covers any earlier bits.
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
        // Ids 9 and 2 select lecturesViewModel and clickListener; any other id returns false,
        // telling the caller this layout has no such variable.
        if (9 == variableId) {
            setLecturesViewModel((com.telbemex.russiatab.viewmodel.LecturesViewModel) variable);
        }
        else if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLecturesViewModel(@Nullable com.telbemex.russiatab.viewmodel.LecturesViewModel LecturesViewModel) {
        this.mLecturesViewModel = LecturesViewModel;
        synchronized(this) {
            // Bit 0x2 is part of mask 0xb, so a new view model makes isEmptyLecture be read and
            // re-registered from the new object.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the variable changed, then schedules a rebind
        // instead of touching views now.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the only one registered, so the cast matches the object given to
                // updateRegistration(0, ...).
                return onChangeLecturesViewModelIsEmptyLecture((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLecturesViewModelIsEmptyLecture(androidx.databinding.ObservableField<java.lang.Boolean> LecturesViewModelIsEmptyLecture, int fieldId) {
        // fieldId 0 is the whole-value notice an ObservableField sends on set(); returning true
        // makes ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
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
        // Copying and clearing in one locked step means a change landing mid-pass sets fresh bits
        // and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telbemex.russiatab.viewmodel.LecturesViewModel lecturesViewModel = mLecturesViewModel;
        boolean rvLecturesVisibleLecturesViewModelIsEmptyLecture = false;
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.databinding.ObservableField<java.lang.Boolean> lecturesViewModelIsEmptyLecture = null;
        java.lang.Boolean lecturesViewModelIsEmptyLectureBooleanValue = false;

        // 0xb is 0x1 | 0x2 | 0x8: the field's value changed, the view model was replaced, or a
        // full refresh was asked for.
        if ((dirtyFlags & 0xbL) != 0) {



                if (lecturesViewModel != null) {
                    // read LecturesViewModel.isEmptyLecture
                    lecturesViewModelIsEmptyLecture = lecturesViewModel.isEmptyLecture();
                }
                // Moves the listener to the current field, or drops it when null, so set() on a
                // replaced view model's field no longer reaches this binding.
                updateRegistration(0, lecturesViewModelIsEmptyLecture);


                // safeUnbox below turns a null Boolean into false. With no view model the value
                // stays false, so llEmptyLectures gets false and rvLectures true; if
                // isEmptyLecture holds true, they get true and false.
                if (lecturesViewModelIsEmptyLecture != null) {
                    // read LecturesViewModel.isEmptyLecture.get()
                    lecturesViewModelIsEmptyLectureBooleanValue = lecturesViewModelIsEmptyLecture.get();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(LecturesViewModel.isEmptyLecture.get())
            lecturesViewModelIsEmptyLectureBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(lecturesViewModelIsEmptyLectureBooleanValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(LecturesViewModel.isEmptyLecture.get())
            rvLecturesVisibleLecturesViewModelIsEmptyLecture = !lecturesViewModelIsEmptyLectureBooleanValue;
        }
        // 0xc is 0x4 | 0x8: only a new listener or a full refresh reassigns the button's handler,
        // and a null listener is passed through as is.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnGoLectures.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            CustomBinder.setVisibility(this.llEmptyLectures, lecturesViewModelIsEmptyLectureBooleanValue);
            CustomBinder.setVisibility(this.rvLectures, rvLecturesVisibleLecturesViewModelIsEmptyLecture);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lecturesViewModel.isEmptyLecture
        flag 1 (0x2L): lecturesViewModel
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
