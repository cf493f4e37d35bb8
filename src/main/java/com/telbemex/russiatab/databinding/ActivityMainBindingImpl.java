/*
 * Concrete binding that copies two variables onto the main screen's views. Each setter stores its
 * value, sets a dirty bit under the object lock and requests a rebind. executeBindings later takes
 * and clears the bits and applies only the affected groups. The open flag drives the menu icon and
 * the menu panel's visibility, and the listener goes on the icon and the five menu rows.
 * invalidateAll's bit is included in both groups' masks.
 */
package com.telbemex.russiatab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telbemex.player.ui.CustomBinder;
import com.telbemex.russiatab.R;

/**
 * Dirty bits: 0x1 isOpenMenu, 0x2 clickListener, 0x4 a full invalidate.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // fl_container has no binding expression, so it is found by id into slot 8. Slot 0 holds
        // the root, and the views with expressions fill slots 1 to 7.
        sViewsWithIds.put(R.id.fl_container, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, seven bound views and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.ivMenu.setTag(null);
        this.llMenu.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMenuFavoriteLectures.setTag(null);
        this.tvMenuHome.setTag(null);
        this.tvMenuLectures.setTag(null);
        this.tvMenuRecentLectures.setTag(null);
        this.tvMenuSetting.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which is enough because 0x4 sits in every mask
                // executeBindings tests.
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
        if (1 == variableId) {
            setIsOpenMenu((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsOpenMenu(@Nullable java.lang.Boolean IsOpenMenu) {
        this.mIsOpenMenu = IsOpenMenu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            // Reading and clearing the flags in one locked step means a setter that runs during
            // binding leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isOpenMenuBooleanValue = false;
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x5 means isOpenMenu or a full invalidate. For example, setClickListener alone leaves
        // 0x2, so the icon and menu visibility are not touched.
        if ((dirtyFlags & 0x5L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isOpenMenu)
                isOpenMenuBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(mIsOpenMenu);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // This is the app's utils CustomBinder, fully qualified because the imported name
            // refers to the player's CustomBinder on the next line.
            com.telbemex.russiatab.utils.CustomBinder.setLeftIcon(this.ivMenu, isOpenMenuBooleanValue);
            CustomBinder.setVisibility(this.llMenu, isOpenMenuBooleanValue);
        }
        // 0x6 means clickListener or a full invalidate. A null listener removes the click listener
        // from all six views.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivMenu.setOnClickListener(clickListener);
            this.tvMenuFavoriteLectures.setOnClickListener(clickListener);
            this.tvMenuHome.setOnClickListener(clickListener);
            this.tvMenuLectures.setOnClickListener(clickListener);
            this.tvMenuRecentLectures.setOnClickListener(clickListener);
            this.tvMenuSetting.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isOpenMenu
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
