/*
 * Applies result messages for the access-application record screen to that activity's shared
 * state: its applyRecords list, its adapter and its pushListView. A list result replaces the
 * records and saves them. The codes 1000, 1008 and 1002 only refresh the empty state and show a
 * toast. Code 2001 rewrites one record's rt value, reports a status code through
 * updateRecordStatus, and then saves and redraws. Every branch reads the activity's fields
 * directly, so adapter and pushListView must exist before any message is handled.
 */
package com.valleren.lx.help.feed;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.valleren.lx.help.model.ApplyRecord;

import java.util.ArrayList;

class AccessRecordHandler
extends Handler {


/**
 * The screen whose fields every branch reads and replaces; the handler holds it for as long as the
 * handler itself lives.
 */
final AccessApplicationRecordActivity activity;

AccessRecordHandler(AccessApplicationRecordActivity activity) {
    this.activity = activity;
}

public void handleMessage(Message msg) {
    switch (msg.what) {
        case 1001: {
            // msg.obj must hold an ArrayList of ApplyRecord; any other type fails this unchecked
            // cast with a ClassCastException.
            ArrayList<ApplyRecord> newRecords = (ArrayList<ApplyRecord>)msg.obj;
            // saveRecords runs only when at least one record arrived; a null or empty result
            // installs a fresh empty list without saving.
            if (newRecords != null && newRecords.size() > 0) {
                activity.applyRecords = newRecords;
                activity.saveRecords();
            } else {
                activity.applyRecords = new ArrayList();
            }
            // The adapter gets the same list instance the activity holds, then redraws, and
            // checkEmptyState runs last so the empty view matches the new count.
            activity.adapter.setRecords(activity.applyRecords);
            ((BaseAdapter)activity.adapter).notifyDataSetChanged();
            activity.pushListView.checkEmptyState();
            break;
        }
        // Codes 1000 and 1008 take identical steps.
        case 1000: {
            activity.pushListView.checkEmptyState();
            Toast.makeText(activity.getApplicationContext(), "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();
            break;
        }
        case 1008: {
            activity.pushListView.checkEmptyState();
            Toast.makeText(activity.getApplicationContext(), "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();
            break;
        }
        case 1002: {
            activity.pushListView.checkEmptyState();
            Toast.makeText(activity.getApplicationContext(), "\u83b7\u53d6\u5931\u8d25", Toast.LENGTH_SHORT).show();
            break;
        }
        case 2001: {
            Toast.makeText(activity.getApplicationContext(), "\u5904\u7406\u6210\u529f", Toast.LENGTH_SHORT).show();
            // arg1 selects the operation and arg2 is an index into applyRecords; an index outside
            // the list throws IndexOutOfBoundsException.
            int opt = msg.arg1;
            int idx = msg.arg2;
            // rt mapping: opt 1 gives "4", 2 or 3 give "1", 4 gives "5", 5 or 6 give "2", 7 gives
            // "6", 8 or 9 give "3"; any other opt leaves rt unchanged.
            if (opt == 1) {
                activity.applyRecords.get(idx).setRt("4");
            } else if (opt != 2 && opt != 3) {
                if (opt == 4) {
                    activity.applyRecords.get(idx).setRt("5");
                } else if (opt != 5 && opt != 6) {
                    if (opt == 7) {
                        activity.applyRecords.get(idx).setRt("6");
                    } else if (opt == 8 || opt == 9) {
                        activity.applyRecords.get(idx).setRt("3");
                    }
                } else {
                    activity.applyRecords.get(idx).setRt("2");
                }
            } else {
                activity.applyRecords.get(idx).setRt("1");
            }
            // The status code's tens digit is the group of three (1–3, 4–6, 7–9) and its units
            // digit is the place within the group, so opt 5 gives 22; an opt outside 1–9 calls
            // nothing.
            switch (opt) {
                case 1: {
                    activity.updateRecordStatus(idx, 11);
                    break;
                }
                case 2: {
                    activity.updateRecordStatus(idx, 12);
                    break;
                }
                case 3: {
                    activity.updateRecordStatus(idx, 13);
                    break;
                }
                case 4: {
                    activity.updateRecordStatus(idx, 21);
                    break;
                }
                case 5: {
                    activity.updateRecordStatus(idx, 22);
                    break;
                }
                case 6: {
                    activity.updateRecordStatus(idx, 23);
                    break;
                }
                case 7: {
                    activity.updateRecordStatus(idx, 31);
                    break;
                }
                case 8: {
                    activity.updateRecordStatus(idx, 32);
                    break;
                }
                case 9: {
                    activity.updateRecordStatus(idx, 33);
                }
            }
            // Saving and redrawing happen even when opt matched no case.
            activity.saveRecords();
            activity.adapter.setRecords(activity.applyRecords);
            ((BaseAdapter)activity.adapter).notifyDataSetChanged();
            activity.pushListView.checkEmptyState();
            break;
        }
    }
}

}
