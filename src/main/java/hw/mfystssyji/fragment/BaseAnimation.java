/*
 * Interface for objects that supply animators for a view.
 */
package hw.mfystssyji.fragment;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
