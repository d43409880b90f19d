/*
 * Models one cell of the playing grid. Each cell holds its kind, state and orientation, bounces or
 * redirects the ball, rewrites the shared level string when it is hit or scored, and draws itself
 * with per-kind animations. Each frame, update advances the animation counters and tests the ball
 * against an enlarged hit box. For every trail point inside the tile bounds it calls
 * resolveCollision, as long as the board's neighborsDirty flag is clear; draw then paints the
 * sprites update picked. The done flag carries between calls: a handled contact sets it and update
 * clears it once the ball leaves the hit box. Tiles read and write state on the game, level
 * screen, HUD, board and ball, including the current level code and the coin and cube counters.
 */
package app.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.sjrcode.AndroidLauncher;

/**
 * Kind picks the artwork and behaviour: 0 block (or coin and pulse through state), 1 concrete, 2
 * sticky, 3 diode, 4 warp, 5 direction. Kinds 1 and 0 share the plain side-bounce code in
 * resolveCollision.
 */
public class Tile {
    public GameScreen game; // main game obj that draws stuff
    public Vector2 position; // tile center
    public int charIndex; // index of the tile in the level string
    public int orientation; // rotation step of the tile
    public int state; // progress of a color tile
    public int kind; // kind of tile
    public float screenWidth; // screen width
    /**
     * Each value is a twelfth of the screen width and is also the full side of the drawn square
     * and of bounds. For a 1080-pixel screen they are 90, so a tile spans 45 pixels either side of
     * its centre.
     */
    public float halfWidth, halfHeight; // polygon bounds for tile
    /**
     * Only margin / 4 is used, as slack in the edge tests; for a 1080-pixel screen margin is 19.44
     * and the slack about 4.86 pixels.
     */
    public float margin; // safety distance for collision
    public boolean looping; // tile turns off when hit
    /**
     * Emptied after every edit, so the next append starts again from the current level code.
     */
    public StringBuilder holder; // buffer for editing the level string
    public Vector2 previousPos; // trail point of the collision
    public Vector2 velocity; // ball velocity during collision
    public Vector2 hitLocation; // tile location during collision
    /**
     * Each bounce branch in resolveCollision acts only when the matching flag is true. A hit on a
     * side whose flag is false changes nothing, not even done or neighborsDirty.
     */
    public boolean hitRight, hitLeft, hitTop, hitBottom; // sides that bounce the ball
    /**
     * Trail points are tested against bounds to decide a contact.
     */
    public Polygon bounds; // tile bounds
    /**
     * The ball position is tested against hitBox, both to start collision checks and to clear done
     * once the ball has left.
     */
    public Polygon hitBox; // tile scaled polygon bounds
    public boolean active; // is the tile active?
    public boolean scored; // tile has been scored
    public boolean done; // collision already handled
    /**
     * Random in 1..1.2; it only scales the horizontal part of origin.
     */
    public float scale;
    public float rotateAngle;
    public float angleSpeed; // rotation speed of the tile
    public float angle; // angle to rotate the tile
    public boolean angleIncreasing; // tile angle is increasing
    public Vector2 origin;
    public Vector2 offset;
    public boolean fading; // scored tile is fading
    public boolean flashing; // flash after a hit
    /**
     * While set, draw paints the black beam block and update counts showTimer up to 3, then clears
     * it. Until then, update returns before any later animation step.
     */
    public boolean dying;
    public boolean spawning; // sticky animation is running
    /**
     * In the sticky animation, true makes stickyFrame climb toward 5, and false makes it fall back
     * to 0.
     */
    public boolean reversing;
    /**
     * Once the sticky frames have climbed, this makes the animation alternate between frames 4 and
     * 1.
     */
    public boolean spinning;
    public int diodeFrame; // index of red diode image
    public float diodeTimer; // timer for red diodes
    public boolean blinking; // red diode is firing
    public boolean blinkReverse; // red diode lights up instead of dimming
    public float showTimer; // timer for flash and dying effects
    public int warpFrame; // index of warp animation image
    public float warpTimer; // timer for warp animation
    public int stickyFrame; // index of sticky animation image
    public float stickyTimer; // timer for sticky animation
    /**
     * Measured in 60 fps frame units, like every timer here.
     */
    public int stickyDelay; // frames between sticky animation steps
    public int directionFrame; // index of direction tile image
    public float directionTimer; // timer for direction tile animation
    public int directionAngle; // rotation of a direction tile
    public float red, green, blue; // tile tint
    public int coinFrame; // index of coin/pulse animation image
    public float coinFrameTimer; // timer for coin/pulse animation
    public float lifeTimer; // clock for the fading of a scored tile
    /**
     * Threshold for coinFrameTimer in 60 fps frame units; fading shrinks it so the coin or pulse
     * spins faster.
     */
    public float coinFrameTime; // frames per coin/pulse image
    /**
     * While false, the tile angle drifts by angleSpeed during the level's phaseDrop state.
     */
    public boolean wasVisible;
    /**
     * Random in 0..11, both ends included, so neighbouring coins and pulses show different frames
     * of the same 12-frame cycle.
     */
    public int coinFrameOffset; // animation offset for coins
    /**
     * Degrees of the normalTip offset from centerPos, used when a warp with no partner relaunches
     * the ball.
     */
    public float launchAngle;
    public com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion coinSprite,  // coin animation
            cubeSprite, // pulse animation
            flashSprite, // flash animation
            warpSprite, // warp animation
            stickySprite, // sticky animation
            diodeSprite, // red diode animation
            directionSprite; // direction animation
    /**
     * The delta of the current update; it is set to 0 when the delta is 0.2 s or more, so one long
     * stall advances no animation.
     */
    public float frameTime;

