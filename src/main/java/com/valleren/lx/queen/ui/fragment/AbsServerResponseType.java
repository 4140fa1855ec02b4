/*
 * Gson type token for parsing a server reply into AbsServerResponse; it also keeps a reference to
 * the fragment that built it, which nothing here reads.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.AbsServerResponse;

class AbsServerResponseType extends TypeToken<AbsServerResponse> {

    final MyQueensFragment fragment;

    /**
     * constructor.
     *
     * @param myQueensFragment 创建当前类型使用的 fragment
     */
    AbsServerResponseType(MyQueensFragment myQueensFragment) {
        super();
        this.fragment = myQueensFragment;
    }
}
