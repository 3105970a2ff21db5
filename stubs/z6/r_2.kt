// Stand-in for kotlin-stdlib's internal reflection factory: the KClass of a Java class.
package z6

object r_2 {
    @JvmStatic fun a(javaClass: Class<*>) = javaClass.kotlin
}
