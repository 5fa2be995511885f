/*
 * A Consumer bound to one list. accept casts its argument to String, then passes the list and that
 * string to PhoneticEngine.a. A value that is not a String throws ClassCastException.
 */
package unnamed;

import java.util.function.Consumer$_CC;

import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.codec.language.bm.PhoneticEngine;

public final class ListAddConsumer implements java.util.function.Consumer {

    public ListAddConsumer(final List list) {
        this.list = list;
    }

    @Override
    public final void accept(final Object object) {
        PhoneticEngine.a(this.list, (String)object);
    }

    public Consumer andThen(final Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }

    public final List list;
}
