/*
 * Consumer that passes each received object, cast to ClassFileEntry, together with the stored
 * constant pool to the static ClassConstantPool.c helper; andThen chains through the desugared
 * Consumer default.
 */
package unnamed;

import java.util.function.Consumer$_CC;

import java.util.function.Consumer;

import org.apache.commons.compress.harmony.unpack200.bytecode.ClassConstantPool;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassFileEntry;

public final class ConstantPoolAdder implements Consumer {
	public final ClassConstantPool pool;

	public ConstantPoolAdder(ClassConstantPool pool) {
		this.pool = pool;
	}

	@Override
	public final void accept(Object obj) {
		// An argument that is not a ClassFileEntry throws ClassCastException here before the pool
		// is touched.
		ClassConstantPool.c(pool, (ClassFileEntry) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer$_CC.$default$andThen(this, consumer);
	}
}
