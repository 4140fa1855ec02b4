/*
 * Help-screen click listener that opens UserAgreementAct, building the intent from the Help
 * activity's context and starting it from Help.
 */
package com.valleren.lx.help.login;

import android.content.Intent;
import android.view.View;

class UserAgreementClickListener implements View.OnClickListener{
	
	final Help helpAct;
	
	UserAgreementClickListener(Help helpAct){
		this.helpAct = helpAct;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(helpAct.context, UserAgreementAct.class);
		helpAct.startActivity(intent);
		
	}
}
