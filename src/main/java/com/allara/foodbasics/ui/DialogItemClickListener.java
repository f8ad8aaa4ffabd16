/*
 * Forwards a click on one registered dialog button to the DialogClickListener held as the pair's
 * second element, passing the view and the manager's dialog as it is at click time.
 */
package com.allara.foodbasics.ui;

import android.util.Pair;
import android.view.View;

public final class DialogItemClickListener implements View.OnClickListener {
    public final DialogManager manager;
    public final Pair pair;

    public DialogItemClickListener(DialogManager manager, Pair pair) {
        this.manager = manager;
        this.pair = pair;
    }

    @Override
    public final void onClick(View view) {
        DialogManager dialogManager = this.manager;
        ((DialogManager.DialogClickListener) pair.second).onButtonClick(view, dialogManager.dialog);
    }
}
