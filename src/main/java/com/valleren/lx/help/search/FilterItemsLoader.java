/*
 * Builds the seven filter rows for the search screen on a worker thread and hands them to the
 * activity's handler as message 1001, where SearchListHandler installs them in the list. Each row
 * starts with the text "不限" and its own confirm callback tied to this loader. The row order
 * matters: SearchListFragAct reads filterItems by index, 0 star sign through 6 school, and maps
 * list taps to that same order.
 */
package com.valleren.lx.help.search;

import com.valleren.lx.help.R;
import com.valleren.model.FunItem;

import java.util.ArrayList;

class FilterItemsLoader implements Runnable {

    final SearchListFragAct activity;

    FilterItemsLoader(SearchListFragAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<FunItem> items = new ArrayList<FunItem>();
        FunItem a = new FunItem("星座", "不限", new StarSignCallback(this),
                true);
        a.setIcon(R.drawable.search_icon_xz);
        items.add(a);

        FunItem b = new FunItem("年龄", "不限", new AgeCallback(this),
                true);
        b.setIcon(R.drawable.search_icon_nl);
        items.add(b);

        FunItem c = new FunItem("家乡", "不限", new HometownCallback(this),
                true);
        c.setIcon(R.drawable.search_icon_jx);
        items.add(c);

        FunItem d = new FunItem("现居地", "不限", new CurrentAreaCallback(
                this), true);
        d.setIcon(R.drawable.search_icon_xjd);
        items.add(d);

        FunItem e = new FunItem("行业", "不限", new IndustryCallback(this),
                true);
        e.setIcon(R.drawable.search_icon_hy);
        items.add(e);

        FunItem f = new FunItem("公司", "不限", new CompanyCallback(this),
                false);
        f.setIcon(R.drawable.search_icon_gs);
        items.add(f);

        FunItem h = new FunItem("学校", "不限", new SchoolCallback(this),
                false);
        h.setIcon(R.drawable.search_icon_xx);
        items.add(h);

        // obtainMessage binds the message to the activity's handler, so sendToTarget delivers the
        // list on that handler's thread rather than this worker thread.
        activity.handler.obtainMessage(1001, items).sendToTarget();
    }

}
