/*
 * For each type it reads the file named by CommonUtil, posts any non-blank text through
 * NetworkUitlity.post with that type, and looks only at the reply's flag.
 */
package com.valleren.analysis;

import android.content.Context;

import com.valleren.util.FileUtil;
import com.valleren.util.TextUtil;

/**
 * Retries every cached upload of data types 1 to 4. A file is deleted only after its own post
 * succeeds, so a failed type stays on disk for the next run.
 */
final class CachedDataUploadRunnable implements Runnable{
	final Context context;
	
	CachedDataUploadRunnable(Context _context){
		this.context = _context;
	}
	
	@Override
	public void run() {
		try {
			// data types 1 to 4
			for(int i=1;i<5;i++){
				// Each type has its own file, e.g. type 2 reads getFileDic plus "ana_data_2.tx".
				String infoFromFile = (String)FileUtil.readFile(CommonUtil.getFileDic(context) + CommonUtil.getFileNameByType(i));
				if(TextUtil.isNotBlank(infoFromFile)){
					LXHttpMessage result = NetworkUitlity.post(context,i,infoFromFile);
					// post catches its own parse errors, but a non-numeric reply still leaves the
					// flag false and keeps the file.
					if(result.isFlag()){
						FileUtil.deleteFile(CommonUtil.getFileDic(context) + CommonUtil.getFileNameByType(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
