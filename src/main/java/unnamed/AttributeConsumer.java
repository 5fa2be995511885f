/*
 * A Consumer that passes each attribute it receives, cast to Attribute, to CPMember.a together
 * with the constant pool given at construction; an argument that is not an Attribute throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.compress.harmony.unpack200.bytecode.Attribute;
import org.apache.commons.compress.harmony.unpack200.bytecode.CPMember;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassConstantPool;

public final class AttributeConsumer implements Consumer {
    public final ClassConstantPool constantPool;

    public AttributeConsumer(final ClassConstantPool constantPool) {
        this.constantPool = constantPool;
    }

    @Override
    public final void accept(final Object attribute) {
        CPMember.a(this.constantPool, (Attribute)attribute);
    }
}
