/*
 * Unit checks for small helpers that need no TV. They cover the hex lookup tables, a map-entry
 * schema and a slot store. They also cover atomic flags set from two threads, per-thread provider
 * stacks, a double-function adapter and a size taken from count().
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.Iterator;
import org.junit.Test;

public class SmallFragmentsTest {
    @Test
    public void hexCodecTables() {
        for (int i = 0; i < 256; i++) {
            // Each entry packs two lowercase hex characters, with the first in the upper byte. For
            // 171 that is 'a' << 8 | 'b'.
            int pair = HexCodec.toLowerCharPairs[i];
            assertEquals(String.format("%02x", i), "" + (char) (pair >> 8) + (char) (pair & 255));
        }
        assertEquals(15, HexCodec.hexDigitValues['F']);
        assertEquals(10, HexCodec.hexDigitValues['a']);
        // Characters that are not hex digits map to -1.
        assertEquals(-1, HexCodec.hexDigitValues['g']);
    }

    @Test
    public void schemaHolderDescribesStringToMessageEntries() {
        assertEquals(Types.STRING, SchemaHolder.schema.keyType);
        assertEquals(Types.MESSAGE, SchemaHolder.schema.valueType);
        assertSame(MessageDefaults.getDefaultInstance(), SchemaHolder.schema.defaultValue);
    }

    @Test
    public void slotStoreReadsSlotFourOnceSet() {
        SlotStore store = new SlotStore();
        // A new store reports 65535 until slot 4 is set, and setting slot 12 leaves flags at 0.
        assertEquals(65535, store.getSlotValue());
        store.setSlot(12, 1);
        assertEquals(0, store.flags);
        store.setSlot(4, 100);
        assertEquals(100, store.getSlotValue());
    }

    @Test
    public void flagHolderAddsFlagsFromTwoThreads() throws Exception {
        FlagHolder holder = new FlagHolder() {};
        // Both threads add a flag at about the same time. The final 5 is 1 | 4, so neither update
        // is lost.
        Thread other = new Thread(() -> holder.addFlag(4));
        other.start();
        holder.addFlag(1);
        other.join();
        assertTrue(holder.hasFlag(1) && holder.hasFlag(4) && !holder.hasFlag(2));
        assertEquals(5, holder.flags.get());
    }

    @Test
    public void scopeHolderKeepsOneStackPerThread() throws Exception {
        // Repeated calls on one thread give the same stack, while another thread gets its own. A
        // fresh stack holds no providers.
        ProviderStack stack = ScopeHolder.currentContext();
        assertSame(stack, ScopeHolder.currentContext());
        assertEquals(0, stack.providers.length);
        ProviderStack[] other = new ProviderStack[1];
        Thread t = new Thread(() -> other[0] = ScopeHolder.currentContext());
        t.start();
        t.join();
        assertNotSame(stack, other[0]);
        assertEquals("ran", ScopeHolder.wrap(() -> "ran").execute());
    }

    @Test
    public void doubleFunctionAdapterBoxesThroughTheHost() {
        ModuleHost twice = x -> (Double) x * 2;
        // Adapter kinds 0 and 1 both return 3.0 for 1.5, so the host's boxed Double result is
        // unboxed either way.
        assertEquals(3.0, new DoubleFunctionAdapter(twice, (byte) 0).applyAsDouble(1.5), 0);
        assertEquals(3.0, new DoubleFunctionAdapter(twice, (byte) 1).applyAsDouble(1.5), 0);
    }

    @Test
    public void sizedCollectionSizeIsCount() {
        SizedCollection three = new SizedCollection() {
            public int count() {
                return 3;
            }

            public Iterator iterator() {
                return Collections.nCopies(3, "x").iterator();
            }
        };
        assertEquals(3, three.size());
    }
}
