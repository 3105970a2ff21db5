// Stand-in for Hilt's saved-state handle holder: keeps the activity's view-model creation extras.
package N5;

public final class h_2 {
    public Object a;

    /** True while the extras must still be set. */
    public boolean a() {
        return a == null;
    }
}
