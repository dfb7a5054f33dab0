/*
 * A mutable float holder, starting at 1, that is read and replaced through its getter and setter.
 */
package com.elvetra.pikachu.tween;

public class Value {

    private float val = 1;

    public float getValue() {
        return val;
    }

    public void setValue(float newVal) {
        val = newVal;
    }
}
