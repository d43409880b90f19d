/*
 * Runs one screen of a tile-grid ball game. The constructor lays out the board geometry from the
 * screen size, builds the hud and ball, and preloads the next level into nextTiles. update is
 * called once per frame and runs one of three exclusive modes chosen by isAnimating, isFlying and
 * exitSequence: the intro slide-in, the level-to-level transition in updatePhase, or the exit
 * fall. It then runs shared steps for tiles, hud fades, the pause panel, rewarded-ad polling, the
 * ad offer and score panels, and the banner, and draw follows the same flags back to front. Levels
 * come from code strings whose first 252 chars describe 7 rows of 12 cells and whose chars 252,
 * 253 and 256 hold counters. Many fields are public and are also written through game.levelScreen,
 * which points back at this board.
 */
package app.game;

import app.android.graphics.AndroidInput;
import com.google.android.play.core.internal.PlayCoreLogger;
import com.google.android.play.core.review.RequestInAppReviewTask;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewServiceClient;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.sjrcode.AndroidLauncher;

import java.util.ArrayList;

// Main gameplay board controller: owns tiles, ball, hud, level transitions and board rendering
public class GameBoard {
	/**
	 * Set by findWarps to the first tile of kind 4 in board order. It is meaningful only while
	 * hasFirstWarp is true, because findWarps clears the flag but leaves the old reference in
	 * place.
	 */
	public Tile firstWarp;
	public Tile secondWarp;
	/**
	 * Code of the level currently held in nextTiles. Phase 3 reads its counters from it, and phase
	 * 5 copies it into game.currentLevelCode.
	 */
	public String nextLevelCode;
	public GameScreen game;
	public float boardWidth;
	/**
	 * Taken from game.viewportHeight. fillPlayfield adds it to the y of every tile it builds, so
	 * freshly parsed tiles start one spacing above their grid slots and move down into place.
	 */
	public float rowSpacing;
	public float tileSize;
	/**
	 * Scratch value that fillPlayfield reuses for the type char of the cell it is parsing;
	 * afterwards it holds the last cell's char.
	 */
	public Character cellChar;
	/**
	 * Snapshot of tiles.size taken at the start of updateNeighbors and used for its bounds checks.
	 */
	public int tileCount;
	/**
	 * Parsed from char 252 of a level code as the char minus 48, so '2' gives 2. update fills that
	 * many of the two ball icons.
	 */
	public int spareBalls;
	/**
	 * Parsed from char 253. The score gained for a level is coins minus coinsBefore, so both are
	 * set to the same value whenever a level is loaded.
	 */
	public int coins;
	public int coinsBefore;
	/**
	 * Parsed from char 256, where a parsed 2 is stored as 0. The cube icon is lit only while this
	 * value is 1.
	 */
	public int cubes;
	public GameScreen2 hud;
	public Ball ball;
	/**
	 * The live board in row-major order, with index row * 12 + col and row 0 at the top. The grid
	 * loops in this class assume 84 entries.
	 */
	public Array<Tile> tiles;
	/**
	 * Preview of the next level, filled by prepareNextLevel with the same layout as tiles. During
	 * phase 3 both lists are updated and drawn side by side.
	 */
	public Array<Tile> nextTiles;
	/**
	 * Counter used together with neighborsDirty in update; it is reset to 0 as soon as it reaches
	 * 1.
	 */
	public int frameCount;
	public int tickCount;
	/**
	 * Starts at 45 and grows by 60 per second of delta while isPhaseDrop is set.
	 */
	public float swayAngle;
	/**
	 * True at construction, so the first update computes the tile edge flags.
	 */
	public boolean neighborsDirty;
	public boolean hasFirstWarp;
	public boolean hasSecondWarp;
	/**
	 * Selects the intro mode in update and draw. It outranks isFlying and exitSequence, because
	 * those two are checked only in else branches.
	 */
	public boolean isAnimating;
	/**
	 * Selects the level transition mode. It is set when a rewarded ad closes without a reward and
	 * a next level exists, and it is cleared when phase 5 finishes.
	 */
	public boolean isFlying;
	public boolean launchReady;
	/**
	 * Guards the bookkeeping at the top of updatePhase so that it runs on the first transition
	 * frame only. Phase 5 clears it for the next transition.
	 */
	public boolean levelDone;
	/**
	 * Latch that lets phase 3 scale each outgoing tile's origin.y by its rotateAngle only once per
	 * transition.
	 */
	public boolean velocityScaled;
	public int state;           // current transition phase, see updatePhase
	/**
	 * Numbers of the five transition phases, assigned to state as each phase ends. The switch in
	 * updatePhase uses the literals 1 to 5, so these fields must keep those values.
	 */
	public int phaseClose;
	public int phaseMeet;
	public int phaseDrop;
	public int phasePart;
	public int phaseLeave;
	/**
	 * True during phase 3, when draw shows a single beam across the full board width.
	 */
	public boolean beamsJoined;
	/**
	 * Set when phase 1 ends and cleared when phase 4 ends. While it is true, draw shows two beams
	 * running from the edge anchors to the tips.
	 */
	public boolean barsSplit;
	/**
	 * Drawn thickness of the beams, equal to hud.tableHeight / 3 times pulseScale and recomputed
	 * every frame.
	 */
	public float beamHeight;
	public float pulseScale;
	/**
	 * Length of the current eased motion, shared by the transition phases and the banner. It is 60
	 * for the slow moves, 2 for the fast phases 2 and 4, and 40 after the banner opens.
	 */
	public float duration;
	/**
	 * Seconds spent in the current eased motion. It is reset to 0 whenever a phase or the banner
	 * moves to its next step.
	 */
	public float elapsed;
	public float progress;
	public boolean ballShown;
	/**
	 * Middle of the board, at height groundPos.y + barHeight + ledgeHeight. The bars meet here in
	 * phase 2, and outgoing tiles that fall below its y in phase 3 are retired.
	 */
	public Vector2 centerPos;
	/**
	 * Bar end points. The hidden points sit one tableHeight below the screen at each edge, the
	 * anchors sit at centerPos height on each edge, and the tips are the moving ends, which start
	 * at the hidden points.
	 */
	public Vector2 leftBeamHidden;
	public Vector2 leftBeamAnchor;
	public Vector2 leftBeamTip;
	public Vector2 rightBeamHidden;
	public Vector2 rightBeamAnchor;
	public Vector2 rightBeamTip;
	/**
	 * Banner path: endPos starts below the screen and eases up to startPos while bannerOpen is
	 * true.
	 */
	public Vector2 startPos;
	public Vector2 endPos;
	public boolean hasBanner;
	public boolean bannerOpen;
	/**
	 * Vertical offset of the lower board graphics. It starts at minus barHeight minus groundPos.y,
	 * so the bg0Micro strip drawn at groundPos.y + boardPos.y lies entirely below y 0, and it
	 * slides up to boardTarget.
	 */
	public Vector2 boardPos;
	public Vector2 boardTarget;
	/**
	 * Bottom y of the top bar. It starts at screenHeight, just above the visible area, slides down
	 * to boardBottom (screenHeight minus topBarHeight), and rises to fallFrom during the exit.
	 */
	public Vector2 boardTop;
	public Vector2 boardBottom;
	/**
	 * The intro steps run in this order: boardSliding, then rowsDropping. introShown turns on once
	 * the first tile row has entered the grid.
	 */
	public boolean boardSliding;
	public boolean rowsDropping;
	public boolean introShown;
	/**
	 * Intro timers. phaseTime counts frames (60 per second) while the board slides, and seconds
	 * while the rows drop, because the two steps add delta * 60 and delta respectively.
	 */
	public float phaseTime;
	public float phaseProgress;
	public float phaseDuration;
	/**
	 * rowStart is the rest centre of tile 0: half a cell in from the left and half a cell below
	 * the lower edge of the ledge strip under the top bar. rowMid is the same point raised by
	 * rowSpacing. rowCurrent moves between the two, and every tile is laid out from it.
	 */
	public Vector2 rowStart;
	public Vector2 rowMid;
	public Vector2 rowCurrent;
	/**
	 * Exit mode for update and draw. It is entered when a rewarded ad closes without a reward and
	 * no next level is available.
	 */
	public boolean exitSequence;
	public boolean exitMenuVisible;
	/**
	 * Exit fall: boardTop eases toward fallFrom, which lies topBarHeight above the screen top so
	 * that the whole top bar leaves the screen, while boardPos eases toward fallTo.
	 */
	public boolean fallActive;
	public float fallTime;
	public float fallProgress;
	public Vector2 fallFrom;
	public Vector2 fallTo;
	/**
	 * Makes the exit bookkeeping in update run on the first exit frame only.
	 */
	public boolean needsReset;
	/**
	 * Atlas regions picked in update, which show the chapter and level as a chapter digit, a dash
	 * and two level digits.
	 */
	public AtlasRegion chapterDigit;
	public AtlasRegion levelTensDigit;
	public AtlasRegion levelOnesDigit;
	/**
	 * Level index that becomes game.levelIndex when phase 5 commits the preview.
	 */
	public int nextLevelIndex;
	/**
	 * Refilled by update from the counters every frame and drawn by draw together with cubeSprite.
	 */
	public AtlasRegion[] ballSprites;
	public AtlasRegion[] coinSprites;
	public AtlasRegion cubeSprite;
	/**
	 * Enables the swayAngle growth; phase 5 clears it.
	 */
	public boolean isPhaseDrop;
	public boolean swaying;
	/**
	 * Whether nextTiles holds a following level. It is checked before a transition starts.
	 */
	public boolean hasNextLevel;
	/**
	 * While hud.paused is true, a true value eases the quit panel to boardTarget. A false value
	 * eases it back to hud.quitPanelTarget, after which the pause ends.
	 */
	public boolean quitPanelOpening;
	/**
	 * While this is true, update polls the launcher flags adOpened, adClosed and rewardEarned
	 * every frame.
	 */
	public boolean waitingForAd;
	public boolean rewardGranted;
	/**
	 * Ad offer panel: while adOfferShown is true, updateAdOffer eases adOfferPos toward
	 * boardTarget when adOfferOpening is true and back to adOfferRest otherwise.
	 */
	public boolean adOfferShown;
	public float adOfferTime;
	public float adOfferProgress;
	public Vector2 adOfferPos;
	public Vector2 adOfferRest;
	public Paddle adButton;
	public boolean adOfferOpening;
	/**
	 * Score panel: while scorePanelVisible is true, updateScorePanel eases the panel and its two
	 * bars, opening or closing according to scorePanelOpening.
	 */
	public boolean scorePanelVisible;
	public float scoreProgress;
	public float scoreTime;
	public Vector2 scorePanelPos;
	public Vector2 scorePanelRest;
	public boolean scorePanelOpening;
	public float scorePanelTimer;
	/**
	 * Extra height added to boardTarget.y to form the score panel's target; it is reset to 0 when
	 * the panel closes.
	 */
	public float scorePanelOffset;
	public GlyphLayout scoreText;
	public GlyphLayout levelText;
	/**
	 * Outer width of the progress bar, 0.7 of the screen width.
	 */
	public float progressBarWidth;
	/**
	 * Bar ends. barRest and pinkRest are where both bars start, blueTarget and pinkTarget are
	 * recomputed every frame, and blueEnd and pinkEnd are the eased right ends that drawScorePanel
	 * fills up to.
	 */
	public Vector2 barRest;
	public Vector2 blueTarget;
	public Vector2 blueEnd;
	public Vector2 pinkRest;
	public Vector2 pinkTarget;
	public Vector2 pinkEnd;
	public float blueProgress;
	public float blueTime;
	public float pinkProgress;
	public float pinkTime;
	/**
	 * Inner bar length: progressBarWidth minus 3.5 pixel units on each side, where one unit is
	 * screenWidth / 360.
	 */
	public float progressRange;
	public Vector2 scorePanelTarget;
	/**
	 * Turns the in-app review into a two-step request; see phase 5 of updatePhase.
	 */
	public boolean reviewRequested;
	/**
	 * Makes the background colour change in phase 3 happen once per transition; phase 4 clears it.
	 */
	public boolean colorShifted;

