/*
 * Handles two message codes for the tab base. Code 0 puts the host MainAct into editing mode and
 * runs its permission check, and code 1 drops any still-queued 0 from base.handler so it never
 * runs.
 */
package com.valleren.lx.happyplot;

import android.os.Handler;
import android.os.Message;

import com.valleren.lianxi.MainAct;

class PlotMainTabHandler extends Handler {

	final PlotMainTabFragBase base;
	
	PlotMainTabHandler(PlotMainTabFragBase base) {
		this.base = base;
	}
	
	@Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch(msg.what)
        {
        // base.context must be a MainAct here, or the cast throws.
        case 0:
			((MainAct)base.context).setEditing(true);
			((MainAct)base.context).checkPermissionsAndPrompt();
        	break;
        case 1:
			// 取消尚未处理的消息 0
			if(base.handler.hasMessages(0)){
				base.handler.removeMessages(0);
			}
        	break;
        default:
            break;
        }
    }
}
