/*
 * Validatable whose check always passes and whose asSelf returns this same instance.
 */
package unnamed;

public final class StaticValidator extends DisabledFeature implements Validatable {

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public StaticValidator asSelf() {
        return this;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
