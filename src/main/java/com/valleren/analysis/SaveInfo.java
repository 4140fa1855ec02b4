/*
 * On its own thread, appends one JSON record to a JSON array kept in a file chosen by type. It
 * does this only when external storage is mounted and write permission is held.
 */
package com.valleren.analysis;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.valleren.util.FileUtil;
import com.valleren.util.TextUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaveInfo extends Thread{
	public JSONObject data;
	public  Context context ;
	public  int type;
	public SaveInfo(Context ctx,JSONObject _data,int _type){
		super() ;
		data = _data;
		context = ctx;
		type = _type;
	}
	@Override
	public void run() {
		// Thread.run with no Runnable target does nothing, so this call has no effect.
		super.run();
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)&&CommonUtil.checkPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE")){
			Log.v("ana", "SaveInfo type = "+type);
			try {
				String file_cache_str = (String) FileUtil.readFile(CommonUtil.getFileDic(context) +CommonUtil.getFileNameByType(type));
				JSONArray history = null;
				// A blank or missing file starts a new array; text that is not a valid JSON array
				// throws, and nothing is written.
				if(TextUtil.isBlank(file_cache_str)){
					history = new JSONArray();
				}else{
					history = new JSONArray(file_cache_str);
				}
				if(history!=null ){
					history.put(data);
					// Rewrites the whole file with the array, new record included, so each save
					// grows the file by one entry.
					FileUtil.writeFile(CommonUtil.getFileDic(context), CommonUtil.getFileNameByType(type), history.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