	/**
	 * Builds the whole board once per screen and registers itself as game.levelScreen before
	 * anything else reads it. The last step calls prepareNextLevel, so nextTiles already
	 * holds the next level's preview when the constructor returns.
	 */
	public GameBoard(GameScreen game) {
		this.game = game;
		game.levelScreen = this;
		// Both the local width and boardWidth get the screen width. The cell size, beams and bars
		// below all scale from it.
		float width = this.boardWidth = game.screenWidth;
		rowSpacing = game.viewportHeight;
		// A tile cell is one twelfth of the screen width, because the grid is 12 columns wide.
		// For example, a 720 px wide screen gives 60 px cells.
		tileSize = width / 6.0f / 2.0f;
		cellChar = '0';
		tileCount = 0;
		spareBalls = 0;
		coins = 0;
		coinsBefore = 0;
		cubes = 0;
		hud = new GameScreen2(game);
		ball = new Ball(game, hud);
		tiles = new Array<>();
		nextTiles = new Array<>();
		frameCount = 0;
		tickCount = 0;
		swayAngle = 45.0f;
		neighborsDirty = true;
		hasFirstWarp = false;
		hasSecondWarp = false;
		isAnimating = true;
		isFlying = false;
		launchReady = false;
		levelDone = false;
		velocityScaled = false;
		// The transition starts at phase 1, the value of phaseClose.
		state = 1;
		phaseClose = 1;
		phaseMeet = 2;
		phaseDrop = 3;
		phasePart = 4;
		phaseLeave = 5;
		beamsJoined = false;
		barsSplit = false;
		beamHeight = hud.tableHeight / 3.0f;
		pulseScale = 1.0f;
		duration = 60.0f;
		elapsed = 0.0f;
		progress = 0.0f;
		ballShown = true;
		float boardW = this.boardWidth;
		Player world = game.world;
		float ledgeY = world.groundPos.y;
		float ledgeGap = world.barHeight;
		// centerY puts the line where the bars meet just above the lower panel: the ground
		// position plus the bar height plus the ledge height.
		float centerY = ledgeY + ledgeGap + world.ledgeHeight;
		Vector2 center = centerPos = new Vector2(boardW / 2.0f, centerY);
		// belowY places the hidden points one tableHeight below the bottom edge of the screen.
		float belowY = -hud.tableHeight;
		leftBeamHidden = new Vector2(0.0f, belowY);
		float topY = center.y;
		leftBeamAnchor = new Vector2(0.0f, topY);
		leftBeamTip = new Vector2(0.0f, belowY);
		rightBeamHidden = new Vector2(boardW, belowY);
		rightBeamAnchor = new Vector2(boardW, topY);
		rightBeamTip = new Vector2(boardW, belowY);
		// Banner target height. A 720 px width gives 30 plus half of groundPos.y.
		float startY = game.screenWidth / 24.0f + ledgeY / 2.0f;
		startPos = new Vector2(0.0f, startY);
		endPos = new Vector2(0.0f, belowY);
		hasBanner = false;
		bannerOpen = true;
		boardPos = new Vector2(0.0f, -ledgeGap - ledgeY);
		boardTarget = new Vector2(0.0f, 0.0f);
		int height = game.screenHeight;
		boardTop = new Vector2(0.0f, height);
		float bottomY = height - game.topBarHeight;
		boardBottom = new Vector2(0.0f, bottomY);
		boardSliding = true;
		rowsDropping = false;
		introShown = false;
		phaseTime = 0.0f;
		phaseProgress = 0.0f;
		// 960 counts frames of phaseTime, which grows by 60 per second while the board slides.
		phaseDuration = 960.0f;
		float half = tileSize / 2.0f;
		// rowY is the lower edge of the ledge strip under the top bar, and the tile centres start
		// half a cell below it.
		float rowY = boardBottom.y - game.world.ledgeHeight / 2.0f;
		rowStart = new Vector2(half, rowY - half);
		float midY = rowY + rowSpacing - half;
		Vector2 mid = rowMid = new Vector2(half, midY);
		// rowCurrent is a separate copy, so moving it leaves rowMid intact for the exit fall.
		rowCurrent = new Vector2(mid);
		exitSequence = false;
		exitMenuVisible = true;
		fallActive = false;
		fallTime = 0.0f;
		fallProgress = 0.0f;
		float fallY = game.screenHeight + game.topBarHeight;
		fallFrom = new Vector2(0.0f, fallY);
		float gap = game.world.barHeight;
		float ledge = game.world.groundPos.y;
		float screenW = game.screenWidth;
		// Resting board offset for the exit. With a 720 px width the first term is 720 * 1.7777778
		// / 4 = 320, so fallTo sits 320 above minus the panel height.
		float restY = screenW * 1.7777778f / 4.0f + (-gap - ledge);
		fallTo = new Vector2(0.0f, restY);
		needsReset = true;
		GameAssets assets = game.gameAssets;
		AtlasRegion digit = assets.digit0;
		chapterDigit = digit;
		levelTensDigit = digit;
		levelOnesDigit = digit;
		nextLevelIndex = 0;
		ballSprites = new AtlasRegion[3];
		coinSprites = new AtlasRegion[3];
		cubeSprite = assets.cubeHole;
		isPhaseDrop = false;
		hasNextLevel = false;
		quitPanelOpening = true;
		waitingForAd = false;
		rewardGranted = false;
		adOfferShown = false;
		adOfferTime = 0.0f;
		adOfferProgress = 0.0f;
		float hudY = -(gap + ledge);
		adOfferPos = new Vector2(0.0f, hudY);
		adOfferRest = new Vector2(0.0f, hudY);
		float unit = 0.033f * screenW;
		float buttonHeight = unit * 2.0f * 1.5f;
		// The ad button is square, at 1.5 times the button height. For example, a 720 px width
		// gives unit 23.76, height 71.28 and size 106.
		int size = (int) (1.5f * buttonHeight);
		float adButtonY = buttonHeight * 1.1f * 0.1f + (screenW / 100.0f * 2.0f + (unit * 4.0f + ledge));
		// The ad button sits at four fifths of the width and stays hidden until the offer opens.
		Vector2 adButtonPos = new Vector2(screenW / 5.0f * 4.0f, adButtonY);
		(adButton = new Paddle(game, size, size, adButtonPos, 0)).visible = false;
		adOfferOpening = false;
		scorePanelVisible = false;
		scoreProgress = 0.0f;
		scoreTime = 0.0f;
		float panelY = -(game.world.groundPos.y + game.world.barHeight);
		scorePanelPos = new Vector2(0.0f, panelY);
		scorePanelRest = new Vector2(0.0f, panelY);
		scorePanelOpening = false;
		scorePanelTimer = 0.0f;
		scorePanelOffset = 0.0f;
		scoreText = new GlyphLayout();
		levelText = new GlyphLayout();
		float panelWidth = game.screenWidth;
		float barWidth = this.progressBarWidth = 0.7f * panelWidth;
		// Bar geometry is measured in units of screenWidth / 360. For a 720 px width the unit is
		// 2, barStart is 8 + 108 = 116, the bar width is 504 and progressRange is 504 - 14 = 490.
		float pixel = panelWidth / 360.0f;
		float barStart = 4.0f * pixel + 0.15f * panelWidth;
		barRest = new Vector2(barStart, 0.0f);
		blueTarget = new Vector2();
		blueEnd = new Vector2(barStart, 0.0f);
		pinkRest = new Vector2(barStart, 0.0f);
		pinkTarget = new Vector2();
		pinkEnd = new Vector2(barStart, 0.0f);
		blueProgress = 0.0f;
		blueTime = 0.0f;
		pinkProgress = 0.0f;
		pinkTime = 0.0f;
		progressRange = barWidth - pixel * 3.5f * 2.0f;
		scorePanelTarget = new Vector2();
		reviewRequested = false;
		colorShifted = false;
		((AndroidInput) com.badlogic.gdx.Gdx.input).setInputProcessor(hud);
		prepareNextLevel();
	}

	/**
	 * Eases the score panel and its two progress bars once per frame while scorePanelVisible is
	 * true. The bars compare world.challengeCount with world.challengeBest: the bar for the larger
	 * value goes to full length and the other to a proportional length. Closing ends in a snap
	 * that hands input back to world and asks it to reset and reload.
	 */
	public void updateScorePanel(float delta, boolean opening) {
		float targetY = game.levelScreen.boardTarget.y + scorePanelOffset;
		scorePanelTarget.x = 0.0f;
		scorePanelTarget.y = targetY;
		float time = scoreTime;
		// Each timer is read before it grows, so the first frame gives progress 0. The divisors
		// 30, 200 and 400 make the panel settle first, then the blue bar, then the pink bar.
		float frames = delta / 0.016667f;
		scoreProgress = Math.min(1.0f, time * frames / 30.0f);
		scoreTime += delta;
		blueProgress = Math.min(1.0f, blueTime * frames / 200.0f);
		blueTime += delta;
		pinkProgress = Math.min(1.0f, pinkTime * frames / 400.0f);
		pinkTime += delta;
		Player world = game.world;
		int steps = world.challengeCount;
		int total = world.challengeBest;
		Vector2 moving;
		// Example with a 720 px width (start 116, range 490): a count of 3 and a best of 6 send
		// blue to full length (606) and pink to 3 / 6 * 490 + 116 = 361. Once the count reaches or
		// passes the best, the roles swap and blue shows best / count; equal values give two full
		// bars.
		if (steps < total) {
			Vector2 full = blueTarget;
			int width = game.screenWidth;
			full.x = width * 0.7f - width / 360.0f * 3.5f * 2.0f + (width / 360.0f * 4.0f + width * 0.15f);
			full.y = 0.0f;
			moving = pinkTarget;
			float start = width / 360.0f * 4.0f + width * 0.15f;
			moving.x = (float) steps / total * progressRange + start;
		} else {
			Vector2 full = pinkTarget;
			int width = game.screenWidth;
			full.x = width * 0.7f - width / 360.0f * 3.5f * 2.0f + (width / 360.0f * 4.0f + width * 0.15f);
			full.y = 0.0f;
			moving = blueTarget;
			float start = width / 360.0f * 4.0f + width * 0.15f;
			moving.x = (float) total / steps * progressRange + start;
		}
		moving.y = 0.0f;
		// Opening eases toward the targets. Closing eases toward the rest points and finishes with
		// the snap below.
		if (opening) {
			scorePanelPos.interpolate(scorePanelTarget, scoreProgress, Interpolation.pow2Out);
			blueEnd.interpolate(blueTarget, blueProgress, Interpolation.pow2Out);
			pinkEnd.interpolate(pinkTarget, pinkProgress, Interpolation.pow2Out);
		} else {
			scorePanelPos.interpolate(scorePanelRest, scoreProgress, Interpolation.pow2Out);
			blueEnd.interpolate(barRest, blueProgress, Interpolation.pow2Out);
			pinkEnd.interpolate(pinkRest, pinkProgress, Interpolation.pow2Out);
			// Closing snaps once the panel is within one tile width of rest. It then resets the
			// timers and bars and flags the world for save and redraw.
			if (scorePanelPos.dst(scorePanelRest) <= game.screenWidth / 12.0f) {
				scorePanelPos.set(scorePanelRest);
				scorePanelVisible = false;
				scoreTime = 0.0f;
				scorePanelOffset = 0.0f;
				GameBoard board = game.levelScreen;
				board.adOfferTime = 0.0f;
				board.adOfferOpening = false;
				blueEnd.set(barRest);
				pinkEnd.set(pinkRest);
				game.world.needsReset = true;
				game.world.needsReload = true;
				game.world.showGameOver = true;
				((AndroidInput) com.badlogic.gdx.Gdx.input).setInputProcessor(game.world);
			}
		}
		// scoreText shows the current challenge count and levelText shows entry 18 of world.texts,
		// both centred across the screen width.
		scoreText.setText(game.world.titleFont, "" + game.world.challengeCount, game.textColor, game.screenWidth, 1, false);
		levelText.setText(game.world.fontScore, game.world.texts.get(18), game.textColor, game.screenWidth, 1, false);
		// While the ad offer panel is not animating, the left button follows the score panel's height
		// instead.
		if (!adOfferShown) {
			Paddle button = hud.exitButton;
			Vector2 position = button.position;
			int width = game.screenWidth;
			// Uses the same stacking as the ad button's base height: 2% of the width plus four
			// units of 0.033 width above the ground, moved with the panel.
			float y = width / 100.0f * 2.0f + (width * 0.033f * 4.0f + (scorePanelPos.y + game.world.groundPos.y));
			position.x = width / 5.0f;
			position.y = y;
			button.refresh();
		}
	}

