/*
 * Tells the inherited delete-account activity to host DeleteAccountFragment; all other behaviour
 * is inherited.
 */
package com.allara.foodbasics.feature.account.delete

import androidx.fragment.app.Fragment
import base.DeleteAccountFragment
import deleteaccount.DeleteAccountActivityBase

class DeleteAccountActivity : DeleteAccountActivityBase() {

    override fun getFragmentClass(): Class<out Fragment> {
        return DeleteAccountFragment::class.java
    }

}
