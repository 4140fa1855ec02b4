/*
 * Edits an existing photo-wall album. onCreate takes the album from the PhotosWallAlbumManager
 * singleton, builds the top bar with a 保存 button, the list and the delete button, and then fills a
 * five-row list whose name, description and visibility rows come from that album. The manager's
 * title and subtitle are seeded from the album and read back by prepareSave, so they act as the
 * shared edit buffer. Privacy changes come back from PhotosWallPrivacySettingAct under request
 * code 1000. prepareSave keeps a backup that restoreBackup can put back, and finishWithResult
 * reports the outcome to the caller through a flag in the result Intent.
 */
package com.valleren.photoswall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.StringIds;
import com.valleren.lx.res.ViewIds;
import com.valleren.model.Contact;
import com.valleren.model.FunItem;
import com.valleren.view.LXDialog;
import com.valleren.view.NoScrollListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * Implementing OnItemClickListener lets list taps be sent on to each row's own callback.
 */
public class PhotosWallAlbumEditActivity extends LXBaseActivity implements OnItemClickListener {
    protected String title = "编辑相册";
    protected NoScrollListView listView;
    protected TopBar topBar;
	protected ArrayList<FunItem> items = new ArrayList<FunItem>();
    protected PhotosWallAlbum album;
    protected PhotosWallAlbum albumBackup;
    protected Button deleteButton;
    
    @SuppressLint("HandlerLeak")
	protected Handler handler = new AlbumEditHandler(PhotosWallAlbumEditActivity.this);
    
    /**
     * The confirmation dialog's button click goes to AlbumEditDeleteListener rather than deleting
     * straight away.
     */
    void showDeleteConfirm() {
    	LXDialog dialog = new LXDialog(this, null, "确认删除该相册？");
    	dialog.setButtonListener(new AlbumEditDeleteListener(PhotosWallAlbumEditActivity.this));
    	dialog.show();
    }
    
    /**
     * The progress indicator is shown before the album is handed to PhotosWallApi.deleteAlbum,
     * whose outcome is delivered to DeleteAlbumListener.
     */
    void deleteAlbum() {
    	PhotosWallApi.showProgress(this, getString(StringIds.photos_wall_msg_dealing));
    	PhotosWallApi.deleteAlbum(this, album, new DeleteAlbumListener(PhotosWallAlbumEditActivity.this));
    }
    
    private void initItems() {
    	// The list is rebuilt from scratch, so calling this again never duplicates rows. Row
    	// positions matter because onActivityResult updates items.get(3), the visibility row.
    	items = new ArrayList<FunItem>();
    	
    	// The FunItem(true) rows here and at the end sit at positions 0 and 4, around the three
    	// editable rows.
    	FunItem loadingItem = new FunItem(true);
    	items.add(loadingItem);
    	
    	// album stays null when a subclass overrides readAlbumFromIntent without setting it, as
    	// PhotosWallCreateNewActivity does. The rows then show empty text and 所有人可见.
    	String name = album == null ? "" : album.getName();
    	FunItem nameItem = new FunItem("名称", name, new AlbumNameNoopCallback(PhotosWallAlbumEditActivity.this), true);
    	nameItem.setType(3);
    	items.add(nameItem);
    	
    	String desc = album == null ? "" : album.getDesc();
    	FunItem descItem = new FunItem("描述", desc, new AlbumDescNoopCallback(PhotosWallAlbumEditActivity.this), true);
    	descItem.setType(3);
    	items.add(descItem);
    	
    	String privacyName = album == null ? "所有人可见" : album.getPrivacyTypeName();
    	FunItem visibleItem = new FunItem("可见范围", privacyName, new AlbumPrivacyCallback(PhotosWallAlbumEditActivity.this), true);
    	visibleItem.setType(3);
    	visibleItem.setEnableArrow(true);
    	items.add(visibleItem);
    	
    	FunItem imageItem = new FunItem(true);
    	items.add(imageItem);
    	
    	adapter = new AlbumItemAdapter(PhotosWallAlbumEditActivity.this, items);
    	// A default album gets a read-only adapter, and a null (new) album is editable.
    	adapter.setEditable(album == null ? true : !album.isDefaultAlbum());
    	listView.setAdapter(adapter);
    }
    
