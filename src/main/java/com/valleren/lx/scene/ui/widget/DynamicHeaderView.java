/*
 * Header of a dynamic's detail screen, inflated from sc_dynamic_header. The DetailHeaderViewHolder
 * binds the dynamic into it: author, time, text, vote title, up to two vote options, and the first
 * photo. It also switches the three tabs and reports tab clicks. A vote tapped here is posted to
 * the server, and the updated dynamic is broadcast through DynamicPublisher.post, so every open
 * screen, this one included, receives it as an event.
 */
package com.valleren.lx.scene.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.common.base.BaseFragmentActivity;
import com.valleren.lx.common.base.fragment.BaseFragment;
import com.valleren.lx.help.R;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScDynamicContent;
import com.valleren.lx.scene.model.ScVoteInfo;
import com.valleren.lx.scene.model.ScVoteItem;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.model.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The head of a dynamic's detail: the dynamic itself (author, time, text, vote and its options,
 * pictures), then
 * the three tabs of the list below it (comments by time, comments in order, praises) and the
 * list's empty image.
 */
public class DynamicHeaderView extends LinearLayout implements HasAppId {

	/** Told which tab (0 comments, 1 ordered comments, 2 praises) the user chose. */
	public interface OnHeaderItemClickListener {
		void onHeaderItemClick(int tab);
	}

	private int appId;
	/**
	 * Created once per view, so listeners attached through the holder stay for the view's
	 * lifetime.
	 */
	private final DetailHeaderViewHolder holder;
	private final ImageView emptyView;

