package app.game;

import c.b.a.o.a.w;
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

// Main gameplay board controller: owns bubbles, aimer, hud, level transitions and board rendering
public class GameBoard {
	public Tile firstMarked;
	public Tile secondMarked;
	public String levelCode;
	public GameScreen game;
	public float boardWidth;
	public float rowSpacing;
	public float bubbleSize;
	public Character colorChar;
	public int bubbleTotal;
	public int nextColor;
	public int currentColor;
	public int previousColor;
	public int lastColor;
	public Hud hud;
	public Ball aimer;
	public Array<Tile> bubbles;
	public Array<Tile> fallingBubbles;
	public int frameCount;
	public int tickCount;
	public float aimAngle;
	public boolean needUpdate;
	public boolean hasFirstMarked;
	public boolean hasSecondMarked;
	public boolean isAnimating;
	public boolean isFlying;
	public boolean launchReady;
	public boolean levelDone;
	public boolean velocityScaled;
	public int state;           // current transition phase, see updatePhase
	public int stateAfterPause;
	public int stateLaunch;
	public int stateSnap;
	public int stateDrop;
	public int stateWin;
	public boolean isAiming;
	public boolean barsSplit;
	public float aimRadius;
	public float pulseScale;
	public float duration;
	public float elapsed;
	public float progress;
	public boolean showShooter;
	public Vector2 centerPos;
	public Vector2 lowerPos;
	public Vector2 topPos;
	public Vector2 movePos;
	public Vector2 rightEdge;
	public Vector2 rightTop;
	public Vector2 rightBottom;
	public Vector2 startPos;
	public Vector2 endPos;
	public boolean hasBanner;
	public boolean bannerOpen;
	public Vector2 boardPos;
	public Vector2 boardTarget;
	public Vector2 boardTop;
	public Vector2 boardBottom;
	public boolean hasLevelSlide;
	public boolean canLoadNext;
	public boolean hasPlayedChime;
	public float phaseTime;
	public float phaseProgress;
	public float phaseDuration;
	public Vector2 rowStart;
	public Vector2 rowMid;
	public Vector2 rowCurrent;
	public boolean exitSequence;
	public boolean exitMenuVisible;
	public boolean fallActive;
	public float fallTime;
	public float fallProgress;
	public Vector2 fallFrom;
	public Vector2 fallTo;
	public boolean needsReset;
	public AtlasRegion chapterDigit;
	public AtlasRegion levelTensDigit;
	public AtlasRegion levelOnesDigit;
	public int nextLevelIndex;
	public AtlasRegion[] neighborSprites;
	public AtlasRegion[] pendingSprites;
	public AtlasRegion shooterSprite;
	public boolean isPhaseDrop;
	public boolean swaying;
	public boolean hasNextLevel;
	public boolean drawingOverlay;
	public boolean waitingForAd;
	public boolean rewardGranted;
	public boolean drawingHud;
	public float hudTime;
	public float hudProgress;
	public Vector2 hudPos;
	public Vector2 hudTarget;
	public Paddle hudBubble;
	public boolean hudOpening;
	public boolean scorePanelVisible;
	public float scoreProgress;
	public float scoreTime;
	public Vector2 scorePanelPos;
	public Vector2 scorePanelRest;
	public boolean scorePanelOpening;
	public float scorePanelTimer;
	public float scorePanelOffset;
	public GlyphLayout scoreText;
	public GlyphLayout levelText;
	public float progressBarWidth;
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
	public float progressRange;
	public Vector2 scorePanelTarget;
	public boolean reviewRequested;
	public boolean colorShifted;

	/**
	 * Builds the whole board once per screen and registers itself as game.levelScreen before
	 * anything else reads it. The last step calls prepareNextLevel, so fallingBubbles already
	 * holds the next level's preview when the constructor returns.
	 */
	public GameBoard(GameScreen game) {
		this.game = game;
		game.levelScreen = this;
		float width = this.boardWidth = game.screenWidth;
		rowSpacing = game.viewportHeight;
		// A bubble cell is one twelfth of the screen width, because the grid is 12 columns wide.
		// For example, a 720 px wide screen gives 60 px cells.
		bubbleSize = width / 6.0f / 2.0f;
		colorChar = '0';
		bubbleTotal = 0;
		nextColor = 0;
		currentColor = 0;
		previousColor = 0;
		lastColor = 0;
		Hud newHud = hud = new Hud(game);
		aimer = new Ball(game, newHud);
		bubbles = new Array<>();
		fallingBubbles = new Array<>();
		frameCount = 0;
		tickCount = 0;
		aimAngle = 45.0f;
		needUpdate = true;
		hasFirstMarked = false;
		hasSecondMarked = false;
		isAnimating = true;
		isFlying = false;
		launchReady = false;
		levelDone = false;
		velocityScaled = false;
		// The phase constants follow updatePhase's switch: 1 close, 2 meet, 3 drop, 4 part, 5
		// leave. Changing a constant without changing the matching case label would stall the
		// transition.
		state = 1;
		stateAfterPause = 1;
		stateLaunch = 2;
		stateSnap = 3;
		stateDrop = 4;
		stateWin = 5;
		isAiming = false;
		barsSplit = false;
		Hud screen = hud;
		aimRadius = screen.tableHeight / 3.0f;
		pulseScale = 1.0f;
		// The duration is counted in 60 Hz frames, not seconds. The progress formulas multiply
		// elapsed time by delta/0.016667.
		duration = 60.0f;
		elapsed = 0.0f;
		progress = 0.0f;
		showShooter = true;
		float boardW = this.boardWidth;
		Player world = game.world;
		float ledgeY = world.groundPos.n;
		float ledgeGap = world.barHeight;
		float centerY = ledgeY + ledgeGap + world.ledgeHeight;
		Vector2 center = centerPos = new Vector2(boardW / 2.0f, centerY);
		float belowY = -screen.tableHeight;
		lowerPos = new Vector2(0.0f, belowY);
		float topY = center.n;
		topPos = new Vector2(0.0f, topY);
		movePos = new Vector2(0.0f, belowY);
		rightEdge = new Vector2(boardW, belowY);
		rightTop = new Vector2(boardW, topY);
		rightBottom = new Vector2(boardW, belowY);
		float startY = game.screenWidth / 24.0f + ledgeY / 2.0f;
		startPos = new Vector2(0.0f, startY);
		endPos = new Vector2(0.0f, belowY);
		hasBanner = false;
		bannerOpen = true;
		// The board starts a full ledge band below its rest position and slides up to boardTarget
		// (0,0) during the intro.
		boardPos = new Vector2(0.0f, -ledgeGap - ledgeY);
		boardTarget = new Vector2(0.0f, 0.0f);
		int height = game.screenHeight;
		Vector2 top = boardTop = new Vector2(0.0f, height);
		float bottomY = height - game.topBarHeight;
		boardBottom = new Vector2(0.0f, bottomY);
		// This copy is discarded, so it has no effect on state.
		new Vector2(top);
		hasLevelSlide = true;
		canLoadNext = false;
		hasPlayedChime = false;
		phaseTime = 0.0f;
		phaseProgress = 0.0f;
		// The intro slide duration is large because update advances phaseTime by delta*60 rather
		// than by delta.
		phaseDuration = 960.0f;
		float half = bubbleSize / 2.0f;
		float rowY = boardBottom.n - game.world.ledgeHeight / 2.0f;
		rowStart = new Vector2(half, rowY - half);
		float midY = rowY + rowSpacing - half;
		Vector2 mid = rowMid = new Vector2(half, midY);
		rowCurrent = new Vector2(mid);
		exitSequence = false;
		exitMenuVisible = true;
		fallActive = false;
		fallTime = 0.0f;
		fallProgress = 0.0f;
		float fallY = game.screenHeight + game.topBarHeight;
		fallFrom = new Vector2(0.0f, fallY);
		Player world2 = game.world;
		float gap = world2.barHeight;
		float ledge = world2.groundPos.n;
		float screenW = game.screenWidth;
		// The rest height is a quarter of a 16:9 screen height (width * 1.7777778 / 4), measured
		// from below the ledge band. The exit fall in update stops on this same expression.
		float restY = screenW * 1.7777778f / 4.0f + (-gap - ledge);
		fallTo = new Vector2(0.0f, restY);
		needsReset = true;
		GameAssets assets = game.gameAssets;
		AtlasRegion digit = assets.digit0;
		chapterDigit = digit;
		levelTensDigit = digit;
		levelOnesDigit = digit;
		nextLevelIndex = 0;
		neighborSprites = new AtlasRegion[3];
		pendingSprites = new AtlasRegion[3];
		shooterSprite = assets.cubeHole;
		isPhaseDrop = false;
		hasNextLevel = false;
		drawingOverlay = true;
		waitingForAd = false;
		rewardGranted = false;
		drawingHud = false;
		hudTime = 0.0f;
		hudProgress = 0.0f;
		float hudY = -(gap + ledge);
		hudPos = new Vector2(0.0f, hudY);
		hudTarget = new Vector2(0.0f, hudY);
		float unit = 0.033f * screenW;
		float bubbleHeight = unit * 2.0f * 1.5f;
		// The hud bubble is square, at 1.5 times the button height. For example, a 720 px width
		// gives unit 23.76, height 71.28 and size 106.
		int size = (int) (1.5f * bubbleHeight);
		float bubbleY = bubbleHeight * 1.1f * 0.1f + (screenW / 100.0f * 2.0f + (unit * 4.0f + ledge));
		Vector2 bubblePos = new Vector2(screenW / 5.0f * 4.0f, bubbleY);
		(hudBubble = new Paddle(game, size, size, bubblePos, 0)).visible = false;
		hudOpening = false;
		scorePanelVisible = false;
		scoreProgress = 0.0f;
		scoreTime = 0.0f;
		Player world3 = game.world;
		float panelY = -(world3.groundPos.n + world3.barHeight);
		scorePanelPos = new Vector2(0.0f, panelY);
		scorePanelRest = new Vector2(0.0f, panelY);
		scorePanelOpening = false;
		scorePanelTimer = 0.0f;
		scorePanelOffset = 0.0f;
		scoreText = new GlyphLayout();
		levelText = new GlyphLayout();
		float panelWidth = game.screenWidth;
		float barWidth = this.progressBarWidth = 0.7f * panelWidth;
		// One "pixel" is a 1/360 slice of screen width. Bar insets use 3.5 of these on each side,
		// and the bar start is offset by 4 of them.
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
		// This is the travel span of a bar end inside the frame, which is the bar width minus both
		// insets. For example, at 720 px it is 504 - 14 = 490.
		progressRange = barWidth - pixel * 3.5f * 2.0f;
		scorePanelTarget = new Vector2();
		reviewRequested = false;
		colorShifted = false;
		((w) b.e.a.d_2.f).q(hud);
		prepareNextLevel();
	}

