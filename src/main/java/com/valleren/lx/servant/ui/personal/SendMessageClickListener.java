/*
 * Builds a TopicContent from the message panel and sends it through the fragment's presenter as an
 * apply request to the viewed user. The visible input mode decides the content: text mode sends
 * the trimmed input as type 0, and voice mode wraps the recording as one audio UploadFile. The
 * panel is dismissed after sending, including when presenter or user is null.
 */
package com.valleren.lx.servant.ui.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.model.topictask.TopicContent;

import java.util.ArrayList;
import java.util.List;

class SendMessageClickListener implements View.OnClickListener {
    final PersonalFragment personalFragment;

    SendMessageClickListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        TopicContent topicContent = new TopicContent();
        if (personalFragment.textLayout.getVisibility() == View.VISIBLE) {
            String inputText = personalFragment.editText.getText().toString().trim();
            topicContent.setType(0);
            // Empty or whitespace-only text is replaced by the remark_default_male string, so text
            // mode always sends a message.
            topicContent.setMsg(TextUtils.isEmpty(inputText) ? personalFragment.getString(StringIds.remark_default_male) : inputText);
        } else {
            List<UploadFile> files = new ArrayList<UploadFile>();
            String inputAudio = personalFragment.voiceRecordView.getRecordPath();
            if (TextUtils.isEmpty(inputAudio)) {
                Toast.makeText(personalFragment.getActivity(), StringIds.ms_input_question_audio, Toast.LENGTH_SHORT).show();
                // Without a recording there is a toast and an early return, so the panel stays
                // open for another attempt.
                return;
            }
            UploadFile file = new UploadFile();
            file.setFileType(UploadFile.FILE_TYPE_AUDIO);
            file.setFilePath(inputAudio);
            file.setFileDuration(personalFragment.voiceRecordView.getRecordLen());
            file.setFileUri("file://" + inputAudio);
            files.add(file);
            topicContent.setType(UploadFile.FILE_TYPE_AUDIO);
            topicContent.setMediaList(files);
        }
        if (personalFragment.presenter != null && personalFragment.user != null) {
            // 发送消息接口
            personalFragment.presenter.sendApplyRequest(personalFragment.user.uid, topicContent);
        }
        personalFragment.editDialog.dismiss();
    }
}
