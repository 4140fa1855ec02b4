/*
 * Header view for lists whose layout is inflated lazily. Construction leaves it empty because the
 * app id is still zero. The first setAppId with a nonzero id inflates getInflateLayout() into this
 * view, looks up the empty image, runs the setUpView hook and shows that image in its loading
 * state. Subclasses change the layout through getInflateLayout and fill it in setUpView.
 */
package com.valleren.lx.servant.common.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.util.CommonHelper;

public class BaseListHeaderView extends LinearLayout implements HasAppId{
    /**
     * Guards against inflating twice; once set, later setAppId calls only store the id.
     */
    private boolean inflated = false;
    private int appId;
    private ImageView emptyView;

    public BaseListHeaderView(Context context) {
        super(context);
        inflateView();
    }

    public BaseListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    @SuppressLint("NewApi")
    public BaseListHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView();
    }

    /**
     * Returns false and does nothing when already inflated or when appId is zero, which is always
     * the case when a constructor calls it.
     */
    private boolean inflateView() {
    	boolean result = true;
        if (!inflated && this.appId != 0) {
            inflated = true;
            LayoutInflater.from(getContext()).inflate(getInflateLayout(), this);
            emptyView = (ImageView) findViewById(ServantIds.header_empty_view);
            
            setUpView(this);
            showEmpty();
        }else{
        	result = false;
        }
        
        return result;
    }

    protected void setUpView(View view){}

    /** Subclasses refresh what the header shows here. */
    public void updateView(){}
    
    public void setEmptyShown(boolean show) {
		CommonHelper.showLoading(emptyView, false);
		emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
	}
    
    public void showEmpty(){
    	emptyView.setVisibility(View.VISIBLE);
    	CommonHelper.showLoading(emptyView, true);
    }
    
    @Override
	public int getAppId() {
		return appId;
	}
    
    protected int getInflateLayout() {
		return LayoutIds.layout_base_list_header;
	}

	public void setAppId(int appId) {
		this.appId = appId;
		inflateView();
	}
}
