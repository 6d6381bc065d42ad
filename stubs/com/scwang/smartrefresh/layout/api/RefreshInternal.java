/* Stand-in for SmartRefreshLayout's header/footer contract (1.1.x): what the layout tells its header or footer. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshInternal {
    int STATE_NONE = 0;
    int STATE_PULLING = 1;
    int STATE_RELEASE = 2;
    int STATE_WORKING = 3;

    /** The pull state changed (one of the STATE_ values). */
    void onStateChanged(int state);

    /** Refresh or load more ended; returns how many milliseconds the finished state stays shown. */
    int onFinish(boolean success);
}
