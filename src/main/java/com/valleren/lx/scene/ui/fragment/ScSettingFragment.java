/*
 * Runs a scene's settings screen. initViews looks up the current user's SceneUser for the app,
 * copies its sound and push flags into fields, fills the header from the scene's info, and sets
 * each switch from its flag. It then gives every switch a listener object that holds this
 * fragment. saveSettings and updatePublishLimit post either the flags or a new publish limit with
 * a progress message shown. A separate token and listener pair handles each response. Flags use 1
 * for on and 2 for off, and the push fields are package-visible so the same-package listener
 * classes can reach them.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lx.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.common.view.SlideSwitch;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.SceneInfo;
import com.valleren.lx.scene.model.SceneUser;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.StringIds;
import com.valleren.thirdpartylibs.pulltorefresh.library.ILoadingLayout;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase.Mode;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * 圈子设置
 */
public class ScSettingFragment extends TemplateAbstractFragment
{

	/**
	 * Row holding the gift reminder switch; only setGiftRemindVisible changes its visibility.
	 */
	private LinearLayout giftRemindLayout;
	private LinearLayout messageRemindLayout;
	private LinearLayout applyForLayout;

	private SlideSwitch onOffSwitch;
	private SlideSwitch giftRemindSwitch;
	private SlideSwitch messageRemindSwitch;
	private SlideSwitch acceptReplyRemindSwitch;
	private SlideSwitch pushFocusSwitch;

	/**
	 * Taken from sceneUser in initViews, and it stays null when no SceneUser is found, which skips
	 * the whole header and switch setup.
	 */
	private SceneInfo sceneInfo;
	SceneUser sceneUser;
	/**
	 * Push flags sent by saveSettings, where 1 means on and 2 means off, as initViews reads them.
	 */
	int pushComment;
	int pushDynamic;
	int pushVote;
	/**
	 * Sound flags copied from SceneUser in initViews and sent back as they are by saveSettings.
	 */
	private int soundGift;
	private int soundComment;
	private int soundReply;
	/**
	 * Unlike the other push flags it isn't copied from SceneUser in initViews; the focus switch's
	 * starting state is read from getPushFocus directly.
	 */
	int pushFocus;
	/**
	 * Created lazily by showReusedToast and kept, so later messages reuse it.
	 */
	private Toast toast;

	

	/**
	 * Sends all seven flags plus the scene id in one request, so the server gets the full current
	 * state, not just the switch that changed. Each callback object is given this fragment to act
	 * on the response.
	 */
	final void saveSettings()
	{

		Map<String, Object> param = new HashMap<String, Object>();
		showProgressRes(StringIds.sz_loading);
		param.put("sceneId", getSceneId());

		param.put("soundGift", soundGift);
		param.put("soundComment", soundComment);
		param.put("soundReply", soundReply);

		param.put("pushComment", pushComment);
		param.put("pushDynamic", pushDynamic);
		param.put("pushVote", pushVote);
		param.put("pushFocus", pushFocus);

		SaveSettingsTypeToken typeToken = new SaveSettingsTypeToken(this);
		SaveSettingsSuccessListener successListener = new SaveSettingsSuccessListener(this);
		SaveSettingsErrorListener errorListener = new SaveSettingsErrorListener(this);

		SceneHttpClient.post(SceneApi.getSettingsApi(), param, typeToken, successListener, errorListener);
	}

	/**
	 * newPublishLimit goes into both the request and the success listener, so the listener has the
	 * requested value when the response arrives.
	 */
	void updatePublishLimit(final int newPublishLimit)
	{

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("sceneId", getSceneId());
		param.put("publishLimit", newPublishLimit);

		showProgressRes(StringIds.sz_loading);
		PublishLimitTypeToken typeToken = new PublishLimitTypeToken(this);
		PublishLimitErrorListener errorListener = new PublishLimitErrorListener(this);
		PublishLimitSuccessListener successListener = new PublishLimitSuccessListener(this, newPublishLimit);
		SceneHttpClient.post(SceneApi.getPublishLimitApi(), param, typeToken, successListener, errorListener);
	}

