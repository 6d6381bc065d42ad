package com.mivaro.oneplayer.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnera.sdk.MediaSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadClientTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> errors = new ArrayList<>();
    private final Callback callback = new Callback() {
        @Override
        public void onResult(MediaSDK.Download_Result result) {
        }

        @Override
        public void onError(String errorCode) {
            errors.add(errorCode);
        }

        @Override
        public void onDownloadInfo(MediaSDK.Download_Statistic downloadStatistic) {
        }
    };

    @Test
    public void mp4DownloadMakesItsFolderAndHandsTheFileToTheEngine() {
        DownloadClient client = new DownloadClient();
        DownloadClient.DownloadParam param = new DownloadClient.DownloadParam();
        param.playUrl = "http://127.0.0.1/vod/1.mp4";
        param.playInfo = "<root/>";
        param.fullPathFileName = new File(folder.getRoot(), "offline/1.mp4").getPath();

        client.downloadFile(param, callback);

        assertTrue(new File(folder.getRoot(), "offline").isDirectory());
        assertEquals("phone.android.download", param.ppType);
        // the engine stand-in opens nothing: the client reports the failed open
        assertEquals("DownloadClient error open fail", errors.get(0));
        assertEquals(6, client.getStatus());
    }

    @Test
    public void downloadWithoutAFileNameFailsBeforeTheEngine() {
        DownloadClient client = new DownloadClient();
        DownloadClient.DownloadParam param = new DownloadClient.DownloadParam();
        param.playUrl = "http://127.0.0.1/vod/1.mp4";
        param.playInfo = "<root/>";

        client.downloadFile(param, callback);

        assertEquals("DownloadClient error param invalid", errors.get(0));
        assertEquals(6, client.getStatus());
    }
}
