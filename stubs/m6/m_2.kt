// Stand-in for kotlin-stdlib's internal synchronized lazy value: computed on the first getValue(), then kept.
package m6

class m_2<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
