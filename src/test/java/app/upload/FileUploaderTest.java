package app.upload;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drabetro.cloud.entities.FileEntity;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class FileUploaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private final FileUploader.UploadListener listener = new FileUploader.UploadListener() {
        @Override
        public void onProgress(long total, long current, boolean isComplete, String path) {
        }

        @Override
        public void onFailure() {
            results.add("failed");
        }

        @Override
        public void onSuccess4(FileEntity fileEntity) {
            results.add(fileEntity);
        }
    };

    @Test
    public void uploadReachesTheServerSignedAndFailsWhenItIsGone() throws Exception {
        File file = new File(context.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, (byte) 0xff});
        }
        FileUploader.uploadFile(context, "image", "id-1", file.getPath(), true, listener, 2);
        await(() -> !results.isEmpty());
        FileEntity entity = (FileEntity) results.remove(0);
        assertEquals("id-1", entity.getFile_identifier());
        assertArrayEquals(new byte[]{1, 2, 3, (byte) 0xff}, CmsServer.uploads.get(entity.getPath()));
        Map<String, String> sent = CmsServer.received.get(0);
        assertEquals("common:2", sent.get("modules"));
        assertEquals("210", sent.get("appid"));
        assertEquals(32, sent.get("sign").length());

        server.stop(0);
        FileUploader.uploadFile(context, "image", "id-2", file.getPath(), false, listener, 2);
        await(() -> !results.isEmpty());
        assertEquals("failed", results.remove(0));
    }
}
