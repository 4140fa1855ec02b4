/*
 * Drives hold-to-talk voice recording and playback of the recorded AMR file. A press goes through
 * postRecordTask, which sends message 0 after 200 ms so that RecordUiHandler calls startRecording.
 * startRecording builds a fresh VoiceRecorder, shows the dialog and starts a thread running
 * RecordWorker, which starts the recorder, ticks every 200 ms and posts UI updates to
 * RecordWorkerHandler. A release goes through replaceUiTask, which drops a start that has not
 * fired yet, defers the stop through pendingStop while the recorder is starting, or sends message
 * 1 so stopRecording finishes or cancels according to willSend. The recording state, elapsed time,
 * amplitude and playing flag are static, so every instance and the worker thread share them.
 */
package com.valleren.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lianxi.R;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;

import java.io.File;
import java.io.IOException;

/**
 * 使用AudioRecorder来录制语音
 * 
 */
public class AudioRecorder
{
    /**
     * Stream choices for startPlayback: speaker uses the music stream and earpiece the voice-call
     * stream; any other value keeps the MediaPlayer default.
     */
    public static int SPEAKER_MODE = 1;
    public static int EARPIECE_MODE = 2;
    /**
     * stopRecording discards recordings shorter than this many seconds as too short.
     */
    private static int minRecordSeconds = 1;
    
    /**
     * Created anew for every recording by createVoiceRecorder, because a MediaRecorder that has
     * been stopped and released cannot be started again.
     */
    VoiceRecorder voiceRecorder;
    private Context context;
    /**
     * RecordWorker checks this limit; once the elapsed time reaches it the recording is stopped
     * and reported, and 0 turns the limit off.
     */
    int maxRecordSeconds = 60;
    /**
     * Fixed folder under external storage that ensureSaveDirectory creates; the default voice.amr
     * file lives here.
     */
    private final String saveDirectory = Environment.getExternalStorageDirectory() + "/tixa/save/";
    /**
     * Path override used when not blank; otherwise each path helper below falls back to voice.amr
     * in saveDirectory.
     */
    private String outputPath = "";
    
    RecordStateListener listener;
    
    /**
     * Rebuilt on each showRecordDialog call, and dismissed either through message 2 on uiHandler
     * or directly by RecordWorkerHandler.
     */
    Dialog recordDialog;
    
    /**
     * When false, startRecording shows no dialog and RecordWorkerHandler skips both the volume
     * icon and the recording view.
     */
    boolean autoShowDialog = true;
    /**
     * True while a release should send; showReleaseToCancel clears it, and RecordUiHandler passes
     * its negation to stopRecording as the cancel flag.
     */
    boolean willSend = true;
    /**
     * Lets RecordWorkerHandler write the minutes : seconds timer into timeText on each tick.
     */
    boolean showTimeText = true;
    /** Off while the screen covers the record button: new recordings are not started. */
    private boolean enabled = true;
    
    /**
     * Views looked up from the current recordDialog; they are set only after showRecordDialog has
     * run, so methods that use them without checking recordDialog need the dialog built first.
     */
    private ImageView dialogImage;
    private ProgressBar recordProgress;
    private ImageView cancelImage;
    private TextView dialogText;
    TextView timeText;
    /**
     * Background of the dialog text taken from the first dialog built; showReleaseToCancel
     * restores it.
     */
    private Drawable defaultBackground;
    private View soundView;
    
    /**
     * The current MediaPlayer; startPlayback releases the previous one before creating the next.
     */
    private MediaPlayer player;
    /**
     * Last file handed to startPlayback, which replayLastRecording plays again.
     */
    private String playPath;
    
    /**
     * Recording lifecycle: idle, recording while the worker loop runs, and stopping once a stop
     * begins; startRecording accepts any state except recording.
     */
    static int STATE_IDLE = 0;
    static int STATE_RECORDING = 1;
    static int STATE_STOPPING = 2;
    static int state = STATE_IDLE;
    
    /**
     * Seconds recorded so far, advanced by 0.2 on each worker tick, so five ticks make about one
     * second; stopRecording and the start of the worker's timing both reset it to 0.
     */
    static float elapsedSeconds = 0;
    /**
     * Peak level from the last 200 ms tick, read by updateVolumeIcon.
     */
    static double amplitude = 0;
    /**
     * True while a playback started here is running; a call to startPlayback made while it is true
     * acts as a stop.
     */
    static boolean playing = false;
    
