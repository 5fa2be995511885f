/*
 * A package-private subclass that adds nothing to what BaseHelper provides.
 */
package unnamed;

class ExtendedHelper extends BaseHelper {
}
