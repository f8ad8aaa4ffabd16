package com.allara.foodbasics.feature.account.delete

import androidx.fragment.app.Fragment
import base.BaseFragmentActivity
import base.DeleteAccountFragment

/**
 * Hosts DeleteAccountFragment with no extra setup of its own.
 */
class DeleteAccountActivity : BaseFragmentActivity() {

    override fun getFragmentClass(): Class<out Fragment> {
        return DeleteAccountFragment::class.java
    }

}
