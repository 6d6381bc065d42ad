/*
 * Public holder for a server id, host and time string, alongside long server and local times and
 * an int BWType.
 */
package com.zalnera.unionsdk.bean;

public class ServerDtInfo {
    public String id, serverHost, serverTime;
    public long lServerTime, lLocalTime;
    public int BWType;

}
