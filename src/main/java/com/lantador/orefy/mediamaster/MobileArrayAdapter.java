/*
 * Renders each string of the given array as one row of the platform's single-line text layout.
 */
package com.lantador.orefy.mediamaster;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Shows one row per part title in Main's list.
 */
public class MobileArrayAdapter extends ArrayAdapter<String> {

	public MobileArrayAdapter(Context context, String[] values) {
		super(context, android.R.layout.simple_list_item_1, values);
	}
}
