package marco.dinicola.apfinder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ToggleButton;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.SupportMapFragment;

public class MainScreen extends FragmentActivity implements OnCheckedChangeListener {
	
	/**
	 * Static fields outlive the activity; each run of onCreate replaces all of them.
	 */
	private static LocationUpdater locationUpdater;
	private static WifiScanner wifiScanner;
	private static SupportMapFragment mapFragment;
	private static ApDataSource dataSource;
	private static ApPopupAdapter popupAdapter;
	
	private ToggleButton toggle;
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen);
        
        //Check if the proper version of google play services is installed
        int avail = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // When the check fails, there is no map: only the error dialog is shown.
        if(avail != ConnectionResult.SUCCESS){
        	Dialog dialog = GooglePlayServicesUtil.getErrorDialog(avail, this, 0);
        	dialog.show();
        	return;
        }
        
        wifiScanner = new WifiScanner((WifiManager) getSystemService(Context.WIFI_SERVICE));
        
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        
        dataSource = new ApDataSource(this);
        popupAdapter = new ApPopupAdapter(this, dataSource);
        
        mapFragment.getMap().setInfoWindowAdapter(popupAdapter);
        mapFragment.getMap().setOnInfoWindowClickListener(popupAdapter);
        
		//locationUpdater has a reference to the map, the wifiscanner and the dataSource
		//it puts the new APs in the database and the map
		locationUpdater = new LocationUpdater(mapFragment.getMap(), wifiScanner, dataSource);
		// Updates start here whatever the toggle shows; unchecking the toggle stops them.
		requestUpdates();

        toggle = (ToggleButton) findViewById(R.id.toggle);
        toggle.setOnCheckedChangeListener(this);
    }
    
	private void requestUpdates(){
		//Add Location Listener
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		String usedProvider;
		// Prefers GPS and falls back to network. If neither is on, it still registers GPS and
		// opens the location settings so the user can enable one.
		if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER)){
			usedProvider = LocationManager.GPS_PROVIDER;
		}
		else if(lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
			usedProvider = LocationManager.NETWORK_PROVIDER;
		}
		else{
			//the user should enable one of the location providers
			usedProvider = LocationManager.GPS_PROVIDER;
			startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		}
		
		// Asks for fixes at most every 5000 ms with no minimum distance, so a scan runs on every
		// fix even when standing still.
		lm.requestLocationUpdates(usedProvider, 5000, 0, locationUpdater);			
	}
	
	private void cancelUpdates(){
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Removes this listener from whichever provider requestUpdates chose.
		lm.removeUpdates(locationUpdater);
	}
	
	@Override
	protected void onDestroy() {
		// Updates stop before the database closes, so a late fix cannot write to a closed
		// database. The toggle is set only when setup ran.
		if (toggle != null) {
			cancelUpdates();
			dataSource.close();
		}
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			requestUpdates();
		}
		else {
			cancelUpdates();
		}
	}
    
}
