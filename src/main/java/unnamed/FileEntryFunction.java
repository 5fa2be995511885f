/*
 * Binds a FileAlterationObserver and a FileEntry into a java.util.function.Function, so each
 * applied File is passed with both to FileAlterationObserver.e and its result returned; andThen
 * and compose use the Function$_CC default helpers.
 */
package unnamed;

import java.util.function.Function$_CC;

import java.io.File;
import java.util.function.Function;

import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

public final class FileEntryFunction implements Function {
    public final FileAlterationObserver observer;
    public final FileEntry entry;

    public FileEntryFunction(FileAlterationObserver fileAlterationObserver, FileEntry fileEntry) {
        this.observer = fileAlterationObserver;
        this.entry = fileEntry;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        Object result;
        // The argument must be a File, or the cast throws ClassCastException.
        result = FileAlterationObserver.e(this.observer, this.entry, (File) obj);
        return result;
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
