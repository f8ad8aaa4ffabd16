/*
 * Names the fragment class the base activity hosts; the companion also exposes a default position
 * of zero.
 */
package com.allara.foodbasics.feature.plus

import androidx.fragment.app.Fragment
import app.features.hilt.GeneratedLegalActivity
import app.features.hilt.LegalFragment

class LegalActivity : GeneratedLegalActivity() {

    override fun getFragmentClass(): Class<out Fragment> = LegalFragment::class.java

    companion object {
        const val defaultPosition = 0
    }

}
