/*
 * Concrete binding that shows or hides the home screen's loading ProgressBar from the
 * HomeViewModel's showLoading field. Setting the view model, or a change in that field, sets a bit
 * in mDirtyFlags and requests a rebind. Then executeBindings reads the field, keeps a listener on
 * it in observable slot 0, and passes the unboxed boolean to CustomBinder.setVisibility. The
 * WebView is only looked up and handed to the base class; nothing here writes to it.
 */
package com.telbemex.russiatab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telbemex.player.ui.CustomBinder;
import com.telbemex.russiatab.R;
import com.telbemex.russiatab.viewmodel.HomeViewModel;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The WebView is found by its id and placed in slot 2 instead of being found by a binding
        // tag, which is why the constructor leaves its tag alone.
        sViewsWithIds.put(R.id.webview_home, 2);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root FrameLayout, 1 the ProgressBar, 2 the WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[1]
            , (WebView) bindings[2]
            );
        this.loadingProgress.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; 0x1 marks a showLoading change and 0x2 a new
                // view model.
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
        // Only this variable id is accepted; any other id returns false without storing anything.
        if (11 == variableId) {
            setHomeViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeViewModelShowLoading((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeViewModelShowLoading(ObservableField<Boolean> HomeViewModelShowLoading, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            // Only a whole-object notification (id 0) marks the binding dirty; other property ids
            // are ignored.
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
        // Snapshot and clear under the lock so that bits set while views are being updated survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel homeViewModel = mHomeViewModel;
        boolean booleanValueOfHomeViewModelShowLoading = false;
        Boolean homeViewModelShowLoadingGet = null;
        ObservableField<Boolean> homeViewModelShowLoading = null;

        // 0x7 covers all three bits, so any change, including a full invalidation, rereads
        // showLoading.
        if ((dirtyFlags & 0x7L) != 0) {
                if (homeViewModel != null) {
                    // read homeViewModel.showLoading
                    homeViewModelShowLoading = homeViewModel.getShowLoading();
                }
                // Moves the slot 0 listener to the current view model's field, or drops it when
                // there is none.
                updateRegistration(0, homeViewModelShowLoading);

                if (homeViewModelShowLoading != null) {
                    // read homeViewModel.showLoading.get()
                    homeViewModelShowLoadingGet = homeViewModelShowLoading.get();
                }

                // A null view model, field or value all give false, so the ProgressBar receives
                // false until the field holds TRUE.
                booleanValueOfHomeViewModelShowLoading = ViewDataBinding.safeUnbox(homeViewModelShowLoadingGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CustomBinder.setVisibility(this.loadingProgress, booleanValueOfHomeViewModelShowLoading);
        }
    }
    /**
     * Starts as all ones and is set to 0x4 by invalidateAll in the constructor; hasPendingBindings
     * reports true while any bit is set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
