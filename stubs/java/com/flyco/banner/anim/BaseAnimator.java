// Stand-in for FlycoBanner (com.flyco.banner): an animation played on a banner's indicator dot
// when its page becomes selected.
package com.flyco.banner.anim;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimator {
    protected AnimatorSet mAnimatorSet = new AnimatorSet();
    protected long mDuration = 500;

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        mAnimatorSet = new AnimatorSet();
        setAnimation(view);
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.start();
    }
}