	/**
	 * Slides the score panel and both progress bars toward their open or closed targets. Progress
	 * is a frame-scaled ratio that is clamped to 1, so repeated calls converge. The blue bar eases
	 * in over 200 frames and the pink bar over 400, so they settle after the panel does.
	 */
	public void updateScorePanel(float delta, boolean opening) {
		Vector2 target = scorePanelTarget;
		float targetY = game.levelScreen.boardTarget.n + scorePanelOffset;
		target.m = 0.0f;
		target.n = targetY;
		float time = scoreTime;
		// The frame factor normalises delta to 60 Hz, so at 60 fps it is 1 and time/30 reaches 1
		// after half a second.
		float frames = delta / 0.016667f;
		scoreProgress = Math.min(1.0f, time * frames / 30.0f);
		scoreTime += delta;
		blueProgress = Math.min(1.0f, blueTime * frames / 200.0f);
		blueTime += delta;
		pinkProgress = Math.min(1.0f, pinkTime * frames / 400.0f);
		pinkTime += delta;
		Player world = game.world;
		int steps = world.stepCount;
		int total = world.stepTotal;
		Vector2 moving;
		// The bar with the larger value is pinned full and the other is scaled as a ratio. When
		// steps is below total, pink shows steps/total. Otherwise blue shows total/steps. A zero
		// total with zero steps takes the else branch and divides by zero, which yields NaN in
		// floating point.
		if (steps < total) {
			Vector2 full = blueTarget;
			int width = game.screenWidth;
			// This full-bar x equals progressRange + start, written out from screen width.
			full.m = width * 0.7f - width / 360.0f * 3.5f * 2.0f + (width / 360.0f * 4.0f + width * 0.15f);
			full.n = 0.0f;
			moving = pinkTarget;
			float start = width / 360.0f * 4.0f + width * 0.15f;
			moving.m = (float) steps / total * progressRange + start;
		} else {
			Vector2 full = pinkTarget;
			int width = game.screenWidth;
			full.m = width * 0.7f - width / 360.0f * 3.5f * 2.0f + (width / 360.0f * 4.0f + width * 0.15f);
			full.n = 0.0f;
			moving = blueTarget;
			float start = width / 360.0f * 4.0f + width * 0.15f;
			moving.m = (float) total / steps * progressRange + start;
		}
		moving.n = 0.0f;
		Vector2 panel = scorePanelPos;
		if (opening) {
			panel.interpolate(scorePanelTarget, scoreProgress, Interpolation.h);
			blueEnd.interpolate(blueTarget, blueProgress, Interpolation.h);
			pinkEnd.interpolate(pinkTarget, pinkProgress, Interpolation.h);
		} else {
			panel.interpolate(scorePanelRest, scoreProgress, Interpolation.h);
			blueEnd.interpolate(barRest, blueProgress, Interpolation.h);
			pinkEnd.interpolate(pinkRest, pinkProgress, Interpolation.h);
			// Closing snaps once the panel is within one bubble width of rest. It then resets the
			// timers and bars and flags the world for save and redraw.
			if (scorePanelPos.dst(scorePanelRest) <= game.screenWidth / 12.0f) {
				scorePanelPos.set(scorePanelRest);
				scorePanelVisible = false;
				scoreTime = 0.0f;
				scorePanelOffset = 0.0f;
				GameBoard board = game.levelScreen;
				board.hudTime = 0.0f;
				board.hudOpening = false;
				blueEnd.set(barRest);
				pinkEnd.set(pinkRest);
				Player closedWorld = game.world;
				closedWorld.needsReset = true;
				closedWorld.needsReload = true;
				closedWorld.showGameOver = true;
				((w) b.e.a.d_2.f).q(game.world);
			}
		}
		scoreText.setText(game.world.titleFont, "" + game.world.stepCount, game.backgroundColor, game.screenWidth, 1, false);
		Player textWorld = game.world;
		levelText.setText(textWorld.fontScore, textWorld.texts.get(18), game.backgroundColor, game.screenWidth, 1, false);
		// While the hud banner is not animating, the left button follows the score panel's height
		// instead.
		if (!drawingHud) {
			Paddle button = hud.exitButton;
			Vector2 position = button.position;
			int width = game.screenWidth;
			float y = width / 100.0f * 2.0f + (width * 0.033f * 4.0f + (scorePanelPos.n + game.world.groundPos.n));
			position.m = width / 5.0f;
			position.n = y;
			button.refresh();
		}
	}

