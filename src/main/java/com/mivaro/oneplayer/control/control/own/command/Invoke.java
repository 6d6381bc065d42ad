/*
 * Holds one command and executes it on run. setCommand must be called before run.
 */
package com.mivaro.oneplayer.control.control.own.command;

public class Invoke {

    private Command command;

    public void run() {
        command.execute();
    }

    public void setCommand(Command command) {
        this.command = command;
    }
}
