// Stand-in for Play Billing's bundled list factory (ImmutableList.of).
package lists;

public final class ListFactory {
    public static ItemList single(Object item) {
        ItemList list = new ItemList();
        list.add(item);
        return list;
    }
}
