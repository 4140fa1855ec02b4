/*
 * Enforces WordCountEditText's length limit after every edit. Past txtInputLimit it shows a toast
 * and cuts the text back to the limit; otherwise it shows the counter as count/limit.
 */
package com.valleren.lx.servant.common.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

	class TextInputWatcher implements TextWatcher {

		final WordCountEditText inputView;

		TextInputWatcher(WordCountEditText inputView) {
			this.inputView=inputView;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		/**
		 * Cuts the text back to the limit when it is exceeded, otherwise
		 * updates the character counter.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			// Counts chars of the whole text. With a limit of 140, a 141-char text is cut to its
			// first 140 chars, and the cursor moves to the end.
			int wordNum = s.toString().length();
			if (wordNum > inputView.txtInputLimit) {
				Toast.makeText(inputView.getContext(), "只能输入" + inputView.txtInputLimit + "个字哦！",
						Toast.LENGTH_SHORT).show();
				inputView.editText.setText(s.subSequence(0, inputView.txtInputLimit));
				inputView.editText.setSelection(inputView.txtInputLimit);
			} else {
				inputView.wordCountView.setText(wordNum + "/" + inputView.txtInputLimit);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	}
