/*
 * Shows a user's profile page (avatar, age, declaration and its tags, master/servant relations,
 * photos, recent visitors and impressions) and drives the relationship actions between the session
 * user and the profile user. onCreate reads the profile user and any pending renewal or request id
 * from the launching intent, falling back to the session user. initView then finds the views,
 * binds what the User already carries through bindUserInfo, and fires the detail, impression and
 * photo loads. Each request is built with listener objects that receive this fragment. bindDetail
 * needs the adapters and placeholder user that bindUserInfo creates, and it rebuilds the action
 * button bar from the loaded detail.
 */
package com.valleren.lx.servant.ui.personal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.base.dialog.AlertDialog;
import com.valleren.lx.servant.common.base.dialog.DialogBuilder;
import com.valleren.lx.servant.common.base.fragment.TemplateBaseFragment;
import com.valleren.lx.servant.common.core.SntpClient;
import com.valleren.lx.servant.common.network.RequestHelper;
import com.valleren.lx.servant.common.view.ButtonBar;
import com.valleren.lx.servant.common.view.CircleImageView;
import com.valleren.lx.servant.common.view.GridViewInside;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.VoiceRecordView;
import com.valleren.lx.servant.http.ApiRequest;
import com.valleren.lx.servant.manager.ImpressManager;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.model.Impress;
import com.valleren.lx.servant.model.Participant;
import com.valleren.lx.servant.model.PersonalDetail;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.UserTag;
import com.valleren.lx.servant.ui.nearby.DeclarationTagBinder;
import com.valleren.util.CommonHelper;
import com.valleren.util.RichTextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalFragment extends TemplateBaseFragment {

    /**
     * Shared singleton that turns a tag id into an Impress and an Impress into its drawable id;
     * refreshImpressAvatar and showImpress both read through it.
     */
    ImpressManager impressCache = ImpressManager.getInstance();

    boolean isFirstLoad = true;

    /**
     * Created and registered through addController in onCreate, before any view exists.
     */
    ApplyInvitePresenter presenter;

    private TopBar topBar;
    private View avatarPanel;
    private CircleImageView avatar;
    private ImageView impressAvatar;
    /**
     * Created in bindUserInfo only when user is non-null, so refreshImpressAvatar checks it for
     * null before selecting a tag.
     */
    PersonalFragmentImpressAdapter impressAdapter;

    // 添加印象 button
    private View addImpress;

    /**
     * Render gender
     */
    private TextView ageText;

    private TextView signatureLabel;
    TextView signatureText; // 个人宣言

    private TextView signatureTagLabel;
    private ImageView declarationCall; // 个人宣言招呼语
    private TextView declarationAge; // 个人宣言年龄
    private TextView declarationTag1; // 个人宣言标签1
    private TextView declarationTag2; // 个人宣言标签2
    private View declarationArrow;

    private TextView relationsLabel;

    private GridView relationsGrid;
    private PersonalFragmentRelationsAdapter relationsAdapter;

    private View photosArrow;
    private GridView photosGrid;
    PersonalFragmentPhotosAdapter photosAdapter;

    /**
     * Visits
     */
    private View relatedLayout;

    private GridView visitGrid;
    PersonalFragmentVisitAdapter visitAdapter;
    private View visitArrow;

    // 印象分享
    TextView impressReceivedNum;

    GridViewInside impressGrid;

    /**
     * Render isExpand
     */
    private View impressGroup;

    /**
     * ms变成印象名字
     */
    private TextView impressName;

    ImageView dropImage;

    /**
     * Button bar
     */
    private ButtonBar buttonBar;

    /**
     * Tag id of the type-2 impression picked by refreshImpressAvatar; 0 means none. It is reset on
     * every refresh, and showImpress compares against it to decide whether the avatar is
     * clickable.
     */
    private int selectedImpressId;

    private DialogBuilder dialogBuilder;
    /**
     * The invite or apply dialog last shown; onDestroyView dismisses it so it does not outlive the
     * fragment's views.
     */
    AlertDialog editDialog;

    /**
     * These dialog views are looked up again each time showApplyDialog or showInviteDialog
     * inflates a layout, so they always point at the most recent dialog only.
     */
    private View dialogView;
    private ImageView dialogAvatar;
    private TextView dialogName;
    ImageView dialogToggle;
    View textLayout;
    EditText editText;
    TextView inputNumbers;
    VoiceRecordView voiceRecordView;
    private Button sendButton;
    private Button cancelButton;

    /**
     * Profile being viewed: the intent's userBrief, else the session user, later replaced by
     * detail.userBrief in bindDetail.
     */
    User user;
    /**
     * Placeholder with uid -1 that bindDetail uses to pad empty relation slots in the grid.
     */
    private User emptyUser;

    /**
     * Session user, read once in onCreate; every owner-versus-visitor decision compares its uid or
     * gender with user's.
     */
    private User currentUser;
    PersonalDetail detail;
    /**
     * Tags from the loaded detail, plus any impression appended locally in onActivityResult.
     */
    List<UserTag> userTags;
    String backActivityUri;

    /**
     * Pending renewal id from the intent; nonzero switches the button bar to accept/reject renewal
     * and is sent by acceptRenewal and rejectRenewal.
     */
    private long msRenewalId;
    /**
     * Pending invite/apply id from the intent; nonzero switches the bar to accept/reject request
     * and is sent by acceptRequest and rejectRequest.
     */
    private long relationshipRequestId;

    int noticationId;

    /**
     * Confirmation dialog from the shared dialogBuilder, so it can only be used after
     * bindUserInfo; only the positive button calls deleteImpress, and the negative button just
     * dismisses.
     */
    void showImpressDeleteDialog(final Impress impress) {

        dialogBuilder.setTitle(getString(StringIds.impress_delete_confirm)).setPositiveButton(StringIds.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteImpress(impress);
                    }
                }).setNegativeButton(StringIds.cancel, new DismissDialogClickListener(this)).setCancelable(true).create().show();
    }

    /**
     * Any exception here is printed and swallowed, so a missing view or drawable leaves the avatar
     * partly updated instead of crashing.
     */
    final void showImpress(final Impress impress, boolean isRefreshName) {
        try {
            impressAvatar.setVisibility(View.VISIBLE);
            impressAvatar.setImageResource(impressCache.getImpressDrawableId(impress));
            if (isRefreshName) {
                impressName.setText(impress.getName());
            }
            // Clickable only for the selected impression on the user's own profile; otherwise the
            // listener is cleared so one set by an earlier call does not stay active.
            if (impress.getId() == selectedImpressId && currentUser.uid == user.uid) {
                impressAvatar.setOnClickListener(new ImpressItemClickListener(PersonalFragment.this, impress));
            } else {
                impressAvatar.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends an empty parameter map; the outcome goes to the participants listeners built with this
     * fragment.
     */
    final void loadRelations() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        ApiRequest request = new ApiRequest(10001100, params, new PersonalFragmentParticipantsResponseType(this),
                new PersonalFragmentParticipantsListener(this), new PersonalFragmentParticipantsErrorListener(this));
        RequestHelper.getInstance().addRequest(request);
    }

    /**
     * 续约
     */
    void renewRelationship(Participant participant) {
        // Renewal opens one day (86,400,000 ms) before expiry. Example: created at T and valid for
        // 7 days (604,800,000 ms) gives exp = T + 518,400,000, so from day 6 onward the request is
        // sent; before that only the toast is shown.
        long exp = participant.createTime + participant.validTime - 86400000L; // 到期前一天，可以续约

        // Compared against the SntpClient's corrected time rather than the raw device clock.
        long now = SntpClient.getInstance().getCorrectedTime();

        if (exp < now) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("msRelationshipId", participant.msRelationshipId);
            ApiRequest request = new ApiRequest(10001109, params,
                    new PersonalFragmentContractRequestResponseType(this), new PersonalFragmentContractRequestListener(this),
                    new PersonalFragmentContractRequestErrorListener(this));
            // Queued through LXApplication, as the other relationship actions are, while loads go
            // through RequestHelper.
            LXApplication.getInstance().addToRequestQueue(request);
        } else {
            BaseFragmentActivity.showToast("您的主仆关系还会存在24小时以上，暂时无需续约~");
        }
    }

    void showPhotos(ArrayList<String> urls) {
        // View.post runs the update on the UI thread's message queue, so this can be called from a
        // callback that is not on the UI thread.
        photosArrow.post(new PhotosUpdateRunnable(this, urls));
    }

    /**
     * Bind user infomation
     */
    private void bindUserInfo() {
        // dialogBuilder exists only from here on; the delete, apply and invite dialogs all reuse
        // it.
        dialogBuilder = new DialogBuilder(activity);
        topBar.setTopbarListener(new PersonalFragmentCallback(this));

        if (user != null) {
            ServantUtils.loadImage(avatar, CommonHelper.getMediumThumb(user.avatarId));

            // Owner-versus-visitor mode; the rest of this method branches on this flag.
            boolean isCurrentUser = currentUser.uid == user.uid;
            // 针对头像的设置
            if (!isCurrentUser) {
                // Only a visitor gets the avatar click listener; on one's own profile the avatar
                // is inert.
                avatar.setOnClickListener(new AvatarClickListener(this));
            }
            /**
             * title
             */
            if (TextUtils.isEmpty(user.nickname)) {
                topBar.setTitle("");
            } else {
                // Long nicknames are cut to 9 characters: a 12-character name shows its first 9
                // followed by "...".
                if (user.nickname.length() > 9) {
                    topBar.setTitle(user.nickname.substring(0, 9) + "...");
                } else {
                    topBar.setTitle(user.nickname);
                }
            }

            /**
             * Age
             */
            Drawable drawable;
            if (user.isFemale()) {
                drawable = getActivity().getResources().getDrawable(DrawableRes.tran_female);
            } else {
                drawable = getActivity().getResources().getDrawable(DrawableRes.tran_man);
            }
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ageText.setCompoundDrawables(drawable, null, null, null);
            // An age of 0 or below is treated as unknown and shown as a dash.
            if (user.age > 0) {
                ageText.setText(String.valueOf(user.age) + "岁");
            } else {
                ageText.setText("—");
            }

            /**
             * 个人宣言
             */
            signatureLabel.setText(user.isFemale() ? StringIds.me_declaration_female_colon : StringIds.me_declaration_male_colon);
            signatureText.setText(RichTextHelper.buildPlainRichText(RequestHelper.getInstance().defaultIfEmpty(user.signature, ""), activity, this.signatureText));

            // 个人宣言的小尖头
            int arrowRes = isCurrentUser ? DrawableRes.me_pointer_ic : 0;
            signatureText.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowRes, 0);
            if (isCurrentUser) {
                signatureText.setOnClickListener(new DeclarationClickListener(this));
            }

            signatureTagLabel.setText(user.isFemale() ? StringIds.me_declaration_tag_female_colon : StringIds.me_declaration_tag_male_colon);

            declarationArrow.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
            if (isCurrentUser) {
                declarationArrow.setOnClickListener(new DeclarationLaunchClickListener(this));
            }

            // 主或仆
            relationsLabel.setText(user.isFemale() ? StringIds.master_label_colon : StringIds.servant_label_colon);

            // Created here because bindDetail pads the relations list with it; bindDetail must not
            // run before this method.
            emptyUser = new User();
            emptyUser.uid = -1;
            relationsAdapter = new PersonalFragmentRelationsAdapter(this, getActivity());
            relationsGrid.setAdapter(relationsAdapter);

            photosArrow.setOnClickListener(new ChatClickListener(this));
            photosAdapter = new PersonalFragmentPhotosAdapter(activity);
            photosGrid.setAdapter(photosAdapter);

            // The visitors section is only for one's own profile; loadVisitors queries the session
            // account id, not user.uid.
            if (isCurrentUser) {
                relatedLayout.setVisibility(View.VISIBLE);
                visitAdapter = new PersonalFragmentVisitAdapter(this, getActivity());
                visitGrid.setAdapter(visitAdapter);
                visitArrow.setOnClickListener(new PersonalFragmentRecentVisitClickListener(this));
                loadVisitors();
            } else {
                relatedLayout.setVisibility(View.GONE);
            }

            /**
             * isExpand
             */
            impressGroup.setOnClickListener(new PersonalFragmentExpandClickListener(this));

            impressAdapter = new PersonalFragmentImpressAdapter(this, getActivity());
            impressGrid.setAdapter(impressAdapter);
            impressGrid.setOnItemClickListener(new PersonalFragmentImpressItemClickListener(this));

        }
    }

    /**
     * Sends the impression's id as tagId; the result goes to the ImpressDelete listeners.
     */
    void deleteImpress(Impress impress) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tagId", impress.getId());
        ApiRequest request = new ApiRequest(10001305, params, new ImpressDeleteResponseType(this),
                new ImpressDeleteListener(this), new ImpressDeleteErrorListener(this));
        RequestHelper.getInstance().addRequest(request);
    }

    /**
     * Does nothing until detail has been set. It swaps user for detail.userBrief, so
     * updateActionButtons and the signature below already see the loaded profile.
     */
    final void bindDetail() {
        if (detail != null) {
            user = detail.userBrief;

            // 头部、标签
            updateActionButtons();
            userTags = detail.userTags;

            signatureText.setText(RichTextHelper.buildPlainRichText(RequestHelper.getInstance().defaultIfEmpty(user.signature, ""), activity, this.signatureText));

            DeclarationTagBinder.bindTags(ServantUtils.getApplication(), user.gender, detail.interestAgeType, detail.getInterestLableTypesObject(), declarationCall, declarationAge, declarationTag1,
                    declarationTag2);

            // 这里又可能清除了当前选中的印象
            refreshImpressAvatar();

            // 关系
            List<User> relations = new ArrayList<User>();
            // Female profiles get two relation slots, male profiles one, padded with emptyUser.
            // Examples: no participants gives [empty, empty] for female and [empty] for male; one
            // participant gives [p, empty] for female and [p] for male; two or more list everyone
            // with no padding.
            if (detail.msList == null || detail.msList.size() == 0) {
                relations.add(emptyUser);
                if (user.isFemale()) {
                    relations.add(emptyUser);
                }
            } else if (detail.msList.size() == 1) {
                for (Participant p : detail.msList) {
                    relations.add(p.userBrief);
                }

                if (user.isFemale()) {
                    relations.add(emptyUser);
                }
            } else {
                for (Participant p : detail.msList) {
                    relations.add(p.userBrief);
                }
            }

            relationsAdapter.setItems(relations);
            // Item clicks are wired only once the grid holds real data, so nothing is clickable
            // before the detail arrives.
            relationsGrid.setOnItemClickListener(new PersonalFragmentUserItemClickListener(this));

        }
    }

    /**
     * The bar appears only when the profile gender is 1 or 2 and differs from the session user's.
     * Otherwise both the bar and the add-impression button are hidden, so same-gender viewers and
     * one's own profile get no actions.
     */
    private void updateActionButtons() {
        // 仅男女异步时，亮操作按钮
        if ((user.gender == 1 || user.gender == 2) && currentUser.gender != user.gender) {

            buttonBar.setVisibility(View.VISIBLE);

            addImpress.setVisibility(View.GONE);
            // 已经是主仆
            if (isParticipant()) {
                // 双方未确认续约，只显示一个操作，确认续约
                if (hasRenewal()) {
                    String desc = isCurrentUserFemale() ? "是否同意他的续约申请?" : "是否同意她的续约申请?";
                    buttonBar.setMessage(desc).setPrimaryButton("同意", DrawableRes.personal_agree, new RenewalAcceptClickListener(this)).setSecondaryButton("拒绝", DrawableRes.personal_reject, new RenewalRejectClickListener(this));
                } else {
                    addImpress.setVisibility(View.VISIBLE);
                    addImpress.setOnClickListener(new ImpressEditClickListener(PersonalFragment.this));
                    buttonBar.setSecondaryButton("续约关系", DrawableRes.personal_renewal, new RenewalRequestClickListener(this));

                    if (isCurrentUserFemale()) {
                        buttonBar.setPrimaryButton("发布任务", DrawableRes.personal_task, new TopicTaskPostClickListener(this));
                    } else {
                        // A male user's primary label and icon depend on compareScoreTo3() > 0,
                        // but both variants share the same click listener.
                        boolean hasScore = ParticipantManager.getInstance().compareScoreTo3() > 0;
                        buttonBar.setPrimaryButton(hasScore ? "发布任务" : "讨好女主", hasScore ? DrawableRes.personal_task : DrawableRes.personal_fawn, new TopicTaskPostAltClickListener(
                                this));
                    }
                }
            } else {
                /**
                 * 非主仆关系，主邀请，仆申请
                 */
                if (relationshipRequestId == 0) {
                    buttonBar.setPrimaryButton(isCurrentUserFemale() ? "发送邀请" : "发送申请", DrawableRes.personal_invite, new RelationActionClickListener(this));
                } else {
                    String request = (isCurrentUserFemale() ? "是否同意他的申请?" : "是否同意她的邀请?");
                    buttonBar.setMessage(request).setPrimaryButton("同意", DrawableRes.personal_agree, new RequestAcceptClickListener(this)).setSecondaryButton("拒绝", DrawableRes.personal_reject, new RequestRejectClickListener(this));
                }
            }
        } else {
            addImpress.setVisibility(View.GONE);
            buttonBar.setVisibility(View.GONE);
        }
    }

    /**
     * Refresh my impress
     */
    final void refreshImpressAvatar() {
        // Reset first so a selection from earlier tags does not survive when the new tags contain
        // no type-2 impression.
        selectedImpressId = 0;
        if (userTags == null || userTags.size() == 0) {
            impressAvatar.setVisibility(View.GONE);
        } else {
            // The avatar stays visible even if no tag resolves to a type-2 impression, still
            // showing whatever image it had.
            impressAvatar.setVisibility(View.VISIBLE);

            for (UserTag tag : userTags) {
                Impress impress = impressCache.getImpress(tag.getTagId());
                if (impress == null) {
                    // Tags that impressCache does not know are skipped rather than failing the
                    // whole refresh.
                    continue;
                }

                // Only type-2 impressions are selected; if several tags have type 2, the last one
                // in the list wins, because each match overwrites selectedImpressId.
                switch (impress.getType()) {
                    case 2:
                        selectedImpressId = tag.getTagId();
                        showImpress(impress, true);
                        if (impressAdapter != null) {
                            impressAdapter.selectTag(selectedImpressId);
                        }
                    default:
                }
            }
        }
    }

    private boolean hasRenewal() {
        return msRenewalId != 0;
    }

    /**
     * Gender value 2 is treated as female throughout this class, and every gender-dependent
     * request id and label hinges on this.
     */
    final boolean isCurrentUserFemale() {
        return currentUser.gender == 2;
    }

    /**
     * True only if detail is loaded, the genders differ, and the session user's uid appears among
     * the non-null userBriefs in detail.msList.
     */
    private boolean isParticipant() {
        if (detail == null || currentUser.gender == user.gender) {
            return false;
        }

        if (detail.msList == null || detail.msList.size() == 0) {
            return false;
        }

        for (Participant p : detail.msList) {
            if (p.userBrief != null && p.userBrief.uid == currentUser.uid) {
                return true;
            }
        }

        return false;
    }

    /**
     * Apply dialog for a male session user; returns early once the fragment is detached, because
     * inflating needs the activity.
     */
    private void showApplyDialog() {
        if (getActivity() == null) {
            return;
        }

        dialogView = LayoutInflater.from(getActivity()).inflate(LayoutIds.alert_dialog_edit, null);

        dialogAvatar = (ImageView) dialogView.findViewById(ServantIds.ms_avatar);
        dialogName = (TextView) dialogView.findViewById(ServantIds.ms_name);
        dialogToggle = (ImageView) dialogView.findViewById(ServantIds.ms_togger);
        textLayout = dialogView.findViewById(ServantIds.text_layout);
        editText = (EditText) dialogView.findViewById(ServantIds.edit);
        inputNumbers = (TextView) dialogView.findViewById(ServantIds.input_numbers);
        // Input is capped at 35 characters, and the counter starts at "0/ 35"; ApplyTextWatcher
        // receives this fragment for later edits.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
        inputNumbers.setText("0/ 35");
        editText.addTextChangedListener(new ApplyTextWatcher(this));
        voiceRecordView = (VoiceRecordView) dialogView.findViewById(ServantIds.voice_layout);
        sendButton = (Button) dialogView.findViewById(ServantIds.button1);
        cancelButton = (Button) dialogView.findViewById(ServantIds.button2);

        dialogToggle.setVisibility(View.VISIBLE);
        dialogToggle.setOnClickListener(new InputModeToggleListener(this));

        // 设置名称、头像
        dialogName.setText(getString(StringIds.apply_confirm, user.nickname));
        ServantUtils.loadImage(dialogAvatar, CommonHelper.getMediumThumb(user.avatarId));

        sendButton.setText(new SpannableString("发送"));
        cancelButton.setText("取消申请");

        // The dialog is shown before the send and cancel listeners are attached; both are set
        // synchronously right after, before any click can be handled.
        editDialog = dialogBuilder.setInverseBackground(false).setView(dialogView).setCancelable(true).setCheckable(true).show();

        sendButton.setOnClickListener(new SendMessageClickListener(this));
        cancelButton.setOnClickListener(new DismissPanelClickListener(this));

        // 弹出软键盘
        editText.postDelayed(new ShowKeyboardRunnable(this), 300);


    }

    /**
     * Same inflate-and-bind steps as showApplyDialog, but with the invite hint, loadAvatar for the
     * image, invite-specific listeners, and no forced visibility on the mode toggle.
     */
    private void showInviteDialog() {
        if (getActivity() == null) {
            return;
        }

        dialogView = LayoutInflater.from(getActivity()).inflate(LayoutIds.alert_dialog_edit, null);

        dialogAvatar = (ImageView) dialogView.findViewById(ServantIds.ms_avatar);
        dialogName = (TextView) dialogView.findViewById(ServantIds.ms_name);
        dialogToggle = (ImageView) dialogView.findViewById(ServantIds.ms_togger);
        textLayout = dialogView.findViewById(ServantIds.text_layout);
        editText = (EditText) dialogView.findViewById(ServantIds.edit);
        editText.setHint(StringIds.invite_default_female);

        inputNumbers = (TextView) dialogView.findViewById(ServantIds.input_numbers);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
        inputNumbers.setText("0/ 35");
        editText.addTextChangedListener(new ApplyTextWatcher(this));
        voiceRecordView = (VoiceRecordView) dialogView.findViewById(ServantIds.voice_layout);
        sendButton = (Button) dialogView.findViewById(ServantIds.button1);
        cancelButton = (Button) dialogView.findViewById(ServantIds.button2);

        // 设置标题，头像
        dialogName.setText(getString(StringIds.invite_confirm, user.nickname));
        ServantUtils.loadAvatar(dialogAvatar, this.user);

        sendButton.setText("发送");
        cancelButton.setText("取消邀请");

        editDialog = dialogBuilder.setInverseBackground(false).setView(dialogView).setCancelable(true).setCheckable(true).show();

        sendButton.setOnClickListener(new SendTextClickListener(this));
        cancelButton.setOnClickListener(new InviteCancelClickListener(this));

        // 弹出软键盘
        editText.postDelayed(new InviteKeyboardRunnable(this), 300);
    }

    /**
     * Safe to call with no dialog yet, or one already dismissed.
     */
    private void dismissEditDialog() {
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.dismiss();
        }
    }

    // Loaders


    void loadUserDetail() {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("toUid", user.uid);

        ApiRequest request = new ApiRequest(10001003, params, new PersonalDetailResponseType(this),
                new PersonalDetailListener(this), new PersonalDetailErrorListener(this));
        RequestHelper.getInstance().addRequest(request);
    }

    /**
     * Load Visitors information.
     */
    private void loadVisitors() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", 6);
        params.put("pageNum", 1);
        params.put("toUid", ServantSession.getInstance().getAccountId());
        ApiRequest request = new ApiRequest(10001010, params, new NearbysResponseType(this), new NearbysListener(this),
                new NearbysErrorListener(this));
        RequestHelper.getInstance().addRequest(request);
    }

    /**
     * Fetches up to 100 impression tags for the profile user in one page; does nothing without a
     * user.
     */
    private void loadImpresses() {
        if (user == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", 100);
        params.put("pageNum", 1);
        params.put("toUid", user.uid);

        ApiRequest request = new ApiRequest(10001306, params, new UserTagsResponseType(this),
                new UserTagsListener(this), new UserTagsErrorListener(this));
        RequestHelper.getInstance().addRequest(request);
    }

    private void loadPhotos() {
        ServantUtils.loadNewPhotos(this.activity, String.valueOf(40), this.user.uid, -3L, new PhotosLoadCallback(this));
    }

    /**
     * Outcome by the session user's relation count: 0 opens invite (female) or apply (male); 1
     * opens invite for a female, otherwise "already has a master" toast; 2 shows the "servants
     * full" toast only for a female. Any other case does nothing.
     */
    final void handleRelationAction() {
        int relationCount = ParticipantManager.getInstance().getCount();
        // 如果没有主仆关系
        if (relationCount == 0) {
            // 如果自己是女主
            if (isCurrentUserFemale()) {
                showInviteDialog();
            } else {
                showApplyDialog();
            }
        } else if (relationCount == 1) {
            // 如果自己是女主，可以邀请
            if (isCurrentUserFemale()) {
                showInviteDialog();
            } else {
                BaseFragmentActivity.showToast("您已经有主人了");
            }
        } else if (relationCount == 2 && isCurrentUserFemale()) {
            BaseFragmentActivity.showToast("您的仆人已满");
        }
    }

    /**
     * Accepting and rejecting a renewal both send msRenewalId taken from the intent, under
     * different request ids.
     */
    final void acceptRenewal() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("msRenewalId", msRenewalId);
        ApiRequest request = new ApiRequest(10001110, params, new RenewalResponseType(this),
                new RenewalListener(this), new PersonalFragmentErrorListener(this));
        LXApplication.getInstance().addToRequestQueue(request);
    }

    final void rejectRenewal() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("msRenewalId", msRenewalId);
        ApiRequest request = new ApiRequest(10001111, params,
                new PersonalFragmentObjectResponseType(this), new PersonalFragmentRejectRenewalListener(this), new PersonalFragmentRenewalErrorListener(this));
        LXApplication.getInstance().addToRequestQueue(request);
    }

    final void acceptRequest() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("relationshipRequestId", relationshipRequestId);
        // The request id depends on who accepts: 10001104 when the session user is female,
        // 10001105 otherwise.
        ApiRequest request = new ApiRequest(isCurrentUserFemale() ? 10001104 : 10001105, params,
                new PersonalFragmentAgreeResponseType(this), new PersonalFragmentAgreeInviteListener(this), new PersonalFragmentAgreeInviteErrorListener(this));
        LXApplication.getInstance().addToRequestQueue(request);
    }

    final void rejectRequest() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("relationshipRequestId", relationshipRequestId);
        ApiRequest request = new ApiRequest(isCurrentUserFemale() ? 10001113 : 10001106, params,
                new PersonalFragmentRejectInviteResponseType(this), new PersonalFragmentRejectInviteListener(this), new PersonalFragmentRejectInviteErrorListener(this));
        LXApplication.getInstance().addToRequestQueue(request);
    }

    // Fragment callback

    @Override
    protected int getLayoutResId() {
        return LayoutIds.personal_layout;
    }

    @Override
    protected void initView(View view) {
        // rootView is assigned before the lookups because they all go through it, except the
        // declaration views, which use view directly.
        rootView = view;

        topBar = (TopBar) this.rootView.findViewById(ServantIds.topbar);
        avatarPanel = this.rootView.findViewById(ServantIds.avatarPanel);
        avatar = (CircleImageView) this.rootView.findViewById(ServantIds.avatar);
        impressAvatar = (ImageView) this.rootView.findViewById(ServantIds.impressAvatar);
        addImpress = this.rootView.findViewById(ServantIds.add_impress);

        ageText = (TextView) this.rootView.findViewById(ServantIds.personal_age);
        signatureLabel = (TextView) this.rootView.findViewById(ServantIds.signatureLabel);
        signatureText = (TextView) this.rootView.findViewById(ServantIds.signature);
        signatureTagLabel = (TextView) this.rootView.findViewById(ServantIds.signatureTagLabel);

        declarationArrow = this.rootView.findViewById(ServantIds.edit_declaration_arrow);

        declarationCall = (ImageView) view.findViewById(ServantIds.edit_declaration_call);
        declarationAge = (TextView) view.findViewById(ServantIds.edit_declaration_age);
        declarationTag1 = (TextView) view.findViewById(ServantIds.edit_declaration_tag_1);
        declarationTag2 = (TextView) view.findViewById(ServantIds.edit_declaration_tag_2);

        relationsLabel = (TextView) this.rootView.findViewById(ServantIds.relationsLabel);
        relationsGrid = (GridView) this.rootView.findViewById(ServantIds.relationsGrid);

        photosGrid = (GridView) this.rootView.findViewById(ServantIds.photosGrid);
        photosArrow = this.rootView.findViewById(ServantIds.photosGridArrow);

        relatedLayout = this.rootView.findViewById(ServantIds.personal_related);

        visitGrid = (GridView) this.rootView.findViewById(ServantIds.visitGrid);
        visitArrow = this.rootView.findViewById(ServantIds.visitGridArrow);

        impressName = (TextView) this.rootView.findViewById(ServantIds.ms_impress_name);
        dropImage = (ImageView) this.rootView.findViewById(ServantIds.drop_image);
        impressGroup = this.rootView.findViewById(ServantIds.impress_item_grop);
        impressReceivedNum = (TextView) this.rootView.findViewById(ServantIds.impress_received_num);
        impressGrid = (GridViewInside) this.rootView.findViewById(ServantIds.impressGrid);

        buttonBar = (ButtonBar) this.rootView.findViewById(ServantIds.buttonBar);
        buttonBar.setDisableDivider(true);

        // Order matters: bindUserInfo needs the views found above and creates the adapters and
        // emptyUser that the following loads fill in.
        bindUserInfo();
        loadUserDetail();
        loadImpresses();
        loadPhotos();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 with an "impression" extra appends a tag locally so the avatar updates at
        // once, then reloads every tag from the server. Codes 8 and 9 only reload the detail.
        if (resultCode == Activity.RESULT_OK && requestCode == 6 && data != null) {
            Impress impression = (Impress) data.getSerializableExtra("impression");
            if (impression != null) {
                // 如果印象墙返回了一个新印象
                if (this.userTags == null) {
                    this.userTags = new ArrayList<UserTag>();
                }
                UserTag tag = new UserTag();
                tag.setTagId(impression.getId());
                tag.setTagType(impression.getType());
                this.userTags.add(tag);

                refreshImpressAvatar();
            }
            this.loadImpresses();
        } else if (resultCode == Activity.RESULT_OK && (requestCode == 9 || requestCode == 8)) {
            this.loadUserDetail();
        }
    }


    // Life cycles

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ApplyInvitePresenter();
        addController(presenter);

        // Everything read from the intent has a default: user falls back to the session user, and
        // the ids to 0, which means nothing pending.
        Intent intent = this.activity.getIntent();
        currentUser = ServantSession.getInstance().getUser();

        if (intent.hasExtra("userBrief")) {
            user = (User) intent.getSerializableExtra("userBrief");
        }

        if (user == null) {
            user = currentUser;
        }

        msRenewalId = intent.getLongExtra("msRenewalId", 0);
        relationshipRequestId = intent.getLongExtra("relationshipRequestId", 0);

        noticationId = intent.getIntExtra("noticationId", 0);

        backActivityUri = intent.getStringExtra("back_activity_uri");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here because the dialog's views belong to the view hierarchy being torn down.
        dismissEditDialog();
    }

}
