package marco.dinicola.apfinder;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Scans the nearby wifi APs.
 * 
 */
public class WifiScanner {
	/**
	 * The wifi manager, to scan the wifi
	 */
	private final WifiManager wifi;
	/**
	 * The list of known capabilities denoting a secured connection.
	 */
	private static final String[] securityModes = {"WEP", "PSK", "EAP"};
	/**
	 * A list of the known APs.
	 */
	private static final HashMap<String, String> apCache = new HashMap<String, String>();
	
	
	/**
	 * Creates a new WifiScanner
	 * @param wifiManager	the wifi service
	 */
	WifiScanner(WifiManager wifiManager) {
		wifi = wifiManager;
	}
	
	private boolean isOpen(String capabilities){
		for(String mode : securityModes){
			if (capabilities.contains(mode)) return false;
		}
		return true;
	}
	
	/**
	 * Scans the APs in range.
	 * @return a list of APs in range.
	 */
	public List<AccessPoint> scan() {
		List<AccessPoint> aps = new ArrayList<AccessPoint>();
		
		if (wifi.startScan()) {
			// startScan only starts a scan, so these results can come from an earlier finished
			// scan.
			List<ScanResult> results = wifi.getScanResults(); 
			for (ScanResult s : results) {
				// The key joins BSSID and SSID. The cache is static, so each open AP is returned
				// once per process.
				if(isOpen(s.capabilities) && !apCache.containsKey(s.BSSID+s.SSID)){
					apCache.put(s.BSSID+s.SSID, null);
					// Position stays 0,0 until LocationUpdater sets it to the current fix.
					aps.add(new AccessPoint(s.SSID, s.BSSID, 0, 0));
				}
			}	
			
		}
		return aps;
	}
	
}
