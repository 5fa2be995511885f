/*
 * Adapts an IOConsumer to java.util.function.Consumer: accept hands the wrapped consumer and the
 * object to org.apache.commons.io.function.i.X, and andThen uses the Consumer$_CC default helper.
 */
package unnamed;

import java.util.function.Consumer$_CC;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;

public final class IoConsumerAdapter implements Consumer {
    public final IOConsumer ioAction;

    public IoConsumerAdapter(IOConsumer iOConsumer) {
        this.ioAction = iOConsumer;
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        org.apache.commons.io.function.i.X(this.ioAction, obj);
    }
}