    /**
     * True while the worker thread is starting the recorder; postRecordTask ignores presses during
     * that time and replaceUiTask defers the stop.
     */
    boolean busy = false;
    /**
     * Set when a release arrives during that start-up; the worker then cancels the recording
     * itself once start-up finishes.
     */
    boolean pendingStop = false;
    /**
     * Set by requestStop; after the recorder starts, the worker cancels the recording instead of
     * timing it.
     */
    boolean stopRequested = false;
    
    /**
     * Created while the fields initialise, so it delivers on the Looper of the thread that
     * constructs AudioRecorder; that thread must have a Looper, and all dialog work runs on it.
     */
    private Handler uiHandler = new RecordUiHandler(this);
    
    /**
     * A new Thread is stored here for each recording.
     */
    private Thread recordThread;
    
    public AudioRecorder(Context context)
    {
        this.context = context;
        ensureSaveDirectory();
    }
    
    private void ensureSaveDirectory()
    {
        // Without a mounted card only a toast is shown, and recording later fails in
        // VoiceRecorder.prepareAndStart with an IOException.
        if (!StorageUtil.isSdCardMounted())
        {
            StorageUtil.showNoSdCardToast();
        }
        else
        {
            File outputDir = new File(saveDirectory);
            if (!outputDir.exists())
            {
                // mkdirs also creates any missing parent folders; VoiceRecorder repeats this check
                // before each recording.
                outputDir.mkdirs();
            }
        }
    }
    
    /**
     * 录音任务
     */
    private Runnable recordTask = new RecordWorker(this);
    
    /**
     * 立即关闭录音对话框
     */
    private void sendTimeUpdate()
    {
        // Message 2 makes RecordUiHandler dismiss recordDialog if it is showing.
        uiHandler.sendEmptyMessage(2);
    }
    
    /**
     * 一秒后关闭录音对话框
     */
    private void scheduleTimeUpdate()
    {
        // Removing any queued message 2 first restarts the one-second wait, so only the latest
        // request closes the dialog.
        if (uiHandler.hasMessages(2))
        {
            uiHandler.removeMessages(2);
        }
        uiHandler.sendEmptyMessageDelayed(2, 1000);
    }
    
    /**
     * 取消关闭录音对话框的消息
     */
    private void cancelTimeUpdate()
    {
        // startRecording calls this so that a dismissal queued by the previous stop cannot close
        // the new recording's dialog.
        if (uiHandler.hasMessages(2))
        {
            uiHandler.removeMessages(2);
        }
    }
    
    /**
     * 获取录音文件路径
     */
    final String getVoiceFilePath()
    {
        // Uses the same fallback as createVoiceRecorder, so the path reported to the listener is
        // the file the recorder wrote.
        String path = TextUtil.isNotBlank(outputPath) ? outputPath : saveDirectory + "voice.amr";
        return new File(path).getAbsolutePath();
    }
    
    final void createVoiceRecorder()
    {
        String path = TextUtil.isNotBlank(outputPath) ? outputPath : saveDirectory + "voice.amr";
        voiceRecorder = new VoiceRecorder(path);
    }
    
    public void stopPlayback()
    {
        // Clears playing and calls onPlayCompleted whether or not anything was playing, so callers
        // can always reset their playback UI.
        if (player != null && player.isPlaying())
        {
            player.stop();
            playing = false;
        }
        else
        {
            playing = false;
        }
        
        if (listener != null)
        {
            listener.onPlayCompleted();
        }
    }
    
    public void replayLastRecording(int mode)
    {
        if (TextUtil.isNotBlank(playPath))
        {
            // Stopping first clears playing, so startPlayback takes its start branch instead of
            // treating the call as a stop.
            stopPlayback();
            startPlayback(playPath, mode);
        }
    }
    
    public void setListener(RecordStateListener listener)
    {
        this.listener = listener;
    }
    
    /**
     * Entry point for a press: the caller's task runs at once and recording starts 200 ms later
     * through message 0, so a release within that time can still cancel the start in
     * replaceUiTask.
     */
    public void postRecordTask(Runnable task)
    {
        
        // 录音器启动过程中不接收任何事件
        if (busy || !enabled)
        {
            return;
        }
        
        uiHandler.post(task);
        uiHandler.sendEmptyMessageDelayed(0, 200);
    }
    
    public void playRecording(String filePath)
    {
        startPlayback(filePath, SPEAKER_MODE);
    }
    
