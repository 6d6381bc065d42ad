/*
 * Wraps one int, fixed at construction since there is no setter.
 */
package com.nortato.view.liveshopping.model;

public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

}
