/*
 * Abstract subclass of Range that adds no members of its own.
 */
package ranges;

public abstract class BaseRange extends Range {
}
