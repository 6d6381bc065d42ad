package com.zalnera.sdk.carrieroperator;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnera.sdk.carrieroperator.model.CarrierParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarrierSDKTest {

    @Test
    public void carrierCheckAnswersWithoutConfirmation() {
        Context context = RuntimeEnvironment.getApplication();
        CarrierSDK sdk = CarrierSDK.getInstance(context);
        CarrierParams params = new CarrierParams(context, SourceType.play, false, new OnePlayerStatusCallback(), 2,
                new int[]{0, 1, 2}, ConfirmType.SESSION, false, PlayType.VIDEO, "oneplayer", 0, 1);
        assertNull(sdk.getConfirmSession(params));
        assertNull(sdk.getPlayOrDownloadParams(true, SourceType.download));
        assertTrue(sdk.isP2pEnabled());
    }
}
