/*
 * Holds the card screen's state: the observable fields that the layout binds and SDCardFragment
 * fills, card info from this view model's own repository, and the import of the card.
 */
package com.telbemex.russiatab.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.telbemex.russiatab.data.AppRepository
import com.telbemex.russiatab.data.SdcardInfo
import com.telbemex.russiatab.utils.SDCardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SDCardViewModel(application: Application) : AndroidViewModel(application) {
    private val mRepository = AppRepository(application)

    val mShowSdcardInfo = ObservableField<Boolean>(false)
    val mSdcardInfo = ObservableField<SdcardInfo>()
    val mShowEmptySdcardMsg = ObservableField<Boolean>(false)
    val showLoading = ObservableField<Boolean>(false)

    fun getSDCardInfo(): LiveData<SdcardInfo> {
        return mRepository.getSDCardInfo(getApplication())
    }

    /**
     * Replaces the database's courses and lectures with those under the card's root folder, off
     * the main thread, then calls onDone on the main thread.
     */
    fun initSdCardData(sdcardPath: String, onDone: () -> Unit) {
        // GlobalScope is not tied to this view model, so the import, and the onDone call, go on
        // even after the screen is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            mRepository.deleteAllCourse()
            mRepository.deleteAllLecture()
            // The import reads only under the app's root folder on the card, joined to the card
            // path with a slash.
            mRepository.initSdCardData(sdcardPath + "/" + SDCardUtils.ROOT_FOLDER_NAME)
            withContext(Dispatchers.Main) { onDone() }
        }
    }
}
