/*
 * Fragment counterpart of the activity base. setBinding inflates the layout, binds it to this
 * fragment's lifecycle and returns the root for onCreateView. The binding exists only from that
 * call until onDestroyView, where it is unbound and cleared, so getBinding is null outside that
 * span.
 */
package com.telbemex.russiatab.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

open class BaseBindingFragment<T : ViewDataBinding> : Fragment() {
    private var mViewDataBinding: T? = null

    override fun onDestroyView() {
        super.onDestroyView()
        if (mViewDataBinding != null) {
            mViewDataBinding!!.unbind()
            mViewDataBinding = null
        }
    }

    protected fun setBinding(inflater: LayoutInflater, @LayoutRes layoutRes: Int, container: ViewGroup?) : View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mViewDataBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        mViewDataBinding!!.lifecycleOwner = this
        return mViewDataBinding!!.root
    }

    protected fun getBinding(): T? {
        return mViewDataBinding
    }

    /**
     * observeForever ignores any lifecycle, so the wrapper stays registered, whatever state the
     * fragment is in, until the first value arrives; it is then removed.
     */
    fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
        observeForever(object : Observer<T> {
            override fun onChanged(t: T?) {
                observer.onChanged(t)
                removeObserver(this)
            }
        })
    }
}