	/**
	 * Advances the level-to-level transition once per frame while isFlying is true. The first call
	 * of each transition does the bookkeeping: controls off, challenge count or reward flag
	 * updated, level saved, score and chapter coins credited, achievements reported. The switch
	 * then moves the bars and tiles through the phases. Phase 5 commits nextLevelCode as the
	 * current level, loads the following preview and restores the controls.
	 */
	public void updatePhase(final float delta) {
		if (!levelDone) {
			launchReady = false;
			hud.launchButton.enabled = false;
			hud.menuButton.enabled = false;
			hud.exitButton.enabled = false;
			hud.restartBallButton.enabled = false;
			hud.restartButton.enabled = false;
			Player world = game.world;
			if (world.challengeMode) {
				// In challenge mode every finished level adds one to the count.
				world.challengeCount++;
			}
			else {
				// Outside challenge mode, finishing a level clears any earlier reward.
				rewardGranted = false;
			}
			if (hud.paused) {
				quitPanelOpening = false;
				hud.quitTimer = 0.0f;
				hud.canLaunch = true;
			}
			hud.launchFadeOut = true;
			hud.buttonsFadeOut = true;
			// The finished level is saved before the score is credited.
			game.saveData.saveLevel(game.levelIndex, game.currentLevelCode);
			int score = game.score;
			// The score gained is coins - coinsBefore. Both are loaded from the same code
			// char, so the gain is however far coins moved during play.
			game.score = game.levelScreen.coins - coinsBefore + score;
			Array<Integer> scores = game.saveData.chapterCoins;
			int chapter = game.chapterIndex;
			int chapterScore = scores.get(chapter).intValue();
			// The same gain is added to the chapter's coin total at index chapterIndex.
			scores.set(chapter, game.levelScreen.coins - coinsBefore + chapterScore);
			// Achievements are reported only when the launcher reports ready, and ids equal to 0
			// are skipped.
			if (((AndroidLauncher) game.activity).ready) {
				ArrayList<Integer> unlockedIds = game.world.getUnlockedIds();
				if (unlockedIds.size() != 0) {
					for (int i = 0; i < unlockedIds.size(); i++) {
						if (unlockedIds.get(i).intValue() != 0) {
							((AndroidLauncher) game.activity).unlockAchievement(unlockedIds.get(i).intValue());
						}
					}
				}
			}
			// Releases the table grab so the table stops following input during the flight.
			GameScreen2 boardHud = game.levelScreen.hud;
			boardHud.tableGrabbed = false;
			boardHud.tableReleased = true;
			levelDone = true;
		}
		// Level-to-level transition: 1 bars close, 2 bars meet at center, 3 next level drops in, 4 bars part, 5 bars leave
		switch (state) {
			case 1: {
				// Vector2.interpolate moves the point in place by an eased fraction of the
				// remaining distance, so repeated calls approach the target step by step. p grows
				// with elapsed seconds scaled by delta / 0.016667. At 60 fps that factor is about
				// 1, so with duration 60, p is 0.5 / 60 ≈ 0.008 after 30 frames. At 30 fps the
				// doubled factor offsets the halved number of steps.
				float p = progress = Math.min(1.0f, delta / 0.016667f * elapsed / duration);
				elapsed += delta;
				leftBeamTip.interpolate(leftBeamAnchor, p, Interpolation.pow2);
				rightBeamTip.interpolate(rightBeamAnchor, progress, Interpolation.pow2);
				// Each phase ends when the moving bar comes within a fraction of hud.tableHeight of
				// its target. Phase 1 uses 1/64 and phase 2 uses 1/4. Without a threshold the
				// eased motion would never reach the target exactly.
				if (leftBeamTip.dst(leftBeamAnchor) <= hud.tableHeight / 64.0f) {
					barsSplit = true;
					state = phaseMeet;
					elapsed = 0.0f;
					// Phase 2 uses duration 2, so p grows 30 times faster than in phase 1, and the
					// bars move linearly toward the centre.
					duration = 2.0f;
				}
				break;
			}
			case 2: {
				float p = progress = Math.min(1.0f, delta / 0.016667f * elapsed / duration);
				elapsed += delta;
				leftBeamTip.interpolate(centerPos, p, Interpolation.linear);
				rightBeamTip.interpolate(centerPos, progress, Interpolation.linear);
				if (leftBeamTip.dst(centerPos) <= hud.tableHeight / 4.0f) {
					state = phaseDrop;
					beamsJoined = true;
					elapsed = 0.0f;
					duration = 60.0f;
					// The banner is dropped once the bars meet.
					if (hasBanner) {
						hasBanner = false;
					}
				}
				break;
			}
			case 3: {
				progress = Math.min(1.0f, delta / 0.016667f * elapsed / duration);
				elapsed += delta;
				// In phase 3 the current tiles fall out under gravity while the preloaded next
				// level falls in.
				for (int i = 0; i < tiles.size; i++) {
					if (!velocityScaled) {
						// Gravity is scaled only once per transition. velocityScaled latches after
						// the last tile until the transition ends.
						tiles.get(i).origin.y *= tiles.get(i).rotateAngle;
						if (i == tiles.size - 1) {
							velocityScaled = true;
						}
					}
					// The delta terms cancel, so gravity is scaled by about 1.00002 each frame
					// whatever the frame rate. Velocity gains gravity and position gains velocity
					// once per frame, so the fall follows the frame count rather than elapsed
					// time. A delta of 0 skips the step and avoids a division by zero.
					if (delta != 0.0f) {
						Vector2 velocity = tiles.get(i).velocity;
						Vector2 gravity = tiles.get(i).origin;
						gravity.scl(0.016667f / delta * delta * 60.0f);
						velocity.add(gravity);
						tiles.get(i).position.add(tiles.get(i).velocity);
					}
					// An outgoing tile is retired once its centre drops to centerPos height,
					// provided it is still active and its lifeTimer is 0.
					if (tiles.get(i).position.y <= centerPos.y && tiles.get(i).active && tiles.get(i).lifeTimer == 0.0f) {
						tiles.get(i).dying = true;
						tiles.get(i).active = false;
					}
				}
				for (int i = 0; i < nextTiles.size; i++) {
					if (delta != 0.0f) {
						Vector2 velocity = nextTiles.get(i).velocity;
						float velocityY = velocity.y;
						// Incoming tiles use origin.y directly as vertical gravity, without the
						// rotateAngle scaling, and their x velocity is left unchanged.
						velocity.y = 0.016667f / delta * delta * 60.0f * nextTiles.get(i).origin.y + velocityY;
						nextTiles.get(i).position.add(nextTiles.get(i).velocity);
					}
				}
				// Index 83 is the last cell of the 7x12 grid. This assumes nextTiles holds
				// all 84 tiles, otherwise get throws.
				float lastY = nextTiles.get(83).position.y;
				// Runs once per transition in challenge mode, when the last preview tile reaches
				// the screen top. It picks a random chapter index from 0 to 8 and unpacks
				// world.nextBackgroundColor as 8-bit channels; for example, 0x336699 gives 0.2,
				// 0.4 and 0.6.
				if (lastY <= game.screenHeight && !colorShifted && game.world.challengeMode) {
					game.chapterIndex = MathUtils.random.nextInt(9);
					Player world = game.world;
					int color = world.nextBackgroundColor;
					world.backgroundRed = (color >> 16) / 255.0f;
					world.backgroundGreen = ((0xff00 & color) >> 8) / 255.0f;
					world.backgroundBlue = (color & 0xff) / 255.0f;
					world.backgroundChanged = true;
					colorShifted = true;
				}
				// The swap happens once the first preview tile reaches its grid slot, at rowTop
				// minus half a cell. All 84 preview tiles are then snapped to exact grid centres.
				if (nextTiles.get(0).position.y <= boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f) {
					for (int row = 0; row < 7; row++) {
						for (int col = 0; col < 12; col++) {
							Vector2 position = nextTiles.get(row * 12 + col).position;
							float size = tileSize;
							float half = size / 2.0f;
							float y = boardBottom.y - game.world.ledgeHeight / 2.0f - half - size * row;
							position.x = col * size + half;
							position.y = y;
						}
					}
					for (int i = 0; i < tiles.size; i++) {
						// The tiles array now references the same Tile objects as
						// nextTiles. draw relies on this when it compares positions to skip
						// duplicate shadows.
						tiles.set(i, nextTiles.get(i));
						Vector2 velocity = tiles.get(i).velocity;
						velocity.x = 0.0f;
						velocity.y = 0.0f;
						tiles.get(i).wasVisible = false;
					}
					// The warp lookup runs on the new tiles right after the swap.
					findWarps();
					if (!game.world.challengeMode) {
						// The counters are read from nextLevelCode the same way fillPlayfield
						// reads them. coinsBefore is matched to coins so that the next level's
						// gain starts at 0.
						spareBalls = nextLevelCode.charAt(252) - 48;
					}
					coins = nextLevelCode.charAt(253) - 48;
					if ((cubes = nextLevelCode.charAt(256) - 48) == 2) {
						cubes = 0;
					}
					coinsBefore = coins;
					velocityScaled = false;
					state = phasePart;
					beamsJoined = false;
					duration = 2.0f;
					elapsed = 0.0f;
				}
				break;
			}
			case 4: {
				float p = progress = Math.min(1.0f, delta / 0.016667f * elapsed / duration);
				elapsed += delta;
				leftBeamTip.interpolate(leftBeamAnchor, p, Interpolation.linear);
				rightBeamTip.interpolate(rightBeamAnchor, progress, Interpolation.linear);
				// The parting threshold is 1/32 of hud.tableHeight, which is looser than the 1/64
				// used for closing.
				if (leftBeamTip.dst(leftBeamAnchor) <= hud.tableHeight / 32.0f) {
					// Clearing colorShifted lets the next transition shift the colour again.
					barsSplit = false;
					colorShifted = false;
					state = phaseLeave;
					elapsed = 0.0f;
					duration = 60.0f;
				}
				break;
			}
			case 5: {
				float p = progress = Math.min(1.0f, delta / 0.016667f * elapsed / duration);
				elapsed += delta;
				leftBeamTip.interpolate(leftBeamHidden, p, Interpolation.pow2Out);
				rightBeamTip.interpolate(rightBeamHidden, progress, Interpolation.pow2Out);
				// Phase 5 ends when the left tip is back within 1/64 of tableHeight from its
				// hidden point. The steps below commit the level in this order.
				if (leftBeamTip.dst(leftBeamHidden) <= hud.tableHeight / 64.0f) {
					elapsed = 0.0f;
					isFlying = false;
					levelDone = false;
					isPhaseDrop = false;
					state = phaseClose;
					game.currentLevelCode = nextLevelCode;
					int index = game.levelIndex = nextLevelIndex;
					// The displayed level is the slot inside the chapter; for example, level 35 in
					// chapter 2 gives 3.
					game.world.levelIndexDisplay = index - game.chapterIndex * 16;
					updateNeighbors();
					// This is called right after the commit, so the following level's preview is
					// loaded into nextTiles.
					prepareNextLevel();
					// When a rating is pending, the first commit only sets reviewRequested. The
					// next commit sends the request through the review client and then clears both
					// flags.
					if (game.world.isRatePending) {
						if (reviewRequested) {
							AndroidLauncher launcher = (AndroidLauncher) game.activity;
							ReviewServiceClient reviewManager = launcher.reviewManager.client;
							PlayCoreLogger logger = ReviewServiceClient.logger;
							logger.info("requestInAppReview (%s)", reviewManager.packageName);
							Task reviewTask;
							// Without a service connection, the task is failed with a
							// ReviewException of code -1. Otherwise a RequestInAppReviewTask is
							// submitted and its completion source supplies the task. The same
							// listener is attached in both cases.
							if (reviewManager.connection == null) {
								logger.error("Play Store app is either not installed or not the official version");
								ReviewException error = new ReviewException(-1);
								reviewTask = new Task();
								reviewTask.setException(error);
							} else {
								TaskCompletionSource taskSource = new TaskCompletionSource();
								reviewManager.connection.submit(new RequestInAppReviewTask(reviewManager, taskSource, taskSource), taskSource);
								reviewTask = taskSource.task;
							}
							reviewTask.addOnCompleteListener(new ReviewRequestListener(launcher));
							game.world.isRatePending = false;
							reviewRequested = false;
						}
						else {
							reviewRequested = true;
						}
					}
					// Launch is re-enabled first, and outside challenge mode the check below may
					// turn it off again.
					Paddle launch = hud.launchButton;
					launch.enabled = true;
					if (!game.world.challengeMode) {
						int level = game.levelIndex;
						// Outside challenge mode, directional buttons are enabled for levels 3 and
						// above except 6, or for any level below furthestLevel. Otherwise launch
						// is turned off and a hint is shown.
						if (level >= 3 && level != 6 || level < game.saveData.furthestLevel) {
							hud.exitButton.enabled = true;
							hud.menuButton.enabled = true;
							hud.restartBallButton.enabled = true;
							hud.restartButton.enabled = true;
						}
						else {
							launch.enabled = false;
							hud.showHint();
						}
					}
					// The ball is shown again and the world is saved only after the new level is
					// fully committed.
					ballShown = true;
					game.world.save();
				}
				break;
			}
		}
		float radius = beamHeight = hud.tableHeight / 3.0f;
		// The beam pulse grows 0.1 per call and wraps back to 1.0 at 1.4. It steps per frame, so
		// its speed depends on frame rate.
		if ((pulseScale += 0.1f) >= 1.4f) {
			pulseScale = 1.0f;
		}
		beamHeight = radius * pulseScale;
	}

