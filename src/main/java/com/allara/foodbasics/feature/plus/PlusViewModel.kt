package com.allara.foodbasics.feature.plus

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Holds the context passed in, so its lifetime ties to this view model.
 */
@HiltViewModel
class PlusViewModel(val context: Context) : ViewModel() {

}
