/*
 * Gives each play type a fixed int code from 1 to 10.
 */
package com.zalnera.sdk.base.enums;

public enum PlayType
{
    VOD(1),
    LIVE(2),
    DLNA_VOD(3),
    DLNA_LIVE(4),
    DLNA_DMP(5),
    HTTP_VOD(6),
    PPYUN(7),
    URL(8),
    VID(9),
    LOCALVIDEO(10);
    
    private int value;
    
    private PlayType(int playType)
    {
        this.value = playType;
    }
    
    /**
     * Returns the code fixed in the constructor. It always equals ordinal() plus one, e.g. VOD
     * gives 1 and LOCALVIDEO gives 10.
     */
    public final int getValue()
    {
        return this.value;
    }
}
