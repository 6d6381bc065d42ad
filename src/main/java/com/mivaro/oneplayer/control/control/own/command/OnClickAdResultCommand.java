/*
 * Forwards an ad click result to one ad control only: the first available one, checked in the
 * order pre, end, mid, other. If no control is available, the result is dropped.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.control.control.own.ControlCore;
import com.mivaro.oneplayer.control.control.own.ad.IAdControl;

/**
 * 响应点击广告结果命令类
 */
public class OnClickAdResultCommand extends Command {
    /**
     * Both values are passed unchanged to applyState.
     */
    private final boolean clicked;
    private final int resultCode;

    public OnClickAdResultCommand(ControlCore core, boolean clicked, int resultCode) {
        super(core);
        this.clicked = clicked;
        this.resultCode = resultCode;
    }

    @Override
    public void execute() {
        if (core == null) {
            return;
        }
        IAdControl preAdControl = core.getPreAdControl();
        IAdControl endAdControl = core.getEndAdControl();
        IAdControl midAdControl = core.getMidAdControl();
        IAdControl otherAdControl = core.getOtherAdControl();

        // Only the first match receives the result, so when two controls are available, the later
        // one in this order is not updated.
        if (preAdControl != null && preAdControl.isAvailable()) {
            preAdControl.applyState(clicked, resultCode);
        } else if (endAdControl != null && endAdControl.isAvailable()) {
            endAdControl.applyState(clicked, resultCode);
        } else if (midAdControl != null && midAdControl.isAvailable()) {
            midAdControl.applyState(clicked, resultCode);
        } else if (otherAdControl != null && otherAdControl.isAvailable()) {
            otherAdControl.applyState(clicked, resultCode);
        }
    }
}
