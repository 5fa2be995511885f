/*
 * Built by chaining: the constructor takes the id, and each with-method sets one field and returns
 * the same instance, so a whole tree is assembled in one expression; fields never set read back as
 * null.
 */
package unnamed;

/**
 * One page of the help tree: its texts and the pages it leads to.
 */
public final class HelpItem {
    private final String id;
    private TextSource title;
    private TextSource subtitle;
    private TextSource content;
    private TextSource button;
    private HelpItem[] options;

    public HelpItem(String id) {
        this.id = id;
    }

    public final HelpItem withTitle(TextSource title) {
        this.title = title;
        return this;
    }

    public final HelpItem withSubtitle(TextSource subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public final HelpItem withContent(TextSource content) {
        this.content = content;
        return this;
    }

    /**
     * The array is kept as passed; calling with no arguments gives an empty array, while never
     * calling leaves options null.
     */
    public final HelpItem withOptions(HelpItem... options) {
        this.options = options;
        return this;
    }

    public final TextSource getTitle() {
        return title;
    }

    public final TextSource getSubtitle() {
        return subtitle;
    }

    public final TextSource getContent() {
        return content;
    }

    public final TextSource getButton() {
        return button;
    }

    public final HelpItem[] getOptions() {
        return options;
    }
}
