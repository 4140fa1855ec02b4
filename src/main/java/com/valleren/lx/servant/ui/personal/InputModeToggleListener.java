/*
 * Toggles the message panel between text and voice input, choosing the direction by whether
 * textLayout is currently visible. Switching to voice hides the text layout, shows the recorder
 * and closes the soft keyboard. Switching to text does the reverse and opens the keyboard on
 * editText.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valleren.lx.servant.DrawableRes;

class InputModeToggleListener implements View.OnClickListener {
    final PersonalFragment personalFragment;

    InputModeToggleListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        if (personalFragment.textLayout.getVisibility() == View.VISIBLE) {
            personalFragment.dialogToggle.setImageResource(DrawableRes.ms_img_send_text);
            personalFragment.textLayout.setVisibility(View.GONE);
            personalFragment.voiceRecordView.setVisibility(View.VISIBLE);
            InputMethodManager inputMethodManager = (InputMethodManager) personalFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding needs editText's window token, while showing in the else branch takes the
            // view itself.
            inputMethodManager.hideSoftInputFromWindow(personalFragment.editText.getWindowToken(), 0);
        } else {
            personalFragment.dialogToggle.setImageResource(DrawableRes.ms_img_send_voice);
            personalFragment.textLayout.setVisibility(View.VISIBLE);
            personalFragment.voiceRecordView.setVisibility(View.GONE);
            InputMethodManager inputMethodManager = (InputMethodManager) personalFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 request a plain show, with neither the implicit nor the forced option.
            inputMethodManager.showSoftInput(personalFragment.editText, 0);
        }
    }
}
