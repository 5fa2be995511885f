package unnamed;

/**
 * One way of grouping passes: the label shown, the key stored in the form's grouping id, and a
 * line that explains it.
 */
public class GroupingOption {
    private final String label;
    private final String id;
    private final String explanation;

    public GroupingOption(String label, String id, String explanation) {
        this.label = label;
        this.id = id;
        this.explanation = explanation;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getExplanation() {
        return explanation;
    }
}
