/*
 * Registers entries and looks up Long values by string key.
 */
package unnamed;

public interface LongRegistry {
  void register(RegistryEntry entry);

  Long lookupLong(String key);
}
