/*
 * Declares a final subclass of FileExtensionsKt that adds no members.
 */
package unnamed;

public final class WorkManagerExtension extends FileExtensionsKt {
}
