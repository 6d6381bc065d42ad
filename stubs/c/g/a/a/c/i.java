/* Stands in for the UPnP casting library's control listener (obfuscated c.g.a.a.c.i). */
package c.g.a.a.c;

import c.g.a.a.d.a_2;

import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;

public interface i {
    void onCast(f_2 castInfo);

    void onConnected(a_2 device, TransportInfo transportInfo, MediaInfo mediaInfo, int volume);

    void onStart();

    void onPause();

    void onStop();

    void onVolume(int volume);

    void onUpdatePositionInfo(PositionInfo positionInfo);

    void onConnecting(a_2 device);

    void onDisconnect();

    void onError(String error);

    void onSeekTo(long position);
}
