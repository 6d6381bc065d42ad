package com.nortato.view.liveshopping.live.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.imsdk.TIMGroupRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class TCCameraAnchorActivityTest {

    @Test
    public void theAnchorSeesItsAudienceAndSumsUpOnStop() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCCameraAnchorActivity.class)
                .putExtra("room_title", "小明的直播").putExtra("user_id", "anchor7").putExtra("user_nick", "小明");
        TCCameraAnchorActivity anchor = Robolectric.buildActivity(TCCameraAnchorActivity.class, intent).setup().get();
        TIMGroupRoom.Listener viewer = (group, user, name, avatar, cmd, message) -> { };
        TIMGroupRoom.join("anchor7", viewer);
        TIMGroupRoom.send("anchor7", viewer, "8", "小红", "", "2", "");
        TIMGroupRoom.send("anchor7", viewer, "8", "小红", "", "4", "");
        TIMGroupRoom.send("anchor7", viewer, "8", "小红", "", null, "你好");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) anchor.findViewById(R.id.anchor_members)).getText().toString());
        assertEquals("1", ((TextView) anchor.findViewById(R.id.anchor_hearts)).getText().toString());
        assertTrue(((TextView) anchor.findViewById(R.id.anchor_chat)).getText().toString().contains("小红: 你好"));

        anchor.findViewById(R.id.anchor_btn_stop).performClick();
        anchor.getFragmentManager().executePendingTransactions();
        FinishDetailDialogFragment summary = (FinishDetailDialogFragment) anchor.getFragmentManager().findFragmentByTag("finish_detail");
        assertEquals("1", ((TextView) summary.getDialog().findViewById(R.id.tv_admires)).getText().toString());
        assertEquals("1", ((TextView) summary.getDialog().findViewById(R.id.tv_members)).getText().toString());
        assertTrue(TIMGroupRoom.send("anchor7", viewer, "8", "小红", "", "4", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) anchor.findViewById(R.id.anchor_hearts)).getText().toString());
    }
}
