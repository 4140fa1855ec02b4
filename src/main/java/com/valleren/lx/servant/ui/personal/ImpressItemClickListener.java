/*
 * Click handler bound to one impression item: it holds that item's Impress and, on any click, asks
 * the fragment to show the delete confirmation dialog for it.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

import com.valleren.lx.servant.model.Impress;

class ImpressItemClickListener implements View.OnClickListener {
    final PersonalFragment personalFragment;
    final Impress impress;

    ImpressItemClickListener(PersonalFragment personalFragment, Impress impress) {
        this.personalFragment = personalFragment;
        this.impress = impress;
    }

    @Override
    public void onClick(View v) {
        personalFragment.showImpressDeleteDialog(impress);
    }
}
