/*
 * Holds the CurrentNav callback, through which an activity switches sections by number.
 */
package com.melvitix.utils.nav;

public class FragmentNavigation {

	/**
	 * Implemented by an activity that shows one section at a time.
	 */
	public interface CurrentNav {
		public void setCurrentNav(int currentNav);
	}

}
