/*
 * Models one ball per level: its size, speed and random launch direction come from the screen
 * dimensions, and update moves it each frame and decides what its position means for the level.
 * Each update call either flags that a touch is awaited, turns a pending launch into a velocity,
 * or bounces the ball off the side walls, the banner line and the top edge before moving it. When
 * the ball drops below the table it spends a spare ball, and in normal mode it also rewrites and
 * saves the level code; it then resets the ball, offers an ad, flies to the next level or starts
 * the exit. Trail points are rebuilt from the heading on every moving frame, and draw renders the
 * sprite at bounds, which update syncs last.
 */
package app.game;

import games.connect.LeaderboardsClientImpl;
import com.sjrcode.AndroidLauncher;
import com.sjrcode.R;

import java.util.ArrayList;

public class Ball{
	/**
	 * position is the live center; previousPosition and direction are scratch vectors reused by
	 * the trail code so no vectors are allocated per frame.
	 */
	public com.badlogic.gdx.math.Vector2 position, launchVelocity,previousPosition, velocity, direction;
	public float radius, width, speed;
	public com.badlogic.gdx.math.Circle bounds;

	/**
	 * Starts at 25 and becomes 45 after the first side-wall hit, so the first bounce tolerates a
	 * flatter angle before it is steepened.
	 */
	public int angleLimit;
	public GameScreen game;
	/**
	 * Always holds exactly 12 preallocated vectors, one per trail slot filled in update.
	 */
	public ArrayList<com.badlogic.gdx.math.Vector2> trailPoints;
	/**
	 * launchPending is consumed by update on the next frame; inPlay must be true for the pocket
	 * check to run, and waiting together with a zero velocity makes update request a touch.
	 */
	public boolean collided, waiting, inPlay, launchPending, ready;
	public int frameCount;
	public GameScreen2 hud;
	/**
	 * Reused for every level-code edit and emptied after each use, so it holds nothing between
	 * calls.
	 */
	public StringBuilder buffer;

	public Ball(GameScreen game, GameScreen2 hud){
		this.game = game;
		this.hud = hud;
		width = game.screenWidth;
		// For a screen 1080 wide the radius is 21.6.
		radius = 0.02f * width;
		position = new com.badlogic.gdx.math.Vector2(game.screenWidth / 2f, hud.centerPos.y);

		velocity = new com.badlogic.gdx.math.Vector2(0,0);
		// Scale the speed by the screen's aspect ratio
		float aspect = (game.screenHeight / width);
		// Worked example: for a 9:16 screen aspect is 16/9 = 1.778, giving (1.778 - 1.833) * 9 *
		// 0.02255 + 1 = 0.989. So taller screens get a slightly faster ball and shorter ones a
		// slower one, with 11:6 as the neutral ratio.
		aspect = ((aspect - (11f / 6f)) * 9) * 0.02255f + 1;
		// Speed is in screen widths per unit of delta: on a 1080-wide screen with the neutral
		// aspect factor of 1 this is 1944.
		speed = 1.8f  * width * aspect;
		// Starts as a copy of position; setAngleDeg then rotates it while keeping its length, and
		// position is added back, so update can subtract position to recover the angled vector.
		launchVelocity = new com.badlogic.gdx.math.Vector2(position.x, position.y);
		// Each side has even odds: 40 to 65 degrees aims up and right, 115 to 140 aims up and
		// left.
		if(Math.random() >= 0.5)
			launchVelocity.setAngleDeg(40 + (float) (Math.random() * (65 - 40)));
		else
			launchVelocity.setAngleDeg(115 + (float) (Math.random() * (140 - 115)));
		launchVelocity.add(position);
		previousPosition = new com.badlogic.gdx.math.Vector2();
		direction = new com.badlogic.gdx.math.Vector2();
		buffer = new StringBuilder();

		// bounds is what draw uses, and update copies position into it at the end of every call.
		bounds = new com.badlogic.gdx.math.Circle(position.x, position.y,radius);
		launchPending = false;
		inPlay = false;
		ready = true;
		angleLimit = 25;
		frameCount = 0;

		// The loop fills every slot up front so update can call get(0) through get(11) without
		// bounds errors.
		trailPoints = new ArrayList<>(12);
		for (int i = 0; i < 12; i++)
			trailPoints.add(new com.badlogic.gdx.math.Vector2());
		
		
		collided = false;
		waiting = false;
	}

