/*
 * Holds the game's saved progress in memory (level strings, per-chapter coin totals and open or
 * earned flags, achievements and settings) and rebuilds it from the string map held by the
 * launcher activity. load splits three newline-separated entries from that map and keys each saved
 * level by a hex index stored inside its line. It takes achievements, chapters and scores only
 * when the stored best score is at least the current game score, then recomputes game.score,
 * chapter coins and cubeCount from the level strings. saveLevel writes single levels unless the
 * world has saves locked, and reset restores defaultLevels, adds the current score and cube count
 * to the stored totals, and starts a new Player screen.
 */
package app.game;

import com.sjrcode.AndroidLauncher;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Highscores {
	public GameScreen game;
	
	public String[] levels;
	public String[] levelFileLines;
	public String[] defaultLevels;
	/**
	 * One coin total per chapter, nine entries, rebuilt by load from digits inside the level
	 * strings.
	 */
	public Array<Integer> chapterCoins;
	public Array<Boolean> chaptersOpen, chaptersEarned;
	public Array<Boolean> achievements;
	public ArrayList<String> levelsInOrder;
	
	public boolean muted;
	
	public int challengeBest, bestScore, bestPoints;
	public int cloudBestScore, cubeCount, storedScore, storedPoints;
	public int furthestLevel;
	
	public boolean soundEnabled, effectOff, syncDisabled;
	
	/**
	 * Marks each level index found in the saved data; only true is ever stored.
	 */
	public HashMap<Integer, Boolean> levelPlayed;
	
	/**
	 * load returns at once while this is true.
	 */
	public boolean loaded;
	
	public Highscores(GameScreen game) {
		this.game = game;
		
		// levels and defaultLevels have the same length because reset copies one into the other
		// slot by slot.
		levels = new String[144];
		defaultLevels = new String[levels.length];
		chapterCoins = new Array<Integer>();
		chaptersOpen = new Array<Boolean>();
		chaptersEarned = new Array<Boolean>();
		achievements = new Array<Boolean>();
		for (int i = 0; i < 9; i++) {
			chapterCoins.add(0);
			chaptersOpen.add(false);
			chaptersEarned.add(false);
		}
		for (int i = 0; i < 25; i++) {
			achievements.add(false);
		}
		
		muted = false;
		
		challengeBest = 0;
		bestScore = 0;
		bestPoints = 0;
		
		cloudBestScore = 0;
		cubeCount = 0;
		storedScore = 0;
		storedPoints = 0;
		furthestLevel = 0;
		
		soundEnabled = false;
		
		levelPlayed = new HashMap<Integer, Boolean>();
		
		effectOff = false;
		
		loaded = false;
	}
	
	public void load() {
		if (loaded)
			return;
		
		AndroidLauncher activity = (AndroidLauncher) game.activity;
		Map<String, String> data = null;
		if (activity.userData != null && activity.userData.isEmpty() == false)
			data = activity.userData;
		
		// An absent or empty user-data map leaves every field as it was.
		if (data == null)
			return;
		
		String achievementsText = data.get("achievements");
		String settingsText = data.get("settings");
		String levelsText = data.get("levels_saved");
		
		String[] achievementLines = achievementsText.split("\n");
		String[] settingsLines = settingsText.split("\n");
		String[] levelLines = levelsText.split("\n");
		
		HashMap<Integer, String> loadedLevels = new HashMap<Integer, String>();
		// Splitting an empty string gives a single empty element, so a blank first line means no
		// saved levels.
		if (levelLines[0].equals("") == false) {
			// characters 254-255 of a saved level hold its index in hex
			for (int i = 0; i < levelLines.length; i++) {
				// For example, a line whose characters 254-255 are "1A" is stored under index 26.
				loadedLevels.put(Integer.parseInt(levelLines[i].substring(254, 256), 16), levelLines[i]);
				levelPlayed.put(Integer.parseInt(levelLines[i].substring(254, 256), 16), true);
			}
		}
		
		cloudBestScore = Integer.parseInt(settingsLines[23]);
		// The saved copy wins only when its best score is at least the in-memory score; otherwise
		// only furthestLevel and soundEnabled are read below.
		if (cloudBestScore >= game.score) {
			for (int i = 0; i < 25; i++)
				achievements.set(i, Integer.parseInt(achievementLines[i]) == 1);
			for (int i = 0; i < 9; i++) {
				// Settings indices 2-10 hold the open flags and 11-19 the earned flags; for i = 8
				// these are 10 and 19.
				chaptersOpen.set(i, Integer.parseInt(settingsLines[i + 2]) == 1);
				chaptersEarned.set(i, Integer.parseInt(settingsLines[i + 9 + 2]) == 1);
			}
			
			muted = Integer.parseInt(settingsLines[20]) == 1;
			
			challengeBest = Integer.parseInt(settingsLines[21]);
			// the value at index 22 is only validated, not kept
			Integer.parseInt(settingsLines[22]);
			activity.autoSignIn = true;
			bestScore = Integer.parseInt(settingsLines[23]);
			bestPoints = Integer.parseInt(settingsLines[24]);
			
			storedScore = Integer.parseInt(settingsLines[25]);
			storedPoints = Integer.parseInt(settingsLines[26]);
			
			// Shorter settings lists without index 27 leave effectOff false instead of failing.
			try {
				effectOff = Integer.parseInt(settingsLines[27]) == 1;
			}
			catch (ArrayIndexOutOfBoundsException e) {
				effectOff = false;
			}
			
			// Only slots present in the saved data are replaced; the others keep their current
			// strings.
			for (int i = 0; i < levels.length; i++)
				if (loadedLevels.get(i) != null)
					levels[i] = loadedLevels.get(i);
	
			game.score = 0;
			chapterCoins.clear();
			for (int i = 0; i < 9; i++)
				chapterCoins.add(0);
			cubeCount = 0;
			// Every slot must hold a string of at least 257 characters here, or charAt throws.
			for (int i = 0; i < levels.length; i++) {
				// Subtracting 48 turns a digit character into its value, so '3' adds 3. Level i
				// counts towards chapter i / 16, so levels 0-15 feed chapter 0 and the 144 levels
				// fill 9 chapters.
				game.score += levels[i].charAt(253) - 48;
				chapterCoins.set(i / 16, chapterCoins.get(i / 16) + levels[i].charAt(253) - 48);
				// A value of 2 at character 256 counts as 0 towards cubeCount.
				int cube = levels[i].charAt(256) - 48;
				if (cube == 2)
					cube = 0;
				cubeCount += cube;
			}
		}
		
		// furthestLevel never moves backwards on load.
		furthestLevel = Math.max(furthestLevel, Integer.parseInt(settingsLines[0]));
		// Once soundEnabled is true, a later load cannot turn it off. When it is true, all nine
		// chapters are opened.
		soundEnabled = soundEnabled || Integer.parseInt(settingsLines[1]) == 1;
		activity.purchaseChecked = soundEnabled;
		if (soundEnabled) {
			for (int i = 0; i < 9; i++)
				chaptersOpen.set(i, true);
		}
		else {
			for (int i = 0; i < 9; i++)
				if (chaptersEarned.get(i) == false)
					chaptersOpen.set(i, false);
		}
	}
	
	/**
	 * Replaces one level slot; does nothing while game.world.savesLocked is set.
	 */
	public void saveLevel(int levelIndex, String levelString) {
		if (game.world.savesLocked)
			return;
		
		levels[levelIndex] = levelString;
	}
	
	public void reset() {
		for (int i = 0; i < defaultLevels.length; i++)
			levels[i] = defaultLevels[i];
		
		// Current totals are added to the stored ones before game.score and cubeCount are cleared
		// below.
		storedScore += game.score;
		storedPoints += cubeCount;
		cubeCount = 0;
		
		game.score = 0;
		for (int i = 0; i < 9; i++) {
			chapterCoins.set(i, 0);
			chaptersEarned.set(i, false);
			game.world.chaptersEarned.set(i, false);
		}
		for (int i = 0; i < 25; i++)
			achievements.set(i, false);
		
		// -1 is below any saved value, so the max taken in load adopts the saved furthest level,
		// even 0.
		furthestLevel = -1;
		game.currentLevelCode = "";
		game.drawOverlay = true;
		game.world = new Player(game);
		game.setScreen(game.world);
		
	}
	
}
