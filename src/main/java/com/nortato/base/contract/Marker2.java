package com.nortato.base.contract;

public interface Marker2 {
}