    /**
     * color is packed as 0xRRGGBB and is split into the tint fields. activeCell and isLooping
     * become active and looping. pos is kept by reference as the tile centre, and bounds and
     * hitBox are built from it once.
     */
    public Tile(GameScreen game, int charIndex, int kind, boolean activeCell, boolean isLooping, int orientation, int state, int color, Vector2 pos){

        this.game = game;
        position = pos;
        this.charIndex = charIndex;
        this.orientation = orientation;
        this.state = state;
        this.kind = kind;

        // tiles are a sixth of the screen width
        screenWidth = game.screenWidth;
        halfWidth = (screenWidth / 6f) / 2; // half the size of all tiles
        halfHeight = (screenWidth / 6f) / 2; // half the size of all tiles
        margin = (screenWidth * .018f);
        looping = isLooping;

        holder = new StringBuilder();
        previousPos = new Vector2(0,0);
        velocity = new Vector2(0,0);
        hitLocation = new Vector2(0,0);
        hitRight = false;
        hitLeft = false;
        hitTop = false;
        hitBottom = false;
        // Corners run top-left, top-right, bottom-right, bottom-left, each halfWidth / 2 from the
        // centre. With position (500, 500) and halfWidth 90, x runs 455..545 and y runs 455..545.
        float[] vertices = {position.x - halfWidth / 2, position.y + halfHeight / 2,
                position.x + halfWidth / 2, position.y + halfHeight / 2,
                position.x + halfWidth / 2, position.y - halfHeight / 2,
                position.x - halfWidth / 2, position.y - halfHeight / 2,};
        bounds = new Polygon(vertices);
        // hitBox starts as a copy of the bounds square in world coordinates, then is grown about
        // the same centre.
        hitBox = new Polygon(bounds.getTransformedVertices());

        // enlarge the hit box around the tile
        hitBox.originX = position.x;
        hitBox.originY = position.y;
        hitBox.dirty = true;
        // Adds 0.75 to the scale on both axes. From a scale of 1, the 90-pixel square becomes
        // 157.5 pixels wide, so the ball is noticed about 34 pixels before it reaches the tile
        // edge.
        hitBox.scaleX += 0.75f;
        hitBox.scaleY += 0.75f;
        hitBox.dirty = true;

        // The bounds origin is put on the centre, so any scaling or rotation of bounds stays
        // centred on the tile.
        bounds.originX = position.x;
        bounds.originY = position.y;
        bounds.dirty = true;
        active = activeCell;
        scored = done = false;
        scale = MathUtils.random(1f, 1.2f);
        rotateAngle = MathUtils.random(1f, 1.2f);
        angleSpeed = MathUtils.random(-30f, 30f);
        // Only block tiles start tilted, at a random angle in -5..5 degrees, which update then
        // wobbles between those limits.
        angle = kind == 0 ? MathUtils.random(-5f, 5f) : 0;
        angleIncreasing = MathUtils.random(0, 1) == 0;
        // Grows with distance from the screen middle and is scaled by how long the frame took
        // compared with a 60 fps frame. For screenWidth 1080, x 140, scale 1 and delta 0.016667,
        // the x part is (540 - 140) / 8192 = 0.0488. For halfHeight 90 the y part is -0.35.
        float multiplier = (screenWidth / 2 - position.x) / 8192f * scale;
        float delta = ((app.android.graphics.AndroidGraphics) com.badlogic.gdx.Gdx.graphics).deltaTime;
        float s2 = delta / 0.016667f * -(halfHeight / 256f);
        origin = new Vector2(delta / 0.016667f * multiplier, s2);
        offset = new Vector2();

        fading = false;
        flashing = false;
        dying = false;
        spawning = false;
        reversing = false;
        spinning = false;
        diodeFrame = 0;
        diodeTimer = 0;
        blinking = false;
        blinkReverse = false;
        showTimer = 0;
        warpFrame = 0;
        warpTimer = 0;
        stickyFrame = 0;
        stickyTimer = 0;
        // The first sticky steps come every 3 frames; update swaps in 20, 10 and 60 once the
        // frames start to spin.
        stickyDelay = 3;
        directionFrame = 0;
        directionTimer = 0;

        // The orientation maps to an angle: 1..3 give 90, 180 and 270, 4..7 give the diagonals 45 to
        // 315, and 0 gives 0.
        if (kind == 5 && orientation != 0) {
            // Any orientation outside 1..7 falls through to 0.
            directionAngle = orientation == 1 ? 90 : (orientation == 2 ? 180 : (orientation == 3 ? 270 : (orientation == 4 ? 45 : (orientation == 5 ? 135 : (orientation == 6 ? 225 : (orientation == 7 ? 315 : 0) )))));
        } else {
            directionAngle = 0;
        }

        // For color 0x3366CC this gives red 51 / 255 = 0.2, green 102 / 255 = 0.4 and blue 204 /
        // 255 = 0.8. Only green and blue are masked with 0xFF.
        red = (color >> 16) / 255f;
        green = ((color >> 8) & 0xFF) / 255f;
        blue = ((color) & 0xFF) / 255f;
        coinFrame = 0;
        coinFrameTimer = 0;
        lifeTimer = 0;
        // About 4.8 frames per coin image; the fractional carry in update makes this a step every
        // 5 frames at a steady 60 fps.
        coinFrameTime = 4.7999997f;

        wasVisible = false;
        coinFrameOffset = MathUtils.random(0, 11);
        launchAngle = 0;

        coinSprite = game.gameAssets.coin0;
        cubeSprite = game.gameAssets.cube0;
        flashSprite = game.gameAssets.block;
        warpSprite = game.gameAssets.warp0;
        stickySprite = game.gameAssets.sticky0;
        diodeSprite = game.gameAssets.diode0;
        directionSprite = game.gameAssets.directionBlock0;
        frameTime = 0;
    }

