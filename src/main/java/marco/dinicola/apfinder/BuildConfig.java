package marco.dinicola.apfinder;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
