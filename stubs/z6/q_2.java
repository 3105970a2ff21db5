// Stand-in for Kotlin's Ref.ObjectRef: a value a lambda writes for its caller.
package z6;

public final class q_2 {
    public volatile Object a;
}