    /**
     * Paints one tile from the fields that update last set. Every sprite is placed with its
     * lower-left corner at position minus halfWidth / 2, sized halfWidth, and rotated about its
     * centre.
     */
    public void draw()
    {
        if(dying)
        {
            // A dying tile replaces all other artwork with the beam block tinted black.
            game.batch.setColor(0, 0, 0, 1);
            game.batch.drawRotated(game.gameAssets.beamBlock, position.x - halfWidth / 2, position.y - halfWidth / 2,
                    halfWidth / 2, halfWidth / 2, halfWidth, halfHeight, 1f, 1f, angle);
        }
        else
        {
            // draw tiles
            if(active){

                if(kind == 0){

                    // Coins and pulses are drawn untinted at three quarters of the tile size, with
                    // no rotation; with halfWidth 90 that is 67.5 pixels, centred on the tile.
                    if (state == 2 || state == 4) {

                        if (state == 2) {
                            game.batch.setColor(1, 1, 1, 1);
                            game.batch.drawRotated(coinSprite, position.x - (halfWidth / 4f * 3f) / 2f, position.y - (halfHeight / 4f * 3f) / 2f,
                                    halfWidth / 2f, halfWidth / 2f, (halfWidth / 4f * 3f), 3f * (halfHeight / 4), 1f, 1f, 0);

                        } else {
                            game.batch.setColor(1, 1, 1, 1);
                            game.batch.drawRotated(cubeSprite, position.x - (halfWidth / 4f * 3f) / 2f, position.y - (halfHeight / 4f * 3f) / 2f,
                                    halfWidth / 2f, halfWidth / 2f, (halfWidth / 4f * 3f), 3f * (halfHeight / 4), 1f, 1f, 0);
                        }

                    } else {
                        // Other block states use the tile tint and the wobble angle.
                        game.batch.setColor(red, green, blue, 1);
                        game.batch.drawFlipped(game.gameAssets.block.texture, position.x - halfWidth / 2, position.y - halfWidth / 2,
                                halfWidth / 2, halfWidth / 2, halfWidth, halfHeight, 1f, 1f, angle, game.gameAssets.block.getRegionX(), game.gameAssets.block.getRegionY(),
                                game.gameAssets.block.regionWidth, game.gameAssets.block.regionHeight, false, false);
                    }

                } else if(kind == 1){

                    game.batch.setColor(1, 1, 1, 1);
                    game.batch.drawFlipped(game.gameAssets.concrete.texture, position.x - halfWidth / 2, position.y - halfWidth / 2,
                            halfWidth / 2 , halfWidth / 2, halfWidth, halfHeight, 1f, 1f, angle, game.gameAssets.concrete.getRegionX(), game.gameAssets.concrete.getRegionY(),
                            game.gameAssets.concrete.regionWidth, game.gameAssets.concrete.regionHeight, false, false);

                } else if(kind == 2) {

                    float rotate = angle;
                    game.batch.setColor(1, 1, 1, 1);
                    game.batch.drawRotated(stickySprite, position.x - halfWidth / 2, position.y - halfWidth / 2,
                            halfWidth / 2 , halfWidth / 2, halfWidth, halfHeight, 1f, 1f, rotate);

                } else if(kind == 3){

                    // Diodes turn 90 degrees per orientation step, so orientation 3 rotates the
                    // sprite by 270 plus any wobble.
                    float rotate = (orientation * 90) + angle;
                    game.batch.setColor(1, 1, 1, 1);
                    game.batch.drawRotated(diodeSprite, position.x - halfWidth / 2, position.y - halfWidth / 2,
                            halfWidth / 2, halfWidth / 2, halfWidth, halfHeight, 1f, 1f, rotate);

                } else if(kind == 4){

                    float rotate = (orientation * 90) + angle;
                    // The warp takes the background colour scaled by 1.975 and capped at 1. A
                    // background red of 0.3 gives 0.5925, and 0.6 gives 1.
                    game.batch.setColor(Math.min(game.world.backgroundRed * 1.975f, 1f), Math.min(game.world.backgroundGreen * 1.975f, 1f), Math.min(game.world.backgroundBlue * 1.975f, 1f), 1);
                    game.batch.drawRotated(warpSprite, position.x - halfWidth / 2, position.y - halfWidth / 2,
                            halfWidth / 2, halfWidth / 2, halfWidth, halfHeight, 1f, 1f, rotate);

                } else if(kind == 5){

                    // directionAngle turns the sprite to match the heading that resolveCollision
                    // gives the ball.
                    float rotate = angle + directionAngle;
                    game.batch.setColor(1, 1, 1, 1);
                    game.batch.drawRotated(directionSprite, position.x - halfWidth / 2, position.y - halfWidth / 2,
                            halfWidth / 2 , halfWidth / 2, halfWidth, halfHeight, 1f, 1f, rotate);

                }
            }

            // The flash is drawn over the tile, or alone once the tile is inactive, tinted with
            // the fading red, green and blue.
            if(flashing){
                game.batch.setColor(red, green, blue, 1);
                game.batch.drawRotated(flashSprite, position.x - halfWidth / 2, position.y - halfWidth / 2,
                        halfWidth / 2, halfWidth / 2, halfWidth, halfHeight, 1f, 1f, angle);
            }
        }
    }

