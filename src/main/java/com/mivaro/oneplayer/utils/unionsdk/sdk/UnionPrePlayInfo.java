/*
 * Two public long P2P timestamps returned by getUnionPrePlayInfo, both 0 until assigned.
 */
package com.mivaro.oneplayer.utils.unionsdk.sdk;

public class UnionPrePlayInfo {
   public long p2pBeginTime;
    public long p2pEndTime;
}
