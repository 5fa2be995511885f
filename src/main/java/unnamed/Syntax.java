package unnamed;

/**
 * The protobuf syntax a schema declares, one constant per kind.
 */
public enum Syntax {

    /**
     * The proto2 syntax.
     */
    PROTO2,

    /**
     * The proto3 syntax.
     */
    PROTO3,

    /**
     * The editions syntax.
     */
    EDITIONS;
}
