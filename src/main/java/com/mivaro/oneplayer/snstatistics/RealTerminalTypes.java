/*
 * Assigns the inherited terminal-type fields their fixed name strings in one constructor.
 */
package com.mivaro.oneplayer.snstatistics;

import com.mivaro.oneplayer.utils.sastatistic.sdk.TerminalTypes;

public class RealTerminalTypes extends TerminalTypes {

    public RealTerminalTypes() {
        terminal_type_aphone_player = "androidphoneoneplayer"; //暂且都用这个
        // SaStatisticManager.init passes this same literal straight to
        // StatisticsFacade.setTerminalType.
        terminal_type_aphone = "androidphone";
        terminal_type_apad = "androidpad";
        terminal_type_windows = "Windows";
        terminal_type_androidtv = "androidtv";
        terminal_type_launcher = "Launcher";
    }

}
