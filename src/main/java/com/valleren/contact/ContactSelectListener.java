/*
 * Callback interface that receives one contact when the user selects it.
 */
package com.valleren.contact;

import com.valleren.model.Contact;

/**
 * 当用户选中某个联系人时回调
 */
public interface ContactSelectListener {
    public void onContactSelected(Contact contact);
}
