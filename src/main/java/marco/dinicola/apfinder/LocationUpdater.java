/*
 * Keeps the map in step with location fixes and the access point store. The constructor opens the
 * data source and places a marker for each stored access point. Each fix then centres the camera,
 * scans for access points, stamps them with the fix position and stores them. A marker is added
 * only for rows that were newly inserted, while the provider callbacks do nothing.
 */
package marco.dinicola.apfinder;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class LocationUpdater implements LocationListener {
	private static final int DEFAULT_ZOOM = 16;
	private final GoogleMap map;
	private final WifiScanner wifiScanner;
	private final ApDataSource dataSource;
	
	LocationUpdater(GoogleMap map, WifiScanner wifiScanner, ApDataSource apDataSource) {
		this.map = map;
		this.wifiScanner = wifiScanner;
		dataSource = apDataSource; 
		// Must run before getAll and every later insertAp, since those use the database this
		// opens; the connection stays open for the listener's lifetime.
		dataSource.open();
		List<AccessPoint> aps = dataSource.getAll();
		
		map.setMyLocationEnabled(true);
		
		for (AccessPoint ap : aps) {
		     map.addMarker(new MarkerOptions()
		         .position(new LatLng(ap.lat, ap.lon))
		         .title(ap.ssid)
		         .snippet(ap.mac));
		}
	}
	
	private void showPosition(LatLng pos) {
		// Keeps the user's zoom if it is closer in, else uses 16; at zoom 12 the camera jumps to
		// 16, and at 18 it stays at 18.
		float currentZoom = Math.max(map.getCameraPosition().zoom, DEFAULT_ZOOM);
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, currentZoom));
		map.animateCamera(CameraUpdateFactory.zoomTo(currentZoom), 2000, null);
	}
	
	@Override
	public void onLocationChanged(Location location) {
		LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
		showPosition(pos);
		List<AccessPoint> aps = wifiScanner.scan();
		for (AccessPoint ap : aps) {
			// Scan results arrive at 0,0, so each takes the current fix before it is stored and
			// drawn.
			ap.lat = pos.latitude;
		    ap.lon = pos.longitude;
		    // An AP that is already stored has its marker; the insert then returns -1.
		    if (dataSource.insertAp(ap) != -1) {
				map.addMarker(new MarkerOptions()
	            	.position(pos)
	            	.title(ap.ssid)
	            	.snippet(ap.mac));
		    }
		}	
	}

	/**
	 * Provider and status changes are ignored; only position fixes drive this listener.
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

}
