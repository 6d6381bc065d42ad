package com.nortato.view.liveshopping;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.CmsTestServer;
import com.nortato.view.liveshopping.live.audience.TCAudienceActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.TIMGroupRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class LiveShoppingTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void inRoomChatLikesAndGoods() throws Exception {
        AccountEntity account = new AccountEntity();
        account.setMemberid("7");
        account.setNickname("小明");
        AccountUtils.setAccountEntity(RuntimeEnvironment.getApplication(), account);
        NewItem item = new NewItem();
        item.setContentid("3023");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCAudienceActivity.class).putExtra("newItem", item);
        TCAudienceActivity room = Robolectric.buildActivity(TCAudienceActivity.class, intent).setup().get();
        ListView chat = room.findViewById(R.id.im_msg_listview);
        await(() -> chat.getCount() == 1);
        assertEquals("欢迎来到直播间", chat.getItemAtPosition(0) == null ? null : ((com.nortato.view.liveshopping.live.entity.TCChatEntity) chat.getItemAtPosition(0)).getContent());

        // another viewer in the room: what the user sends reaches it, what it sends shows in the list
        StringBuilder heard = new StringBuilder();
        TIMGroupRoom.Listener other = (g, u, n, a, cmd, msg) -> heard.append(cmd).append(':').append(msg).append(';');
        TIMGroupRoom.join("room_3023", other);
        room.findViewById(R.id.btn_message_input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("你好");
        input.findViewById(R.id.confirm_btn).performClick();
        TIMGroupRoom.send("room_3023", other, "8", "小红", "", null, "欢迎");
        await(() -> chat.getCount() == 3);
        assertEquals("null:你好;", heard.toString());
        assertTrue(chatText(chat, 2).contains("欢迎"));

        ViewGroup hearts = room.findViewById(R.id.heart_layout);
        room.findViewById(R.id.btn_like).performClick();
        assertEquals(1, hearts.getChildCount());
        await(() -> heard.toString().endsWith("4:;"));

        room.findViewById(R.id.rl_goods).performClick();
        await(() -> ShadowDialog.getLatestDialog() != input);
        ListView goods = ShadowDialog.getLatestDialog().findViewById(R.id.goods_list);
        assertEquals(2, goods.getCount());
        TIMGroupRoom.quit("room_3023", other);
    }

    @Test
    public void aRoomOpenedWithoutItsItemCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCAudienceActivity.class);
        ActivityController<TCAudienceActivity> room = Robolectric.buildActivity(TCAudienceActivity.class, intent).create();
        assertTrue(room.get().isFinishing());
        room.destroy();
    }

    private static String chatText(ListView chat, int position) {
        return ((com.nortato.view.liveshopping.live.entity.TCChatEntity) chat.getItemAtPosition(position)).getContent();
    }
}
