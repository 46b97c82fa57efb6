/*
 * Abstract subclass of StatusBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractStatus extends StatusBase {

}
