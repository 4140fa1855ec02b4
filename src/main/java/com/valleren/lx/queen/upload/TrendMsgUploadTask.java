/*
 * Publishes a trend after its files upload and keeps a cached copy in step. For exposure trends,
 * execute stores a local row with status -1 before the upload. handleResponse then fills in photos
 * and audio from the results and posts synchronously. On success it rekeys the row to the server
 * id with status 0; if the server refuses it deletes the row, and if no reply comes it marks the
 * row -2 via handleFailure. Other trends are cached only after a successful post.
 */
package com.valleren.lx.queen.upload;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.cache.TrendMsgCache;
import com.valleren.lx.queen.cache.TrendPreCommentCache;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.IdDto;
import com.valleren.lx.queen.model.TrendContent;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.model.TrendRqeust;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.network.RequestHelper;
import com.valleren.lx.servant.common.upload.handler.UploadHandler;
import com.valleren.lx.servant.model.file.UploadFile;

import java.util.List;
import java.util.Random;

public class TrendMsgUploadTask extends UploadHandler<TrendMsg> {
    /**
     * Returns a value in [min, max); max must exceed min, since an empty range makes the remainder
     * throw ArithmeticException. With min 1 and max Long.MAX_VALUE the result lies between 1 and
     * Long.MAX_VALUE - 1.
     */
    public long randomInRange(long min, long max) {
        Random random = new Random();
        long offset = random.nextLong() % (max - min);
        // Java's remainder keeps the dividend's sign, so a negative one is shifted up: nextLong -7
        // with a range of 5 gives -2, then 3.
        if (offset < 0) {
            offset += max - min;
        }
        return offset + min;
    }

    @Override
    public Class<? extends Object> getModelClass() {
        return TrendMsg.class;
    }

    @Override
    public Object execute(TrendMsg request, List<Object> result) {
        if (request.isExposure()) {
            request.setUid(AppHelper.getCurrentAccountId());
            request.setStatus(-1);
            request.setCreated(System.currentTimeMillis());
            request.setVisitType(1);
            if (request.getDynamicId() == 0) {
                // temporary negative id until the server assigns the real one
                request.setDynamicId(-randomInRange(1, Long.MAX_VALUE));
                // A new trend is saved under its temporary id; an existing one overwrites the row
                // matching its id.
                ProcessorRegistry.getProcessor(request.getAppId(), TrendMsgCache.class).save(request);
            } else {
                ProcessorRegistry.getProcessor(request.getAppId(), TrendMsgCache.class).updateWhere(request,
                        "_id=?", new String[]{String.valueOf(request.getDynamicId())});
            }
        }

        return null;
    }

    @Override
    public void handleResponse(TrendMsg request, List<Object> result, Object object) {

        TrendContent trendContent = request.getContentObj();
        if (trendContent != null && !result.isEmpty()) {
            // The photo list is rebuilt from upload results in their order; if several audio files
            // come back, the last one wins.
            trendContent.getPhotoList().clear();
            UploadFile audioFile = null;
            for (Object obj : result) {
                if (((UploadFile) obj).getFileType() == UploadFile.FILE_TYPE_IMG) {
                    trendContent.getPhotoList().add((UploadFile) obj);
                } else if (((UploadFile) obj).getFileType() == UploadFile.FILE_TYPE_AUDIO) {
                    audioFile = (UploadFile) obj;
                }
            }
            if (audioFile != null) {
                trendContent.setAudioDuration(audioFile.getFileDuration());
                trendContent.setAudioPath(RequestHelper.resolveUrl(request.getAppId(), audioFile.getFilePath()));
            }
            request.setContentObj(trendContent);
        }
        TrendRqeust req = new TrendRqeust(request);
        req.initLocationInfo();
        TrendMsgResponseToken token = new TrendMsgResponseToken(this);
        // Blocking call, so handleResponse returns only after the server replies or the request
        // yields null.
        BaseServerResponse<IdDto> response = ApiClient.syncRequest(AppHelper.pickByApp(request.getAppId(), ApiEndpoint.dynamicPost),
                null, req, null, token);
        if (request.isExposure()) {
            if (response != null) {
                if (response.isSuccess() && response.result != null && response.result.getId() != 0) {
                    // The old temporary id is kept before being overwritten, because the cached
                    // row is still keyed by it.
                    long preId = request.getDynamicId();
                    request.setStatus(0);
                    request.setDynamicId(response.result.getId());
                    request.setCreated(response.time);
                    ProcessorRegistry.getProcessor(request.getAppId(), TrendMsgCache.class).updateWhere(request, "_id=?", new String[]{String.valueOf(preId)});
                    ProcessorRegistry.getProcessor(request.getAppId(), TrendPreCommentCache.class).removePreComment(request);
                } else {
                    // A reply that fails or carries no id drops the local row entirely instead of
                    // marking it failed.
                    ProcessorRegistry.getProcessor(request.getAppId(), TrendMsgCache.class).deleteWhere("_id=?", new String[]{String.valueOf(request.getDynamicId())});
                }
            } else {
                handleFailure(request, object);
            }
        } else {
            // Without exposure there is no local row yet, so a successful post is saved as a new
            // one and failures are ignored.
            if (response != null && response.isSuccess() && response.result != null && response.result.getId() != 0) {
                request.setStatus(0);
                request.setDynamicId(response.result.getId());
                request.setCreated(response.time);
                ProcessorRegistry.getProcessor(request.getAppId(), TrendMsgCache.class).save(request);
            }
        }
    }

    @Override
    public boolean handleFailure(TrendMsg request, Object object) {
        // Returns true only for exposure trends, after marking the cached row with status -2;
        // otherwise nothing changes and false is returned.
        if (request.isExposure()) {
            request.setStatus(-2);
            ProcessorRegistry.getProcessor(request.getAppId(), TrendMsgCache.class).updateWhere(request, "_id=?", new String[]{String.valueOf(request.getDynamicId())});
            return true;
        } else {
            return false;
        }
    }
}
