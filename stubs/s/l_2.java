// Stand-in for androidx.collection's ArrayMap: a plain hash map.
package s;

public final class l_2 extends java.util.HashMap<Object, Object> {
}
