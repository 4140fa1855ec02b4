/*
 * Edits a free-text declaration of at most 35 characters, prefilled from the hosting activity's
 * "custom_declaration" extra. The top-bar listener then reads inputView and declaredText to decide
 * whether to submit. It replaces the base initView without calling it, so the brand and age grids
 * of DeclarationFragment are never bound here.
 */
package com.valleren.lx.servant.ui.me.declaration;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.view.WordCountEditText;
import com.valleren.lx.servant.common.view.TopBar;

public class CustomDeclarationFragment extends DeclarationFragment {

	WordCountEditText inputView;
	String declaredText;

	@Override
	protected int getLayoutResId() {
		return LayoutIds.declaration_custom_activity;
	}

	@Override
	protected void initView(View v) {
		topBar = (TopBar) v.findViewById(ServantIds.topbar);

		// Title wording depends on the session's gender flag.
		if (ServantSession.getInstance().isFemale()) {
			topBar.setTitle(getString(StringIds.me_declaration_female));
		} else {
			topBar.setTitle(getString(StringIds.me_declaration_male));
		}
		topBar.setTopbarListener(new CustomDeclarationListener(this));
		inputView = (WordCountEditText) v.findViewById(ServantIds.text_layout);
		inputView.setHint(StringIds.ms_dummy);
		inputView.setTxtInputLimit(35);

		try {
			if (getActivity() != null && getActivity().getIntent() != null) {
				declaredText = getActivity().getIntent().getStringExtra("custom_declaration");
				// The text is trimmed before it is shown, so the listener's equality check
				// compares against what the user actually sees; an absent or empty extra leaves
				// the field empty.
				if (!TextUtils.isEmpty(declaredText)) {
					declaredText = declaredText.trim();
					inputView.getEditText().setText(declaredText);
					// Puts the cursor after the last prefilled character.
					inputView.getEditText().setSelection(declaredText.length());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void goBack() {
		finishWithResult(new Intent());
	}
}
