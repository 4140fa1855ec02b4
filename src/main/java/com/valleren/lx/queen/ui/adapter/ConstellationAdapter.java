/*
 * Fills each row of a constellation ranking list: one row per ConstellationList item, showing the
 * top three users, a title with an icon, and one figure line. getView inflates or reuses a row,
 * caches its views in a ConstellationHolder kept as the view tag, and then calls
 * bindConstellation. Binding reads the current ranking filter type and cycle from the
 * AccountManager returned for the adapter's app id, and looks up the three users by id in the
 * UserCache processor. The app id also chooses between two sets of wording, with 50 taking the
 * queen strings and every other id the king strings.
 */
package com.valleren.lx.queen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.QueenConstants;
import com.valleren.lx.queen.account.AccountManager;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.ConstellationList;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;

import java.util.List;

/**
 * 所有星座列表适配器
 *
 */
public class ConstellationAdapter extends CompatArrayAdapter<ConstellationList> {

	/**
	 * The layout id given to the superclass is the same one getView inflates, and the whole list
	 * is added through addAllCompat before the adapter is used.
	 */
	public ConstellationAdapter(int appId, Context c, List<ConstellationList> data) {
		super(appId, c, LayoutIds.queen_all_constellation_list_item);
		addAllCompat(data);
	}

