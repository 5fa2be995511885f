/*
 * IOBooleanSupplier over a fixed File and long value: getAsBoolean passes both to the static
 * FileUtils.p helper, and asBooleanSupplier forwards to BooleanSuppliers to obtain a plain
 * BooleanSupplier.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBooleanSupplier;

public final class FileOlderCheck implements IOBooleanSupplier {
	public final File file;
	public final long timeMillis;

	public FileOlderCheck(File file, long timeMillis) {
		this.file = file;
		this.timeMillis = timeMillis;
	}

	@Override // org.apache.commons.io.function.IOBooleanSupplier
	public BooleanSupplier asBooleanSupplier() {
		return BooleanSuppliers.asBooleanSupplier(this);
	}

	@Override // org.apache.commons.io.function.IOBooleanSupplier
	public final boolean getAsBoolean() throws IOException {
		// Any IOException from the helper reaches the caller unchanged.
		return FileUtils.p(this.file, this.timeMillis);
	}
}
