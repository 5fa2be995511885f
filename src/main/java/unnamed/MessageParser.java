/*
 * Declares parsing a message from either a byte sequence or a coded reader, using an extension
 * lookup.
 */
package unnamed;

public interface MessageParser<MessageType> {
    MessageType parseFrom(ByteSequence data, ExtensionLookup extensions) throws InvalidMessageException;

    MessageType parseFromBytes(CodedReader reader, ExtensionLookup extensions) throws InvalidMessageException;
}
