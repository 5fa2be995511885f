package unnamed;

/**
 * Combines StateType and MutationPolicyType and adds a string label accessor.
 */
public interface LabeledType<T> extends StateType, MutationPolicyType {
    String getLabel();
}
