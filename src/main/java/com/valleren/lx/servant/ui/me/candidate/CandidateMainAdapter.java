/*
 * Binds a list of relationship requests (CandidatesModel items) to rows and sends accept or reject
 * requests to the server from each row's buttons. getView fills a cached Holder per row and picks
 * the buttons or the status text from userType and the item's modelType. The click listeners it
 * builds hold the row position, which agree, maleAgree, maleReject and reject use to read the item
 * and post a request through ApiClient. On success the item is removed from the shared data list
 * and notifyDataSetChanged redraws the rows, so the remaining positions are rebound. The server's
 * servant-full error, and a local participant count of 2, both open askForDismiss.
 */
package com.valleren.lx.servant.ui.me.candidate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.base.adapter.BaseDataAdapter;
import com.valleren.lx.servant.common.base.widget.TopicTaskVoiceView;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.network.RequestHelper;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.http.ExceptionCode;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.model.me.CandidatesModel;
import com.valleren.lx.servant.ui.me.servant.ServantActivity;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CandidateMainAdapter extends BaseDataAdapter<CandidatesModel> {
    /**
     * Read only by getView: the value 1 selects the first branch of button and status handling,
     * and any other value, including the default 0, selects the second. Set it before the list is
     * drawn, or call notifyDataSetChanged after changing it.
     */
    private int userType;

    public CandidateMainAdapter(Context context, List<CandidatesModel> list) {
        super(context, list);
    }

    /**
     * Posts request code 10001105 with the item's relationshipRequestId. This is the same code and
     * parameter map that maleAgree sends, but this method handles the servant-full error code.
     */
    final void agree(final int i) {
        Map hashMap = new HashMap();
        // The position i is captured when the listener is built in getView; the item at i is
        // taken here and the response callback removes that same item, so list changes in
        // between do not shift which row is dropped.
        final CandidatesModel candidatesModel = this.data.get(i);
        hashMap.put("relationshipRequestId", candidatesModel.relationshipRequestId);
        ApiClient.enqueueRequest(10001105, hashMap, new TypeToken<ApiResponse<Object>>() {
        }, new Listener<ApiResponse<Object>>() {
            public void onResponse(ApiResponse<Object> apiResponse) {
                if (apiResponse.isSuccess()) {
                    // Removing the item and then notifying rebuilds all rows, which rebinds click
                    // listeners with fresh positions for the remaining items.
                    CandidateMainAdapter.this.data.remove(candidatesModel);
                    CandidateMainAdapter.this.notifyDataSetChanged();
                } else if (ExceptionCode.SERVANTISFULL.errorCode.equals(apiResponse.errorCode)) {
                    CandidateMainAdapter.this.askForDismiss();
                } else {
                    Toast.makeText(CandidateMainAdapter.this.context, apiResponse.errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, new ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                // Network and transport failures go to the shared activity error display, and the
                // list is left unchanged.
                BaseFragmentActivity.showRequestError(volleyError);
            }
        });
    }

    /**
     * Shows a two-button dialog. The first button's callback starts ServantActivity from this
     * adapter's context, and the second callback does nothing, so the dialog's own handling is all
     * that happens.
     */
    final void askForDismiss() {
        LXDialog lXDialog = new LXDialog(this.context, "提示", "您的仆人已满，是否要去解雇现有仆人?");
        lXDialog.setButtonListener(new TwoButtonCallback() {
            public void onBtn1Click() {
                Intent intent = new Intent(CandidateMainAdapter.this.context, ServantActivity.class);
                CandidateMainAdapter.this.context.startActivity(intent);
            }

            public void onBtn2Click() {
            }
        });
        lXDialog.setPositiveText("好的");
        lXDialog.setNegativeText("算啦");
        lXDialog.show();
    }

    /**
     * Items of the keep type skip the local capacity check and go straight to agree. For other
     * items the request is only sent when ParticipantManager's count is not exactly 2. For
     * example, with a count of 2 the dialog opens and no request is made, while with a count of 1
     * or 3 the request is sent and the server can still answer servant-full.
     */
    private OnClickListener getAgreeListener(final int i) {
        return new OnClickListener() {
            public void onClick(View view) {
                if (CandidateMainAdapter.this.data.get(i).isKeepType()) {
                    CandidateMainAdapter.this.agree(i);
                } else if (ParticipantManager.getInstance().getCount() == 2) {
                    CandidateMainAdapter.this.askForDismiss();
                } else {
                    CandidateMainAdapter.this.agree(i);
                }
            }
        };
    }

    private OnClickListener getMaleAgreeListener(final int i) {
        return new OnClickListener() {
            public void onClick(View view) {
                CandidateMainAdapter.this.maleAgree(i);
            }
        };
    }

    /**
     * The reason sent to the server is always this fixed string, so the user cannot pick one from
     * this row.
     */
    private OnClickListener getMaleRejectListener(final int i) {
        return new OnClickListener() {
            public void onClick(View view) {
                CandidateMainAdapter.this.maleReject("长得吓人", i);
            }
        };
    }

    private OnClickListener getRejectListener(final int i) {
        return new OnClickListener() {
            public void onClick(View view) {
                CandidateMainAdapter.this.reject(i);
            }
        };
    }

    /**
     * Used by the rows wired for userType 1. The request is the same one agree sends, but the
     * servant-full code gets no special handling, so any failure only shows the server's message.
     */
    final void maleAgree(final int i) {
        Map hashMap = new HashMap();
        final CandidatesModel candidatesModel = this.data.get(i);
        hashMap.put("relationshipRequestId", candidatesModel.relationshipRequestId);
        ApiClient.enqueueRequest(10001105, hashMap, new TypeToken<ApiResponse<Object>>() {
        }, new Listener<ApiResponse<Object>>() {
            public void onResponse(ApiResponse<Object> apiResponse) {
                if (apiResponse.isSuccess()) {
                    // isKeepType is read from the item captured at request time, so the renewal
                    // toast reflects the item that was accepted.
                    if (candidatesModel.isKeepType()) {
                        Toast.makeText(CandidateMainAdapter.this.context, "续约成功", Toast.LENGTH_SHORT).show();
                    }
                    CandidateMainAdapter.this.data.remove(candidatesModel);
                    CandidateMainAdapter.this.notifyDataSetChanged();
                    return;
                }
                Toast.makeText(CandidateMainAdapter.this.context, apiResponse.errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, new ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                BaseFragmentActivity.showRequestError(volleyError);
            }
        });
    }

    /**
     * The caller supplies the reason, and it is sent with the item's relationshipRequestId under
     * request code 10001106. The item is removed from the list only when the response succeeds.
     */
    final void maleReject(String str, final int i) {
        Map hashMap = new HashMap();
        hashMap.put("reason", str);
        final CandidatesModel candidatesModel = this.data.get(i);
        hashMap.put("relationshipRequestId", candidatesModel.relationshipRequestId);
        ApiClient.enqueueRequest(10001106, hashMap, new TypeToken<ApiResponse<Object>>() {
        }, new Listener<ApiResponse<Object>>() {
            public void onResponse(ApiResponse<Object> apiResponse) {
                if (apiResponse.isSuccess()) {
                    CandidateMainAdapter.this.data.remove(candidatesModel);
                    CandidateMainAdapter.this.notifyDataSetChanged();
                    return;
                }
                Toast.makeText(CandidateMainAdapter.this.context, apiResponse.errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, new ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                BaseFragmentActivity.showRequestError(volleyError);
            }
        });
    }

    // Toggles between the action buttons and the status area, then flips the flag.
    private void refreshHolderView(CandidatesModel candidatesModel, Holder holder) {
        // The visibility follows the flag's value before it is flipped. With the flag false, the
        // middle layout and the more icon show, agree and reject are hidden, and the flag becomes
        // true. The next call then shows the buttons and the close icon and sets the flag back to
        // false.
        if (!candidatesModel.isBtnShow) {
            holder.middleLayout.setVisibility(View.VISIBLE);
            holder.moreImage.setImageResource(DrawableRes.button_more);
            holder.agree.setVisibility(View.GONE);
            holder.reject.setVisibility(View.GONE);
        } else {
            holder.middleLayout.setVisibility(View.GONE);
            holder.agree.setVisibility(View.VISIBLE);
            holder.reject.setVisibility(View.VISIBLE);
            holder.moreImage.setImageResource(DrawableRes.button_close);
        }
        if (!candidatesModel.isBtnShow) {
            candidatesModel.isBtnShow = true;
        } else {
            candidatesModel.isBtnShow = false;
        }
    }

    /**
     * Uses a different request code from maleReject and sends no reason. The item taken at request
     * time is the one removed, and the list is refreshed either way.
     */
    final void reject(final int i) {
        Map hashMap = new HashMap();
        final CandidatesModel candidatesModel = this.data.get(i);
        hashMap.put("relationshipRequestId", candidatesModel.relationshipRequestId);
        ApiClient.enqueueRequest(10001113, hashMap, new TypeToken<ApiResponse<Object>>() {
        }, new Listener<ApiResponse<Object>>() {
            public void onResponse(ApiResponse<Object> apiResponse) {
                if (apiResponse.isSuccess()) {
                    // Any exception thrown by the removal is printed and swallowed, so
                    // notifyDataSetChanged still runs.
                    try {
                        CandidateMainAdapter.this.data.remove(candidatesModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CandidateMainAdapter.this.notifyDataSetChanged();
                    return;
                }
                Toast.makeText(CandidateMainAdapter.this.context, apiResponse.errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, new ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                BaseFragmentActivity.showRequestError(volleyError);
            }
        });
    }

    /**
     * Builds a new formatter on every call, using the default locale and time zone. It gives a
     * zero-padded month-day followed by hour:minute on a 24-hour clock. A null argument throws on
     * longValue.
     */
    public String getFormedTime(Long l) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(l.longValue()));
    }

    public int getUserType() {
        return this.userType;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A recycled row keeps its Holder in the view tag, so the lookups by id run only when a
        // row is first inflated. Inflating with a null parent means the root layout's own layout
        // parameters are not applied.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(this.context).inflate(LayoutIds.me_candidate_main_list_item, null);
            holder.nameAndGender = (TextView) view.findViewById(ServantIds.name_with_gender);
            holder.age = (TextView) view.findViewById(ServantIds.age);
            holder.avatar = (RoundedImageView) view.findViewById(ServantIds.avatar);
            holder.messageArea = view.findViewById(ServantIds.message);
            holder.message = (TextView) view.findViewById(ServantIds.message_text);
            holder.messageVoice = (TopicTaskVoiceView) view.findViewById(ServantIds.message_audio);
            holder.agree = (TextView) view.findViewById(ServantIds.agree_img);
            holder.time = (TextView) view.findViewById(ServantIds.time);
            holder.reject = (TextView) view.findViewById(ServantIds.reject_img);
            holder.rightLayout = (LinearLayout) view.findViewById(ServantIds.right_layout);
            holder.middleLayout = (RelativeLayout) view.findViewById(ServantIds.middle_layout);
            holder.moreImage = (ImageView) view.findViewById(ServantIds.more_btn);
            holder.appliStatus = (TextView) view.findViewById(ServantIds.status_text);
            holder.keepImageIcon = (ImageView) view.findViewById(ServantIds.keep_icon);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        CandidatesModel candidatesModel = this.data.get(i);
        // Every bind resets the flag, so a redrawn row starts from the not-shown state that
        // refreshHolderView reads.
        candidatesModel.isBtnShow = false;
        // The name, age, avatar, message and time are written only when userBrief is present.
        // Otherwise a recycled row keeps whatever those views last showed.
        if (candidatesModel.userBrief != null) {
            // A gender of 1 selects the male badges, and any other value selects the female ones.
            // An age of 0 or less selects the no-age badge with empty text. For example, gender 1
            // with age 25 shows the male age badge with the text "25".
            if (candidatesModel.userBrief.gender == 1) {
                if (candidatesModel.userBrief.age <= 0) {
                    holder.age.setBackgroundResource(DrawableRes.icon_public_gender_man_no_age);
                    holder.age.setText("");
                } else {
                    holder.age.setBackgroundResource(DrawableRes.icon_public_gender_man_age);
                    holder.age.setText("" + candidatesModel.userBrief.age);
                }
            } else if (candidatesModel.userBrief.age <= 0) {
                holder.age.setBackgroundResource(DrawableRes.icon_public_gender_woman_no_age);
                holder.age.setText("");
            } else {
                holder.age.setBackgroundResource(DrawableRes.icon_public_gender_woman_age);
                holder.age.setText("" + candidatesModel.userBrief.age);
            }
            holder.nameAndGender.setText(candidatesModel.userBrief.nickname);
            ServantUtils.loadImage(holder.avatar, CommonHelper.getMediumThumb(candidatesModel.userBrief.avatarId));
            if (candidatesModel.getAnswerContentObj() != null) {
                // An answer of type 0 is shown as text. Any other type is treated as media, and
                // only the first entry of its media list is bound to the voice view, with its URL
                // resolved through RequestHelper.
                if (candidatesModel.getAnswerContentObj().getType() == 0) {
                    holder.message.setText(candidatesModel.getAnswerContentObj().getMsg());
                    holder.message.setVisibility(View.VISIBLE);
                    holder.messageVoice.setVisibility(View.GONE);
                } else if (candidatesModel.getAnswerContentObj().getMediaList() == null || candidatesModel.getAnswerContentObj().getMediaList().isEmpty()) {
                    holder.message.setVisibility(View.GONE);
                    holder.messageVoice.setVisibility(View.GONE);
                } else {
                    holder.message.setVisibility(View.GONE);
                    UploadFile uploadFile = candidatesModel.getAnswerContentObj().getMediaList().get(0);
                    // If the first media entry is null, the text view is hidden and the voice view
                    // keeps the visibility it had before.
                    if (uploadFile != null) {
                        holder.messageVoice.bindVoice(RequestHelper.resolveUrl(40, uploadFile.getFilePath()), uploadFile.getFileDuration());
                        holder.messageVoice.setVisibility(View.VISIBLE);
                    }
                }
            } else if (TextUtils.isEmpty(candidatesModel.introduce)) {
                holder.messageVoice.setVisibility(View.GONE);
                holder.message.setVisibility(View.GONE);
            } else {
                holder.message.setText(candidatesModel.introduce);
                holder.messageVoice.setVisibility(View.GONE);
                holder.message.setVisibility(View.VISIBLE);
            }
            holder.time.setText(getFormedTime(Long.valueOf(candidatesModel.invitTime)));
        }
        // Only the status text color is chosen here; the status text itself comes from
        // getAppliStatus just below. A status that matches no case leaves the color from the row's
        // previous bind.
        switch (candidatesModel.status) {
            case CandidatesModel.STATUS_IGNORE:
                holder.appliStatus.setTextColor(this.context.getResources().getColor(ColorResources.ms_status_ignore));
                break;
            case CandidatesModel.STATUS_REQUESTING:
                holder.appliStatus.setTextColor(this.context.getResources().getColor(ColorResources.ms_status_requesting));
                break;
            case CandidatesModel.STATUS_AGREE:
                holder.appliStatus.setTextColor(this.context.getResources().getColor(ColorResources.ms_status_agree));
                break;
            case CandidatesModel.STATUS_REFUSED:
                holder.appliStatus.setTextColor(this.context.getResources().getColor(ColorResources.ms_status_refused));
                break;
            case CandidatesModel.STATUS_EXPIRED:
                holder.appliStatus.setTextColor(this.context.getResources().getColor(ColorResources.ms_status_expiped));
                break;
            case CandidatesModel.STATUS_INVALID:
                holder.appliStatus.setTextColor(this.context.getResources().getColor(ColorResources.ms_status_ivalid));
                break;
        }
        holder.appliStatus.setText(candidatesModel.getAppliStatus());
        if (candidatesModel.isKeepType()) {
            holder.keepImageIcon.setVisibility(View.VISIBLE);
        } else {
            holder.keepImageIcon.setVisibility(View.GONE);
        }
        // For userType 1, candidate-model rows are read-only status rows, and other rows get
        // buttons wired to maleAgree and maleReject. For any other userType this is reversed:
        // candidate-model rows get agree and reject, and the rest show status. The more icon is
        // hidden in all four branches.
        if (this.userType == 1) {
            if (candidatesModel.modelType == CandidatesModel.CANDIDATE_MODEL) {
                holder.rightLayout.setVisibility(View.GONE);
                holder.appliStatus.setVisibility(View.VISIBLE);
                holder.moreImage.setVisibility(View.GONE);
                holder.middleLayout.setVisibility(View.VISIBLE);
            } else {
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.appliStatus.setVisibility(View.GONE);
                holder.moreImage.setVisibility(View.GONE);
                // New listeners are built on every bind, replacing the ones from the row's
                // previous position, so a click always acts on the position bound last.
                holder.agree.setOnClickListener(getMaleAgreeListener(i));
                holder.reject.setOnClickListener(getMaleRejectListener(i));
            }
        } else if (candidatesModel.modelType == CandidatesModel.CANDIDATE_MODEL) {
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.appliStatus.setVisibility(View.GONE);
            holder.moreImage.setVisibility(View.GONE);
            holder.agree.setOnClickListener(getAgreeListener(i));
            holder.reject.setOnClickListener(getRejectListener(i));
        } else {
            holder.rightLayout.setVisibility(View.GONE);
            holder.appliStatus.setVisibility(View.VISIBLE);
            holder.moreImage.setVisibility(View.GONE);
            holder.middleLayout.setVisibility(View.VISIBLE);
        }
        // The message container collapses only when there is no answer object and the introduce
        // text is empty. This check runs even when userBrief is null.
        if (candidatesModel.getAnswerContentObj() == null && TextUtils.isEmpty(candidatesModel.introduce)) {
            holder.messageArea.setVisibility(View.GONE);
        } else {
            holder.messageArea.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public void setUserType(int i) {
        this.userType = i;
    }

    /**
     * Caches each row's child views after the first findViewById pass. It is stored as the row's
     * tag and read back when the row is recycled.
     */
    class Holder {
        TextView age;
        TextView agree;
        TextView appliStatus;
        RoundedImageView avatar;
        ImageView keepImageIcon;
        TextView message;
        View messageArea;
        TopicTaskVoiceView messageVoice;
        RelativeLayout middleLayout;
        ImageView moreImage;
        TextView nameAndGender;
        TextView reject;
        LinearLayout rightLayout;
        TextView time;
    }
}