    protected  AlbumItemAdapter adapter;
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The tapped row's own callback runs, so each row's behaviour lives in the callback passed
    	// to its FunItem constructor.
    	if (items.get(position) != null) {
    		items.get(position).getListener().onConfirm();
    	}
    }
    
    protected void initTopBar() {
    	topBar = (TopBar)findViewById(ViewIds.topbar);
    	topBar.setupBarWithProgress(title, true, false, true, false);
    	topBar.setButtonTexts(null, null, "保存");
    	topBar.setmListener(new AlbumEditButtonListener(PhotosWallAlbumEditActivity.this));
    }
    
    /**
     * flag 1 closes without setting a result, which is what the back key uses. flag 0 marks the
     * manager's data as changed, and any other flag deletes the manager's current album; both of
     * these return RESULT_OK with the flag under Key_return_flag. KEY_CREATE_ALBUM_ID is added
     * only when id is 0 or more, so passing -1 leaves it out.
     */
    protected void finishWithResult(int flag, int id) {
    	if (flag == 1) {
    		finish();
    	} else {
	    	if (flag == 0) {
	    		PhotosWallAlbumManager.getInstance().markChanged();
	    	} else {
	    		PhotosWallAlbumManager.getInstance().deleteCurrentAlbum(this);
	    	}
    	
			Intent dataIntent = new Intent();
	    	dataIntent.putExtra("Key_return_flag", flag);
	    	if (id >= 0) {
	    		dataIntent.putExtra("KEY_CREATE_ALBUM_ID", id);
	    	}
			setResult(RESULT_OK, dataIntent);
			finish();
    	}
    }
    
    protected void readAlbumFromIntent(Intent intent) {
        // The album comes from the manager's current album. A null album stops the screen with a
        // RuntimeException, because initViews, initItems and prepareSave all depend on it.
        album = PhotosWallAlbumManager.getInstance().getCurrentAlbum();
    	if (album == null) {
    		throw new RuntimeException("Incoming ALBUM is null...");
    	}
    	// Copies the name and description into the manager, which holds the edited text until
    	// prepareSave reads it back.
    	PhotosWallAlbumManager.getInstance().setTitle(album.getName());
    	PhotosWallAlbumManager.getInstance().setSubtitle(album.getDesc());
    }
    
    protected void initViews() {
    	listView = (NoScrollListView)findViewById(ViewIds.album_edit_list);
    	listView.setDivider(null);
    	listView.setOnItemClickListener(this);
    	
    	deleteButton = (Button)findViewById(ViewIds.album_edit_delete);
    	deleteButton.setOnClickListener(new AlbumDeleteClickListener(PhotosWallAlbumEditActivity.this));
    	// Default albums cannot be deleted from this screen, so their delete button is hidden.
    	if (album != null && album.isDefaultAlbum()) {
    		deleteButton.setVisibility(View.GONE);
    	}
    }
    
    /**
     * First snapshots the name, description, privacy type and lists into albumBackup. It then
     * overwrites the album with the edited name and description from the manager, and with the
     * privacy data held by getAlbumWhosDataAboutToSave(false). restoreBackup can undo these
     * in-memory changes.
     */
    protected void prepareSave() {
    	albumBackup = new PhotosWallAlbum();
    	albumBackup.setName(album.getName());
    	albumBackup.setDesc(album.getDesc());
    	albumBackup.setPrivacyType(album.getPrivacyType());
    	albumBackup.setWhiteList(album.getWhiteList());
    	albumBackup.setBlackList(album.getBlackList());
    	
    	String name = PhotosWallAlbumManager.getInstance().getTitle();
    	album.setName(name);
    	
    	String desc = PhotosWallAlbumManager.getInstance().getSubtitle();
    	album.setDesc(desc);
    	
    	// These privacy values are the ones that onActivityResult stored through saveToFakeAlbum.
    	album.setPrivacyType(album.getAlbumWhosDataAboutToSave(false).getPrivacyType());
    	album.setWhiteList(album.getAlbumWhosDataAboutToSave(false).getWhiteList());
    	album.setBlackList(album.getAlbumWhosDataAboutToSave(false).getBlackList());
    	album.setPassword(album.getAlbumWhosDataAboutToSave(false).getPassword());
    }
    
    protected void restoreBackup() {
    	// Does nothing unless prepareSave has run and created the backup.
    	if (albumBackup != null) {
    		album.setName(albumBackup.getName());
    		album.setDesc(albumBackup.getDesc());
    		album.setWhiteList(albumBackup.getWhiteList());
    		album.setBlackList(albumBackup.getBlackList());
    		album.setPrivacyType(albumBackup.getPrivacyType());
    	}
    }
    
    protected void openPrivacySetting() {
    	// Request code 1000 must match the check in onActivityResult.
    	startActivityForResult(new Intent(PhotosWallAlbumEditActivity.this, PhotosWallPrivacySettingAct.class), 1000);
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing changes when the result is cancelled.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		
		// Unpacks groupId, the white and black contact lists and the password into the album's
		// pending data, then refreshes the visibility row at index 3. Any exception is only
		// logged, and the row keeps its previous text.
		if (requestCode == 1000 && data != null) {
	    	try {
				Bundle b = data.getExtras();
				int groupId = b.getInt("groupId");
				@SuppressWarnings("unchecked")
				ArrayList<Contact> white = (ArrayList<Contact>) b.getSerializable("white");
				@SuppressWarnings("unchecked")
				ArrayList<Contact> black = (ArrayList<Contact>) b.getSerializable("black");
				String password = b.getString("password");
				album.saveToFakeAlbum(white, black, password, groupId);

				String info = album.getAlbumWhosDataAboutToSave(false).getPrivacyTypeName();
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
		super.onCreate(savedInstanceState);
		setContentView(Layout.act_photos_wall_album_edit_view);
		
		// readAlbumFromIntent must run first, because initViews and initItems read album.
		readAlbumFromIntent(getIntent());
		initTopBar();
		initViews();
		initItems();
	}

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	try {
    		// Clears the pending privacy data. The catch absorbs any exception, including the
    		// NullPointerException when album is null.
    		album.clearFakeAlbum();
    	} catch (Exception e) {
    	}
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back leaves with flag 1, so no result is set and edits are not reported.
			case KeyEvent.KEYCODE_BACK:
				finishWithResult(1, -1);
				return true;
			default:
		        return super.onKeyDown(keyCode, event);
		}
	}
}