	/**
	 * Slides the ad offer panel to the board target when opening, or back to its rest position when
	 * closing. The ad button and, in challenge mode, the left button are moved along with it.
	 */
	public void updateAdOffer(final float delta, boolean opening) {
		// Uses the same frame-scaled progress as the transition, with a duration of 30.
		float p = Math.min(1.0f, delta / 0.016667f * adOfferTime / 30.0f);
		adOfferProgress = p;
		adOfferTime += delta;
		if (opening) {
			adButton.visible = true;
			adOfferPos.interpolate(game.levelScreen.boardTarget, p, Interpolation.pow2Out);
		}
		else {
			adOfferPos.interpolate(adOfferRest, p, Interpolation.pow2Out);
			// The snap distance is one sixth of a cell, 10 px for a 720 px width. On snapping the
			// button hides, and outside challenge mode the restart button is re-enabled.
			if (adOfferPos.dst(adOfferRest) <= game.screenWidth / 12.0f / 6.0f) {
				adOfferPos.set(adOfferRest);
				adOfferShown = false;
				adOfferTime = 0.0f;
				adButton.visible = false;
				if (!game.world.challengeMode) {
					hud.restartButton.enabled = true;
				}
			}
		}
		// The ad button follows the panel: four fifths across, and vertically at its base height
		// plus the panel offset.
		Vector2 position = adButton.position;
		Vector2 pos = adOfferPos;
		int width = game.screenWidth;
		float x = width / 5.0f * 4.0f + pos.x;
		float y = width * 0.033f * 2.0f * 1.5f * 1.1f * 0.15f
				+ (width / 100.0f * 2.0f + (width * 0.033f * 4.0f + (pos.y + game.world.groundPos.y)));
		position.x = x;
		position.y = y;
		adButton.refresh();
		Player world = game.world;
		// In challenge mode the left button moves with the ad panel. updateScorePanel moves it
		// with the score panel only while this panel is not shown.
		if (world.challengeMode) {
			Paddle button = hud.exitButton;
			Vector2 buttonPosition = button.position;
			int buttonWidth = game.screenWidth;
			float buttonY = buttonWidth / 100.0f * 2.0f + (buttonWidth * 0.033f * 4.0f + (adOfferPos.y + world.groundPos.y));
			buttonPosition.x = buttonWidth / 5.0f;
			buttonPosition.y = buttonY;
			button.refresh();
		}
	}

