// Stand-in for Hilt's saved-state handle holder (an AAR): keeps the activity's view-model creation extras.
package dagger.hilt.android.internal.managers;

public final class SavedStateHandleHolder {
    public Object extras;

    /** True while the extras must still be set. */
    public boolean isInvalid() {
        return extras == null;
    }
}
