/*
 * Gson type token for the login response envelope whose result is a LoginResult, holding the
 * session that builds it.
 */
package com.valleren.lx.servant.manager;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.LoginResult;

class AccessTokenType extends TypeToken<ApiAbstractResponse.ApiResponse<LoginResult>>{
    final ServantSession session;
    AccessTokenType(ServantSession session){
        this.session = session;
    }
}
