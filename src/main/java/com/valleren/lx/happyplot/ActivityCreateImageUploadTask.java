/*
 * Uploads each local image path in the shout's comma-separated small-image field and replaces the
 * field with the server replies, then passes the shout to activity.uploadShout. A numeric reply
 * from any upload ends the task early: the progress dialog is dismissed and nothing is published.
 */
package com.valleren.lx.happyplot;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.ShoutTaskFactory;
import com.valleren.util.FileUtil;
import com.valleren.util.TextUtil;

class ActivityCreateImageUploadTask implements Runnable {

	final ActivityCreateAct activity;
	final PlotShout shout;
	
	ActivityCreateImageUploadTask(ActivityCreateAct activity, PlotShout shout) {
		this.activity = activity;
		this.shout = shout;
	}
	
	@Override
	public void run() {
    	
    	// 上传图片
    	String netImages = "";
    	try {
			if (TextUtil.isNotBlank(shout.getSmallShoutImage())) {
				// Replies are prepended, so paths "a,b" returning "x" and "y" build "y,x," before
				// the trailing comma goes through removeTrailingComma.
				for(int i=0;i<shout.getSmallShoutImage().split(",").length;i++){
					String path=shout.getSmallShoutImage().split(",")[i];
					String id = FileUtil.uploadFile(activity, ShoutTaskFactory.uploadUrl, LXApplication.getInstance().getAccountId(), path);
					try{
						// 返回值为数字时中止，不再发布
						if(Long.parseLong(id)<=0){
							id="";
						}else{
							id="";
						}
						if(activity.progressDialog!=null)
							activity.progressDialog.dismiss();
						return;
					}catch(NumberFormatException e){
						netImages = id+","+netImages;
					}
				}
				netImages = TextUtil.removeTrailingComma(netImages);
				
				
			}
		} catch (Exception e) {
			// Other exceptions are only logged; whatever netImages holds by then is still stored
			// and published.
			e.printStackTrace();
		}
    	
    	shout.setSmallShoutImage(netImages);
		activity.uploadShout(shout);
	}
	
}
