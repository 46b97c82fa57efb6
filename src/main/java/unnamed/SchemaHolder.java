/*
 * Shares one Schema built from string and message types and a default instance.
 */
package unnamed;

public abstract class SchemaHolder {
	public static final Schema schema = new Schema(Types.STRING, Types.MESSAGE, MessageDefaults.getDefaultInstance());
}
