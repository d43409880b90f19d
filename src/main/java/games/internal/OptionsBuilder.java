/*
 * Holds three mutable flags, all false by default, that OptionsSnapshot copies.
 */
package games.internal;

public final class OptionsBuilder {
    public boolean trackActivities = false;
    public boolean flagB = false;
    public boolean flagC = false;
}
