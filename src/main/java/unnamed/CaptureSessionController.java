/*
 * Declares submitting a list of CaptureRequest2 objects for a future with no value, plus starting
 * and closing a session.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface CaptureSessionController {

    ListenableFuture<Void> submitCaptures(List<CaptureRequest2> captureRequests);

    void startSession();

    void closeSession();
}
