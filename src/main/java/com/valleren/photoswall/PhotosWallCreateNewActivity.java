/*
 * Reuses the album edit screen to create a new album. onCreate sets the title before
 * super.onCreate, clears the manager's title and subtitle, attaches NameTextListener to the
 * adapter and starts with an empty PhotosWallAlbum in newAlbum, while the inherited album field
 * stays null. The done button starts hidden and disabled; enableDoneButton and disableDoneButton
 * toggle it. prepareSave and the privacy flow work on newAlbum, and saveNewAlbum makes a saved
 * album current, opens PhotosActivity and finishes.
 */
package com.valleren.photoswall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valleren.lx.res.ViewIds;
import com.valleren.model.Contact;
import com.valleren.view.TopBar;
import com.valleren.view.TopBarViewHolder;

import java.util.ArrayList;

public class PhotosWallCreateNewActivity extends PhotosWallAlbumEditActivity {
    private int defaultTextColor = 0;
    PhotosWallAlbum newAlbum;
    private boolean ignoreGoIntoAlbum = false;
    
    /**
     * The album is made current before PhotosActivity starts. finish() then removes this form from
     * the back stack.
     */
    void saveNewAlbum(PhotosWallAlbum album) {
    	PhotosWallAlbumManager.getInstance().setCurrentAlbum(album);
    	
		Intent intent = new Intent(this, PhotosActivity.class);
		startActivity(intent);
		
		finish();
    }
    
    final void disableDoneButton() {
    	TopBarViewHolder holder = (TopBarViewHolder)topBar.getButtonLayout(4).getTag();
    	// Captures the button's text colour only on the first call where it differs from
    	// 0x33000000; defaultTextColor stays 0 until then.
    	if (defaultTextColor == 0 && holder.button.getCurrentTextColor() != 0x33000000) {
    		defaultTextColor = holder.button.getCurrentTextColor();
    	}
    	holder.button.setEnabled(false);
    	holder.button.setVisibility(View.GONE);
    }
    
    final void enableDoneButton() {
    	TopBarViewHolder holder = (TopBarViewHolder)topBar.getButtonLayout(4).getTag();
    	holder.button.setEnabled(true);
    	holder.button.setVisibility(View.VISIBLE);
    }
    
    final boolean isDoneButtonEnabled() {
    	// Returns false if called before topBar has been assigned.
    	return topBar == null ? false : ((TopBarViewHolder)topBar.getButton(4).getTag()).button.isEnabled();
    }
    
    @Override
    protected void initTopBar() {
    	topBar = (TopBar)findViewById(ViewIds.topbar);
    	topBar.setupBarWithProgress(title, true, false, true, false);
    	topBar.setButtonTexts(null, null, "完成");
    	topBar.setmListener(new CreateNewButtonListener(PhotosWallCreateNewActivity.this));
    }

    /**
     * Left empty so album stays null. The inherited initItems then shows blank fields, and no
     * exception is thrown for a missing current album.
     */
    @Override
    protected void readAlbumFromIntent(Intent intent) {
    }
    
	@Override
    protected void initViews() {
    	super.initViews();
    	// A new album has nothing to delete.
    	deleteButton.setVisibility(View.GONE);
    }
    
    @Override
    protected void prepareSave() {
    	String name = PhotosWallAlbumManager.getInstance().getTitle();
    	newAlbum.setName(name);
    	
    	String desc = PhotosWallAlbumManager.getInstance().getSubtitle();
    	newAlbum.setDesc(desc);
    	
    	newAlbum.setPrivacyType(newAlbum.getAlbumWhosDataAboutToSave(false).getPrivacyType());
    	newAlbum.setWhiteList(newAlbum.getAlbumWhosDataAboutToSave(false).getWhiteList());
    	newAlbum.setBlackList(newAlbum.getAlbumWhosDataAboutToSave(false).getBlackList());
    	newAlbum.setPassword(newAlbum.getAlbumWhosDataAboutToSave(false).getPassword());
    }
    
    @Override
    protected void openPrivacySetting() {
    	// loadConfig in the privacy screen reads the manager's current album, so newAlbum must be
    	// made current first.
    	PhotosWallAlbumManager.getInstance().setCurrentAlbum(newAlbum);
    	
    	startActivityForResult(new Intent(PhotosWallCreateNewActivity.this, PhotosWallPrivacySettingAct.class), 1000);
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		
		if (requestCode == 1000 && data != null) {
	    	try {
				Bundle b = data.getExtras();
				int groupId = b.getInt("groupId");
				@SuppressWarnings("unchecked")
				ArrayList<Contact> white = (ArrayList<Contact>) b.getSerializable("white");
				@SuppressWarnings("unchecked")
				ArrayList<Contact> black = (ArrayList<Contact>) b.getSerializable("black");
				String password = b.getString("password");
				newAlbum.saveToFakeAlbum(white, black, password, groupId);
				
				String info = newAlbum.getAlbumWhosDataAboutToSave(false).getPrivacyTypeName();
				items.get(3).setText(info);
				adapter.notifyDataSetChanged();

	    	} catch (Exception e) {
	    		e.printStackTrace();
	    		Log.e("", "Change album privacy error...");
	    	}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be set before super.onCreate, whose initTopBar uses title.
		title = "新建相册";
		super.onCreate(savedInstanceState);
		
    	// Clears the shared buffer so that prepareSave cannot copy a name or description left over
    	// from an earlier edit into the new album.
    	PhotosWallAlbumManager.getInstance().setTitle("");
    	PhotosWallAlbumManager.getInstance().setSubtitle("");
    	this.ignoreGoIntoAlbum = getIntent().getBooleanExtra("KEY_IS_IGNORE_GO_INTO_ALBUM_WHEN_CREATE_NEW_ALBUM", false);
		
	    adapter.setListener(new NameTextListener(PhotosWallCreateNewActivity.this));
	    
		// Runs after super.onCreate because topBar is found there.
		disableDoneButton();
		// newAlbum is created only at the end of onCreate, and openPrivacySetting and prepareSave
		// both need it to be non-null.
		newAlbum = new PhotosWallAlbum();
	}
}
