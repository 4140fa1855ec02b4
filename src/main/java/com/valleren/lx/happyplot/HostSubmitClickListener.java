/*
 * Click listener that calls expand on its ExpandableField, not expandForEdit as the plain click
 * listener does.
 */
package com.valleren.lx.happyplot;

import android.view.View;

class HostSubmitClickListener implements View.OnClickListener{
        final ExpandableField host;

      HostSubmitClickListener(ExpandableField host){
                this.host = host;
        }
        @Override
        public void onClick(View v) {
                host.expand();
        }
}
