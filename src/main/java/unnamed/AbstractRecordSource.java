/*
 * Abstract base that combines RecordSourceBase with the RecordSource interface and adds no members
 * of its own.
 */
package unnamed;

public abstract class AbstractRecordSource extends RecordSourceBase implements RecordSource {
}
