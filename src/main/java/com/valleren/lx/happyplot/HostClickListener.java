/*
 * Click listener that asks its ExpandableField to expand for editing on every click, whichever
 * view was clicked.
 */
package com.valleren.lx.happyplot;

import android.view.View;

class HostClickListener implements View.OnClickListener{
        final ExpandableField host;
        HostClickListener(ExpandableField host){
                this.host = host;
        }
        @Override
        public void onClick(View v) {
                host.expandForEdit();
        }

}
