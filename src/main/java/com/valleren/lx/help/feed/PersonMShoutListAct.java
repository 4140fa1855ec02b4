/*
 * Shows the feed of a single account, chosen from the intent before the parent screen initializes.
 */
package com.valleren.lx.help.feed;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Bundle;

/**
 * 个人动态页面
 */
public class PersonMShoutListAct extends FeedMainAct {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        isSingle = true;
        Uri data = getIntent().getData();
        if (data != null) {
            accountId = ContentUris.parseId(data);
        }
        // Falls back to the accountId extra (default 0) when the data URI yields no positive id.
        if (accountId <= 0) {
            accountId = getIntent().getLongExtra("accountId", 0);
        }
        super.onCreate(savedInstanceState);
    }
}