	/**
	 * Per-frame entry point. The first if-chain runs exactly one of the intro, the transition
	 * (updatePhase) or the exit fall. Everything after it runs every frame: neighbour flags, ball
	 * and tiles, table input, hud icons and digits, fades, the quit panel, rewarded-ad polling,
	 * the overlay panels and the banner.
	 */
	public void update(final float delta) {
		if (isAnimating) {
			if (boardSliding) {
				// While the board slides, phaseTime grows by 60 per second, so at 60 fps p is
				// about frames / 960. The top bar and the board ease in with pow2In.
				float p = phaseProgress = Math.min(1.0f, delta / 0.016667f * phaseTime / phaseDuration);
				phaseTime = delta * 60.0f + phaseTime;
				boardTop.interpolate(boardBottom, p, Interpolation.pow2In);
				boardPos.interpolate(boardTarget, phaseProgress, Interpolation.pow2In);
				// Snapping sets the exact end values before the rows start dropping.
				if (boardTop.dst(boardBottom) <= hud.tableHeight / 64.0f) {
					boardTop.y = game.screenHeight - game.topBarHeight;
					boardPos.y = 0.0f;
					boardSliding = false;
					rowsDropping = true;
					phaseTime = 0.0f;
				}
			}
			if (rowsDropping) {
				// During the drop, phaseTime grows in seconds and the divisor is 60. Every tile is
				// laid out from rowCurrent as it eases down to rowStart.
				float p = phaseProgress = Math.min(1.0f, delta / 0.016667f * phaseTime / 60.0f);
				phaseTime += delta;
				rowCurrent.interpolate(rowStart, p, Interpolation.pow2Out);
				for (int row = 0; row < 7; row++) {
					for (int col = 0; col < 12; col++) {
						// Indexing row * 12 + col up to 83 requires tiles to hold the full 7 by 12
						// grid.
						Vector2 position = tiles.get(row * 12 + col).position;
						float x = rowCurrent.x;
						float size = tileSize;
						float y = rowCurrent.y - size * row;
						position.x = col * size + x;
						position.y = y;
					}
				}
				// introShown turns on once tile 0 is at or below the ledge's lower edge, and it
				// stays on.
				if (tiles.get(0).position.y <= boardBottom.y - game.world.ledgeHeight / 2.0f) {
					introShown = true;
				}
				float firstY = tiles.get(0).position.y;
				float rowTop = boardBottom.y - game.world.ledgeHeight / 2.0f;
				float size = tileSize;
				// Rows snap onto the grid once the first tile is within 1/64 cell of its slot.
				if (firstY <= size / 64.0f + (rowTop - size / 2.0f)) {
					for (int row = 0; row < 7; row++) {
						for (int col = 0; col < 12; col++) {
							Vector2 position = tiles.get(row * 12 + col).position;
							float cellSize = tileSize;
							float half = cellSize / 2.0f;
							float y = boardBottom.y - game.world.ledgeHeight / 2.0f - half - cellSize * row;
							position.x = col * cellSize + half;
							position.y = y;
						}
					}
					rowsDropping = false;
				}
			}
			if (introShown) {
				hud.updateIntro(delta);
			}
		}
		else if (isFlying) {
			updatePhase(delta);
		}
		else if (exitSequence) {
			// First exit frame: the same save, score, chapter coin and achievement bookkeeping as
			// in updatePhase, without the challenge count. Then all controls fade out and are
			// disabled.
			if (needsReset) {
				game.saveData.saveLevel(game.levelIndex, game.currentLevelCode);
				int score = game.score;
				game.score = game.levelScreen.coins - coinsBefore + score;
				Array<Integer> scores = game.saveData.chapterCoins;
				int chapter = game.chapterIndex;
				int chapterScore = scores.get(chapter).intValue();
				scores.set(chapter, coins - coinsBefore + chapterScore);
				if (((AndroidLauncher) game.activity).ready) {
					ArrayList<Integer> unlockedIds = game.world.getUnlockedIds();
					if (unlockedIds.size() != 0) {
						for (int i = 0; i < unlockedIds.size(); i++) {
							if (unlockedIds.get(i).intValue() != 0) {
								((AndroidLauncher) game.activity).unlockAchievement(unlockedIds.get(i).intValue());
							}
						}
					}
				}
				hud.launchFadeOut = true;
				hud.buttonsFadeOut = true;
				GameScreen2 boardHud = game.levelScreen.hud;
				boardHud.tableGrabbed = false;
				boardHud.tableReleased = true;
				hud.launchButton.enabled = false;
				hud.menuButton.enabled = false;
				hud.exitButton.enabled = false;
				hud.restartBallButton.enabled = false;
				hud.restartButton.enabled = false;
				if (hud.paused) {
					quitPanelOpening = false;
					hud.quitTimer = 0.0f;
					hud.canLaunch = true;
				}
				needsReset = false;
			}
			if (fallActive) {
				// Exit fall with duration 40. The top bar, the board and the rows all ease with
				// pow2In, and the tiles follow rowCurrent up toward rowMid.
				float p = fallProgress = Math.min(1.0f, delta / 0.016667f * fallTime / 40.0f);
				fallTime += delta;
				boardTop.interpolate(fallFrom, p, Interpolation.pow2In);
				boardPos.interpolate(fallTo, fallProgress, Interpolation.pow2In);
				rowCurrent.interpolate(rowMid, fallProgress, Interpolation.pow2In);
				for (int row = 0; row < 7; row++) {
					for (int col = 0; col < 12; col++) {
						Vector2 position = tiles.get(row * 12 + col).position;
						float x = rowCurrent.x;
						float size = tileSize;
						float y = rowCurrent.y - size * row;
						position.x = col * size + x;
						position.y = y;
					}
				}
				float boardY = boardPos.y;
				float restY = fallTo.y;
				// The fall ends before boardPos reaches fallTo: with a 720 px width, once it is
				// within 320 above it.
				if (boardY <= game.screenWidth * 1.7777778f / 4.0f + restY) {
					// Slot 15 of a chapter raises the win flags and any other slot raises the lose
					// flags. Level 31 gives 31 % 16 = 15, a win.
					if (game.levelIndex % 16 == 15) {
						Player world = game.world;
						world.isWin = true;
						world.winFlashA = true;
						world.winFlashB = true;
					}
					else {
						Player world = game.world;
						world.isLose = true;
						world.loseFlashA = true;
						world.loseFlashB = true;
					}
					// The controls come back, input goes to world, world starts a fade-in from
					// alpha 0, and the counters are zeroed.
					hud.launchButton.enabled = true;
					hud.menuButton.enabled = true;
					hud.exitButton.enabled = true;
					hud.restartBallButton.enabled = true;
					hud.restartButton.enabled = true;
					((AndroidInput) com.badlogic.gdx.Gdx.input).setInputProcessor(game.world);
					Player world = game.world;
					world.fadeIn = true;
					world.fadeAlpha = 0.0f;
					world.fadeStep = 0;
					world.fadeOut = false;
					fallActive = false;
					exitSequence = false;
					coins = 0;
					coinsBefore = 0;
				}
			}
			if (exitMenuVisible) {
				hud.updateReturn(delta);
			}
		}
		if (neighborsDirty) {
			updateNeighbors();
			// The increment and threshold of 1 mean neighbour flags are recomputed exactly once
			// per neighborsDirty request.
			if (++frameCount >= 1) {
				neighborsDirty = false;
				frameCount = 0;
			}
		}
		if (ballShown) {
			ball.update(delta);
		}
		for (int i = 0; i < tiles.size; i++) {
			tiles.get(i).update(ball, this);
		}
		// The table responds outside the intro, and during the exit only while the exit menu is
		// not shown.
		if (!isAnimating && (!exitSequence || !exitMenuVisible)) {
			hud.updateTableMotion(delta, ball);
			hud.updateTable(delta);
		}
		tickCount++;
		if (isPhaseDrop) {
			swayAngle = 60.0f * delta + swayAngle;
		}
		for (int i = 0; i < 2; i++) {
			// The hud icons light up by count. Two ball icons follow spareBalls, three coin icons
			// follow coins, and the cube icon is on only when cubes is 1.
			if (game.levelScreen.spareBalls >= i + 1) {
				ballSprites[i] = game.gameAssets.ballRegion;
			}
			else {
				ballSprites[i] = game.gameAssets.ballHole;
			}
		}
		cubeSprite = game.levelScreen.cubes == 1 ? game.gameAssets.cube0 : game.gameAssets.cubeHole;
		for (int i = 0; i < 3; i++) {
			if (game.levelScreen.coins >= i + 1) {
				coinSprites[i] = game.gameAssets.coin0;
			}
			else {
				coinSprites[i] = game.gameAssets.coinHole;
			}
		}
		// Chapter indexes 0 to 8 show the digits 1 to 9, and any other value shows 0.
		if (!game.levelIconsHidden) {
			GameAssets assets = game.gameAssets;
			AtlasRegion chapter;
			switch (game.chapterIndex) {
				case 0:
					chapter = assets.digit1;
					break;
				case 1:
					chapter = assets.digit2;
					break;
				case 2:
					chapter = assets.digit3;
					break;
				case 3:
					chapter = assets.digit4;
					break;
				case 4:
					chapter = assets.digit5;
					break;
				case 5:
					chapter = assets.digit6;
					break;
				case 6:
					chapter = assets.digit7;
					break;
				case 7:
					chapter = assets.digit8;
					break;
				case 8:
					chapter = assets.digit9;
					break;
				default:
					chapter = assets.digit0;
					break;
			}
			chapterDigit = chapter;
			// level number inside the chapter is shown as two digits (index 0 -> "01")
			AtlasRegion ones;
			// Example: display value 9 gives tens 1 and ones 0, shown as 10, and 15 is shown as
			// 16. Any value outside 1 to 15 falls to the default.
			switch (game.world.levelIndexDisplay) {
				case 1:
					levelTensDigit = assets.digit0;
					ones = assets.digit2;
					break;
				case 2:
					levelTensDigit = assets.digit0;
					ones = assets.digit3;
					break;
				case 3:
					levelTensDigit = assets.digit0;
					ones = assets.digit4;
					break;
				case 4:
					levelTensDigit = assets.digit0;
					ones = assets.digit5;
					break;
				case 5:
					levelTensDigit = assets.digit0;
					ones = assets.digit6;
					break;
				case 6:
					levelTensDigit = assets.digit0;
					ones = assets.digit7;
					break;
				case 7:
					levelTensDigit = assets.digit0;
					ones = assets.digit8;
					break;
				case 8:
					levelTensDigit = assets.digit0;
					ones = assets.digit9;
					break;
				case 9:
					levelTensDigit = assets.digit1;
					ones = assets.digit0;
					break;
				case 10:
					ones = assets.digit1;
					levelTensDigit = ones;
					break;
				case 11:
					levelTensDigit = assets.digit1;
					ones = assets.digit2;
					break;
				case 12:
					levelTensDigit = assets.digit1;
					ones = assets.digit3;
					break;
				case 13:
					levelTensDigit = assets.digit1;
					ones = assets.digit4;
					break;
				case 14:
					levelTensDigit = assets.digit1;
					ones = assets.digit5;
					break;
				case 15:
					levelTensDigit = assets.digit1;
					ones = assets.digit6;
					break;
				default:
					levelTensDigit = assets.digit0;
					ones = assets.digit1;
					break;
			}
			levelOnesDigit = ones;
		}
		// In challenge mode the count and the best are laid out in white, each centred within an
		// eighth of the width.
		if (game.world.challengeMode) {
			game.textColor.set(1.0f, 1.0f, 1.0f, 1.0f);
			game.world.countLayout.setText(game.world.fontCount, "" + game.world.challengeCount, game.textColor, game.screenWidth / 8.0f, 1, false);
			game.world.totalLayout.setText(game.world.fontCount, "" + game.world.challengeBest, game.textColor, game.screenWidth / 8.0f, 1, false);
		}
		// A fade request cancels the opposite fade already in progress before either one steps, so
		// the newer request wins.
		if (hud.buttonsFadingIn && hud.buttonsFadeOut) {
			hud.buttonsFadeIn = false;
			hud.buttonsFadingIn = false;
		}
		if (hud.buttonsFadingOut && hud.buttonsFadeIn) {
			hud.buttonsFadeOut = false;
			hud.buttonsFadingOut = false;
		}
		if (hud.buttonsFadeIn) {
			// Fade-in adds 2 per second up to 0.9; starting from 0 at 60 fps it takes 27 frames.
			float alpha = hud.buttonsAlpha = delta * 2.0f + hud.buttonsAlpha;
			hud.buttonsFadingIn = true;
			if (alpha >= 0.9f) {
				hud.buttonsAlpha = 0.9f;
				hud.buttonsFadeIn = false;
				hud.buttonsFadingIn = false;
			}
		}
		if (hud.buttonsFadeOut) {
			// Fade-out subtracts 2 per second and hides the four buttons when it reaches 0.
			float alpha = hud.buttonsAlpha -= delta * 2.0f;
			hud.buttonsFadingOut = true;
			if (alpha <= 0.0f) {
				hud.buttonsAlpha = 0.0f;
				hud.restartButton.visible = false;
				hud.exitButton.visible = false;
				hud.restartBallButton.visible = false;
				hud.menuButton.visible = false;
				hud.buttonsFadeOut = false;
				hud.buttonsFadingOut = false;
			}
		}
		// The launch button fades the same way, with its alpha updated inside the condition
		// itself.
		if (hud.launchFadeIn && (hud.launchAlpha = delta * 2.0f + hud.launchAlpha) >= 0.9f) {
			hud.launchAlpha = 0.9f;
			hud.launchFadeIn = false;
		}
		if (hud.launchFadeOut && (hud.launchAlpha -= 2.0f * delta) <= 0.0f) {
			hud.launchAlpha = 0.0f;
			hud.launchButton.visible = false;
			hud.launchFadeOut = false;
		}
		// With the table free, glow and launch size grow by a fraction of their own value, 2.4 *
		// delta for the glow (4% per frame at 60 fps) and 2 * delta for the size, each capped at
		// its maximum.
		if (!hud.tableGrabbed) {
			float alpha = hud.glowAlpha;
			if ((hud.glowAlpha = delta * 30.0f * (0.08f * alpha) + alpha) >= 1.0f) {
				hud.glowAlpha = 1.0f;
			}
			float zoom = hud.launchSize;
			float newZoom = hud.launchSize = 50.0f * delta * (0.04f * zoom) + zoom;
			float zoomMax = hud.launchSizeMax;
			if (newZoom >= zoomMax) {
				hud.launchSize = zoomMax;
			}
			if (hud.restOffset.isZero() && hud.launchSize == hud.launchSizeMax) {
				float pulse = hud.ringPulse;
				// The pulse only decays while controls are idle at full zoom. It wraps back to
				// ringPulseMax when it reaches ringPulseMin.
				if ((hud.ringPulse = pulse - 0.01f * pulse * delta * 67.0f) <= hud.ringPulseMin) {
					hud.ringPulse = hud.ringPulseMax;
				}
			}
		}
		else {
			// While the table is held, size and glow shrink by 1.5 * delta and 1.8 * delta of
			// their own value, with floors at launchSizeMin and 0.5, and the ring pulse is held at
			// its minimum.
			float zoom = hud.launchSize;
			float newZoom = hud.launchSize = zoom - 50.0f * delta * (0.03f * zoom);
			float alpha = hud.glowAlpha;
			float newAlpha = hud.glowAlpha = alpha - delta * 30.0f * (0.06f * alpha);
			float zoomMin = hud.launchSizeMin;
			if (newZoom <= zoomMin) {
				hud.launchSize = zoomMin;
			}
			if (newAlpha <= 0.5f) {
				hud.glowAlpha = 0.5f;
			}
			hud.ringPulse = hud.ringPulseMin;
		}
		// The buttons are refreshed after all of this frame's alpha and size changes.
		hud.menuButton.refresh();
		hud.exitButton.refresh();
		hud.restartBallButton.refresh();
		hud.restartButton.refresh();
		hud.launchButton.refresh();
		// The quit panel eases with duration 30 and snaps once it is within a sixth of a cell of
		// its target.
		if (hud.paused) {
			boolean toBoard = quitPanelOpening;
			float p = Math.min(1.0f, delta / 0.016667f * hud.quitTimer / 30.0f);
			hud.quitProgress = p;
			hud.quitTimer += delta;
			Vector2 overlayPos = hud.quitPanelPos;
			if (toBoard) {
				overlayPos.interpolate(game.levelScreen.boardTarget, p, Interpolation.pow2Out);
			}
			else {
				overlayPos.interpolate(hud.quitPanelTarget, p, Interpolation.pow2Out);
				if (hud.quitPanelPos.dst(hud.quitPanelTarget) <= game.screenWidth / 12.0f / 6.0f) {
					hud.quitPanelPos.set(hud.quitPanelTarget);
					hud.paused = false;
					hud.quitTimer = 0.0f;
				}
			}
		}
		if (waitingForAd) {
			AndroidLauncher launcher = (AndroidLauncher) game.activity;
			// When the ad opens, the offer timers reset and the controls are re-enabled; in
			// challenge mode the score panel is closed at once instead. The buttons then fade in.
			if (launcher.adOpened) {
				GameBoard board = game.levelScreen;
				board.adOfferTime = 0.0f;
				board.adOfferOpening = false;
				launcher.adOpened = false;
				GameScreen2 boardHud = board.hud;
				boardHud.launchButton.enabled = true;
				if (!game.world.challengeMode) {
					boardHud.restartButton.enabled = true;
					boardHud.menuButton.enabled = true;
					boardHud.restartBallButton.enabled = true;
				}
				else {
					scorePanelPos.set(scorePanelRest);
					scorePanelVisible = false;
					scoreTime = 0.0f;
					scorePanelOffset = 0.0f;
					blueEnd.set(barRest);
					pinkEnd.set(pinkRest);
				}
				game.levelScreen.hud.buttonsFadeIn = true;
			}
			// When the ad closes with a reward, the ball is shown again, the reward is counted and
			// saved, and eventNames[9] is logged. Without a reward outside challenge mode, a level
			// below slot 15 with a next level starts the transition, and otherwise the exit
			// sequence starts. In challenge mode world is reset.
			if (launcher.adClosed) {
				waitingForAd = false;
				if (launcher.rewardEarned) {
					game.levelScreen.ballShown = true;
					Player world = game.world;
					world.stats.rewardCount++;
					world.save();
					rewardGranted = true;
					String event = launcher.eventNames[9];
					launcher.logEvent(event);
					launcher.rewardEarned = false;
				}
				else if (!game.world.challengeMode) {
					GameBoard board;
					if (game.levelIndex - game.chapterIndex * 16 < 15 && (board = game.levelScreen).hasNextLevel) {
						board.isFlying = true;
					}
					else {
						GameBoard exitBoard = game.levelScreen;
						exitBoard.exitSequence = true;
						GameScreen2 exitHud = exitBoard.hud;
						exitHud.launchFadeOut = true;
						exitHud.buttonsFadeOut = true;
					}
				}
				else {
					Player world = game.world;
					world.needsReset = true;
					world.needsReload = true;
					world.showGameOver = true;
					((AndroidInput) com.badlogic.gdx.Gdx.input).setInputProcessor(game.world);
				}
				// The flag is cleared and another rewarded ad is loaded, whatever the outcome.
				launcher.adClosed = false;
				launcher.loadRewardedAd();
			}
		}
		if (adOfferShown) {
			updateAdOffer(delta, adOfferOpening);
		}
		if (scorePanelVisible) {
			scorePanelTimer += delta;
			updateScorePanel(delta, scorePanelOpening);
		}
		// Banner: endPos eases up to startPos using the current duration. Within tableHeight / 6
		// of the target, both tips are placed at the banner height across the board, the duration
		// becomes 40 and eventNames[21] is logged.
		if (hasBanner) {
			if (bannerOpen) {
				float p = progress = Math.min(1.0f, delta / 0.016667f * elapsed / duration);
				elapsed += delta;
				endPos.interpolate(startPos, p, Interpolation.pow2);
				if (endPos.dst(startPos) <= hud.tableHeight / 6.0f) {
					leftBeamTip.set(endPos);
					Vector2 right = rightBeamTip;
					float width = boardWidth;
					float y = endPos.y;
					right.x = width;
					right.y = y;
					elapsed = 0.0f;
					duration = 40.0f;
					bannerOpen = false;
					AndroidLauncher launcher = (AndroidLauncher) game.activity;
					launcher.logEvent(launcher.eventNames[21]);
				}
			}
			// updatePhase advances the pulse while flying, so this branch keeps the pulse at one
			// step per frame.
			if (!isFlying) {
				float radius = beamHeight = hud.tableHeight / 3.0f;
				if ((pulseScale += 0.1f) >= 1.4f) {
					pulseScale = 1.0f;
				}
				beamHeight = radius * pulseScale;
			}
		}
	}

