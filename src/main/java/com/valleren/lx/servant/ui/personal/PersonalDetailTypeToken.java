/*
 * Gson type token for ApiResponse<PersonalDetail>, so the result field is parsed as PersonalDetail
 * rather than Gson's generic map.
 */
package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.PersonalDetail;

class PersonalDetailTypeToken extends TypeToken<ApiAbstractResponse.ApiResponse<PersonalDetail>> {


    final ImpressFragment fragment;

    PersonalDetailTypeToken(ImpressFragment fragment) {
        this.fragment = fragment;
    }


}
