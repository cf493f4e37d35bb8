package com.telbemex.russiatab.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {
    /** True while the home page loads, which shows the progress bar. */
    val showLoading = ObservableField<Boolean>(false)
}
