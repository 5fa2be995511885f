/*
 * Stores and encodes a message's unknown fields through the unknownFields field of a
 * GeneratedMessage, delegating size, serialization and immutability to UnknownFields. The add
 * methods combine the field number with a wire-type code into a tag before storing the value.
 * getMutableUnknownFields swaps the shared default instance for a fresh one on the message before
 * returning it.
 */
package unnamed;

/** Helper for the unknown field set. */
class UnknownFieldSetSchema extends UnknownFieldSchema<UnknownFields, UnknownFields> {

  @Override
  UnknownFields getUnknownFields(Object message) {
    // Any message that is not a GeneratedMessage throws ClassCastException.
    return ((GeneratedMessage) message).unknownFields;
  }

  @Override
  int getSerializedSize(UnknownFields unknowns) {
    return unknowns.getSerializedSize();
  }

  @Override
  int getSerializedSizeAsMessageSet(UnknownFields unknowns) {
    return unknowns.getSerializedSizeAsMessageSet();
  }

  @Override
  UnknownFields merge(UnknownFields unknows1, UnknownFields unknowns2) {
    // If the right side equals the default instance, the left is returned unchanged. If the left
    // equals it, a new mutable copy of both is returned, so the default is not modified. Otherwise
    // the right is merged into the left.
    if (UnknownFields.getDefaultInstance().equals(unknowns2)) {
      return unknows1;
    }
    if (UnknownFields.getDefaultInstance().equals(unknows1)) {
      return UnknownFields.mutableCopyOf(unknows1, unknowns2);
    }
    return unknows1.mergeFrom(unknowns2);
  }

  @Override
  UnknownFields newBuilder() {
    return UnknownFields.newInstance();
  }

  @Override
  void setBuilderToMessage(Object message, UnknownFields unknowns) {
    setUnknownFields(message, unknowns);
  }

  @Override
  void setUnknownFields(Object message, UnknownFields unknowns) {
    ((GeneratedMessage) message).unknownFields = unknowns;
  }

  @Override
  UnknownFields toImmutable(UnknownFields unknowns) {
    // Freezes the given set itself and returns that same object.
    unknowns.makeImmutable();
    return unknowns;
  }

  @Override
  void writeAsMessageSetTo(UnknownFields unknowns, MessageWriter writer) {
    unknowns.writeAsMessageSetTo(writer);
  }

  @Override
  void writeTo(UnknownFields unknowns, MessageWriter writer) {
    unknowns.writeTo(writer);
  }

  @Override
  void makeImmutable(Object message) {
    getUnknownFields(message).makeImmutable();
  }

  @Override
  boolean shouldDiscardUnknownFields(MessageReader reader) {
    // Unknown fields are never dropped while reading.
    return false;
  }

  @Override
  void addFixed32Field(UnknownFields unknowns, int number, int value) {
    // The second makeTag argument is the wire-type code: 5 here for 32-bit, then 1 for 64-bit, 3
    // for group, 2 for length-delimited and 0 for varint in the methods below.
    unknowns.storeField(WireFormat.makeTag(number, 5), value);
  }

  @Override
  void addFixed64Field(UnknownFields unknowns, int number, long value) {
    unknowns.storeField(WireFormat.makeTag(number, 1), value);
  }

  @Override
  void addGroupField(UnknownFields unknowns, int number, UnknownFields subGroup) {
    unknowns.storeField(WireFormat.makeTag(number, 3), subGroup);
  }

  @Override
  void addLengthDelimitedField(UnknownFields unknowns, int number, ByteString bytes) {
    unknowns.storeField(WireFormat.makeTag(number, 2), bytes);
  }

  @Override
  void addVarintField(UnknownFields unknowns, int number, long value) {
    unknowns.storeField(WireFormat.makeTag(number, 0), value);
  }

  @Override
  UnknownFields getMutableUnknownFields(Object message) {
    UnknownFields unknowns = getUnknownFields(message);
    // An identity test against the shared default; the fresh set installed on the message keeps
    // later writes away from the default.
    if (unknowns == UnknownFields.getDefaultInstance()) {
      unknowns = UnknownFields.newInstance();
      setUnknownFields(message, unknowns);
    }
    return unknowns;
  }
}
