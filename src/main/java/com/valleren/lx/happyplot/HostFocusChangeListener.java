/*
 * Focus listener that calls expandForEdit on its ExpandableField only when the watched view gains
 * focus; losing focus does nothing.
 */
package com.valleren.lx.happyplot;

import android.view.View;

class HostFocusChangeListener implements View.OnFocusChangeListener{
        final ExpandableField host;
        
        HostFocusChangeListener(ExpandableField host){
                this.host = host;
        }
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                        host.expandForEdit();
                }
        }
}