	/**
	 * Sets edge flags for each active tile by looking at its four grid neighbours in the row-major
	 * 12-wide array. A side is flagged when the neighbour is inactive, is of kind 2, 3, 4 or 5, or
	 * is in state 2 or 4. For a tile of kind 3, the left and right sides are skipped for orientations
	 * 0 and 2, and the top and bottom sides are skipped for orientations 1 and 3. Flags are only ever
	 * set here, never cleared.
	 */
	public void updateNeighbors() {
		tileCount = tiles.size;
		for (int i = 0; i < tileCount; i++) {
			if (tiles.get(i).active) {
				// col runs from 0 to 11, which keeps the left and right checks inside the row.
				int col = i % 12;
				if (col > 0) {
					int left = i - 1;
					if ((!tiles.get(left).active || tiles.get(left).kind == 2 || tiles.get(left).kind == 4 || tiles.get(left).kind == 5
							|| tiles.get(left).state == 2 || tiles.get(left).state == 4 || tiles.get(left).kind == 3)
							&& (tiles.get(i).kind != 3 || tiles.get(i).orientation != 0 && tiles.get(i).orientation != 2)) {
						tiles.get(i).hitLeft = true;
					}
				}
				if (col < 11 && i < tileCount - 1) {
					int right = i + 1;
					if ((!tiles.get(right).active || tiles.get(right).kind == 2 || tiles.get(right).kind == 4 || tiles.get(right).kind == 5
							|| tiles.get(right).state == 2 || tiles.get(right).state == 4 || tiles.get(right).kind == 3)
							&& (tiles.get(i).kind != 3 || tiles.get(i).orientation != 0 && tiles.get(i).orientation != 2)) {
						tiles.get(i).hitRight = true;
					}
				}
				// The tile at i - 12 is one row higher on screen, because fillPlayfield places row
				// r r cells below the top. A blocking tile there sets hitBottom, and a blocking
				// tile at i + 12 sets hitTop.
				if (i > 11) {
					int above = i - 12;
					if ((!tiles.get(above).active || tiles.get(above).kind == 2 || tiles.get(above).kind == 4 || tiles.get(above).kind == 5
							|| tiles.get(above).state == 2 || tiles.get(above).state == 4 || tiles.get(above).kind == 3)
							&& (tiles.get(i).kind != 3 || tiles.get(i).orientation != 1 && tiles.get(i).orientation != 3)) {
						tiles.get(i).hitBottom = true;
					}
				}
				if (i < tileCount - 12) {
					int below = i + 12;
					if ((!tiles.get(below).active || tiles.get(below).kind == 2 || tiles.get(below).kind == 4 || tiles.get(below).kind == 5
							|| tiles.get(below).state == 2 || tiles.get(below).state == 4 || tiles.get(below).kind == 3)
							&& (tiles.get(i).kind != 3 || tiles.get(i).orientation != 1 && tiles.get(i).orientation != 3)) {
						tiles.get(i).hitTop = true;
					}
				}
				// Every active tile among the last 12 entries also gets hitTop, since there is no
				// row beneath it.
				if (i >= tileCount - 12) {
					tiles.get(i).hitTop = true;
				}
			}
		}
	}

	/**
	 * Draws the score panel at its eased height: a dark strip, the score and label text, a white
	 * bar frame, two overlapping colour bars and an icon at each bar end. All of them are tinted
	 * by world.fadeAlpha.
	 */
	public void drawScorePanel() {
		game.batch.setColor(0.05882353f, 0.05882353f, 0.05882353f, game.world.fadeAlpha);
		game.batch.draw(game.gameAssets.maskWhite, 0.0f, game.world.groundPos.y + scorePanelPos.y, game.screenWidth, game.world.barHeight);
		int width = game.screenWidth;
		float panelY = game.world.groundPos.y + scorePanelPos.y;
		game.world.titleFont.draw(game.batch, scoreText, 0.0f, width / 8.75f + (width * 0.033f * 2.0f * 1.5f * 0.9f + panelY));
		game.world.fontScore.draw(game.batch, levelText, 0.0f, width / 72.0f + (width * 0.033f * 2.0f * 1.5f * 0.9f + panelY));
		game.batch.setColor(0.972549f, 0.9843137f, 0.9647059f, game.world.fadeAlpha);
		// barY stacks above panelY using multiples of the button height plus width / 8.75.
		float barY = width * 0.033f * 2.0f * 1.5f * 0.4f + (width / 8.75f + (width * 0.033f * 2.0f * 1.5f * 1.3f + panelY));
		game.batch.draw(game.gameAssets.maskWhite, width * 0.15f, barY, progressBarWidth, width * 0.05f);
		game.batch.setColor(0.12941177f, 0.52156866f, 0.7176471f, game.world.fadeAlpha);
		// Each colour bar is 75% of the inner height. Blue sits at the bottom of the inner area
		// and pink 25% higher, so they overlap in the middle. For a 720 px width: bar 36, inner
		// 22, bars 16.5 high, and pink raised by 5.5.
		float innerHeight = (width * 0.05f - width / 360.0f * 3.5f * 2.0f) * 0.75f;
		float blueX = barRest.x;
		// A bar's width is its eased end minus its rest x, so both bars have zero width at rest.
		game.batch.draw(game.gameAssets.maskWhite, blueX, width / 360.0f * 3.5f + barY, blueEnd.x - blueX, innerHeight);
		game.batch.setColor(0.9372549f, 0.019607844f, 0.6313726f, game.world.fadeAlpha);
		float pinkX = pinkRest.x;
		game.batch.draw(game.gameAssets.maskWhite, pinkX,
				width / 360.0f * 3.5f + barY + (width * 0.05f - width / 360.0f * 3.5f * 2.0f) * 0.25f, pinkEnd.x - pinkX,
				innerHeight);
		game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		float iconY = width * 0.04f + (width * 0.033f * 2.0f * 1.5f * 0.8f
				+ (width / 8.75f + (width * 0.033f * 2.0f * 1.5f * 1.3f + panelY)));
		// The icons are squares of width / 13, centred horizontally on each bar end.
		game.batch.draw(game.gameAssets.handIcon, blueEnd.x - width / 26.0f, iconY, width / 13.0f, width / 13.0f);
		game.batch.draw(game.gameAssets.worldIcon, pinkEnd.x - width / 26.0f, iconY, width / 13.0f, width / 13.0f);
	}