	/**
	 * Runs the level-to-level transition. The first call after a level ends does the one-time
	 * bookkeeping: it disables input, adds the score and unlocks achievements. levelDone guards
	 * that bookkeeping so it runs once, and phase 5 clears it again.
	 */
	public void updatePhase(final float delta) {
		if (!levelDone) {
			launchReady = false;
			Hud screen = hud;
			screen.launchButton.enabled = false;
			screen.menuButton.enabled = false;
			screen.exitButton.enabled = false;
			screen.restartBallButton.enabled = false;
			screen.restartButton.enabled = false;
			Player world = game.world;
			if (world.isCounting) {
				// In counting mode every finished level adds one step.
				world.stepCount++;
			}
			else {
				rewardGranted = false;
			}
			if (screen.paused) {
				drawingOverlay = false;
				screen.quitTimer = 0.0f;
				screen.canLaunch = true;
			}
			screen.launchFadeOut = true;
			screen.buttonsFadeOut = true;
			game.saveData.saveLevel(game.levelIndex, game.currentLevelName);
			int score = game.score;
			// The score gained is currentColor - previousColor. Both are loaded from the same code
			// char, so the gain is however far currentColor moved during play.
			game.score = game.levelScreen.currentColor - previousColor + score;
			Array<Integer> scores = game.saveData.starCounts;
			int chapter = game.chapterIndex;
			int chapterScore = scores.get(chapter).intValue();
			scores.set(chapter, game.levelScreen.currentColor - previousColor + chapterScore);
			if (((AndroidLauncher) game.activity).ready) {
				ArrayList<Integer> unlockedIds = game.world.getUnlockedIds();
				// Ids equal to 0 are skipped, so a zero in the list unlocks nothing.
				if (unlockedIds.size() != 0) {
					for (int i = 0; i < unlockedIds.size(); i++) {
						if (unlockedIds.get(i).intValue() != 0) {
							((AndroidLauncher) game.activity).unlockAchievement(unlockedIds.get(i).intValue());
						}
					}
				}
			}
			Hud boardHud = game.levelScreen.hud;
			boardHud.tableGrabbed = false;
			boardHud.tableReleased = true;
			levelDone = true;
		}
		// Level-to-level transition: 1 bars close, 2 bars meet at center, 3 next level drops in, 4 bars part, 5 bars leave
		switch (state) {
			case 1: {
				// Progress is frame-scaled elapsed/duration, clamped to 1. The interpolation is
				// applied to the current position each frame, so the motion eases toward the
				// target rather than running linearly.
				float p = progress = Math.min(1.0f, delta / 0.016667f * elapsed / duration);
				elapsed += delta;
				movePos.interpolate(topPos, p, Interpolation.f);
				rightBottom.interpolate(rightTop, progress, Interpolation.f);
				// Each phase ends when the moving bar comes within a fraction of paddleHeight of
				// its target. Phase 1 uses 1/64 and phase 2 uses 1/4. Without a threshold the
				// eased motion would never reach the target exactly.
				if (movePos.dst(topPos) <= hud.tableHeight / 64.0f) {
					barsSplit = true;
					state = stateLaunch;
					elapsed = 0.0f;
					duration = 2.0f;
				}
				break;
			}
			case 2: {
				float p = progress = Math.min(1.0f, delta / 0.016667f * elapsed / duration);
				elapsed += delta;
				movePos.interpolate(centerPos, p, Interpolation.a);
				rightBottom.interpolate(centerPos, progress, Interpolation.a);
				if (movePos.dst(centerPos) <= hud.tableHeight / 4.0f) {
					state = stateSnap;
					isAiming = true;
					elapsed = 0.0f;
					duration = 60.0f;
					if (hasBanner) {
						hasBanner = false;
					}
				}
				break;
			}
			case 3: {
				progress = Math.min(1.0f, delta / 0.016667f * elapsed / duration);
				elapsed += delta;
				// In phase 3 the current bubbles fall out under gravity while the preloaded next
				// level falls in.
				for (int i = 0; i < bubbles.size; i++) {
					if (!velocityScaled) {
						// Gravity is scaled only once per transition. velocityScaled latches after
						// the last bubble until the transition ends.
						bubbles.get(i).origin.n *= bubbles.get(i).rotateAngle;
						if (i == bubbles.size - 1) {
							velocityScaled = true;
						}
					}
					if (delta != 0.0f) {
						Vector2 velocity = bubbles.get(i).velocity;
						Vector2 gravity = bubbles.get(i).origin;
						// The factor 0.016667/delta*delta*60 is about 1, so gravity is effectively
						// left unchanged each frame. It is still multiplied in every frame.
						gravity.scl(0.016667f / delta * delta * 60.0f);
						velocity.add(gravity);
						bubbles.get(i).position.add(bubbles.get(i).velocity);
					}
					if (bubbles.get(i).position.n <= centerPos.n && bubbles.get(i).active && bubbles.get(i).lifeTimer == 0.0f) {
						bubbles.get(i).dying = true;
						bubbles.get(i).active = false;
					}
				}
				for (int i = 0; i < fallingBubbles.size; i++) {
					if (delta != 0.0f) {
						Vector2 velocity = fallingBubbles.get(i).velocity;
						float velocityY = velocity.n;
						velocity.n = 0.016667f / delta * delta * 60.0f * fallingBubbles.get(i).origin.n + velocityY;
						fallingBubbles.get(i).position.add(fallingBubbles.get(i).velocity);
					}
				}
				// Index 83 is the last cell of the 7x12 grid. This assumes fallingBubbles holds
				// all 84 tiles, otherwise get throws.
				float lastY = fallingBubbles.get(83).position.n;
				if (lastY <= game.screenHeight && !colorShifted && game.world.isCounting) {
					// A random chapter between 0 and 8 is chosen for the colour change. The
					// background colour comes from the world's next colour value.
					game.chapterIndex = MathUtils.random.nextInt(9);
					Player world = game.world;
					int color = world.nextBackgroundColor;
					// The colour is unpacked from 0xRRGGBB into channels of 0 to 1. The red shift
					// assumes no bits above 24.
					world.backgroundRed = (color >> 16) / 255.0f;
					world.backgroundGreen = ((0xff00 & color) >> 8) / 255.0f;
					world.backgroundBlue = (color & 0xff) / 255.0f;
					world.backgroundChanged = true;
					colorShifted = true;
				}
				// Once the first falling tile reaches the top row's slot, every tile is snapped
				// onto the grid and the falling set becomes the board.
				if (fallingBubbles.get(0).position.n <= boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f) {
					for (int row = 0; row < 7; row++) {
						for (int col = 0; col < 12; col++) {
							Vector2 position = fallingBubbles.get(row * 12 + col).position;
							float size = bubbleSize;
							float half = size / 2.0f;
							float y = boardBottom.n - game.world.ledgeHeight / 2.0f - half - size * row;
							position.m = col * size + half;
							position.n = y;
						}
					}
					for (int i = 0; i < bubbles.size; i++) {
						// The bubbles array now references the same Tile objects as
						// fallingBubbles. draw relies on this when it compares positions to skip
						// duplicate shadows.
						bubbles.set(i, fallingBubbles.get(i));
						Vector2 velocity = bubbles.get(i).velocity;
						velocity.m = 0.0f;
						velocity.n = 0.0f;
						bubbles.get(i).wasVisible = false;
					}
					findMarkedTiles();
					if (!game.world.isCounting) {
						// Chars 252, 253 and 256 of the level code hold per-level counters after
						// the 7x12x3 = 252 cell chars. The value is the digit char minus '0'.
						nextColor = levelCode.charAt(252) - 48;
					}
					currentColor = levelCode.charAt(253) - 48;
					// A value of 2 in char 256 is treated as 0.
					if ((lastColor = levelCode.charAt(256) - 48) == 2) {
						lastColor = 0;
					}
					previousColor = currentColor;
					velocityScaled = false;
					state = stateDrop;
					isAiming = false;
					duration = 2.0f;
					elapsed = 0.0f;
				}
				break;
			}
			case 4: {
				float p = progress = Math.min(1.0f, delta / 0.016667f * elapsed / duration);
				elapsed += delta;
				movePos.interpolate(topPos, p, Interpolation.a);
				rightBottom.interpolate(rightTop, progress, Interpolation.a);
				// The parting threshold is 1/32 of paddleHeight, which is looser than the 1/64
				// used for closing.
				if (movePos.dst(topPos) <= hud.tableHeight / 32.0f) {
					barsSplit = false;
					colorShifted = false;
					state = stateWin;
					elapsed = 0.0f;
					duration = 60.0f;
				}
				break;
			}
			case 5: {
				float p = progress = Math.min(1.0f, delta / 0.016667f * elapsed / duration);
				elapsed += delta;
				movePos.interpolate(lowerPos, p, Interpolation.h);
				rightBottom.interpolate(rightEdge, progress, Interpolation.h);
				if (movePos.dst(lowerPos) <= hud.tableHeight / 64.0f) {
					elapsed = 0.0f;
					isFlying = false;
					levelDone = false;
					isPhaseDrop = false;
					state = stateAfterPause;
					// Commits the next level. levelIndex becomes nextLevelIndex, and the displayed
					// number is the index inside its 16-level chapter. For example, index 37 in
					// chapter 2 displays as 5.
					game.currentLevelName = levelCode;
					int index = game.levelIndex = nextLevelIndex;
					game.world.levelIndexDisplay = index - game.chapterIndex * 16;
					updateNeighbors();
					// This is called right after the commit, so the following level's preview is
					// loaded into fallingBubbles.
					prepareNextLevel();
					if (game.world.isRatePending) {
						// The review request alternates. The first pending pass only arms it, and
						// the next level transition fires it and clears both flags.
						if (reviewRequested) {
							AndroidLauncher launcher = (AndroidLauncher) game.activity;
							ReviewServiceClient reviewManager = launcher.reviewManager.client;
							PlayCoreLogger logger = ReviewServiceClient.logger;
							logger.info("requestInAppReview (%s)", reviewManager.packageName);
							Task reviewTask;
							// With no review service, the task is completed with error -1 instead.
							// Either way the completion listener still gets attached.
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
					Hud screen = hud;
					Paddle launch = screen.launchButton;
					launch.enabled = true;
					if (!game.world.isCounting) {
						int level = game.levelIndex;
						// Outside counting mode, directional buttons are enabled for levels 3 and
						// above except 6, or for any level below unlockedCount. Otherwise launch
						// is turned off and a hint is shown.
						if (level >= 3 && level != 6 || level < game.saveData.lastWorld) {
							screen.exitButton.enabled = true;
							screen.menuButton.enabled = true;
							screen.restartBallButton.enabled = true;
							screen.restartButton.enabled = true;
						}
						else {
							launch.enabled = false;
							screen.showHint();
						}
					}
					showShooter = true;
					game.world.save();
				}
				break;
			}
		}
		float radius = aimRadius = hud.tableHeight / 3.0f;
		// The aim pulse grows 0.1 per call and wraps back to 1.0 at 1.4. It steps per frame, so
		// its speed depends on frame rate.
		if ((pulseScale += 0.1f) >= 1.4f) {
			pulseScale = 1.0f;
		}
		aimRadius = radius * pulseScale;
	}

	/**
	 * Slides the hud banner to the board target when opening, or back to its rest position when
	 * closing. The bubble button and, in counting mode, the left button are moved along with it.
	 */
	public void updateAimLine(final float delta, boolean opening) {
		float p = Math.min(1.0f, delta / 0.016667f * hudTime / 30.0f);
		hudProgress = p;
		hudTime += delta;
		if (opening) {
			hudBubble.visible = true;
			hudPos.interpolate(game.levelScreen.boardTarget, p, Interpolation.h);
		}
		else {
			hudPos.interpolate(hudTarget, p, Interpolation.h);
			// Closing snaps once within 1/72 of screen width.
			if (hudPos.dst(hudTarget) <= game.screenWidth / 12.0f / 6.0f) {
				hudPos.set(hudTarget);
				drawingHud = false;
				hudTime = 0.0f;
				hudBubble.visible = false;
				if (!game.world.isCounting) {
					hud.restartButton.enabled = true;
				}
			}
		}
		Paddle bubble = hudBubble;
		Vector2 position = bubble.position;
		Vector2 pos = hudPos;
		int width = game.screenWidth;
		float x = width / 5.0f * 4.0f + pos.m;
		float y = width * 0.033f * 2.0f * 1.5f * 1.1f * 0.15f
				+ (width / 100.0f * 2.0f + (width * 0.033f * 4.0f + (pos.n + game.world.groundPos.n)));
		position.m = x;
		position.n = y;
		bubble.refresh();
		Player world = game.world;
		if (world.isCounting) {
			Paddle button = hud.exitButton;
			Vector2 buttonPosition = button.position;
			int buttonWidth = game.screenWidth;
			float buttonY = buttonWidth / 100.0f * 2.0f + (buttonWidth * 0.033f * 4.0f + (hudPos.n + world.groundPos.n));
			buttonPosition.m = buttonWidth / 5.0f;
			buttonPosition.n = buttonY;
			button.refresh();
		}
	}

	/**
	 * Per-frame update. Exactly one of intro slide, transition or exit sequence runs, checked in
	 * that priority order. The shared hud, dim, overlay, ad and panel animations always run after
	 * it.
	 */
	public void update(final float delta) {
		if (isAnimating) {
			if (hasLevelSlide) {
				float p = phaseProgress = Math.min(1.0f, delta / 0.016667f * phaseTime / phaseDuration);
				// The slide timer advances by delta*60 and is then frame-scaled again, so the
				// slide finishes well before a 960-frame count would suggest.
				phaseTime = delta * 60.0f + phaseTime;
				boardTop.interpolate(boardBottom, p, Interpolation.g);
				boardPos.interpolate(boardTarget, phaseProgress, Interpolation.g);
				// When the slide lands, the position is snapped exactly and the row drop-in
				// starts.
				if (boardTop.dst(boardBottom) <= hud.tableHeight / 64.0f) {
					boardTop.n = game.screenHeight - game.topBarHeight;
					boardPos.n = 0.0f;
					hasLevelSlide = false;
					canLoadNext = true;
					phaseTime = 0.0f;
				}
			}
			if (canLoadNext) {
				float p = phaseProgress = Math.min(1.0f, delta / 0.016667f * phaseTime / 60.0f);
				phaseTime += delta;
				rowCurrent.interpolate(rowStart, p, Interpolation.h);
				for (int row = 0; row < 7; row++) {
					for (int col = 0; col < 12; col++) {
						Vector2 position = bubbles.get(row * 12 + col).position;
						float x = rowCurrent.m;
						float size = bubbleSize;
						float y = rowCurrent.n - size * row;
						position.m = col * size + x;
						position.n = y;
					}
				}
				if (bubbles.get(0).position.n <= boardBottom.n - game.world.ledgeHeight / 2.0f) {
					hasPlayedChime = true;
				}
				float firstY = bubbles.get(0).position.n;
				float rowTop = boardBottom.n - game.world.ledgeHeight / 2.0f;
				float size = bubbleSize;
				// Rows snap onto the grid once the first bubble is within 1/64 cell of its slot.
				if (firstY <= size / 64.0f + (rowTop - size / 2.0f)) {
					for (int row = 0; row < 7; row++) {
						for (int col = 0; col < 12; col++) {
							Vector2 position = bubbles.get(row * 12 + col).position;
							float cellSize = bubbleSize;
							float half = cellSize / 2.0f;
							float y = boardBottom.n - game.world.ledgeHeight / 2.0f - half - cellSize * row;
							position.m = col * cellSize + half;
							position.n = y;
						}
					}
					canLoadNext = false;
				}
			}
			if (hasPlayedChime) {
				hud.updateIntro(delta);
			}
		}
		else if (isFlying) {
			updatePhase(delta);
		}
		else if (exitSequence) {
			// needsReset makes the exit bookkeeping run once. It mirrors what updatePhase does
			// when a level finishes.
			if (needsReset) {
				game.saveData.saveLevel(game.levelIndex, game.currentLevelName);
				int score = game.score;
				game.score = game.levelScreen.currentColor - previousColor + score;
				Array<Integer> scores = game.saveData.starCounts;
				int chapter = game.chapterIndex;
				int chapterScore = scores.get(chapter).intValue();
				scores.set(chapter, currentColor - previousColor + chapterScore);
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
				Hud screen = hud;
				screen.launchFadeOut = true;
				screen.buttonsFadeOut = true;
				Hud boardHud = game.levelScreen.hud;
				boardHud.tableGrabbed = false;
				boardHud.tableReleased = true;
				screen.launchButton.enabled = false;
				screen.menuButton.enabled = false;
				screen.exitButton.enabled = false;
				screen.restartBallButton.enabled = false;
				screen.restartButton.enabled = false;
				if (screen.paused) {
					drawingOverlay = false;
					screen.quitTimer = 0.0f;
					screen.canLaunch = true;
				}
				needsReset = false;
			}
			if (fallActive) {
				float p = fallProgress = Math.min(1.0f, delta / 0.016667f * fallTime / 40.0f);
				fallTime += delta;
				boardTop.interpolate(fallFrom, p, Interpolation.g);
				boardPos.interpolate(fallTo, fallProgress, Interpolation.g);
				rowCurrent.interpolate(rowMid, fallProgress, Interpolation.g);
				for (int row = 0; row < 7; row++) {
					for (int col = 0; col < 12; col++) {
						Vector2 position = bubbles.get(row * 12 + col).position;
						float x = rowCurrent.m;
						float size = bubbleSize;
						float y = rowCurrent.n - size * row;
						position.m = col * size + x;
						position.n = y;
					}
				}
				float boardY = boardPos.n;
				float restY = fallTo.n;
				// The fall is done when the board passes the same quarter-height rest used for
				// fallTo. Level 15 of a chapter, the last of 16, counts as a win; any other level
				// counts as a loss.
				if (boardY <= game.screenWidth * 1.7777778f / 4.0f + restY) {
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
					Hud screen = hud;
					screen.launchButton.enabled = true;
					screen.menuButton.enabled = true;
					screen.exitButton.enabled = true;
					screen.restartBallButton.enabled = true;
					screen.restartButton.enabled = true;
					((w) b.e.a.d_2.f).q(game.world);
					Player world = game.world;
					world.fadeIn = true;
					world.fadeAlpha = 0.0f;
					world.fadeStep = 0;
					world.fadeOut = false;
					fallActive = false;
					exitSequence = false;
					// Both counters are zeroed so that a repeated bookkeeping pass adds no score.
					currentColor = 0;
					previousColor = 0;
				}
			}
			if (exitMenuVisible) {
				hud.updateReturn(delta);
			}
		}
		if (needUpdate) {
			updateNeighbors();
			// The increment and threshold of 1 mean neighbour flags are recomputed exactly once
			// per needUpdate request.
			if (++frameCount >= 1) {
				needUpdate = false;
				frameCount = 0;
			}
		}
		if (showShooter) {
			aimer.update(delta);
		}
		for (int i = 0; i < bubbles.size; i++) {
			bubbles.get(i).update(aimer, this);
		}
		if (!isAnimating && (!exitSequence || !exitMenuVisible)) {
			hud.updateTableMotion(delta, aimer);
			hud.updateTable(delta);
		}
		tickCount++;
		if (isPhaseDrop) {
			aimAngle = 60.0f * delta + aimAngle;
		}
		for (int i = 0; i < 2; i++) {
			// The hud icons light up by count. Two power icons follow nextColor, three shot icons
			// follow currentColor, and the special icon is on only when lastColor is 1.
			if (game.levelScreen.nextColor >= i + 1) {
				neighborSprites[i] = game.gameAssets.ballRegion;
			}
			else {
				neighborSprites[i] = game.gameAssets.ballHole;
			}
		}
		shooterSprite = game.levelScreen.lastColor == 1 ? game.gameAssets.cube0 : game.gameAssets.cubeHole;
		for (int i = 0; i < 3; i++) {
			if (game.levelScreen.currentColor >= i + 1) {
				pendingSprites[i] = game.gameAssets.coin0;
			}
			else {
				pendingSprites[i] = game.gameAssets.coinHole;
			}
		}
		GameScreen screen = game;
		if (!screen.levelIconsHidden) {
			GameAssets assets = screen.gameAssets;
			AtlasRegion chapter;
			// chapterIndex 0 to 8 is shown as digits 1 to 9. Anything else shows 0.
			switch (screen.chapterIndex) {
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
			// Any value outside 1 to 15, including 0, falls into the default and shows "01".
			switch (screen.world.levelIndexDisplay) {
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
		if (screen.world.isCounting) {
			screen.backgroundColor.set(1.0f, 1.0f, 1.0f, 1.0f);
			Player world = game.world;
			world.countLayout.setText(world.fontCount, "" + game.world.stepCount, game.backgroundColor, game.screenWidth / 8.0f, 1, false);
			Player world2 = game.world;
			world2.totalLayout.setText(world2.fontCount, "" + game.world.stepTotal, game.backgroundColor, game.screenWidth / 8.0f, 1, false);
		}
		Hud dim = hud;
		// If a fade-out starts while a fade-in is running, the fade-in is cancelled, and the
		// reverse also holds. The alpha then moves in one direction only.
		if (dim.buttonsFadingIn && dim.buttonsFadeOut) {
			dim.buttonsFadeIn = false;
			dim.buttonsFadingIn = false;
		}
		if (dim.buttonsFadingOut && dim.buttonsFadeIn) {
			dim.buttonsFadeOut = false;
			dim.buttonsFadingOut = false;
		}
		if (dim.buttonsFadeIn) {
			// The dim fades at 2 units per second up to a cap of 0.9. A full fade takes about 0.45
			// s.
			float alpha = dim.buttonsAlpha = delta * 2.0f + dim.buttonsAlpha;
			dim.buttonsFadingIn = true;
			if (alpha >= 0.9f) {
				dim.buttonsAlpha = 0.9f;
				dim.buttonsFadeIn = false;
				dim.buttonsFadingIn = false;
			}
		}
		if (dim.buttonsFadeOut) {
			float alpha = dim.buttonsAlpha -= delta * 2.0f;
			dim.buttonsFadingOut = true;
			if (alpha <= 0.0f) {
				dim.buttonsAlpha = 0.0f;
				dim.restartButton.visible = false;
				dim.exitButton.visible = false;
				dim.restartBallButton.visible = false;
				dim.menuButton.visible = false;
				dim.buttonsFadeOut = false;
				dim.buttonsFadingOut = false;
			}
		}
		if (dim.launchFadeIn && (dim.launchAlpha = delta * 2.0f + dim.launchAlpha) >= 0.9f) {
			dim.launchAlpha = 0.9f;
			dim.launchFadeIn = false;
		}
		if (dim.launchFadeOut && (dim.launchAlpha -= 2.0f * delta) <= 0.0f) {
			dim.launchAlpha = 0.0f;
			dim.launchButton.visible = false;
			dim.launchFadeOut = false;
		}
		if (!dim.tableGrabbed) {
			float alpha = dim.glowAlpha;
			// The background alpha grows by 8% of itself per 30 Hz step. It starts from 0 stays at
			// 0, so it must be nonzero to grow.
			if ((dim.glowAlpha = delta * 30.0f * (0.08f * alpha) + alpha) >= 1.0f) {
				dim.glowAlpha = 1.0f;
			}
			float zoom = dim.launchSize;
			float newZoom = dim.launchSize = 50.0f * delta * (0.04f * zoom) + zoom;
			float zoomMax = dim.launchSizeMax;
			if (newZoom >= zoomMax) {
				dim.launchSize = zoomMax;
			}
			if (dim.restOffset.e() && dim.launchSize == dim.launchSizeMax) {
				float pulse = dim.ringPulse;
				// The pulse only decays while controls are idle at full zoom. It wraps back to
				// ringPulseMax when it reaches ringPulseMin.
				if ((dim.ringPulse = pulse - 0.01f * pulse * delta * 67.0f) <= dim.ringPulseMin) {
					dim.ringPulse = dim.ringPulseMax;
				}
			}
		}
		else {
			float zoom = dim.launchSize;
			float newZoom = dim.launchSize = zoom - 50.0f * delta * (0.03f * zoom);
			float alpha = dim.glowAlpha;
			float newAlpha = dim.glowAlpha = alpha - delta * 30.0f * (0.06f * alpha);
			float zoomMin = dim.launchSizeMin;
			if (newZoom <= zoomMin) {
				dim.launchSize = zoomMin;
			}
			if (newAlpha <= 0.5f) {
				dim.glowAlpha = 0.5f;
			}
			dim.ringPulse = dim.ringPulseMin;
		}
		dim.menuButton.refresh();
		dim.exitButton.refresh();
		dim.restartBallButton.refresh();
		dim.restartButton.refresh();
		dim.launchButton.refresh();
		Hud overlayHud = hud;
		if (overlayHud.paused) {
			boolean toBoard = drawingOverlay;
			float p = Math.min(1.0f, delta / 0.016667f * overlayHud.quitTimer / 30.0f);
			overlayHud.quitProgress = p;
			overlayHud.quitTimer += delta;
			Vector2 overlayPos = overlayHud.quitPanelPos;
			if (toBoard) {
				overlayPos.interpolate(overlayHud.game.levelScreen.boardTarget, p, Interpolation.h);
			}
			else {
				overlayPos.interpolate(overlayHud.quitPanelTarget, p, Interpolation.h);
				if (overlayHud.quitPanelPos.dst(overlayHud.quitPanelTarget) <= overlayHud.game.screenWidth / 12.0f / 6.0f) {
					overlayHud.quitPanelPos.set(overlayHud.quitPanelTarget);
					overlayHud.paused = false;
					overlayHud.quitTimer = 0.0f;
				}
			}
		}
		// Polls the flags the ad callbacks set on the launcher. The flags are cleared here, so
		// each event is handled once.
		if (waitingForAd) {
			GameScreen adScreen = game;
			AndroidLauncher launcher = (AndroidLauncher) adScreen.activity;
			if (launcher.adOpened) {
				GameBoard board = adScreen.levelScreen;
				board.hudTime = 0.0f;
				board.hudOpening = false;
				launcher.adOpened = false;
				Hud boardHud = board.hud;
				boardHud.launchButton.enabled = true;
				if (!adScreen.world.isCounting) {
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
			GameScreen resultScreen = game;
			AndroidLauncher resultLauncher = (AndroidLauncher) resultScreen.activity;
			if (resultLauncher.adClosed) {
				waitingForAd = false;
				if (resultLauncher.rewardEarned) {
					resultScreen.levelScreen.showShooter = true;
					Player world = resultScreen.world;
					world.stats.rewardCount++;
					world.save();
					rewardGranted = true;
					AndroidLauncher eventLauncher = (AndroidLauncher) game.activity;
					String event = eventLauncher.eventNames[9];
					eventLauncher.logEvent(event);
					((AndroidLauncher) game.activity).rewardEarned = false;
				}
				else if (!resultScreen.world.isCounting) {
					GameBoard board;
					// Without a reward, a non-counting game goes to the next level only if one
					// exists in this chapter. Otherwise it starts the exit sequence.
					if (resultScreen.levelIndex - resultScreen.chapterIndex * 16 < 15 && (board = resultScreen.levelScreen).hasNextLevel) {
						board.isFlying = true;
					}
					else {
						GameBoard exitBoard = game.levelScreen;
						exitBoard.exitSequence = true;
						Hud exitHud = exitBoard.hud;
						exitHud.launchFadeOut = true;
						exitHud.buttonsFadeOut = true;
					}
				}
				else {
					Player world = game.world;
					world.needsReset = true;
					world.needsReload = true;
					world.showGameOver = true;
					((w) b.e.a.d_2.f).q(game.world);
				}
				AndroidLauncher closedLauncher = (AndroidLauncher) game.activity;
				closedLauncher.adClosed = false;
				// Another rewarded ad is requested as soon as one closes.
				closedLauncher.loadRewardedAd();
			}
		}
		if (drawingHud) {
			updateAimLine(delta, hudOpening);
		}
		if (scorePanelVisible) {
			scorePanelTimer += delta;
			updateScorePanel(delta, scorePanelOpening);
		}
		if (hasBanner) {
			if (bannerOpen) {
				float p = progress = Math.min(1.0f, delta / 0.016667f * elapsed / duration);
				elapsed += delta;
				endPos.interpolate(startPos, p, Interpolation.f);
				// Once the banner is in place, the moving bar is snapped under it and the event is
				// logged. bannerOpen is cleared so that this runs once.
				if (endPos.dst(startPos) <= hud.tableHeight / 6.0f) {
					movePos.set(endPos);
					Vector2 right = rightBottom;
					float width = boardWidth;
					float y = endPos.n;
					right.m = width;
					right.n = y;
					elapsed = 0.0f;
					duration = 40.0f;
					bannerOpen = false;
					AndroidLauncher launcher = (AndroidLauncher) game.activity;
					launcher.logEvent(launcher.eventNames[21]);
				}
			}
			if (!isFlying) {
				float radius = aimRadius = hud.tableHeight / 3.0f;
				if ((pulseScale += 0.1f) >= 1.4f) {
					pulseScale = 1.0f;
				}
				aimRadius = radius * pulseScale;
			}
		}
	}

	/**
	 * Sets edge flags for each active tile by looking at its four grid neighbours in the row-major
	 * 12-wide array. A side is flagged when the neighbour is inactive, is of kind 2, 3, 4 or 5, or
	 * is in state 2 or 4. For a tile of kind 3, the left and right sides are skipped for variants
	 * 0 and 2, and the top and bottom sides are skipped for variants 1 and 3. Flags are only ever
	 * set here, never cleared.
	 */
	public void updateNeighbors() {
		bubbleTotal = bubbles.size;
		for (int i = 0; i < bubbleTotal; i++) {
			if (bubbles.get(i).active) {
				int col = i % 12;
				if (col > 0) {
					int left = i - 1;
					if ((!bubbles.get(left).active || bubbles.get(left).kind == 2 || bubbles.get(left).kind == 4 || bubbles.get(left).kind == 5
							|| bubbles.get(left).state == 2 || bubbles.get(left).state == 4 || bubbles.get(left).kind == 3)
							&& (bubbles.get(i).kind != 3 || bubbles.get(i).variant != 0 && bubbles.get(i).variant != 2)) {
						bubbles.get(i).hitLeft = true;
					}
				}
				// The index bound keeps a partial last row from reading past the end.
				if (col < 11 && i < bubbleTotal - 1) {
					int right = i + 1;
					if ((!bubbles.get(right).active || bubbles.get(right).kind == 2 || bubbles.get(right).kind == 4 || bubbles.get(right).kind == 5
							|| bubbles.get(right).state == 2 || bubbles.get(right).state == 4 || bubbles.get(right).kind == 3)
							&& (bubbles.get(i).kind != 3 || bubbles.get(i).variant != 0 && bubbles.get(i).variant != 2)) {
						bubbles.get(i).hitRight = true;
					}
				}
				if (i > 11) {
					int above = i - 12;
					if ((!bubbles.get(above).active || bubbles.get(above).kind == 2 || bubbles.get(above).kind == 4 || bubbles.get(above).kind == 5
							|| bubbles.get(above).state == 2 || bubbles.get(above).state == 4 || bubbles.get(above).kind == 3)
							&& (bubbles.get(i).kind != 3 || bubbles.get(i).variant != 1 && bubbles.get(i).variant != 3)) {
						bubbles.get(i).hitBottom = true;
					}
				}
				if (i < bubbleTotal - 12) {
					int below = i + 12;
					if ((!bubbles.get(below).active || bubbles.get(below).kind == 2 || bubbles.get(below).kind == 4 || bubbles.get(below).kind == 5
							|| bubbles.get(below).state == 2 || bubbles.get(below).state == 4 || bubbles.get(below).kind == 3)
							&& (bubbles.get(i).kind != 3 || bubbles.get(i).variant != 1 && bubbles.get(i).variant != 3)) {
						bubbles.get(i).hitTop = true;
					}
				}
				// Every tile in the last row gets hitTop, whatever its neighbours are.
				if (i >= bubbleTotal - 12) {
					bubbles.get(i).hitTop = true;
				}
			}
		}
	}

	public void drawScorePanel() {
		game.batch.setColor(0.05882353f, 0.05882353f, 0.05882353f, game.world.fadeAlpha);
		game.batch.draw(game.gameAssets.maskWhite, 0.0f, game.world.groundPos.n + scorePanelPos.n, game.screenWidth, game.world.barHeight);
		int width = game.screenWidth;
		float panelY = game.world.groundPos.n + scorePanelPos.n;
		game.world.titleFont.draw(game.batch, scoreText, 0.0f, width / 8.75f + (width * 0.033f * 2.0f * 1.5f * 0.9f + panelY));
		game.world.fontScore.draw(game.batch, levelText, 0.0f, width / 72.0f + (width * 0.033f * 2.0f * 1.5f * 0.9f + panelY));
		game.batch.setColor(0.972549f, 0.9843137f, 0.9647059f, game.world.fadeAlpha);
		float barY = width * 0.033f * 2.0f * 1.5f * 0.4f + (width / 8.75f + (width * 0.033f * 2.0f * 1.5f * 1.3f + panelY));
		game.batch.draw(game.gameAssets.maskWhite, width * 0.15f, barY, progressBarWidth, width * 0.05f);
		game.batch.setColor(0.12941177f, 0.52156866f, 0.7176471f, game.world.fadeAlpha);
		float innerHeight = (width * 0.05f - width / 360.0f * 3.5f * 2.0f) * 0.75f;
		float blueX = barRest.m;
		// Both bars start at barRest.x, so their drawn width is the distance travelled by the
		// eased end. The pink bar sits a quarter of the inner height above the blue bar.
		game.batch.draw(game.gameAssets.maskWhite, blueX, width / 360.0f * 3.5f + barY, blueEnd.m - blueX, innerHeight);
		game.batch.setColor(0.9372549f, 0.019607844f, 0.6313726f, game.world.fadeAlpha);
		float pinkX = pinkRest.m;
		game.batch.draw(game.gameAssets.maskWhite, pinkX,
				width / 360.0f * 3.5f + barY + (width * 0.05f - width / 360.0f * 3.5f * 2.0f) * 0.25f, pinkEnd.m - pinkX,
				innerHeight);
		game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		float iconY = width * 0.04f + (width * 0.033f * 2.0f * 1.5f * 0.8f
				+ (width / 8.75f + (width * 0.033f * 2.0f * 1.5f * 1.3f + panelY)));
		game.batch.draw(game.gameAssets.moveIcon, blueEnd.m - width / 26.0f, iconY, width / 13.0f, width / 13.0f);
		game.batch.draw(game.gameAssets.targetIcon, pinkEnd.m - width / 26.0f, iconY, width / 13.0f, width / 13.0f);
	}

	public void draw() {
		game.batch.setColor(0.6f, 0.6f, 0.6f, 1.0f);
		Player world = game.world;
		int width = game.screenWidth;
		game.batch.draw(game.gameAssets.bg1Micro, 0.0f, boardPos.n + world.groundPos.n + world.barHeight - world.ledgeHeight * 0.8f, width, width / 24.0f);
		game.batch.draw(game.gameAssets.controlShadow, 0.0f, world.ledgeHeight * 0.8f + (boardPos.n + world.groundPos.n - width / 24.0f), width, width / 24.0f);
		game.batch.setColor(0.65f, 0.65f, 0.65f, 1.0f);
		game.batch.draw(game.gameAssets.bg0Micro, 0.0f, world.groundPos.n + boardPos.n, boardWidth, world.barHeight);
		game.batch.draw(game.gameAssets.controlShadow, 0.0f, world.ledgeHeight * 0.25f + (boardTop.n - width / 24.0f), width, width / 24.0f);
		if (isAnimating) {
			for (int i = 0; i < bubbles.size; i++) {
				if (bubbles.get(i).active) {
					game.batch.draw(game.gameAssets.bubbleShadow, bubbles.get(i).position.m - bubbleSize * 0.75f, bubbles.get(i).position.n - bubbleSize * 0.75f, bubbleSize * 1.5f, bubbleSize * 1.5f);
				}
			}
			for (int i = 0; i < bubbles.size; i++) {
				bubbles.get(i).draw();
			}
			if (hasPlayedChime) {
				hud.drawIntro();
			}
		}
		else if (isFlying) {
			hud.drawTable();
			for (int i = 0; i < bubbles.size; i++) {
				if (bubbles.get(i).active) {
					game.batch.draw(game.gameAssets.bubbleShadow, bubbles.get(i).position.m - bubbleSize * 0.75f, bubbles.get(i).position.n - bubbleSize * 0.75f, bubbleSize * 1.5f, bubbleSize * 1.5f);
				}
				// Tiles shared between the two lists have identical position references. Their
				// shadow is drawn only once.
				if (fallingBubbles.get(i).active && fallingBubbles.get(i).position != bubbles.get(i).position) {
					game.batch.draw(game.gameAssets.bubbleShadow, fallingBubbles.get(i).position.m - bubbleSize * 0.75f, fallingBubbles.get(i).position.n - bubbleSize * 0.75f, bubbleSize * 1.5f, bubbleSize * 1.5f);
				}
			}
			// This indexes fallingBubbles with bubbles.size, so it assumes the two lists are the
			// same length.
			for (int i = 0; i < bubbles.size; i++) {
				bubbles.get(i).draw();
				fallingBubbles.get(i).draw();
			}
			game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			if (isAiming) {
				game.batch.draw(game.gameAssets.barTexture, topPos.m, topPos.n - aimRadius / 2.0f, boardWidth, aimRadius);
			}
			else if (barsSplit) {
				game.batch.draw(game.gameAssets.barTexture, topPos.m, topPos.n - aimRadius / 2.0f, movePos.m - topPos.m, aimRadius);
				game.batch.draw(game.gameAssets.barTexture, rightBottom.m, rightBottom.n - aimRadius / 2.0f, rightTop.m - rightBottom.m, aimRadius);
			}
			Vector2 capAnchor;
			if (barsSplit) {
				float size = hud.jointSize;
				game.batch.draw(game.gameAssets.barCapLeft, topPos.m, topPos.n - size / 2.0f, size * 1.35f, size);
				capAnchor = rightTop;
			}
			else {
				float size = hud.jointSize;
				game.batch.draw(game.gameAssets.barCapLeft, movePos.m, movePos.n - size / 2.0f, size * 1.35f, size);
				capAnchor = rightBottom;
			}
			float capSize = hud.jointSize;
			game.batch.draw(game.gameAssets.beamSocketSprite, capAnchor.m - capSize * 1.35f, capAnchor.n - capSize / 2.0f, capSize * 1.35f, capSize);
		}
		else if (exitSequence) {
			for (int i = 0; i < bubbles.size; i++) {
				if (bubbles.get(i).active) {
					game.batch.draw(game.gameAssets.bubbleShadow, bubbles.get(i).position.m - bubbleSize * 0.75f, bubbles.get(i).position.n - bubbleSize * 0.75f, bubbleSize * 1.5f, bubbleSize * 1.5f);
				}
			}
			for (int i = 0; i < bubbles.size; i++) {
				bubbles.get(i).draw();
			}
			if (exitMenuVisible) {
				hud.drawReturn();
			}
		}
		else {
			if (showShooter) {
				Ball ball = aimer;
				Vector2 position = ball.position;
				float radius = ball.radius;
				game.batch.draw(game.gameAssets.buttonShadow, position.m - radius * 1.5f, position.n - radius * 1.5f, radius * 3.0f, radius * 3.0f);
			}
			for (int i = 0; i < bubbles.size; i++) {
				if (bubbles.get(i).active) {
					game.batch.draw(game.gameAssets.bubbleShadow, bubbles.get(i).position.m - bubbleSize * 0.75f, bubbles.get(i).position.n - bubbleSize * 0.75f, bubbleSize * 1.5f, bubbleSize * 1.5f);
				}
			}
			for (int i = 0; i < bubbles.size; i++) {
				bubbles.get(i).draw();
			}
			game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			if (showShooter) {
				aimer.draw();
			}
			hud.drawTable();
		}
		if (hasBanner) {
			float capX;
			float capSize;
			Vector2 capAnchor;
			if (isFlying) {
				game.batch.draw(game.gameAssets.barTexture, 0.0f, movePos.n - aimRadius / 2.0f, boardWidth, aimRadius);
				float size = hud.jointSize;
				game.batch.draw(game.gameAssets.barCapLeft, 0.0f, movePos.n - size / 2.0f, size * 1.35f, size);
				capSize = hud.jointSize;
				capX = boardWidth - capSize * 1.35f;
				capAnchor = rightBottom;
			}
			else {
				game.batch.draw(game.gameAssets.barTexture, 0.0f, endPos.n - aimRadius / 2.0f, boardWidth, aimRadius);
				float size = hud.jointSize;
				game.batch.draw(game.gameAssets.barCapLeft, 0.0f, endPos.n - size / 2.0f, size * 1.35f, size);
				capSize = hud.jointSize;
				capX = boardWidth - capSize * 1.35f;
				capAnchor = endPos;
			}
			game.batch.draw(game.gameAssets.beamSocketSprite, capX, capAnchor.n - capSize / 2.0f, capSize * 1.35f, capSize);
		}
		game.batch.setColor(0.0f, 0.0f, 0.0f, 0.5803922f);
		game.batch.draw(game.gameAssets.controlArea, 0.0f, boardTop.n, boardWidth, game.topBarHeight);
		game.batch.setColor(0.7f, 0.7f, 0.7f, 1.0f);
		float ledgeHeight = game.world.ledgeHeight;
		game.batch.draw(game.gameAssets.mask, 0.0f, boardTop.n - ledgeHeight / 2.0f, game.screenWidth, ledgeHeight);
		game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		int layout = game.layoutMode;
		int screenW = game.screenWidth;
		int start = game.panelStart;
		int panel = game.panelWidth;
		float r = game.levelScreen.aimer.radius;
		float barY = game.topBarHeight / 2.0f + boardTop.n;
		// layoutMode chooses how the hud icons are spaced: quarters of the panel, ninths of the
		// panel, or ninths of the space right of panelStart.
		if (layout == 0) {
			if (!game.world.isCounting) {
				for (int i = 0; i < 2; i++) {
					game.batch.draw(neighborSprites[i], panel / 4.0f + panel / 4.0f * i - r, barY - r, r * 2.0f, r * 2.0f);
				}
				game.batch.draw(shooterSprite, panel / 4.0f + panel / 4.0f * 2.0f - r, barY - 1.1f * r, r * 2.2f, r * 2.2f);
				for (int i = 0; i < 3; i++) {
					game.batch.draw(pendingSprites[i], screenW - (screenW - start) / 4.0f * i - (screenW - start) / 4.0f - r, barY - r, r * 2.0f, r * 2.0f);
				}
			}
			else {
				game.batch.draw(neighborSprites[0], panel / 4.0f - r * 2.0f, barY - r, r * 2.0f, r * 2.0f);
				game.batch.draw(game.gameAssets.targetIcon, panel / 4.0f + panel / 4.0f - r * 2.0f + r, barY - r, r * 2.0f, r * 2.0f);
				game.world.fontCount.draw(game.batch, game.world.countLayout, panel / 4.0f + panel / 4.0f * 1.5f - 3.25f * r + r, r * 1.0f + barY);
				game.batch.draw(pendingSprites[0], screenW - (screenW - start) / 4.0f * 2.0f - (screenW - start) / 4.0f - r, barY - r, r * 2.0f, r * 2.0f);
				game.batch.draw(game.gameAssets.moveIcon, screenW - (screenW - start) / 4.0f - (screenW - start) / 4.0f - r + r, barY - r, r * 2.0f, r * 2.0f);
				float totalX = screenW - (screenW - start) / 4.0f;
				game.world.fontCount.draw(game.batch, game.world.totalLayout, totalX - 4.75f * r + r, r * 1.0f + barY);
			}
		}
		else if (layout == 1) {
			if (!game.world.isCounting) {
				for (int i = 0; i < 2; i++) {
					game.batch.draw(neighborSprites[i], panel / 9.0f + panel / 9.0f * i - r, barY - r, r * 2.0f, r * 2.0f);
				}
				game.batch.draw(shooterSprite, panel / 9.0f + panel / 9.0f * 2.5f - r * 1.1f, barY - 1.1f * r, r * 2.2f, r * 2.2f);
				for (int i = 0; i < 3; i++) {
					game.batch.draw(pendingSprites[i], panel - panel / 9.0f * i - panel / 9.0f - r * 4.0f, barY - r, r * 2.0f, r * 2.0f);
				}
			}
			else {
				game.batch.draw(neighborSprites[0], panel / 9.0f - r, barY - r, r * 2.0f, r * 2.0f);
				game.batch.draw(game.gameAssets.targetIcon, panel / 9.0f + panel / 9.0f * 1.0f - r, barY - r, r * 2.0f, r * 2.0f);
				game.world.fontCount.draw(game.batch, game.world.countLayout, panel / 9.0f + panel / 9.0f * 2.0f - r * 3.5f, r * 1.0f + barY);
				float pendingX = panel - panel / 9.0f * 3.0f - panel / 9.0f;
				game.batch.draw(pendingSprites[0], pendingX - r, barY - r, r * 2.0f, r * 2.0f);
				float moveX = panel - panel / 9.0f * 2.0f - panel / 9.0f;
				game.batch.draw(game.gameAssets.moveIcon, moveX - r, barY - r, r * 2.0f, r * 2.0f);
				float totalX = panel - panel / 9.0f * 1.0f;
				game.world.fontCount.draw(game.batch, game.world.totalLayout, totalX - panel / 9.0f - 3.5f * r, r * 1.0f + barY);
			}
		}
		else if (layout == 2) {
			if (!game.world.isCounting) {
				for (int i = 0; i < 2; i++) {
					game.batch.draw(neighborSprites[i], (screenW - start) / 9.0f + ((screenW - start) / 9.0f * i + start) - r, barY - r, r * 2.0f, r * 2.0f);
				}
				game.batch.draw(shooterSprite, (screenW - start) / 9.0f + ((screenW - start) / 9.0f * 3.0f + start) - r * 1.1f, barY - 1.1f * r, r * 2.2f, r * 2.2f);
				for (int i = 0; i < 3; i++) {
					game.batch.draw(pendingSprites[i], screenW - (screenW - start) / 9.0f * i - (screenW - start) / 9.0f - r, barY - r, r * 2.0f, r * 2.0f);
				}
			}
			else {
				float firstX = (screenW - start) / 9.0f + start;
				game.batch.draw(neighborSprites[0], firstX - r, barY - r, r * 2.0f, r * 2.0f);
				game.batch.draw(game.gameAssets.targetIcon, (screenW - start) / 9.0f + ((screenW - start) / 9.0f * 1.0f + start) - r, barY - r, r * 2.0f, r * 2.0f);
				game.world.fontCount.draw(game.batch, game.world.countLayout, (screenW - start) / 9.0f + ((screenW - start) / 9.0f * 2.0f + start) - r * 3.5f, r * 1.0f + barY);
				float pendingX = screenW - (screenW - start) / 9.0f * 3.0f - (screenW - start) / 9.0f;
				game.batch.draw(pendingSprites[0], pendingX - r, barY - r, r * 2.0f, r * 2.0f);
				float moveX = screenW - (screenW - start) / 9.0f * 2.0f - (screenW - start) / 9.0f;
				game.batch.draw(game.gameAssets.moveIcon, moveX - r, barY - r, r * 2.0f, r * 2.0f);
				float totalX = screenW - (screenW - start) / 9.0f * 1.0f;
				game.world.fontCount.draw(game.batch, game.world.totalLayout, totalX - (screenW - start) / 9.0f - 3.5f * r, r * 1.0f + barY);
			}
		}
		if (!game.levelIconsHidden) {
			float half = game.screenWidth / 2.0f;
			game.batch.draw(chapterDigit, half - r * 2.5f * 0.666f * 2.0f - r * 0.75f, barY - r * 1.25f, r * 2.5f * 0.666f, r * 2.5f);
			game.batch.draw(game.gameAssets.digitDash, half - r * 2.5f * 0.666f - 0.25f * r, barY - r * 1.25f, r * 2.5f * 0.666f, r * 2.5f);
			game.batch.draw(levelTensDigit, 0.25f * r + half, barY - r * 1.25f, r * 2.5f * 0.666f, r * 2.5f);
			game.batch.draw(levelOnesDigit, 0.75f * r + (r * 2.5f * 0.666f + half), barY - 1.25f * r, r * 2.5f * 0.666f, r * 2.5f);
		}
		hud.drawButtons();
		if (hud.paused) {
			hud.drawQuitPanel();
		}
		if (drawingHud) {
			drawHudBanner();
		}
		if (scorePanelVisible) {
			drawScorePanel();
		}
		hud.drawMenus();
	}

	/**
	 * Loads the next level's tiles into fallingBubbles as a preview raised by one row spacing. In
	 * counting mode it is simply the following index, wrapping from 143 back to 0. Otherwise it
	 * searches forward within the current chapter, and hasNextLevel is false at the chapter end or
	 * when nothing qualifies.
	 */
	public void prepareNextLevel() {
		Player world = game.world;
		if (world.isCounting) {
			hasNextLevel = true;
			if ((nextLevelIndex = game.levelIndex + 1) >= 144) {
				nextLevelIndex = 0;
			}
			String code = levelCode = game.saveData.levelsBackup[nextLevelIndex];
			fillPlayfield(game, fallingBubbles, code, true);
			for (int i = 0; i < fallingBubbles.size; i++) {
				fallingBubbles.get(i).wasVisible = true;
			}
			return;
		}
		world.visits++;
		if (game.levelIndex - game.chapterIndex * 16 < 15) {
			boolean searching = true;
			int offset = 1;
			// skip levels flagged as not playable in sequence
			while (searching) {
				// The search stops at the first plan whose char 252 is not 'A' and whose char 253
				// is not '3'.
				if ((levelCode = game.saveData.levels[game.levelIndex + offset]).charAt(252) != 'A' && levelCode.charAt(253) != '3') {
					searching = false;
					continue;
				}
				offset++;
				if (game.levelIndex + offset >= 144) {
					hasNextLevel = false;
					return;
				}
			}
			int index = game.levelIndex;
			// A qualifying plan beyond slot 15 of the chapter does not count.
			if (index - game.chapterIndex * 16 + offset <= 15) {
				hasNextLevel = true;
				nextLevelIndex = index + offset;
				fillPlayfield(game, fallingBubbles, levelCode, true);
				for (int i = 0; i < fallingBubbles.size; i++) {
					fallingBubbles.get(i).wasVisible = true;
				}
				return;
			}
			hasNextLevel = false;
		}
	}

	// Each cell of the level code takes 3 chars: tile type, color variant, orientation
	public void fillPlayfield(GameScreen game, Array bubbleList, String code, boolean preview) {
		// The list is cleared first, so any tiles it held before are dropped. Unknown cell chars
		// add no tile, and the list would then be shorter than 84.
		bubbleList.clear();
		for (int row = 0; row < 7; ++row) {
			for (int col = 0; col < 12; ++col) {
				// Cells are row-major with 36 chars per row. For example, row 2, column 5 starts
				// at char 87. The tile's id is this char index, not its cell number.
				int index = col * 3 + row * 36;
				colorChar = code.charAt(index);
				int variant = code.charAt(index + 1) - 48;
				int orientation = code.charAt(index + 2) - 48;
				char charValue = colorChar;
				Tile tile;
				switch (charValue) {
					case '0':
						tile = new Tile(game, index, 0, false, false, 0, 0, 0, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
						break;
					case '1':
						tile = new Tile(game, index, 1, true, false, 0, 0, 16777215, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
						break;
					case '2':
						tile = new Tile(game, index, 2, true, false, 0, 0, 16777215, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
						break;
					case '3':
						tile = new Tile(game, index, 3, true, false, orientation, 0, 16777215, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
						break;
					case '4':
						tile = new Tile(game, index, 4, true, false, orientation, 0, 0, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
						break;
					case '5':
						tile = new Tile(game, index, 0, true, true, 0, variant, 11513775, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
						break;
					case '6':
						tile = new Tile(game, index, 5, true, false, orientation, 0, 16777215, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
						break;
					default:
						switch (charValue) {
							case 'A':
								tile = new Tile(game, index, 0, true, true, 0, variant, 5107837, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
								break;
							case 'B':
								tile = new Tile(game, index, 0, true, true, 0, variant, 11598278, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
								break;
							case 'C':
								tile = new Tile(game, index, 0, true, true, 0, variant, 9886975, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
								break;
							case 'D':
								tile = new Tile(game, index, 0, true, true, 0, variant, 16764731, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
								break;
							case 'E':
								tile = new Tile(game, index, 0, true, true, 0, variant, 10485819, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
								break;
							case 'F':
								tile = new Tile(game, index, 0, true, true, 0, variant, 13369403, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
								break;
							case 'G':
								tile = new Tile(game, index, 0, true, true, 0, variant, 3141133, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
								break;
							case 'H':
								tile = new Tile(game, index, 0, true, true, 0, variant, 15543393, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
								break;
							case 'I':
								tile = new Tile(game, index, 0, true, true, 0, variant, 16747760, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
								break;
							case 'J':
								tile = new Tile(game, index, 0, true, true, 0, variant, 2288330, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
								break;
							case 'K':
								tile = new Tile(game, index, 0, true, true, 0, variant, 11860731, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
								break;
							case 'L':
								tile = new Tile(game, index, 0, true, true, 0, variant, 13798655, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
								break;
							case 'M':
								tile = new Tile(game, index, 0, true, true, 0, variant, 9864447, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
								break;
							default:
								switch (charValue) {
									case 'a':
										tile = new Tile(game, index, 0, true, true, 0, variant, 4934475, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'b':
										tile = new Tile(game, index, 0, true, true, 0, variant, 8224125, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'c':
										tile = new Tile(game, index, 0, true, true, 0, variant, 11513775, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'd':
										tile = new Tile(game, index, 0, true, true, 0, variant, 14803425, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'e':
										tile = new Tile(game, index, 0, true, true, 0, variant, 5456567, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'f':
										tile = new Tile(game, index, 0, true, true, 0, variant, 7626239, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'g':
										tile = new Tile(game, index, 0, true, true, 0, variant, 11997623, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'h':
										tile = new Tile(game, index, 0, true, true, 0, variant, 16717823, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'i':
										tile = new Tile(game, index, 0, true, true, 0, variant, 1871302, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'j':
										tile = new Tile(game, index, 0, true, true, 0, variant, 2406143, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'k':
										tile = new Tile(game, index, 0, true, true, 0, variant, 8200124, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'l':
										tile = new Tile(game, index, 0, true, true, 0, variant, 11152383, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'm':
										tile = new Tile(game, index, 0, true, true, 0, variant, 13631644, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'n':
										tile = new Tile(game, index, 0, true, true, 0, variant, 16711871, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'o':
										tile = new Tile(game, index, 0, true, true, 0, variant, 2079932, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'p':
										tile = new Tile(game, index, 0, true, true, 0, variant, 2883583, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'q':
										tile = new Tile(game, index, 0, true, true, 0, variant, 10237136, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'r':
										tile = new Tile(game, index, 0, true, true, 0, variant, 12534015, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 's':
										tile = new Tile(game, index, 0, true, true, 0, variant, 13644930, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 't':
										tile = new Tile(game, index, 0, true, true, 0, variant, 16728223, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'u':
										tile = new Tile(game, index, 0, true, true, 0, variant, 2196919, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'v':
										tile = new Tile(game, index, 0, true, true, 0, variant, 3062271, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'w':
										tile = new Tile(game, index, 0, true, true, 0, variant, 16508245, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'x':
										tile = new Tile(game, index, 0, true, true, 0, variant, 16776960, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'y':
										tile = new Tile(game, index, 0, true, true, 0, variant, 16486948, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row));
										break;
									case 'z':
										// 'z' adds its tile directly and continues, which skips
										// the shared add below.
										bubbleList.add(new Tile(game, index, 0, true, true, 0, variant, 16013573, new Vector2(col * bubbleSize + bubbleSize / 2.0f, boardBottom.n - game.world.ledgeHeight / 2.0f - bubbleSize / 2.0f - bubbleSize * row)));
										continue;
									default:
										continue;
								}
								break;
						}
						break;
				}
				bubbleList.add(tile);
			}
		}
		Array.ArrayIterator iterator = bubbleList.iterator();
		// Both branches raise the tiles by one row spacing, so they start above their grid slots
		// and fall in. Only the non-preview branch also reads the level counters.
		if (preview) {
			while (iterator.hasNext()) {
				((Tile) iterator.next()).position.n += rowSpacing;
			}
		} else {
			while (iterator.hasNext()) {
				((Tile) iterator.next()).position.n += rowSpacing;
			}
			if (!game.world.isCounting) {
				nextColor = code.charAt(252) - 48;
			}
			previousColor = currentColor = code.charAt(253) - 48;
			if ((lastColor = code.charAt(256) - 48) == 2) {
				lastColor = 0;
			}
		}
	}

	public void drawHudBanner() {
		game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
		Player world = game.world;
		game.batch.draw(game.gameAssets.controlArea, 0.0f, world.groundPos.n + hudPos.n, game.screenWidth, world.barHeight);
		game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		Player bannerWorld = game.world;
		float offset = hudPos.n - game.screenWidth / 12.0f * 1.75f;
		bannerWorld.fontBanner.draw(game.batch, bannerWorld.bannerLayout, 0.0f, bannerWorld.groundPos.n + bannerWorld.barHeight + offset);
		hudBubble.draw(game.gameAssets.adButton, -1);
	}

	/**
	 * Records the first and second tiles of kind 4 in board order. A third or later one overwrites
	 * secondMarked.
	 */
	public void findMarkedTiles() {
		hasFirstMarked = false;
		hasSecondMarked = false;
		for (int i = 0; i < bubbles.size; i++) {
			if (bubbles.get(i).kind == 4) {
				if (!hasFirstMarked) {
					firstMarked = bubbles.get(i);
					hasFirstMarked = true;
				} else {
					secondMarked = bubbles.get(i);
					hasSecondMarked = true;
				}
			}
		}
	}
}
