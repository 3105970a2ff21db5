// Stand-in for Play Billing's bundled list type (a Guava-like ImmutableList).
package lists;

import java.util.ArrayList;

public final class ItemList extends ArrayList<Object> {
}
