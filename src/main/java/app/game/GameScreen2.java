/*
 * Runs one level's table, the jointed legs that carry it on and off the screen, and the on-screen
 * buttons and menu panels. It also turns touches and key presses into changes of that state. Each
 * update method advances a set of boolean phase flags: updateIntro for the arrival,
 * updateTableMotion and updateTable during play, and updateReturn for the departure. Those phases
 * share animProgress, phaseTime and phaseDuration, and the matching draw methods only read the
 * positions the updates leave behind. The touch handlers drag the table, set the ball's launch
 * target and act on buttons by writing into the shared game, world, levelScreen and ball objects.
 * updateTableMotion springs a released table back to its rest point, tilts it by position and
 * reflects the ball off its top surface.
 */
package app.game;

import app.android.graphics.AndroidInput;
import com.badlogic.gdx.Gdx;

import com.sjrcode.AndroidLauncher;

import java.util.ArrayList;

/**
 * Table, HUD legs and on-screen buttons of a level, together with their input handling.
 */
public class GameScreen2 extends com.badlogic.gdx.InputAdapter
{
    /**
     * Direction sprite picked in updateTable from aimFrame. drawTable draws it along the aim angle
     * while a launch touch is pending.
     */
    public com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion aimSprite;
    /**
     * Becomes true after the legs have gripped the table and paused. While it is true,
     * updateReturn carries the table and legs down towards returnPos.
     */
    public boolean hudReturning;
    public GameScreen game;
    public float screenWidth;
    /**
     * Base layout length, 3.3% of screenWidth; ring sizes, grab reach, tilt steps and button
     * offsets are multiples of it. For screenWidth 1080 it is 35.64.
     */
    public float unit;
    public float tableWidth;
    public float tableHeight;
    /**
     * Anchor point the player drags. updateTableMotion derives bounds and centerPos from it and
     * springs it back to restPos after a release.
     */
    public com.badlogic.gdx.math.Vector2 tablePos;
    /**
     * Table tilt in degrees, recomputed every updateTableMotion from height and horizontal
     * position, clamped to ±35 with a dead zone inside ±1.
     */
    public float tiltAngle;
    public float aimSpriteAngle;
    /**
     * Rest point for the table anchor. The spring in updateTableMotion pulls tablePos towards it,
     * and tilt is forced to zero while tablePos sits exactly on it.
     */
    public com.badlogic.gdx.math.Vector2 restPos;
    /**
     * Shared work vector for the bounce maths, so a collision allocates no vectors.
     */
    public com.badlogic.gdx.math.Vector2 scratchA;
    public com.badlogic.gdx.math.Vector2 surfaceNormal;
    public com.badlogic.gdx.math.Vector2 normalDir;
    public com.badlogic.gdx.math.Vector2 reverseDir;
    /**
     * Velocity for one update: updateTableMotion adds the spring force, moves tablePos by impulse
     * times delta, and then zeroes it.
     */
    public com.badlogic.gdx.math.Vector2 impulse;
    /**
     * Vertical gap between the dragged anchor tablePos and the table's centre; bounds, centerPos
     * and everything derived from them sit this far from tablePos.
     */
    public float tableLift;
    public com.badlogic.gdx.math.Vector3 touchPos;
    public com.badlogic.gdx.math.Vector3 touchWorld;
    /**
     * Physics outline, placed at centerPos and rotated by tiltAngle; its transformed vertices give
     * the mount points and the right edge.
     */
    public com.badlogic.gdx.math.Polygon tablePolygon;
    /**
     * Outline built from the same local vertices but placed at tableDrawPos with the drawn
     * rotation, so the flames follow the swaying, drawn table rather than the physics one.
     */
    public com.badlogic.gdx.math.Polygon drawnPolygon;
    public com.badlogic.gdx.math.Rectangle bounds;
    /**
     * Centre of the physics table, tablePos raised by tableLift. It is the target the intro flies
     * the table to and the point the sway in updateTable is offset from.
     */
    public com.badlogic.gdx.math.Vector2 centerPos;
    public com.badlogic.gdx.math.Vector2 rightEdgePos;
    /**
     * Tip of a vector from centerPos perpendicular to the table top; the bounce takes its surface
     * normal from it.
     */
    public com.badlogic.gdx.math.Vector2 normalTip;
    public com.badlogic.gdx.math.Vector2 pullBack;
    /**
     * True from a press inside the grab square until the spring has started pulling the table
     * back; while it is true the launch ring shrinks and drags move the table.
     */
    public boolean tableGrabbed;
    /**
     * Set when the finger lifts or a drag leaves the play band. updateTableMotion then waits six
     * updates before springing the table back.
     */
    public boolean tableReleased;
    /**
     * tablePos minus restPos, snapped to zero when its squared length is under 1.5. drawButtons
     * shows the launch ring only while it is exactly zero.
     */
    public com.badlogic.gdx.math.Vector2 restOffset;
    /**
     * Horizontal step for the tilt: the screen width minus 2.5 units on each side, split into 80
     * steps.
     */
    public float tiltStepX;
    public float tiltStepY;
    /**
     * Height-based multiplier for the tilt; it grows as the table is lifted and is never negative.
     */
    public float tiltFactor;
    public float[] vertices;
    public float[] transformed;
    /**
     * Launch ring size; it shrinks by 2 per update while the table is grabbed and grows by 2
     * otherwise, clamped between 0.8 and 1.75 units.
     */
    public float ringSize;
    /**
     * Coarse test area of radius tableWidth around centerPos; the polygon test against the ball's
     * trail runs only inside it.
     */
    public com.badlogic.gdx.math.Circle hitCircle;
    /**
     * Padded, tilted rectangle used to detect the ball's trail touching the table.
     */
    public com.badlogic.gdx.math.Polygon hitPolygon;
    public float[] polyVerts;
    /**
     * Latches after one bounce so the ball is not reflected again until it has left hitCircle.
     */
    public boolean hitDetected;
    /**
     * While true, the next touch on pointer 0 may set the ball's launch target and then clears the
     * flag, and the aim sprite is animated and drawn.
     */
    public boolean pendingTouch;
    /**
     * Thruster mount points in world space. Flames are drawn from them, offset sideways by
     * tableHeight times 0.11 through MathOps.
     */
    public com.badlogic.gdx.math.Vector2 leftThrusterPos;
    public com.badlogic.gdx.math.Vector2 rightThrusterPos;
    public float leftThrusterAngle;
    public float rightThrusterAngle;
    /**
     * Launch button; its hit box is not tested, but touchDown uses its enabled and visible flags
     * to allow a grab, and updateTableMotion keeps it centred on tablePos.
     */
    public Paddle launchButton;
    public Paddle exitButton;
    public Paddle restartButton;
    public Paddle restartBallButton;
    public Paddle menuButton;
    /**
     * Where the table is drawn. It differs from centerPos during the intro, the return and the
     * sway, while centerPos stays the physics position.
     */
    public com.badlogic.gdx.math.Vector2 tableDrawPos;
    /**
     * Point where the ball rides on the table, along normalDir at ballRise ball radii from
     * tableDrawPos.
     */
    public com.badlogic.gdx.math.Vector2 ballRidePos;
    /**
     * Drawn rotation in degrees. It is the tilt plus the sway in play, and it follows fall speed
     * and distance during the landing.
     */
    public float rotation;
    public int flameFrame;
    public float flameTimer;
    /**
     * How many ball radii above the table the ready ball rides; it grows until it is capped at 2.
     */
    public float ballRise;
    /**
     * Vertical acceleration per 60 Hz frame. thrust is twice its magnitude, so with the thrusters
     * on the net acceleration is upward by the same amount.
     */
    public float gravity;
    public float thrust;
    /**
     * Vertical speed of the table in pixels per frame during the intro drop and the powered
     * landing.
     */
    public float fallSpeed;
    /**
     * Intro phase flags, advanced in order by updateIntro. landingPhase runs alongside
     * releasePhase and walkOffPhase, and feetOffPhase runs alongside walkOffPhase.
     */
    public boolean introPhase;
    public boolean releasePhase;
    public boolean landingPhase;
    public boolean freeFall;
    public boolean walkOffPhase;
    public boolean feetOffPhase;
    /**
     * Eased fraction passed to interpolate each update; it is recomputed per phase from phaseTime
     * and phaseDuration.
     */
    public float animProgress;
    public float phaseDuration;
    public float phaseTime;
    /**
     * Sideways flame length bias in pixels, unit times 0.025 times tiltAngle. It is subtracted
     * from the left flame and added to the right one.
     */
    public float flameOffset;
    /**
     * Top ends of the legs, where the grabber sprites sit.
     */
    public com.badlogic.gdx.math.Vector2 leftBarPos;
    public com.badlogic.gdx.math.Vector2 rightBarPos;
    /**
     * Leg anchors, offset outward from the bars; the hips hang half a table height below them.
     */
    public com.badlogic.gdx.math.Vector2 leftLegAnchor;
    public com.badlogic.gdx.math.Vector2 rightLegAnchor;
    /**
     * Off-screen targets two table widths beyond each edge, used by the walk-off.
     */
    public com.badlogic.gdx.math.Vector2 leftExitPos;
    public com.badlogic.gdx.math.Vector2 rightExitPos;
    /**
     * Knee, foot and hip joints of both legs; the updates place or solve them, and the draw
     * methods join them with segments and joint sprites.
     */
    public com.badlogic.gdx.math.Vector2 leftKneePos;
    public com.badlogic.gdx.math.Vector2 rightKneePos;
    public com.badlogic.gdx.math.Vector2 leftFootPos;
    public com.badlogic.gdx.math.Vector2 rightFootPos;
    public com.badlogic.gdx.math.Vector2 leftHipPos;
    public com.badlogic.gdx.math.Vector2 rightHipPos;
    /**
     * Where the bars move to when they open their grip, a quarter table width outward; the
     * return's walk-in also interpolates towards them.
     */
    public com.badlogic.gdx.math.Vector2 leftBarTarget;
    public com.badlogic.gdx.math.Vector2 rightBarTarget;
    /**
     * Targets one table width further out than the feet; feetOffPhase slides the feet towards
     * them.
     */
    public com.badlogic.gdx.math.Vector2 leftFootTarget;
    public com.badlogic.gdx.math.Vector2 rightFootTarget;
    /**
     * Joint distances measured in the intro and kept as constraints while the legs walk off.
     */
    public float upperLegLength;
    public float lowerLegLength;
    /**
     * Whether the landing thrusters fire; it turns the flame drawing on and moves the flame mounts
     * during the intro and return.
     */
    public boolean thrustersOn;
    /**
     * Fade requests for the side buttons and the launch button; their alphas, buttonsAlpha and
     * launchAlpha, are applied in drawButtons and drawMenus.
     */
    public boolean buttonsFadeIn;
    public boolean buttonsFadeOut;
    public boolean launchFadeIn;
    public boolean launchFadeOut;
    public float buttonsAlpha;
    public float launchAlpha;
    /**
     * Sprite sizes for the legs, all derived from the table size in the constructor.
     */
    public float grabberWidth;
    public float grabberHeight;
    public float hingeWidth;
    public float hingeHeight;
    public float jointSize;
    public float legThickness;
    /**
     * Drawn segment lengths, each the stored joint distance plus one leg thickness.
     */
    public float upperLegDrawLength;
    public float lowerLegDrawLength;
    /**
     * Segment angles in degrees, read from joint differences at the end of updateIntro and
     * updateReturn.
     */
    public float leftUpperLegAngle;
    public float rightUpperLegAngle;
    public float leftLowerLegAngle;
    public float rightLowerLegAngle;
    /**
     * Aim sprite animation: aimFrameTime counts 60 Hz frames, and aimFrameDuration is how long the
     * current frame is held.
     */
    public float aimFrameTime;
    public float aimFrameDuration;
    public int aimFrame;
    /**
     * Launch button draw size; drawButtons shows the ring only while launchSize equals
     * launchSizeMax.
     */
    public float launchSize;
    public float launchSizeMin;
    public float launchSizeMax;
    /**
     * Size of the pulsing rings drawn around the launch, restart and exit buttons.
     */
    public float ringPulse;
    public float ringPulseMin;
    public float ringPulseMax;
    /**
     * Grey level used to tint the launch button; 1 draws it untinted.
     */
    public float glowAlpha;
    /**
     * Return phase flags, advanced in order by updateReturn. tableActive keeps the table's own
     * motion running until the legs grip it.
     */
    public boolean walkInPhase;
    public boolean tableActive;
    public boolean grabPhase;
    /**
     * Bar positions where the legs hold the table; updateIntro records them while the table
     * arrives.
     */
    public com.badlogic.gdx.math.Vector2 leftGrabPos;
    public com.badlogic.gdx.math.Vector2 rightGrabPos;
    /**
     * Bottom target of the return carry and the table's offset from the left bar, so the table
     * rides along with the legs.
     */
    public com.badlogic.gdx.math.Vector2 returnPos;
    public com.badlogic.gdx.math.Vector2 returnOffset;
    public boolean hudPausing;
    /**
     * Stops the feet-off slide from restarting once the left anchor has passed the edge.
     */
    public boolean feetOffStarted;
    /**
     * Seconds spent walking off; the walk-off takes four seconds to finish its interpolation.
     */
    public float walkOffTime;
    public boolean buttonsFadingIn;
    public boolean buttonsFadingOut;
    /**
     * Set by the first tap on restart, which opens the quit prompt; a second restart tap reloads
     * the level, and other taps dismiss the prompt.
     */
    public boolean paused;
    /**
     * Cleared while the quit prompt is up; it hides the launch ring and makes drawMenus pulse
     * rings around restart and exit.
     */
    public boolean canLaunch;
    public float launchTime;
    public float quitTimer;
    /**
     * Vertical slide offset of the quit prompt. A y above -screenWidth/12 counts as open for the
     * Back and Escape handling.
     */
    public com.badlogic.gdx.math.Vector2 quitPanelPos;
    public com.badlogic.gdx.math.Vector2 quitPanelTarget;
    public float quitProgress;
    public float promoTimer;
    public com.badlogic.gdx.math.Vector2 posA;
    public com.badlogic.gdx.math.Vector2 posB;
    public Paddle promoButton;
    /**
     * Updates counted since the table was released; the spring starts once six have passed, and
     * each grab or drag resets it to zero.
     */
    public int releaseFrames;
    /**
     * Hint panel state: hintSliding true moves hintPos up to hintStart and false moves it back to
     * hintEnd, timed by hintTime.
     */
    public boolean hintShown;
    public com.badlogic.gdx.math.Vector2 hintStart;
    public com.badlogic.gdx.math.Vector2 hintEnd;
    public float hintAlpha;
    public com.badlogic.gdx.graphics.g2d.GlyphLayout hintLayout;
    public boolean hintSliding;
    public float hintTime;
    public com.badlogic.gdx.math.Vector2 hintPos;
    public Paddle hintButton;

