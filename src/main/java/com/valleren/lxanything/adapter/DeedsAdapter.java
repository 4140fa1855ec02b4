/*
 * Adapter for help requests that adds a state label and three action buttons to the post row. Each
 * bind sets which buttons show and attaches new click handlers that hold that row's request, so a
 * recycled row never acts on the request it showed before. Clicks go to the Listener, which is
 * read at click time, so it can be set or replaced after rows exist; with none set, clicks do
 * nothing.
 */
package com.valleren.lxanything.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.lxanything.model.Deeds;

import java.util.ArrayList;

/**
 * The rows of a list of requests for help. Type 2 lists the user's own requests: one that
 * somebody helped with and that is not evaluated yet offers "求助成功" and "求助失败", which open
 * the evaluation; an evaluated one offers to support the helper. Type 1 lists the requests the
 * user helped with, with their state.
 */
public class DeedsAdapter extends BaseAdapter {

	/** Told which row's offer the user took. */
	public interface Listener {
		void onEvaluate(Deeds deeds, boolean success);

		void onSupport(Deeds deeds);
	}

	private final Context context;
	/**
	 * Held by reference; setData and setType take effect on the next notifyDataSetChanged.
	 */
	private ArrayList<Deeds> deeds;
	private int type;
	private Listener listener;

	public DeedsAdapter(Context context, ArrayList<Deeds> deeds, int type) {
		this.context = context;
		this.deeds = deeds;
		this.type = type;
	}

	public void setData(ArrayList<Deeds> deeds) {
		this.deeds = deeds;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return deeds.size();
	}

	@Override
	public Object getItem(int position) {
		return deeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return deeds.get(position).getMshoutId();
	}

	/** The words of a request's state. */
	static String statusText(Deeds deed) {
		// Any state not listed, including an unknown one, reads 暂无帮助.
		switch (deed.getAnythingStatus()) {
		case Deeds.LF_STATUS_HELP_OVER:
			return "已评价";
		case Deeds.LF_STATUS_AGREE:
			return "有人帮忙";
		case Deeds.LF_STATUS_REJECED:
			return "已拒绝";
		case Deeds.LF_STATUS_CANCLE:
			return "已取消";
		default:
			return "暂无帮助";
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_anything_help, null);
		}
		final Deeds deed = deeds.get(position);
		DeedListAdapter.bindDeed(convertView, deed);
		((TextView) convertView.findViewById(R.id.help_status_text)).setText(statusText(deed));
		Button success = (Button) convertView.findViewById(R.id.btn_help_success);
		Button fail = (Button) convertView.findViewById(R.id.btn_help_fail);
		Button support = (Button) convertView.findViewById(R.id.btn_help_support);
		// For any type but 2, all three buttons are hidden and only the label shows the state.
		boolean mine = type == 2;
		// Success and fail show together only in state LF_STATUS_AGREE, and support only in
		// LF_STATUS_HELP_OVER, so a row offers at most one kind of action.
		boolean helped = deed.getAnythingStatus() == Deeds.LF_STATUS_AGREE;
		success.setVisibility(mine && helped ? View.VISIBLE : View.GONE);
		fail.setVisibility(mine && helped ? View.VISIBLE : View.GONE);
		support.setVisibility(mine && deed.getAnythingStatus() == Deeds.LF_STATUS_HELP_OVER ? View.VISIBLE
				: View.GONE);
		success.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onEvaluate(deed, true);
				}
			}
		});
		fail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onEvaluate(deed, false);
				}
			}
		});
		support.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSupport(deed);
				}
			}
		});
		return convertView;
	}
}
