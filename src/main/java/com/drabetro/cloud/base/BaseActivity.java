package com.drabetro.cloud.base;

public abstract class BaseActivity extends BaseFragmentActivity {
}
