/*
 * Reads a save response as an integer and posts code 10010 to the activity's handler only when it
 * equals 1; any other number or non-numeric text posts 10009, and a failed request posts 10015.
 */
package com.valleren.authorization;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class AuthorizationContactSetSaveListener implements RequestListener {
    final AuthorizationContactSetAct authorizationContactSetAct;
    AuthorizationContactSetSaveListener(AuthorizationContactSetAct authorizationContactSetAct){
        this.authorizationContactSetAct = authorizationContactSetAct;
    }
    @Override
    public void onComplete(String response) {
        try {
            int result= Integer.parseInt(response);
            // Success is an exact 1 here, so a response such as 2 counts as failure.
            if(result==1){
                authorizationContactSetAct.handler.sendEmptyMessage(10010);
            }else{
                authorizationContactSetAct.handler.sendEmptyMessage(10009);
            }
        } catch (NumberFormatException e) {
            authorizationContactSetAct.handler.sendEmptyMessage(10009);
            e.printStackTrace();
        }

    }

    @Override
    public void onError(LXHTTPException ex) {
        authorizationContactSetAct.handler.sendEmptyMessage(10015);
    }

}