	public void draw() {
		// The batch color is shared with other sprites, such as a tinted Paddle, so it is reset to
		// opaque white before the ball is drawn.
		game.batch.setColor(1, 1, 1, 1);
		float dx = position.x - bounds.x;
		float dy = position.y - bounds.y;

		// Draws a square of side twice the radius with its lower-left corner one radius below and
		// left of bounds, unscaled and unrotated.
		game.batch.drawFlipped(game.gameAssets.ballRegion.texture,
				bounds.x - bounds.radius,
				bounds.y - bounds.radius,
				dx,
				dy, (bounds.radius * 2),
				(bounds.radius * 2),
				1,
				1,
				0,
				game.gameAssets.ballRegion.getRegionX(),
				game.gameAssets.ballRegion.getRegionY(),
				(int)game.gameAssets.ballRegion.regionWidth,
				(int)game.gameAssets.ballRegion.regionHeight,
				false,
				false
				);
	}

	
	
	public void update(float delta) {
		// Cleared on every call, so the HUD sees a pending touch only on frames where the ball is
		// stopped, waiting and not about to launch.
		hud.pendingTouch = false;
		if (velocity.x == 0 && velocity.y == 0 && !launchPending && waiting) {
			hud.pendingTouch = true;
		} else if (launchPending) {
			// Subtracting position undoes the add done in the constructor, leaving a vector whose
			// angle is the chosen launch angle; with velocity starting at zero, setting y to speed
			// and then the angle gives a velocity of length speed in that direction.
			launchVelocity.sub(position);
			velocity.y = speed;
			velocity.setAngleDeg(launchVelocity.angleDeg());
			launchPending = false;
			inPlay = true;
			ready = false;
			// Launching records the level as played and raises furthestLevel only if this level
			// index is higher.
			game.saveData.furthestLevel = Math.max(game.saveData.furthestLevel, game.levelIndex);
			game.saveData.levelPlayed.put(game.levelIndex, true);
		} else {
			// Bounce off left wall
			if (position.x <= radius / 2) {
				position.x = radius / 2;
				// Worked example: moving up-left at 170 degrees with angleLimit 25 is replaced by
				// a random 100 to 135, say 120, and the x flip below turns it into 60. Moving
				// down-left at 190 gets 35 added to make 225, and the flip gives 315.
				if (velocity.y >= 0) {
					// Moving upward
					if (velocity.angleDeg() >= 180 - angleLimit)
						velocity.setAngleDeg(com.badlogic.gdx.math.MathUtils.random(100f, 135f));
				} else {
					// Moving downward
					if (velocity.angleDeg() <= 180 + 20)
						if (velocity.angleDeg() >= 180)
							velocity.setAngleDeg(velocity.angleDeg() + 35);
				}
				// From now on both walls steepen any angle within 45 degrees of horizontal instead
				// of 25.
				angleLimit = 45;
				// Negating x mirrors the angle from theta to 180 minus theta, which is the actual
				// reflection; the angle changes above only pick what gets mirrored.
				velocity.x *= -1;
			}
			// Bounce off right wall
			if (position.x >= width - radius / 2) {
				position.x = width - radius / 2;
				float yDir = velocity.y;
				float deg = velocity.angleDeg();

				// Mirror of the left wall: an upward angle at or under angleLimit becomes 45 to
				// 80, which the x flip turns into 100 to 135, and a downward angle from 340 up
				// loses 35, then flips, for example 350 to 315 to 225.
				if (yDir >= 0) {
					// Moving upward
					if (deg <= angleLimit)
						velocity.setAngleDeg(com.badlogic.gdx.math.MathUtils.random(45f, 80f));
				} else {
					// Moving downward
					if (deg <= 180 + 180)
						if (velocity.angleDeg() >= 180 + 180 - 20)
							velocity.setAngleDeg(velocity.angleDeg() - 35);
				}
				angleLimit = 45;

				velocity.x *= -1;
			}

			// Bounce off top banner wall
			// As at the side walls, the ball is clamped to the bar's line and only turned back
			// while it moves down, since the line pulses with beamHeight.
			if (position.y <= game.levelScreen.endPos.y + game.levelScreen.beamHeight * 0.7f) {
				// When no banner is shown the ball passes this line and the pocket check below can
				// catch it instead.
				if (game.levelScreen.hasBanner && velocity.y < 0) {
					position.y = game.levelScreen.endPos.y + game.levelScreen.beamHeight * 0.7f;
					velocity.y *= -1;
				} 
			}

			// Check if the ball enters the pocket
			if (position.y <= radius * 4 && inPlay && !game.levelScreen.hasBanner) {
				// Below four radii the table is released, but the ball leaves play only once it is
				// two table widths beneath zero.
				game.levelScreen.hud.tableGrabbed = false;
				game.levelScreen.hud.tableReleased = true;

				// Clearing inPlay here keeps this block from running again for the same ball on
				// later frames.
				if (position.y <= -game.levelScreen.hud.tableWidth*2) {
					inPlay = false;
					if(game.world.challengeMode){
						// The pre-decrement lets the current value act as the count of remaining
						// balls: with 1 spare it becomes 0 and the ball is reset; with 0 it
						// becomes -1 and the challenge ends.
						if(--game.levelScreen.spareBalls > -1){
							game.world.resetBall();
						} else {
							game.levelScreen.hud.paused = false;
							game.levelScreen.hud.quitTimer = 0;
							game.levelScreen.hud.quitPanelPos.set(game.levelScreen.hud.quitPanelTarget);
							game.levelScreen.hud.canLaunch = true;

							game.levelScreen.isAnimating = false;
							// Because the other branch sets rewardGranted, running out of balls a
							// second time in the same state lands here.
							if(game.levelScreen.rewardGranted || !game.saveData.soundEnabled){
								AndroidLauncher launcher = (AndroidLauncher)game.activity;
								int score = game.world.challengeCount;
								// Worked example: with a best of 40 the threshold is 14, so a
								// score of 15 shows the ad offer while a score of 12 shows plain
								// results.
								if(launcher.rewardedAdLoaded && !game.levelScreen.rewardGranted
										&& score > 10 && score >= game.world.challengeBest * 0.35f){
									// Show the challenge result with the ad overlay
									game.levelScreen.scorePanelVisible = true;
									game.levelScreen.scorePanelOpening = true;
									game.levelScreen.scoreTime = 0;
									game.levelScreen.scorePanelOffset = game.world.topY - game.screenWidth / 360f;
									// A score is sent only when it beats the stored best and the
									// launcher reports ready.
									if(score > game.world.challengeBest && launcher.ready)
										((LeaderboardsClientImpl)launcher.leaderboardsClient).submitScore(launcher.getString(R.string.leaderChallenge), score);
									game.levelScreen.ballShown = false;
									game.levelScreen.adOfferShown = true;
									game.levelScreen.adOfferOpening = true;
									game.levelScreen.adButton.visible = true;
									game.levelScreen.hud.restartButton.enabled = false;
									game.levelScreen.hud.menuButton.enabled = false;
									game.levelScreen.hud.launchButton.enabled = false;
									game.levelScreen.hud.restartBallButton.enabled = false;
									game.levelScreen.hud.exitButton.visible = true;
									game.levelScreen.hud.exitButton.enabled = true;
									game.levelScreen.hud.buttonsFadeIn = true;
								} else {
									game.levelScreen.scorePanelVisible = true;
									game.levelScreen.scorePanelOpening = true;
									game.levelScreen.scoreTime = 0;
									game.levelScreen.ballShown = false;
									game.levelScreen.hud.menuButton.enabled = false;
									game.levelScreen.hud.launchButton.enabled = false;
									game.levelScreen.hud.restartBallButton.enabled = false;
									game.levelScreen.hud.exitButton.visible = true;
									game.levelScreen.hud.buttonsFadeIn = true;
									game.levelScreen.hud.exitButton.enabled = true;
									if(game.world.challengeCount > game.world.challengeBest && launcher.ready)
										((LeaderboardsClientImpl)launcher.leaderboardsClient).submitScore(launcher.getString(R.string.leaderChallenge), game.world.challengeCount);
								}
							} else {
								// This runs when the ads are removed and the HUD is not yet active.
								// The ball is reset and the HUD is marked active, so the next pass
								// takes the branch above.
								game.world.resetBall();
								game.levelScreen.rewardGranted = true;
								((AndroidLauncher)game.activity).sendCommand((((AndroidLauncher)game.activity).texts)[9]);
							}
						}
					} else {
						// Normal mode decrements first, so the stored digit below is the count
						// still left after this ball.
						game.levelScreen.spareBalls--;
						
						// The level code is edited in the reusable buffer. Index 252 holds the
						// remaining-color digit, or 'A' when none are left. The name must be at
						// least 253 characters long, or setCharAt throws.
						buffer.append(game.currentLevelCode);
						if(game.levelScreen.spareBalls >= 0){	
							// With 3 spare balls the decrement leaves 2 and the digit written is
							// '2'; at -1 the letter 'A' is written instead.
							buffer.setCharAt(252, (char) (game.levelScreen.spareBalls + '0'));
						} else {	// None remaining
							buffer.setCharAt(252, (char) ('A'));
						}
						game.currentLevelCode = buffer.toString();
						// Emptying the buffer keeps the next append from concatenating onto this
						// level code.
						buffer.delete(0, buffer.length());
						game.saveData.saveLevel(game.levelIndex, game.currentLevelCode);

						// Only the first three levels open the banner when the last ball is used;
						// hasBanner then blocks the pocket check and makes the banner line bounce
						// the ball.
						if(game.levelIndex < 3)
							if(game.levelScreen.spareBalls == 0){	// Display the end banner before entering hole
														game.levelScreen.hasBanner = true;
														game.levelScreen.bannerOpen = true;
														game.levelScreen.elapsed = 0;
														
													}
						// Zero still counts as a ball left, so only -1 ends the level.
						if(!(game.levelScreen.spareBalls <= -1)){
							
							// Next color available
							game.world.resetBall();
						} else {
							game.levelScreen.hud.paused = false;
							game.levelScreen.hud.quitTimer = 0;
							game.levelScreen.hud.quitPanelPos.set(game.levelScreen.hud.quitPanelTarget);
							game.levelScreen.hud.canLaunch = true;

							game.levelScreen.isAnimating = false;
							// With 2 or more coins, no reward yet and sound enabled, the else
							// branch resets the ball once and sets rewardGranted instead of ending
							// the level.
							if (game.levelScreen.coins < 2 || game.levelScreen.rewardGranted || !game.saveData.soundEnabled){
								// Reaching this ad branch needs 2 or more coins and no reward, so
								// through the outer condition it also needs sound disabled.
								if(game.levelScreen.coins >= 2 && ((AndroidLauncher)game.activity).rewardedAdLoaded && !game.levelScreen.rewardGranted){	// Show ad overlaying
									game.levelScreen.ballShown = false;
									game.levelScreen.adOfferShown = true;
									game.levelScreen.adOfferOpening = true;
									game.levelScreen.adButton.visible = true;
									game.levelScreen.hud.restartButton.enabled = false;
									game.levelScreen.hud.menuButton.enabled = false;
									game.levelScreen.hud.launchButton.enabled = false;
									game.levelScreen.hud.restartBallButton.enabled = false;

									game.levelScreen.hud.buttonsFadeIn = true;
									game.levelScreen.hud.restartButton.visible = true;
									game.levelScreen.hud.exitButton.visible = true;
									game.levelScreen.hud.restartBallButton.visible = true;
									game.levelScreen.hud.menuButton.visible = true;
								} else if (game.levelIndex - (game.chapterIndex * 16) < 15 && game.levelScreen.hasNextLevel) {
									// levelIndex minus chapterIndex times 16 gives the position
									// within a 16-level chapter: level 20 in chapter 1 is position
									// 4, which flies on if a next level exists, while position 15
									// goes to the exit.
									game.levelScreen.isFlying = true;
								} else {
									// Used for the last level of a chapter or when no next level
									// exists.
									game.levelScreen.exitSequence = true;
									game.levelScreen.hud.launchFadeOut = true;
									game.levelScreen.hud.buttonsFadeOut = true;
								}
							} else {
								game.world.resetBall();
								game.levelScreen.rewardGranted = true;
								((AndroidLauncher)game.activity).sendCommand((((AndroidLauncher)game.activity).texts)[9]);
							}
						}
						
					}
				}
			}

			// Bounce off the top edge
			if (position.y >= game.levelScreen.boardTop.y - game.world.ledgeHeight / 2f - radius / 2) {
				// Clamping keeps the ball from staying past the ledge and flipping y again on the
				// next frame.
				position.y = game.levelScreen.boardTop.y - game.world.ledgeHeight / 2f - radius / 2;
				velocity.y *= -1;
			}

			
			// Components under 0.1 in size are snapped to zero, so a nearly stopped ball can meet
			// the zero-velocity check at the top of update.
			if (velocity.x < 0.1f && velocity.x > -0.1f)
				velocity.x = 0;
			if (velocity.y < 0.1f && velocity.y > -0.1f)
				velocity.y = 0;
			// Translate the velocity by time, then add to position
				position.x += velocity.x * delta;
				position.y += velocity.y * delta;

			// Take care of negative 0
			if (velocity.x == -0f) velocity.x = 0f;
			if (velocity.y == -0f) velocity.y = 0f;

			// Friction factor (currently none)
			float travelerDamper = 1.0f;
			velocity.x *= 1.0f * travelerDamper;
			velocity.y *= 1.0f * travelerDamper;
			
			// Place the trail points around the ball's heading
			previousPosition.x = position.x;
			previousPosition.y = position.y;
			direction.x = velocity.x;
			direction.y = velocity.y;
			// libGDX nor leaves a zero vector unchanged, so a stopped ball gives a zero heading
			// for every trail point.
			direction.nor();
			
			// The unit heading is saved so direction can be restored and rotated before each trail
			// call, since direction and previousPosition are passed into each call twice.
			float xDir = direction.x;
			float yDir = direction.y;

			// Slots get the heading rotated by 0, ±90, ±45, 0, ±90, 0, ±90 and 180 degrees, each
			// paired with the factor passed after the radius.
			Trail.place(
					radius, 0.4f, direction,
					previousPosition, direction,
					trailPoints.get( 0 ),
					previousPosition
			);

			previousPosition.x = position.x;
			previousPosition.y = position.y;

			direction.x = xDir;
			direction.y = yDir;

			direction.rotateDeg(90);
			Trail.place(
					radius, 0.6f, direction,
					previousPosition, direction,
					trailPoints.get( 1 ),
					previousPosition);

			previousPosition.x = position.x;
			previousPosition.y = position.y;

			direction.x = xDir;
			direction.y = yDir;

			direction.rotateDeg(-90);
			Trail.place(
					radius, 0.6f, direction,
					previousPosition, direction,
					trailPoints.get( 2 ),
					previousPosition);

			previousPosition.x = position.x;
			previousPosition.y = position.y;
			
			direction.x = xDir;
			direction.y = yDir;
			direction.rotateDeg(45);
			Trail.place(
					radius, 0.8f, direction,
					previousPosition, direction,
					trailPoints.get( 3 ),
					previousPosition);

			previousPosition.x = position.x;
			previousPosition.y = position.y;

			direction.x = xDir;
			direction.y = yDir;

			direction.rotateDeg(-45);
			Trail.place(
					radius, 0.8f, direction,
					previousPosition, direction,
					trailPoints.get( 4 ),
					previousPosition);

			previousPosition.x = position.x;
			previousPosition.y = position.y;
			
			direction.x = xDir;
			direction.y = yDir;

			Trail.place(
					radius, 1.0f, direction,
					previousPosition, direction,
					trailPoints.get( 5 ),
					previousPosition);

			previousPosition.x = position.x;
			previousPosition.y = position.y;

			direction.x = xDir;
			direction.y = yDir;
			
			direction.rotateDeg(90);
			Trail.place(
					radius, 1.1f, direction,
					previousPosition, direction,
					trailPoints.get( 6 ),
					previousPosition);

			previousPosition.x = position.x;
			previousPosition.y = position.y;

			direction.x = xDir;
			direction.y = yDir;

			direction.rotateDeg(-90);
			Trail.place(
					radius, 1.1f, direction,
					previousPosition, direction,
					trailPoints.get( 7 ),
					previousPosition);

			
			previousPosition.x = position.x;
			previousPosition.y = position.y;
			
			direction.x = xDir;
			direction.y = yDir;

			Trail.place(
					radius, 1.5f, direction,
					previousPosition, direction,
					trailPoints.get( 8 ),
					previousPosition);

			previousPosition.x = position.x;
			previousPosition.y = position.y;

			direction.x = xDir;
			direction.y = yDir;

			direction.rotateDeg(90);
			Trail.place(
					radius, 0.75f, direction,
					previousPosition,  direction,
					trailPoints.get( 9 ),
					previousPosition);

			direction.x = xDir;
			direction.y = yDir;

			Trail.place(
					radius, 1.1f, direction,
					previousPosition, direction,
					trailPoints.get( 9 ),
					previousPosition);

			previousPosition.x = position.x;
			previousPosition.y = position.y;

			direction.x = xDir;
			direction.y = yDir;

			direction.rotateDeg(-90);
			Trail.place(
					radius, 0.75f, direction,
					previousPosition, direction,
					trailPoints.get( 10 ),
					previousPosition
			);

			direction.x = xDir;
			direction.y = yDir;

			Trail.place(
					radius, 1.1f, direction,
					previousPosition, direction,
					trailPoints.get( 10 ),
					previousPosition);

			previousPosition.x = position.x;
			previousPosition.y = position.y;

			float underAngle = 180;
			
			direction.x = xDir;
			direction.y = yDir;
			// Slot 11 uses the heading turned 180 degrees, pointing opposite the travel direction.
			direction.rotateDeg(underAngle);
			Trail.place(
					radius, 0.4f, direction,
					previousPosition, direction,
					trailPoints.get( 11 ),
					previousPosition);

		}
		// Runs on every branch, so bounds and draw follow position even on launch and
		// touch-waiting frames.
		bounds.x = position.x;
		bounds.y = position.y;

		
		// Counts every update call, moving or not.
		frameCount++;
	}
}