	private void setGiftRemindVisible(boolean visible)
	{

		giftRemindLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * The first call creates the Toast and later calls only replace its text. Quick successive
	 * messages therefore update the one on screen instead of queueing a new toast each time.
	 */
	private void showReusedToast(String string)
	{

		if (toast == null)
		{
			toast = Toast.makeText(getActivity(), string, Toast.LENGTH_LONG);
		}
		else
		{
			toast.setText(string);
		}
		toast.show();
	}

	@Override
	protected int getLayoutId()
	{

		return R.layout.sc_setting_frag;
	}

	@Override
	protected void initViews(View view)
	{

		pushFocusSwitch = ((SlideSwitch) view.findViewById(R.id.on_off_focuse));
		PullToRefreshScrollView mPtrScrollView = (PullToRefreshScrollView) view.findViewById(R.id.scrollView);
		// Only pulling down from the top is enabled, though setupPullToRefresh still blanks the
		// footer labels too.
		mPtrScrollView.setMode(Mode.PULL_FROM_START);
		setupPullToRefresh(mPtrScrollView);
		LinearLayout votiLL = (LinearLayout) view.findViewById(R.id.ll_vote);
		acceptReplyRemindSwitch = ((SlideSwitch) view.findViewById(R.id.on_off_accept_reply_remind));
		messageRemindSwitch = ((SlideSwitch) view.findViewById(R.id.on_off_mess_remind));
		giftRemindSwitch = ((SlideSwitch) view.findViewById(R.id.on_off_gift_remind));
		messageRemindLayout = (LinearLayout) view.findViewById(R.id.ll_accept_mesge_remind);
		giftRemindLayout = (LinearLayout) view.findViewById(R.id.ll_accept_gift_remind);
		RoundedImageView headerImage = (RoundedImageView) view.findViewById(R.id.scene_avatar);
		TextView nameText = (TextView) view.findViewById(R.id.scene_name);
		TextView instructionText = (TextView) view.findViewById(R.id.tv_instuction);
		applyForLayout = (LinearLayout) view.findViewById(R.id.apply_for);
		// If this returns null, sceneInfo stays null and the later block is skipped; every switch
		// keeps its layout state but still gets its listener below.
		sceneUser = getSceneUser(this.getAppId());
		if (sceneUser != null)
		{
			sceneInfo = sceneUser.getSceneDto();
			soundGift = sceneUser.getSoundGift();
			soundComment = sceneUser.getSoundComment();
			soundReply = sceneUser.getSoundReply();
			pushComment = sceneUser.getPushComment();
			pushDynamic = sceneUser.getPushDynamic();
			pushVote = sceneUser.getPushVote();

			// The vote row shows only for scene id 1; any other id, say 7, hides it.
			if(sceneInfo.getSceneId() == 1) {
				votiLL.setVisibility(View.VISIBLE);
			}else{
				votiLL.setVisibility(View.GONE);
			}
		}

		onOffSwitch = (SlideSwitch) view.findViewById(R.id.on_off);
		// 不为空就初始化其他的消息
		if (sceneInfo != null)
		{
			sceneInfo = sceneUser.getSceneDto();
			ServantUtils.loadImage(headerImage, sceneInfo.getLogo());
			nameText.setText(sceneInfo.getTitle());
			instructionText.setText(sceneInfo.getInfo());
			if (sceneInfo.getUid() == AccountManager.getInstance().getUid() && sceneInfo.getPublishLimit() == 3)
			{
				applyForLayout.setVisibility(View.GONE);
			}
			else if (sceneInfo.getUid() == AccountManager.getInstance().getUid() && sceneInfo.getPublishLimit() == 4)
			{
				applyForLayout.setVisibility(View.GONE);
			}
			else
			{
				applyForLayout.setVisibility(View.GONE);
			}
			// Limit 3 turns the main switch on and 4 turns it off; any other limit leaves it as
			// laid out.
			if (sceneInfo.getPublishLimit() == 3)
			{
				onOffSwitch.setState(true);
			}
			else if (sceneInfo.getPublishLimit() == 4)
			{
				onOffSwitch.setState(false);
			}

			// Gift reminder row: limit 0 always shows it. Limit 1 shows it to level-one members or
			// the scene owner (matching uid), and limit 2 to level-two members or the owner.
			// Limits 3 and 4 show it only when checkStatus is 2, and any other limit leaves it as
			// laid out.
			switch (sceneInfo.getPublishLimit())
			{
				case 0:
				{
					setGiftRemindVisible(true);
					break;
				}
				case 1:
				{
					if (AccountManager.getInstance().isLevelOneMember() || sceneInfo.getUid() == AccountManager.getInstance().getUid())
					{
						setGiftRemindVisible(true);
					}
					else
					{
						setGiftRemindVisible(false);
					}
					break;
				}
				case 2:
				{
					if (AccountManager.getInstance().isLevelTwoMember() || sceneInfo.getUid() == AccountManager.getInstance().getUid())
					{
						setGiftRemindVisible(true);
					}
					else
					{
						setGiftRemindVisible(false);
					}
					break;
				}

				case 3:
				case 4:
				{
					if (sceneUser.getCheckStatus() == 2)
					{
						setGiftRemindVisible(true);
					}
					else
					{
						setGiftRemindVisible(false);
					}
					break;
				}
			}
			// 初始化消息提醒
			if (sceneUser.getPushComment() == 1)
			{
				// Switch mapping: the gift switch follows pushComment, the message switch
				// pushDynamic, the reply switch pushVote, and the focus switch pushFocus. A 1 sets
				// on, a 2 sets off, and anything else leaves the switch unchanged.
				giftRemindSwitch.setState(true);
			}
			else if (sceneUser.getPushComment() == 2)
			{

				giftRemindSwitch.setState(false);
			}
			if (sceneUser.getPushDynamic() == 1)
			{

				messageRemindSwitch.setState(true);
			}
			else if (sceneUser.getPushDynamic() == 2)
			{
				// 设置不接受状态
				messageRemindSwitch.setState(false);
			}
			if (sceneUser.getPushVote() == 1)
			{
				acceptReplyRemindSwitch.setState(true);
			}
			else if (sceneUser.getPushVote() == 2)
			{
				acceptReplyRemindSwitch.setState(false);
			}
			
			//初始化状态更新的提醒
			if (sceneUser.getPushFocus() == 1)
			{
				pushFocusSwitch.setState(true);
			}
			else if (sceneUser.getPushFocus() == 2)
			{
				pushFocusSwitch.setState(false);
			}

		}
		// Listeners are attached only after the starting states above are set, and each one holds
		// this fragment.
		onOffSwitch.setSlideListener(new OnOffSwitchListener(this));
		// 礼物提醒
		giftRemindSwitch.setSlideListener(new GiftRemindListener(this));

		// 状态和评论提醒
		messageRemindSwitch.setSlideListener(new MessageRemindListener(this));
		acceptReplyRemindSwitch.setSlideListener(new AcceptReplyRemindListener(this));
		
		//状态更新提醒
		pushFocusSwitch.setSlideListener(new PushFocusListener(this));
	}

	/**
	 * Replaces the pull, refreshing and release labels with whitespace on both the header proxy
	 * (true, false) and the footer proxy (false, true). It also clears the header's loading
	 * drawable, so a pull shows no text.
	 */
	public void setupPullToRefresh(PullToRefreshScrollView mPullRefreshListView) {
		ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
				startLabels.setPullLabel("   ");// 刚下拉时，显示的提示
				startLabels.setRefreshingLabel("  ");// 刷新时
				startLabels.setReleaseLabel("  "); // 下来达到一定距离时，显示的提示

				ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
				endLabels.setPullLabel("   ");
				endLabels.setRefreshingLabel("  ");// 刷新时
				endLabels.setReleaseLabel("   ");

				startLabels.setLoadingDrawable(null);
	}

}
