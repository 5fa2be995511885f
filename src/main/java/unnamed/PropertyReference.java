/*
 * Property reference whose constructors forward the owner class, name, signature and an int flag
 * to PropertyReferenceBase, with no receiver unless one is given.
 */
package unnamed;

public class PropertyReference extends PropertyReferenceBase {

    public PropertyReference(Class owner, String name, String signature, int whatever) {
        super(CallableReference.NO_RECEIVER, owner, name, signature, whatever);
    }


    public PropertyReference(Object receiver, Class owner, String name, String signature,
                             int whatever) {
        super(receiver, owner, name, signature, whatever);
    }

    public PropertyReference(DeclarationContainer descriptor, String name, String signature) {
        // The descriptor must be a ClassBasedContainer, or the cast throws ClassCastException. The
        // flag is 1 unless the descriptor is also a LabeledType, in which case it is 0.
        super(CallableReference.NO_RECEIVER,
                ((ClassBasedContainer) descriptor).getJClass(),
                name,
                signature,
                !(descriptor instanceof LabeledType) ? 1 : 0
        );
    }

    @Override
    public Object get(Object receiver) {
        getGetter();
        // Always fails with a NullPointerException.
        throw null;
    }
}
