/*
 * Lists MyQueen entries for a ProfileMaleFragment, recycling MyQueenViewHolder rows through the
 * view tag. It also runs the exit flow: showExitDialog builds a confirmation whose first button
 * calls exitQueen. exitQueen shows progress and sends the focusDelete request, and
 * QueenResponseListener or QueenErrorListener dismiss that progress. On success the row is removed
 * through removeByUid. openUpgradePage is static and needs no adapter instance.
 */
package com.valleren.lx.queen.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.queen.model.MyQueen;
import com.valleren.lx.queen.ui.QueenWebViewAct;
import com.valleren.lx.queen.ui.fragment.ProfileMaleFragment;
import com.valleren.lx.queen.ui.view.QueenLXJSHandler;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;
import com.valleren.lx.servant.common.base.fragment.BaseFragment;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.model.User;
import com.valleren.view.LXDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ProfileMaleQueenAdapter extends CompatArrayAdapter<MyQueen> {

    /**
     * Package-visible because the holders and request listeners call its progress, reload and
     * result methods.
     */
    ProfileMaleFragment fragment;

    public ProfileMaleQueenAdapter(int appId, Context context, ProfileMaleFragment fragment) {
        super(appId, context, LayoutIds.queen_profile_male_list_item);
        this.fragment = fragment;
    }

    /**
     * 退位弹窗
     */
    void showExitDialog(long uid) {
        // 离职提示
        LXDialog dialog = new LXDialog(getContext(), getContext().getString(
                StringIds.queen_title_exit), AppHelper.isQueen(getAppId()) ? getContext()
                .getString(StringIds.queen_msgcontext_exit) : getContext().getString(
                StringIds.king_msgcontext_exit), LXDialog.MODE.NORMAL);
        dialog.setPositiveText(getContext().getString(StringIds.exit_confirm));
        View dialogView = DeviceInfo.getDialogView(dialog);
        // The dialog's title area is hidden and the message is centred. Its top padding grows by
        // half, e.g. 20 px becomes 30 px after the int cast.
        dialogView.findViewById(ServantIds.topPanel).setVisibility(View.GONE);
        TextView msgText = (TextView) dialogView.findViewById(ServantIds.message);
        if (msgText != null) {
            msgText.setPadding(msgText.getPaddingLeft(),
                    (int) (1.5 * msgText.getPaddingTop()),
                    msgText.getPaddingRight(), msgText.getPaddingBottom());
            msgText.setGravity(Gravity.CENTER);
        }
        dialog.setAutoDismiss(true);
        // The listener captures uid when it is created, and exitQueen later receives that value.
        dialog.setButtonListener(new ExitDialogListener(this, uid));
        dialog.show();

    }

    /**
     * 一键升级
     */
    public static void openUpgradePage(Activity context, BaseFragment fragment, int mode,
                                       long uid, int appId) {
        // The user is read from the cache registered for the fragment; if the user is not cached,
        // nothing is launched.
        User user = ProcessorRegistry.getProcessor(fragment, UserCache.class)
                .getItem(Long.valueOf(uid));
        if (user != null) {
            String url;
            try {
                StringBuilder sb = new StringBuilder().append(ServantUtils.getHtmlUrl(appId));
                // The URL is base + /upgrade.html?queen=<uid>&avatarUrl=...&nickname=..., with the
                // avatar URL and nickname UTF-8 URL-encoded so characters such as & or spaces
                // cannot break the query.
                sb.append("/upgrade.html?").append("queen=").append(user.uid);
                sb.append("&avatarUrl=");
                sb.append(URLEncoder.encode(QueenLXJSHandler.getMiddleLogo(user.getAvatarUrl(),
                        user.gender), "UTF-8"));
                sb.append("&nickname=").append(user.nickname == null ? null
                        : URLEncoder.encode(user.nickname, "UTF-8"));
                // gold is sent only when mode is not -1, e.g. mode 100 appends &gold=100 and mode
                // -1 appends nothing.
                sb.append(mode != -1 ? "&gold=" + mode : "");
                sb.append(QueenWebViewAct.getHeadParam(context));
                url = sb.toString();
                Intent intent = new Intent();
                intent.setClass(context, QueenWebViewAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra("url", url);
                intent.putExtra("showHeader", false);
                // Starting from the fragment when one is given sends request code 5 to the
                // fragment's onActivityResult instead of the activity's.
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 5);
                } else {
                    context.startActivityForResult(intent, 5);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 退位
     */
    final void exitQueen(long uid) {
        // Progress is shown before sending; both response listeners dismiss it.
        fragment.showProgress(StringIds.processing);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", uid);
        Response.Listener<AbsServerResponse> successListener = new QueenResponseListener(this, uid);
        Response.ErrorListener errorListener = new QueenErrorListener(this);
        AbsServerResponseType type = new AbsServerResponseType(this);
        RequestHelper.send(getAppId(), ApiEndpoint.focusDelete, params, type, successListener, errorListener);
    }

    /**
     * Scans the rows in order and removes only the first one whose uid matches; a uid not in the
     * list leaves the list unchanged.
     */
    final void removeByUid(long uid) {
        MyQueen queen;
        for (int i = 0; i < getCount(); i++) {
            queen = getItem(i);
            if (queen != null && queen.getUid() == uid) {
                remove(queen);
                break;
            }
        }
    }

    /**
     * Passed as the gold parameter of the upgrade page; it stays 0 until setMode is called.
     */
    int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyQueenViewHolder holder;
        // A row without a tag is inflated again, so the cast below only meets views tagged here.
        if (convertView == null || convertView.getTag() == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(LayoutIds.queen_profile_male_list_item, null);
            holder = new MyQueenViewHolder(this);
            holder.bindViews(getAppId(), convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyQueenViewHolder) convertView.getTag();
        }
        holder.bindItem(getItem(position), position);
        return convertView;
    }
}
