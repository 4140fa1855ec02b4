/*
 * Pager adapter over a fixed list of GridView pages, where each page's key object is the GridView
 * itself, added to the ViewPager when instantiated and removed when destroyed.
 */
package com.valleren.contact;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import java.util.List;

public class MoodViewPagerAdapter extends PagerAdapter{
	 //界面列表  
    private List<GridView> views;  
    public MoodViewPagerAdapter(Context context, List<GridView> views)  
    {  
    	super();
    
        // Keeps the caller's list rather than a copy, so the page count follows that list.
        this.views = views;  
    }
	 

    
    //销毁position位置的界面  
    @Override  
    public void destroyItem(View container, int position, Object object)  
    {  
        ((ViewPager)container).removeView((View) object);  
    }  

   

        //获得当前界面数  
    @Override  
    public int getCount()  
    {  
        return views.size();  
    }  
    
    
    //初始化position位置的界面  
    @Override  
    public Object instantiateItem(View container, int position)  
    {  
        ((ViewPager)container).addView(views.get(position));  
          
        // Returning the view as the key lets isViewFromObject match by identity and lets
        // destroyItem remove it directly.
        return views.get(position);  
    }   
  //判断是否由对象生成界面  
    @Override  
    public boolean isViewFromObject(View view, Object object)  
    {  
        return (view == object);  
    }
    
    @Override  
    public void unregisterDataSetObserver(DataSetObserver observer) {  
        // A null observer is ignored instead of reaching the base class.
        if (observer !=null) {  
            super.unregisterDataSetObserver(observer);  
        }  
    }  
    
    
}
