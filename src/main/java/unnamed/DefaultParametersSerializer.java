/*
 * Abstract base for Tink parameter serialization functions; it adds no members.
 */
package unnamed;

import com.google.crypto.tink.internal.ParametersSerializer;

public abstract class DefaultParametersSerializer implements ParametersSerializer.ParametersSerializationFunction {

}
