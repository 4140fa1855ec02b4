package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.PersonalDetail;

/**
 * Gson TypeToken that captures ApiResponse<PersonalDetail> so the generic result type is kept
 * through erasure during parsing; the fragment field is not read.
 */
class PersonalDetailResponseType extends TypeToken<ApiAbstractResponse.ApiResponse<PersonalDetail>> {
    final PersonalFragment personalFragment;

    PersonalDetailResponseType(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }
}
