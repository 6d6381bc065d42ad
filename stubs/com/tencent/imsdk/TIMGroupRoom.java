/*
 * Stand-in for the live room's IM service (Tencent IM groups), a host that can't be had: in this process,
 * a member joins a room's group, and every message sent to the group comes, on the main looper, to each
 * other listener that joined it (as IM groups do, the sender gets no copy).
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupRoom {

    public interface Listener {
        void onMessage(String groupId, String userId, String userName, String userAvatar, String cmd, String message);
    }

    private static final Map<String, List<Listener>> groups = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized void join(String groupId, Listener listener) {
        List<Listener> members = groups.get(groupId);
        if (members == null) {
            members = new ArrayList<>();
            groups.put(groupId, members);
        }
        members.add(listener);
    }

    public static synchronized void quit(String groupId, Listener listener) {
        List<Listener> members = groups.get(groupId);
        if (members != null) {
            members.remove(listener);
        }
    }

    /** cmd null: a text message. Answers false when the sender isn't in the group. */
    public static synchronized boolean send(String groupId, Listener from, String userId, String userName, String userAvatar, String cmd, String message) {
        List<Listener> members = groups.get(groupId);
        if (members == null || !members.contains(from)) {
            return false;
        }
        for (Listener member : new ArrayList<>(members)) {
            if (member == from) {
                continue;
            }
            main.post(() -> member.onMessage(groupId, userId, userName, userAvatar, cmd, message));
        }
        return true;
    }
}
