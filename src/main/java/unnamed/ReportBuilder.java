/*
 * Collects a plain-text report in one buffer. Callers append headings, bullets and lines in the
 * order they should appear, then read the whole report with getText.
 */
package unnamed;

import android.content.Context;

/**
 * Plain-text support report: headings, indented bullets and text lines.
 */
public final class ReportBuilder {
    private final StringBuilder text = new StringBuilder();

    /**
     * The context is not used.
     */
    public ReportBuilder(Context context) {
    }

    public final void appendTopHeading(String heading) {
        text.append("## ").append(heading).append('\n');
    }

    public final void appendNewline() {
        text.append('\n');
    }

    public final void appendBullet(int level, String line) {
        indent(level);
        text.append("- ").append(line).append('\n');
    }

    public final void appendText(int level, String line) {
        indent(level);
        text.append(line).append('\n');
    }

    public final String getText() {
        return text.toString();
    }

    /**
     * Level 1 or below adds no indent, and each level above adds two spaces, so level 3 gives four
     * spaces.
     */
    private void indent(int level) {
        for (int i = 1; i < level; i++) {
            text.append("  ");
        }
    }
}
