/*
 * Holds one access point: a fixed SSID and MAC, plus a position callers may overwrite.
 */
package marco.dinicola.apfinder;

class AccessPoint{
	public final String ssid;
	public final String mac;
	public double lat;
	public double lon;
	
	public AccessPoint(String ssid, String mac, double lat, double lon) {
		this.ssid = ssid;
		this.mac = mac;
		this.lat = lat;
		this.lon = lon;
	}	
}
