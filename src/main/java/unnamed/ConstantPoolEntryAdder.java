/*
 * Consumer bound to one ClassConstantPool: accept casts each object to a ClassFileEntry and passes
 * the pool and that entry to a static ClassConstantPool helper.
 */
package unnamed;

import java.util.function.Consumer$_CC;

import java.util.function.Consumer;

import org.apache.commons.compress.harmony.unpack200.bytecode.ClassConstantPool;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassFileEntry;

public final class ConstantPoolEntryAdder implements Consumer {
	public final ClassConstantPool pool;

	public ConstantPoolEntryAdder(ClassConstantPool pool) {
		this.pool = pool;
	}

	@Override
	public final void accept(Object obj) {
		// A non-ClassFileEntry argument fails with ClassCastException.
		ClassConstantPool.e(this.pool, (ClassFileEntry) obj);
	}

	@Override // java.util.function.Consumer
	public Consumer andThen(Consumer consumer) {
		return Consumer$_CC.$default$andThen(this, consumer);
	}
}
