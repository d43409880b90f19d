package app.game;

import com.sjrcode.AndroidLauncher;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds save data for 144 levels, kept as 9 groups of 16 levels, plus settings, achievements and
 * running totals.
 */
public class Highscores {
	public GameScreen game;
	
	public String[] levels;
	public String[] shadowLevels;
	public String[] levelsBackup;
	public Array<Integer> starCounts;
	public Array<Boolean> optionToggles, optionDefaults;
	public Array<Boolean> achievements;
	public ArrayList<String> pendingLevels;
	
	public boolean muted;
	
	public int lives, bestScore, bestPoints;
	public int currentLevel, levelScore, storedScore, storedPoints;
	public int lastWorld;
	
	public boolean soundEnabled, hasExtra, syncDisabled;
	
	public HashMap<Integer, Boolean> levelStatus;
	
	public boolean loaded;
	
	public Highscores(GameScreen game) {
		this.game = game;
		
		// levels and levelsBackup have the same length because reset copies one into the other
		// slot by slot.
		levels = new String[144];
		levelsBackup = new String[levels.length];
		starCounts = new Array<Integer>();
		optionToggles = new Array<Boolean>();
		optionDefaults = new Array<Boolean>();
		achievements = new Array<Boolean>();
		for (int i = 0; i < 9; i++) {
			starCounts.add(0);
			optionToggles.add(false);
			optionDefaults.add(false);
		}
		for (int i = 0; i < 25; i++) {
			achievements.add(false);
		}
		
		muted = false;
		
		lives = 0;
		bestScore = 0;
		bestPoints = 0;
		
		currentLevel = 0;
		levelScore = 0;
		storedScore = 0;
		storedPoints = 0;
		lastWorld = 0;
		
		soundEnabled = false;
		
		levelStatus = new HashMap<Integer, Boolean>();
		
		hasExtra = false;
		
		loaded = false;
	}
	
	public void load() {
		if (loaded)
			return;
		
		AndroidLauncher activity = (AndroidLauncher) game.activity;
		Map<String, String> data = null;
		if (activity.userData != null && activity.userData.isEmpty() == false)
			data = activity.userData;
		
		if (data == null)
			return;
		
		String opt_achievements = data.get("achievements");
		String opt_settings = data.get("settings");
		String opt_levels = data.get("levels_saved");
		
		String[] achievements_load = opt_achievements.split("\n");
		String[] settings_load = opt_settings.split("\n");
		String[] levels_load = opt_levels.split("\n");
		
		HashMap<Integer, String> levels_new = new HashMap<Integer, String>();
		// Splitting an empty string yields one empty element, so an empty save adds no levels.
		if (levels_load[0].equals("") == false) {
			// characters 254-255 of a saved level hold its index in hex
			for (int i = 0; i < levels_load.length; i++) {
				levels_new.put(Integer.parseInt(levels_load[i].substring(254, 256), 16), levels_load[i]);
				levelStatus.put(Integer.parseInt(levels_load[i].substring(254, 256), 16), true);
			}
		}
		
		currentLevel = Integer.parseInt(settings_load[23]);
		// Settings, achievements and star totals are taken only when the saved value is at least
		// the current game.score. The fields after this block are always applied.
		if (currentLevel >= game.score) {
			for (int i = 0; i < 25; i++)
				achievements.set(i, Integer.parseInt(achievements_load[i]) == 1);
			for (int i = 0; i < 9; i++) {
				optionToggles.set(i, Integer.parseInt(settings_load[i + 2]) == 1);
				optionDefaults.set(i, Integer.parseInt(settings_load[i + 9 + 2]) == 1);
			}
			
			muted = Integer.parseInt(settings_load[20]) == 1;
			
			lives = Integer.parseInt(settings_load[21]);
			// the value at index 22 is only validated, not kept
			Integer.parseInt(settings_load[22]);
			activity.autoSignIn = true;
			bestScore = Integer.parseInt(settings_load[23]);
			bestPoints = Integer.parseInt(settings_load[24]);
			
			storedScore = Integer.parseInt(settings_load[25]);
			storedPoints = Integer.parseInt(settings_load[26]);
			
			// Shorter settings lists without index 27 leave hasExtra false instead of failing.
			try {
				hasExtra = Integer.parseInt(settings_load[27]) == 1;
			}
			catch (ArrayIndexOutOfBoundsException e) {
				hasExtra = false;
			}
			
			for (int i = 0; i < levels.length; i++)
				if (levels_new.get(i) != null)
					levels[i] = levels_new.get(i);
	
			game.score = 0;
			starCounts.clear();
			for (int i = 0; i < 9; i++)
				starCounts.add(0);
			levelScore = 0;
			for (int i = 0; i < levels.length; i++) {
				// Every slot must hold a string of at least 257 characters here. Subtracting 48
				// turns a digit character into its value, so '3' adds 3. Level 37 adds to group 37
				// / 16 = 2.
				game.score += levels[i].charAt(253) - 48;
				starCounts.set(i / 16, starCounts.get(i / 16) + levels[i].charAt(253) - 48);
				// A value of 2 at character 256 counts as 0 towards levelScore.
				int stars = levels[i].charAt(256) - 48;
				if (stars == 2)
					stars = 0;
				levelScore += stars;
			}
		}
		
		// lastWorld never moves backwards on load.
		lastWorld = Math.max(lastWorld, Integer.parseInt(settings_load[0]));
		// Once soundEnabled is true, a later load cannot turn it off. When it is true, all nine
		// toggles are switched on.
		soundEnabled = soundEnabled || Integer.parseInt(settings_load[1]) == 1;
		activity.purchaseChecked = soundEnabled;
		if (soundEnabled) {
			for (int i = 0; i < 9; i++)
				optionToggles.set(i, true);
		}
		else {
			for (int i = 0; i < 9; i++)
				if (optionDefaults.get(i) == false)
					optionToggles.set(i, false);
		}
	}
	
	public void saveLevel(int levelIndex, String levelString) {
		// Writes are ignored while the world is locked.
		if (game.world.isLocked)
			return;
		
		levels[levelIndex] = levelString;
	}
	
	public void reset() {
		for (int i = 0; i < levelsBackup.length; i++)
			levels[i] = levelsBackup[i];
		
		// The totals take the current scores before those scores are zeroed. Swapping these steps
		// would add nothing.
		storedScore += game.score;
		storedPoints += levelScore;
		levelScore = 0;
		
		game.score = 0;
		for (int i = 0; i < 9; i++) {
			starCounts.set(i, 0);
			optionDefaults.set(i, false);
			game.world.selectedItems.set(i, false);
		}
		for (int i = 0; i < 25; i++)
			achievements.set(i, false);
		
		lastWorld = -1;
		game.currentLevelName = "";
		game.drawOverlay = true;
		game.world = new Player(game);
		game.setScreen(game.world);
		
	}
	
}
