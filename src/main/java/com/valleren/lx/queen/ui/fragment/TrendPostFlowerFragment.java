/*
 * Variant of the trend posting screen that hides the who-can-see row and the visibility switch and
 * shows a tips area instead. Its post differs from the base one: no members-only flag and no visit
 * level are applied, the dynamic type is always 2, and the unlock count equals the number of
 * photos sent. Photos are still required, at most six are kept, and text or a voice clip is chosen
 * by the sliding layer as in the base class. onCreate runs the base setup first, then assigns and
 * registers its own publishing controller and restores the photo list again.
 */
package com.valleren.lx.queen.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.LocationInfo;
import com.valleren.lx.queen.model.TrendContent;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.presenter.TrendMsgController;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.model.file.UploadFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Trend posting fragment variant that hides the visibility settings and shows the tips instead.
 */
public class TrendPostFlowerFragment extends TrendPostFragment {

    /**
     * Found in initBaseViews; only used there to switch visibility.
     */
    private View beadleCanSeeLayout;
    private View slideSwitchLayout;
    private View tipsLayout;

    /**
     * Called at the start of the base initView, before the base looks up its own widgets; the base
     * version is empty, so super does nothing today.
     */
    @Override
    public void initBaseViews(View view) {
        super.initBaseViews(view);
        // All three IDs must exist in the inflated layout; a missing one gives null and the
        // setVisibility calls below throw.
        beadleCanSeeLayout = view.findViewById(ServantIds.beadle_can_see_layout);
        slideSwitchLayout = view.findViewById(ServantIds.slide_switch_layout);
        tipsLayout = view.findViewById(ServantIds.tips_layout);
        beadleCanSeeLayout.setVisibility(View.GONE);
        slideSwitchLayout.setVisibility(View.GONE);
        tipsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as the base publishTrend, but onlyVip and visitLevel are ignored and the type and
     * unlock count are set instead.
     */
    @Override
    protected boolean publishTrend() {
        boolean publishStarted = false;

        List<UploadFile> picsToUpload = new ArrayList<UploadFile>();
        TrendContent trendObjToUpload = new TrendContent();
        List<UploadFile> picObjsToUpload = new ArrayList<UploadFile>();

        if (photoPaths == null || photoPaths.isEmpty()) {
            Toast.makeText(getActivity(), StringIds.queen_add_photo, Toast.LENGTH_SHORT).show();
        } else {
            // keep at most 6 photos
            if (photoPaths.size() > 6) {
                // Trims from the end so indices stay valid: with 8 paths, i runs 7 then 6 and
                // paths 0 to 5 remain. This shortens the shared photoPaths field itself.
                for (int i = photoPaths.size() - 1; i >= 6; i--) {
                    photoPaths.remove(i);
                }
            }
            // add the photos
            for (String filePath : photoPaths) {
                UploadFile photoObj = new UploadFile();
                photoObj.setFilePath(filePath.replace("file://", ""));
                photoObj.setFileType(UploadFile.FILE_TYPE_IMG);
                photoObj.setFileUri(filePath);
                picObjsToUpload.add(photoObj);
            }

            // get the message to send.
            trendObjToUpload.setPhotoList(picObjsToUpload);
            picsToUpload.addAll(picObjsToUpload);

            // With the layer closed only the typed text is sent; with it open only a recorded clip
            // is added, and typed text is left out.
            if (!slidingLayer.isOpened()) {
                trendObjToUpload.setMsg(textInput.getInputText().toString().trim());
            } else {
                if (!TextUtils.isEmpty(voiceRecord.getRecordPath())) {
                    // add the recorded audio
                    trendObjToUpload.setAudioPath(voiceRecord.getRecordPath());
                    trendObjToUpload.setAudioDuration(voiceRecord.getRecordLen());
                    UploadFile audioObj = new UploadFile();
                    audioObj.setFileType(UploadFile.FILE_TYPE_AUDIO);
                    audioObj.setFilePath(voiceRecord.getRecordPath());
                    audioObj.setFileDuration(voiceRecord.getRecordLen());
                    // The audio goes into the upload list but not the photo list; the content
                    // object refers to it through the audio path and duration.
                    audioObj.setFileUri("file://" + voiceRecord.getRecordPath());
                    picsToUpload.add(audioObj);
                }
            }

            // pack together the trendMsg.
            TrendMsg trendMsg = new TrendMsg(getAppId());
            trendMsg.setUser(AppHelper.getCurrentUser());
            trendMsg.setContentObj(trendObjToUpload);
            trendMsg.setAddress(address);
            // Counted after trimming, so the value is 1 to 6.
            trendMsg.setUnlockGoodsNum(photoPaths.size());
            trendMsg.setDynamicType(2);

            // get the location.
            LocationInfo location = new LocationInfo();
            trendMsg.setLat(location.getLat());
            trendMsg.setLon(location.getLon());

            // post the trend.
            if (trendPublisher != null) {
                // publishStarted below is set even when no publisher exists, so submitPost still
                // closes the screen.
                trendPublisher.sendTrend(trendMsg, picsToUpload);
            }
            publishStarted = true;
        }

        return publishStarted;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already created, registered and used a controller for the config
        // request; this assigns a second one to trendPublisher and registers it, and publishTrend
        // sends through this one.
        trendPublisher = new TrendMsgController();
        addController(trendPublisher);
        if (savedInstanceState != null) {
            // A failed cast is caught and leaves the list set by the base onCreate; a missing key
            // gives null, which finally replaces with an empty list.
            try {
                @SuppressWarnings("unchecked")
                ArrayList<String> restoredList = (ArrayList<String>) savedInstanceState.getSerializable("pic_list") ;
                photoPaths = restoredList;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (photoPaths == null) {
                    photoPaths = new ArrayList<String>();
                }
            }
        } else {
            photoPaths = new ArrayList<String>();
        }
    }
}
