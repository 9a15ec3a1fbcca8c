/*
 * Maps animation time to a damped cosine about 1, giving a bounce curve that views use as their
 * animation's interpolator.
 */
package app.lottery.picks;

import android.view.animation.Interpolator;

/**
 * A damped bounce: starts at 0, swings around 1 and settles there. A smaller amplitude damps the
 * swings sooner; a larger frequency makes more of them.
 */
public class BounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 both factors equal 1, so the result is 0. As time grows, the exponential
        // shrinks the cosine's swings, so the value swings about 1 and settles there.
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
