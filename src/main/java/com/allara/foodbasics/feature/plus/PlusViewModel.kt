package com.allara.foodbasics.feature.plus

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Holds the application context passed in, which outlives this view model.
 */
@HiltViewModel
class PlusViewModel @Inject constructor(@ApplicationContext val context: Context) : ViewModel() {

}
