/*
 * Abstract activity base that extends ActivityThemed and adds no members.
 */
package es.torrivex.sdk.activity;

public abstract class ActivityNotResultable extends ActivityThemed {
}
