/*
 * Creates a public activity from a PlotCreate template passed in the intent. onCreate reads the
 * template, age type and activity type; initPage rejects a missing or negative-id template,
 * otherwise sets the top bar and calls fillForm, which fills the fields and builds one
 * CustomExtendableLayout per special option into layouts. submit reads layouts back in order,
 * validates the form, packs the choices into a JSON list and a PlotShout, and passes it to
 * sendShout, which shows a loading dialog and starts ActivityCreateImageUploadTask on a new
 * thread. uploadShout posts a shout through PlotShoutApi.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建公共活动
 *
 */
public class ActivityCreateAct extends CreatePublicPlotAct {
    Activity activity;
    /**
     * Constructed with the activity object, so it binds to the Looper of the thread that creates
     * the activity; messages go to CreateActMessageHandler.
     */
    Handler handler = new Handler(new CreateActMessageHandler(this));
    private PlotCreate plotCreate;
    private long userId;
    private int ageType;
    private long activityType;
    InputMethodManager inputMethodManager;
    private boolean pending = false;
    public LoadingDialog progressDialog;

    /**
     * 特殊选项
     */
    private ArrayList<PlotCreateSpecial> specials = null;
    /**
     * Working field reused by buildSpecialLayouts; after the loop it points at the last special
     * option.
     */
    private PlotCreateSpecial currentSpecial = null;
    /**
     * One layout per special option, in template order; submit relies on this order for each
     * entry's index.
     */
    private ArrayList<CustomExtendableLayout> layouts = new ArrayList<CustomExtendableLayout>();

