package com.zalnera.sdk.pplibrary.mobile.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.mivaro.oneplayer.control.bridge.PlayerParam;
import com.mivaro.oneplayer.control.bridge.model.BaseRequest;
import com.mivaro.oneplayer.control.bridge.model.VodRequest;
import com.zalnera.sdk.pplibrary.mobile.ad.AdContainer;
import com.zalnera.sdk.pplibrary.mobile.init.PlayerSDKHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerBridgeTest {

    @Test
    public void playActivitysPlayerPlaysAVodAtTheChosenBitRate() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        PlayerParam param = PlayerSDKHelper.getPlayerParamBuilder().playerType(2).viewType(1).codec(1).build();
        PlayerBridge player = PlayerInitialize.initialize(container, param);
        player.setAdEnable(true);
        assertTrue(container.getChildAt(0) instanceof AdContainer);
        player.setAdEnable(false);
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());

        final BaseRequest[] played = new BaseRequest[1];
        PlayerBridge bridge = new PlayerBridge(container, param) {
            @Override
            public void play(BaseRequest request) {
                played[0] = request;
            }
        };
        bridge.changeStreamFt(2);
        bridge.playVod("42");
        assertEquals("42", ((VodRequest) played[0]).vid);
        assertEquals(2, played[0].ft);
    }
}
