/*
 * Base for commands that act on a shared ControlCore through execute.
 */
package com.mivaro.oneplayer.control.control.own.command;

import com.mivaro.oneplayer.control.control.own.ControlCore;

public abstract class Command {
    ControlCore core;

    public Command(ControlCore core) {
        this.core = core;
    }

    public abstract void execute();
}
