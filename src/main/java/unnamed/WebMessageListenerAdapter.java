/*
 * Bridges WebView boundary callbacks to a WebViewCompat.WebMessageListener. onPostMessage converts
 * the boundary message and reply proxy into compat objects and forwards them with the view, source
 * origin and main-frame flag.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;

public class WebMessageListenerAdapter implements WebMessageListenerBoundaryInterface {
  private final WebViewCompat.WebMessageListener mListener;

  public WebMessageListenerAdapter(WebViewCompat.WebMessageListener listener) {
    mListener = listener;
  }

  @Override
  public String[] getSupportedFeatures() {
    // Advertises the two feature names this adapter reports as handled.
    return new String[] {"WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"};
  }

  @Override
  public void onPostMessage(WebView view, InvocationHandler boundaryMessage,
                            Uri sourceOrigin, boolean isMainFrame,
                            InvocationHandler boundaryReplyProxy) {
    WebMessageCompat message =
            WebMessageAdapter.toWebMessageCompat(BoundaryInterfaceReflection.castTo(WebMessageBoundaryInterface.class, boundaryMessage));
    // Messages that do not convert are dropped here, so the listener never receives a null message
    // and no reply proxy is built for them.
    if (message == null) return;

    JsReplyProxyImpl replyProxy =
            JsReplyProxyImpl.forInvocationHandler(boundaryReplyProxy);
    mListener.onPostMessage(view, message, sourceOrigin, isMainFrame, replyProxy);
  }
}
