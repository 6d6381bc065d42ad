package com.nortato.base.contract;

public interface Model {
}
