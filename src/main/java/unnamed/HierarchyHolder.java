package unnamed;

/**
 * Abstract generic holder that pairs a container type with a value type and declares no members.
 */
public abstract class HierarchyHolder<ContainingType extends BaseContainer, Type> {
}