	/**
	 * Draws back to front: board strips and shadows; the tiles and mode-specific items, chosen by
	 * the same flags as update; the banner; the top bar; the hud icons and level digits; and
	 * finally the buttons and overlays, so they cover the board.
	 */
	public void draw() {
		game.batch.setColor(0.6f, 0.6f, 0.6f, 1.0f);
		Player world = game.world;
		int width = game.screenWidth;
		game.batch.draw(game.gameAssets.bg1Micro, 0.0f, boardPos.y + world.groundPos.y + world.barHeight - world.ledgeHeight * 0.8f, width, width / 24.0f);
		game.batch.draw(game.gameAssets.controlShadow, 0.0f, world.ledgeHeight * 0.8f + (boardPos.y + world.groundPos.y - width / 24.0f), width, width / 24.0f);
		game.batch.setColor(0.65f, 0.65f, 0.65f, 1.0f);
		game.batch.draw(game.gameAssets.bg0Micro, 0.0f, world.groundPos.y + boardPos.y, boardWidth, world.barHeight);
		game.batch.draw(game.gameAssets.controlShadow, 0.0f, world.ledgeHeight * 0.25f + (boardTop.y - width / 24.0f), width, width / 24.0f);
		// Shadows are drawn in their own loop before the tiles, so no shadow covers a tile.
		if (isAnimating) {
			for (int i = 0; i < tiles.size; i++) {
				if (tiles.get(i).active) {
					game.batch.draw(game.gameAssets.tileShadow, tiles.get(i).position.x - tileSize * 0.75f, tiles.get(i).position.y - tileSize * 0.75f, tileSize * 1.5f, tileSize * 1.5f);
				}
			}
			for (int i = 0; i < tiles.size; i++) {
				tiles.get(i).draw();
			}
			if (introShown) {
				hud.drawIntro();
			}
		}
		else if (isFlying) {
			hud.drawTable();
			for (int i = 0; i < tiles.size; i++) {
				if (tiles.get(i).active) {
					game.batch.draw(game.gameAssets.tileShadow, tiles.get(i).position.x - tileSize * 0.75f, tiles.get(i).position.y - tileSize * 0.75f, tileSize * 1.5f, tileSize * 1.5f);
				}
				// != compares Vector2 references. After the phase 3 swap both lists share tiles,
				// so each shadow is drawn only once.
				if (nextTiles.get(i).active && nextTiles.get(i).position != tiles.get(i).position) {
					game.batch.draw(game.gameAssets.tileShadow, nextTiles.get(i).position.x - tileSize * 0.75f, nextTiles.get(i).position.y - tileSize * 0.75f, tileSize * 1.5f, tileSize * 1.5f);
				}
			}
			// This indexes nextTiles with tiles.size, so it assumes the two lists are the
			// same length.
			for (int i = 0; i < tiles.size; i++) {
				tiles.get(i).draw();
				nextTiles.get(i).draw();
			}
			game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			// Joined beams are drawn as one full-width strip. Split beams run from the left anchor
			// to the left tip and from the right tip to the right anchor. The socket caps sit at
			// the anchors while split and at the tips otherwise.
			if (beamsJoined) {
				game.batch.draw(game.gameAssets.beam, leftBeamAnchor.x, leftBeamAnchor.y - beamHeight / 2.0f, boardWidth, beamHeight);
			}
			else if (barsSplit) {
				game.batch.draw(game.gameAssets.beam, leftBeamAnchor.x, leftBeamAnchor.y - beamHeight / 2.0f, leftBeamTip.x - leftBeamAnchor.x, beamHeight);
				game.batch.draw(game.gameAssets.beam, rightBeamTip.x, rightBeamTip.y - beamHeight / 2.0f, rightBeamAnchor.x - rightBeamTip.x, beamHeight);
			}
			Vector2 capAnchor;
			if (barsSplit) {
				float size = hud.jointSize;
				game.batch.draw(game.gameAssets.beamSocket, leftBeamAnchor.x, leftBeamAnchor.y - size / 2.0f, size * 1.35f, size);
				capAnchor = rightBeamAnchor;
			}
			else {
				float size = hud.jointSize;
				game.batch.draw(game.gameAssets.beamSocket, leftBeamTip.x, leftBeamTip.y - size / 2.0f, size * 1.35f, size);
				capAnchor = rightBeamTip;
			}
			float capSize = hud.jointSize;
			game.batch.draw(game.gameAssets.beamSocketSprite, capAnchor.x - capSize * 1.35f, capAnchor.y - capSize / 2.0f, capSize * 1.35f, capSize);
		}
		else if (exitSequence) {
			for (int i = 0; i < tiles.size; i++) {
				if (tiles.get(i).active) {
					game.batch.draw(game.gameAssets.tileShadow, tiles.get(i).position.x - tileSize * 0.75f, tiles.get(i).position.y - tileSize * 0.75f, tileSize * 1.5f, tileSize * 1.5f);
				}
			}
			for (int i = 0; i < tiles.size; i++) {
				tiles.get(i).draw();
			}
			if (exitMenuVisible) {
				hud.drawReturn();
			}
		}
		else {
			// Normal play draws the ball shadow, the tile shadows, the tiles, the ball, and then
			// the table on top.
			if (ballShown) {
				Vector2 position = ball.position;
				float radius = ball.radius;
				game.batch.draw(game.gameAssets.buttonShadow, position.x - radius * 1.5f, position.y - radius * 1.5f, radius * 3.0f, radius * 3.0f);
			}
			for (int i = 0; i < tiles.size; i++) {
				if (tiles.get(i).active) {
					game.batch.draw(game.gameAssets.tileShadow, tiles.get(i).position.x - tileSize * 0.75f, tiles.get(i).position.y - tileSize * 0.75f, tileSize * 1.5f, tileSize * 1.5f);
				}
			}
			for (int i = 0; i < tiles.size; i++) {
				tiles.get(i).draw();
			}
			game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			if (ballShown) {
				ball.draw();
			}
			hud.drawTable();
		}
		// While flying, the banner uses the leftBeamTip height, because the tips were moved to the
		// banner height when it opened; otherwise it uses endPos.
		if (hasBanner) {
			float capX;
			float capSize;
			Vector2 capAnchor;
			if (isFlying) {
				game.batch.draw(game.gameAssets.beam, 0.0f, leftBeamTip.y - beamHeight / 2.0f, boardWidth, beamHeight);
				float size = hud.jointSize;
				game.batch.draw(game.gameAssets.beamSocket, 0.0f, leftBeamTip.y - size / 2.0f, size * 1.35f, size);
				capSize = hud.jointSize;
				capX = boardWidth - capSize * 1.35f;
				capAnchor = rightBeamTip;
			}
			else {
				game.batch.draw(game.gameAssets.beam, 0.0f, endPos.y - beamHeight / 2.0f, boardWidth, beamHeight);
				float size = hud.jointSize;
				game.batch.draw(game.gameAssets.beamSocket, 0.0f, endPos.y - size / 2.0f, size * 1.35f, size);
				capSize = hud.jointSize;
				capX = boardWidth - capSize * 1.35f;
				capAnchor = endPos;
			}
			game.batch.draw(game.gameAssets.beamSocketSprite, capX, capAnchor.y - capSize / 2.0f, capSize * 1.35f, capSize);
		}
		// The top bar is drawn at boardTop.y with a translucent dark fill, and a ledge mask is
		// centred on its lower edge.
		game.batch.setColor(0.0f, 0.0f, 0.0f, 0.5803922f);
		game.batch.draw(game.gameAssets.controlArea, 0.0f, boardTop.y, boardWidth, game.topBarHeight);
		game.batch.setColor(0.7f, 0.7f, 0.7f, 1.0f);
		float ledgeHeight = game.world.ledgeHeight;
		game.batch.draw(game.gameAssets.mask, 0.0f, boardTop.y - ledgeHeight / 2.0f, game.screenWidth, ledgeHeight);
		game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		int layout = game.layoutMode;
		int screenW = game.screenWidth;
		int start = game.cutoutRight;
		int panel = game.cutoutLeft;
		float r = game.levelScreen.ball.radius;
		// barY is the middle of the top bar. The icons are 2r squares centred on it, where r is
		// the ball radius.
		float barY = game.topBarHeight / 2.0f + boardTop.y;
		// layoutMode chooses how the hud icons are spaced: quarters of the panel, ninths of the
		// panel, or ninths of the space right of cutoutRight.
		if (layout == 0) {
			// Outside challenge mode the icons are the two ball icons, the cube, and three coins
			// counted from the right end. In challenge mode they are one ball, the world icon and
			// the count, then a coin, the hand icon and the best.
			if (!game.world.challengeMode) {
				for (int i = 0; i < 2; i++) {
					game.batch.draw(ballSprites[i], panel / 4.0f + panel / 4.0f * i - r, barY - r, r * 2.0f, r * 2.0f);
				}
				game.batch.draw(cubeSprite, panel / 4.0f + panel / 4.0f * 2.0f - r, barY - 1.1f * r, r * 2.2f, r * 2.2f);
				for (int i = 0; i < 3; i++) {
					game.batch.draw(coinSprites[i], screenW - (screenW - start) / 4.0f * i - (screenW - start) / 4.0f - r, barY - r, r * 2.0f, r * 2.0f);
				}
			}
			else {
				game.batch.draw(ballSprites[0], panel / 4.0f - r * 2.0f, barY - r, r * 2.0f, r * 2.0f);
				game.batch.draw(game.gameAssets.worldIcon, panel / 4.0f + panel / 4.0f - r * 2.0f + r, barY - r, r * 2.0f, r * 2.0f);
				game.world.fontCount.draw(game.batch, game.world.countLayout, panel / 4.0f + panel / 4.0f * 1.5f - 3.25f * r + r, r * 1.0f + barY);
				game.batch.draw(coinSprites[0], screenW - (screenW - start) / 4.0f * 2.0f - (screenW - start) / 4.0f - r, barY - r, r * 2.0f, r * 2.0f);
				game.batch.draw(game.gameAssets.handIcon, screenW - (screenW - start) / 4.0f - (screenW - start) / 4.0f - r + r, barY - r, r * 2.0f, r * 2.0f);
				float totalX = screenW - (screenW - start) / 4.0f;
				game.world.fontCount.draw(game.batch, game.world.totalLayout, totalX - 4.75f * r + r, r * 1.0f + barY);
			}
		}
		else if (layout == 1) {
			if (!game.world.challengeMode) {
				for (int i = 0; i < 2; i++) {
					game.batch.draw(ballSprites[i], panel / 9.0f + panel / 9.0f * i - r, barY - r, r * 2.0f, r * 2.0f);
				}
				game.batch.draw(cubeSprite, panel / 9.0f + panel / 9.0f * 2.5f - r * 1.1f, barY - 1.1f * r, r * 2.2f, r * 2.2f);
				for (int i = 0; i < 3; i++) {
					game.batch.draw(coinSprites[i], panel - panel / 9.0f * i - panel / 9.0f - r * 4.0f, barY - r, r * 2.0f, r * 2.0f);
				}
			}
			else {
				game.batch.draw(ballSprites[0], panel / 9.0f - r, barY - r, r * 2.0f, r * 2.0f);
				game.batch.draw(game.gameAssets.worldIcon, panel / 9.0f + panel / 9.0f * 1.0f - r, barY - r, r * 2.0f, r * 2.0f);
				game.world.fontCount.draw(game.batch, game.world.countLayout, panel / 9.0f + panel / 9.0f * 2.0f - r * 3.5f, r * 1.0f + barY);
				float coinX = panel - panel / 9.0f * 3.0f - panel / 9.0f;
				game.batch.draw(coinSprites[0], coinX - r, barY - r, r * 2.0f, r * 2.0f);
				float handX = panel - panel / 9.0f * 2.0f - panel / 9.0f;
				game.batch.draw(game.gameAssets.handIcon, handX - r, barY - r, r * 2.0f, r * 2.0f);
				float totalX = panel - panel / 9.0f * 1.0f;
				game.world.fontCount.draw(game.batch, game.world.totalLayout, totalX - panel / 9.0f - 3.5f * r, r * 1.0f + barY);
			}
		}
		else if (layout == 2) {
			if (!game.world.challengeMode) {
				for (int i = 0; i < 2; i++) {
					game.batch.draw(ballSprites[i], (screenW - start) / 9.0f + ((screenW - start) / 9.0f * i + start) - r, barY - r, r * 2.0f, r * 2.0f);
				}
				game.batch.draw(cubeSprite, (screenW - start) / 9.0f + ((screenW - start) / 9.0f * 3.0f + start) - r * 1.1f, barY - 1.1f * r, r * 2.2f, r * 2.2f);
				for (int i = 0; i < 3; i++) {
					game.batch.draw(coinSprites[i], screenW - (screenW - start) / 9.0f * i - (screenW - start) / 9.0f - r, barY - r, r * 2.0f, r * 2.0f);
				}
			}
			else {
				float firstX = (screenW - start) / 9.0f + start;
				game.batch.draw(ballSprites[0], firstX - r, barY - r, r * 2.0f, r * 2.0f);
				game.batch.draw(game.gameAssets.worldIcon, (screenW - start) / 9.0f + ((screenW - start) / 9.0f * 1.0f + start) - r, barY - r, r * 2.0f, r * 2.0f);
				game.world.fontCount.draw(game.batch, game.world.countLayout, (screenW - start) / 9.0f + ((screenW - start) / 9.0f * 2.0f + start) - r * 3.5f, r * 1.0f + barY);
				float coinX = screenW - (screenW - start) / 9.0f * 3.0f - (screenW - start) / 9.0f;
				game.batch.draw(coinSprites[0], coinX - r, barY - r, r * 2.0f, r * 2.0f);
				float handX = screenW - (screenW - start) / 9.0f * 2.0f - (screenW - start) / 9.0f;
				game.batch.draw(game.gameAssets.handIcon, handX - r, barY - r, r * 2.0f, r * 2.0f);
				float totalX = screenW - (screenW - start) / 9.0f * 1.0f;
				game.world.fontCount.draw(game.batch, game.world.totalLayout, totalX - (screenW - start) / 9.0f - 3.5f * r, r * 1.0f + barY);
			}
		}
		// The level label is centred on the screen middle: chapter digit and dash to the left,
		// tens and ones digits to the right, each 2.5r high and 0.666 of that wide.
		if (!game.levelIconsHidden) {
			float half = game.screenWidth / 2.0f;
			game.batch.draw(chapterDigit, half - r * 2.5f * 0.666f * 2.0f - r * 0.75f, barY - r * 1.25f, r * 2.5f * 0.666f, r * 2.5f);
			game.batch.draw(game.gameAssets.digitDash, half - r * 2.5f * 0.666f - 0.25f * r, barY - r * 1.25f, r * 2.5f * 0.666f, r * 2.5f);
			game.batch.draw(levelTensDigit, 0.25f * r + half, barY - r * 1.25f, r * 2.5f * 0.666f, r * 2.5f);
			game.batch.draw(levelOnesDigit, 0.75f * r + (r * 2.5f * 0.666f + half), barY - 1.25f * r, r * 2.5f * 0.666f, r * 2.5f);
		}
		// Buttons, quit panel, ad offer, score panel and menus are drawn last, in that order.
		hud.drawButtons();
		if (hud.paused) {
			hud.drawQuitPanel();
		}
		if (adOfferShown) {
			drawAdOffer();
		}
		if (scorePanelVisible) {
			drawScorePanel();
		}
		hud.drawMenus();
	}

