// Stand-in for Google Maps' Marker: its row in the GoogleMap stand-in's view, whose first child,
// the title, shows the info window when tapped.
package com.google.android.gms.maps.model;

import android.view.ViewGroup;

public final class Marker {
	private final MarkerOptions options;
	private final ViewGroup row;

	public Marker(MarkerOptions options, ViewGroup row) {
		this.options = options;
		this.row = row;
	}

	public String getTitle() {
		return options.getTitle();
	}

	public String getSnippet() {
		return options.getSnippet();
	}

	// The row goes with its info window.
	public void remove() {
		((ViewGroup) row.getParent()).removeView(row);
	}
}