    public void startPlayback(String filePath, int streamMode)
    {
        // A call made while playing takes the else branch and stops playback; the filePath passed
        // in is not played.
        if (!playing)
        {
            if (player != null)
            {
                // Only one MediaPlayer is kept; the old one is released before it is replaced.
                player.release();
            }
            player = new MediaPlayer();
            if (streamMode == SPEAKER_MODE)
            {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            else if (streamMode == EARPIECE_MODE)
            {
                player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            }
            
            // A blank path plays the file of the last recording.
            if (!TextUtil.isNotBlank(filePath))
            {
                filePath = TextUtil.isNotBlank(outputPath) ? outputPath : saveDirectory + "voice.amr";
            }
            
            try
            {
                // Stored before setDataSource, so a replay retries the same file even when this
                // attempt fails.
                playPath = filePath;
                player.setDataSource(filePath);
                // prepare is synchronous and blocks the calling thread until the file is ready to
                // play.
                player.prepare();
                player.start();
                if (listener != null)
                {
                    listener.onPlayStarted();
                }
                playing = true;
                
                // PlaybackCompletionListener clears playing and reports completion when the file
                // ends.
                player.setOnCompletionListener(new PlaybackCompletionListener(this));
            }
            catch (IllegalArgumentException e)
            {
                // Each of these failures is reported as a completed playback, so the caller's UI
                // does not stay in a playing state.
                e.printStackTrace();
                if (listener != null)
                {
                    listener.onPlayCompleted();
                }
            }
            catch (IllegalStateException e)
            {
                e.printStackTrace();
                if (listener != null)
                {
                    listener.onPlayCompleted();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                if (listener != null)
                {
                    listener.onPlayCompleted();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Any other exception creates a fresh VoiceRecorder and reports nothing to the
                // listener.
                createVoiceRecorder();
            }
        }
        else
        {
            // playing is static, so it can be true while this instance has no player of its own.
            if (player == null)
            {
                if (listener != null)
                {
                    listener.onPlayCompleted();
                }
                playing = false;
            }
            else
            {
                if (player.isPlaying())
                {
                    player.stop();
                    playing = false;
                }
                else
                {
                    playing = false;
                }
                if (listener != null)
                {
                    listener.onPlayCompleted();
                }
            }
        }
    }
    
    /**
     * 停止录音
     */
    public void stopRecording(boolean cancel)
    {
        // onReleased is sent on every call, even when no recording is active.
        if (listener != null)
        {
            listener.onReleased();
        }
        
        if (state == STATE_RECORDING)
        {
            // Moving to STOPPING first makes the worker loop exit on its next check; a later call
            // only dismisses the dialog instead of repeating this work.
            state = STATE_STOPPING;
            
            try
            {
                if (voiceRecorder != null)
                {
                    // If stop fails, a fresh VoiceRecorder is made and a cancel is reported, and
                    // the length check below still runs.
                    voiceRecorder.stopAndRelease();
                }
                
                amplitude = 0;
            }
            catch (Exception e)
            {
                createVoiceRecorder();
                e.printStackTrace();
                if (listener != null)
                {
                    listener.onRecordCanceled();
                }
            }
            
            // Example: a release after 0.8 s without cancel shows the too-short message and
            // reports a cancel, while a release after 3.8 s with willSend set reports 3 seconds,
            // because the cast truncates.
            if (elapsedSeconds < minRecordSeconds || cancel)
            {
                // 录音时间少于指定时间或已取消
                if (!cancel)
                {
                    // showError(null) writes the too-short text into the dialog and closes it one
                    // second later, whereas a cancel closes the dialog at once.
                    showError(null);
                }
                else
                {
                    sendTimeUpdate();
                }
                
                if (listener != null)
                {
                    listener.onRecordCanceled();
                }
                
                // Only the discarded branch returns to IDLE; after a finished recording, state
                // stays STOPPING, which startRecording still accepts.
                state = STATE_IDLE;
            }
            else
            {
                sendTimeUpdate();
                
                // 确认发送时回调录音结果
                if (listener != null && willSend)
                {
                    listener.onRecordFinished((int) elapsedSeconds, getVoiceFilePath());
                }
                else if (listener != null)
                {
                    listener.onRecordCanceled();
                }
            }
            // Reset so that the next stop cannot reuse this length; RecordWorker also resets it
            // when timing starts.
            elapsedSeconds = 0;
        }
        else if (state == STATE_STOPPING)
        {
            sendTimeUpdate();
        }
    }
    
    /**
     * Entry point for a release. If message 0 is still queued, the press was shorter than 200 ms,
     * so the start is removed and recording never begins; otherwise the caller's task runs and a
     * stop follows.
     */
    public void replaceUiTask(Runnable task)
    {
        
        if (uiHandler.hasMessages(0))
        {
            uiHandler.removeMessages(0);
            uiHandler.post(task);
        }
        else
        {
            uiHandler.post(task);
            
            // 录音正在执行过程中不再插入停止录音任务，等到录音线程反馈时停止录音
            if (busy)
            {
                // The worker sees pendingStop after prepareAndStart returns and cancels the
                // recording from its own thread.
                pendingStop = true;
                return;
            }
            
            // Message 1 calls stopRecording, setting the cancel flag when willSend is false.
            uiHandler.sendEmptyMessage(1);
        }
    }
    
    /**
     * 显示错误提示
     * 
     * @param customMsg
     */
    void showError(String customMsg)
    {
        // An empty message means the recording was too short: the dialog shows that and closes
        // after one second. Any other message appears in a centered toast instead.
        if (TextUtils.isEmpty(customMsg))
        {
            scheduleTimeUpdate();
            if (recordDialog != null)
            {
                dialogImage.setVisibility(View.VISIBLE);
                dialogImage.setImageResource(R.drawable.audio_to_short);
                cancelImage.setVisibility(View.GONE);
                String text = TextUtils.isEmpty(customMsg) ? "时间太短   录音失败" : customMsg;
                dialogText.setText(text);
            }
        
        }
        else
        {
            //以浮层形式放出提示窗口
            Toast toast = new Toast(context);
            // The toast view is built in code as an image above white, centered text on the record
            // background, with 20 px of padding.
            LinearLayout contentView = new LinearLayout(context);
            contentView.setOrientation(LinearLayout.VERTICAL);
            contentView.setPadding(20, 20, 20, 20);
            ImageView messageImage = new ImageView(context);
            messageImage.setImageResource(R.drawable.audio_to_short);
            TextView messageText = new TextView(context);
            messageText.setText(TextUtils.isEmpty(customMsg) ? "时间太短   录音失败" : customMsg);
            messageText.setTextSize(14);
            messageText.setGravity(Gravity.CENTER);
            messageText.setTextColor(Color.WHITE);
            contentView.addView(messageImage);
            contentView.addView(messageText);
            contentView.setGravity(Gravity.CENTER);
            contentView.setBackgroundResource(R.drawable.audio_record_bg);
            toast.setView(contentView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    
    public void setAutoShowDialog(boolean autoShowDialog)
    {
        this.autoShowDialog = autoShowDialog;
    }
    
    public boolean isRecording()
    {
        return state == STATE_RECORDING;
    }
    
    /**
     * 开始录音
     */
    public void startRecording()
    {
        // A call made while already recording does nothing.
        if (state != STATE_RECORDING)
        {
            cancelTimeUpdate();
            
            // The previous recording file is deleted first, so the new recording does not start
            // from an old file.
            deleteVoiceFile();
            
            createVoiceRecorder();
            
            // State is set before the worker starts because its timing loop runs only while state
            // is RECORDING.
            state = STATE_RECORDING;
            if (autoShowDialog)
            {
                showRecordDialog();
            }
            
            try
            {
                if (listener != null)
                {
                    // The listener hears onRecordStarted here, and again from message 4 once the
                    // recorder is running.
                    listener.onRecordStarted();
                }
                startRecordThread();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                if (listener != null)
                {
                    listener.onRecordCanceled();
                }
            }
        }
    }
    
    public void sendRecording()
    {
        stopRecording(false);
    }
    
    /**
     * 删除录音文件
     */
    void deleteVoiceFile()
    {
        String path = TextUtil.isNotBlank(outputPath) ? outputPath : saveDirectory + "voice.amr";
        File file = new File(path);
        if (file.exists())
        {
            file.delete();
        }
    }
    
    /**
     * 显示录音对话框
     */
    public void showRecordDialog()
    {
        // Each recording starts in send mode.
        willSend = true;
        // A new Dialog is built on every call, and the view fields below always point at the
        // latest one.
        recordDialog = new Dialog(context, R.style.VoiceDialogStyle);
        recordDialog.setCanceledOnTouchOutside(false);
        recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        recordDialog.setContentView(R.layout.audio_dialog);
        
        dialogImage = (ImageView) recordDialog.findViewById(R.id.dialog_img);
        // The image and text stay hidden while the progress bar shows, until message 4 switches
        // the dialog to the recording view through showRecordError.
        dialogImage.setVisibility(View.GONE);
        dialogText = (TextView) recordDialog.findViewById(R.id.dialog_text);
        dialogText.setVisibility(View.GONE);
        // Captured only once, from the first dialog, so later dialogs restore the same drawable.
        if (defaultBackground == null)
        {
            defaultBackground = dialogText.getBackground();
        }
        
        timeText = (TextView) recordDialog.findViewById(R.id.time_text);
        recordProgress = (ProgressBar) recordDialog.findViewById(R.id.record_pb);
        recordProgress.setVisibility(View.VISIBLE);
        soundView = recordDialog.findViewById(R.id.record_sound);
        cancelImage = (ImageView) recordDialog.findViewById(R.id.cancel_img);
        recordDialog.show();
    }
    
    /**
     * 显示上滑提示
     */
    public void showSlideUpHint()
    {
        if (recordDialog != null)
        {
            // Acts only when coming back from the cancel state, so moving around inside the button
            // does not keep redrawing the dialog.
            if (!willSend)
            {
                dialogText.setText("手指上滑，取消发送");
                cancelImage.setVisibility(View.GONE);
                dialogImage.setVisibility(View.VISIBLE);
                dialogImage.setImageResource(R.drawable.audio_sound);
                
                // Passing 0 removes the background that showReleaseToCancel set.
                dialogText.setBackgroundResource(0);
                willSend = true;
            }
        }
    }
    
    /**
     * 显示松开取消提示
     */
    public void showReleaseToCancel()
    {
        if (recordDialog != null)
        {
            // Marks the next release as a cancel; RecordUiHandler reads willSend when the stop
            // message arrives.
            dialogText.setText("松开手指，取消发送");
            cancelImage.setVisibility(View.VISIBLE);
            dialogImage.setVisibility(View.GONE);
            dialogText.setBackgroundDrawable(defaultBackground);
            willSend = false;
        }
    }

    
    /**
     * 切换到录音中的界面
     */
    public void showRecordError()
    {
        // Switches the dialog from its start-up progress to the recording view. timeText stays
        // hidden until the first message 2 makes it visible, and showRecordDialog must have run
        // first.
        timeText.setVisibility(View.GONE);
        dialogImage.setVisibility(View.VISIBLE);
        dialogImage.setImageResource(R.drawable.audio_sound);
        cancelImage.setVisibility(View.GONE);
        recordProgress.setVisibility(View.GONE);
        dialogText.setVisibility(View.VISIBLE);
        dialogText.setBackgroundResource(0);
    }
    
    /**
     * 创建录音线程
     */
    void startRecordThread()
    {
        // A new Thread is made each time, but all of them run the same RecordWorker and share its
        // handler.
        recordThread = new Thread(recordTask);
        recordThread.start();
    }
    
    /**
     * 根据录音音量大小更新音量图标
     */
    void updateVolumeIcon()
    {
        // Example: 800 shows the low icon, 2000 the middle one, and 3000 or more the high one;
        // exactly 1500 also falls through to the high one.
        if (amplitude < 1500)
        {
            dialogImage.setImageResource(R.drawable.audio_sound);
        }
        else if (amplitude > 1500 && amplitude < 3000)
        {
            dialogImage.setImageResource(R.drawable.audio_sound_2);
        }
        else
        {
            dialogImage.setImageResource(R.drawable.audio_sound_3);
        }
    }
    
    /**
     * 请求中止录音
     */
    public void requestStop()
    {
        // The worker reads and clears this flag only once per recording, right after the recorder
        // starts.
        stopRequested = true;
    }

    // The names that callers use for the methods above.
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void startRecord(Runnable task) { postRecordTask(task); }
    public void postStart(Runnable task) { postRecordTask(task); }
    public void stopRecord(Runnable task) { replaceUiTask(task); }
    public void postEnd(Runnable task) { replaceUiTask(task); }
    public void stopRecord() { requestStop(); }
    public void setCancelState() { showReleaseToCancel(); }
    public void setNormalState() { showSlideUpHint(); }
    public void setAudioMode(int mode) { replayLastRecording(mode); }
    public void stop() { stopPlayback(); }
    /**
     * Stops recording first and then playback, and each step reports to the listener separately.
     */
    public void stopVoice(boolean cancel) { stopRecording(cancel); stopPlayback(); }
}
