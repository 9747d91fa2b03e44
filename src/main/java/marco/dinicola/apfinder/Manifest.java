/*
 * Holds the app's custom permission name as a compile-time constant.
 */
package marco.dinicola.apfinder;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="marco.dinicola.apfinder.permission.MAPS_RECEIVE";
    }
}
