// Stand-in for Google Maps' GoogleMap, a plain renderer: each marker is a row in the fragment's
// view, a tap on a row shows the marker's info window under it and a tap on that window calls
// the OnInfoWindowClickListener. The camera is only a position, set at once.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface CancelableCallback {
		void onFinish();
	}

	private final LinearLayout view;
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
	private InfoWindowAdapter infoWindowAdapter;
	private OnInfoWindowClickListener infoWindowClickListener;

	GoogleMap(LinearLayout view) {
		this.view = view;
	}

	/**
	 * Empty here, while the real call shows the my-location layer.
	 */
	public final void setMyLocationEnabled(boolean enabled) {
	}

	public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public final CameraPosition getCameraPosition() {
		return camera;
	}

	public final void moveCamera(CameraUpdate update) {
		camera = update.applyTo(camera);
	}

	/**
	 * Ignores durationMs and calls onFinish at once, while the real map animates first.
	 */
	public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		moveCamera(update);
		if (callback != null) callback.onFinish();
	}

	// The row holds the marker's title; its info window goes under the title when the row is tapped.
	public final Marker addMarker(MarkerOptions options) {
		final LinearLayout row = new LinearLayout(view.getContext());
		row.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(view.getContext());
		title.setText(options.getTitle());
		row.addView(title);
		view.addView(row);
		final Marker marker = new Marker(options, row);
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInfoWindow(marker, row);
			}
		});
		return marker;
	}

	private void showInfoWindow(final Marker marker, LinearLayout row) {
		View window = infoWindowAdapter.getInfoWindow(marker);
		if (window == null) window = infoWindowAdapter.getInfoContents(marker);
		// Windows on other rows stay open, while the real map shows one at a time.
		if (row.getChildCount() > 1) row.removeViewAt(1);
		row.addView(window);
		window.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				infoWindowClickListener.onInfoWindowClick(marker);
			}
		});
	}
}
