/*
 * Checks the two toArray helpers against the java.util.Collection.toArray contract, using one
 * fixed two-element list.
 */
package app.arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CollectionToArrayTest {
    private final List<String> list = Arrays.asList("a", "b");

    @Test
    public void copiesTheElementsIntoAnObjectArray() {
        assertArrayEquals(new Object[] {"a", "b"}, CollectionToArrayKt.toArray(list));
    }

    @Test
    public void aSmallerArrayIsReplacedByOneOfItsTypeALargerOneIsReusedAndNullTerminated() {
        // A one-slot array cannot hold two elements, so a new String[] of length 2 must come back
        // instead.
        String[] small = new String[1];
        Object[] grown = CollectionToArrayKt.toArray(list, small);
        assertNotSame(small, grown);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new String[] {"a", "b"}, grown);

        // A four-slot array is reused: slots 0 and 1 get the elements, slot 2 is set to null and
        // slot 3 keeps its x.
        String[] large = {"x", "x", "x", "x"};
        assertSame(large, CollectionToArrayKt.toArray(list, large));
        assertArrayEquals(new String[] {"a", "b", null, "x"}, large);
    }
}
