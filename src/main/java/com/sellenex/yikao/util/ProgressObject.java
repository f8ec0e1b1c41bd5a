/*
 * Holds a single int duration; the setter returns this, so calls can be chained.
 */
package com.sellenex.yikao.util;

public class ProgressObject {
    int duration;

    public int getDuration() {
        return duration;
    }

    public ProgressObject setDuration(int duration) {
        this.duration = duration;
        return this;
    }
}
