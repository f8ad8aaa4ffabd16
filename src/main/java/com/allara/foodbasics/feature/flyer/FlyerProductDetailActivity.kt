/*
 * Hosts FlyerCategoryFragment. Launcher.start opens this activity carrying the chosen FlyerProduct
 * as an extra.
 */
package com.allara.foodbasics.feature.flyer

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.allara.foodbasics.model.FlyerProduct
import feature.flyer.navigation.FlyerCategoryFragment
import feature.flyer.navigation.InjectableActivity

class FlyerProductDetailActivity : InjectableActivity() {

    override fun getFragmentClass(): Class<out Fragment> {
        return FlyerCategoryFragment::class.java
    }

    companion object Launcher {
        fun start(context: Context, product: FlyerProduct) {
            val i = Intent(context, FlyerProductDetailActivity::class.java).apply {
                // The product travels under the key "flyerProduct", so any code that reads it back
                // must use the same key.
                putExtra("flyerProduct", product)
            }
            context.startActivity(i)
        }
    }

}
