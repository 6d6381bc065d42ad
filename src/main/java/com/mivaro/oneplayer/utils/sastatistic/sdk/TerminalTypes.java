/*
 * Holds six terminal type labels as public String fields, each empty until a caller sets it, and
 * nothing here fills them.
 */
package com.mivaro.oneplayer.utils.sastatistic.sdk;

public class TerminalTypes {

    public  String terminal_type_aphone_player="";
    public  String terminal_type_aphone="";
    public  String terminal_type_apad="";
    public  String terminal_type_windows="";
    public  String terminal_type_androidtv="";
    public  String terminal_type_launcher="";
}