    /**
     * Handles one contact between the ball and this tile at trailPoint, a trail point that lies
     * inside bounds. Sticky, diode and warp kinds may return early with their own effect. Every
     * other path runs the shared side test, which can flip one velocity component, set
     * neighborsDirty and, for looping tiles, clear active. After that, scoring and the
     * level-string edits run.
     */
    public void resolveCollision(Ball ball, GameBoard board, Vector2 trailPoint){

        // Coins and pulses already handled in this pass ignore further trail points.
        if((state == 2 || state == 4) && (done)){
            return;
        }

        if(kind == 2){
            if(!done){
                // A sticky tile captures the ball at its centre, stops it and re-arms launching;
                // done makes this run once until the ball leaves the hit box.
                game.levelScreen.ball.position.x = position.x;
                game.levelScreen.ball.position.y = position.y;
                game.levelScreen.ball.velocity.setZero();
                game.levelScreen.ball.bounds.x = position.x;
                game.levelScreen.ball.bounds.y = position.y;
                // launchVelocity is set to the tile centre shifted 150 pixels down.
                game.levelScreen.ball.launchVelocity.x = position.x;
                game.levelScreen.ball.launchVelocity.y = position.y - 150f;
                game.levelScreen.ball.inPlay = false;
                game.levelScreen.ball.waiting = true;
                game.levelScreen.hud.pendingTouch = true;
                game.levelScreen.hud.launchButton.clickOff = true;
                // In challenge mode the direction buttons stay as they are.
                if(!game.world.challengeMode) {
                    game.levelScreen.hud.restartButton.clickOff = true;
                    game.levelScreen.hud.exitButton.clickOff = true;
                    game.levelScreen.hud.restartBallButton.clickOff = true;
                    game.levelScreen.hud.menuButton.clickOff = true;
                }
                game.levelScreen.hud.buttonsFadeIn = true;
                game.levelScreen.hud.launchFadeIn = true;
                game.levelScreen.hud.tableGrabbed = false;
                game.levelScreen.hud.tableReleased = true;
                done  = true;
                reversing = true;
                spawning = true;
            }
            return;
        }

        // A diode blocks the ball only when it moves against the facing given by orientation (0 up, 1
        // right, 2 down, 3 left); from the other side the ball is handled as an ordinary tile
        // below.
        if(kind == 3 && !done){
            // When the velocity test for the facing holds, the method returns before any bounce
            // code. The ball then keeps its velocity while the diode starts lighting. For example,
            // orientation 0 with velocity.y -5 returns here.
            if(orientation == 0){
                if(ball.velocity.y <= 0){
                    blinking = true;
                    blinkReverse = true;
                    done = true;
                    return;
                }
            } else if(orientation == 1){
                if(ball.velocity.x >= 0){
                    blinking = true;
                    blinkReverse = true;
                    done = true;
                    return;
                }
            } else if(orientation == 2){
                if(ball.velocity.y >= 0){
                    blinking = true;
                    blinkReverse = true;
                    done = true;
                    return;
                }
            } else if(orientation == 3){
                if(ball.velocity.x <= 0){
                    blinking = true;
                    blinkReverse = true;
                    done = true;
                    return;
                }
            }
        }

        if(kind == 4 && !done){
            // A warp tile sends the ball to the other marked tile and turns its velocity one step
            // per pass of the loop; both tiles are marked done so arriving does not warp straight
            // back.
            if(equals(game.levelScreen.firstWarp)){
                // Tile does not override equals, so this checks whether this tile is the same
                // object as firstWarp.
                if(game.levelScreen.hasSecondWarp){
                    game.levelScreen.ball.position.set(game.levelScreen.secondWarp.position);
                    // Java's % keeps the sign of the left operand, so a negative difference gives
                    // more than 4 turns; for example orientations 1 and 3 give 4 - (-2) = 6 turns.
                    for(int i = 0; i < 4 - ((orientation - game.levelScreen.secondWarp.orientation) % 4); i++){
                        // Each rotate90(1) turns the velocity 90 degrees counter-clockwise. With
                        // equal orientations the loop runs 4 times and the velocity comes out
                        // unchanged. Going from orientation 2 to orientation 1 gives 3 turns,
                        // which is 90 degrees clockwise.
                        game.levelScreen.ball.velocity.rotate90(1);
                    }
                    done = true;
                    game.levelScreen.secondWarp.done = true;
                } else {
                    // With no second warp the ball goes to the touch point and is relaunched at
                    // the angle of normalTip.
                    game.levelScreen.ball.collided = false;
                    game.levelScreen.ball.position.set(game.levelScreen.hud.centerPos);
                    // normalTip is shifted to be relative to centerPos to read its angle, then
                    // shifted back, so it ends as it began.
                    game.levelScreen.hud.normalTip.sub(game.levelScreen.hud.centerPos);
                    launchAngle = game.levelScreen.hud.normalTip.angleDeg();
                    game.levelScreen.hud.normalTip.add(game.levelScreen.hud.centerPos);
                    // setAngleDeg keeps the speed and changes only the direction.
                    game.levelScreen.ball.velocity.setAngleDeg(launchAngle);
                    done = true;
                }
                return;
            } else {
                // A warp that is not firstWarp is treated as the partner and sends the ball back
                // to firstWarp, turned by the same orientation formula.
                game.levelScreen.ball.position.set(game.levelScreen.firstWarp.position);
                for(int i = 0; i < 4 - ((orientation - game.levelScreen.firstWarp.orientation) % 4); i++){
                    game.levelScreen.ball.velocity.rotate90(1);
                }
                done = true;
                game.levelScreen.firstWarp.done = true;
                return;
            }
        }

        // Each branch sets the heading to 90 plus directionAngle, taken mod 360. For example,
        // orientation 7 draws the sprite at 315 and sends the ball at 45; the speed is kept.
        if(kind == 5){
            if(orientation == 1){
                game.levelScreen.ball.velocity.setAngleDeg(180);
            } else if(orientation == 2){
                game.levelScreen.ball.velocity.setAngleDeg(270);
            } else if(orientation == 3){
                game.levelScreen.ball.velocity.setAngleDeg(0);
            } else if(orientation == 4){
                game.levelScreen.ball.velocity.setAngleDeg(135);
            } else if(orientation == 5){
                game.levelScreen.ball.velocity.setAngleDeg(225);
            } else if(orientation == 6){
                game.levelScreen.ball.velocity.setAngleDeg(315);
            } else if(orientation == 7){
                game.levelScreen.ball.velocity.setAngleDeg(45);
            } else {
                game.levelScreen.ball.velocity.setAngleDeg(90);
            }
            // With done now set, the shared side code below still runs, but every velocity flip
            // there checks !done, so the new heading is not bounced.
            done = true;
        }

        // The trail point and velocity are copied into the tile's own vectors so the ball's
        // velocity can be normalized without changing it.
        previousPos.x = trailPoint.x;
        previousPos.y = trailPoint.y;
        velocity.x = ball.velocity.x;
        velocity.y = ball.velocity.y;
        hitLocation.x = position.x;
        hitLocation.y = position.y;
        // The line through the trail point with slope m = vy / vx is y = m x + lineSlope. With
        // point (450, 470) and velocity (10, 10), m is 1 and lineSlope is 20.
        float lineSlope = previousPos.y - (velocity.y / velocity.x) * previousPos.x;
        // Normalizing keeps vy / vx, so the later slope matches the one used for lineSlope.
        velocity.nor();

        // Either normalized component below 0.00035 in size counts as axis-aligned and goes to the
        // simpler test further down.
        boolean isNot0 = !(velocity.x > -.00035f && velocity.x < .00035f) && !(velocity.y > -.00035f && velocity.y < .00035f);

        // angle is not 0, we can calculate intersection points
        if(isNot0){

            // ball is moving right
            if(ball.velocity.x > 0){

                float leftCircle;

                // The line is intersected with the tile's bottom edge when the ball rises and with
                // its top edge when it falls. The x of that crossing shows which face it came
                // through.
                if(ball.velocity.y >= 0){
                    leftCircle = (hitLocation.y - (halfWidth / 2)) - lineSlope;
                } else {
                    leftCircle = (hitLocation.y + (halfWidth / 2)) - lineSlope;
                }

                // Continuing the example with the tile centred at (500, 500) and halfWidth 90: the
                // bottom edge is y 455, so leftCircle is 435 and the crossing x is 435.
                float yIntercept = (leftCircle) / (velocity.y / velocity.x);
                // The crossing is compared with the left edge less the slack. In the example 435 <
                // 450.14, so the ball entered through the left side and x is flipped if hitLeft is
                // set.
                boolean collisionBorderLeftBlock = (yIntercept >= ((hitLocation.x - (halfWidth / 2)) - margin / 4));

                if(!collisionBorderLeftBlock){

                    // ball is hitting left side of the block
                    if(hitLeft){
                        if(state != 2 && state != 4 && !done) {
                            // Coins and pulses never flip the ball, so it passes through them.
                            ball.velocity.x = ball.velocity.x * -1;
                        }
                        // neighborsDirty is also checked in update, so at most one trail point is
                        // resolved per contact.
                        board.neighborsDirty = true;
                        done = true;
                        // A looping tile turns off on its first bounce, which sends the code into
                        // the scoring steps at the end.
                        if(looping){
                            active = false;
                        }
                    }

                } else {

                    if(ball.velocity.y > 0){
                        if(hitTop){
                            if(state != 2 && state != 4 && !done) {
                                ball.velocity.y = ball.velocity.y * -1;
                            }
                            board.neighborsDirty = true;
                            done = true;
                            if(looping){
                                active = false;
                            }
                        }
                    } else {
                        if(hitBottom){
                            if(state != 2 && state != 4 && !done) {
                                ball.velocity.y = ball.velocity.y * -1;
                            }
                            board.neighborsDirty = true;
                            done = true;
                            if(looping){
                                active = false;
                            }
                        }
                    }
                }

            } else if(ball.velocity.x < 0){ // ball is moving left

                float rightCircle;
                boolean collisionBorderRightBlock;

                if(ball.velocity.y >= 0){
                    // Mirror of the rightward case: the crossing x on the bottom or top edge must
                    // lie right of the right edge plus the slack for a right-side hit.
                    rightCircle =  (hitLocation.y - (halfWidth / 2)) - lineSlope;
                    rightCircle /= (velocity.y / velocity.x);
                } else {
                    rightCircle = (hitLocation.y + (halfWidth / 2)) - lineSlope;
                    rightCircle /= (velocity.y / velocity.x);
                }

                collisionBorderRightBlock = (rightCircle <= (hitLocation.x + (halfWidth / 2)) + margin / 4);

                if(!collisionBorderRightBlock){

                    // ball is hitting right side of the block
                    if(hitRight){
                        if(state != 2 && state != 4 && !done) {
                            ball.velocity.x = ball.velocity.x * -1;
                        }
                        board.neighborsDirty = true;
                        done = true;
                        if(looping){
                            active = false;
                        }
                    }

                } else {

                    if(ball.velocity.y > 0){
                        if(hitTop){
                            if(state != 2 && state != 4 && !done) {
                                ball.velocity.y = ball.velocity.y * -1;
                            }
                            board.neighborsDirty = true;
                            done = true;
                            if(looping){
                                active = false;
                            }
                        }
                    } else {
                        if(hitBottom){
                            if(state != 2 && state != 4 && !done) {
                                ball.velocity.y = ball.velocity.y * -1;
                            }
                            board.neighborsDirty = true;
                            done = true;
                            if(looping){
                                active = false;
                            }
                        }
                    }
                }

            }

        } else {

            // x velocity is 0 and block was hit on top/bottom,
            // reverse y velocity
            if((velocity.x > -.00035f && velocity.x < .00035f) && (hitBottom || hitTop)){
                if(state != 2 && state != 4 && !done) {
                    ball.velocity.y = ball.velocity.y * -1;
                }
                board.neighborsDirty = true;
                done = true;
                if(looping){
                    active = false;
                }
            }

            // y velocity is 0 and block was hit on left/right,
            // reverse x velocity
            if((velocity.y > -.00035f && velocity.y < .00035f) && (hitLeft || hitRight)){
                if(state != 2 && state != 4 && !done) {
                    ball.velocity.x = ball.velocity.x * -1;
                }
                board.neighborsDirty = true;
                done = true;
                if(looping){
                    active = false;
                }
            }

        }

        // Reached only when this call cleared active through looping, because update calls
        // resolveCollision only for active tiles.
        if(!active){

            // Scoring a pulse counts a cube and, in challenge mode, gives an extra ball (with a ripple
            // of four values) while spareBalls is below 1.
            if(state == 4 && !scored){
                active = true;
                scored = true;
                // The cube total is counted on both the save data and the current level screen.
                game.saveData.cubeCount += 1;
                game.levelScreen.cubes += 1;
                holder.append(game.currentLevelCode);
                // Index 256 of the level string holds cubes as an ASCII digit, so the value
                // must stay within 0..9 or the stored character is no longer a digit.
                holder.setCharAt(256, (char) (game.levelScreen.cubes + 48));
                // A scored tile clears both its own cell and the state cell after it, so charIndex + 1
                // must also lie inside the string.
                holder.setCharAt(charIndex + 1, '0');
                holder.setCharAt(charIndex, '0');
                // The edited copy replaces the shared level code, and holder is then emptied for
                // the next edit.
                game.currentLevelCode = holder.toString();
                holder.delete(0, holder.length());
                if(game.world.challengeMode && game.world.board.spareBalls < 1){
                    game.world.board.spareBalls += 1;
                    game.world.rippleData.clear();
                    game.world.rippleData.add(game.cutoutLeft / 4f);
                    game.world.rippleData.add(game.world.board.boardTop.y + game.topBarHeight / 2f);
                    game.world.rippleData.add(game.screenWidth * 0.033f * 2 * 1.5f * 2);
                    game.world.rippleData.add(0f);
                    game.world.ripples.add(game.world.rippleData);
                    ((AndroidLauncher) game.activity).addMessage(((AndroidLauncher) game.activity).alerts[9]);
                }
                // In challenge mode, or once three coins are held, the ball is parked at the
                // origin with zero velocity and the level enters its drop phase.
                if(game.world.challengeMode || game.levelScreen.coins == 3){
                    game.levelScreen.isPhaseDrop = true;
                    game.levelScreen.ballShown = false;
                    game.levelScreen.ball.position.x = 0;
                    game.levelScreen.ball.position.y = 0;
                    game.levelScreen.ball.velocity.x = 0;
                    game.levelScreen.ball.velocity.y = 0;
                }
                // The tile is left active and scored, so update skips collisions and runs the
                // fade, which later clears active.
                fading = true;
                return;
            }

            // A state 3 tile becomes a pulse (state 4); the stored character at charIndex + 1 is
            // updated so the level string keeps the new state.
            if(state == 3){
                // Turning back on with done set keeps further trail points from this pass from
                // scoring the new pulse at once.
                active = true;
                done = true;
                state = 4;
                holder.append(game.currentLevelCode);
                holder.setCharAt(charIndex + 1, '4');
                game.currentLevelCode = holder.toString();
                holder.delete(0, holder.length());
                flashing = true;

                return;
            }

            // Scoring a coin follows the pulse steps: the coin count goes up, both cells are
            // cleared, and the ball may be parked.
            if(state == 2 && !scored){
                active = true;
                scored = true;
                board.coins += 1;
                holder.append(game.currentLevelCode);
                // Index 253 holds coins as an ASCII digit; the level string must be at
                // least 257 characters long or setCharAt throws.
                holder.setCharAt(253, (char) (game.levelScreen.coins + 48));
                holder.setCharAt(charIndex + 1, '0');
                holder.setCharAt(charIndex, '0');
                game.currentLevelCode = holder.toString();
                holder.delete(0, holder.length());
                if(game.world.challengeMode || game.levelScreen.coins == 3){
                    game.levelScreen.isPhaseDrop = true;
                    game.levelScreen.ballShown = false;
                    game.levelScreen.ball.position.x = 0;
                    game.levelScreen.ball.position.y = 0;
                    game.levelScreen.ball.velocity.x = 0;
                    game.levelScreen.ball.velocity.y = 0;
                }
                fading = true;
                return;
            }

            // State 1 becomes a coin (state 2); like the pulse change, the tile stays on and
            // flashes.
            if(state == 1){
                active = true;
                done = true;
                state = 2;
                holder.append(game.currentLevelCode);
                holder.setCharAt(charIndex + 1, '2');
                game.currentLevelCode = holder.toString();
                holder.delete(0, holder.length());
                flashing = true;
                return;
            }

        }

        // Any other tile that turned off, such as state 0, clears only its own cell and flashes.
        if(!active) {
            holder.append(game.currentLevelCode);
            holder.setCharAt(charIndex, '0');
            game.currentLevelCode = holder.toString();
            holder.delete(0, holder.length());
            flashing = true;
        }

    }

