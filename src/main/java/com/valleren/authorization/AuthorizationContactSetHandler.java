/*
 * Applies the results that the load and save listeners post for the contact set screen, switching
 * on the message code. Every branch but default ends the list's pull-to-refresh state. Load
 * results replace the contact list and redraw it, while save results also change the progress
 * dialog's text. A successful removal drops the contact held in selectedContact, so that field and
 * the removing flag have to be set before the save request goes out.
 */
package com.valleren.authorization;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.model.Contact;

import java.util.ArrayList;

class AuthorizationContactSetHandler extends Handler {
    final AuthorizationContactSetAct authorizationContactSetAct;
    AuthorizationContactSetHandler(AuthorizationContactSetAct authorizationContactSetAct){
        this.authorizationContactSetAct = authorizationContactSetAct;
    }
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 10003:
                authorizationContactSetAct.listView.onRefreshComplete();
                Toast.makeText(authorizationContactSetAct.getApplicationContext(),"获取失败",Toast.LENGTH_SHORT).show();
                break;
            case 10004:
                // Unchecked cast; the load listener puts an ArrayList of Contact in msg.obj for
                // this code.
                ArrayList<Contact> contacts= (ArrayList<Contact>)msg.obj;
                // A null or empty list is replaced with a new empty list, so the adapter never
                // receives null here.
                if(contacts!= null && contacts.size()>0){
                    authorizationContactSetAct.contacts= contacts;
                }else{
                    authorizationContactSetAct.contacts= new ArrayList<Contact>();
                }
                authorizationContactSetAct.adapter.setContacts(authorizationContactSetAct.contacts);
                authorizationContactSetAct.adapter.notifyDataSetChanged();
                authorizationContactSetAct.listView.onRefreshComplete();
                break;
            case 10018:
                authorizationContactSetAct.listView.onRefreshComplete();
                Toast.makeText(authorizationContactSetAct.getApplicationContext(),"网络异常",Toast.LENGTH_SHORT).show();
                break;
            case 10010:
                // On success the dialog's negative button text changes before the list is updated
                // from the activity's current contacts.
                authorizationContactSetAct.progressDialog.setNegativeText("成功");
                // List.remove works through equals, so the first element equal to selectedContact
                // under Contact's equality is dropped.
                if(authorizationContactSetAct.removing){
                    authorizationContactSetAct.contacts.remove(authorizationContactSetAct.selectedContact);
                }else{
                    // A save that is not a removal resets the selection to a blank Contact.
                    authorizationContactSetAct.selectedContact= new Contact();
                }
                authorizationContactSetAct.adapter.setContacts(authorizationContactSetAct.contacts);
                authorizationContactSetAct.adapter.notifyDataSetChanged();
                authorizationContactSetAct.listView.onRefreshComplete();
                break;
            case 10009:
                authorizationContactSetAct.listView.onRefreshComplete();
                authorizationContactSetAct.progressDialog.setMessageString("失败");
                break;
            case 10015:
                authorizationContactSetAct.listView.onRefreshComplete();
                authorizationContactSetAct.progressDialog.setMessageString("网络异常");
                break;
            default:
                break;
        }
    }
}
