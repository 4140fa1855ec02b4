/*
 * A list row that shows one participant: avatar, age badge, name, time left or start time, and a
 * three-icon score. initViews inflates the row into itself and wires its listeners. The public
 * setters then switch between current and history styling, compact and wide layout, and master and
 * servant texts; the setters that touch participant data rebind through bindParticipant.
 * onContractAction opens a confirmation dialog, and submitReason sends either a renewal or a
 * dismissal through ApiClient.
 */
package com.valleren.lx.servant.ui.me.servant;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.adapter.BaseDataAdapter;
import com.valleren.lx.servant.common.core.SntpClient;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.Participant;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ServantView extends RelativeLayout {
	private TextView nameView;
	private RoundedImageView avatarView;
	private TextView ageView;
	private TextView relationTimeView;
	private TextView establishTimeView;
	private View scoreGroup;
	private ImageView score0View;
	private ImageView score1View;
	private ImageView score2View;
	private View middleLayout;
	private LinearLayout rightLayout;
	private TextView newTaskButton;
	private TextView dismissButton;
	private TextView keepButton;
	private ImageView chatButton;
	private TextView chatNumView;
	private View bottomDivider;
	/**
	 * Starts false; the layout is rearranged only when setCompactMode runs.
	 */
	private boolean compact;
	BaseDataAdapter nestedAdapter;
	int viewType;
	private View divider;
	/**
	 * fontOpen and fontClose wrap the remaining-time number in buildRelationshipText;
	 * setHistoryServant swaps the color.
	 */
	private String fontOpen = "<font color=\"#bd3d2b\">";
	private String fontClose = "</font>";
	Participant participant;
	private boolean bottomLineShown = false;
	private boolean isHistory;
	Context context;
	
	public ServantView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public ServantView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public ServantView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

    /**
     * Formats in the device's default locale and time zone, so epoch 0 shows as 1970/01/01 00:00
     * only on a UTC device.
     */
    private String formatTime(long createTime) {
        Date mDate = new Date(createTime);
        String dataStr = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
                .format(mDate);
        return dataStr;
    }
    
    private String buildRelationshipText(long createTime, long validTime) {
    	 String type = "小时";
    	 // Remaining time is createTime + validTime minus SntpClient's corrected time. The long
    	 // division truncates toward zero before the int cast, so 5,400,000 ms left shows 1 hour.
    	 int time = (int) ((createTime - SntpClient.getInstance().getCorrectedTime() + validTime) /3600000);
    	 // Below one whole hour the text switches to minutes: 1,800,000 ms left gives 0 hours, so
    	 // it shows 30 minutes.
    	 if(time < 1) {
    		 time = (int) ((createTime - SntpClient.getInstance().getCorrectedTime() + validTime) /60000); 
    		 type = "分钟";
    	 }
  		 return "主仆关系还剩" + fontOpen + time + fontClose + type;
    }
    
    private void showDismissDialog(int score) {
    	 // Only score 0 opens the dialog; any other score returns without showing anything.
    	 if (score == 0) {
    		 LXDialog dialog = new LXDialog(context, 
    				 "提示", "申请解除关系，是否继续?"); 
				dialog.setButtonListener(new RejectReasonListener(this));
    	        dialog.setPositiveText("确定");
    	        dialog.show();
    	 }
    }
    
    /**
     * Score 1 sends the renewal request. Every other score sends the dismissal, carrying give as
     * its score.
     */
    final void submitReason(int score, String reason, int give) {
    	if (score == 1) {
    		requestRenewal(reason);
    	} else {
    		requestDismissal(reason, give);
    	}
    }
    
    void requestRenewal(String reason) {
    	// Renewal is sent only when less than 24 hours (86,400,000 ms) remain. With validTime 48 h
    	// and the relation started 30 h ago, the end is 18 h away and end minus 24 h is already
    	// past, so the request goes out. If it started 10 h ago, 38 h remain and the toast shows
    	// instead.
    	if(participant.createTime + participant.validTime - 86400000 <
      		  SntpClient.getInstance().getCorrectedTime()) {
    		Map<String, Object> params = new HashMap<String, Object>();
    		params.put("msRelationshipId", participant.msRelationshipId);
    		params.put("reason", reason);
    		ApiClient.enqueueRequest(10001109, params, new RenewalResponseType(this), 
    				new RenewalResponseListener(this), new RenewalErrorListener(this));
    	} else {
    		Toast.makeText(context, "您的主仆关系还会存在24小时以上，暂时无需续约~", Toast.LENGTH_SHORT).show();
    	}
    }
    
    void requestDismissal(String reason, int give) {
    	Map<String, Object> params = new HashMap<String, Object>();
		params.put("msRelationshipId", participant.msRelationshipId);
		params.put("reason", reason);
		// The score parameter carries give, not the score that chose this branch in submitReason.
		params.put("score", give);
		ApiClient.enqueueRequest(10001108, params, new DismissResponseType(this), 
				new DismissResponseListener(this), new ServantRequestErrorListener(this));
    }
    
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout to the row, so the findViewById
		// calls that follow search the row itself. Every setter relies on these fields, which is
		// why each constructor calls initViews.
		inflater.inflate(LayoutIds.me_servant_view, this);
		nameView = (TextView) findViewById(ServantIds.name_with_gender);
		avatarView = (RoundedImageView) findViewById(ServantIds.avatar);
		ageView = (TextView) findViewById(ServantIds.age);
		relationTimeView = (TextView) findViewById(ServantIds.relationship_time);
		establishTimeView = (TextView) findViewById(ServantIds.establish_time);
		scoreGroup = findViewById(ServantIds.ms_servant_score_group);
		score0View = (ImageView) findViewById(ServantIds.ms_servant_score_0);
		score1View = (ImageView) findViewById(ServantIds.ms_servant_score_1);
		score2View = (ImageView) findViewById(ServantIds.ms_servant_score_2);
		middleLayout = findViewById(ServantIds.middle_layout);
		rightLayout = (LinearLayout) findViewById(ServantIds.right_layout);
		newTaskButton = (TextView) findViewById(ServantIds.new_task_btn);
		dismissButton = (TextView) findViewById(ServantIds.dismiss_btn);
		keepButton = (TextView) findViewById(ServantIds.keep_btn);
		chatButton = (ImageView) findViewById(ServantIds.chat_btn);
		chatNumView = (TextView) findViewById(ServantIds.chat_num);
		divider = findViewById(ServantIds.divider);
		bottomDivider = findViewById(ServantIds.divider1);
		
		compact = false;
		// Zero hides the unread-count view until a positive count is set.
		setChatNum(0);
		
		newTaskButton.setOnClickListener(new TaskPublishClickListener(this));
		bindClickListeners();
		setOnLongClickListener(new ServantLongClickListener(this));
	}

	private void bindClickListeners() {
		avatarView.setOnClickListener(new ProfileClickListener(this));
		avatarView.setOnClickListener(new ContentClickListener(this));
		// setHistoryServant replaces this row click listener with HistoryRowClickListener or
		// CurrentRowClickListener.
		setOnClickListener(new CardClickListener(this));
		dismissButton.setOnClickListener(new ActionClickListener(this));
		keepButton.setOnClickListener(new RenewalClickListener(this));
		chatButton.setOnClickListener(new ChatClickListener(this));
	}
	
	final void onContractAction() {
		// Nothing happens before a participant is set. viewType 1 opens the confirmation bound to
		// CancelReasonListener; any other type opens the dialog bound to RejectReasonListener.
		if (participant != null) {
			if (viewType == 1) {
				showDismissConfirm();
			} else {
				showDismissDialog(0);
			}
		}
	}
	
	private void showDismissConfirm() {
        LXDialog dialog = new LXDialog(context, "提示", "您确定要跟他解除关系吗？");
		dialog.setButtonListener(new CancelReasonListener(this));
        dialog.setPositiveText("确定");
        dialog.show();
	}
	
	private void updateLayoutParams() {
		RelativeLayout.LayoutParams params;
		// Wide mode sizes the right block to its content and shows the middle block. Compact mode
		// stretches the right block to the right of the avatar and hides the middle one. Both
		// modes add CENTER_VERTICAL, and the new params replace whatever the layout file set.
		if (!compact) {
			params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			middleLayout.setVisibility(View.VISIBLE);
			rightLayout.setVisibility(View.GONE);
		} else {
			params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			middleLayout.setVisibility(View.GONE);
			params.addRule(RelativeLayout.RIGHT_OF, avatarView.getId());
			rightLayout.setVisibility(View.VISIBLE);
		}
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		rightLayout.setLayoutParams(params);
	}
	
	private void bindParticipant() {
		if (participant.userBrief != null) {
			// Gender 1 takes the man badge drawables and any other value the woman ones; an age of
			// zero or less shows the no-age badge with empty text.
			if (participant.userBrief.gender == 1) {
				ServantUtils.loadImage(avatarView, CommonHelper.getMediumThumb(participant.userBrief.avatarId));
				if (participant.userBrief.age <= 0) {
					ageView.setBackgroundResource(DrawableRes.icon_public_gender_man_no_age);
					ageView.setText("");
				} else {
					ageView.setBackgroundResource(DrawableRes.icon_public_gender_man_age);
					ageView.setText(participant.userBrief.age+"");
				}
			} else {
				ServantUtils.loadImage(avatarView, CommonHelper.getMediumThumb(participant.userBrief.avatarId));
				if (participant.userBrief.age <= 0) {
					ageView.setBackgroundResource(DrawableRes.icon_public_gender_woman_no_age);
					ageView.setText("");
				} else {
					ageView.setBackgroundResource(DrawableRes.icon_public_gender_woman_age);
					ageView.setText(participant.userBrief.age+"");
				}
			}
			nameView.setText(participant.userBrief.nickname);
			
			// History rows skip the remaining-time text, so the fixed text from setHistoryServant
			// stays.
			if (isHistory == false) {
				relationTimeView.setText(Html.fromHtml(buildRelationshipText(participant.createTime, participant.validTime)));
			}
			establishTimeView.setText(formatTime(participant.createTime));
			
			// Score fills icons from the left: 0 fills none, 1 the first, 2 the first two, and any
			// other value all three.
			if (participant.score == 0) {
				score0View.setImageResource(DrawableRes.ms_ic_topic_task_score_n);
				score2View.setImageResource(DrawableRes.ms_ic_topic_task_score_n);
				score1View.setImageResource(DrawableRes.ms_ic_topic_task_score_n);
			} else if (participant.score == 1) {
				score0View.setImageResource(DrawableRes.ms_ic_topic_task_score_1);
				score1View.setImageResource(DrawableRes.ms_ic_topic_task_score_n);
				score2View.setImageResource(DrawableRes.ms_ic_topic_task_score_n);
			} else if (participant.score == 2) {
				score0View.setImageResource(DrawableRes.ms_ic_topic_task_score_1);
				score1View.setImageResource(DrawableRes.ms_ic_topic_task_score_1);
				score2View.setImageResource(DrawableRes.ms_ic_topic_task_score_n);
			} else {
				score0View.setImageResource(DrawableRes.ms_ic_topic_task_score_1);
				score1View.setImageResource(DrawableRes.ms_ic_topic_task_score_1);
				score2View.setImageResource(DrawableRes.ms_ic_topic_task_score_1);
			}
		}
	}
	
	public void setCompactMode(boolean compact) {
		this.compact = compact;
		updateLayoutParams();
	}

	public boolean isHistoryServant() {
		return isHistory;
	}

	public BaseDataAdapter getNestedAdapter() {
		return nestedAdapter;
	}

	public Participant getParticipant() {
		return participant;
	}

	public int getViewType() {
		return viewType;
	}
	
	public void setBottomLineShow(boolean bottomLineShown) {
		this.bottomLineShown = bottomLineShown;
		// true shows the bottom divider and hides the inner one, and false does the reverse, so
		// exactly one divider is visible.
		if (bottomLineShown == true) {
			divider.setVisibility(View.GONE);
			bottomDivider.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.VISIBLE);
			bottomDivider.setVisibility(View.GONE);
		}
	}

	public void setChatNum(int num) {
		// Only visibility depends on num; zero or negative hides the count view.
		if (num > 0) {
			chatNumView.setVisibility(View.VISIBLE);
		} else {
			chatNumView.setVisibility(View.GONE);
		}
	}

	public void setHistoryServant(boolean historyServant) {
		this.isHistory = historyServant;
		// History rows hide the action and score blocks, show the start time and use gray styling.
		// Current rows show the score, hide the start time and reset to wide layout, which also
		// hides the right block.
		if (historyServant == true) {
			rightLayout.setVisibility(View.GONE);
			scoreGroup.setVisibility(View.GONE);
			fontOpen = "<font color=\"#cdcdcd\">";
			fontClose = "</font>";
			nameView.setTextColor(context.getResources().getColor(ColorResources.normal_black));
			relationTimeView.setTextColor(context.getResources().getColor(ColorResources.normal_gray));
			
			relationTimeView.setText("建立关系24小时");
			establishTimeView.setVisibility(View.VISIBLE);
			setOnClickListener(new HistoryRowClickListener(this));
		} else {
			fontOpen = "<font color=\"#bd3d2b\">";
			fontClose = "</font>";
			nameView.setTextColor(context.getResources().getColor(ColorResources.deep_black_color));
			relationTimeView.setTextColor(context.getResources().getColor(ColorResources.normal_black));
			relationTimeView.setVisibility(View.VISIBLE);
			establishTimeView.setVisibility(View.GONE);
			rightLayout.setVisibility(View.GONE);
			scoreGroup.setVisibility(View.VISIBLE);
			setCompactMode(false);
			setOnClickListener(new CurrentRowClickListener(this));
		}
		
		// bindParticipant dereferences participant, so setParticipant must have run before this
		// call.
		bindParticipant();
	}

	public void setNestedAdapter(BaseDataAdapter adapter) {
		nestedAdapter = adapter;
	}

	public void setParticipant(Participant participant) {
		this.participant = participant;
		bindParticipant();
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
		// viewType 1 uses the servant task and extend texts, and any other value the master ones;
		// onContractAction also branches on this field.
		if (viewType == 1) {
			newTaskButton.setText(context.getResources().getString(StringIds.me_servant_new_task));
			keepButton.setText(context.getResources().getString(StringIds.me_servant_extend_contract));
		} else {
			newTaskButton.setText(context.getResources().getString(StringIds.me_master_new_task));
			keepButton.setText(context.getResources().getString(StringIds.me_master_extend_contract));
		}
	}

}
