/*
 * An immutable copy of the three builder flags, with equality and hashing based on their values.
 * DEFAULT copies a fresh builder, so all three flags are false and its hash is 0.
 */
package games.internal;

public final class OptionsSnapshot {
    public static final OptionsSnapshot DEFAULT = new OptionsSnapshot(new OptionsBuilder());
    public final boolean trackActivities;
    public final boolean flagB;
    public final boolean flagC;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class check means an instance of any other class is never equal to this one.
        if (obj != null && OptionsSnapshot.class == obj.getClass()) {
            OptionsSnapshot optionsSnapshot = (OptionsSnapshot) obj;
            if (this.trackActivities == optionsSnapshot.trackActivities && this.flagB == optionsSnapshot.flagB && this.flagC == optionsSnapshot.flagC) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 0 or 1 in a base-31 combination. For trackActivities=true,
        // flagB=false and flagC=true: (1*31+0)*31+1 = 962.
        return ((((this.trackActivities ? 1 : 0) * 31) + (this.flagB ? 1 : 0)) * 31) + (this.flagC ? 1 : 0);
    }

    public OptionsSnapshot(OptionsBuilder optionsBuilder) {
        this.trackActivities = optionsBuilder.trackActivities;
        this.flagB = optionsBuilder.flagB;
        this.flagC = optionsBuilder.flagC;
    }

    /**
     * Copies the same fields as the other constructor; the marker argument is not read.
     */
    public OptionsSnapshot(OptionsBuilder optionsBuilder, EmptyMarker emptyMarker) {
        this.trackActivities = optionsBuilder.trackActivities;
        this.flagB = optionsBuilder.flagB;
        this.flagC = optionsBuilder.flagC;
    }
}
