/*
 * Replacement for the ActionBarSherlock flavour of progressfragment, which no package registry
 * serves (progressfragment 1.4.0 has only ProgressFragment, on the plain support Fragment). It
 * switches between the progress_container and content_container of the fragment's view.
 */
package com.devspark.progressfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.actionbarsherlock.app.SherlockFragment;

public class SherlockProgressFragment extends SherlockFragment {

	/**
	 * The progress layout; the subclass hands its own content to setContentView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_progress, container, false);
	}

	/**
	 * Puts view in the content container and shows the progress until setContentShown(true).
	 */
	public void setContentView(View view) {
		ViewGroup content = (ViewGroup) getView().findViewById(R.id.content_container);
		content.removeAllViews();
		content.addView(view);
		setContentShown(false, false);
	}

	public void setContentShown(boolean shown) {
		setContentShown(shown, true);
	}

	public void setContentShownNoAnimation(boolean shown) {
		setContentShown(shown, false);
	}

	private void setContentShown(boolean shown, boolean animate) {
		View progress = getView().findViewById(R.id.progress_container);
		View content = getView().findViewById(R.id.content_container);
		View in = shown ? content : progress;
		View out = shown ? progress : content;
		// Unlike ProgressFragment in progressfragment, which returns early when the state is
		// unchanged, this stub fades the containers again even when the wanted one is already
		// visible.
		if (animate) {
			out.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
			in.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
		}
		out.setVisibility(View.GONE);
		in.setVisibility(View.VISIBLE);
	}
}
