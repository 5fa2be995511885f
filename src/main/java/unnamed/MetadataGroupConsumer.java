/*
 * Consumer bound to one MetadataBandGroup. Each accepted object is cast to String and passed with
 * the group to MetadataBandGroup.j, so any other type throws ClassCastException. andThen uses the
 * shared default implementation.
 */
package unnamed;

import java.util.function.Consumer$_CC;

import java.util.function.Consumer;

import org.apache.commons.compress.harmony.pack200.MetadataBandGroup;

public final class MetadataGroupConsumer implements Consumer {
    public final MetadataBandGroup group;

    public MetadataGroupConsumer(MetadataBandGroup metadataBandGroup) {
        this.group = metadataBandGroup;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        MetadataBandGroup.j(this.group, (String) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
