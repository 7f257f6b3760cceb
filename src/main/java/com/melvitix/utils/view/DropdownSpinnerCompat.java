/*
 * An IcsSpinner subclass whose two-argument constructor, the one layout inflation calls, defaults
 * to the actionDropDownStyle attribute; the three-argument form passes defStyle through.
 */
package com.melvitix.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.melvitix.utils.R;

public class DropdownSpinnerCompat extends IcsSpinner {

	public DropdownSpinnerCompat(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.actionDropDownStyle);
	}

	public DropdownSpinnerCompat(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

}
