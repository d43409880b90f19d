// Stand-in for Play Games' PlayerLevel: level number and its XP range.
package app.games.player;

public final class PlayerLevel {
    public final int levelNumber;
    public final long minXp;
    public final long maxXp;

    public PlayerLevel(int levelNumber, long minXp, long maxXp) {
        this.levelNumber = levelNumber;
        this.minXp = minXp;
        this.maxXp = maxXp;
    }
}
