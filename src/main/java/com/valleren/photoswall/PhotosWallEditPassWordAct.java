/*
 * Password editor for album privacy: it trims the input and calls the inherited save only when
 * CommonHelper.matchesPattern accepts it, otherwise showing a toast.
 */
package com.valleren.photoswall;

import android.widget.Toast;

import com.valleren.activity.EditActivity;
import com.valleren.util.CommonHelper;

public class PhotosWallEditPassWordAct extends EditActivity {

	@Override
	protected void save() {
		inputValue = editText.getText().toString().trim();
		if (!CommonHelper.matchesPattern(inputValue)) {
			Toast.makeText(PhotosWallEditPassWordAct.this, "密码只能为字母和数字，且长度为6-18位", Toast.LENGTH_SHORT).show();
		} else {
			super.save();
		}
	}

}
