/*
 * Builds the list header of the profile screen. setUpView looks up and labels the views, choosing
 * queen or king wording by app id 50, and shows the signed-in user's name and avatar. refresh then
 * sends five independent requests through RequestHelper: focusQueen, received gift count, today's
 * glamour, consumer ranking and focusPeople. Each request is paired with a type token plus a
 * success and an error listener that write back into this header's package-visible fields. Click
 * listeners created here open chat, profiles, the fans page and the info page. setUpView must have
 * run before any reply arrives, because the listeners use the views it assigns.
 */
package com.valleren.lx.queen.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.PeopleConsum;
import com.valleren.lx.queen.model.QueenFocus;
import com.valleren.lx.queen.model.UIdRequest;
import com.valleren.lx.queen.ui.QueenWebViewAct;
import com.valleren.lx.queen.ui.fragment.ProfileFemaleFragment;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.widget.BaseListHeaderView;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueenProfileHeader extends BaseListHeaderView {

    private RoundedImageView avatarView;

    private TextView nameText;

    /**
     * Package-visible so ConstellationListener can show, hide and set the icon background.
     */
    TextView constellationBadge;

    /**
     * 星座
     */
    TextView constellationText;

    private TextView fansSumText;

    private TextView moneyText;

    private View visitGroup;

    private View officialGroup;

    private TextView shiweiDesc;

    private TextView zaixiangDesc;

    private TextView zhifuDesc;

    private TextView caomingDesc;

    private TextView shiweiCount;

    private TextView zaixiangCount;

    private TextView zhifuCount;

    private TextView caomingCount;

    private TextView caomingDescLabel;

    private TextView dachenDesc;

    private TextView xiaochenDesc;

    private TextView newCaomingCount;

    private TextView newXiaochenCount;

    private TextView newDachenCount;

    /**
     * Five avatar slots filled in order by showAvatars. loadConsumers asks for a page size of 5 to
     * match.
     */
    private ImageView[] avatarViews;

    /**
     * The last list given to showAvatars. AvatarItemClickListener reads it by slot index, so it
     * must match what is displayed.
     */
    List<User> users;

    /**
     * Twelve drawables, indexed by constellation id minus one.
     */
    int[] constellationIcons;

    /**
     * Names from R.array.constellationname, read with the same index as constellationIcons.
     */
    String[] constellationNames;

    /**
     * Set by RichCountListener on success, or from the cache by RichCountErrorListener on failure.
     */
    TextView richCountText;

    TextView giftText;

    /**
     * Receives the fans page result, because openFansPage starts it for a result on this fragment
     * with request code 6.
     */
    public ProfileFemaleFragment profileFragment;

    /**
     * The construction context. OfficialGroupClickListener casts it to Activity.
     */
    Context context;


    /**
     * Fan total from the last bound QueenFocus, sent to the fans page as fanscount. It stays 0
     * until bindFocus runs.
     */
    private int fansCount;

    public QueenProfileHeader(final Context context, final ProfileFemaleFragment profileFragment) {
        super(context);
        this.context = context;
        this.profileFragment = profileFragment;
    }

    /**
     * Requests focusPeople for the signed-in uid and routes the reply to ConstellationListener,
     * which uses only the constellation id. The request is skipped when nobody is signed in.
     */
    private void loadFocus() {
        if(AppHelper.getCurrentUser() == null){
            return;
        }
        UIdRequest request = new UIdRequest(AppHelper.getCurrentUser().uid);
        TypeToken<BaseServerResponse<QueenFocus>> type = new UserFocusTypeToken(this);
        RequestHelper.send(getAppId(), ApiEndpoint.focusPeople, request, type, new ConstellationListener(this),
                new UserFocusErrorListener(this));
    }

    /**
     * Builds <html base>/fans.html?fanscount=N followed by the head params, so 12 fans gives
     * ?fanscount=12. A non-null level is passed as a REQUEST_PARAM map.
     */
    void openFansPage(Integer level) {
        String url =
                ServantUtils.getHtmlUrl(this.getAppId()) + "/" + "fans.html" + "?fanscount=" + this.fansCount
                        + QueenWebViewAct.getHeadParam((Activity) getContext());

        Intent intent = new Intent();
        intent.setClass(getContext(), QueenWebViewAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra("url", url);
        intent.putExtra("showHeader", false);
        if (level != null) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("level", level);
            intent.putExtra("REQUEST_PARAM", params);
        }
        profileFragment.startActivityForResult(intent, 6);
    }

    /**
     * Shows the first users in the five slots and hides the rest. With 2 users, slots 0 and 1 are
     * visible and slots 2 to 4 are GONE. Each visible slot is tagged with its index for
     * AvatarItemClickListener.
     */
    void showAvatars(List<User> users) {
        this.users = users;
        for (int i = 0; i < avatarViews.length; i++) {
            ImageView imageView = avatarViews[i];
            if (i < this.users.size()) {
                imageView.setBackgroundResource(DrawableRes.queen_hougong_avatar_bg);
                imageView.setTag(ServantIds.id_position, i);
                ServantUtils.loadAvatar(imageView, this.users.get(i));
                imageView.setOnClickListener(new AvatarItemClickListener(this));
                imageView.setVisibility(VISIBLE);
            } else {
                imageView.setVisibility(GONE);
            }
        }
    }

    /**
     * Asks for page 1 of five consumers for the current account, one per avatar slot.
     */
    private void loadConsumers() {
        TypeToken<BaseServerResponse<List<PeopleConsum>>> type = new PeopleConsumTypeToken(this);
        //添加参数
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("pageSize", 5);
        parmas.put("pageNum", 1);
        // The account id is narrowed to int before it is sent.
        parmas.put("uid", (int) AppHelper.getCurrentAccountId());

        RequestHelper.send(getAppId(), ApiEndpoint.consumeRankPeopleList, parmas, type, new PeopleConsumListener(this),
                new PeopleConsumErrorListener(this));
    }

    /**
     * Fetches today's glamour total as a Double with no parameters. RichCountListener rounds and
     * caches it, and RichCountErrorListener shows the cached copy on failure.
     */
    private void loadRichCount() {
        TypeToken<BaseServerResponse<Double>> type = new RichCountTypeToken(this);
        RequestHelper.send(getAppId(), ApiEndpoint.consumeTodayGlamour, null, type, new RichCountListener(this),
                new RichCountErrorListener(this));
    }

    /**
     * Fetches the received gift count, parsed as an Integer, with no parameters.
     */
    private void loadGiftCount() {
        TypeToken<BaseServerResponse<Integer>> type = new GiftCountTypeToken(this);
    
    	RequestHelper.send(getAppId(),ApiEndpoint.consumeGoodsReceivedNum,null,type,
                new ReceivedGiftCountListener(this),new GiftCountErrorListener(this));

    }

    /**
     * Copies the fan total and per-level counts into the views. Levels are keyed 1, 20 and 40, and
     * a missing key shows 0. A null focus or a null map leaves those views as they were.
     */
    protected void bindFocus(QueenFocus focus) {
        if (focus != null) {
            fansCount = focus.getPeopleNum();
            fansSumText.setText(String.valueOf(fansCount));
            // levelNewMap feeds the new-member counters: key 1 goes to caoming, 20 to xiaochen and
            // 40 to dachen.
            if (focus.getLevelNewMap() != null) {
                int level1 =
                        focus.getLevelNewMap().containsKey(1) ? focus.getLevelNewMap().get(Integer.valueOf(1)) : 0;
                int level2 =
                        focus.getLevelNewMap().containsKey(20) ? focus.getLevelNewMap().get(Integer.valueOf(20)) : 0;
                int level3 =
                        focus.getLevelNewMap().containsKey(40) ? focus.getLevelNewMap().get(Integer.valueOf(40)) : 0;

                newCaomingCount.setText(String.valueOf(level1));
                newXiaochenCount.setText(String.valueOf(level2));
                newDachenCount.setText(String.valueOf(level3));
            }

            // From levelMap, key 40 fills zaixiang, key 20 fills zhifu and key 1 fills caoming.
            // shiwei shows vipCount rather than a level value.
            if (focus.getLevelMap() != null) {
                int level1 =
                        focus.getLevelMap().containsKey(1) ? focus.getLevelMap().get(Integer.valueOf(1)) : 0;
                int level2 =
                        focus.getLevelMap().containsKey(20) ? focus.getLevelMap().get(Integer.valueOf(20)) : 0;
                int level3 =
                        focus.getLevelMap().containsKey(40) ? focus.getLevelMap().get(Integer.valueOf(40)) : 0;

                shiweiCount.setText(String.valueOf(focus.getVipCount()));
                zaixiangCount.setText(String.valueOf(level3));
                zhifuCount.setText(String.valueOf(level2));
                caomingCount.setText(String.valueOf(level1));
            }

        }


    }

    /**
     * Reloads every part of the header. The requests run independently, so their replies may
     * arrive in any order. With addToken true, the per-app apiCode is added to the focusQueen
     * parameters only.
     */
    public void refresh(boolean addToken) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (addToken) {
            params.put("apiCode", ServantUtils.getApiCode(String.valueOf(getAppId())));
        }
        TypeToken<BaseServerResponse<QueenFocus>> type = new QueenFocusTypeToken(this);
        RequestHelper.send(getAppId(), ApiEndpoint.focusQueen, params, type, new QueenFocusListener(this),
                new QueenFocusErrorListener(this));

        loadGiftCount();
        loadRichCount();
        loadConsumers();
        loadFocus();
    }

    @Override
    protected int getInflateLayout() {
        return LayoutIds.queen_profile_female_header;
    }

    /**
     * Shows the charm value rounded to the nearest whole number, so 12.5 becomes 13.
     */
    public void setQueenCharmNum(double charm) {
        moneyText.setText(String.valueOf(Math.round(charm)));
    }

    /**
     * Binds every view from the given layout, sets its click listeners and fills the lookup
     * tables. It requires a signed-in user, because the current user's nickname and avatar are
     * read without a null check.
     */
    @Override
    protected void setUpView(View view) {

        shiweiDesc = (TextView) view.findViewById(ServantIds.queen_shiwei_desc);
        zaixiangDesc = (TextView) view.findViewById(ServantIds.queen_zaixiang_desc);
        zhifuDesc = (TextView) view.findViewById(ServantIds.queen_zhifu_desc);
        caomingDesc = (TextView) view.findViewById(ServantIds.queen_caoming_desc);

        // App id 50 selects the queen strings; any other id gets the king strings.
        shiweiDesc.setText(this.getAppId()== 50?StringIds.queen_stat_hougong:StringIds.king_stat_hougong);
        zaixiangDesc.setText(this.getAppId()== 50?StringIds.queen_stat_zaixiang:StringIds.king_stat_zaixiang);
        zhifuDesc.setText(this.getAppId()== 50?StringIds.queen_stat_zhifu:StringIds.king_stat_zhifu);
        caomingDesc.setText(this.getAppId()== 50?StringIds.queen_stat_caoming:StringIds.king_stat_caoming);
        nameText = (TextView) view.findViewById(ServantIds.queen_name);
        richCountText = (TextView) view.findViewById(ServantIds.rich_count);
        avatarView = (RoundedImageView) view.findViewById(ServantIds.queen_avatar);
        avatarView.setOnClickListener(new AvatarClickListener(this));
        constellationBadge = (TextView) view.findViewById(ServantIds.constellation_pro);
        constellationText = (TextView) view.findViewById(ServantIds.queen_constellation);
        AppHelper.setConstellationBg(this.getAppId(),constellationText);
        fansSumText = (TextView) view.findViewById(ServantIds.queen_fans_sum);
        moneyText = (TextView) view.findViewById(ServantIds.queen_money);

        newCaomingCount = (TextView) view.findViewById(ServantIds.caoming_count);
        newXiaochenCount = (TextView) view.findViewById(ServantIds.xiaochen_count);
        newDachenCount = (TextView) view.findViewById(ServantIds.dachen_count);
        dachenDesc = (TextView) view.findViewById(ServantIds.dachen_des);
        xiaochenDesc = (TextView) view.findViewById(ServantIds.xiaochen_des);
        caomingDescLabel = (TextView) view.findViewById(ServantIds.caoming_des);

        // The new-member labels reuse the stat strings, pairing dachen with zaixiang, xiaochen
        // with zhifu and caoming with caoming.
        dachenDesc.setText(this.getAppId()== 50?StringIds.queen_stat_zaixiang:StringIds.king_stat_zaixiang);
        xiaochenDesc.setText(this.getAppId()== 50?StringIds.queen_stat_zhifu:StringIds.king_stat_zhifu);
        caomingDescLabel.setText(this.getAppId()== 50?StringIds.queen_stat_caoming:StringIds.king_stat_caoming);

        giftText = (TextView) view.findViewById(ServantIds.queen_receive_gift);

        visitGroup = view.findViewById(ServantIds.visitGridGroup);

        visitGroup.setOnClickListener(new VisitGridClickListener(this));

        AppHelper.setConstellationBg(this.getAppId(),constellationBadge);
        AppHelper.setFansBg(this.getAppId(),fansSumText);

        // avatars
        avatarViews = new ImageView[]{
                (ImageView) view.findViewById(ServantIds.ms_avatar_0),
                (ImageView) view.findViewById(ServantIds.ms_avatar_1),
                (ImageView) view.findViewById(ServantIds.ms_avatar_2),
                (ImageView) view.findViewById(ServantIds.ms_avatar_3),
                (ImageView) view.findViewById(ServantIds.ms_avatar_4)};

        // Ordered from the aries drawable to the pisces drawable, so id 1 shows aries and id 12
        // shows pisces. constellationNames is read by the same index.
        constellationIcons = new int[]{
                DrawableRes.queen_constellation_aries_pro,
                DrawableRes.queen_constellation_taurus_pro,
                DrawableRes.queen_constellation_gemini_pro,
                DrawableRes.queen_constellation_cancer_pro,
                DrawableRes.queen_constellation_leo_pro,
                DrawableRes.queen_constellation_virgo_pro,
                DrawableRes.queen_constellation_libra_pro,
                DrawableRes.queen_constellation_scorpius_pro,
                DrawableRes.queen_constellation_sagittarius_pro,
                DrawableRes.queen_constellation_capricorn_pro,
                DrawableRes.queen_constellation_aquarius_pro,
                DrawableRes.queen_constellation_pisces_pro
        };

        constellationNames = getResources().getStringArray(R.array.constellationname);

        shiweiCount = (TextView) view.findViewById(ServantIds.queen_shiwei_count);
        zaixiangCount = (TextView) view.findViewById(ServantIds.queen_zaixiang_count);
        zhifuCount = (TextView) view.findViewById(ServantIds.queen_zhifu_count);
        caomingCount = (TextView) view.findViewById(ServantIds.queen_caoming_count);

        nameText.setText(AppHelper.getCurrentUser().nickname);

        officialGroup = view.findViewById(ServantIds.queen_offical_group);
        officialGroup.setOnClickListener(new OfficialGroupClickListener(this));


        ServantUtils.loadAvatar(avatarView, AppHelper.getCurrentUser());
    }

}