	/**
	 * Loads the next level's tiles into nextTiles as a preview raised by one row spacing. In
	 * challenge mode it is simply the following index, wrapping from 143 back to 0. Otherwise it
	 * searches forward within the current chapter, and hasNextLevel is false at the chapter end or
	 * when nothing qualifies.
	 */
	public void prepareNextLevel() {
		Player world = game.world;
		if (world.challengeMode) {
			hasNextLevel = true;
			// Example: level 143 wraps to 0.
			if ((nextLevelIndex = game.levelIndex + 1) >= 144) {
				nextLevelIndex = 0;
			}
			nextLevelCode = game.saveData.defaultLevels[nextLevelIndex];
			fillPlayfield(game, nextTiles, nextLevelCode, true);
			for (int i = 0; i < nextTiles.size; i++) {
				// Preview tiles are marked visible, and phase 3 clears the flag on the tiles it
				// copies.
				nextTiles.get(i).wasVisible = true;
			}
			return;
		}
		// Levels are counted toward a review only outside challenge mode.
		world.levelsSinceReview++;
		// Only slots 0 to 14 search. From slot 15 on, this method changes neither nextTiles nor
		// hasNextLevel.
		if (game.levelIndex - game.chapterIndex * 16 < 15) {
			boolean searching = true;
			int offset = 1;
			// skip levels flagged as not playable in sequence
			while (searching) {
				// The search stops at the first level whose char 252 is not 'A' and whose char 253
				// is not '3'.
				if ((nextLevelCode = game.saveData.levels[game.levelIndex + offset]).charAt(252) != 'A' && nextLevelCode.charAt(253) != '3') {
					searching = false;
					continue;
				}
				offset++;
				// Running past index 143 ends the search with no next level.
				if (game.levelIndex + offset >= 144) {
					hasNextLevel = false;
					return;
				}
			}
			int index = game.levelIndex;
			// A qualifying level beyond slot 15 of the chapter does not count.
			if (index - game.chapterIndex * 16 + offset <= 15) {
				hasNextLevel = true;
				nextLevelIndex = index + offset;
				fillPlayfield(game, nextTiles, nextLevelCode, true);
				for (int i = 0; i < nextTiles.size; i++) {
					nextTiles.get(i).wasVisible = true;
				}
				return;
			}
			hasNextLevel = false;
		}
	}

	// Each cell of the level code takes 3 chars: tile type, state, orientation
	public void fillPlayfield(GameScreen game, Array tileList, String code, boolean preview) {
		// Builds fresh Tile objects in tileList, row by row, for the 84 cells. Afterwards every
		// tile is raised by rowSpacing; when preview is false, the counters are also loaded from
		// chars 252, 253 and 256.
		tileList.clear();
		for (int row = 0; row < 7; ++row) {
			for (int col = 0; col < 12; ++col) {
				// Example: row 1, column 2 starts at char 36 + 6 = 42. The 84 cells of 3 chars
				// each take 252 chars, ending just before the counter chars.
				int index = col * 3 + row * 36;
				cellChar = code.charAt(index);
				// The state and orientation digits are converted by subtracting 48, the code of
				// '0'.
				int tileState = code.charAt(index + 1) - 48;
				int orientation = code.charAt(index + 2) - 48;
				Tile tile;
				// The digits '1' to '4' and '6' build tiles whose third argument is 1, 2, 3, 4 and
				// 5 respectively, and '3', '4' and '6' also pass the orientation. '5' and the
				// letters pass 0, true, true and the state digit, and differ only in the numeric
				// argument before the position.
				switch (cellChar) {
					case '0':
						// Each case places its tile at the grid centre: column c at c + 0.5 cells
						// from the left, and row r at r + 0.5 cells below the ledge's lower edge.
						tile = new Tile(game, index, 0, false, false, 0, 0, 0, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
						break;
					case '1':
						tile = new Tile(game, index, 1, true, false, 0, 0, 16777215, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
						break;
					case '2':
						tile = new Tile(game, index, 2, true, false, 0, 0, 16777215, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
						break;
					case '3':
						tile = new Tile(game, index, 3, true, false, orientation, 0, 16777215, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
						break;
					case '4':
						tile = new Tile(game, index, 4, true, false, orientation, 0, 0, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
						break;
					case '5':
						tile = new Tile(game, index, 0, true, true, 0, tileState, 11513775, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
						break;
					case '6':
						tile = new Tile(game, index, 5, true, false, orientation, 0, 16777215, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
						break;
					default:
						switch (cellChar) {
							case 'A':
								tile = new Tile(game, index, 0, true, true, 0, tileState, 5107837, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
								break;
							case 'B':
								tile = new Tile(game, index, 0, true, true, 0, tileState, 11598278, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
								break;
							case 'C':
								tile = new Tile(game, index, 0, true, true, 0, tileState, 9886975, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
								break;
							case 'D':
								tile = new Tile(game, index, 0, true, true, 0, tileState, 16764731, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
								break;
							case 'E':
								tile = new Tile(game, index, 0, true, true, 0, tileState, 10485819, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
								break;
							case 'F':
								tile = new Tile(game, index, 0, true, true, 0, tileState, 13369403, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
								break;
							case 'G':
								tile = new Tile(game, index, 0, true, true, 0, tileState, 3141133, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
								break;
							case 'H':
								tile = new Tile(game, index, 0, true, true, 0, tileState, 15543393, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
								break;
							case 'I':
								tile = new Tile(game, index, 0, true, true, 0, tileState, 16747760, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
								break;
							case 'J':
								tile = new Tile(game, index, 0, true, true, 0, tileState, 2288330, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
								break;
							case 'K':
								tile = new Tile(game, index, 0, true, true, 0, tileState, 11860731, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
								break;
							case 'L':
								tile = new Tile(game, index, 0, true, true, 0, tileState, 13798655, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
								break;
							case 'M':
								tile = new Tile(game, index, 0, true, true, 0, tileState, 9864447, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
								break;
							default:
								switch (cellChar) {
									case 'a':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 4934475, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'b':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 8224125, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'c':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 11513775, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'd':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 14803425, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'e':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 5456567, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'f':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 7626239, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'g':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 11997623, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'h':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 16717823, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'i':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 1871302, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'j':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 2406143, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'k':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 8200124, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'l':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 11152383, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'm':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 13631644, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'n':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 16711871, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'o':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 2079932, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'p':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 2883583, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'q':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 10237136, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'r':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 12534015, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 's':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 13644930, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 't':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 16728223, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'u':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 2196919, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'v':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 3062271, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'w':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 16508245, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'x':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 16776960, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'y':
										tile = new Tile(game, index, 0, true, true, 0, tileState, 16486948, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row));
										break;
									case 'z':
										// 'z' adds its tile directly and continues, which has the
										// same result as the break path.
										tileList.add(new Tile(game, index, 0, true, true, 0, tileState, 16013573, new Vector2(col * tileSize + tileSize / 2.0f, boardBottom.y - game.world.ledgeHeight / 2.0f - tileSize / 2.0f - tileSize * row)));
										continue;
									// An unrecognised char adds no tile, so later tiles move to
									// lower indices and the list ends up with fewer than 84
									// entries.
									default:
										continue;
								}
								break;
						}
						break;
				}
				tileList.add(tile);
			}
		}
		Array.ArrayIterator iterator = tileList.iterator();
		// Both branches raise every tile by rowSpacing; only a full load also sets the counters.
		if (preview) {
			while (iterator.hasNext()) {
				((Tile) iterator.next()).position.y += rowSpacing;
			}
		} else {
			while (iterator.hasNext()) {
				((Tile) iterator.next()).position.y += rowSpacing;
			}
			if (!game.world.challengeMode) {
				spareBalls = code.charAt(252) - 48;
			}
			// Example: '3' at char 253 sets both coins and coinsBefore to 3.
			coinsBefore = coins = code.charAt(253) - 48;
			if ((cubes = code.charAt(256) - 48) == 2) {
				cubes = 0;
			}
		}
	}

	/**
	 * Draws the ad offer at adOfferPos: a black strip, the banner text 1.75 cells below the
	 * strip's top, and the ad button.
	 */
	public void drawAdOffer() {
		game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
		Player world = game.world;
		game.batch.draw(game.gameAssets.controlArea, 0.0f, world.groundPos.y + adOfferPos.y, game.screenWidth, world.barHeight);
		game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		float offset = adOfferPos.y - game.screenWidth / 12.0f * 1.75f;
		game.world.fontBanner.draw(game.batch, game.world.bannerLayout, 0.0f, game.world.groundPos.y + game.world.barHeight + offset);
		adButton.draw(game.gameAssets.adButton, -1);
	}

	/**
	 * Records the first and second tiles of kind 4 in board order. A third or later one overwrites
	 * secondWarp.
	 */
	public void findWarps() {
		// The flags are reset first. Old references remain in firstWarp and secondWarp, but they
		// count only while the matching flag is set.
		hasFirstWarp = false;
		hasSecondWarp = false;
		for (int i = 0; i < tiles.size; i++) {
			if (tiles.get(i).kind == 4) {
				if (!hasFirstWarp) {
					firstWarp = tiles.get(i);
					hasFirstWarp = true;
				} else {
					secondWarp = tiles.get(i);
					hasSecondWarp = true;
				}
			}
		}
	}
}
