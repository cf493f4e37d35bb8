/*
 * Base activity that owns one data-binding object for its layout. A subclass calls setBinding to
 * inflate and set its content, then reads the binding through getBinding, which returns null
 * before that call. Because the activity is the binding's lifecycle owner, LiveData in the layout
 * follows its lifecycle, and the binding is unbound on destroy.
 */
package com.telbemex.russiatab.ui

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

open class BaseBindingActivity<T : ViewDataBinding> : AppCompatActivity() {
    private var mViewDataBinding: T? = null

    override fun onPause() {
        super.onPause()
        // Zero for both animations turns off the transition whenever this activity is paused by
        // another.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mViewDataBinding != null) {
            mViewDataBinding!!.unbind()
        }
    }

    protected fun setBinding(@LayoutRes layoutId: Int) {
        mViewDataBinding = DataBindingUtil.setContentView(this, layoutId)
        // Without an owner, LiveData expressions in the layout would not update the views.
        mViewDataBinding!!.lifecycleOwner = this
    }

    protected fun getBinding(): T? {
        return mViewDataBinding
    }

    /**
     * Observes during the given owner's lifecycle and removes itself after the first delivered
     * value, so the callback runs once.
     */
    fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
        observe(lifecycleOwner, object : Observer<T> {
            override fun onChanged(t: T?) {
                observer.onChanged(t)
                removeObserver(this)
            }
        })
    }
}
