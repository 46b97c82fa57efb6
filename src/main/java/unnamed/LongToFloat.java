/*
 * Converts a long to a float using the given density.
 */
package unnamed;

public interface LongToFloat {
	float toFloat(long input, Density density);
}
