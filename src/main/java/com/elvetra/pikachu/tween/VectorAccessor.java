/*
 * Lets the tween engine animate one axis of a Vector2. The tween type selects y (VERTICAL) or x
 * (HORIZONTAL), getValues reports that single component with a count of 1, and setValues writes
 * the tweened value back to the same component.
 */
package com.elvetra.pikachu.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

/**
 * Allows for the animation of a Vector2.
 *
 */
public class VectorAccessor implements TweenAccessor<Vector2> {

	public static final int VERTICAL = 1;
	public static final int HORIZONTAL = 2;
    @Override
    public int getValues(Vector2 target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case VERTICAL: returnValues[0] = target.y; return 1;
            case HORIZONTAL: returnValues[0] = target.x; return 1;
            // Unknown tween types report zero values, and setValues leaves the vector unchanged
            // for them.
            default: return 0;
        }
    }

    @Override
    public void setValues(Vector2 target, int tweenType, float[] newValues) {
        switch (tweenType) {
        	case VERTICAL: target.y = newValues[0]; break;
        	case HORIZONTAL: target.x = newValues[0]; break;
            default: break;
        }
    }
}
