/*
 * Builds hex lookup tables once, at class load. toLowerCharPairs maps a byte to its two lowercase
 * digit chars packed into one int. hexDigitValues maps a char code to its digit value, in either
 * case, and maps every other code to -1.
 */
package unnamed;

public abstract class HexCodec {
    public static final int[] toLowerCharPairs;
    public static final long[] hexDigitValues;

    static {
        // each entry packs the two hex chars of a byte as (high << 8) | low
        int[] pairs = new int[256];

        for (int ix = 0; ix < 256; ++ix) {
            // The high nibble is ix >> 4 and the low nibble is ix & 15; for example, 0xA7 becomes
            // ('a' << 8) | '7'.
            pairs[ix] = (((int) "0123456789abcdef".charAt(ix >> 4) << 8) | (int) "0123456789abcdef".charAt(ix & 15));
        }

        toLowerCharPairs = pairs;
        int[] upperPairs = new int[256];

        for (int i2 = 0; i2 < 256; ++i2) {
            // Same packing as above, with uppercase digits.
            upperPairs[i2] = (((int) "0123456789ABCDEF".charAt(i2 >> 4) << 8) | (int) "0123456789ABCDEF".charAt(i2 & 15));
        }

        int[] digitIndex = new int[256];

        for (int i3 = 0; i3 < 256; ++i3) {
            digitIndex[i3] = -1;
        }

        for (int i3 = 0; i3 < "0123456789abcdef".length(); ++i3) {
            digitIndex["0123456789abcdef".charAt(i3)] = i3;
        }

        for (int i3 = 0; i3 < "0123456789ABCDEF".length(); ++i3) {
            digitIndex["0123456789ABCDEF".charAt(i3)] = i3;
        }

        long[] values = new long[256];

        for (int i4 = 0; i4 < 256; ++i4) {
            // Each entry starts at -1, so any non-hex char such as 'g' reads as invalid.
            values[i4] = -1L;
        }

        for (int i4 = 0; i4 < "0123456789abcdef".length(); ++i4) {
            values["0123456789abcdef".charAt(i4)] = (long) i4;
        }

        for (int i4 = 0; i4 < "0123456789ABCDEF".length(); ++i4) {
            // Uppercase entries are written after the lowercase ones, so 'a' and 'A' both give 10.
            values["0123456789ABCDEF".charAt(i4)] = (long) i4;
        }

        hexDigitValues = values;
    }
}
