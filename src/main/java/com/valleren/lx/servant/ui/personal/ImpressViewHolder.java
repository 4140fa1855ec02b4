/*
 * Per-cell cache of an impress grid item's child views. It is filled once at inflation and stored
 * as the cell's tag, so rebinding skips findViewById.
 */
package com.valleren.lx.servant.ui.personal;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ImpressViewHolder {


    CheckedTextView check;
    TextView name;
    TextView cost;
    ImageView image;
    RelativeLayout layout;


    final ImpressGridAdapter adapter;

    ImpressViewHolder(ImpressGridAdapter adapter){

        this.adapter = adapter;
    }

}