	/**
	 * 将item中的数据绑定到界面
	 */
	public void bindConstellation(ConstellationHolder holder, ConstellationList item, int position) {

		// 根据列表位置设置头像比例
		switch (position) {
			// Positions 0, 2, 8, 9 and 12 give the champion a second value of 4 and the other two
			// avatars 3. Positions 1, 5 and 7 use 4 and 4 for all three. Positions 3, 4, 6, 10 and
			// 11 use 3.5 with 4 for the champion. Any other position matches no case and leaves
			// the ratios unchanged, so a reused row keeps the ratios of the row it last showed.
			case 0:
			case 2:
			case 8:
			case 9:
				holder.championAvatar.setRatio(3f, 4f);
				holder.runnerUpAvatar.setRatio(3f, 3f);
				holder.thirdAvatar.setRatio(3f, 3f);

				break;
			case 1:
			case 5:
			case 7:

				holder.championAvatar.setRatio(4f, 4f);
				holder.runnerUpAvatar.setRatio(4f, 4f);
				holder.thirdAvatar.setRatio(4f, 4f);
				break;

			case 12:

				holder.championAvatar.setRatio(3f, 4f);
				holder.runnerUpAvatar.setRatio(3f, 3f);
				holder.thirdAvatar.setRatio(3f, 3f);
				break;

			case 3:
			case 4:
			case 6:
			case 10:
			case 11:

				holder.championAvatar.setRatio(3.5f, 4f);
				holder.runnerUpAvatar.setRatio(3.5f, 3.5f);
				holder.thirdAvatar.setRatio(3.5f, 3.5f);
				break;
		}

		// Each of the three users is fetched by id from the UserCache processor and may be null.
		// The name lines below fall back to an empty string in that case, so a missing champion
		// shows just "NO.1 ".
		User champion = ProcessorRegistry.getProcessor(this, UserCache.class).getItem(item.getChamptionId()); // 冠军
		User runnerUp = ProcessorRegistry.getProcessor(this, UserCache.class).getItem(item.getSecondId()); // 亚军
		User third = ProcessorRegistry.getProcessor(this, UserCache.class).getItem(item.getThirdId()); // 季军

		// 设置前三名昵称
		holder.championName.setText("NO.1 " + (champion != null ? champion.nickname : ""));
		holder.runnerUpName.setText("NO.2 " + (runnerUp != null ? runnerUp.nickname : ""));
		holder.thirdName.setText("NO.3 " + (third != null ? third.nickname : ""));

		// The filter type (0, 1 or 2) and cycle are read from this service each time they are
		// tested below. The row therefore reflects their values at bind time.
		AccountManager app = AppHelper.getServiceById(getAppId());
		// Constellation 0 stands for all constellations and gets a title chosen by the filter type
		// and cycle. Values 1 to 12 each get their own sign name and icon. A value outside 0 to 12
		// matches no case, so the title text and icon of a reused row stay as they were.
		switch (item.getConstellation()) {
			case 0: // 所有星座
				// Each filter type picks a queen/king pair of string ids. The cycle picks the
				// total pair when it is 0 and the weekly pair for any other value. A filter type
				// outside 0 to 2 sets no title, although the icon below is still applied.
				switch (app.getRankingFilterType()) {
					case 0:
						if (app.getRankingFilterCycle() == 0) {
							AppHelper.setTitleText(getAppId(), holder.constellationName, StringIds.queen_popular_total_constellation, StringIds.king_popular_total_constellation);
						} else {
							AppHelper.setTitleText(getAppId(), holder.constellationName, StringIds.queen_popular_week_constellation, StringIds.king_popular_week_constellation);
						}
						break;

					case 1:
						if (app.getRankingFilterCycle() == 0) {
							AppHelper.setTitleText(getAppId(), holder.constellationName, StringIds.queen_charm_total_constellation, StringIds.king_charm_total_constellation);
						} else {
							AppHelper.setTitleText(getAppId(), holder.constellationName, StringIds.queen_charm_week_constellation, StringIds.king_charm_week_constellation);
						}
						break;

					case 2:
						if (app.getRankingFilterCycle() == 0) {
							AppHelper.setTitleText(getAppId(), holder.constellationName, StringIds.queen_rich_total_constellation, StringIds.king_rich_total_constellation);
						} else {
							AppHelper.setTitleText(getAppId(), holder.constellationName, StringIds.queen_rich_week_constellation, StringIds.king_rich_week_constellation);
						}
						break;
				}

				// Puts the generic constellation icon on the left; the zeros clear the top, right
				// and bottom drawables.
				holder.constellationName.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.constellation_icon, 0, 0, 0);
				break;

			case 1: // 白羊座
				// Filter type 2 appends the ranking_m string and every other type the ranking_f
				// string; app id 50 takes the queen version and other ids the king version. For
				// example, with type 2 and app id 50, the text becomes aries.name followed by the
				// text of queen_ranking_m.
				if(app.getRankingFilterType() == 2) {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.aries.name + getContext().getResources().getString(StringIds.queen_ranking_m) : QueenConstants.Constellation.aries.name + getContext().getResources().getString(StringIds.king_ranking_m)));
				} else {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.aries.name + getContext().getResources().getString(StringIds.queen_ranking_f) : QueenConstants.Constellation.aries.name + getContext().getResources().getString(StringIds.king_ranking_f)));
				}

				// Replaces any icon left on a reused row with this sign's resId, placed on the
				// left only.
				holder.constellationName.setCompoundDrawablesWithIntrinsicBounds(QueenConstants.Constellation.aries.resId, 0, 0, 0);
				break;

			// Every sign from 2 to 12 repeats the aries pattern exactly; only the Constellation
			// constant used for the name and the resId changes.
			case 2: // 金牛座
				if(app.getRankingFilterType() == 2) {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.taurus.name + getContext().getResources().getString(StringIds.queen_ranking_m) : QueenConstants.Constellation.taurus.name + getContext().getResources().getString(StringIds.king_ranking_m)));
				} else {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.taurus.name + getContext().getResources().getString(StringIds.queen_ranking_f) : QueenConstants.Constellation.taurus.name + getContext().getResources().getString(StringIds.king_ranking_f)));
				}

				holder.constellationName.setCompoundDrawablesWithIntrinsicBounds(QueenConstants.Constellation.taurus.resId, 0, 0, 0);
				break;

			case 3: // 双子座
				if(app.getRankingFilterType() == 2) {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.gemini.name + getContext().getResources().getString(StringIds.queen_ranking_m) : QueenConstants.Constellation.gemini.name + getContext().getResources().getString(StringIds.king_ranking_m)));
				} else {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.gemini.name + getContext().getResources().getString(StringIds.queen_ranking_f) : QueenConstants.Constellation.gemini.name + getContext().getResources().getString(StringIds.king_ranking_f)));
				}

				holder.constellationName.setCompoundDrawablesWithIntrinsicBounds(QueenConstants.Constellation.gemini.resId, 0, 0, 0);
				break;

			case 4: // 巨蟹座
				if(app.getRankingFilterType() == 2) {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.cancer.name + getContext().getResources().getString(StringIds.queen_ranking_m) : QueenConstants.Constellation.cancer.name + getContext().getResources().getString(StringIds.king_ranking_m)));
				} else {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.cancer.name + getContext().getResources().getString(StringIds.queen_ranking_f) : QueenConstants.Constellation.cancer.name + getContext().getResources().getString(StringIds.king_ranking_f)));
				}

				holder.constellationName.setCompoundDrawablesWithIntrinsicBounds(QueenConstants.Constellation.cancer.resId, 0, 0, 0);
				break;

			case 5: // 狮子座
				if(app.getRankingFilterType() == 2) {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.leo.name + getContext().getResources().getString(StringIds.queen_ranking_m) : QueenConstants.Constellation.leo.name + getContext().getResources().getString(StringIds.king_ranking_m)));
				} else {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.leo.name + getContext().getResources().getString(StringIds.queen_ranking_f) : QueenConstants.Constellation.leo.name + getContext().getResources().getString(StringIds.king_ranking_f)));
				}

				holder.constellationName.setCompoundDrawablesWithIntrinsicBounds(QueenConstants.Constellation.leo.resId, 0, 0, 0);
				break;

			case 6: // 处女座
				if(app.getRankingFilterType() == 2) {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.virgo.name + getContext().getResources().getString(StringIds.queen_ranking_m) : QueenConstants.Constellation.virgo.name + getContext().getResources().getString(StringIds.king_ranking_m)));
				} else {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.virgo.name + getContext().getResources().getString(StringIds.queen_ranking_f) : QueenConstants.Constellation.virgo.name + getContext().getResources().getString(StringIds.king_ranking_f)));
				}

				holder.constellationName.setCompoundDrawablesWithIntrinsicBounds(QueenConstants.Constellation.virgo.resId, 0, 0, 0);
				break;

			case 7: // 天秤座
				if(app.getRankingFilterType() == 2) {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.libra.name + getContext().getResources().getString(StringIds.queen_ranking_m) : QueenConstants.Constellation.libra.name + getContext().getResources().getString(StringIds.king_ranking_m)));
				} else {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.libra.name + getContext().getResources().getString(StringIds.queen_ranking_f) : QueenConstants.Constellation.libra.name + getContext().getResources().getString(StringIds.king_ranking_f)));
				}

				holder.constellationName.setCompoundDrawablesWithIntrinsicBounds(QueenConstants.Constellation.libra.resId, 0, 0, 0);
				break;

			case 8: // 天蝎座
				if(app.getRankingFilterType() == 2) {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.scorpius.name + getContext().getResources().getString(StringIds.queen_ranking_m) : QueenConstants.Constellation.scorpius.name + getContext().getResources().getString(StringIds.king_ranking_m)));
				} else {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.scorpius.name + getContext().getResources().getString(StringIds.queen_ranking_f) : QueenConstants.Constellation.scorpius.name + getContext().getResources().getString(StringIds.king_ranking_f)));
				}

				holder.constellationName.setCompoundDrawablesWithIntrinsicBounds(QueenConstants.Constellation.scorpius.resId, 0, 0, 0);
				break;

			case 9: // 射手座
				if(app.getRankingFilterType() == 2) {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.sagittarius.name + getContext().getResources().getString(StringIds.queen_ranking_m) : QueenConstants.Constellation.sagittarius.name + getContext().getResources().getString(StringIds.king_ranking_m)));
				} else {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.sagittarius.name + getContext().getResources().getString(StringIds.queen_ranking_f) : QueenConstants.Constellation.sagittarius.name + getContext().getResources().getString(StringIds.king_ranking_f)));
				}

				holder.constellationName.setCompoundDrawablesWithIntrinsicBounds(QueenConstants.Constellation.sagittarius.resId, 0, 0, 0);
				break;

			case 10: // 摩羯座
				if(app.getRankingFilterType() == 2) {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.capricorn.name + getContext().getResources().getString(StringIds.queen_ranking_m) : QueenConstants.Constellation.capricorn.name + getContext().getResources().getString(StringIds.king_ranking_m)));
				} else {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.capricorn.name + getContext().getResources().getString(StringIds.queen_ranking_f) : QueenConstants.Constellation.capricorn.name + getContext().getResources().getString(StringIds.king_ranking_f)));
				}

				holder.constellationName.setCompoundDrawablesWithIntrinsicBounds(QueenConstants.Constellation.capricorn.resId, 0, 0, 0);
				break;

			case 11: // 水瓶座
				if(app.getRankingFilterType() == 2) {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.aquarius.name + getContext().getResources().getString(StringIds.queen_ranking_m) : QueenConstants.Constellation.aquarius.name + getContext().getResources().getString(StringIds.king_ranking_m)));
				} else {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.aquarius.name + getContext().getResources().getString(StringIds.queen_ranking_f) : QueenConstants.Constellation.aquarius.name + getContext().getResources().getString(StringIds.king_ranking_f)));
				}

				holder.constellationName.setCompoundDrawablesWithIntrinsicBounds(QueenConstants.Constellation.aquarius.resId, 0, 0, 0);
				break;

			case 12: // 双鱼座
				if(app.getRankingFilterType() == 2) {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.pisces.name + getContext().getResources().getString(StringIds.queen_ranking_m) : QueenConstants.Constellation.pisces.name + getContext().getResources().getString(StringIds.king_ranking_m)));
				} else {
					holder.constellationName.setText((getAppId() == 50 ? QueenConstants.Constellation.pisces.name + getContext().getResources().getString(StringIds.queen_ranking_f) : QueenConstants.Constellation.pisces.name + getContext().getResources().getString(StringIds.king_ranking_f)));
				}

				holder.constellationName.setCompoundDrawablesWithIntrinsicBounds(QueenConstants.Constellation.pisces.resId, 0, 0, 0);
				break;
		}

		// The figure line and the avatars both depend on the filter type. For a type outside 0 to
		// 2, neither is touched, and a reused row keeps its old figure and pictures.
		if (app.getRankingFilterType() == 0) {

			// Only cycles 0 and 1 set the figure text here, whereas the title treats every nonzero
			// cycle as weekly. Any other cycle leaves championNum unchanged. App id 50 uses one
			// label wording and other ids another, each followed by getPersonNum().
			if (app.getRankingFilterCycle() == 0) { // 总榜
				if(getAppId() == 50) {
					holder.championNum.setText("臣民数：" + item.getPersonNum());
				} else {
					holder.championNum.setText("公民数：" + item.getPersonNum());
				}
			} else if (app.getRankingFilterCycle() == 1) { // 周榜
				if(getAppId() == 50) {
					holder.championNum.setText("本周新增臣民数：" + item.getPersonNum());
				} else {
					holder.championNum.setText("本周新增公民数：" + item.getPersonNum());
				}
			}

			// For filter types 0 and 1 the third argument is 2; the type 2 branch passes 1
			// instead. Each call receives the possibly null user looked up above.
			ServantUtils.loadAvatarOrDefault(holder.championAvatar, champion, 2, getAppId());
			ServantUtils.loadAvatarOrDefault(holder.runnerUpAvatar, runnerUp, 2, getAppId());
			ServantUtils.loadAvatarOrDefault(holder.thirdAvatar, third, 2, getAppId());

		} else if (app.getRankingFilterType() == 1) { // 财富榜

			if (app.getRankingFilterCycle() == 0) { // 总榜
				// Wealth labels do not depend on the app id, and both end with the coin unit. For
				// example, a wealth of 1200 on the total cycle shows 国度财富：1200金币.
				holder.championNum.setText("国度财富：" + item.getWealth() + "金币");
			} else if (app.getRankingFilterCycle() == 1) { // 周榜
				holder.championNum.setText("本周新增国度财富：" + item.getWealth() + "金币");
			}

			ServantUtils.loadAvatarOrDefault(holder.championAvatar, champion, 2, getAppId());
			ServantUtils.loadAvatarOrDefault(holder.runnerUpAvatar, runnerUp, 2, getAppId());
			ServantUtils.loadAvatarOrDefault(holder.thirdAvatar, third, 2, getAppId());

		} else if (app.getRankingFilterType() == 2) { // 豪气榜

			if (app.getRankingFilterCycle() == 0) { // 总榜
				if(getAppId() == 50) {
					// The gold number uses different label wording for app id 50 and for other
					// ids. Of the four labels here, only the weekly one for other ids ends with
					// the coin unit.
					holder.championNum.setText("豪气值：" + item.getGoldNum());
				} else {
					holder.championNum.setText("总消费：" + item.getGoldNum());
				}
			} else if (app.getRankingFilterCycle() == 1) { // 周榜
				if(getAppId() == 50) {
					holder.championNum.setText("本周新增豪气值：" + item.getGoldNum());
				} else {
					holder.championNum.setText("本周新增消费：" + item.getGoldNum() + "金币");
				}
			}

			ServantUtils.loadAvatarOrDefault(holder.championAvatar, champion, 1, getAppId());
			ServantUtils.loadAvatarOrDefault(holder.runnerUpAvatar, runnerUp, 1, getAppId());
			ServantUtils.loadAvatarOrDefault(holder.thirdAvatar, third, 1, getAppId());
		}

	}

	/**
	 * A new row is inflated and its views are looked up once. The holder is then stored as the
	 * view tag, so later binds of a recycled row skip findViewById.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConstellationHolder holder = null;
		ConstellationList item = getItem(position);
		if (convertView == null) {
			holder = new ConstellationHolder();
			// Because the parent is null here, the layout parameters of the XML root are not
			// applied against the list.
			convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.queen_all_constellation_list_item, null);
			holder.constellationName = (TextView) convertView.findViewById(ServantIds.tv_constellation_name);
			holder.championName = (TextView) convertView.findViewById(ServantIds.tv_champion_name);
			holder.championNum = (TextView) convertView.findViewById(ServantIds.tv_champion_num);
			holder.runnerUpName = (TextView) convertView.findViewById(ServantIds.tv_runner_up_name);
			holder.thirdName = (TextView) convertView.findViewById(ServantIds.tv_third_name);

			holder.championAvatar = (RoundedImageView) convertView.findViewById(ServantIds.iv_constellation_champion);
			holder.runnerUpAvatar = (RoundedImageView) convertView.findViewById(ServantIds.iv_runner_up);
			holder.thirdAvatar = (RoundedImageView) convertView.findViewById(ServantIds.iv_the_third);
			convertView.setTag(holder);
		} else {
			// The cast expects every reused row to come from the branch above, which always sets a
			// ConstellationHolder tag.
			holder = (ConstellationHolder) convertView.getTag();
		}

		// Binding runs for new and reused rows alike. Any field that bindConstellation leaves
		// unset therefore keeps the previous row's value.
		bindConstellation(holder, item, position);

		return convertView;
	}
}
