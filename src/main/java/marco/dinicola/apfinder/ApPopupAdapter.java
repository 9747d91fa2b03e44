/*
 * Builds the info windows for access point markers on a Google map. The map first calls
 * getInfoWindow, gets null, and so uses the popup that getInfoContents fills from the marker's
 * title and snippet. A tap on that window comes back to onInfoWindowClick, which uses the same
 * pair as its delete key.
 */
package marco.dinicola.apfinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.model.Marker;

/**
 * Shows an AP's ssid and mac in its marker's info window, and deletes the AP when the window is tapped.
 */
public class ApPopupAdapter implements InfoWindowAdapter, OnInfoWindowClickListener {
	private final LayoutInflater inflater;
	private final ApDataSource dataSource;
	
	ApPopupAdapter(Context context, ApDataSource apDataSource) {
		inflater = LayoutInflater.from(context);
		dataSource = apDataSource;
	}
	
	//keeps the map's own window frame
	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}
	
	//the marker's title is the ssid and its snippet the mac
	@Override
	public View getInfoContents(Marker marker) {
		// A new popup is inflated on every call, with no parent view.
		View popup = inflater.inflate(R.layout.ap_popup, null);
		((TextView) popup.findViewById(R.id.title)).setText(marker.getTitle());
		((TextView) popup.findViewById(R.id.snippet)).setText(marker.getSnippet());
		return popup;
	}
	
	//deletes the AP from the database and its marker from the map
	@Override
	public void onInfoWindowClick(Marker marker) {
		// The row is found by ssid and mac together, and is deleted before the marker leaves the
		// map.
		dataSource.deleteAp(marker.getTitle(), marker.getSnippet());
		marker.remove();
	}
}
