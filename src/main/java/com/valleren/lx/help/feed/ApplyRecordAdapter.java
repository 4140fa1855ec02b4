package com.valleren.lx.help.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.lx.help.model.ApplyRecord;
import com.valleren.util.CommonHelper;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * List adapter for access applications; the row buttons lead to a choice dialog, then a confirm
 * dialog, then the reply request.
 */
class ApplyRecordAdapter extends BaseAdapter {
    final AccessApplicationRecordActivity activity;
    Context context;
    ArrayList<ApplyRecord> records;

    public ApplyRecordAdapter(AccessApplicationRecordActivity activity,
                              Context context) {
        this.activity = activity;
        this.context = context;
        records = new ArrayList<ApplyRecord>();
    }

    /**
     * Replaces the list reference rather than copying it; callers must call notifyDataSetChanged
     * themselves.
     */
    void setRecords(ArrayList<ApplyRecord> records) {
        this.records = records;
    }

    public String getLogoUrl(String logoPrefix) {
        return CommonHelper.getSmallThumbUrl(logoPrefix);
    }

    /**
     * type is the action group (0 authorize, 1 refuse, 2 ignore); the chosen index goes on to
     * showConfirmDialog.
     */
    public void showChoiceDialog(int type, int position, ApplyRecord record) {

        BottomMenuDialog dialog = new BottomMenuDialog(context,
                getOptionLabels(type), new ChoiceCallback(this, type, record,
                position));
        dialog.show();
    }

    /**
     * type and position index the 3x3 tables below, so both must be in 0..2 or the lookup throws.
     */
    public void showConfirmDialog(int type, int position, ApplyRecord record,
                                  int positionInlist) {
        LXDialog dialog = new LXDialog(context, "", record.getsAccountName()
                + "");
        // Row order must match getOptionLabels and the group*3+option+1 reply code in
        // ConfirmButtonListener.
        String[][] title = {{"批准本次访问申请", "批准本栏目未来访问申请", "批准所有栏目未来访问申请"},
                {"拒绝本次访问申请", "拒绝本栏目未来访问申请", "拒绝所有栏目未来访问申请"},
                {"忽略本次访问申请", "忽略本栏目未来访问申请", "忽略所有栏目未来访问申请"}};
        String[][] msg = {
                {"您将允许" + record.getsAccountName() + "查看本条动态",
                        "本栏目以后发布的受限访问动态，对方申请访问时将自动批准", "所有栏目以后发布的受限访问动态，对方申请访问时将自动批准"},
                {"您将拒绝" + record.getsAccountName() + "查看本条动态", "本栏目以后发布的受限访问动态，对方申请访问时将自动拒绝",
                        "所有栏目以后发布的受限访问动态，对方申请访问时将自动拒绝"},
                {"您将忽略" + record.getsAccountName() + "查看本条动态", "本栏目以后发布的受限访问动态，对方申请访问时将自动忽略",
                        "所有栏目以后发布的受限访问动态，对方申请访问时将自动忽略"}};

        dialog.setTitle(title[type][position]);
        dialog.setMessageString(msg[type][position]);
        dialog.setButtonListener(new ConfirmButtonListener(this, type,
                position, record, positionInlist));
        dialog.show();
    }

    /**
     * Returns null for any type outside 0..2.
     */
    public String[] getOptionLabels(int type) {
        if (type == 0) {
            return new String[]{"批准本次访问申请", "批准本栏目未来访问申请", "批准所有栏目未来访问申请"};
        } else if (type == 1) {
            return new String[]{"拒绝本次访问申请", "拒绝本栏目未来访问申请", "拒绝所有栏目未来访问申请"};
        } else if (type == 2) {
            return new String[]{"忽略本次访问申请", "忽略本栏目未来访问申请", "忽略所有栏目未来访问申请"};
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * rt 0 means pending and shows the three action buttons; 1 to 6 show a fixed status text
     * instead.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplyRecordViewHolder holder = null;
        // rt must parse as an integer or this row throws NumberFormatException.
        int rt = Integer.parseInt(records.get(position).getRt());

        // Views are recycled, so every branch below must set both visibility states to undo the
        // last row's layout.
        if (convertView == null) {
            holder = new ApplyRecordViewHolder(this.activity);

            convertView = LayoutInflater
                    .from(this.activity.getApplicationContext()).inflate(
                            R.layout.short_application_record_item, parent,
                            false);

            holder.logo = (ImageView) convertView
                    .findViewById(R.id.contactListItemLogo);

            holder.nameText = (TextView) convertView
                    .findViewById(R.id.contactListItemName);

            holder.timeText = (TextView) convertView
                    .findViewById(R.id.contactListItemTime);

            holder.statusText = (TextView) convertView
                    .findViewById(R.id.hint);

            holder.buttonBar = (LinearLayout) convertView
                    .findViewById(R.id.ll_button);
            holder.refuseButton = (Button) convertView.findViewById(R.id.refuse);

            holder.ignoreButton = (Button) convertView.findViewById(R.id.ignore);

            holder.authorizeButton = (Button) convertView
                    .findViewById(R.id.authorize);

            convertView.setTag(holder);
        } else {
            holder = (ApplyRecordViewHolder) convertView.getTag();
        }

        CommonHelper.displayImage(holder.logo, this.getLogoUrl(
                CommonHelper.getMediumThumb(records.get(position)
                        .getsAccountLogo())));

        holder.nameText.setText(records.get(position).getsAccountName());

        long time = records.get(position).getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

        // Listeners are rebuilt on each bind so they carry the current position, not the one from
        // a recycled row.
        if (rt == 0) {
            holder.statusText.setVisibility(View.GONE);
            holder.buttonBar.setVisibility(View.VISIBLE);
            holder.authorizeButton
                    .setOnClickListener(new AuthorizeClickListener(this,
                            position));

            holder.refuseButton.setOnClickListener(new RefuseClickListener(this,
                    position));

            holder.ignoreButton.setOnClickListener(new IgnoreClickListener(this,
                    position));

        } else if (rt == 1) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.buttonBar.setVisibility(View.GONE);
            holder.statusText.setText("已自动批准");
        } else if (rt == 2) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.buttonBar.setVisibility(View.GONE);
            holder.statusText.setText("已自动拒绝");
        } else if (rt == 3) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.buttonBar.setVisibility(View.GONE);
            holder.statusText.setText("已自动忽略");
        } else if (rt == 4) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.buttonBar.setVisibility(View.GONE);
            holder.statusText.setText("已批准");
        } else if (rt == 5) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.buttonBar.setVisibility(View.GONE);
            holder.statusText.setText("已拒绝");
        } else if (rt == 6) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.buttonBar.setVisibility(View.GONE);
            holder.statusText.setText("已忽略");
        }

        String timeStr = sdf.format(time);

        holder.timeText.setText(timeStr);

        return convertView;
    }
}