    private void initPage() {
        // finish does not stop this method, so it returns right after calling finish.
        if (plotCreate == null || plotCreate.getId() < 0) {
            Toast.makeText(activity, "暂未开通", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        getPlotView().setTopBarWithButton(plotCreate == null ? "发布" : plotCreate.getTitle(), "", "发布",new ActivityCreateButtonListener(this));
        fillForm();
    }

    /**
     * Sends the given shout through PlotShoutApi; ShoutSendCallback receives both this activity
     * and the shout.
     */
    void uploadShout(final PlotShout shout) {
        PlotShoutApi.sendOShoutEvent(activity, shout, new ShoutSendCallback(this, shout));
    }

    private void fillForm() {
        // Runs only after initPage has checked plotCreate, so the template is non-null here.
        getPlotView().getEt_title().setText(plotCreate.getThemeTitle());
        getPlotView().setPositionMode(plotCreate.getAddressType());
        getPlotView().getTv_details().setText(plotCreate.getRemarkTitle());
        buildSpecialLayouts();
    }

    /**
     * 按行搭建特殊选项布局
     */
    private void buildSpecialLayouts() {
        specials = plotCreate.getPlotCreateSpecialArr();
        if (specials != null && specials.size() > 0) {
            for (int i = 0; i < specials.size(); i++) {
                currentSpecial = specials.get(i);
                CustomExtendableLayout temp = new CustomExtendableLayout(this);
                temp.addTitle(currentSpecial.getTitle());
                if (currentSpecial.getContentArr() != null && currentSpecial.getContentArr().length > 0) {
                    // Options are split into rows of lineNum entries: with 5 contents and lineNum
                    // 2, size runs 5, 3, 1, giving rows of content indices 0-1, 2-3 and 4. lineNum
                    // must be at least 1, otherwise size never decreases.
                    int size = currentSpecial.getContentArr().length;
                    int lineNum = currentSpecial.getLineNum();
                    while (size > 0) {
                        int length = size >= lineNum ? lineNum : size;
                        String[] parts = new String[length];
                        for (int k = 0; k < parts.length; k++) {
                            // length - size + k is the offset of the first entry not yet placed
                            // plus k; with 5 contents and size 3 the row starts at index 2.
                            parts[k] = currentSpecial.getContentArr()[currentSpecial.getContentArr().length - size + k];
                        }
                        String[] maxes = new String[length];
                        // Each parallel array is indexed from its own length, so its row entries
                        // match the content entries only when both arrays are equally long; a null
                        // or empty array leaves the row's entries null.
                        if (currentSpecial.getMaxNumArr() != null && currentSpecial.getMaxNumArr().length > 0) {
                            for (int k = 0; k < parts.length; k++) {
                                maxes[k] = currentSpecial.getMaxNumArr()[currentSpecial.getMaxNumArr().length - size + k];
                            }
                        }
                        String[] mins = new String[length];
                        if (currentSpecial.getMinNumArr() != null && currentSpecial.getMinNumArr().length > 0) {
                            for (int k = 0; k < parts.length; k++) {
                                mins[k] = currentSpecial.getMinNumArr()[currentSpecial.getMinNumArr().length - size + k];
                            }
                        }

                        String[] existings = new String[length];
                        if (currentSpecial.getExistNumArr() != null && currentSpecial.getExistNumArr().length > 0) {
                            for (int k = 0; k < parts.length; k++) {
                                existings[k] = currentSpecial.getExistNumArr()[currentSpecial.getExistNumArr().length - size + k];
                            }
                        }

                        String[] changes = new String[length];
                        if (currentSpecial.getContentChangeArr() != null && currentSpecial.getContentChangeArr().length > 0) {
                            for (int k = 0; k < parts.length; k++) {
                                changes[k] = currentSpecial.getContentChangeArr()[currentSpecial.getContentChangeArr().length - size + k];
                            }
                        }
                        size -= length;
                        temp.addOptionRow(currentSpecial.isSameWidth(),
                                currentSpecial.getOrderType(), maxes, mins, existings, changes,
                                parts);
                    }
                }
                // The free-text item is added after all option rows, under the same order type.
                if (currentSpecial.isShowCustom()) {
                    temp.addEditItem(currentSpecial.getCustomContent(), currentSpecial.getOrderType());
                }
                layouts.add(temp);
                // Each layout is both kept in layouts and shown in the container, so the submit
                // loop sees them in the order displayed.
                getPlotView().getLLAddView().addView(temp);
            }
        }
        // Styling and focus are applied even when the template has no special options.
        getPlotView().getLLAddView().setBackgroundResource(R.drawable.bg_round_item_down);
        getPlotView().getLLAddView().setFocusable(true);
        getPlotView().getLLAddView().setFocusableInTouchMode(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        userId = LXApplication.getInstance().getAccountId();
        // Missing extras fall back to age type 0 and activity type 1; plotCreate may be null,
        // which initPage handles by closing the screen.
        ageType = getIntent().getIntExtra("ageType", 0);
        activityType = getIntent().getLongExtra("activityType", 1);
        plotCreate = (PlotCreate) getIntent().getSerializableExtra("plotCreate");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initPage();
    }


    final void submit() {
        try {
            // array collects one JSON entry per layout for the ext JSON, and contentList holds the
            // same entries as PlotCreateSpecial objects.
            JSONArray array = new JSONArray();
            ArrayList<PlotCreateSpecial> contentList = new ArrayList<PlotCreateSpecial>();
            String maxNum = null;
            boolean stopOptionEmpty = false;
            ArrayList<PlotCreateSpecial> optionEmptyList = new ArrayList<PlotCreateSpecial>();
            if (layouts != null && layouts.size() > 0) {
                for (int i = 0; i < layouts.size(); i++) {
                    String title = layouts.get(i).getTitle();
                    String value = layouts.get(i).getCurrentSelection();
                    String contentChange = layouts.get(i).getSelectionContentChange();
                    String existPeople = layouts.get(i).getSelectionExist();
                    JSONObject jo = new JSONObject();
                    // Indexes are 1-based in layout order, so the second layout gets index 2.
                    jo.put("index", i + 1);
                    jo.put("title", title);
                    // A non-blank content change replaces the selected text as the submitted
                    // value; the empty-value check below still tests the plain selection.
                    if(TextUtil.isNotBlank(contentChange))
                    {
                        jo.put("value", contentChange);
                    }
                    else
                    {
                        jo.put("value", value);
                    }

                    if (TextUtil.isNotBlank(existPeople)) {
                        jo.put("existPeople", existPeople);
                    }
                    array.put(jo);
                    PlotCreateSpecial temp = new PlotCreateSpecial(jo);
                    contentList.add(temp);
                    // When several layouts report a selection max, the last one in order wins.
                    if (!TextUtils.isEmpty(layouts.get(i).getSelectionMax())) {
                        maxNum = layouts.get(i).getSelectionMax();
                    }

                    // Only the first layout with an empty selection is recorded, so the later
                    // toast names that option; later empty layouts are ignored.
                    if (!stopOptionEmpty && TextUtils.isEmpty(value)) {
                        PlotCreateSpecial emptyOption = new PlotCreateSpecial();
                        emptyOption.setTitle(title);
                        emptyOption.setValue(value);
                        optionEmptyList.add(emptyOption);
                        stopOptionEmpty = true;
                    }
                }
            }
            CreatePublicPlotView plotView = getPlotView();
            String topicContent = plotView.getTitle();
            long startTime = plotView.getStartTime();
            long endTime = plotView.getEndTime();
            int plotId = PlotDataUtil.getPlotXid(activity, userId);
            String details = plotView.getDetails();
            String shoutImage = plotView.getFilePath();
            boolean isShowPosition = plotView.isPositionEditVisible();
            String address = plotView.getAddress();
            String mobilephone = plotView.getTelePhone();
            PlotShout shout = new PlotShout();

            // Checks run in a fixed order and stop at the first failure with a toast: topic
            // present and at most 15 characters, both times set, start after now, start before
            // end, address when the position field shows, every option chosen, then the phone
            // format.
            if (TextUtil.isBlank(topicContent)) {
                PlotDataUtil.showToast(activity, "活动主题不能为空");
                return;
            } else if (topicContent.length() > 15) {
                PlotDataUtil.showToast(activity, "最多输入15字的活动主题");
                return;
            }

            long now = new Date(System.currentTimeMillis()).getTime();
            if (startTime == 0) {
                PlotDataUtil.showToast(activity, "请设置开始时间");
                return;
            }
            if (endTime == 0) {
                PlotDataUtil.showToast(activity, "请设置结束时间");
                return;
            }

            // Equal times fail too: a start exactly at now, or an end equal to the start, is
            // rejected.
            if (startTime <= now) {
                PlotDataUtil.showToast(activity, "开始时间小于当前时间");
                return;
            }

            if (startTime >= endTime) {
                PlotDataUtil.showToast(activity, "结束时间小于开始时间");
                return;
            }

            if (isShowPosition && TextUtils.isEmpty(address)) {
                PlotDataUtil.showToast(activity, "请输入活动地点");
                return;
            }

            if (stopOptionEmpty && optionEmptyList != null && optionEmptyList.size() > 0) {
                PlotDataUtil.showToast(activity, "请选择" + optionEmptyList.get(0).getTitle());
                return;
            }

            // The phone number is optional; only a non-blank value must match
            // CommonHelper.matchesPatternAlt.
            if (TextUtil.isNotBlank(mobilephone) && !CommonHelper.matchesPatternAlt(mobilephone)) {
                LogUtil.showToast(activity, "手机号码格式不正确");
                return;
            }

            if (!TextUtils.isEmpty(maxNum)) {
                shout.setMaxNum(Integer.parseInt(maxNum));
            }
            JSONObject jsonObject = new JSONObject();
            // The ext JSON carries the display city from LocationPrefs, the per-option list and
            // the activity type.
            jsonObject.put("areaName_c", LocationPrefs.getDisplayCity(activity));
            jsonObject.put("list", array);
            jsonObject.put("activity_type", activityType);

            jsonObject.put("mobilephone ", mobilephone);
            jsonObject.put("latitude", 0);
            jsonObject.put("longitude", 0);

            shout.setSearchPlotId(plotId);
            shout.setTopic(topicContent);
            shout.setSmallShoutImage(shoutImage);
            shout.setStartTime(startTime);
            shout.setEndTime(endTime);
            shout.setContent(details);
            // Site status is 1 when the position field is shown and 2 otherwise.
            shout.setSiteStatus(isShowPosition ? 1 : 2);
            shout.setAddress(address);
            // ageType indexes PlotResources.ageValues, so it must be a valid index into that
            // array.
            shout.setCrowdsType(PlotResources.ageValues[ageType]);
            // 存放到扩展字段中
            shout.setExtJson(jsonObject.toString());
            shout.setExtJsonList(contentList);
            shout.setActType((int) activityType);
            shout.setCreateTime(System.currentTimeMillis());
            // The join count starts at 1 and the creation time is stamped on the client.
            shout.setJoinNum(1);
            shout.setSenderName(LXApplication.getInstance().getNearbyName());
            shout.setSenderLogo(LXApplication.getInstance().getNearbyLogo());
            shout.setSenderGender(LXApplication.getInstance().getNearbyGender());
            shout.setSenderAccId(LXApplication.getInstance().getAccountId());
            // These read the saved position, which is 0.0 when nothing usable was stored.
            shout.setLat(LocationPrefs.getLat(activity));
            shout.setLng(LocationPrefs.getLng(activity));
            sendShout(shout);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is kept in progressDialog so onPause and onDestroy can dismiss it; the upload
     * runs on its own thread, off the UI thread.
     */
    public void sendShout(final PlotShout shout) {
        progressDialog = new LoadingDialog(activity,"请稍后...");
        progressDialog.show();
        new Thread(new ActivityCreateImageUploadTask(this,shout)).start();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        if(progressDialog !=null){
            progressDialog.dismiss();
        }
        super.onPause();
    }
}
