// Stand-in for androidx.core's IconCompat: an icon of a type (1 = bitmap) holding its object.
package androidx.core.graphics.drawable;

public final class IconCompat {
    public Object mObj1;

    public IconCompat(int type) {
    }
}
