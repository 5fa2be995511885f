/*
 * Exposes a static companion that builds an OkHttp certificate chain cleaner for an X509 trust
 * manager by asking the current OkHttp platform to make one. A null trust manager is rejected
 * before the platform is consulted.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import javax.net.ssl.X509TrustManager;

public abstract class CertificateCleaner
{
	public static final Companion companion=new Companion(null);

	public static final class Companion
	{
		private Companion()
		{
			super();
		}
		public Companion(DefaultConstructorMarker marker){
			this();
			}

		public final okhttp3.internal.tls.CertificateChainCleaner createChainCleaner(X509TrustManager trustManager) {
			Intrinsics.checkNotNullParameter(trustManager, "trustManager");
			return okhttp3.internal.platform.Platform.Companion.get().buildCertificateChainCleaner(trustManager);
		}
	}
}
