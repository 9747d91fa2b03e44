// Stand-in for Google Maps' CameraUpdate: a new target (or none, to keep the current one) and zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
	private final LatLng target;
	private final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	CameraPosition applyTo(CameraPosition position) {
		// Zoom is stored unclamped, unlike the real map's zoom range.
		return new CameraPosition(target == null ? position.target : target, zoom);
	}
}
