// Stand-in for androidx.camera (CameraX, not served here): a use case bound to the stand-in camera.
package androidx.camera.core;

public abstract class UseCase {
}
