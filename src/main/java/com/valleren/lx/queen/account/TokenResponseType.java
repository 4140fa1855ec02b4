/*
 * Gson type token for BaseServerResponse<TokenResponse>, used to parse the token reply; owner
 * holds the creating AccountManager.
 */
package com.valleren.lx.queen.account;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.TokenResponse;

class TokenResponseType extends TypeToken<BaseServerResponse<TokenResponse>> {
    final AccountManager owner;

    TokenResponseType(AccountManager owner) {
        this.owner = owner;
    }
}
