/*
 * Abstract AbstractReadablePartial subclass that adds only a serialVersionUID and a protected
 * constructor.
 */
package unnamed;

/**
 * Abstract serializable base class.
 */
public abstract class SerializableBase extends AbstractReadablePartial {

    private static final long serialVersionUID = 276453175381783L;

    /**
     * Constructor.
     */
    protected SerializableBase() {
    }

}
