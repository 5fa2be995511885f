/*
 * Certificate cleaner whose identity is its TrustRootIndex. Two instances are equal exactly when
 * their indexes are equal, and the hash code is the index's hash code, which keeps equals and
 * hashCode consistent.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
/**
 * Certificate cleaner backed by a {@link TrustRootIndex}.
 */
public final class TrustRoot extends CertificateCleaner {

    public static final Companion COMPANION = new Companion(null);

    private final TrustRootIndex trustRootIndex;

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof TrustRoot && Intrinsics.areEqual(((TrustRoot) obj).trustRootIndex, this.trustRootIndex);
    }

    @Override
    public int hashCode() {
        return this.trustRootIndex.hashCode();
    }

    /**
     * Rejecting a null index here means hashCode never dereferences null.
     */
    public TrustRoot(TrustRootIndex trustRootIndex) {
        super();
        Intrinsics.checkNotNullParameter(trustRootIndex, "trustRootIndex");
        this.trustRootIndex = trustRootIndex;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
