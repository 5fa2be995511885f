/*
 * Collects SignatureItem objects in a public list in insertion order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class SignatureBuilder {
    public final List<SignatureItem> signatures = new ArrayList<>();


    public final SignatureBuilder addSignature(SignatureItem signature) {
        // Null is rejected, and the builder is returned so calls can be chained.
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.signatures.add(signature);
        return this;
    }
}
