package com.allara.foodbasics.feature.plus

import android.content.Context
import androidx.lifecycle.ViewModel

/**
 * Holds the context passed in, so its lifetime ties to this view model.
 */
class PlusViewModel(val context: Context) : ViewModel() {

}
