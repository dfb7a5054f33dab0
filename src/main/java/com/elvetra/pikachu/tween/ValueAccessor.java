package com.elvetra.pikachu.tween;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Allows for the animation of a Value; every tween type drives the one float.
 */
public class ValueAccessor implements TweenAccessor<Value> {

	@Override
	public int getValues(Value target, int tweenType, float[] returnValues) {
		returnValues[0] = target.getValue();
		return 1;
	}

	@Override
	public void setValues(Value target, int tweenType, float[] newValues) {
		target.setValue(newValues[0]);
	}
}