    /**
     * Runs once per frame for every tile, active or not, before draw. It advances the shared
     * animation timers, then looks for ball contact or clears done. Next come the dying, sticky,
     * diode and fade effects and the phase-drop drift, then the sprite choice, and last the flash
     * fade.
     */
    public void update(Ball ball, GameBoard board){

        frameTime = ((app.android.graphics.AndroidGraphics) com.badlogic.gdx.Gdx.graphics).deltaTime;
        if(frameTime >= .2f){ // probably in a loading time
            frameTime = 0;
        }

        // Timers count in 60 fps frames: frameTime * 60 adds 1 for a 1/60 s frame and 2 for a 1/30
        // s frame.
        coinFrameTimer += frameTime * 60f;
        if(coinFrameTimer >= coinFrameTime){
            coinFrame += 1;

            if(coinFrame >= 12){
                coinFrame = 0;
            }
            // Only the fractional part is carried, so a timer of 5.3 drops to 0.3. At a steady 60
            // fps the coin steps every 5 frames, a full 12-frame turn taking 1 s.
            coinFrameTimer -= (int)coinFrameTimer;
        }

        warpTimer += frameTime * 60f;
        // At 60 fps the warp steps every 10 frames, so its 12 images loop every 2 s.
        if(warpTimer >= 10){
            warpFrame += 1;

            if(warpFrame >= 12){
                warpFrame = 0;
            }
            warpTimer -= (int)warpTimer;
        }

        directionTimer += frameTime * 60f;
        // The direction arrow steps every 3 frames through 8 images, a loop of 0.4 s at 60 fps.
        if(directionTimer >= 3){
            directionFrame += 1;

            if(directionFrame >= 8){
                directionFrame = 0;
            }
            directionTimer -= (int)directionTimer;
        }

        if(active){

            // Contact is checked only while the ball centre is inside the enlarged box, no
            // neighbour has already handled this frame's contact, and the tile is not scored.
            if(hitBox.contains(ball.position) && !board.neighborsDirty && !scored){

                // Every trail point is tried, but once a bounce sets neighborsDirty the remaining
                // points are skipped.
                for (int i = 0; i < ball.trailPoints.size(); i++){

                    if(bounds.contains(ball.trailPoints.get(i))){
                        if(!board.neighborsDirty){
                            resolveCollision(ball, board, ball.trailPoints.get(i));
                        }
                    }
                }

            } else {

                // reset for redirect tiles
                if(kind != 4) {

                    // Any non-warp tile is ready for a new contact once the ball centre is outside
                    // its hit box.
                    if (!hitBox.contains(ball.position)) {
                        done = false;
                    }

                    if(kind == 2){
                        spinning = false;
                        stickyDelay = 3;
                        reversing = false;
                    }
                }

                // a red diode can fire again once it is fully lit
                if(kind == 3){
                    if(!hitBox.contains(ball.position)) {
                        // A diode re-arms only after it has fully lit (diodeFrame 3).
                        if (diodeFrame == 3) {
                            done = false;
                            // Clearing blinkReverse makes the diode dim from frame 3 back to 0,
                            // after which blinking stops.
                            blinkReverse = false;
                        }
                    }
                }

                if(kind == 4){
                    // Each warp is cleared on its own, when the ball is outside that warp's box.
                    // This keeps the arrival warp done until the ball has moved clear of it.
                    if (!game.levelScreen.firstWarp.hitBox.contains(ball.position)) {
                        game.levelScreen.firstWarp.done = false;
                    }
                    if(game.levelScreen.hasSecondWarp){
                        if (!game.levelScreen.secondWarp.hitBox.contains(ball.position)) {
                            game.levelScreen.secondWarp.done = false;
                        }
                    }
                }

            }

        }

        // dying effect
        if(dying) {
            // At 60 fps the dying effect lasts 3 frames; the return also skips the sprite choice
            // and flash of this frame.
            showTimer += frameTime * 60f;
            if(showTimer >= 3){
                dying = false;
            }
            return;
        }

        // sticky tile animation
        if(spawning) {
            stickyTimer += frameTime * 60f;
            // After a capture the frames climb 0 to 5 every 3 frames. Reaching 5 starts spinning
            // on frame 4 with a 20-frame wait, then frames 1 and 4 alternate with waits of 10 and
            // 60. When the reset clears reversing and spinning, the frames fall back to 0 and
            // spawning stops.
            if(stickyTimer >= stickyDelay){
                if(spinning){
                    if(stickyFrame == 4){
                        stickyFrame = 1;
                        stickyDelay = 10;
                    } else {
                        stickyFrame = 4;
                        stickyDelay = 60;
                    }
                } else if(!reversing){
                    stickyFrame -= 1;
                    if(stickyFrame <= 0){
                        spawning = false;
                    }
                } else {
                    stickyFrame += 1;
                    if(stickyFrame >= 5){
                        spinning = true;
                        stickyFrame = 4;
                        stickyDelay = 20;
                    }
                }
                stickyTimer -= (int)stickyTimer;
            }
        }

        // red diode lighting up and dimming
        if(blinking) {
            diodeTimer += frameTime * 60f;
            // The diode changes one image every 2 frames, rising to 3 and holding while
            // blinkReverse is set, or falling to 0 when it is not.
            if(diodeTimer >= 2){
                if(blinkReverse){
                    diodeFrame += 1;
                    if(diodeFrame >= 3){
                        diodeFrame = 3;
                    }
                } else {
                    diodeFrame -= 1;
                    if(diodeFrame <= 0){
                        diodeFrame = 0;
                        blinking = false;
                    }
                }
                diodeTimer -= (int)diodeTimer;
            }
        }

        if(fading){
            lifeTimer += frameTime * 60f;
            // coinFrameTime shrinks by 5% every frame so the coin or pulse spins faster, down to a
            // floor that depends on the frame rate.
            coinFrameTime *= .95f;
            if(frameTime != 0){
                // At 60 fps minSpeed is 0.015; at 30 fps it is 0.0075.
                float minSpeed = .016667f / frameTime * .015f ;
                if(coinFrameTime <= minSpeed){
                    coinFrameTime = minSpeed;
                }
            }
            // From 40 frames on, these flags are set again on every update until the fade ends at
            // 80.
            if(lifeTimer >= 40){
                if(game.world.challengeMode){
                    game.levelScreen.isFlying = true;
                } else if(game.levelScreen.coins == 3){
                    // The level's place in its chapter of 16 decides the outcome. For example,
                    // chapterIndex 2 and levelIndex 47 give 47 − 32 = 15, which is not below 15,
                    // so the exit sequence runs instead of flying on.
                    if(game.levelIndex - (game.chapterIndex * 16) < 15 && game.levelScreen.hasNextLevel) {
                        game.levelScreen.isFlying = true;
                    } else {
                        game.levelScreen.exitSequence = true;
                        game.levelScreen.hud.launchFadeOut = true;
                        game.levelScreen.hud.buttonsFadeOut = true;
                    }
                }
            }
            // At 80 frames the tile disappears and coinFrameTime is reset.
            if(lifeTimer >= 80){
                active = false;
                fading = false;
                coinFrameTime = .08f;
            }
        }

        if(game.levelScreen.state == game.levelScreen.phaseDrop){
            if(!wasVisible){
                // angleSpeed is random in -30..30 degrees per second.
                angle += angleSpeed * frameTime;
            }
        }

        if(active){

            if(kind == 0){

                if(state == 2 || state == 4){
                    if(state == 2){
                        // Adding coinFrameOffset shifts each tile's frame; % 12 keeps the index within
                        // coin0..coin11.
                        switch ((coinFrame + coinFrameOffset) % 12) {
                            case (0):
                                coinSprite = game.gameAssets.coin0;
                                break;
                            case (1):
                                coinSprite = game.gameAssets.coin1;
                                break;
                            case (2):
                                coinSprite = game.gameAssets.coin2;
                                break;
                            case (3):
                                coinSprite = game.gameAssets.coin3;
                                break;
                            case (4):
                                coinSprite = game.gameAssets.coin4;
                                break;
                            case (5):
                                coinSprite = game.gameAssets.coin5;
                                break;
                            case (6):
                                coinSprite = game.gameAssets.coin6;
                                break;
                            case (7):
                                coinSprite = game.gameAssets.coin7;
                                break;
                            case (8):
                                coinSprite = game.gameAssets.coin8;
                                break;
                            case (9):
                                coinSprite = game.gameAssets.coin9;
                                break;
                            case (10):
                                coinSprite = game.gameAssets.coin10;
                                break;
                            case (11):
                                coinSprite = game.gameAssets.coin11;
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch ((coinFrame + coinFrameOffset) % 12) {
                            case (0):
                                cubeSprite = game.gameAssets.cube0;
                                break;
                            case (1):
                                cubeSprite = game.gameAssets.cube1;
                                break;
                            case (2):
                                cubeSprite = game.gameAssets.cube2;
                                break;
                            case (3):
                                cubeSprite = game.gameAssets.cube3;
                                break;
                            case (4):
                                cubeSprite = game.gameAssets.cube4;
                                break;
                            case (5):
                                cubeSprite = game.gameAssets.cube5;
                                break;
                            case (6):
                                cubeSprite = game.gameAssets.cube6;
                                break;
                            case (7):
                                cubeSprite = game.gameAssets.cube7;
                                break;
                            case (8):
                                cubeSprite = game.gameAssets.cube8;
                                break;
                            case (9):
                                cubeSprite = game.gameAssets.cube9;
                                break;
                            case (10):
                                cubeSprite = game.gameAssets.cube10;
                                break;
                            case (11):
                                cubeSprite = game.gameAssets.cube11;
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Block tiles swing at 20 degrees per second and reverse once past 5 or -5, so
                    // a swing from one limit to the other takes about 0.5 s.
                    if (angleIncreasing) {
                        angle +=  20f * frameTime;
                    } else {
                        angle -=  20f * frameTime;
                    }
                    if(angle >= 5){
                        angleIncreasing = false;
                    }
                    if(angle <= -5){
                        angleIncreasing = true;
                    }
                }
            } else if(kind == 2){
                // Any frame of 4 or more, including the 5 reached while climbing, shows sticky4.
                switch (stickyFrame) {
                    case (0):
                        stickySprite = game.gameAssets.sticky0;
                        break;
                    case (1):
                        stickySprite = game.gameAssets.sticky1;
                        break;
                    case (2):
                        stickySprite = game.gameAssets.sticky2;
                        break;
                    case (3):
                        stickySprite = game.gameAssets.sticky3;
                        break;
                    default:
                        stickySprite = game.gameAssets.sticky4;
                        break;
                }
            } else if(kind == 3){
                // diodeFrame stays in 0..3 under the blinking code, so diode4 and the default are
                // not reached from it.
                switch (diodeFrame) {
                    case (0):
                        diodeSprite = game.gameAssets.diode0;
                        break;
                    case (1):
                        diodeSprite = game.gameAssets.diode1;
                        break;
                    case (2):
                        diodeSprite = game.gameAssets.diode2;
                        break;
                    case (3):
                        diodeSprite = game.gameAssets.diode3;
                        break;
                    case (4):
                        diodeSprite = game.gameAssets.diode4;
                        break;
                    default:
                        diodeSprite = game.gameAssets.diode0;
                        break;
                }
            } else if(kind == 4){
                switch (warpFrame) {
                    case (0):
                        warpSprite = game.gameAssets.warp0;
                        break;
                    case (1):
                        warpSprite = game.gameAssets.warp1;
                        break;
                    case (2):
                        warpSprite = game.gameAssets.warp2;
                        break;
                    case (3):
                        warpSprite = game.gameAssets.warp3;
                        break;
                    case (4):
                        warpSprite = game.gameAssets.warp4;
                        break;
                    case (5):
                        warpSprite = game.gameAssets.warp5;
                        break;
                    case (6):
                        warpSprite = game.gameAssets.warp6;
                        break;
                    case (7):
                        warpSprite = game.gameAssets.warp7;
                        break;
                    case (8):
                        warpSprite = game.gameAssets.warp8;
                        break;
                    case (9):
                        warpSprite = game.gameAssets.warp9;
                        break;
                    case (10):
                        warpSprite = game.gameAssets.warp10;
                        break;
                    case (11):
                        warpSprite = game.gameAssets.warp11;
                        break;
                    default:
                        break;
                }
            } else if(kind == 5){
                switch (directionFrame) {
                    case (0):
                        directionSprite = game.gameAssets.directionBlock0;
                        break;
                    case (1):
                        directionSprite = game.gameAssets.directionBlock1;
                        break;
                    case (2):
                        directionSprite = game.gameAssets.directionBlock2;
                        break;
                    case (3):
                        directionSprite = game.gameAssets.directionBlock3;
                        break;
                    case (4):
                        directionSprite = game.gameAssets.directionBlock4;
                        break;
                    case (5):
                        directionSprite = game.gameAssets.directionBlock5;
                        break;
                    case (6):
                        directionSprite = game.gameAssets.directionBlock6;
                        break;
                    case (7):
                        directionSprite = game.gameAssets.directionBlock7;
                        break;
                    default:
                        break;
                }
            }

        }

        if(flashing){

            showTimer += frameTime * 60f;
            // Each channel loses 6% per 60 fps frame. At frameTime 1/60 a red of 0.8 becomes
            // 0.752, and the change stays in the tint fields after the flash ends.
            red -= (red * .03f * frameTime) * 60 * 2;
            green -= (green * .03f * frameTime) * 60 * 2;
            blue -= (blue * .03f * frameTime) * 60 * 2;

            if(red <= 0){
                red = 0f;
            }
            if(green <= 0){
                green = 0f;
            }
            if(blue <= 0){
                blue = 0f;
            }

            // The flash runs through block1, block2 and block3 for 5 frames each, so it lasts
            // about 15 frames. showTimer is shared with the dying effect.
            if(showTimer <= 5){
                flashSprite = game.gameAssets.block1;
            } else if(showTimer > 5 && showTimer <= 10){
                flashSprite = game.gameAssets.block2;
            } else if(showTimer > 10 && showTimer <= 15){
                flashSprite = game.gameAssets.block3;
            } else {
                flashing = false;
            }
        }

    }

}
