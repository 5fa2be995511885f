/*
 * A set of content URI triggers, each a URI plus a flag for whether descendants count. Trigger has
 * value equality and hashing, so equal URI and flag pairs are kept only once. Two UriTriggers are
 * equal when their sets hold the same triggers, whatever order they were added in. getTriggers
 * returns the live backing set, so changes made through it alter this object's equality and hash.
 */
package unnamed;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public final class UriTriggers {
    private final Set<UriTriggers.Trigger> triggers = new HashSet<>();

    public UriTriggers() {
    }

    /**
     * Adding the same URI with the same flag leaves size unchanged. The same URI with the other
     * flag adds a second entry.
     */
    public void addTrigger(Uri uri, boolean isIncludeDescendants) {
        UriTriggers.Trigger trigger = new UriTriggers.Trigger(uri, isIncludeDescendants);
        this.triggers.add(trigger);
    }

    public Set<UriTriggers.Trigger> getTriggers() {
        return this.triggers;
    }

    public int size() {
        return this.triggers.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && UriTriggers.class == o.getClass()) {
            UriTriggers other = (UriTriggers) o;
            return this.triggers.equals(other.triggers);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.triggers.hashCode();
    }

    public static final class Trigger {
        private final Uri uri;
        private final boolean isIncludeDescendants;

        Trigger(Uri uri, boolean isIncludeDescendants) {
            this.uri = uri;
            this.isIncludeDescendants = isIncludeDescendants;
        }

        public Uri getUri() {
            return this.uri;
        }

        public boolean isIncludeDescendants() {
            return this.isIncludeDescendants;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && UriTriggers.Trigger.class == o.getClass()) {
                UriTriggers.Trigger other = (UriTriggers.Trigger) o;
                return this.isIncludeDescendants == other.isIncludeDescendants && this.uri.equals(other.uri);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Consistent with equals: the URI's hash times 31, plus 1 when descendants are
            // included, so the two flags for one URI hash one apart.
            return this.uri.hashCode() * 31 + (this.isIncludeDescendants ? 1 : 0);
        }
    }
}
