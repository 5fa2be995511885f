/*
 * Package-private class with no state and only a public no-argument constructor.
 */
package unnamed;

final class EmptyStub {
    public EmptyStub() {}
}
