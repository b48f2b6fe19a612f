/*
 * Loads an animation resource with AnimationUtils against the context given at construction and
 * starts it on the view. The three constants are resource ids for callers to pass as the animation
 * argument.
 */
package com.linxborg.librarymanager;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Plays the library's view animations, named by the constants below.
 */
public class AnimationManager {
	public static final int quick_fade_anim = R.anim.quick_fade_anim;
	public static final int push_right_from_out_of_screen_anim = R.anim.push_right_from_out_of_screen_anim;
	public static final int push_left_from_center_of_screen_anim = R.anim.push_left_from_center_of_screen_anim;
	Context context;

	public AnimationManager(Context context) {
		this.context = context;
	}

	/**
	 * Each call inflates a new Animation from the resource, so two views started with the same id
	 * do not share one instance.
	 */
	public void animate(View view, int animation) {
		view.startAnimation(AnimationUtils.loadAnimation(context, animation));
	}
}
