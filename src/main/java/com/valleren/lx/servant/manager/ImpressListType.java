/*
 * Gson type token for a list of Impress entries, holding the manager that builds it.
 */
package com.valleren.lx.servant.manager;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.Impress;

import java.util.ArrayList;

class ImpressListType extends TypeToken<ArrayList<Impress>> {

	final ImpressManager manager;

	ImpressListType(ImpressManager manager) {
		this.manager = manager;
	}

}
