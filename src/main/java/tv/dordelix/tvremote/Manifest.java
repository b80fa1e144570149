/*
 * Holds one permission name as a static string constant in the nested permission class.
 */
package tv.dordelix.tvremote;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.tv.samsung.remotecontrol.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
