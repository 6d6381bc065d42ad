package app.common;

import static org.junit.Assert.assertEquals;

import com.drabetro.cloud.entities.NewItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsUrlHandlerTest {

    @Test
    public void tellsTheArticleScreenWhichActionALinkAsksFor() {
        List<String> actions = new ArrayList<>();
        NewsUrlHandler.UrlActionListener listener = (action, data) -> actions.add(action + ":" + data);
        NewItem article = new NewItem("1001", 1);
        NewsUrlHandler.handleNewsUrl(RuntimeEnvironment.getApplication(), article, "cmscloudshare://", listener);
        NewsUrlHandler.handleNewsUrl(RuntimeEnvironment.getApplication(), article, "cmscloudcomments://", listener);
        NewsUrlHandler.handleNewsUrl(RuntimeEnvironment.getApplication(), article, "cmscloudvideo://2001", listener);
        // a gallery's links are not the article screen's
        NewsUrlHandler.handleNewsUrl(RuntimeEnvironment.getApplication(), new NewItem("1003", 2), "cmscloudshare://", listener);
        assertEquals("[1:null, 4:null, 5:2001]", actions.toString());
    }
}
