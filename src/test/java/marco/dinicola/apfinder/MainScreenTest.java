/*
 * Runs MainScreen under Robolectric with the map stubs in place. Helpers fake Play services, Wi-Fi
 * scan results and location fixes, and the tests then read back the stored access points and the
 * marker rows that the GoogleMap stub draws. Each test puts the scan results in place before it
 * calls fix, because it expects APs to be stored and drawn only after a fix. The database is read
 * through a second ApDataSource that is opened and closed around each read.
 */
package marco.dinicola.apfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Listener counts are read through this manager's shadow after MainScreen has registered or
	 * removed its updates.
	 */
	private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

	/**
	 * Installing a package under the Play services name makes the GooglePlayServicesUtil stub
	 * report SUCCESS, so getMap gives a map. The setup call then runs the activity through create,
	 * start and resume.
	 */
	private ActivityController<MainScreen> start() {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(playServices);
		return Robolectric.buildActivity(MainScreen.class).setup();
	}

	private static SupportMapFragment mapFragment(MainScreen screen) {
		return (SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map);
	}

	// support-v4 wraps the map's own view in a frame
	private static ViewGroup mapView(MainScreen screen) {
		// The inner view is the stub's vertical list, with one row per marker in the order they
		// were added.
		return (ViewGroup) ((ViewGroup) mapFragment(screen).getView()).getChildAt(0);
	}

	private static String rowTitle(ViewGroup map, int i) {
		// Child 0 of a row is its title text, and child 1, when present, is the open info window.
		return ((TextView) ((ViewGroup) map.getChildAt(i)).getChildAt(0)).getText().toString();
	}

	/**
	 * Takes triples of ssid, BSSID and capabilities, so nine strings give three results. A count
	 * that is not a multiple of three overruns the array. With no arguments the scan result list
	 * is set to empty.
	 */
	private void scanFinds(String... ssidMacCapabilities) {
		List<ScanResult> results = new ArrayList<ScanResult>();
		for (int i = 0; i < ssidMacCapabilities.length; i += 3) {
			ScanResult result = new ScanResult();
			result.SSID = ssidMacCapabilities[i];
			result.BSSID = ssidMacCapabilities[i + 1];
			result.capabilities = ssidMacCapabilities[i + 2];
			results.add(result);
		}
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
	}

	private void fix(double lat, double lon) {
		// Moves the simulated clock six seconds ahead, so every fix comes at least that long after
		// the previous one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setTime(System.currentTimeMillis());
		// The elapsed-realtime stamp is taken after the clock moves, so it matches the fix's time.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(locationManager).simulateLocation(location);
		// Runs the work that the fix posted, so the assertions see the stored rows and the
		// markers.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<AccessPoint> stored() {
		// Opens a separate connection on the same application, so it reads what MainScreen wrote.
		ApDataSource dataSource = new ApDataSource(app);
		dataSource.open();
		List<AccessPoint> aps = dataSource.getAll();
		dataSource.close();
		return aps;
	}

	@Test
	public void startSetsUpMapToggleAndGpsUpdates() {
		MainScreen screen = start().get();
		assertNotNull(mapFragment(screen).getMap());
		assertTrue(((ToggleButton) screen.findViewById(R.id.toggle)).isChecked());
		assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
		// Play services were installed by start, so no error dialog was shown.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void startWithoutPlayServicesShowsOnlyTheErrorDialog() {
		// Calls setup directly instead of start, so the Play services package is missing.
		ActivityController<MainScreen> screen = Robolectric.buildActivity(MainScreen.class).setup();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Location updates were not requested at all when Play services are missing.
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
		screen.pause().stop().destroy();
	}

	@Test
	public void fixStoresAndDrawsOnlyNewOpenAps() {
		// Only the first AP has no security in its capabilities, so only it should be stored. The
		// WPA2 and WEP entries are dropped.
		scanFinds("Open", "00:00:00:00:01:01", "[ESS]",
				"Home", "00:00:00:00:01:02", "[WPA2-PSK-CCMP][ESS]",
				"Old", "00:00:00:00:01:03", "[WEP][ESS]");
		MainScreen screen = start().get();
		fix(45.5, 9.25);

		List<AccessPoint> aps = stored();
		assertEquals(1, aps.size());
		assertEquals("Open", aps.get(0).ssid);
		assertEquals("00:00:00:00:01:01", aps.get(0).mac);
		assertEquals(45.5, aps.get(0).lat, 0);
		assertEquals(9.25, aps.get(0).lon, 0);
		// There is one marker row, and no rows for the two secured APs.
		assertEquals(1, mapView(screen).getChildCount());
		assertEquals("Open", rowTitle(mapView(screen), 0));
		GoogleMap map = mapFragment(screen).getMap();
		assertEquals(45.5, map.getCameraPosition().target.latitude, 0);
		// The camera moves from the stub's default zoom of 2 to 16 at the first fix.
		assertEquals(16, map.getCameraPosition().zoom, 0);

		// the same scan at the next fix adds nothing, though the camera follows
		fix(46, 10);
		assertEquals(46, map.getCameraPosition().target.latitude, 0);
		assertEquals(1, stored().size());
		assertEquals(1, mapView(screen).getChildCount());
	}

	@Test
	public void fixNeverZoomsOut() {
		scanFinds();
		MainScreen screen = start().get();
		GoogleMap map = mapFragment(screen).getMap();
		// Sets zoom 18 before the fix, then checks that the fix leaves it at 18 and does not drop
		// it to 16.
		map.moveCamera(CameraUpdateFactory.zoomTo(18));
		fix(45.5, 9.25);
		assertEquals(18, map.getCameraPosition().zoom, 0);
	}

	@Test
	public void storedApsShowAtStart() {
		ApDataSource dataSource = new ApDataSource(app);
		dataSource.open();
		// These are inserted before start, so the two markers must be drawn while the screen
		// starts up.
		dataSource.insertAp(new AccessPoint("First", "00:00:00:00:02:01", 45, 9));
		dataSource.insertAp(new AccessPoint("Second", "00:00:00:00:02:02", 46, 10));
		dataSource.close();
		ViewGroup map = mapView(start().get());
		assertEquals(2, map.getChildCount());
		assertEquals("First", rowTitle(map, 0));
		assertEquals("Second", rowTitle(map, 1));

		// found again in this run: already stored, so no second marker
		scanFinds("First", "00:00:00:00:02:01", "[ESS]");
		fix(45.5, 9.25);
		assertEquals(2, map.getChildCount());
	}

	@Test
	public void sameApIsStoredOnce() {
		ApDataSource dataSource = new ApDataSource(app);
		dataSource.open();
		// insertAp returns -1 when the row is not added. The first insert must succeed.
		assertTrue(dataSource.insertAp(new AccessPoint("Cafe", "00:00:00:00:03:01", 45, 9)) != -1);
		// A second insert with the same ssid and mac but other coordinates is refused, and the
		// first latitude is kept.
		assertEquals(-1, dataSource.insertAp(new AccessPoint("Cafe", "00:00:00:00:03:01", 46, 10)));
		List<AccessPoint> aps = dataSource.getAll();
		dataSource.close();
		assertEquals(1, aps.size());
		assertEquals(45, aps.get(0).lat, 0);
	}

	@Test
	public void toggleStopsAndRestartsUpdates() {
		ToggleButton toggle = (ToggleButton) start().get().findViewById(R.id.toggle);
		// Changing the checked state must drop every location listener, and checking it again must
		// register GPS once more.
		toggle.setChecked(false);
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
		toggle.setChecked(true);
		assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
	}

	@Test
	public void tapOnInfoWindowDeletesThatAp() {
		// Library's empty capabilities string also counts as open, so both APs are stored, with
		// Cafe in the first row.
		scanFinds("Cafe", "00:00:00:00:04:01", "[ESS]", "Library", "00:00:00:00:04:02", "");
		MainScreen screen = start().get();
		fix(45.5, 9.25);
		ViewGroup row = (ViewGroup) mapView(screen).getChildAt(0);
		// Tapping the title makes the stub ask the adapter for the popup and put it under the
		// title.
		row.getChildAt(0).performClick();

		View popup = row.getChildAt(1);
		assertEquals("Cafe", ((TextView) popup.findViewById(R.id.title)).getText().toString());
		assertEquals("00:00:00:00:04:01", ((TextView) popup.findViewById(R.id.snippet)).getText().toString());
		// Tapping the popup goes to ApPopupAdapter.onInfoWindowClick, which deletes Cafe from the
		// database and its row from the map.
		popup.performClick();

		List<AccessPoint> aps = stored();
		assertEquals(1, aps.size());
		assertEquals("Library", aps.get(0).ssid);
		assertEquals(1, mapView(screen).getChildCount());
		assertEquals("Library", rowTitle(mapView(screen), 0));
	}

	@Test
	public void networkIsUsedWhenGpsIsOff() {
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		start();
		// With GPS off and network on, only the network provider gets a listener.
		assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
	}

	@Test
	public void noProviderRegistersGpsAndOpensLocationSettings() {
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		MainScreen screen = start().get();
		assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
		// GPS is registered anyway, and the location settings screen is opened.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void destroyStopsUpdates() {
		start().pause().stop().destroy();
		// After destroy, no location listener is left for any provider.
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
	}
}
