/*
 * Records player state as one JSON line per record in a file under a given directory. onInfo
 * drives everything: info 301 with bit 128 builds a Handler on the calling thread's Looper and
 * creates a fresh file, bit 1 starts a loop that writes a record and reposts itself every
 * mDelayMs, info 401 and 402 request single writes, and bits 32 or 512 cancel pending messages.
 * The callbacks and the handler share the status, buffer and position fields, and each record
 * takes whatever values they hold at that moment. When the file reaches the size limit a new one
 * is started, and any file failure nulls the handler, which switches collection off.
 */
package android.slkmedia.mediaplayerwidget.infocollection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.slkmedia.mediaplayerwidget.VideoViewInterface;
import android.slkmedia.mediaplayerwidget.utils.FileUtils;
import android.slkmedia.mediaplayerwidget.utils.TimeUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudyTraceInfoCollector implements InfoCollectorInterface {
    /**
     * Message codes for the handler: 1 starts the periodic loop, 2 is each later tick, 3 writes
     * once without rescheduling; the handler and onInfo use the literal numbers rather than these
     * names.
     */
    private static final int INFO_COLLECTOR_EVENT_DELAY = 2;
    private static final int INFO_COLLECTOR_EVENT_INSTANT = 3;
    private static final int INFO_COLLECTOR_EVENT_START = 1;
    /**
     * Null means collection is off: it is built only on info 301 with bit 128 and set back to null
     * whenever a file cannot be deleted or created.
     */
    private Handler infoCollectorHandler = null;
    private File infoCollectionFile = null;
    private String infoCollectionPath = null;
    /**
     * Interval between periodic writes; the constructor's maxFileSize replaces the 2 MiB default
     * below.
     */
    private long mDelayMs = 5000;
    private long mMaxInfoCollectionFileSize = 2 * 1024 * 1024;
    private String mInfoCollectionDir = null;
    private String logTime_key = "logTime";
    private String module_key = "mod";
    private String blockId_key = "bid";
    private String position_key = "pos";
    private String playerStatus_key = "ps";
    private String netType_key = "nt";
    private String bufferedSize_key = "bufsz";
    private String bufferedTime_key = "buftm";
    private String logTime_value = "";
    private String module_value = "player";
    private long blockId_value = -1;
    private long position_value = 0;
    /**
     * Status code written as ps; onInfo and OnSeekComplete set it to values 0 through 4.
     */
    private int playerStatus_value = 0;
    private int netType_value = -1;
    private long bufferedSize_value = 0;
    private long bufferedTime_value = 0;
    private VideoViewInterface mVideoViewInterface = null;

    /**
     * dir must be non-empty, since its last character is read to decide whether a slash is needed;
     * "logs" and "logs/" both give "logs/player_" plus the TimeUtils.getStringNowSecond() string
     * plus ".json". No file is created here.
     */
    public CloudyTraceInfoCollector(String dir, long maxFileSize) {
        String dirPath = "" + dir;
        this.mInfoCollectionDir = dirPath;
        if (dirPath.substring(dirPath.length() - 1).equals("/")) {
            this.infoCollectionPath = this.mInfoCollectionDir + "player_" + TimeUtils.getStringNowSecond() + ".json";
        } else {
            this.infoCollectionPath = this.mInfoCollectionDir + "/player_" + TimeUtils.getStringNowSecond() + ".json";
        }
        this.mMaxInfoCollectionFileSize = maxFileSize;
    }

    /**
     * Called only from the handler after its presence checks. Rotation uses the same naming as the
     * constructor, so a rotation in the same second as the current name resolves to that same
     * path, which is then deleted and recreated.
     */
    private void appendWriteInfoCollectionFieldsToFile() {
        boolean created;
        // Start a new file once the current one has grown past the size limit
        if (FileUtils.getFileSize(this.infoCollectionFile) >= this.mMaxInfoCollectionFileSize) {
            if (this.mInfoCollectionDir.substring(this.mInfoCollectionDir.length() - 1).equals("/")) {
                this.infoCollectionPath = this.mInfoCollectionDir + "player_" + TimeUtils.getStringNowSecond() + ".json";
            } else {
                this.infoCollectionPath = this.mInfoCollectionDir + "/player_" + TimeUtils.getStringNowSecond() + ".json";
            }
            this.infoCollectionFile = new File(this.infoCollectionPath);
            // Go on only if no file exists at the new path or deleting it succeeded; otherwise
            // clear the file and handler so every later message returns early and the loop stops.
            if (!(!this.infoCollectionFile.exists() || this.infoCollectionFile.delete())) {
                this.infoCollectionFile = null;
                this.infoCollectorHandler = null;
                return;
            } else {
                try {
                    created = this.infoCollectionFile.createNewFile();
                } catch (IOException ignored) {
                    created = false;
                }
                if (!created) {
                    this.infoCollectionFile = null;
                    this.infoCollectorHandler = null;
                    return;
                }
            }
        }
        // Nothing is written until info 301 with bit 128 has stored the view; only the position is
        // refreshed here, while the other fields keep their last values from the callbacks.
        if (this.mVideoViewInterface != null) {
            this.position_value = this.mVideoViewInterface.getCurrentPosition();
            String jsonString = infoCollectionFieldsToJsonString();
            if (jsonString != null) {
                // Appends by path, one JSON object per line with a CRLF ending; write errors are
                // dropped inside FileUtils.
                FileUtils.appendWriteStringToFile(this.infoCollectionPath, jsonString + "\r\n");
            }
        }
    }

    /**
     * Returns null if org.json rejects a value, and the caller then skips that record; the time
     * value is a fresh millisecond string on each call.
     */
    private String infoCollectionFieldsToJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(this.logTime_key, TimeUtils.getStringNowMilliSecond());
            jsonObject.put(this.module_key, this.module_value);
            jsonObject.put(this.blockId_key, this.blockId_value);
            jsonObject.put(this.position_key, this.position_value);
            jsonObject.put(this.playerStatus_key, this.playerStatus_value);
            jsonObject.put(this.netType_key, this.netType_value);
            jsonObject.put(this.bufferedSize_key, this.bufferedSize_value);
            jsonObject.put(this.bufferedTime_key, this.bufferedTime_value);
            return jsonObject.toString();
        } catch (JSONException ignored) {
            return null;
        }
    }

    @Override // android.slkmedia.mediaplayerwidget.infocollection.InfoCollectorInterface
    public void OnSeekComplete(VideoViewInterface videoViewInterface) {
        if (videoViewInterface != null) {
            this.playerStatus_value = videoViewInterface.isPlaying() ? 2 : 3;
        }
    }

    @Override // android.slkmedia.mediaplayerwidget.infocollection.InfoCollectorInterface
    public void onBufferingUpdate(VideoViewInterface videoViewInterface, int percent) {
    }

    @Override // android.slkmedia.mediaplayerwidget.infocollection.InfoCollectorInterface
    public void onCompletion(VideoViewInterface videoViewInterface) {
    }

    @Override // android.slkmedia.mediaplayerwidget.infocollection.InfoCollectorInterface
    public void onError(VideoViewInterface videoViewInterface, int what, int extra) {
    }

    /**
     * Codes handled: 301 carries a bit set of state changes, 401 and 402 adjust the status and
     * request an immediate write, 503 and 504 carry buffer figures; other codes are ignored.
     */
    @Override // android.slkmedia.mediaplayerwidget.infocollection.InfoCollectorInterface
    public void onInfo(VideoViewInterface videoViewInterface, int what, int extra) {
        boolean created;
        Looper looper;
        if (what == 301) {
            // extra is a bit set of player state changes
            if ((extra & 128) > 0) {
                looper = Looper.myLooper();
                if (looper != null) {
                    this.mVideoViewInterface = videoViewInterface;
                    this.infoCollectorHandler = new Handler(looper) {
                        @Override // android.os.Handler
                        public void handleMessage(Message message) {
                            // Messages 1 and 2 write a record and post message 2 again after
                            // mDelayMs, which keeps the loop going; message 3 writes once. Each
                            // first checks that the handler exists and the file is still on disk,
                            // so a deleted file or a cleared handler ends the loop.
                            int messageWhat = message.what;
                            if (messageWhat != 1) {
                                if (messageWhat != 2) {
                                    if (messageWhat == 3 && CloudyTraceInfoCollector.this.infoCollectorHandler != null && CloudyTraceInfoCollector.this.infoCollectionFile != null && CloudyTraceInfoCollector.this.infoCollectionFile.exists()) {
                                        CloudyTraceInfoCollector.this.appendWriteInfoCollectionFieldsToFile();
                                        return;
                                    }
                                    return;
                                }
                                if (CloudyTraceInfoCollector.this.infoCollectorHandler == null || CloudyTraceInfoCollector.this.infoCollectionFile == null || !CloudyTraceInfoCollector.this.infoCollectionFile.exists()) {
                                    return;
                                }
                            } else if (CloudyTraceInfoCollector.this.infoCollectorHandler == null || CloudyTraceInfoCollector.this.infoCollectionFile == null || !CloudyTraceInfoCollector.this.infoCollectionFile.exists()) {
                                return;
                            }
                            CloudyTraceInfoCollector.this.appendWriteInfoCollectionFieldsToFile();
                            // The write may have cleared the handler after a failed rotation, and
                            // then no further tick is posted.
                            if (CloudyTraceInfoCollector.this.infoCollectorHandler != null) {
                                CloudyTraceInfoCollector.this.infoCollectorHandler.sendEmptyMessageDelayed(2, CloudyTraceInfoCollector.this.mDelayMs);
                            }
                        }
                    };
                }
                // With no Looper on this thread no handler was built, so setup continues only if
                // one remains from an earlier call.
                if (this.infoCollectorHandler == null) {
                    return;
                }
                if (this.infoCollectorHandler != null) {
                    // Each session starts with an empty file at the current path, deleting any
                    // file already there; failure switches collection off as in the rotation code.
                    this.infoCollectionFile = new File(this.infoCollectionPath);
                    if (!(!this.infoCollectionFile.exists() || this.infoCollectionFile.delete())) {
                        this.infoCollectionFile = null;
                        this.infoCollectorHandler = null;
                        return;
                    } else {
                        try {
                            created = this.infoCollectionFile.createNewFile();
                        } catch (IOException ignored) {
                            created = false;
                        }
                        if (!created) {
                            this.infoCollectionFile = null;
                            this.infoCollectorHandler = null;
                            return;
                        }
                    }
                }
                this.playerStatus_value = 0;
            }
            // Bits are tested in this order and each later match overwrites the status, so extra 5
            // (bits 1 and 4) ends at 2, and extra 288 (bits 32 and 256) clears the messages but
            // ends at 3. Bit 1 also sends message 1, starting the periodic loop.
            if ((extra & 1) > 0) {
                this.playerStatus_value = 1;
                if (this.infoCollectorHandler != null && this.infoCollectionFile != null && this.infoCollectionFile.exists()) {
                    this.infoCollectorHandler.sendEmptyMessage(1);
                }
            }
            if ((extra & 2) > 0) {
                this.playerStatus_value = 3;
            }
            if ((extra & 4) > 0) {
                this.playerStatus_value = 2;
            }
            if ((extra & 16) > 0) {
                this.playerStatus_value = 3;
            }
            if ((extra & 4096) > 0) {
                this.playerStatus_value = 1;
            }
            if ((extra & 32) > 0 || (extra & 512) > 0) {
                this.playerStatus_value = 0;
                Handler handler = this.infoCollectorHandler;
                if (handler != null) {
                    // Removes every pending message, stopping the loop; the handler and file stay,
                    // so a later bit 1 starts it again.
                    handler.removeCallbacksAndMessages(null);
                }
            }
            if ((extra & 256) > 0) {
                this.playerStatus_value = 3;
            }
        }
        // Info 401 counts only while the status is 2: it becomes 4 and one record is written.
        if (what == 401 && this.playerStatus_value == 2) {
            this.playerStatus_value = 4;
            if (this.infoCollectorHandler != null && this.infoCollectionFile != null && this.infoCollectionFile.exists()) {
                this.infoCollectorHandler.sendEmptyMessage(3);
            }
        }
        // Status comes from the view's playing state, then one record is written without touching
        // the periodic loop.
        if (what == 402) {
            if (videoViewInterface != null) {
                if (videoViewInterface.isPlaying()) {
                    this.playerStatus_value = 2;
                } else {
                    this.playerStatus_value = 3;
                }
            }
            if (this.infoCollectorHandler != null && this.infoCollectionFile != null && this.infoCollectionFile.exists()) {
                this.infoCollectorHandler.sendEmptyMessage(3);
            }
        }
        // 503 and 504 store extra as the buffered time and size, which appear in the next record.
        if (what == 503) {
            this.bufferedTime_value = extra;
        }
        if (what == 504) {
            this.bufferedSize_value = extra;
        }
    }

    @Override // android.slkmedia.mediaplayerwidget.infocollection.InfoCollectorInterface
    public void onPrepared(VideoViewInterface videoViewInterface) {
    }

    @Override // android.slkmedia.mediaplayerwidget.infocollection.InfoCollectorInterface
    public void onVideoSizeChanged(VideoViewInterface videoViewInterface, int width, int height) {
    }
}