	public DynamicHeaderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.sc_dynamic_header, this);
		// Must come after the inflate: the holder's tab array calls findViewById while it is being
		// built.
		holder = new DetailHeaderViewHolder();
		emptyView = (ImageView) findViewById(R.id.sc_detail_empty);
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	public DetailHeaderViewHolder getDetailHeaderViewHolder() {
		return holder;
	}

	/** Shows the empty list's image (for comments or praises) when the list is empty. */
	public void showEmptyView(boolean empty, int imageRes) {
		// The image is set whether or not it shows, so the caller decides which empty picture
		// belongs to the tab.
		emptyView.setImageResource(imageRes);
		emptyView.setVisibility(empty ? VISIBLE : GONE);
	}

	/**
	 * A vote's options, each with its count: the user votes by tapping one, once; the option
	 * voted for is marked.
	 */
	private void bindVoteOptions(final ScDynamic dynamic, boolean isVote) {
		// Only two option buttons exist; options after the second are never shown.
		Button[] options = { (Button) findViewById(R.id.sc_detail_vote_0), (Button) findViewById(R.id.sc_detail_vote_1) };
		List<ScVoteItem> items = isVote ? dynamic.getVote().getList() : null;
		for (int i = 0; i < options.length; i++) {
			final int index = i;
			// A button with no option behind it is hidden, which is also the case for every button
			// when the dynamic is not a vote.
			if (items == null || i >= items.size()) {
				options[i].setVisibility(GONE);
				continue;
			}
			ScVoteInfo vote = dynamic.getVote();
			options[i].setVisibility(VISIBLE);
			// Each label is the option text plus its count; the option the user voted for gets a
			// check, e.g. "A（3票） ✓".
			options[i].setText(items.get(i).getContent() + "（" + items.get(i).getCount() + "票）"
					+ (vote.isVoted() && vote.getVoteIndex() == i ? " ✓" : ""));
			// Once the user has voted, every button is disabled, which limits the user to one vote
			// from here.
			options[i].setEnabled(!vote.isVoted());
			options[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					castVote(dynamic, index);
				}
			});
		}
	}

	private void castVote(ScDynamic dynamic, int index) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sceneId", BaseFragment.getSceneId(appId));
		params.put("dynamicId", dynamic.getDynamicId());
		// The option is sent by its position in the list, 0 or 1, not by any id.
		params.put("voteIndex", index);
		SceneHttpClient.post(SceneApi.getVoteCastApi(), params, new TypeToken<BaseServerResponse<ScDynamic>>() {
		}, new Response.Listener<BaseServerResponse<ScDynamic>>() {
			@Override
			public void onResponse(BaseServerResponse<ScDynamic> response) {
				if (response == null || !response.isSuccess() || response.result == null) {
					// Unlike the comment and publish senders, only a null message falls back; an
					// empty message shows an empty toast.
					Toast.makeText(getContext(), response == null || response.msg == null ? "投票失败" : response.msg,
							Toast.LENGTH_SHORT).show();
					return;
				}
				// The screen is not changed directly; the new counts arrive through the event, and
				// the receiver rebinds the view.
				DynamicPublisher.post(SceneApi.getVoteCastApi(), response, response.result);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				BaseFragmentActivity.showRequestError(error);
			}
		});
	}

	public class DetailHeaderViewHolder implements OnClickListener {
		/**
		 * Built in the field initializer from the outer view, so these ids must exist in the
		 * inflated layout or the constructor fails.
		 */
		private final TextView[] tabs = new TextView[] { (TextView) findViewById(R.id.sc_detail_tab_comment),
				(TextView) findViewById(R.id.sc_detail_tab_ordered), (TextView) findViewById(R.id.sc_detail_tab_praise) };
		private OnHeaderItemClickListener listener;

		DetailHeaderViewHolder() {
			for (TextView tab : tabs) {
				tab.setOnClickListener(this);
			}
		}

		public void setOnItemClickListener(OnHeaderItemClickListener listener) {
			this.listener = listener;
		}

		public void setCurrentTab(int tab) {
			for (int i = 0; i < tabs.length; i++) {
				tabs[i].setSelected(i == tab);
			}
		}

		@Override
		public void onClick(View v) {
			for (int i = 0; i < tabs.length; i++) {
				// The matching tab is selected first and the listener told after, so the listener
				// already sees the new selection.
				if (tabs[i] == v) {
					setCurrentTab(i);
					if (listener != null) {
						listener.onHeaderItemClick(i);
					}
				}
			}
		}

		/** Shows the dynamic; position is its place in a list (0 in the detail). */
		public void bindData(ScDynamic dynamic, int position) {
			// A missing user still gets the avatar call and an empty name; the creation time is
			// read as epoch milliseconds and formatted as year-month-day hour:minute.
			User user = dynamic.getUser();
			ServantUtils.loadAvatar((ImageView) findViewById(R.id.sc_detail_avatar), user);
			((TextView) findViewById(R.id.sc_detail_name)).setText(user == null ? "" : user.nickname);
			((TextView) findViewById(R.id.sc_detail_time)).setText(
					new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(dynamic.getCreated())));
			// The text and the content are read through the vote cache for this appId, so a vote
			// addition stored by DynamicPublisher shows before the server has confirmed it.
			String text = dynamic.getTextWithVoteCache(appId);
			TextView textView = (TextView) findViewById(R.id.sc_detail_text);
			textView.setText(text);
			textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
			TextView vote = (TextView) findViewById(R.id.sc_detail_vote);
			// A dynamic marked as a vote but with no vote data is shown as a plain dynamic.
			boolean isVote = dynamic.isVoteDynamic() && dynamic.getVote() != null;
			vote.setText(isVote ? dynamic.getVote().getVoteTitle() : "");
			vote.setVisibility(isVote ? VISIBLE : GONE);
			bindVoteOptions(dynamic, isVote);
			ImageView image = (ImageView) findViewById(R.id.sc_detail_image);
			ScDynamicContent content = dynamic.getContentObjWithVoteCache(appId);
			// Only the first photo is shown; without photos the image is hidden.
			if (content != null && content.getPhotoList() != null && !content.getPhotoList().isEmpty()) {
				image.setVisibility(VISIBLE);
				ServantUtils.loadImage(image, content.getPhotoList().get(0).getFileUri());
			} else {
				image.setVisibility(GONE);
			}
		}
	}
}
