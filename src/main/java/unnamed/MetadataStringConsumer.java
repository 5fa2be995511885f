/*
 * Wraps a MetadataBandGroup as a Consumer that passes each accepted String, with the group, to
 * MetadataBandGroup.e; andThen uses the Consumer$_CC default.
 */
package unnamed;

import java.util.function.Consumer$_CC;

import java.util.function.Consumer;

import org.apache.commons.compress.harmony.pack200.MetadataBandGroup;

public final class MetadataStringConsumer implements Consumer {
    public final MetadataBandGroup metadataGroup;

    public MetadataStringConsumer(MetadataBandGroup metadataBandGroup) {
        this.metadataGroup = metadataBandGroup;
    }

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Non-String input fails the cast with ClassCastException before the group is reached.
        MetadataBandGroup.e(MetadataStringConsumer.this.metadataGroup, (String) obj);
    }
}
