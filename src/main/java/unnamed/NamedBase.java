/*
 * Package-private subclass of BaseHolder that adds no members of its own.
 */
package unnamed;

class NamedBase extends BaseHolder {
}
