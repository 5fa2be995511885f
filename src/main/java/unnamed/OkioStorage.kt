/*
 * Writes one value to the file at path: after the closed-and-directories check, it opens the file
 * read-write and serializes the value into a buffered sink over that handle.
 */
package unnamed

public class OkioWriteScope<T>(
    fileSystem: FileSystem,
    path: Path,
    serializer: OkioSerializer<T>,
) : AbstractStorage<T>(
    fileSystem,
    path,
    serializer
),
    StorageWriter<T> {

    override suspend fun writeData(value: T) {
        checkClosedAndCreateParentDirectories()

        val fileHandle = fileSystem.openReadWrite(path)
        fileHandle.use { handle ->
            handle.sink().buffer().use { bufferedSink ->
                serializer.writeTo(value, bufferedSink)
                handle.flush()
            }
        }
    }
}