    /**
     * Sizes every element from game.screenWidth so the layout scales with the screen, and starts
     * in the intro phase. For screenWidth 1080 this gives unit 35.64, tableWidth 216, tableHeight
     * 54, ringSize 71.28, gravity about -0.211 and thrust about 0.422.
     */
    public GameScreen2(GameScreen game)
    {
        this.game = game;
        screenWidth = game.screenWidth;
        unit = 0.033f * screenWidth;
        tableWidth = screenWidth / 5.0f;
        // The height is a quarter of the width; joints, flames and the hit polygon scale from it.
        tableHeight = tableWidth / 4.0f;

        //table rests above the ground
        tablePos = new com.badlogic.gdx.math.Vector2(screenWidth / 2.0f,
                MathOps.divMulAdd(screenWidth, 100.0f, 2.0f, unit * 4.0f + game.world.groundPos.y));
        tiltAngle = 0.0f;
        aimSpriteAngle = 0.0f;
        // A separate vector, so dragging tablePos leaves the rest point where it is.
        restPos = new com.badlogic.gdx.math.Vector2(tablePos);

        scratchA = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        surfaceNormal = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        normalDir = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        reverseDir = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        impulse = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        // Depends only on screen width through MathOps, so the table's centre always keeps the
        // same offset from the dragged anchor.
        tableLift = MathOps.divMulSub(screenWidth, 100.0f, 2.0f,
                (1.7777778f * screenWidth - screenWidth / 12.0f) / 4.0f / 1.5f);
        touchPos = new com.badlogic.gdx.math.Vector3(0.0f, 0.0f, 0.0f);
        touchWorld = new com.badlogic.gdx.math.Vector3();

        //outline of the table with the two thruster mounts at indices 2..5
        float[] outline = new float[16];
        // Vertices are x,y pairs around the table centre: bottom-left corner, two mount points,
        // bottom-right corner, mid-right edge (read as rightEdgePos), top corners and mid-left
        // edge. For 216 by 54 the mounts are (-32.94, -9.18) and (59.94, -0.18), and the right
        // edge point is (108, 0).
        outline[0] = -tableWidth / 2.0f;
        outline[1] = -tableHeight / 2.0f;
        outline[2] = -(tableWidth * 0.235f) + tableWidth * 0.02f + tableHeight / 4.0f;
        outline[3] = tableWidth * 0.02f + -(tableHeight / 4.0f);
        outline[4] = tableWidth * 0.235f - tableWidth * 0.02f + tableHeight / 4.0f;
        outline[5] = tableHeight / 6.0f + -(tableHeight / 4.0f) + tableWidth * 0.02f;
        outline[6] = tableWidth / 2.0f;
        outline[7] = -tableHeight / 2.0f;
        outline[8] = tableWidth / 2.0f;
        outline[9] = 0.0f;
        outline[10] = tableWidth / 2.0f;
        outline[11] = tableHeight / 2.0f;
        outline[12] = -tableWidth / 2.0f;
        outline[13] = tableHeight / 2.0f;
        outline[14] = -tableWidth / 2.0f;
        outline[15] = 0.0f;
        tablePolygon = new com.badlogic.gdx.math.Polygon(outline);
        // The drawn outline starts from the same local vertices. Keeping indices 2 to 5 as the
        // mounts lets the flame code read them the same way as the physics code.
        drawnPolygon = new com.badlogic.gdx.math.Polygon(tablePolygon.localVertices);

        // Box of tableWidth by tableHeight centred on tablePos plus tableLift. updateTableMotion
        // moves it each update, and the draw methods centre the table sprite using its width and
        // height.
        bounds = new com.badlogic.gdx.math.Rectangle(tablePos.x - tableWidth / 2.0f, tablePos.y + tableLift - tableHeight / 2.0f,
                tableWidth, tableHeight);
        centerPos = new com.badlogic.gdx.math.Vector2(tablePos.x, tablePos.y + tableLift);
        rightEdgePos = new com.badlogic.gdx.math.Vector2(tableWidth / 2.0f + centerPos.x, centerPos.y);
        normalTip = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        pullBack = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        tableGrabbed = false;
        tableReleased = false;
        // Overwritten with tablePos minus restPos at the start of every updateTableMotion, before
        // drawButtons reads it.
        restOffset = new com.badlogic.gdx.math.Vector2(tablePos);
        tiltStepX = 0.0f;
        tiltStepY = 0.0f;
        tiltFactor = 0.0f;
        // Empty until the first getTransformedVertices call; nothing indexes them before that.
        vertices = new float[0];
        transformed = new float[0];
        // The buttons built below are sized from this starting value of 2 units, while
        // updateTableMotion later clamps ringSize into 0.8 to 1.75 units.
        ringSize = unit * 2.0f;
        hitCircle = new com.badlogic.gdx.math.Circle();
        hitPolygon = new com.badlogic.gdx.math.Polygon();
        // Four corners for hitPolygon, refilled every update instead of allocating new arrays.
        polyVerts = new float[8];
        hitDetected = false;
        pendingTouch = false;

        // Rough starting mount points, turned into offsets from centerPos only to read their
        // angles. The first update that transforms the outline replaces them.
        leftThrusterPos = new com.badlogic.gdx.math.Vector2(centerPos.x - tableWidth * 0.235f + 0.1f * tableWidth,
                centerPos.y - tableWidth / 2.0f + 0.1f * tableWidth);
        rightThrusterPos = new com.badlogic.gdx.math.Vector2(tableWidth * 0.265f + centerPos.x - 0.1f * tableWidth,
                centerPos.y - tableWidth / 2.0f + 0.1f * tableWidth);
        leftThrusterPos.sub(centerPos);
        leftThrusterAngle = leftThrusterPos.angleDeg();
        rightThrusterPos.sub(centerPos);
        rightThrusterAngle = rightThrusterPos.angleDeg();

        // The launch button is 2.25 rings across (160 px at screenWidth 1080). It starts centred
        // at the screen middle and tablePos.y, and updateTableMotion then keeps it on tablePos.
        launchButton = new Paddle(game, (int) (ringSize * 2.25f), (int) (ringSize * 2.25f),
                new com.badlogic.gdx.math.Vector2(screenWidth / 2.0f, tablePos.y), 0);
        launchButton.visible = false;
        // Side buttons are 1.5 rings across. Exit sits at one fifth of the width and restart at
        // four fifths, and restart-ball and menu sit 7 units higher (about 249 px at 1080).
        exitButton = new Paddle(game, (int) (ringSize * 1.5f), (int) (ringSize * 1.5f),
                new com.badlogic.gdx.math.Vector2(screenWidth / 5.0f, tablePos.y), 0);
        exitButton.visible = false;
        restartButton = new Paddle(game, (int) (ringSize * 1.5f), (int) (ringSize * 1.5f),
                new com.badlogic.gdx.math.Vector2(screenWidth / 5.0f * 4.0f, tablePos.y), 0);
        restartButton.visible = false;
        restartBallButton = new Paddle(game, (int) (ringSize * 1.5f), (int) (ringSize * 1.5f),
                new com.badlogic.gdx.math.Vector2(screenWidth / 5.0f * 4.0f, unit * 7.0f + tablePos.y), 0);
        restartBallButton.visible = false;
        menuButton = new Paddle(game, (int) (ringSize * 1.5f), (int) (ringSize * 1.5f),
                new com.badlogic.gdx.math.Vector2(screenWidth / 5.0f, unit * 7.0f + tablePos.y), 0);
        menuButton.visible = false;

        // Starts one table height below y zero, under the visible area; the intro interpolates it
        // up to centerPos.
        tableDrawPos = new com.badlogic.gdx.math.Vector2(centerPos.x, -tableHeight);
        new com.badlogic.gdx.math.Vector2(centerPos);
        ballRidePos = new com.badlogic.gdx.math.Vector2(normalDir);
        rotation = 0.0f;
        flameFrame = 0;
        flameTimer = 0.0f;
        ballRise = 0.0f;
        // Per-frame gravity of tableHeight/256 (about 0.211 px at a height of 54); thrust is twice
        // that, so powered flight gains the same amount upward each frame.
        gravity = -(tableHeight / 256.0f);
        thrust = tableHeight / 128.0f;
        fallSpeed = 0.0f;
        // The intro runs first; walkInPhase is set too, but only updateReturn acts on it.
        introPhase = true;
        releasePhase = false;
        landingPhase = false;
        freeFall = false;
        walkOffPhase = false;
        feetOffPhase = false;
        animProgress = 0.0f;
        // Duration used by the delta-normalised progress formula. At 120, the progress fraction
        // after one second is about 0.008.
        phaseDuration = 120.0f;
        phaseTime = 0.0f;
        flameOffset = 0.0f;

        leftBarPos = new com.badlogic.gdx.math.Vector2();
        rightBarPos = new com.badlogic.gdx.math.Vector2();
        leftLegAnchor = new com.badlogic.gdx.math.Vector2();
        rightLegAnchor = new com.badlogic.gdx.math.Vector2();
        leftExitPos = new com.badlogic.gdx.math.Vector2();
        rightExitPos = new com.badlogic.gdx.math.Vector2();
        leftKneePos = new com.badlogic.gdx.math.Vector2();
        rightKneePos = new com.badlogic.gdx.math.Vector2();
        leftFootPos = new com.badlogic.gdx.math.Vector2();
        rightFootPos = new com.badlogic.gdx.math.Vector2();
        leftHipPos = new com.badlogic.gdx.math.Vector2();
        rightHipPos = new com.badlogic.gdx.math.Vector2();
        leftBarTarget = new com.badlogic.gdx.math.Vector2();
        rightBarTarget = new com.badlogic.gdx.math.Vector2();
        leftFootTarget = new com.badlogic.gdx.math.Vector2();
        rightFootTarget = new com.badlogic.gdx.math.Vector2();
        upperLegLength = 0.0f;
        lowerLegLength = 0.0f;
        thrustersOn = false;
        buttonsFadeIn = false;
        buttonsFadeOut = false;
        launchFadeIn = false;
        launchFadeOut = false;
        buttonsAlpha = 0.0f;
        launchAlpha = 0.0f;

        // Grabbers are one table width wide and 1/2.9 as tall (74.5 px at 216); hinges are 0.75 of
        // that and 10% taller. Joints are 0.6 table heights (32.4 px), and legs are 1.3 joints
        // thick (42.1 px).
        grabberWidth = tableWidth;
        grabberHeight = grabberWidth / 2.9f;
        hingeWidth = grabberHeight * 0.75f;
        hingeHeight = hingeWidth * 1.1f;
        jointSize = tableHeight * 0.6f;
        legThickness = jointSize * 1.3f;
        upperLegDrawLength = 0.0f;
        lowerLegDrawLength = 0.0f;
        leftUpperLegAngle = 0.0f;
        rightUpperLegAngle = 0.0f;
        leftLowerLegAngle = 0.0f;
        rightLowerLegAngle = 0.0f;
        aimFrameTime = 0.0f;
        aimFrameDuration = 0.0f;
        aimFrame = 0;

        // The launch button is drawn between 1.5 and 2.25 rings; the ring pulse may reach 1.5
        // times the full launch size.
        launchSize = 2.25f * ringSize;
        launchSizeMin = ringSize * 1.5f;
        launchSizeMax = launchSize;
        ringPulse = launchSize;
        ringPulseMin = launchSize;
        ringPulseMax = launchSize * 1.5f;
        glowAlpha = 1.0f;
        walkInPhase = true;
        tableActive = true;
        grabPhase = false;

        leftGrabPos = new com.badlogic.gdx.math.Vector2();
        rightGrabPos = new com.badlogic.gdx.math.Vector2();
        returnPos = new com.badlogic.gdx.math.Vector2();
        returnOffset = new com.badlogic.gdx.math.Vector2();
        hudPausing = false;
        feetOffStarted = false;
        walkOffTime = 0.0f;
        buttonsFadingIn = false;
        buttonsFadingOut = false;
        paused = false;
        // Launching is allowed until the first restart tap opens the quit prompt.
        canLaunch = true;
        launchTime = 0.0f;
        quitTimer = 0.0f;

        //panels start hidden below the ground
        float hiddenY = -(game.world.groundPos.y + game.world.barHeight);
        quitPanelPos = new com.badlogic.gdx.math.Vector2(0.0f, hiddenY);
        quitPanelTarget = new com.badlogic.gdx.math.Vector2(0.0f, hiddenY);
        quitProgress = 0.0f;
        promoTimer = 0.0f;
        posA = new com.badlogic.gdx.math.Vector2(0.0f, hiddenY);
        posB = new com.badlogic.gdx.math.Vector2(0.0f, hiddenY);
        // Same square size as the world's buttons, 3 units across (106 px at 1080); it is placed
        // and shown elsewhere.
        promoButton = new Paddle(game, (int) (unit * 2.0f * 1.5f),
                (int) (unit * 2.0f * 1.5f), new com.badlogic.gdx.math.Vector2(), 0);
        promoButton.visible = false;
        releaseFrames = 0;
        hintShown = false;
        // The hint slides between the ground line (hintStart) and a point below y zero (hintEnd),
        // and it starts hidden at hintEnd.
        hintStart = new com.badlogic.gdx.math.Vector2(0.0f, game.world.groundPos.y);
        hintEnd = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f - game.world.barHeight - game.screenWidth / 12.0f);
        hintAlpha = 0.0f;
        hintLayout = new com.badlogic.gdx.graphics.g2d.GlyphLayout();
        hintSliding = false;
        hintTime = 0.0f;
        hintPos = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f - game.world.barHeight - game.screenWidth / 12.0f);
        hintButton = new Paddle(game, (int) (unit * 2.0f * 1.5f),
                (int) (unit * 2.0f * 1.5f), new com.badlogic.gdx.math.Vector2(), 500);
    }

    /**
     * Ends a pointer-0 touch. A pending launch touch sets the ball's launch target, the table is
     * marked released, and if a ball is in play the HUD buttons reappear and fade in. Every touch
     * is consumed by returning true.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        if (pointer == 0)
        {
            if (pendingTouch)
            {
                if (!game.world.menuOpen && !paused)
                {
                    // Adds viewOffset.y, then unprojects through a viewport game.screenWidth wide
                    // centred in the real window. For a 1200 px window and screenWidth 1080 the
                    // viewport starts at x 60.
                    touchWorld.set(screenX, screenY + game.world.viewOffset.y, 0.0f);
                    game.world.camera.camera.unproject(touchWorld,
                            ((app.android.graphics.AndroidGraphics) Gdx.graphics).width / 2.0f - game.screenWidth / 2.0f, 0.0f,
                            game.screenWidth, game.screenHeight);
                    touchPos.set(touchWorld);

                    // Only touches at least one table height above the table centre count as aim
                    // points; lower touches just clear the pending flag. launchVelocity receives
                    // the world point itself, and updateTable turns it into an angle from the
                    // ball.
                    if (touchPos.y >= centerPos.y + tableHeight)
                    {
                        game.levelScreen.ball.launchVelocity.x = touchPos.x;
                        game.levelScreen.ball.launchVelocity.y = touchPos.y;
                    }
                    pendingTouch = false;
                }
            }

            // updateTableMotion zeroes impulse after every move, so a lift between updates marks
            // the table released and starts the six-update wait before the spring.
            if (impulse.isZero())
            {
                tableReleased = true;
            }

            // Buttons come back only while a ball is in play and the level is neither exiting nor
            // flying on; in challenge mode only the launch button returns.
            if (game.levelScreen.ball.inPlay && !game.levelScreen.exitSequence && !game.levelScreen.isFlying)
            {
                // Acts through levelScreen.hud, so it changes the HUD the level screen holds
                // rather than relying on this instance.
                GameScreen2 hud = game.levelScreen.hud;
                hud.launchButton.visible = true;
                if (!game.world.challengeMode)
                {
                    hud.restartButton.visible = true;
                    hud.restartBallButton.visible = true;
                    hud.menuButton.visible = true;
                    hud.exitButton.visible = true;
                }
                hud.buttonsFadeIn = true;
                hud.launchFadeIn = true;
            }
        }

        return true;
    }

    /**
     * Drags on pointer 0 are ignored while the level flies on. The y used for the bands, flippedY,
     * is measured down from the top of the screen, while tablePos keeps world y. The event is
     * always consumed.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        if (!game.levelScreen.isFlying && pointer == 0)
        {
            touchWorld.set(screenX, screenY + game.world.viewOffset.y, 0.0f);
            game.world.camera.camera.unproject(touchWorld,
                    ((app.android.graphics.AndroidGraphics) Gdx.graphics).width / 2.0f - game.screenWidth / 2.0f, 0.0f,
                    game.screenWidth, game.screenHeight);
            touchPos.set(touchWorld);
            //y measured from the top of the screen
            touchPos.y = game.screenHeight - touchPos.y;
            float flippedY = touchPos.y;

            // Same aim rule as touchUp and touchDown; flippedY is converted back to world y for
            // the comparison and for the stored target.
            if (pendingTouch && !game.world.menuOpen && !paused)
            {
                if (game.screenHeight - flippedY >= centerPos.y + tableHeight)
                {
                    game.levelScreen.ball.launchVelocity.x = touchPos.x;
                    game.levelScreen.ball.launchVelocity.y = game.screenHeight - flippedY;
                }
                pendingTouch = false;
            }

            // Each axis is updated only if its new value stays inside its band, so a drag past an
            // edge slides the table along that edge instead of freezing it.
            if (tableGrabbed)
            {
                float touchX = touchPos.x;
                float barHeight = game.world.barHeight;
                // The x band starts 0.15 bar heights from the left edge and ends at a bound
                // MathOps derives from barHeight and the screen width.
                if (touchX >= barHeight / 10.0f * 1.5f
                        && touchX <= MathOps.divMulSub(barHeight, 10.0f, 1.5f, game.screenWidth))
                {
                    tablePos.x = touchX;
                }

                float groundY = game.world.groundPos.y;
                // The y band lies around the bottom bar, between screenHeight - groundY -
                // barHeight and screenHeight - groundY, each adjusted by MathOps; inside it
                // tablePos.y takes the world y.
                if (flippedY >= MathOps.divMulAdd(barHeight, 10.0f, 1.5f, game.screenHeight - groundY - barHeight)
                        && flippedY <= MathOps.divMulSub(barHeight, 10.0f, 1.5f, game.screenHeight - groundY))
                {
                    tablePos.y = game.screenHeight - flippedY;
                }

                //dragging outside the play area releases the table
                if (!(touchX < 0.0f) && !(touchX > screenWidth))
                {
                    // The release band is a fifth of barHeight wider than the bar on each side.
                    // For barHeight 200 and groundY 100, world y below 60 or above 340 releases
                    // the table.
                    if (flippedY > barHeight / 5.0f + (game.screenHeight - groundY)
                            || flippedY < game.screenHeight - groundY - barHeight - barHeight / 5.0f)
                    {
                        tableReleased = true;
                    }
                }
                else
                {
                    tableReleased = true;
                }
                // Every drag event restarts the count, so the spring waits six updates after the
                // last drag, not after the first release.
                releaseFrames = 0;
            }
        }

        return true;
    }

    /**
     * Back with nothing open starts the exit prompt, and Back again while it is pending quits.
     * Escape, or Back when something is open, closes the topmost panel in a fixed order before
     * reaching the exit prompt. Both keys return true; any other key returns false so another
     * processor may take it.
     */
    @Override
    public boolean keyDown(int keycode)
    {
        // Two other key codes either log and create then dispose a 2×2 pixmap, or set the arrow
        // system cursor. They still reach the checks below and end by returning false.
        if (keycode == 144)
        {
            Gdx.app.log("Set", "::");
            new com.badlogic.gdx.graphics.Pixmap(2, 2, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888).dispose();
        }
        if (keycode == 145)
        {
            ((app.android.graphics.AndroidGraphics) Gdx.graphics).setSystemCursor(com.badlogic.gdx.graphics.Cursor.SystemCursor.Arrow);
        }
        // With the menu, a panel or the restart prompt open, Back closes it as Escape does (below).
        if (keycode == 4 && !game.world.menuOpen && !game.world.infoOpen
                && game.world.noticePos.y <= -(game.screenWidth / 12.0f) && quitPanelPos.y <= -(game.screenWidth / 12.0f))
        {
            // Here nothing is open: the notice and the quit prompt count as hidden while their y
            // is at or below -screenWidth/12 (-90 at 1080). The first press only arms the prompt
            // and restarts its slide and fade from zero.
            if (game.world.exitPending)
            {
                Gdx.app.exit();
            }
            else
            {
                game.world.exitPending = true;
                game.world.exitSliding = true;
                game.world.exitTimer = 0.0f;
                game.world.exitFade = 0.0f;
            }
            return true;
        }
        // Reached by Escape, and by Back whenever the test above failed because something was
        // open.
        if (keycode == 111 || keycode == 4)
        {
            if (game.world.menuOpen)
            {
                // Goals is checked first. closingDialog tells the world which panel is closing: 1
                // goals, 2 confirm, 3 settings, 4 reset, 5 about, 6 options and 7 the menu itself.
                if (game.world.goalsOpen)
                {
                    game.world.goalsTimer = 0.0f;
                    game.world.goalsSliding = false;
                    game.world.dialogOpen = false;
                    game.world.closingDialog = 1;
                    game.world.refreshButtons();
                    game.world.replayButton.visible = true;
                }
                else if (game.world.optionsOpen)
                {
                    // Inside options the confirm panel is checked first, then settings, reset and
                    // about, so the deepest open panel closes and options itself closes only when
                    // none of them is open.
                    if (!game.world.confirmOpen)
                    {
                        if (game.world.settingsOpen)
                        {
                            game.world.settingsTimer = 0.0f;
                            game.world.settingsSliding = false;
                            game.world.dialogOpen = false;
                            game.world.closingDialog = 3;
                            game.world.restoreButtons();
                        }
                        else if (game.world.resetOpen)
                        {
                            game.world.resetTimer = 0.0f;
                            game.world.resetSliding = false;
                            game.world.aboutTimer = 0.0f;
                            game.world.aboutSliding = false;
                            game.world.dialogOpen = false;
                            game.world.closingDialog = 4;
                            game.world.closeReset();
                            game.world.goalsBackButton.visible = true;
                            game.world.restoreButtons();
                        }
                        else if (!game.world.aboutOpen)
                        {
                            game.world.optionsTimer = 0.0f;
                            game.world.optionsSliding = false;
                            game.world.closingDialog = 6;
                        }
                        else
                        {
                            game.world.aboutTimer = 0.0f;
                            game.world.aboutSliding = false;
                            game.world.dialogOpen = false;
                            game.world.closingDialog = 5;
                            game.world.restoreButtons();
                        }
                    }
                    else
                    {
                        game.world.confirmTimer = 0.0f;
                        game.world.confirmSliding = false;
                        game.world.dialogOpen = false;
                        game.world.closingDialog = 2;
                        game.world.closeConfirm();
                        game.world.actionButton.visible = true;
                        game.world.restoreButtons();
                    }
                    game.world.refreshButtons();
                }
                else
                {
                    // Closing the menu itself re-enables the level buttons right away, while
                    // closing a sub-panel leaves them as they were.
                    game.world.menuTimer = 0.0f;
                    game.world.menuSliding = false;
                    game.world.closingDialog = 7;
                    // The level plays on, as when the menu is closed by a tap outside it.
                    menuButton.enabled = true;
                    restartBallButton.enabled = true;
                    launchButton.enabled = true;
                    if (!game.world.challengeMode)
                    {
                        restartButton.enabled = true;
                    }
                }
                // Every menu close flags the world's buttons for a refresh.
                game.world.buttonsDirty = true;
            }
            else if (game.world.infoOpen)
            {
                // Closing the info panel also resets the tutorial state and its offset to zero.
                game.world.infoTimer = 0.0f;
                game.world.infoSliding = false;
                game.world.tutorialShown = false;
                game.world.tutorialSliding = false;
                game.world.tutorialTimer = 0.0f;
                game.world.tutorialOffset.x = 0.0f;
                game.world.tutorialOffset.y = 0.0f;
                game.world.tutorialActive = false;
            }
            else
            {
                // The same hidden threshold as the Back test: a notice or quit prompt above it is
                // closed before the exit prompt is considered.
                float hiddenY = -(game.screenWidth / 12.0f);
                if (game.world.noticePos.y > hiddenY)
                {
                    game.world.noticeTimer = 0.0f;
                    game.world.noticeSliding = false;
                    game.world.dialogOpen = false;
                }
                else if (quitPanelPos.y > hiddenY)
                {
                    quitTimer = 0.0f;
                    game.levelScreen.quitPanelOpening = false;
                }
                else if (game.world.exitPending)
                {
                    // Logs an event through the launcher when the age prompt was shown, then
                    // quits.
                    if (game.world.agePromptShown)
                    {
                        ((AndroidLauncher) game.activity).logEvent("ExitAgePrompt");
                    }
                    Gdx.app.exit();
                }
                else
                {
                    game.world.exitPending = true;
                    game.world.exitSliding = true;
                    game.world.exitTimer = 0.0f;
                    game.world.exitFade = 0.0f;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Draws the table and the HUD legs while the table is leaving or returning.
     */
    public void drawReturn()
    {
        // While the table still plays, drawTable draws it with its flames and aim sprite. Once the
        // legs hold it, only a shadow 1.1 table widths wide and the table body are drawn at
        // tableDrawPos and rotation.
        if (tableActive)
        {
            drawTable();
        }
        else
        {
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            // The shadow's origin is at its centre, so it turns with the table about the same
            // point.
            game.batch.drawRotated(game.gameAssets.paddleShadow, MathOps.mulDivSub(tableWidth, 1.1f, 2.0f, tableDrawPos.x),
                    tableDrawPos.y - tableWidth * 1.1f * 0.305f / 2.0f, tableWidth * 1.1f / 2.0f,
                    tableWidth * 1.1f * 0.305f / 2.0f, tableWidth * 1.1f, tableWidth * 1.1f * 0.305f,
                    1.0f, 1.0f, rotation);

            //hole in the center of the table
            game.batch.drawFlipped(game.gameAssets.paddle.texture, tableDrawPos.x - bounds.width / 2.0f,
                    tableDrawPos.y - bounds.height / 2.0f, tableWidth / 2.0f, tableHeight / 2.0f, tableWidth, tableHeight,
                    1.0f, 1.0f, rotation, game.gameAssets.paddle.getRegionX(), game.gameAssets.paddle.getRegionY(),
                    game.gameAssets.paddle.regionWidth, game.gameAssets.paddle.regionHeight, false, false);
        }

        // The grabber sprites are offset differently on each side: the left one reaches 0.75
        // grabber widths left of leftBarPos, and the right one starts a quarter table width left
        // of rightBarPos.
        game.batch.draw(game.gameAssets.grabber, leftBarPos.x - 0.75f * grabberWidth,
                leftBarPos.y - grabberHeight * 0.5f, grabberWidth, grabberHeight);
        game.batch.draw(game.gameAssets.grabberSprite, rightBarPos.x - tableWidth * 0.25f,
                rightBarPos.y - 0.5f * grabberHeight, grabberWidth, grabberHeight);
        game.batch.draw(game.gameAssets.hinge, MathOps.divMulSub(tableHeight, 2.0f, 1.5f, leftHipPos.x),
                MathOps.divMulSub(tableHeight, 2.0f, 0.6f, leftHipPos.y), hingeWidth, hingeHeight);
        game.batch.draw(game.gameAssets.hingeSprite, rightHipPos.x - tableHeight / 4.0f,
                MathOps.divMulSub(tableHeight, 2.0f, 0.6f, rightHipPos.y), hingeWidth, hingeHeight);
        // Leg segments are tinted light grey, and the tint is reset to white before the joints are
        // drawn.
        game.batch.setColor(0.8f, 0.8f, 0.8f, 1.0f);

        //leg segments
        game.batch.drawRotated(game.gameAssets.arm, leftKneePos.x - legThickness / 2.0f, leftKneePos.y - legThickness / 2.0f,
                legThickness / 2.0f, legThickness / 2.0f, upperLegDrawLength, legThickness, 1.0f, 1.0f, leftUpperLegAngle);
        // Each segment starts at one joint, with its origin on that joint's centre, and is rotated
        // towards the other joint. The left upper and lower legs start at the knee and foot, and
        // the right ones at the hip and knee, matching how their angles are computed.
        game.batch.drawRotated(game.gameAssets.armSprite, rightHipPos.x - legThickness / 2.0f, rightHipPos.y - legThickness / 2.0f,
                legThickness / 2.0f, legThickness / 2.0f, upperLegDrawLength, legThickness, 1.0f, 1.0f, rightUpperLegAngle);
        game.batch.drawRotated(game.gameAssets.smallArm, leftFootPos.x - legThickness / 2.0f, leftFootPos.y - legThickness / 2.0f,
                legThickness / 2.0f, legThickness / 2.0f, lowerLegDrawLength, legThickness, 1.0f, 1.0f, leftLowerLegAngle);
        game.batch.drawRotated(game.gameAssets.smallArmSprite, rightKneePos.x - legThickness / 2.0f, rightKneePos.y - legThickness / 2.0f,
                legThickness / 2.0f, legThickness / 2.0f, lowerLegDrawLength, legThickness, 1.0f, 1.0f, rightLowerLegAngle);
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        //joints
        game.batch.draw(game.gameAssets.jointSmall, MathOps.mulDivSub(jointSize, 1.25f, 2.0f, leftHipPos.x),
                MathOps.mulDivSub(jointSize, 1.25f, 2.0f, leftHipPos.y), jointSize * 1.25f, jointSize * 1.25f);
        // Hip joints are 1.25 joint sizes across and knees 1.75, each centred on its point; at
        // tableHeight 54 these are 40.5 and 56.7 px.
        game.batch.draw(game.gameAssets.jointLarge, MathOps.mulDivSub(jointSize, 1.75f, 2.0f, leftKneePos.x),
                MathOps.mulDivSub(jointSize, 1.75f, 2.0f, leftKneePos.y), jointSize * 1.75f, jointSize * 1.75f);
        game.batch.draw(game.gameAssets.jointSmall, MathOps.mulDivSub(jointSize, 1.25f, 2.0f, rightHipPos.x),
                MathOps.mulDivSub(jointSize, 1.25f, 2.0f, rightHipPos.y), jointSize * 1.25f, jointSize * 1.25f);
        game.batch.draw(game.gameAssets.jointLarge, MathOps.mulDivSub(jointSize, 1.75f, 2.0f, rightKneePos.x),
                MathOps.mulDivSub(jointSize, 1.75f, 2.0f, rightKneePos.y), jointSize * 1.75f, jointSize * 1.75f);

        // Flames are drawn here only after the grab; while tableActive, drawTable already drew
        // them.
        if (thrustersOn && !tableActive)
        {
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            // Flames point down at rotation+180, splayed 18° outward. Their length is
            // (tableHeight/4/(flameFrame+1) + tableWidth/4 ∓ flameOffset)·1.18: for 54 by 216 with
            // no tilt, 79.7 px at frame 0 and 66.9 px at frame 4.
            game.batch.drawFlipped(game.gameAssets.thrusterFlame.texture,
                    MathOps.divMulAdd(tableHeight, 2.0f, 0.11f, leftThrusterPos.x), leftThrusterPos.y, 0.0f, 0.0f,
                    tableHeight / 2.0f * 1.22f,
                    (tableHeight / 4.0f / (flameFrame + 1) + (tableWidth / 4.0f - flameOffset)) * 1.18f,
                    1.0f, 1.0f, rotation + 180.0f - 18.0f,
                    game.gameAssets.thrusterFlame.getRegionX(), game.gameAssets.thrusterFlame.getRegionY(),
                    game.gameAssets.thrusterFlame.regionWidth, game.gameAssets.thrusterFlame.regionHeight, false, false);
            game.batch.drawFlipped(game.gameAssets.thrusterFlame.texture,
                    MathOps.divMulAdd(tableHeight, 2.0f, 0.11f, rightThrusterPos.x), rightThrusterPos.y, 0.0f, 0.0f,
                    tableHeight / 2.0f * 1.22f,
                    (tableHeight / 4.0f / (flameFrame + 1) + (tableWidth / 4.0f + flameOffset)) * 1.18f,
                    1.0f, 1.0f, rotation + 180.0f + 18.0f,
                    game.gameAssets.thrusterFlame.getRegionX(), game.gameAssets.thrusterFlame.getRegionY(),
                    game.gameAssets.thrusterFlame.regionWidth, game.gameAssets.thrusterFlame.regionHeight, false, false);
        }
    }

    /**
     * Walks the HUD legs back in to grab the table, then carries it down off the screen.
     * @param delta - time since the last update
     */
    public void updateReturn(float delta)
    {
        // Keeps the table's motion, sway and ball contact running until the legs take hold. Once
        // grabPhase starts, tableActive is false and the table stays where updateTable last left
        // tableDrawPos.
        if (tableActive)
        {
            updateTableMotion(delta, game.levelScreen.ball);
            updateTable(delta);
        }

        if (walkInPhase)
        {
            // Progress is delta in 60 Hz frames times phaseTime over phaseDuration, capped at 1.
            // At 60 fps with phaseDuration 120 and phaseTime 0.6 s it is 0.005, and pow2Out turns
            // that into about 0.01 of the remaining distance.
            animProgress = Math.min(1.0f, delta / 0.016667f * phaseTime / phaseDuration);
            phaseTime += delta;
            // Interpolating from the current position each update covers a fraction of the
            // remaining gap, so the bars ease in; the phase ends on a distance check, not when
            // progress reaches 1.
            leftBarPos.interpolate(leftBarTarget, animProgress, com.badlogic.gdx.math.Interpolation.pow2Out);
            rightBarPos.interpolate(rightBarTarget, animProgress, com.badlogic.gdx.math.Interpolation.pow2Out);

            // The rest of each leg is rebuilt from its bar every update. The anchor sits a quarter
            // table width outward, the hip half a table height below it, the knee 0.75 table
            // widths out and down, and the foot 0.6 out and 1.2 down.
            leftLegAnchor.x = leftBarPos.x - tableWidth * 0.25f;
            leftLegAnchor.y = leftBarPos.y;
            rightLegAnchor.x = 0.25f * tableWidth + rightBarPos.x;
            rightLegAnchor.y = rightBarPos.y;
            leftHipPos.x = leftLegAnchor.x;
            leftHipPos.y = leftLegAnchor.y - tableHeight / 2.0f;
            rightHipPos.x = rightLegAnchor.x;
            rightHipPos.y = rightLegAnchor.y - tableHeight / 2.0f;
            leftKneePos.x = leftLegAnchor.x - tableWidth * 0.75f;
            leftKneePos.y = leftLegAnchor.y - tableWidth * 0.75f;
            rightKneePos.x = tableWidth * 0.75f + rightLegAnchor.x;
            rightKneePos.y = rightLegAnchor.y - tableWidth * 0.75f;
            leftFootPos.x = leftKneePos.x - tableWidth * 0.6f;
            leftFootPos.y = leftKneePos.y - tableWidth * 1.2f;
            rightFootPos.x = tableWidth * 0.6f + rightKneePos.x;
            rightFootPos.y = rightKneePos.y - tableWidth * 1.2f;
            leftFootTarget.x = leftFootPos.x - tableWidth;
            leftFootTarget.y = leftFootPos.y;
            rightFootTarget.x = rightFootPos.x + tableWidth;
            rightFootTarget.y = rightFootPos.y;
            leftExitPos.x = -tableWidth * 2.0f;
            leftExitPos.y = leftBarPos.y;
            rightExitPos.x = tableWidth * 2.0f + screenWidth;
            rightExitPos.y = rightBarPos.y;

            // Within tableHeight/64 (0.84 px at 54) the legs have arrived. The table's own motion
            // stops, its thrusters go off, and phaseDuration 1 makes the grab close far faster
            // than the walk-in.
            if (leftBarPos.dst(leftBarTarget) <= tableHeight / 64.0f)
            {
                walkInPhase = false;
                grabPhase = true;
                tableActive = false;
                thrustersOn = false;
                phaseTime = 0.0f;
                phaseDuration = 1.0f;
            }
        }

        // The grab moves the bars onto the positions recorded when the table arrived, so they
        // close onto the table at those points.
        if (grabPhase)
        {
            animProgress = Math.min(1.0f, delta / 0.016667f * phaseTime / phaseDuration);
            phaseTime += delta;
            leftBarPos.interpolate(leftGrabPos, animProgress, com.badlogic.gdx.math.Interpolation.pow2);
            rightBarPos.interpolate(rightGrabPos, animProgress, com.badlogic.gdx.math.Interpolation.pow2);

            // Snaps onto the grab points and records the table's offset from the left bar so the
            // table can ride with it. The carry target is one table height below y zero.
            if (leftBarPos.dst(leftGrabPos) <= tableHeight / 64.0f)
            {
                leftBarPos.set(leftGrabPos);
                rightBarPos.set(rightGrabPos);
                returnPos.x = leftBarPos.x;
                returnPos.y = -tableHeight;
                returnOffset.x = tableDrawPos.x - leftBarPos.x;
                returnOffset.y = tableDrawPos.y - leftBarPos.y;
                grabPhase = false;
                hudPausing = true;
                phaseTime = 0.0f;
                phaseDuration = 0.4f;
            }
        }

        // This pause uses plain seconds: with phaseDuration 0.4 the carry starts 0.4 s after the
        // grab.
        if (hudPausing)
        {
            animProgress = Math.min(1.0f, phaseTime / phaseDuration);
            phaseTime += delta;
            if (animProgress == 1.0f)
            {
                hudReturning = true;
                hudPausing = false;
                phaseTime = 0.0f;
                phaseDuration = 120.0f;
            }
        }

        // Only the left bar is interpolated; the right bar, the table and the whole leg chain are
        // rebuilt from it, so the group moves rigidly.
        if (hudReturning)
        {
            animProgress = Math.min(1.0f, delta / 0.016667f * phaseTime / phaseDuration);
            phaseTime += delta;
            leftBarPos.interpolate(returnPos, animProgress, com.badlogic.gdx.math.Interpolation.pow2Out);

            //table follows the HUD
            tableDrawPos.x = leftBarPos.x + returnOffset.x;
            tableDrawPos.y = leftBarPos.y + returnOffset.y;

            // While carrying, the bars are one table width apart and the anchors sit half a table
            // width outward, farther out than the quarter width used in the walk-in.
            rightBarPos.x = leftBarPos.x + tableWidth;
            rightBarPos.y = leftBarPos.y;
            leftLegAnchor.x = leftBarPos.x - tableWidth * 0.5f;
            leftLegAnchor.y = leftBarPos.y;
            rightLegAnchor.x = 0.5f * tableWidth + rightBarPos.x;
            rightLegAnchor.y = rightBarPos.y;
            leftHipPos.x = leftLegAnchor.x;
            leftHipPos.y = leftLegAnchor.y - tableHeight / 2.0f;
            rightHipPos.x = rightLegAnchor.x;
            rightHipPos.y = rightLegAnchor.y - tableHeight / 2.0f;
            leftKneePos.x = leftLegAnchor.x - tableWidth * 0.75f;
            leftKneePos.y = leftLegAnchor.y - tableWidth * 0.75f;
            rightKneePos.x = tableWidth * 0.75f + rightLegAnchor.x;
            rightKneePos.y = rightLegAnchor.y - 0.75f * tableWidth;
            leftFootPos.x = leftKneePos.x - tableWidth * 0.6f;
            leftFootPos.y = leftKneePos.y - tableWidth * 1.2f;
            rightFootPos.x = 0.6f * tableWidth + rightKneePos.x;
            rightFootPos.y = rightKneePos.y - 1.2f * tableWidth;
            leftFootTarget.x = leftFootPos.x - tableWidth;
            leftFootTarget.y = leftFootPos.y;
            rightFootTarget.x = rightFootPos.x + tableWidth;
            rightFootTarget.y = rightFootPos.y;
            leftExitPos.x = -tableWidth * 2.0f;
            leftExitPos.y = leftBarPos.y;
            rightExitPos.x = tableWidth * 2.0f + screenWidth;
            rightExitPos.y = rightBarPos.y;

            // The arrival test here is a full table height, looser than in the other phases. It
            // hands over to the level screen by setting fallActive and hiding the exit menu.
            if (leftBarPos.dst(returnPos) <= tableHeight)
            {
                hudReturning = false;
                game.levelScreen.exitMenuVisible = false;
                game.levelScreen.fallActive = true;
                phaseTime = 0.0f;
            }
        }

        //leg lengths and angles
        upperLegDrawLength = jointSize * 1.3f + upperLegLength;
        // jointSize·1.3 equals legThickness, so each drawn segment is one leg thickness longer
        // than the stored joint distance and its ends run under the joint sprites.
        lowerLegDrawLength = jointSize * 1.3f + lowerLegLength;
        // Each angle is read by moving one joint into the other's frame, taking angleDeg and
        // moving it back, so no temporary vector is needed. Each joint is restored before the next
        // pair reads it.
        leftHipPos.sub(leftKneePos);
        leftUpperLegAngle = leftHipPos.angleDeg();
        leftHipPos.add(leftKneePos);
        rightKneePos.sub(rightHipPos);
        rightUpperLegAngle = rightKneePos.angleDeg();
        rightKneePos.add(rightHipPos);
        leftKneePos.sub(leftFootPos);
        leftLowerLegAngle = leftKneePos.angleDeg();
        leftKneePos.add(leftFootPos);
        rightFootPos.sub(rightKneePos);
        rightLowerLegAngle = rightFootPos.angleDeg();
        rightFootPos.add(rightKneePos);

        // After the grab the flames follow drawnPolygon placed at tableDrawPos; with thrusters off
        // this block and the flame drawing are skipped.
        if (thrustersOn && !tableActive)
        {
            drawnPolygon.setPosition(tableDrawPos.x, tableDrawPos.y);
            drawnPolygon.setRotation(rotation);
            transformed = drawnPolygon.getTransformedVertices();
            // Vertex pairs 1 and 2 of the outline, indices 2 to 5, are the mount points after
            // rotation and translation.
            leftThrusterPos.x = transformed[2];
            leftThrusterPos.y = transformed[3];
            rightThrusterPos.x = transformed[4];
            rightThrusterPos.y = transformed[5];

            leftThrusterPos.sub(tableDrawPos);
            leftThrusterAngle = leftThrusterPos.angleDeg();
            leftThrusterPos.add(tableDrawPos);
            rightThrusterPos.sub(tableDrawPos);
            rightThrusterAngle = rightThrusterPos.angleDeg();
            rightThrusterPos.add(tableDrawPos);

            // Setting each offset back to the angle just read leaves the positions unchanged; the
            // angles stay in leftThrusterAngle and rightThrusterAngle.
            leftThrusterPos.sub(tableDrawPos);
            leftThrusterPos.setAngleDeg(leftThrusterAngle);
            leftThrusterPos.add(tableDrawPos);
            rightThrusterPos.sub(tableDrawPos);
            rightThrusterPos.setAngleDeg(rightThrusterAngle);
            rightThrusterPos.add(tableDrawPos);

            //flame animation
            flameOffset = unit * 0.025f * tiltAngle;
            // Advances at most one flame frame per update once a 60 Hz frame's worth of time has
            // built up, cycling frames 0 to 4.
            flameTimer += delta;
            if (flameTimer >= 0.016667f)
            {
                flameFrame++;
                flameTimer -= 0.016667f;
            }
            if (flameFrame >= 5) flameFrame = 0;
        }
    }

    /**
     * Draws the table and HUD during the intro.
     */
    public void drawIntro()
    {
        // Draws the arriving table, its feet, grabbers, hinges, leg segments and joints, and the
        // flames once the landing thrusters fire. The shadow is 1.2 table widths wide.
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.batch.drawRotated(game.gameAssets.paddleShadow, MathOps.mulDivSub(tableWidth, 1.2f, 2.0f, tableDrawPos.x),
                tableDrawPos.y - tableWidth * 1.4f * 0.325f / 2.0f, tableWidth * 1.2f / 2.0f,
                1.4f * tableWidth * 0.325f / 2.0f, tableWidth * 1.2f, 0.325f * (tableWidth * 1.3f),
                1.0f, 1.0f, rotation);

        //hole in the center of the table
        game.batch.drawFlipped(game.gameAssets.paddle.texture, tableDrawPos.x - bounds.width / 2.0f,
                tableDrawPos.y - bounds.height / 2.0f, tableWidth / 2.0f, tableHeight / 2.0f, tableWidth, tableHeight,
                1.0f, 1.0f, rotation, game.gameAssets.paddle.getRegionX(), game.gameAssets.paddle.getRegionY(),
                game.gameAssets.paddle.regionWidth, game.gameAssets.paddle.regionHeight, false, false);

        //feet
        game.batch.draw(game.gameAssets.beamSocket, leftFootPos.x - grabberHeight * 1.35f,
                leftFootPos.y - grabberHeight / 2.0f, grabberHeight * 1.35f, grabberHeight);
        // The foot sockets are 1.35 grabber heights wide: the left one ends at leftFootPos and the
        // right one starts at rightFootPos, so they mirror about the feet.
        game.batch.draw(game.gameAssets.beamSocketSprite, rightFootPos.x, rightFootPos.y - grabberHeight / 2.0f,
                grabberHeight * 1.35f, grabberHeight);

        game.batch.draw(game.gameAssets.grabber, leftBarPos.x - 0.75f * grabberWidth,
                leftBarPos.y - grabberHeight * 0.5f, grabberWidth, grabberHeight);
        game.batch.draw(game.gameAssets.grabberSprite, rightBarPos.x - tableWidth * 0.25f,
                rightBarPos.y - 0.5f * grabberHeight, grabberWidth, grabberHeight);
        game.batch.draw(game.gameAssets.hinge, MathOps.divMulSub(tableHeight, 2.0f, 1.5f, leftHipPos.x),
                MathOps.divMulSub(tableHeight, 2.0f, 0.6f, leftHipPos.y), hingeWidth, hingeHeight);
        game.batch.draw(game.gameAssets.hingeSprite, rightHipPos.x - tableHeight / 4.0f,
                MathOps.divMulSub(tableHeight, 2.0f, 0.6f, rightHipPos.y), hingeWidth, hingeHeight);
        game.batch.setColor(0.8f, 0.8f, 0.8f, 1.0f);

        game.batch.drawRotated(game.gameAssets.arm, leftKneePos.x - legThickness / 2.0f, leftKneePos.y - legThickness / 2.0f,
                legThickness / 2.0f, legThickness / 2.0f, upperLegDrawLength, legThickness, 1.0f, 1.0f, leftUpperLegAngle);
        game.batch.drawRotated(game.gameAssets.armSprite, rightHipPos.x - legThickness / 2.0f, rightHipPos.y - legThickness / 2.0f,
                legThickness / 2.0f, legThickness / 2.0f, upperLegDrawLength, legThickness, 1.0f, 1.0f, rightUpperLegAngle);
        game.batch.drawRotated(game.gameAssets.smallArm, leftFootPos.x - legThickness / 2.0f, leftFootPos.y - legThickness / 2.0f,
                legThickness / 2.0f, legThickness / 2.0f, lowerLegDrawLength, legThickness, 1.0f, 1.0f, leftLowerLegAngle);
        game.batch.drawRotated(game.gameAssets.smallArmSprite, rightKneePos.x - legThickness / 2.0f, rightKneePos.y - legThickness / 2.0f,
                legThickness / 2.0f, legThickness / 2.0f, lowerLegDrawLength, legThickness, 1.0f, 1.0f, rightLowerLegAngle);
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        game.batch.draw(game.gameAssets.jointSmall, MathOps.mulDivSub(jointSize, 1.25f, 2.0f, leftHipPos.x),
                MathOps.mulDivSub(jointSize, 1.25f, 2.0f, leftHipPos.y), jointSize * 1.25f, jointSize * 1.25f);
        game.batch.draw(game.gameAssets.jointLarge, MathOps.mulDivSub(jointSize, 1.75f, 2.0f, leftKneePos.x),
                MathOps.mulDivSub(jointSize, 1.75f, 2.0f, leftKneePos.y), jointSize * 1.75f, jointSize * 1.75f);
        game.batch.draw(game.gameAssets.jointSmall, MathOps.mulDivSub(jointSize, 1.25f, 2.0f, rightHipPos.x),
                MathOps.mulDivSub(jointSize, 1.25f, 2.0f, rightHipPos.y), jointSize * 1.25f, jointSize * 1.25f);
        game.batch.draw(game.gameAssets.jointLarge, MathOps.mulDivSub(jointSize, 1.75f, 2.0f, rightKneePos.x),
                MathOps.mulDivSub(jointSize, 1.75f, 2.0f, rightKneePos.y), jointSize * 1.75f, jointSize * 1.75f);

        // Flames appear once the landing switches the thrusters on and stay until thrustersOn is
        // cleared.
        if (thrustersOn)
        {
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            game.batch.drawFlipped(game.gameAssets.thrusterFlame.texture,
                    MathOps.divMulAdd(tableHeight, 2.0f, 0.11f, leftThrusterPos.x), leftThrusterPos.y, 0.0f, 0.0f,
                    tableHeight / 2.0f * 1.22f,
                    (tableHeight / 4.0f / (flameFrame + 1) + (tableWidth / 4.0f - flameOffset)) * 1.18f,
                    1.0f, 1.0f, rotation + 180.0f - 18.0f,
                    game.gameAssets.thrusterFlame.getRegionX(), game.gameAssets.thrusterFlame.getRegionY(),
                    game.gameAssets.thrusterFlame.regionWidth, game.gameAssets.thrusterFlame.regionHeight, false, false);
            game.batch.drawFlipped(game.gameAssets.thrusterFlame.texture,
                    MathOps.divMulAdd(tableHeight, 2.0f, 0.11f, rightThrusterPos.x), rightThrusterPos.y, 0.0f, 0.0f,
                    tableHeight / 2.0f * 1.22f,
                    (tableHeight / 4.0f / (flameFrame + 1) + (tableWidth / 4.0f + flameOffset)) * 1.18f,
                    1.0f, 1.0f, rotation + 180.0f + 18.0f,
                    game.gameAssets.thrusterFlame.getRegionX(), game.gameAssets.thrusterFlame.getRegionY(),
                    game.gameAssets.thrusterFlame.regionWidth, game.gameAssets.thrusterFlame.regionHeight, false, false);
        }
    }

    /**
     * Advances the intro: the table moves in, the legs walk off and the table drops into place.
     * @param delta - time since the last update
     */
    public void updateIntro(float delta)
    {
        // The table rises from below the screen to centerPos with the legs hanging from it. The
        // phase ends within tableHeight/64 of centerPos, snapping there so the release starts from
        // the exact position.
        if (introPhase)
        {
            // MathOps.clampedRatio gives the progress from delta, phaseTime and a 120 duration,
            // capped at 1.
            animProgress = MathOps.clampedRatio(delta, 0.016667f, phaseTime, 120.0f, 1.0f);
            phaseTime += delta;
            tableDrawPos.interpolate(centerPos, animProgress, com.badlogic.gdx.math.Interpolation.pow2Out);

            //legs hang below the table
            leftBarPos.x = tableDrawPos.x - tableWidth / 2.0f;
            // The bars sit an eighth of a table height above the table's centre at its ends. The
            // grab positions copy them for the later return, and the bar targets a quarter width
            // further out are where the release opens the grip.
            leftBarPos.y = tableHeight / 8.0f + tableDrawPos.y;
            rightBarPos.x = tableWidth / 2.0f + tableDrawPos.x;
            rightBarPos.y = tableHeight / 8.0f + tableDrawPos.y;
            leftGrabPos.x = leftBarPos.x;
            leftGrabPos.y = leftBarPos.y;
            rightGrabPos.x = rightBarPos.x;
            rightGrabPos.y = rightBarPos.y;
            leftLegAnchor.x = leftBarPos.x - tableWidth * 0.5f;
            leftLegAnchor.y = leftBarPos.y;
            rightLegAnchor.x = 0.5f * tableWidth + rightBarPos.x;
            rightLegAnchor.y = rightBarPos.y;
            leftBarTarget.x = leftBarPos.x - tableWidth * 0.25f;
            leftBarTarget.y = leftBarPos.y;
            rightBarTarget.x = 0.25f * tableWidth + rightBarPos.x;
            rightBarTarget.y = rightBarPos.y;
            leftHipPos.x = leftLegAnchor.x;
            leftHipPos.y = leftLegAnchor.y - tableHeight / 2.0f;
            rightHipPos.x = rightLegAnchor.x;
            rightHipPos.y = rightLegAnchor.y - tableHeight / 2.0f;
            leftKneePos.x = leftLegAnchor.x - tableWidth * 0.75f;
            leftKneePos.y = leftLegAnchor.y - tableWidth * 0.75f;
            rightKneePos.x = tableWidth * 0.75f + rightLegAnchor.x;
            rightKneePos.y = rightLegAnchor.y - 0.75f * tableWidth;
            leftFootPos.x = leftKneePos.x - tableWidth * 0.6f;
            leftFootPos.y = leftKneePos.y - tableWidth * 1.2f;
            rightFootPos.x = 0.6f * tableWidth + rightKneePos.x;
            rightFootPos.y = rightKneePos.y - 1.2f * tableWidth;
            leftFootTarget.x = leftFootPos.x - tableWidth;
            leftFootTarget.y = leftFootPos.y;
            rightFootTarget.x = rightFootPos.x + tableWidth;
            rightFootTarget.y = rightFootPos.y;
            leftExitPos.x = -tableWidth * 2.0f;
            leftExitPos.y = leftBarPos.y;
            rightExitPos.x = tableWidth * 2.0f + screenWidth;
            rightExitPos.y = rightBarPos.y;
            // The joint distances are measured while the legs are in their hanging pose. For
            // tableWidth 216 and height 54 the upper leg is about 210.9 px and the lower about
            // 289.8 px, and the walk-off keeps the knees near these lengths.
            upperLegLength = leftHipPos.dst(leftKneePos);
            lowerLegLength = leftKneePos.dst(leftFootPos);

            if (tableDrawPos.dst(centerPos) <= tableHeight / 64.0f)
            {
                tableDrawPos.set(centerPos);
                releasePhase = true;
                introPhase = false;
                phaseDuration = 1.0f;
                phaseTime = 0.0f;
            }
        }

        // The release sets landingPhase and freeFall on every update, so the table starts dropping
        // as soon as the grip opens.
        if (releasePhase)
        {
            animProgress = MathOps.clampedRatio(delta, 0.016667f, phaseTime, 1.0f, 1.0f);
            phaseTime += delta;
            leftBarPos.interpolate(leftBarTarget, animProgress, com.badlogic.gdx.math.Interpolation.pow2);
            rightBarPos.interpolate(rightBarTarget, animProgress, com.badlogic.gdx.math.Interpolation.pow2);
            landingPhase = true;
            freeFall = true;

            // Once the bars reach their open position they snap there and the walk-off begins;
            // phaseTime resets, but the walk-off times itself with walkOffTime.
            if (leftBarPos.dst(leftBarTarget) <= tableHeight / 64.0f)
            {
                leftBarPos.set(leftBarTarget);
                rightBarPos.set(rightBarTarget);
                releasePhase = false;
                walkOffPhase = true;
                phaseTime = 0.0f;
            }
        }

        // The walk-off uses plain seconds: progress reaches 1 after four seconds, eased by smooth,
        // and bars and anchors head for points two table widths beyond the edges.
        if (walkOffPhase)
        {
            //legs walk off both sides of the screen
            animProgress = Math.min(1.0f, walkOffTime / 4.0f);
            walkOffTime += delta;
            leftBarPos.interpolate(leftExitPos, animProgress, com.badlogic.gdx.math.Interpolation.smooth);
            rightBarPos.interpolate(rightExitPos, animProgress, com.badlogic.gdx.math.Interpolation.smooth);
            leftLegAnchor.interpolate(leftExitPos, animProgress, com.badlogic.gdx.math.Interpolation.smooth);
            rightLegAnchor.interpolate(rightExitPos, animProgress, com.badlogic.gdx.math.Interpolation.smooth);
            leftHipPos.x = leftLegAnchor.x;
            leftHipPos.y = leftLegAnchor.y - tableHeight / 2.0f;
            rightHipPos.x = rightLegAnchor.x;
            rightHipPos.y = rightLegAnchor.y - tableHeight / 2.0f;

            // Each pass moves the knee onto a circle of lowerLegLength around the foot, then onto
            // a circle of upperLegLength around the hip. Four passes let the knee settle near a
            // point fitting both lengths, and ending on the hip keeps the upper length exact.
            leftKneePos.sub(leftFootPos);
            leftKneePos.setLength(lowerLegLength);
            leftKneePos.add(leftFootPos);
            rightKneePos.sub(rightFootPos);
            rightKneePos.setLength(lowerLegLength);
            rightKneePos.add(rightFootPos);
            leftKneePos.sub(leftHipPos);
            leftKneePos.setLength(upperLegLength);
            leftKneePos.add(leftHipPos);
            rightKneePos.sub(rightHipPos);
            rightKneePos.setLength(upperLegLength);
            rightKneePos.add(rightHipPos);

            leftKneePos.sub(leftFootPos);
            leftKneePos.setLength(lowerLegLength);
            leftKneePos.add(leftFootPos);
            rightKneePos.sub(rightFootPos);
            rightKneePos.setLength(lowerLegLength);
            rightKneePos.add(rightFootPos);
            leftKneePos.sub(leftHipPos);
            leftKneePos.setLength(upperLegLength);
            leftKneePos.add(leftHipPos);
            rightKneePos.sub(rightHipPos);
            rightKneePos.setLength(upperLegLength);
            rightKneePos.add(rightHipPos);

            leftKneePos.sub(leftFootPos);
            leftKneePos.setLength(lowerLegLength);
            leftKneePos.add(leftFootPos);
            rightKneePos.sub(rightFootPos);
            rightKneePos.setLength(lowerLegLength);
            rightKneePos.add(rightFootPos);
            leftKneePos.sub(leftHipPos);
            leftKneePos.setLength(upperLegLength);
            leftKneePos.add(leftHipPos);
            rightKneePos.sub(rightHipPos);
            rightKneePos.setLength(upperLegLength);
            rightKneePos.add(rightHipPos);

            leftKneePos.sub(leftFootPos);
            leftKneePos.setLength(lowerLegLength);
            leftKneePos.add(leftFootPos);
            rightKneePos.sub(rightFootPos);
            rightKneePos.setLength(lowerLegLength);
            rightKneePos.add(rightFootPos);
            leftKneePos.sub(leftHipPos);
            leftKneePos.setLength(upperLegLength);
            leftKneePos.add(leftHipPos);
            rightKneePos.sub(rightHipPos);
            rightKneePos.setLength(upperLegLength);
            rightKneePos.add(rightHipPos);

            // Re-measured after solving: the upper length comes back unchanged, and the lower
            // length takes whatever gap the last pass left.
            upperLegLength = leftHipPos.dst(leftKneePos);
            lowerLegLength = leftKneePos.dst(leftFootPos);

            // Triggers once, when the left anchor passes half a table width beyond the left edge;
            // feetOffStarted keeps it from restarting later.
            if (leftLegAnchor.x <= -(tableWidth / 2.0f) && !feetOffStarted)
            {
                feetOffPhase = true;
                feetOffStarted = true;
            }

            // The walk-off ends when the right bar reaches its exit x, tableWidth·2 beyond the
            // right edge.
            if (rightBarPos.x >= tableWidth * 2.0f + screenWidth)
            {
                walkOffPhase = false;
            }
        }

        // The feet slide out by a further table width with pow2Out easing over a 4-unit duration,
        // ending when the left foot is a table height past the left edge.
        if (feetOffPhase)
        {
            animProgress = MathOps.clampedRatio(delta, 0.016667f, phaseTime, 4.0f, 1.0f);
            phaseTime += delta;
            leftFootPos.interpolate(leftFootTarget, animProgress, com.badlogic.gdx.math.Interpolation.pow2Out);
            rightFootPos.interpolate(rightFootTarget, animProgress, com.badlogic.gdx.math.Interpolation.pow2Out);

            if (leftFootPos.x <= -tableHeight)
            {
                feetOffPhase = false;
            }
        }

        if (landingPhase)
        {
            // The rotation grows with the fall speed relative to the table width and with the
            // distance from centerPos, so it is largest while the table is far off and moving
            // fast.
            float spinRatio = fallSpeed / tableWidth;
            rotation = MathOps.divMulMul(tableDrawPos.dst(centerPos), tableWidth, spinRatio, 1000.0f);

            if (freeFall)
            {
                // At 60 fps the frame factor and delta·60 are both 1, so the speed changes by
                // gravity each frame: -0.211, -0.422 and so on for tableHeight 54.
                fallSpeed = delta / 0.016667f * delta * 60.0f * gravity + fallSpeed;
                // Free fall ends once the table has dropped a quarter table width (54 px at 216)
                // below centerPos.
                if ((tableDrawPos.y += fallSpeed) <= centerPos.y - tableWidth / 4.0f)
                {
                    freeFall = false;
                }
            }
            else
            {
                // With the thrusters on, each frame adds thrust plus gravity, a net +0.211 at 60
                // fps for tableHeight 54. The fall slows, reverses and carries the table back up.
                thrustersOn = true;
                float step = MathOps.divMulMul(delta, 0.016667f, delta, 60.0f);
                fallSpeed = thrust * step + gravity * step + fallSpeed;
                tableDrawPos.y += fallSpeed;

                // The landing ends when the rising table reaches centerPos. It snaps there, clears
                // the intro state on the level screen and marks it ready to launch.
                if (tableDrawPos.y >= centerPos.y)
                {
                    //table has landed
                    tableDrawPos.y = centerPos.y;
                    landingPhase = false;
                    walkOffTime = 0.0f;
                    phaseDuration = 120.0f;
                    game.levelScreen.isAnimating = false;
                    game.levelScreen.introShown = false;
                    game.levelScreen.launchReady = true;
                    // The walk-off is stopped if it has not finished by the time the table lands.
                    if (walkOffPhase)
                    {
                        walkOffPhase = false;
                    }
                    launchFadeIn = true;
                    launchButton.visible = true;
                    if (!game.world.challengeMode)
                    {
                        int level = game.levelIndex;
                        // Levels from 3 up, except 6, and any level below the furthest reached
                        // show the side buttons. Otherwise the launch button is hidden and the
                        // hint opens: level 6 on first play shows the hint, but once furthestLevel
                        // is 7 it shows the buttons.
                        if (level >= 3 && level != 6 || level < game.saveData.furthestLevel)
                        {
                            buttonsFadeIn = true;
                            exitButton.visible = true;
                            restartButton.visible = true;
                            restartBallButton.visible = true;
                            menuButton.visible = true;
                        }
                        else
                        {
                            launchFadeIn = false;
                            launchButton.visible = false;
                            showHint();
                        }
                    }
                }
            }
        }

        //leg lengths and angles
        upperLegDrawLength = jointSize * 1.3f + upperLegLength;
        lowerLegDrawLength = jointSize * 1.3f + lowerLegLength;
        // Same leg-angle readout as in updateReturn, so drawIntro sees segments matching the
        // joints solved this update.
        leftHipPos.sub(leftKneePos);
        leftUpperLegAngle = leftHipPos.angleDeg();
        leftHipPos.add(leftKneePos);
        rightKneePos.sub(rightHipPos);
        rightUpperLegAngle = rightKneePos.angleDeg();
        rightKneePos.add(rightHipPos);
        leftKneePos.sub(leftFootPos);
        leftLowerLegAngle = leftKneePos.angleDeg();
        leftKneePos.add(leftFootPos);
        rightFootPos.sub(rightKneePos);
        rightLowerLegAngle = rightFootPos.angleDeg();
        rightFootPos.add(rightKneePos);

        // Moves the flame mounts with the falling, rotating table once the thrusters are on.
        if (thrustersOn)
        {
            drawnPolygon.setPosition(tableDrawPos.x, tableDrawPos.y);
            drawnPolygon.setRotation(rotation);
            transformed = drawnPolygon.getTransformedVertices();
            leftThrusterPos.x = transformed[2];
            leftThrusterPos.y = transformed[3];
            rightThrusterPos.x = transformed[4];
            rightThrusterPos.y = transformed[5];

            leftThrusterPos.sub(tableDrawPos);
            leftThrusterAngle = leftThrusterPos.angleDeg();
            leftThrusterPos.add(tableDrawPos);
            rightThrusterPos.sub(tableDrawPos);
            rightThrusterAngle = rightThrusterPos.angleDeg();
            rightThrusterPos.add(tableDrawPos);

            leftThrusterPos.sub(tableDrawPos);
            leftThrusterPos.setAngleDeg(leftThrusterAngle);
            leftThrusterPos.add(tableDrawPos);
            rightThrusterPos.sub(tableDrawPos);
            rightThrusterPos.setAngleDeg(rightThrusterAngle);
            rightThrusterPos.add(tableDrawPos);

            flameOffset = unit * 0.025f * tiltAngle;
            flameTimer += delta;
            if (flameTimer >= 0.016667f)
            {
                flameFrame++;
                flameTimer -= 0.016667f;
            }
            if (flameFrame >= 5) flameFrame = 0;
        }
    }

    /**
     * Draws the table in play, its thruster flames and the aiming sprite.
     */
    public void drawTable()
    {
        // Draws the table in play at tableDrawPos with the rotation updateTable produced. Flames
        // are always drawn here, and the aim sprite is added while a launch touch is pending.
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.batch.drawRotated(game.gameAssets.paddleShadow, MathOps.mulDivSub(tableWidth, 1.2f, 2.0f, tableDrawPos.x),
                tableDrawPos.y - tableWidth * 1.4f * 0.325f / 2.0f, tableWidth * 1.2f / 2.0f,
                1.4f * tableWidth * 0.325f / 2.0f, tableWidth * 1.2f, 0.325f * (tableWidth * 1.3f),
                1.0f, 1.0f, rotation);

        //hole in the center of the table
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.batch.drawFlipped(game.gameAssets.paddle.texture, tableDrawPos.x - bounds.width / 2.0f,
                tableDrawPos.y - bounds.height / 2.0f, tableWidth / 2.0f, tableHeight / 2.0f, tableWidth, tableHeight,
                1.0f, 1.0f, rotation, game.gameAssets.paddle.getRegionX(), game.gameAssets.paddle.getRegionY(),
                game.gameAssets.paddle.regionWidth, game.gameAssets.paddle.regionHeight, false, false);

        // The flame lengths differ by twice flameOffset, so tilting the table right (positive
        // tilt) shortens the left flame and lengthens the right one.
        game.batch.drawFlipped(game.gameAssets.thrusterFlame.texture,
                MathOps.divMulAdd(tableHeight, 2.0f, 0.11f, leftThrusterPos.x), leftThrusterPos.y, 0.0f, 0.0f,
                tableHeight / 2.0f * 1.22f,
                (tableHeight / 4.0f / (flameFrame + 1) + (tableWidth / 4.0f - flameOffset)) * 1.18f,
                1.0f, 1.0f, rotation + 180.0f - 18.0f,
                game.gameAssets.thrusterFlame.getRegionX(), game.gameAssets.thrusterFlame.getRegionY(),
                game.gameAssets.thrusterFlame.regionWidth, game.gameAssets.thrusterFlame.regionHeight, false, false);
        game.batch.drawFlipped(game.gameAssets.thrusterFlame.texture,
                MathOps.divMulAdd(tableHeight, 2.0f, 0.11f, rightThrusterPos.x), rightThrusterPos.y, 0.0f, 0.0f,
                tableHeight / 2.0f * 1.22f,
                (tableHeight / 4.0f / (flameFrame + 1) + (tableWidth / 4.0f + flameOffset)) * 1.18f,
                1.0f, 1.0f, rotation + 180.0f + 18.0f,
                game.gameAssets.thrusterFlame.getRegionX(), game.gameAssets.thrusterFlame.getRegionY(),
                game.gameAssets.thrusterFlame.regionWidth, game.gameAssets.thrusterFlame.regionHeight, false, false);

        //aiming sprite while a launch touch is pending
        if (pendingTouch && !paused)
        {
            // The aim sprite is hidden while the ad offer, the menu or the hint is up.
            if (!game.levelScreen.adOfferShown && !game.world.menuOpen && !hintShown)
            {
                // The origin is at the bottom centre on the ball, and subtracting 90° turns a
                // sprite laid along +y onto the aim angle; it is 1.5 radii wide and 1.5·9.12 radii
                // long.
                game.batch.drawRotated(aimSprite,
                        game.levelScreen.ball.bounds.x - game.levelScreen.ball.radius * 0.75f,
                        game.levelScreen.ball.bounds.y,
                        game.levelScreen.ball.radius * 0.75f, 0.0f,
                        game.levelScreen.ball.radius * 1.5f,
                        game.levelScreen.ball.radius * 1.5f * 9.12f,
                        1.0f, 1.0f, aimSpriteAngle - 90.0f);
            }
        }
    }

    /**
     * Sways the table, carries an attached ball and animates the aiming sprite.
     * @param delta - time since the last update
     */
    public void updateTable(float delta)
    {
        // Starts from centerPos on every call, so the sway is an offset around the physics
        // position rather than something that builds up.
        tableDrawPos.set(centerPos);
        rotation = tiltAngle;
        // The sway adds a roll of radius/8·sin(4·swayAngle) to the tilt. For radius 24 and
        // swayAngle 0.4 that is 3·sin(1.6), about 3°.
        rotation = com.badlogic.gdx.math.MathUtils.sin(game.levelScreen.swayAngle * 4.0f) * game.levelScreen.ball.radius / 8.0f + tiltAngle;
        tableDrawPos.x = MathOps.divMulAdd(game.levelScreen.ball.radius, 4.0f,
                com.badlogic.gdx.math.MathUtils.sin(game.levelScreen.swayAngle * 2.0f), tableDrawPos.x);
        // A vertical bob of radius/4·cos(4·swayAngle), 6 px at most for radius 24, on top of the
        // sideways drift computed above.
        tableDrawPos.y = com.badlogic.gdx.math.MathUtils.cos(game.levelScreen.swayAngle * 4.0f) * game.levelScreen.ball.radius / 4.0f
                + tableDrawPos.y;
        game.levelScreen.swaying = true;

        // A ready ball is held on the table along its normal, so it follows the sway and tilt
        // until it is marked waiting.
        if (game.levelScreen.ball.ready)
        {
            //ball rides on the table along its normal
            ballRidePos.set(normalDir);
            // normalDir is perpendicular to the table top, so a ball of radius 24 at ballRise 2
            // sits 48 px above the table centre along that normal.
            ballRidePos.setLength(game.levelScreen.ball.radius * ballRise);
            ballRidePos.x += tableDrawPos.x;
            ballRidePos.y += tableDrawPos.y;
            game.levelScreen.ball.position.x = ballRidePos.x;
            game.levelScreen.ball.position.y = ballRidePos.y;

            // ballRise grows through MathOps each update and is capped at 2; reaching the cap
            // marks the ball as waiting.
            if ((ballRise = MathOps.mulMulAdd(delta, 60.0f, 0.1f, ballRise)) >= 2.0f)
            {
                ballRise = 2.0f;
                game.levelScreen.ball.waiting = true;
            }
        }

        // The flame mounts follow the drawn table rather than the physics outline, so the flames
        // sway with it.
        drawnPolygon.setPosition(tableDrawPos.x, tableDrawPos.y);
        drawnPolygon.setRotation(rotation);
        transformed = drawnPolygon.getTransformedVertices();
        leftThrusterPos.x = transformed[2];
        leftThrusterPos.y = transformed[3];
        rightThrusterPos.x = transformed[4];
        rightThrusterPos.y = transformed[5];

        leftThrusterPos.sub(tableDrawPos);
        leftThrusterAngle = leftThrusterPos.angleDeg();
        leftThrusterPos.add(tableDrawPos);
        rightThrusterPos.sub(tableDrawPos);
        rightThrusterAngle = rightThrusterPos.angleDeg();
        rightThrusterPos.add(tableDrawPos);

        leftThrusterPos.sub(tableDrawPos);
        leftThrusterPos.setAngleDeg(leftThrusterAngle);
        leftThrusterPos.add(tableDrawPos);
        rightThrusterPos.sub(tableDrawPos);
        rightThrusterPos.setAngleDeg(rightThrusterAngle);
        rightThrusterPos.add(tableDrawPos);

        flameOffset = unit * 0.025f * tiltAngle;
        flameTimer += delta;
        if (flameTimer >= 0.016667f)
        {
            flameFrame++;
            flameTimer -= 0.016667f;
        }
        if (flameFrame >= 5) flameFrame = 0;

        // launchVelocity is briefly moved into the ball's frame to read the angle from the ball to
        // the target, then restored.
        if (pendingTouch)
        {
            game.levelScreen.ball.launchVelocity.sub(game.levelScreen.ball.position);
            aimSpriteAngle = game.levelScreen.ball.launchVelocity.angleDeg();
            game.levelScreen.ball.launchVelocity.add(game.levelScreen.ball.position);

            // Frame 0 is held for 6 frames and frames 1 to 4 for 2.5 each, so one cycle takes
            // about 16 frames, roughly 0.27 s at 60 fps.
            aimFrameTime = delta * 60.0f + aimFrameTime;
            aimFrameDuration = aimFrame == 0 ? 6.0f : 2.5f;
            if (aimFrameTime >= aimFrameDuration)
            {
                aimFrame++;
                aimFrameTime = 0.0f;
                if (aimFrame == 5)
                {
                    aimFrame = 0;
                }
            }

            // Frames 1 to 4 select the direction sprites of the same number, and frame 0 or any
            // other value selects direction0.
            switch (aimFrame)
            {
                case 1:
                    aimSprite = game.gameAssets.direction1; break;
                case 2:
                    aimSprite = game.gameAssets.direction2; break;
                case 3:
                    aimSprite = game.gameAssets.direction3; break;
                case 4:
                    aimSprite = game.gameAssets.direction4; break;
                default:
                    aimSprite = game.gameAssets.direction0; break;
            }
        }
    }

    /**
     * Moves the table from touch input, tilts it and bounces the ball off its surface.
     * @param delta - time since the last update
     * @param ball - the ball in play
     */
    public void updateTableMotion(float delta, Ball ball)
    {
        // Moves, tilts and positions the physics table, updates the launch ring and the hint
        // panel, then tests the ball against the table and bounces it. The ball test comes last
        // and can return early, so everything before it runs on every call.
        restOffset.set(tablePos);
        restOffset.sub(restPos);
        // isZero(1.5) compares the squared length, so offsets shorter than about 1.22 px count as
        // being at rest.
        if (restOffset.isZero(1.5f))
        {
            restOffset.setZero();
        }

        if (tableReleased)
        {
            // The spring waits six updates after the last release or drag, so a brief lift between
            // drags does not yank the table back.
            if (releaseFrames >= 6)
            {
                //pull the table back towards its resting position
                pullBack.set(tablePos);
                // pullBack becomes -40 times the offset from rest. With delta 1/60 a 90 px offset
                // moves 60 px back this update, leaving 30, so each update removes two thirds of
                // the gap.
                pullBack.sub(restPos);
                float length = pullBack.len();
                pullBack.nor();
                pullBack.scl(length * -40.0f);

                // The snap test compares squared lengths with tableHeight: at 54 the pull must be
                // under about 7.35 px, an offset under 0.18 px. The table then lands exactly on
                // restPos and the release ends.
                if (pullBack.isZero(tableHeight) && impulse.isZero(tableHeight))
                {
                    pullBack.setZero();
                    impulse.setZero();
                    tablePos.set(restPos);
                    tableReleased = false;
                    releaseFrames = 0;
                }

                // Once the spring is active, grabbing ends, which restarts the ring's growth.
                impulse.add(pullBack);
                tableGrabbed = false;
            }
            else
            {
                releaseFrames++;
            }
        }

        // impulse holds a velocity, so it is scaled by delta here and cleared so it never carries
        // over to the next update.
        tablePos.mulAdd(impulse, delta);
        impulse.setZero();

        // bounds and centerPos follow the moved anchor before the tilt reads centerPos.
        bounds.x = tablePos.x - bounds.width / 2.0f;
        bounds.y = tablePos.y + tableLift - bounds.height / 2.0f;
        centerPos.x = bounds.width / 2.0f + bounds.x;
        centerPos.y = bounds.height / 2.0f + bounds.y;
        tablePolygon.setPosition(centerPos.x, centerPos.y);

        //tilt grows with height above the ground and distance from the center
        tiltStepX = (screenWidth - unit * 2.5f - unit * 2.5f) / 80.0f;
        tiltStepY = screenWidth / 360.0f * 1.3f;
        // The factor grows with height above the ground minus 3 units, one percent per tiltStepY,
        // plus 0.02, and is floored at zero. At 1080 wide and 300 px above the ground it is
        // (193.08/3.9)/100 + 0.02 ≈ 0.515.
        tiltFactor = (tablePos.y - game.world.groundPos.y - unit * 3.0f) / tiltStepY;
        tiltFactor = tiltFactor / 100.0f;
        tiltFactor = tiltFactor + 0.02f;
        if (tiltFactor < 0.0f) tiltFactor = 0.0f;
        // Centre x is mapped to 80 steps across the play width, and 40 is subtracted so the middle
        // gives zero. At 1080 wide, x 900 gives 71.94 - 40 = 31.94, times 0.515 ≈ 16.5°.
        tiltAngle = ((centerPos.x - unit * 2.5f) / tiltStepX - 40.0f) * tiltFactor;

        // A table sitting exactly on its rest point never tilts, whatever its x.
        if (restPos != null && !(Math.abs(restPos.x - tablePos.x) > 1e-06f)
                && !(Math.abs(restPos.y - tablePos.y) > 1e-06f))
        {
            tiltAngle = 0.0f;
        }

        // Tilts under 1° snap to zero, and larger ones are clamped to ±35°.
        if (tiltAngle > -1.0f && tiltAngle < 1.0f)
        {
            tiltAngle = 0.0f;
        }
        if (tiltAngle > 35.0f) tiltAngle = 35.0f;
        if (tiltAngle < -35.0f) tiltAngle = -35.0f;
        tablePolygon.setRotation(tiltAngle);
        vertices = tablePolygon.getTransformedVertices();

        // The rotated outline's mid-right edge and mount vertices become world positions for the
        // normal and the flames.
        rightEdgePos.x = vertices[8];
        rightEdgePos.y = vertices[9];
        leftThrusterPos.x = vertices[2];
        leftThrusterPos.y = vertices[3];
        rightThrusterPos.x = vertices[4];
        rightThrusterPos.y = vertices[5];

        leftThrusterPos.sub(centerPos);
        leftThrusterAngle = leftThrusterPos.angleDeg();
        leftThrusterPos.add(centerPos);
        rightThrusterPos.sub(centerPos);
        rightThrusterAngle = rightThrusterPos.angleDeg();
        rightThrusterPos.add(centerPos);

        // Rotating the centre-to-right-edge offset by 90° gives a vector perpendicular to the top
        // surface, half a table width long; with no tilt it points straight up.
        normalTip.x = rightEdgePos.x;
        normalTip.y = rightEdgePos.y;
        normalTip.sub(centerPos);
        normalTip.rotateDeg(90.0f);
        normalDir.x = normalTip.x;
        normalDir.y = normalTip.y;
        normalTip.add(centerPos);

        //breathing ring around the launch button
        ringSize = tableGrabbed ? ringSize - 2.0f : ringSize + 2.0f;
        // Clamped to 0.8 to 1.75 units, about 28.5 to 62.4 px at 1080, so from full size a grab
        // shrinks the ring to its minimum in about 17 updates.
        if (ringSize >= unit * 1.75f) ringSize = 1.75f * unit;
        if (ringSize <= unit * 0.8f) ringSize = unit * 0.8f;

        // The launch button moves with the dragged anchor, not with the swaying drawn table.
        launchButton.position.set(tablePos);
        // Fixing the length at 100 only preserves the direction; updateTable sets the length it
        // needs for the ball.
        normalDir.nor();
        normalDir.scl(100.0f);

        // Only the hint panel's slide, pulse and check button are driven from here.
        if (hintShown)
        {
            float progress = MathOps.clampedRatio(delta, 0.016667f, hintTime, 30.0f, 1.0f);
            hintAlpha = progress;
            hintTime += delta;

            // While sliding in, the panel moves up to the ground line; after the check is tapped
            // it moves back down to hintEnd.
            if (hintSliding)
            {
                hintPos.interpolate(hintStart, progress, com.badlogic.gdx.math.Interpolation.pow2Out);
            }
            else
            {
                hintPos.interpolate(hintEnd, progress, com.badlogic.gdx.math.Interpolation.pow2Out);
                // Within screenWidth/12 of hintEnd the panel snaps hidden and every level button
                // is shown and enabled again, while the check button is hidden and disabled.
                if (hintPos.dst(hintEnd) <= game.screenWidth / 12.0f)
                {
                    hintPos.x = 0.0f;
                    hintPos.y = hintEnd.y;
                    hintShown = false;
                    buttonsFadeIn = true;
                    launchFadeIn = true;
                    launchButton.visible = true;
                    launchButton.enabled = true;
                    exitButton.visible = true;
                    exitButton.enabled = true;
                    restartButton.visible = true;
                    restartButton.enabled = true;
                    restartBallButton.visible = true;
                    restartBallButton.enabled = true;
                    menuButton.visible = true;
                    menuButton.enabled = true;
                    hintButton.visible = false;
                    hintButton.enabled = false;
                }
            }

            // The check button sits at the screen centre, 3 units above the panel's y (via
            // MathOps), and is refreshed after moving.
            hintButton.position.x = game.screenWidth / 2.0f;
            hintButton.position.y = MathOps.mulMulAdd(game.screenWidth, 0.033f, 3.0f, hintPos.y);
            hintButton.refresh();

            float pulse = game.world.pulseSize;
            // The shared pulse shrinks by 0.7·delta of itself per update, about 1.17% at 60 fps
            // (100 becomes 98.83), and jumps back to pulseMax once it reaches pulseMin.
            if ((game.world.pulseSize = pulse - delta * 70.0f * (0.01f * pulse)) <= game.world.pulseMin)
            {
                game.world.pulseSize = game.world.pulseMax;
            }
        }

        // The coarse circle has radius tableWidth around the centre; the ball's centre must be
        // inside it before any trail point is tested.
        hitCircle.x = centerPos.x;
        hitCircle.y = centerPos.y;
        hitCircle.radius = tableWidth;

        //collision box slightly larger than the table
        float[] verts = polyVerts;
        // The box is padded by tableWidth/24 on the top and sides and reaches unit/2 further below
        // the bottom edge. For 216 by 54 and unit 35.64 the corners are x ±117 and y from -44.82
        // to 36.
        float pad = tableWidth / 24.0f;
        verts[0] = -tableWidth / 2.0f - pad;
        verts[1] = tableHeight / 2.0f + pad;
        verts[2] = tableWidth / 2.0f + pad;
        verts[3] = verts[1];
        verts[4] = verts[2];
        verts[5] = -tableHeight / 2.0f - unit / 2.0f;
        verts[6] = verts[0];
        verts[7] = verts[5];
        if (verts.length < 6)
        {
            throw new IllegalArgumentException("polygons must contain at least 3 points.");
        }
        // The polygon is marked dirty so its transformed vertices are rebuilt from the new
        // corners, position and tilt before contains runs.
        hitPolygon.localVertices = verts;
        hitPolygon.dirty = true;
        hitPolygon.setPosition(centerPos.x, centerPos.y);
        hitPolygon.setRotation(tiltAngle);

        // Squared distances are compared, so no square root is taken.
        float dx = hitCircle.x - ball.position.x;
        float dy = hitCircle.y - ball.position.y;
        if (dy * dy + dx * dx <= hitCircle.radius * hitCircle.radius)
        {
            // Inside the circle only a ball already flagged as collided is tested. The method
            // returns either after the one bounce or after scanning the trail, so a ball that
            // touches nothing still ends the call here.
            if (ball.collided)
            {
                for (int point = 0; point < ball.trailPoints.size(); point++)
                {
                    // Any trail point inside the padded box counts as a hit, so a fast ball whose
                    // centre has already passed the table can still bounce.
                    if (hitPolygon.contains(ball.trailPoints.get(point)) && !hitDetected)
                    {

                        //surface normal of the table
                        scratchA.x = normalTip.x;
                        // The unit surface normal runs from centerPos towards normalTip.
                        scratchA.y = normalTip.y;
                        scratchA.sub(centerPos);
                        scratchA.nor();
                        surfaceNormal.set(scratchA);

                        //reversed ball direction
                        scratchA.x = ball.direction.x;
                        // The ball's direction is reversed so its angle to the normal lies between
                        // 0 and 180 degrees.
                        scratchA.y = ball.direction.y;
                        scratchA.scl(-1.0f);
                        scratchA.nor();
                        reverseDir.set(scratchA);

                        float dot = reverseDir.x * surfaceNormal.x;
                        // The acos of the dot product of two unit vectors is the angle between
                        // them; 57.2957... converts radians to degrees.
                        float angle = (float) (Math.acos(reverseDir.y * surfaceNormal.y + dot) * 57.2957763671875);
                        float touchAngle = reverseDir.angleDeg();
                        // The reversed direction is mirrored across the normal. With the normal at
                        // 90° and the reversed direction at 120°, the angle is 30 and 90 < 120, so
                        // the bounce is 120 - 60 = 60°.
                        float bounce = (surfaceNormal.angleDeg() < touchAngle ? -2 : 2) * angle + touchAngle;

                        //keep the bounce pointing upwards
                        if (bounce <= 0.0f && bounce >= -90.0f || bounce >= 270.0f && bounce < 360.0f)
                        {
                            // Results pointing into the lower right quarter become 5°, and those
                            // in the lower left quarter become 175°, so the ball always leaves the
                            // table upward.
                            bounce = 5.0f;
                        }
                        if (bounce >= 180.0f && bounce < 270.0f || bounce < -90.0f && bounce >= -180.0f)
                        {
                            bounce = 175.0f;
                        }

                        // Only the direction of the velocity changes; its length, and so the
                        // ball's speed, is kept.
                        ball.velocity.setAngleDeg(bounce);
                        hitDetected = true;
                        return;
                    }
                }
                return;
            }
        }
        else
        {
            // Leaving the circle clears the latch and marks the ball as collided, so its next
            // entry is tested against the box.
            hitDetected = false;
            if (!ball.collided)
            {
                ball.collided = true;
            }
        }
    }

    /**
     * Handles a press on pointer 0 in priority order. First comes the pending launch target, then
     * the table grab, then, unless the buttons are still fading in or the table is grabbed, exit,
     * hint, restart, restart-ball, promo, menu and ad buttons. Menu panel buttons and taps outside
     * the menu or bottom bar come last. Each handled case returns true at once; otherwise false is
     * returned.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        if (pointer == 0)
        {
            // The same unprojection as touchUp, so the button tests compare world coordinates with
            // y pointing up.
            touchWorld.set(screenX, screenY + game.world.viewOffset.y, 0.0f);
            game.world.camera.getCamera().unproject(touchWorld,
                    ((app.android.graphics.AndroidGraphics) Gdx.graphics).getWidth() / 2.0f - game.screenWidth / 2.0f, 0.0f,
                    game.screenWidth, game.screenHeight);
            touchPos.set(touchWorld);

            // The aim point is set before the grab test, so one press can both aim and grab.
            if (pendingTouch)
            {
                if (!game.world.menuOpen && !paused)
                {
                    if (touchPos.y >= centerPos.y + tableHeight)
                    {
                        game.levelScreen.ball.launchVelocity.x = touchPos.x;
                        game.levelScreen.ball.launchVelocity.y = touchPos.y;
                    }
                    pendingTouch = false;
                }
            }

            //grab the table
            if (launchButton.enabled && launchButton.visible)
            {
                // The grab square spans 4 units each way from tablePos, about 142.6 px at 1080,
                // and needs the launch button enabled and visible.
                float reach = unit * 4.0f;
                if (touchPos.x >= tablePos.x - reach && touchPos.x <= tablePos.x + reach)
                {
                    if (touchPos.y >= tablePos.y - reach && touchPos.y <= reach + tablePos.y)
                    {
                        tableGrabbed = true;
                        // Grabbing while no ball is in play asks for a launch, and the side
                        // buttons start fading out.
                        if (!game.levelScreen.ball.inPlay)
                        {
                            game.levelScreen.ball.launchPending = true;
                        }
                        buttonsFadeOut = true;
                        releaseFrames = 0;
                        return true;
                    }
                }
            }

            // While the buttons fade in, presses other than the grab are refused and passed on as
            // unhandled.
            if (buttonsFadeIn)
            {
                return false;
            }

            if (!tableGrabbed)
            {
                if (exitButton.enabled && exitButton.visible)
                {
                    // Button hit boxes extend one full width and height each way from the button's
                    // position, twice the button's size.
                    if (touchPos.x >= exitButton.position.x - exitButton.width
                            && touchPos.x <= exitButton.position.x + exitButton.width)
                    {
                        if (touchPos.y <= exitButton.height + exitButton.position.y
                                && touchPos.y >= exitButton.position.y - exitButton.height)
                        {
                            // A ripple is queued as x, y, size and a starting value of 0; the
                            // button snaps to its base size and its hit timer restarts.
                            game.world.rippleData.clear();
                            game.world.rippleData.add(exitButton.position.x);
                            game.world.rippleData.add(exitButton.position.y);
                            game.world.rippleData.add(Float.valueOf(exitButton.width));
                            game.world.rippleData.add(0.0f);
                            game.world.ripples.add(game.world.rippleData);
                            exitButton.width = exitButton.baseWidth;
                            exitButton.height = exitButton.baseHeight;
                            exitButton.hitTimer = 1.0f;

                            // When the quit prompt is up, an exit tap skips everything below and
                            // only dismisses the prompt.
                            if (!paused)
                            {
                                // With the ad offer up, exit closes it. Outside challenge mode the
                                // level then flies on to the next one or starts the exit sequence;
                                // in challenge mode control falls through to the game-over branch
                                // below.
                                if (game.levelScreen.adOfferShown)
                                {
                                    game.levelScreen.adOfferTime = 0.0f;
                                    game.levelScreen.adOfferOpening = false;
                                    if (!game.world.challengeMode)
                                    {
                                        // Levels are grouped 16 per chapter, so this is the
                                        // level's place within its chapter. Level 20 in chapter 1
                                        // is place 4, which flies on if a next level exists, while
                                        // place 15 always exits.
                                        if (game.levelIndex - game.chapterIndex * 16 < 15
                                                && game.levelScreen.hasNextLevel)
                                        {
                                            game.levelScreen.isFlying = true;
                                            return true;
                                        }
                                        game.levelScreen.exitSequence = true;
                                        game.levelScreen.hud.launchFadeOut = true;
                                        game.levelScreen.hud.buttonsFadeOut = true;
                                        return true;
                                    }
                                }
                                else
                                {
                                    if (!game.world.challengeMode)
                                    {
                                        // With the menu open, exit closes the deepest open panel
                                        // rather than leaving the level; only closing the menu
                                        // itself re-enables the level buttons.
                                        if (game.world.menuOpen)
                                        {
                                            //close whatever menu panel is open
                                            if (game.world.goalsOpen)
                                            {
                                                game.world.goalsTimer = 0.0f;
                                                game.world.goalsSliding = false;
                                            }
                                            else
                                            {
                                                if (!game.world.optionsOpen)
                                                {
                                                    game.world.menuTimer = 0.0f;
                                                    game.world.menuSliding = false;
                                                    menuButton.enabled = true;
                                                    restartBallButton.enabled = true;
                                                    launchButton.enabled = true;
                                                    if (!game.world.challengeMode)
                                                    {
                                                        restartButton.enabled = true;
                                                    }
                                                    return true;
                                                }
                                                if (game.world.confirmOpen)
                                                {
                                                    game.world.confirmTimer = 0.0f;
                                                    game.world.confirmSliding = false;
                                                    game.world.settingsTimer = 0.0f;
                                                    game.world.settingsSliding = false;
                                                }
                                                else if (!game.world.settingsOpen)
                                                {
                                                    if (game.world.resetOpen)
                                                    {
                                                        game.world.resetTimer = 0.0f;
                                                        game.world.resetSliding = false;
                                                    }
                                                    else if (!game.world.aboutOpen)
                                                    {
                                                        game.world.optionsTimer = 0.0f;
                                                        game.world.optionsSliding = false;
                                                        return true;
                                                    }
                                                    game.world.aboutTimer = 0.0f;
                                                    game.world.aboutSliding = false;
                                                }
                                                else
                                                {
                                                    game.world.settingsTimer = 0.0f;
                                                    game.world.settingsSliding = false;
                                                }
                                            }
                                            game.world.dialogOpen = false;
                                            return true;
                                        }

                                        //leave the level, saving its result
                                        String levelState = game.currentLevelCode;
                                        // A null level code skips saving and scoring but still
                                        // resets the world below.
                                        if (levelState != null)
                                        {
                                            game.saveData.saveLevel(game.levelIndex, levelState);
                                            // Coins are credited only when the level is not flying
                                            // on, exiting or dropping, with the gain counted as
                                            // coins minus coinsBefore.
                                            if (!game.levelScreen.isFlying && !game.levelScreen.exitSequence
                                                    && !game.levelScreen.isPhaseDrop)
                                            {
                                                // The same gain is added to the running score and to
                                                // this chapter's total. With coins 30 and
                                                // coinsBefore 12, both rise by 18.
                                                game.score = game.levelScreen.coins - game.levelScreen.coinsBefore
                                                        + game.score;
                                                int worldScore = game.saveData.chapterCoins.get(game.chapterIndex).intValue();
                                                game.saveData.chapterCoins.set(game.chapterIndex, worldScore
                                                        + game.levelScreen.coins - game.levelScreen.coinsBefore);
                                                // Unlocked achievements are sent only when signed
                                                // in, and ids equal to 0 are skipped.
                                                if (((AndroidLauncher) game.activity).isSignedIn())
                                                {
                                                    ArrayList<Integer> achievementIds = game.world.getUnlockedIds();
                                                    if (achievementIds.size() != 0)
                                                    {
                                                        for (int i = 0; i < achievementIds.size(); i++)
                                                        {
                                                            if (achievementIds.get(i).intValue() != 0)
                                                            {
                                                                ((AndroidLauncher) game.activity)
                                                                        .unlockAchievement(achievementIds.get(i).intValue());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Leaving flags the world for reset and reload and hands
                                        // input back to it.
                                        game.world.needsReset = true;
                                        game.world.needsReload = true;
                                        ((AndroidInput) Gdx.input).setInputProcessor(game.world);
                                        return true;
                                    }

                                    // In challenge mode with no ad offer, the first exit tap opens
                                    // the score panel; the next one falls through to game over.
                                    if (!game.levelScreen.scorePanelVisible)
                                    {
                                        game.levelScreen.scorePanelVisible = true;
                                        game.levelScreen.scorePanelOpening = true;
                                        game.levelScreen.scoreTime = 0.0f;
                                        game.levelScreen.blueTime = 0.0f;
                                        game.levelScreen.pinkTime = 0.0f;
                                        return true;
                                    }
                                }

                                game.levelScreen.scorePanelOpening = false;
                                game.levelScreen.scoreTime = 0.0f;
                                game.levelScreen.blueTime = 0.0f;
                                game.levelScreen.pinkTime = 0.0f;
                                game.world.needsReset = true;
                                game.world.needsReload = true;
                                game.world.showGameOver = true;
                                ((AndroidInput) Gdx.input).setInputProcessor(game.world);
                                return true;
                            }

                            //dismiss the quit prompt
                            quitTimer = 0.0f;
                            // Dismissing the quit prompt re-enables launching and the level
                            // buttons, and starts the prompt's slide back from zero.
                            canLaunch = true;
                            game.levelScreen.quitPanelOpening = false;
                            menuButton.enabled = true;
                            restartBallButton.enabled = true;
                            launchButton.enabled = true;
                            return true;
                        }
                    }
                }

                // The check button is hit anywhere between screenWidth/12 and 11/12 of the width,
                // 90 to 990 px at 1080, with no y test; the hit starts the panel's slide back
                // down.
                if (hintShown)
                {
                    if (hintButton.enabled && hintButton.visible)
                    {
                        float margin = game.screenWidth / 12.0f;
                        if (touchPos.x >= margin && touchPos.x <= margin * 11.0f)
                        {
                            hintSliding = false;
                            hintTime = 0.0f;
                            return true;
                        }
                    }
                }

                if (restartButton.enabled && restartButton.visible)
                {
                    if (touchPos.x >= restartButton.position.x - restartButton.width
                            && touchPos.x <= restartButton.position.x + restartButton.width)
                    {
                        if (touchPos.y <= restartButton.height + restartButton.position.y
                                && touchPos.y >= restartButton.position.y - restartButton.height)
                        {
                            game.world.rippleData.clear();
                            game.world.rippleData.add(restartButton.position.x);
                            game.world.rippleData.add(restartButton.position.y);
                            game.world.rippleData.add(Float.valueOf(restartButton.width));
                            game.world.rippleData.add(0.0f);
                            game.world.ripples.add(game.world.rippleData);
                            restartButton.width = restartButton.baseWidth;
                            restartButton.height = restartButton.baseHeight;
                            restartButton.hitTimer = 1.0f;

                            // The first restart tap pauses and opens the quit prompt. The second
                            // takes back this level's gains from score, cubes and chapter coins,
                            // then reloads the level.
                            if (paused)
                            {
                                //restart: take back what this level earned
                                game.score = game.score - game.levelScreen.coinsBefore;
                                game.saveData.cubeCount -= game.levelScreen.cubes;
                                game.saveData.chapterCoins.set(game.chapterIndex,
                                        game.saveData.chapterCoins.get(game.chapterIndex).intValue() - game.levelScreen.coinsBefore);
                                quitTimer = 0.0f;
                                game.levelScreen.quitPanelOpening = false;
                                game.world.loadLevel(game.levelIndex, true, true);
                                paused = false;
                            }
                            else
                            {
                                // The pause also stops the ball, resets it and disables launch,
                                // menu and restart-ball until the prompt is dismissed.
                                paused = true;
                                game.levelScreen.quitPanelOpening = true;
                                canLaunch = false;
                                menuButton.enabled = false;
                                restartBallButton.enabled = false;
                                launchButton.enabled = false;
                                game.levelScreen.ball.inPlay = false;
                                game.world.resetBall();
                            }
                            return true;
                        }
                    }
                }

                // Restart-ball only takes the ball out of play and resets it; the level state is
                // kept.
                if (restartBallButton.enabled && restartBallButton.visible)
                {
                    if (touchPos.x >= restartBallButton.position.x - restartBallButton.width
                            && touchPos.x <= restartBallButton.position.x + restartBallButton.width)
                    {
                        if (touchPos.y <= restartBallButton.height + restartBallButton.position.y
                                && touchPos.y >= restartBallButton.position.y - restartBallButton.height)
                        {
                            game.world.rippleData.clear();
                            game.world.rippleData.add(restartBallButton.position.x);
                            game.world.rippleData.add(restartBallButton.position.y);
                            // This ripple starts at 0.8 of the button width instead of the full
                            // width used by exit and restart.
                            game.world.rippleData.add(restartBallButton.width * 0.8f);
                            game.world.rippleData.add(0.0f);
                            game.world.ripples.add(game.world.rippleData);
                            restartBallButton.width = restartBallButton.baseWidth;
                            restartBallButton.height = restartBallButton.baseHeight;
                            restartBallButton.hitTimer = 1.0f;
                            game.levelScreen.ball.inPlay = false;
                            game.world.resetBall();
                            return true;
                        }
                    }
                }

                // The promo button opens an external page through the launcher, closes the dialog
                // and re-enables all the level buttons.
                if (promoButton.enabled && promoButton.visible)
                {
                    if (touchPos.x >= promoButton.position.x - promoButton.width
                            && touchPos.x <= promoButton.position.x + promoButton.width)
                    {
                        if (touchPos.y <= promoButton.height + promoButton.position.y
                                && touchPos.y >= promoButton.position.y - promoButton.height)
                        {
                            game.world.rippleData.clear();
                            game.world.rippleData.add(promoButton.position.x);
                            game.world.rippleData.add(promoButton.position.y);
                            game.world.rippleData.add(Float.valueOf(promoButton.width));
                            game.world.rippleData.add(0.0f);
                            game.world.ripples.add(game.world.rippleData);
                            promoButton.width = promoButton.baseWidth;
                            promoButton.height = promoButton.baseHeight;
                            promoButton.hitTimer = 1.0f;
                            ((AndroidLauncher) game.activity).openUrl(
                                    "https://play.google.com/store/apps/details?id=com.examplestudio");
                            promoTimer = 0.0f;
                            game.world.dialogOpen = false;
                            menuButton.enabled = true;
                            restartBallButton.enabled = true;
                            launchButton.enabled = true;
                            restartButton.enabled = true;
                            return true;
                        }
                    }
                }

                // Opening the menu shows its buttons, disables the level buttons and takes the
                // ball out of play. The effect button is enabled only when the shader compiled.
                if (menuButton.enabled && menuButton.visible)
                {
                    if (touchPos.x >= menuButton.position.x - menuButton.width
                            && touchPos.x <= menuButton.position.x + menuButton.width)
                    {
                        if (touchPos.y <= menuButton.height + menuButton.position.y
                                && touchPos.y >= menuButton.position.y - menuButton.height)
                        {
                            game.world.rippleData.clear();
                            game.world.rippleData.add(menuButton.position.x);
                            game.world.rippleData.add(menuButton.position.y);
                            game.world.rippleData.add(menuButton.width * 0.8f);
                            game.world.rippleData.add(0.0f);
                            game.world.ripples.add(game.world.rippleData);
                            menuButton.width = menuButton.baseWidth;
                            menuButton.height = menuButton.baseHeight;
                            menuButton.hitTimer = 1.0f;

                            //open the in-game menu
                            game.world.menuOpen = true;
                            game.world.menuSliding = true;
                            game.world.replayButton.visible = true;
                            game.world.musicButton.visible = true;
                            game.world.effectButton.visible = true;
                            game.world.effectButton.enabled = game.effectShader.isCompiled();
                            game.world.socialButton.visible = true;
                            game.world.accountButton.visible = true;
                            game.world.leaderboardButton.visible = true;
                            game.world.achievementsButton.visible = true;
                            game.world.optionsButton.visible = true;
                            menuButton.enabled = false;
                            restartBallButton.enabled = false;
                            launchButton.enabled = false;
                            restartButton.enabled = false;
                            game.levelScreen.ball.inPlay = false;
                            game.world.resetBall();
                            return true;
                        }
                    }
                }

                // The ad button waits for a rewarded ad, logging a different event name in
                // challenge mode.
                if (game.levelScreen.adButton.enabled && game.levelScreen.adButton.visible)
                {
                    if (touchPos.x >= game.levelScreen.adButton.position.x - game.levelScreen.adButton.width
                            && touchPos.x <= game.levelScreen.adButton.position.x + game.levelScreen.adButton.width)
                    {
                        if (touchPos.y <= game.levelScreen.adButton.height + game.levelScreen.adButton.position.y
                                && touchPos.y >= game.levelScreen.adButton.position.y - game.levelScreen.adButton.height)
                        {
                            game.world.rippleData.clear();
                            game.world.rippleData.add(game.levelScreen.adButton.position.x);
                            game.world.rippleData.add(game.levelScreen.adButton.position.y);
                            game.world.rippleData.add(Float.valueOf(game.levelScreen.adButton.width));
                            game.world.rippleData.add(0.0f);
                            game.world.ripples.add(game.world.rippleData);
                            game.levelScreen.adButton.width = game.levelScreen.adButton.baseWidth;
                            game.levelScreen.adButton.height = game.levelScreen.adButton.baseHeight;
                            game.levelScreen.adButton.hitTimer = 1.0f;
                            game.levelScreen.waitingForAd = true;

                            ((AndroidLauncher) game.activity).logEvent(!game.world.challengeMode
                                    ? "Ad_Button_Clicked_Extra_Ball" : "Ad_Button_Clicked_1Ball_ExtraBall");
                            ((AndroidLauncher) game.activity).showRewardedAd();
                            return true;
                        }
                    }
                }

                // Menu taps continue here. The world's buttons test their hits with y measured
                // from the top, so screenHeight - touchPos.y is passed to them.
                if (game.world.menuOpen)
                {
                    if (game.screenHeight - touchPos.y < game.screenWidth / 10.0f)
                    {
                        // A tap within screenWidth/10 of the top edge toggles the stats display,
                        // and the checks below still run on the same tap.
                        game.world.statsVisible ^= true;
                    }

                    // When soundEnabled is false, the replay button opens the goals panel and
                    // disables the main menu buttons behind it.
                    if (!game.saveData.soundEnabled
                            && game.world.replayButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                    {
                        game.world.goalsOpen = true;
                        game.world.goalsSliding = true;
                        game.world.socialButton.enabled = false;
                        game.world.musicButton.enabled = false;
                        game.world.effectButton.enabled = false;
                        game.world.accountButton.enabled = false;
                        game.world.goalsBackButton.visible = true;
                        game.world.dialogOpen = true;
                        return true;
                    }

                    if (game.world.goalsOpen)
                    {
                        if (game.world.goalsBackButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                        {
                            ((AndroidLauncher) game.activity).onGoalsClosed();
                            game.world.goalsTimer = 0.0f;
                            game.world.goalsSliding = false;
                            game.world.dialogOpen = false;
                            return true;
                        }
                    }
                    else if (game.world.optionsOpen)
                    {
                        // Inside options, the confirm, settings, reset and about panels each take
                        // their own button, checked from the deepest panel outward.
                        if (game.world.confirmOpen)
                        {
                            // Confirming shows an alert through the launcher, applies settings,
                            // sets syncDisabled and closes the confirm panel with code 2,
                            // re-enabling the level buttons.
                            if (game.world.actionButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                            {
                                AndroidLauncher launcher = (AndroidLauncher) game.activity;
                                launcher.showToast(launcher.alerts[19]);
                                ((AndroidLauncher) game.activity).applySettings();
                                game.saveData.syncDisabled = true;
                                game.world.confirmTimer = 0.0f;
                                game.world.confirmSliding = false;
                                game.world.dialogOpen = false;
                                game.world.closingDialog = 2;
                                game.world.closeConfirm();
                                game.world.actionButton.visible = true;
                                game.world.restoreButtons();
                                game.world.refreshButtons();
                                menuButton.enabled = true;
                                restartBallButton.enabled = true;
                                launchButton.enabled = true;
                                restartButton.enabled = true;
                                game.world.buttonsDirty = true;
                                return true;
                            }
                        }
                        else if (game.world.settingsOpen)
                        {
                            if (game.world.actionButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                            {
                                // Once sync is disabled, the settings action shows an alert and
                                // closes the panel; otherwise it opens the confirm panel on top.
                                if (game.saveData.syncDisabled)
                                {
                                    AndroidLauncher launcher = (AndroidLauncher) game.activity;
                                    launcher.showToast(launcher.alerts[22]);
                                    game.world.settingsTimer = 0.0f;
                                    game.world.settingsSliding = false;
                                    game.world.dialogOpen = false;
                                    game.world.settingsApplied = true;
                                }
                                else
                                {
                                    game.world.confirmOpen = true;
                                    game.world.confirmSliding = true;
                                }
                                return true;
                            }
                        }
                        else if (game.world.resetOpen)
                        {
                            // The reset panel's confirm button resets the saved data and shows an
                            // alert, leaving the panel open.
                            if (game.world.confirmButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                            {
                                game.saveData.reset();
                                AndroidLauncher launcher = (AndroidLauncher) game.activity;
                                launcher.showToast(launcher.alerts[18]);
                                return true;
                            }
                        }
                        else if (game.world.aboutOpen)
                        {
                            if (game.world.confirmButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                            {
                                game.world.resetOpen = true;
                                game.world.resetTimer = 0.0f;
                                game.world.resetSliding = true;
                                return true;
                            }
                        }
                        else
                        {
                            // On the bare options panel, the privacy, about, settings and consent
                            // buttons are tested in that order.
                            if (game.world.privacyButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                            {
                                ((AndroidLauncher) game.activity).openUrl("https://studio.example/privacy.html");
                                return true;
                            }

                            if (game.world.aboutButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                            {
                                game.world.aboutOpen = true;
                                game.world.aboutSliding = true;
                                game.world.privacyButton.enabled = false;
                                game.world.consentButton.enabled = false;
                                game.world.settingsButton.enabled = false;
                                game.world.confirmButton.visible = true;
                                game.world.dialogOpen = true;
                                return true;
                            }

                            if (game.world.settingsButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                            {
                                game.world.settingsOpen = true;
                                game.world.settingsSliding = true;
                                game.world.actionButton.enabled = true;
                                game.world.actionButton.visible = true;
                                game.world.settingsButton.enabled = false;
                                game.world.privacyButton.enabled = false;
                                game.world.aboutButton.enabled = false;
                                game.world.consentButton.enabled = false;
                                game.world.dialogOpen = true;
                                return true;
                            }

                            if (game.world.consentButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                            {
                                ((AndroidLauncher) game.activity).showConsentForm();
                                return true;
                            }
                        }
                    }
                    else
                    {
                        if (game.world.musicButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                        {
                            // Music is paused or resumed according to the muted flag before it
                            // flips, so playback and the flag stay in step.
                            if (!game.saveData.muted) game.backgroundMusic.pause();
                            else game.backgroundMusic.play();
                            game.saveData.muted ^= true;
                            return true;
                        }

                        if (game.world.effectButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                        {
                            // The effect toggles only when its shader compiled; otherwise the
                            // button is disabled. The world is told about the change only after
                            // the game has loaded.
                            if (game.effectShader.isCompiled())
                            {
                                boolean enabled = !game.effectEnabled;
                                game.effectEnabled = enabled;
                                game.saveData.effectOff = !enabled;
                                if (game.isLoaded)
                                {
                                    game.world.effectChanged = true;
                                    game.world.effectValue = enabled;
                                }
                            }
                            else
                            {
                                game.world.effectButton.enabled = false;
                            }
                            return true;
                        }

                        // Opening options enables its four buttons, showing consent only when the
                        // launcher says consent is required, and disables the main menu buttons.
                        if (game.world.optionsButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                        {
                            game.world.optionsOpen = true;
                            game.world.optionsSliding = true;
                            game.world.settingsButton.enabled = true;
                            game.world.privacyButton.enabled = true;
                            game.world.aboutButton.enabled = true;
                            game.world.settingsButton.visible = true;
                            game.world.privacyButton.visible = true;
                            game.world.aboutButton.visible = true;
                            if (((AndroidLauncher) game.activity).isConsentRequired())
                            {
                                game.world.consentButton.visible = true;
                                game.world.consentButton.enabled = true;
                            }
                            game.world.optionsButton.enabled = false;
                            game.world.socialButton.enabled = false;
                            game.world.musicButton.enabled = false;
                            game.world.effectButton.enabled = false;
                            game.world.accountButton.enabled = false;
                            game.world.replayButton.enabled = false;
                            return true;
                        }

                        if (game.world.socialButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                        {
                            ((AndroidLauncher) game.activity).openUrl("https://twitter.com/examplestudio");
                            return true;
                        }

                        // When signed in this shows the account. Otherwise it resets the world,
                        // turns auto sign-in off, clears the level code and starts a fresh
                        // sign-in.
                        if (game.world.accountButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                        {
                            if (((AndroidLauncher) game.activity).isSignedIn())
                            {
                                ((AndroidLauncher) game.activity).showAccount();
                            }
                            else
                            {
                                game.world.needsReset = true;
                                game.world.needsReload = true;
                                ((AndroidInput) Gdx.input).setInputProcessor(game.world);
                                ((AndroidLauncher) game.activity).setAutoSignIn(false);
                                ((AndroidLauncher) game.activity).setSignedIn(false);
                                game.currentLevelCode = "";
                                ((AndroidLauncher) game.activity).signIn();
                                game.world.signedOut = true;
                                game.world.pauseBlocked = true;
                            }
                            return true;
                        }

                        if (game.world.leaderboardButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                        {
                            // The best score and best cube count are updated first and submitted
                            // when signed in, then the leaderboards open.
                            if (game.score > game.saveData.bestScore)
                            {
                                game.saveData.bestScore = game.saveData.storedScore + game.score;
                                if (((AndroidLauncher) game.activity).isSignedIn())
                                {
                                    ((AndroidLauncher) game.activity).submitScore(game.score);
                                }
                            }

                            if (game.saveData.cubeCount > game.saveData.bestPoints)
                            {
                                game.saveData.bestPoints = game.saveData.cubeCount;
                                if (((AndroidLauncher) game.activity).isSignedIn())
                                {
                                    ((AndroidLauncher) game.activity).submitCollected(game.saveData.cubeCount);
                                }
                            }

                            ((AndroidLauncher) game.activity).showLeaderboards();
                            return true;
                        }

                        if (game.world.achievementsButton.contains(touchPos.x, game.screenHeight - touchPos.y))
                        {
                            ((AndroidLauncher) game.activity).showAchievements();
                            return true;
                        }
                    }

                    //a tap outside the menu panel closes the open panel
                    float flippedY = game.screenHeight - touchPos.y;
                    float groundY = game.world.groundPos.y;
                    // A tap above the menu panel (world y over groundY + menuHeight) or below the
                    // ground line closes the deepest open panel, using the same codes as keyDown,
                    // and always re-enables the level buttons.
                    if (flippedY < game.screenHeight - (game.world.menuHeight + groundY)
                            || flippedY > game.screenHeight - groundY)
                    {
                        if (game.world.goalsOpen)
                        {
                            game.world.goalsTimer = 0.0f;
                            game.world.goalsSliding = false;
                            game.world.dialogOpen = false;
                            game.world.closingDialog = 1;
                            game.world.refreshButtons();
                            game.world.replayButton.visible = true;
                        }
                        else if (game.world.optionsOpen)
                        {
                            if (!game.world.confirmOpen)
                            {
                                if (game.world.settingsOpen)
                                {
                                    game.world.settingsTimer = 0.0f;
                                    game.world.settingsSliding = false;
                                    game.world.dialogOpen = false;
                                    game.world.closingDialog = 3;
                                    game.world.restoreButtons();
                                }
                                else if (game.world.resetOpen)
                                {
                                    game.world.resetTimer = 0.0f;
                                    game.world.resetSliding = false;
                                    game.world.aboutTimer = 0.0f;
                                    game.world.aboutSliding = false;
                                    game.world.dialogOpen = false;
                                    game.world.closingDialog = 4;
                                    game.world.closeReset();
                                    game.world.goalsBackButton.visible = true;
                                    game.world.restoreButtons();
                                }
                                else if (!game.world.aboutOpen)
                                {
                                    game.world.optionsTimer = 0.0f;
                                    game.world.optionsSliding = false;
                                    game.world.closingDialog = 6;
                                }
                                else
                                {
                                    game.world.aboutTimer = 0.0f;
                                    game.world.aboutSliding = false;
                                    game.world.dialogOpen = false;
                                    game.world.closingDialog = 5;
                                    game.world.restoreButtons();
                                }
                            }
                            else
                            {
                                game.world.confirmTimer = 0.0f;
                                game.world.confirmSliding = false;
                                game.world.dialogOpen = false;
                                game.world.closingDialog = 2;
                                game.world.closeConfirm();
                                game.world.actionButton.visible = true;
                                game.world.restoreButtons();
                            }
                            game.world.refreshButtons();
                        }
                        else
                        {
                            game.world.menuTimer = 0.0f;
                            game.world.menuSliding = false;
                            game.world.closingDialog = 7;
                        }

                        game.world.buttonsDirty = true;
                        menuButton.enabled = true;
                        restartBallButton.enabled = true;
                        launchButton.enabled = true;
                        if (!game.world.challengeMode)
                        {
                            restartButton.enabled = true;
                        }
                        return true;
                    }
                }

                //a tap outside the bottom bar
                float flippedY = game.screenHeight - touchPos.y;
                float groundY = game.world.groundPos.y;
                // A tap outside the bottom bar, above groundY + barHeight or below groundY,
                // dismisses the quit prompt, the ad offer or the score panel, checked in that
                // order.
                if (flippedY < game.screenHeight - (game.world.barHeight + groundY)
                        || flippedY > game.screenHeight - groundY)
                {
                    if (paused)
                    {
                        quitTimer = 0.0f;
                        canLaunch = true;
                        game.levelScreen.quitPanelOpening = false;
                        menuButton.enabled = true;
                        restartBallButton.enabled = true;
                        launchButton.enabled = true;
                        return true;
                    }

                    // In challenge mode, dismissing the ad offer leads straight to game over;
                    // otherwise the level flies on or exits as with the exit button.
                    if (game.levelScreen.adOfferShown)
                    {
                        game.levelScreen.adOfferTime = 0.0f;
                        game.levelScreen.adOfferOpening = false;
                        if (!game.world.challengeMode)
                        {
                            if (game.levelIndex - game.chapterIndex * 16 < 15 && game.levelScreen.hasNextLevel)
                            {
                                game.levelScreen.isFlying = true;
                            }
                            else
                            {
                                game.levelScreen.exitSequence = true;
                                game.levelScreen.hud.launchFadeOut = true;
                                game.levelScreen.hud.buttonsFadeOut = true;
                            }
                        }
                        else
                        {
                            game.levelScreen.scorePanelOpening = false;
                            game.levelScreen.scoreTime = 0.0f;
                            game.levelScreen.blueTime = 0.0f;
                            game.levelScreen.pinkTime = 0.0f;
                            game.world.needsReset = true;
                            game.world.needsReload = true;
                            game.world.showGameOver = true;
                            ((AndroidInput) Gdx.input).setInputProcessor(game.world);
                        }
                        return true;
                    }

                    if (game.levelScreen.scorePanelVisible)
                    {
                        game.levelScreen.scorePanelOpening = false;
                        game.levelScreen.scoreTime = 0.0f;
                        game.levelScreen.blueTime = 0.0f;
                        game.levelScreen.pinkTime = 0.0f;
                        game.world.needsReset = true;
                        game.world.needsReload = true;
                        game.world.showGameOver = true;
                        ((AndroidInput) Gdx.input).setInputProcessor(game.world);
                        return true;
                    }
                }
            }
        }

        // Reached when no button or region handled the press, so another input processor can take
        // it.
        return false;
    }

    /**
     * Draws the launch button and the in-level buttons.
     */
    public void drawButtons()
    {
        // The launch button's shadow is 1.3 times the button and uses the launch fade alpha.
        game.batch.setColor(1.0f, 1.0f, 1.0f, launchAlpha);
        game.batch.draw(game.gameAssets.buttonShadow, launchButton.position.x - launchSize * 0.65f,
                launchButton.position.y - 0.65f * launchSize, launchSize * 1.3f, launchSize * 1.3f);
        // The ring shows only while the table is free, exactly at rest, at full launch size and
        // allowed to launch.
        if (!tableGrabbed && restOffset.isZero() && launchSize == launchSizeMax && canLaunch)
        {
            game.batch.draw(game.gameAssets.ring, launchButton.position.x - ringPulse / 2.0f,
                    launchButton.position.y - ringPulse / 2.0f, ringPulse, ringPulse);
        }
        // glowAlpha tints the launch button grey while its alpha follows the launch fade.
        game.batch.setColor(glowAlpha, glowAlpha, glowAlpha, launchAlpha);
        game.batch.draw(game.gameAssets.controlButton, launchButton.position.x - launchSize / 2.0f,
                launchButton.position.y - launchSize / 2.0f, launchSize, launchSize);

        game.batch.setColor(1.0f, 1.0f, 1.0f, buttonsAlpha);
        // Restart is drawn here only while the ad offer is up outside challenge mode; drawMenus
        // draws it in the opposite case, so it is drawn once in either state.
        if (game.levelScreen.adOfferShown && !game.world.challengeMode)
        {
            game.batch.draw(game.gameAssets.buttonShadow, restartButton.position.x - restartButton.width * 0.6f,
                    restartButton.position.y - restartButton.width * 0.6f, restartButton.width * 1.2f,
                    restartButton.width * 1.2f);
            restartButton.draw(game.gameAssets.restartButton, (int) (buttonsAlpha * 255.0f) - 256);
        }
        // Restart-ball and menu exist only outside challenge mode; their shadows are one button
        // width across.
        if (!game.world.challengeMode)
        {
            game.batch.draw(game.gameAssets.buttonShadow, restartBallButton.position.x - restartBallButton.width * 0.5f,
                    restartBallButton.position.y - restartBallButton.width * 0.5f, restartBallButton.width * 1.0f, restartBallButton.width * 1.0f);
            restartBallButton.draw(game.gameAssets.restartBall, (int) (buttonsAlpha * 255.0f) - 256);
            game.batch.draw(game.gameAssets.buttonShadow, menuButton.position.x - menuButton.width * 0.5f,
                    menuButton.position.y - menuButton.width * 0.5f, menuButton.width * 1.0f, menuButton.width * 1.0f);
            menuButton.draw(game.gameAssets.settings, (int) (buttonsAlpha * 255.0f) - 256);
        }
    }

    /**
     * Draws the in-game menu panels, the hint and the quit button.
     */
    public void drawMenus()
    {
        // Draws restart when the ad offer is not up, the quit prompt rings, and every open menu
        // panel with its texts and buttons. It also draws the hint panel and the exit button.
        game.batch.setColor(1.0f, 1.0f, 1.0f, buttonsAlpha);
        if (!game.levelScreen.adOfferShown && !game.world.challengeMode)
        {
            game.batch.draw(game.gameAssets.buttonShadow, restartButton.position.x - restartButton.width * 0.6f,
                    restartButton.position.y - restartButton.width * 0.6f, restartButton.width * 1.2f,
                    restartButton.width * 1.2f);
            restartButton.draw(game.gameAssets.restartButton, (int) (buttonsAlpha * 255.0f) - 256);
        }
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        // While the quit prompt is up, coloured rings pulse around restart and exit, the two
        // buttons that act on it.
        if (!canLaunch)
        {
            game.batch.setColor(0.13f, 0.92f, 0.79f, 0.86f);
            game.batch.draw(game.gameAssets.ring, MathOps.mulDivSub(ringPulse, 0.8f, 2.0f, restartButton.position.x),
                    MathOps.mulDivSub(ringPulse, 0.8f, 2.0f, restartButton.position.y),
                    ringPulse * 0.8f, ringPulse * 0.8f);
            game.batch.setColor(0.93f, 0.17f, 0.38f, 0.86f);
            game.batch.draw(game.gameAssets.ring, MathOps.mulDivSub(ringPulse, 0.8f, 2.0f, exitButton.position.x),
                    MathOps.mulDivSub(ringPulse, 0.8f, 2.0f, exitButton.position.y),
                    ringPulse * 0.8f, ringPulse * 0.8f);
        }

        // The menu is a black strip of menuHeight at the menu's slide position above the ground
        // line, with its buttons drawn over it.
        if (game.world.menuOpen)
        {
            game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
            game.batch.draw(game.gameAssets.mask, 0.0f, game.world.menuPos.y + game.world.groundPos.y,
                    game.screenWidth, game.world.menuHeight);
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            game.world.musicButton.draw(game.gameAssets.music, -14);
            // Without a compiled shader the effect button is drawn with a different value, as the
            // leaderboard and achievements buttons are when disabled.
            if (game.effectShader.isCompiled())
            {
                game.world.effectButton.draw(game.gameAssets.goggles, -14);
            }
            else
            {
                game.world.effectButton.draw(game.gameAssets.goggles, 1431655884);
            }
            game.world.socialButton.draw(game.gameAssets.twitter, -14);
            game.world.optionsButton.draw(game.gameAssets.settingsLarge, -14);
            game.world.accountButton.draw(game.gameAssets.gamesMain, -14);
            if (game.world.leaderboardButton.enabled)
            {
                game.world.leaderboardButton.draw(game.gameAssets.gamesLeader, -14);
            }
            else
            {
                game.world.leaderboardButton.draw(game.gameAssets.gamesLeader, 1431655884);
            }
            if (game.world.achievementsButton.enabled)
            {
                game.world.achievementsButton.draw(game.gameAssets.gamesTrophy, -14);
            }
            else
            {
                game.world.achievementsButton.draw(game.gameAssets.gamesTrophy, 1431655884);
            }

            // Highlights mark a signed-in account, music that is not muted and an enabled effect.
            if (((AndroidLauncher) game.activity).isSignedIn())
            {
                game.batch.setColor(0.3f, 0.94f, 0.49f, 0.9f);
                MathOps.drawSquare(game.screenWidth, 6.0f, 0.84f, game.batch, game.gameAssets.highlight,
                        MathOps.centeredStart(game.screenWidth, 6.0f, 0.84f, 2.0f, game.world.accountButton.position.x),
                        MathOps.centeredStart(game.screenWidth, 6.0f, 0.84f, 2.0f, game.world.accountButton.position.y),
                        game.screenWidth / 6.0f * 0.84f);
            }
            if (!game.saveData.muted)
            {
                game.batch.setColor(0.93f, 0.17f, 0.38f, 0.9f);
                game.batch.draw(game.gameAssets.highlight,
                        game.world.musicButton.position.x - game.screenWidth * 0.033f * 2.0f * 1.5f * 0.82f / 2.0f,
                        game.world.musicButton.position.y - game.screenWidth * 0.033f * 2.0f * 1.5f * 0.82f / 2.0f,
                        (int) (game.screenWidth * 0.033f * 2.0f * 1.5f * 0.82f),
                        (int) (game.screenWidth * 0.033f * 2.0f * 1.5f * 0.82f));
            }
            if (game.effectEnabled)
            {
                game.batch.setColor(1.0f, 1.0f, 1.0f, 0.9f);
                game.batch.draw(game.gameAssets.highlight,
                        game.world.effectButton.position.x - game.screenWidth * 0.033f * 2.0f * 1.5f * 0.82f / 2.0f,
                        game.world.effectButton.position.y - game.screenWidth * 0.033f * 2.0f * 1.5f * 0.82f / 2.0f,
                        (int) (game.screenWidth * 0.033f * 2.0f * 1.5f * 0.82f),
                        (int) (game.screenWidth * 0.033f * 2.0f * 1.5f * 0.82f));
            }
            if (!game.saveData.soundEnabled)
            {
                game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                game.world.replayButton.draw(game.gameAssets.noAds, -14);
            }
        }

        // The goals panel mask spans from its slide position to goalsEnd, and its title and four
        // lines are set 5, 6.85, 8.3, 9.75 and 11.2 line heights down.
        if (game.world.goalsOpen)
        {
            game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
            game.batch.draw(game.gameAssets.mask, game.world.goalsPos.x, game.world.groundPos.y,
                    game.world.goalsEnd.x - game.world.goalsPos.x, game.world.menuHeight);
            MathOps.drawText(game.world.lineHeight, 5.0f, game.world.barHeight * 1.5f + game.world.groundPos.y
                            - game.world.lineHeight / 2.0f - game.screenWidth / 8.0f,
                    game.world.titleFont, game.batch, game.world.goalsTitle, game.world.goalsPos.x);
            MathOps.drawText(game.world.lineHeight, 6.85f, game.world.barHeight * 1.5f + game.world.groundPos.y
                            - game.world.lineHeight / 2.0f - game.screenWidth / 8.0f,
                    game.world.bodyFont, game.batch, game.world.goalsText1, game.world.goalsPos.x);
            MathOps.drawText(game.world.lineHeight, 8.3f, game.world.barHeight * 1.5f + game.world.groundPos.y
                            - game.world.lineHeight / 2.0f - game.screenWidth / 8.0f,
                    game.world.bodyFont, game.batch, game.world.goalsText2, game.world.goalsPos.x);
            MathOps.drawText(game.world.lineHeight, 9.75f, game.world.barHeight * 1.5f + game.world.groundPos.y
                            - game.world.lineHeight / 2.0f - game.screenWidth / 8.0f,
                    game.world.bodyFont, game.batch, game.world.goalsText3, game.world.goalsPos.x);
            MathOps.drawText(game.world.lineHeight, 11.2f, game.world.barHeight * 1.5f + game.world.groundPos.y
                            - game.world.lineHeight / 2.0f - game.screenWidth / 8.0f,
                    game.world.bodyFont, game.batch, game.world.goalsText4, game.world.goalsPos.x);
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            game.batch.draw(game.gameAssets.buttonShadow,
                    game.world.goalsBackButton.position.x - game.world.goalsBackButton.width * 0.6f,
                    game.world.goalsBackButton.position.y - game.world.goalsBackButton.width * 0.6f,
                    game.world.goalsBackButton.width * 1.2f, game.world.goalsBackButton.width * 1.2f);
            game.world.goalsBackButton.draw(game.gameAssets.backIcon, -14);
            if (!game.saveData.soundEnabled)
            {
                game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                game.world.replayButton.draw(game.gameAssets.noAds, -14);
            }
            // While a dialog is open, rings pulse around its back button and the exit button.
            if (game.world.dialogOpen)
            {
                game.batch.setColor(0.13f, 0.92f, 0.79f, 0.86f);
                game.batch.draw(game.gameAssets.ring,
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, game.world.goalsBackButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, game.world.goalsBackButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
                game.batch.setColor(0.93f, 0.17f, 0.38f, 0.86f);
                game.batch.draw(game.gameAssets.ring,
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, exitButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, exitButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
            }
        }

        // The options panel slides vertically with optionsPos.y, and its title y is derived from
        // that position through MathOps.
        if (game.world.optionsOpen)
        {
            game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
            game.batch.draw(game.gameAssets.mask, 0.0f, game.world.optionsPos.y + game.world.groundPos.y,
                    game.screenWidth, game.world.menuHeight);
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            float panelTop = game.world.optionsPos.y + game.world.groundPos.y;
            float textY = MathOps.divMulAdd(game.screenWidth, 100.0f, 12.0f, game.screenWidth / 2.0f
                    + MathOps.divMulAdd(game.screenWidth, 100.0f, 4.0f,
                    MathOps.mulMulAdd(game.screenWidth, 0.033f, 4.5f, panelTop)));
            MathOps.drawText(game.world.barHeight, 0.44f, textY, game.world.titleFont, game.batch,
                    game.world.optionsText, 0.0f);
            game.world.privacyButton.draw(game.gameAssets.privacy, -14);
            if (game.world.settingsButton.enabled)
            {
                game.world.settingsButton.draw(game.gameAssets.trashButton, -14);
            }
            else
            {
                game.world.settingsButton.draw(game.gameAssets.trashButton, 1431655884);
            }
            game.world.aboutButton.draw(game.gameAssets.reset, -14);
            game.world.consentButton.draw(game.gameAssets.consent, -14);
        }

        // The about panel's mask width is its slide distance from aboutStart, so it grows as the
        // panel slides in.
        if (game.world.aboutOpen)
        {
            game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
            game.batch.draw(game.gameAssets.mask, 0.0f, game.world.groundPos.y,
                    game.world.aboutPos.x - game.world.aboutStart.x, game.world.menuHeight);
            MathOps.drawText(game.world.lineHeight, 1.25f, game.world.barHeight * 1.5f + game.world.groundPos.y
                            - game.world.lineHeight / 2.0f - game.screenWidth / 8.0f,
                    game.world.headerFont, game.batch, game.world.aboutTitle, game.world.aboutPos.x);
            MathOps.drawText(game.world.lineHeight, 4.25f, game.world.barHeight * 1.5f + game.world.groundPos.y
                            - game.world.lineHeight / 2.0f - game.screenWidth / 8.0f,
                    game.world.bodyFont, game.batch, game.world.aboutText1, game.world.aboutPos.x);
            MathOps.drawText(game.world.lineHeight, 5.75f, game.world.barHeight * 1.5f + game.world.groundPos.y
                            - game.world.lineHeight / 2.0f - game.screenWidth / 8.0f,
                    game.world.bodyFont, game.batch, game.world.aboutText2, game.world.aboutPos.x);
            MathOps.drawText(game.world.lineHeight, 7.25f, game.world.barHeight * 1.5f + game.world.groundPos.y
                            - game.world.lineHeight / 2.0f - game.screenWidth / 8.0f,
                    game.world.bodyFont, game.batch, game.world.aboutText3, game.world.aboutPos.x);
            MathOps.drawText(game.world.lineHeight, 8.75f, game.world.barHeight * 1.5f + game.world.groundPos.y
                            - game.world.lineHeight / 2.0f - game.screenWidth / 8.0f,
                    game.world.bodyFont, game.batch, game.world.aboutText4, game.world.aboutPos.x);
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            game.batch.draw(game.gameAssets.buttonShadow,
                    game.world.confirmButton.position.x - game.world.confirmButton.width * 0.6f,
                    game.world.confirmButton.position.y - game.world.confirmButton.width * 0.6f,
                    game.world.confirmButton.width * 1.2f, game.world.confirmButton.width * 1.2f);
            game.world.confirmButton.draw(game.gameAssets.backIcon, -14);
            if (game.world.dialogOpen)
            {
                game.batch.setColor(0.13f, 0.92f, 0.79f, 0.86f);
                game.batch.draw(game.gameAssets.ring,
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, game.world.confirmButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, game.world.confirmButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
                game.batch.setColor(0.93f, 0.17f, 0.38f, 0.86f);
                game.batch.draw(game.gameAssets.ring,
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, exitButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, exitButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
            }
        }

        // The reset panel draws the reset title and text at one shared y, differing only in their
        // MathOps factors.
        if (game.world.resetOpen)
        {
            game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
            game.batch.draw(game.gameAssets.mask, game.world.resetPos.x, game.world.groundPos.y,
                    game.screenWidth, game.world.menuHeight);
            float textY = MathOps.divMulAdd(game.screenWidth, 100.0f, 12.0f, game.screenWidth / 2.0f
                    + MathOps.divMulAdd(game.screenWidth, 100.0f, 4.0f,
                    game.screenWidth * 0.033f + game.world.groundPos.y));
            MathOps.drawText(game.world.barHeight, 0.38f, textY, game.world.headerFont, game.batch,
                    game.world.resetTitle, game.world.resetPos.x);
            MathOps.drawText(game.world.barHeight, 0.5f, textY, game.world.bodyFont, game.batch,
                    game.world.resetText, game.world.resetPos.x);
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            game.batch.draw(game.gameAssets.buttonShadow,
                    game.world.confirmButton.position.x - game.world.confirmButton.width * 0.6f,
                    game.world.confirmButton.position.y - game.world.confirmButton.width * 0.6f,
                    game.world.confirmButton.width * 1.2f, game.world.confirmButton.width * 1.2f);
            game.world.confirmButton.draw(game.gameAssets.backIcon, -14);
            if (game.world.dialogOpen)
            {
                game.batch.setColor(0.13f, 0.92f, 0.79f, 0.86f);
                game.batch.draw(game.gameAssets.ring,
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, game.world.confirmButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, game.world.confirmButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
                game.batch.setColor(0.93f, 0.17f, 0.38f, 0.86f);
                game.batch.draw(game.gameAssets.ring,
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, exitButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, exitButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
            }
        }

        if (game.world.settingsOpen)
        {
            game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
            game.batch.draw(game.gameAssets.mask, game.world.settingsPos.x, game.world.groundPos.y,
                    game.screenWidth - game.world.settingsPos.x, game.world.menuHeight);
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            com.badlogic.gdx.graphics.g2d.BitmapFont font;
            com.badlogic.gdx.graphics.g2d.GlyphLayout layout;
            float textX;
            float textTop;
            float textDrop;
            // With sync disabled only a done message is shown, 5.25 lines down. Otherwise a title
            // and two lines are drawn, and a third line sits 8 lines down.
            if (game.saveData.syncDisabled)
            {
                font = game.world.headerFont;
                layout = game.world.settingsDoneText;
                textX = game.world.settingsPos.x;
                textTop = game.world.barHeight * 1.5f + game.world.groundPos.y - game.world.lineHeight / 2.0f
                        - game.screenWidth / 8.0f;
                textDrop = game.world.lineHeight * 5.25f;
            }
            else
            {
                MathOps.drawText(game.world.lineHeight, 2.0f, game.world.barHeight * 1.5f + game.world.groundPos.y
                                - game.world.lineHeight / 2.0f - game.screenWidth / 8.0f,
                        game.world.headerFont, game.batch, game.world.settingsTitle, game.world.settingsPos.x);
                MathOps.drawText(game.world.lineHeight, 5.0f, game.world.barHeight * 1.5f + game.world.groundPos.y
                                - game.world.lineHeight / 2.0f - game.screenWidth / 8.0f,
                        game.world.bodyFont, game.batch, game.world.settingsText1, game.world.settingsPos.x);
                MathOps.drawText(game.world.lineHeight, 6.5f, game.world.barHeight * 1.5f + game.world.groundPos.y
                                - game.world.lineHeight / 2.0f - game.screenWidth / 8.0f,
                        game.world.bodyFont, game.batch, game.world.settingsText2, game.world.settingsPos.x);
                font = game.world.bodyFont;
                layout = game.world.settingsText3;
                textX = game.world.settingsPos.x;
                textTop = game.world.barHeight * 1.5f + game.world.groundPos.y - game.world.lineHeight / 2.0f
                        - game.screenWidth / 8.0f;
                textDrop = game.world.lineHeight * 8.0f;
            }
            font.draw(game.batch, layout, textX, textTop - textDrop);
            game.batch.draw(game.gameAssets.buttonShadow,
                    game.world.actionButton.position.x - game.world.actionButton.width * 0.6f,
                    game.world.actionButton.position.y - game.world.actionButton.width * 0.6f,
                    game.world.actionButton.width * 1.2f, game.world.actionButton.width * 1.2f);
            game.world.actionButton.draw(game.gameAssets.backIcon, -14);
            if (game.world.dialogOpen)
            {
                game.batch.setColor(0.13f, 0.92f, 0.79f, 0.86f);
                game.batch.draw(game.gameAssets.ring,
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, game.world.actionButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, game.world.actionButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
                game.batch.setColor(0.93f, 0.17f, 0.38f, 0.86f);
                game.batch.draw(game.gameAssets.ring,
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, exitButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, exitButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
            }
        }

        // The confirm panel reuses the reset panel's title and text, positioned by confirmPos.
        if (game.world.confirmOpen)
        {
            game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
            game.batch.draw(game.gameAssets.mask, game.world.confirmPos.x, game.world.groundPos.y,
                    game.screenWidth - game.world.confirmPos.x, game.world.menuHeight);
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            float textY = MathOps.divMulAdd(game.screenWidth, 100.0f, 12.0f, game.screenWidth / 2.0f
                    + MathOps.divMulAdd(game.screenWidth, 100.0f, 4.0f,
                    game.screenWidth * 0.033f + game.world.groundPos.y));
            MathOps.drawText(game.world.barHeight, 0.38f, textY, game.world.headerFont, game.batch,
                    game.world.resetTitle, game.world.confirmPos.x);
            MathOps.drawText(game.world.barHeight, 0.5f, textY, game.world.bodyFont, game.batch,
                    game.world.resetText, game.world.confirmPos.x);
            game.batch.draw(game.gameAssets.buttonShadow,
                    game.world.actionButton.position.x - game.world.actionButton.width * 0.6f,
                    game.world.actionButton.position.y - game.world.actionButton.width * 0.6f,
                    game.world.actionButton.width * 1.2f, 1.2f * game.world.actionButton.width);
            game.world.actionButton.draw(game.gameAssets.backIcon, -14);
            if (game.world.dialogOpen)
            {
                game.batch.setColor(0.13f, 0.92f, 0.79f, 0.86f);
                game.batch.draw(game.gameAssets.ring,
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, game.world.actionButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, game.world.actionButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
                game.batch.setColor(0.93f, 0.17f, 0.38f, 0.86f);
                game.batch.draw(game.gameAssets.ring,
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, exitButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, exitButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
            }
        }

        // The hint is a black strip one bar tall at hintPos with the hint text, the check button
        // and a ring 0.7 pulse sizes across.
        if (hintShown)
        {
            game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
            game.batch.draw(game.gameAssets.mask, 0.0f, hintPos.y, game.screenWidth, game.world.barHeight);
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            game.world.bodyFont.draw(game.batch, hintLayout, 0.0f,
                    hintPos.y + game.world.barHeight - game.screenWidth / 12.0f);
            hintButton.draw(game.gameAssets.check, -1);
            game.batch.draw(game.gameAssets.ring,
                    MathOps.mulDivSub(game.world.pulseSize, 0.7f, 2.0f, hintButton.position.x),
                    MathOps.mulDivSub(game.world.pulseSize, 0.7f, 2.0f, hintButton.position.y),
                    game.world.pulseSize * 0.7f, game.world.pulseSize * 0.7f);
        }

        game.batch.setColor(1.0f, 1.0f, 1.0f, buttonsAlpha);
        // Exit is drawn outside challenge mode or while the board's ad offer is up, and again when
        // the score panel shows without that offer.
        if (!game.world.challengeMode || game.world.board.adOfferShown)
        {
            game.batch.draw(game.gameAssets.buttonShadow, exitButton.position.x - exitButton.width * 0.6f,
                    exitButton.position.y - exitButton.width * 0.6f, exitButton.width * 1.2f,
                    exitButton.width * 1.2f);
            exitButton.draw(game.gameAssets.exit, (int) (buttonsAlpha * 255.0f) - 256);
        }
        if (game.levelScreen.scorePanelVisible && !game.world.board.adOfferShown)
        {
            game.batch.draw(game.gameAssets.buttonShadow, exitButton.position.x - exitButton.width * 0.6f,
                    exitButton.position.y - exitButton.width * 0.6f, exitButton.width * 1.2f,
                    exitButton.width * 1.2f);
            exitButton.draw(game.gameAssets.exit, (int) (buttonsAlpha * 255.0f) - 256);
        }
    }

    /**
     * Draws the quit prompt panel.
     */
    public void drawQuitPanel()
    {
        // Draws the quit prompt as a black strip one bar tall at the ground line plus
        // quitPanelPos.y. At its starting y of -(groundY + barHeight) the strip lies wholly below
        // y zero.
        game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
        game.batch.draw(game.gameAssets.mask, 0.0f, game.world.groundPos.y + quitPanelPos.y,
                game.screenWidth, game.world.barHeight);
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.world.titleFont.draw(game.batch, game.world.quitText, 0.0f,
                game.world.groundPos.y + game.world.barHeight
                        + MathOps.divMulSub(game.screenWidth, 12.0f, 1.75f, quitPanelPos.y));
    }

    /**
     * Shows the hint text for the current level.
     */
    public void showHint()
    {
        // The hint text index is the level index plus 35, with level 6 reusing level 3's text:
        // level 2 reads text 37 and level 6 reads text 38. The text is wrapped to the screen width
        // in light grey, and the panel starts sliding in with its check button enabled.
        int messageIndex = game.levelIndex;
        if (messageIndex == 6)
        {
            messageIndex = 3;
        }
        messageIndex += 35;
        game.textColor.set(0.91f, 0.91f, 0.91f, 1.0f);
        hintLayout.setText(game.world.bodyFont, game.world.texts.get(messageIndex), game.textColor,
                game.screenWidth, 1, false);
        hintShown = true;
        hintSliding = true;
        hintTime = 0.0f;
        hintButton.visible = true;
        hintButton.enabled = true;
    }
}
