/*
 * Gson type token for a BaseServerResponse whose result is one Exposure, holding the
 * QueenContainerFragment passed to it.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.Exposure;

class ExposureTypeToken extends TypeToken<BaseServerResponse<Exposure>> {
    final QueenContainerFragment fragment;

    ExposureTypeToken(QueenContainerFragment fragment) {
        this.fragment = fragment;
    }
}
