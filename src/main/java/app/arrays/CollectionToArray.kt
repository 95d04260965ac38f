package app.arrays

@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    // Empty collections return the shared zero-length EMPTY_ARRAY, so callers may get the same
    // instance each time.
    if (size == 0) return EMPTY_ARRAY
    val iterator = iterator()
    // The size above is only a hint. The loop follows the iterator, so a collection that changes
    // size during the copy still yields exactly the elements iterated.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by about half, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            // This also catches overflow of i * 3 + 1. Normally i = 10 gives newSize 15.
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // trim if overallocated
            return result.copyOf(i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val size = this.size
    if (size == 0) {
        // Empty input still writes null at index 0 of a non-empty array, the same end marker the
        // full path leaves.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // reuse the given array when it is large enough, else allocate one of the same component type
    var result = if (size <= array.size) array else
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by about half, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            if (result === array) {
                // mark the end of the elements in the caller's array
                array[i] = null
                return array
            }
            // trim if overallocated
            return result.copyOf(i)
        }
    }
}
