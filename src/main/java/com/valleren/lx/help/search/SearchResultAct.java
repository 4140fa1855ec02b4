/*
 * Shows the contacts passed in the "searchResultList" extra by SearchListFragAct, twenty at a
 * time. pageOf cuts one page from the full list; loadFirstPage sends page 1 to SearchResultHandler
 * as message 1001 and loadNextPage sends page pageNo as message 1002, with LoadMoreListener
 * attached to the list footer. A tapped row's contact goes to CommonHelper.seeContact.
 */
package com.valleren.lx.help.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.lx.help.contact.ContactListAdapter;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 显示筛选联系人的结果
 */
public class SearchResultAct extends LXBaseActivity implements AdapterView.OnItemClickListener {

    private View rootView;

    Context context;

    private TopBar topBar;

    private ArrayList<Contact> resultContacts;
    
    PushListView listView;
    ContactListAdapter adapter;
    ArrayList<Contact> pageContacts = null;
    
    int pageSize = 20;
    int pageNo = 1; 
    
    private Handler handler = new SearchResultHandler(this);
    
    /**
     * Returns the slice from (pageNo-1)*pageSize up to pageNo*pageSize, capped at the list size:
     * with 45 contacts, page 1 is 0-19, page 2 is 20-39, page 3 is 40-44, and page 4 starts at 60,
     * past the cap, so it is empty. pageNo must be at least 1, since a lower value gives a
     * negative start index.
     */
    private ArrayList<Contact> pageOf(ArrayList<Contact> allContacts, int pageNo) {
        ArrayList<Contact> page = new ArrayList<Contact>();
        int pageMax = pageNo * pageSize <= allContacts.size() ? (pageNo * pageSize)
                : allContacts.size();
        for (int i = (pageNo - 1) * pageSize; i < pageMax; i++) {
            page.add(allContacts.get(i));
        }
        return page;
    }
    
    private void initView() { 
        topBar = (TopBar) rootView.findViewById(R.id.topbar);
        topBar.setVisibility(View.VISIBLE);
        topBar.setupBar("搜索结果", true, false, true);
        topBar.setButtonTexts("", "", "");
        topBar.setButtonBackgrounds(0, 0, 0);
        topBar.setmListener(new CloseButtonListener(this));  
        listView =(PushListView) rootView.findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        listView.setDivider(null);
        listView.setVisibility(View.VISIBLE);
    }
    
    private void initListView(){
        // A missing extra becomes an empty list, so pageOf and onItemClick can call size on it.
        if (resultContacts == null) {
            resultContacts = new ArrayList<Contact>();
        }
        listView.initFooter();
        pageContacts = new ArrayList<Contact>();
        adapter = new ContactListAdapter(context, pageContacts, false, false);
        listView.setAdapter(adapter);
        loadFirstPage();
        listView.setOnFooterClickListener(new LoadMoreListener(this)); 
    }
    
    private void loadFirstPage(){
        ArrayList<Contact> pageContacts = new ArrayList<Contact>();
        ArrayList<Contact> curPageContacts = pageOf(resultContacts, 1);
        Message msg = new Message();
        msg.what = 1001;  
        msg.obj = curPageContacts;
        handler.sendMessage(msg);  
    }
    
    final void loadNextPage(){
        ArrayList<Contact> curPageContacts = pageOf(resultContacts, pageNo);
        Message msg = new Message();
        msg.what = 1002;  
        msg.obj = curPageContacts;
        handler.sendMessage(msg);  
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.contact_figure_listview, null);
        setContentView(rootView);
        context = this;
        // Unchecked cast: the extra is the ArrayList written by searchContacts, delivered as a
        // Serializable.
        resultContacts = (ArrayList<Contact>) this.getIntent().getSerializableExtra("searchResultList");
        if (resultContacts != null)
            Log.i("searchResult", "SearchResultAct get  ArrayList allData:" + resultContacts.size()); 
        // initView must run first, because initListView uses the listView it looks up.
        initView(); 
        initListView();
    } 

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		  // Subtracting the header count makes 0 the first contact; negative positions and those
		  // at or past the number of results are ignored.
		  int viewPosition = arg2 - listView.getHeaderViewsCount(); 
	        if (viewPosition >= 0 && viewPosition < resultContacts.size()) {
	            Contact c = adapter.getContacts().get(viewPosition);
	            if (c != null) {
	                CommonHelper.seeContact(context, c);
	            }
	        }		
	}

}
