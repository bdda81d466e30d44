package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LazyByteBackedStringListTest {

    // bytes decode on get and are kept as the string only when valid UTF-8
    @Test
    public void getDecodesAndCachesValidUtf8() {
        LazyByteBackedStringList list = new LazyByteBackedStringList();
        list.addByteSequence(ByteSequence.copyFromUtf8("h\u00e9llo"));
        list.addByteSequence(ByteSequence.copyFrom(new byte[] {(byte) 0xC3}));
        assertEquals("h\u00e9llo", list.get(0));
        assertTrue(list.getUnderlyingElements().get(0) instanceof String);
        list.get(1);
        assertTrue(list.getUnderlyingElements().get(1) instanceof ByteSequence);
        assertEquals("h\u00e9llo", list.getByteSequence(0).toStringUtf8());
        assertTrue(list.getUnderlyingElements().get(0) instanceof ByteSequence);
        assertEquals("h\u00e9llo", list.remove(0));
        assertEquals(1, list.size());
    }

    // copying from another such list keeps its elements as they are
    @Test
    public void copyKeepsUnderlyingElements() {
        LazyByteBackedStringList from = new LazyByteBackedStringList();
        ByteSequence bytes = ByteSequence.copyFromUtf8("x");
        from.addByteSequence(bytes);
        from.add("y");
        LazyByteBackedStringList copy = new LazyByteBackedStringList(from);
        assertSame(bytes, copy.getUnderlyingElements().get(0));
        assertEquals("y", copy.get(1));
        assertEquals(2, copy.size());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void emptyIsReadOnly() {
        LazyByteBackedStringList.EMPTY.add("x");
    }
}
