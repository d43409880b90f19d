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
    public com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion animFrame;
    public boolean hudReturning;
    public GameScreen game;
    public float screenWidth;
    public float unit;
    public float ballWidth;
    public float cellHeight;
    public com.badlogic.gdx.math.Vector2 tablePos;
    public float tiltAngle;
    public float ballAngle;
    public com.badlogic.gdx.math.Vector2 lastPos;
    public com.badlogic.gdx.math.Vector2 scratchA;
    public com.badlogic.gdx.math.Vector2 scratchB;
    public com.badlogic.gdx.math.Vector2 pivot;
    public com.badlogic.gdx.math.Vector2 touchPoint;
    public com.badlogic.gdx.math.Vector2 impulse;
    public float tableLift;
    public com.badlogic.gdx.math.Vector3 touchScreen;
    public com.badlogic.gdx.math.Vector3 touchWorld;
    public com.badlogic.gdx.math.Polygon tablePolygon;
    public com.badlogic.gdx.math.Polygon scratchPolygon;
    public com.badlogic.gdx.math.Rectangle bounds;
    public com.badlogic.gdx.math.Vector2 centerPos;
    public com.badlogic.gdx.math.Vector2 topPos;
    public com.badlogic.gdx.math.Vector2 rotatedPos;
    public com.badlogic.gdx.math.Vector2 lastPosition;
    public boolean launchReady;
    public boolean ballInHole;
    public com.badlogic.gdx.math.Vector2 prevPos;
    public float slideX;
    public float slideY;
    public float tiltFactor;
    public float[] vertices;
    public float[] transformed;
    public float ringSize;
    public com.badlogic.gdx.math.Circle hitCircle;
    public com.badlogic.gdx.math.Polygon hitPolygon;
    public float[] polyVerts;
    public boolean hitDetected;
    public boolean pendingTouch;
    public com.badlogic.gdx.math.Vector2 leftFlipperPos;
    public com.badlogic.gdx.math.Vector2 rightFlipperPos;
    public float leftFlipperAngle;
    public float rightFlipperAngle;
    public Paddle launchButton;
    public Paddle leftButton;
    public Paddle rightButton;
    public Paddle upButton;
    public Paddle downButton;
    public com.badlogic.gdx.math.Vector2 tableOrigin;
    public com.badlogic.gdx.math.Vector2 ballOrigin;
    public float rotation;
    public int frameIndex;
    public float frameTimer;
    public float launchSpeed;
    public float gravity;
    public float bounceImpulse;
    public float fallSpeed;
    public boolean introPhase;
    public boolean slideOutPhase;
    public boolean tiltActive;
    public boolean ballRising;
    public boolean slideInPhase;
    public boolean dropPhase;
    public float animProgress;
    public float phaseDuration;
    public float phaseTime;
    public float flipperOffset;
    public com.badlogic.gdx.math.Vector2 leftBarPos;
    public com.badlogic.gdx.math.Vector2 rightBarPos;
    public com.badlogic.gdx.math.Vector2 leftLegAnchor;
    public com.badlogic.gdx.math.Vector2 rightLegAnchor;
    public com.badlogic.gdx.math.Vector2 leftExitPos;
    public com.badlogic.gdx.math.Vector2 rightExitPos;
    public com.badlogic.gdx.math.Vector2 leftKneePos;
    public com.badlogic.gdx.math.Vector2 rightKneePos;
    public com.badlogic.gdx.math.Vector2 leftFootPos;
    public com.badlogic.gdx.math.Vector2 rightFootPos;
    public com.badlogic.gdx.math.Vector2 leftHipPos;
    public com.badlogic.gdx.math.Vector2 rightHipPos;
    public com.badlogic.gdx.math.Vector2 leftBarTarget;
    public com.badlogic.gdx.math.Vector2 rightBarTarget;
    public com.badlogic.gdx.math.Vector2 leftFootTarget;
    public com.badlogic.gdx.math.Vector2 rightFootTarget;
    public float angleSwingA;
    public float angleSwingB;
    public boolean thrustersOn;
    public boolean inputLocked;
    public boolean bumperHit;
    public boolean extraBallActive;
    public boolean ballLifted;
    public float fadeAlpha;
    public float hudAlpha;
    public float flipperWidth;
    public float flipperHeight;
    public float flipperScaleX;
    public float flipperScaleY;
    public float buttonSize;
    public float buttonSize2;
    public float spinLeft;
    public float rotLeft;
    public float spinRight;
    public float rotRight;
    public float rotLeft2;
    public float rotRight2;
    public float pulseTime;
    public float pulseLimit;
    public int pulseStep;
    public float ballDrawSize;
    public float doubleSize;
    public float ballSizeBase;
    public float ballSizeHover;
    public float glowSize;
    public float glowSize2;
    public float glowAlpha;
    public boolean sizeAnimating;
    public boolean tableActive;
    public boolean hudLeaving;
    public com.badlogic.gdx.math.Vector2 tapPos;
    public com.badlogic.gdx.math.Vector2 tapPos2;
    public com.badlogic.gdx.math.Vector2 returnPos;
    public com.badlogic.gdx.math.Vector2 returnOffset;
    public boolean hudPausing;
    public boolean sliding;
    public float wobble;
    public boolean gameOverShown;
    public boolean flipping;
    public boolean paused;
    public boolean canLaunch;
    public float launchTime;
    public float quitTimer;
    public com.badlogic.gdx.math.Vector2 quitPanelPos;
    public com.badlogic.gdx.math.Vector2 quitPanelTarget;
    public float scrollA;
    public float promoTimer;
    public com.badlogic.gdx.math.Vector2 posA;
    public com.badlogic.gdx.math.Vector2 posB;
    public Paddle buttonB;
    public int frameCount;
    public boolean hintShown;
    public com.badlogic.gdx.math.Vector2 hintStart;
    public com.badlogic.gdx.math.Vector2 hintEnd;
    public float hintAlpha;
    public com.badlogic.gdx.graphics.g2d.GlyphLayout fontBatch;
    public boolean hintReverse;
    public float hintTime;
    public com.badlogic.gdx.math.Vector2 hintPos;
    public Paddle buttonHint;

    public GameScreen2(GameScreen game)
    {
        this.game = game;
        screenWidth = game.screenWidth;
        unit = 0.033f * screenWidth;
        ballWidth = screenWidth / 5.0f;
        cellHeight = ballWidth / 4.0f;

        //table rests above the ground
        tablePos = new com.badlogic.gdx.math.Vector2(screenWidth / 2.0f,
                MathOps.divMulAdd(screenWidth, 100.0f, 2.0f, unit * 4.0f + game.world.groundPos.y));
        tiltAngle = 0.0f;
        ballAngle = 0.0f;
        lastPos = new com.badlogic.gdx.math.Vector2(tablePos);

        scratchA = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        scratchB = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        pivot = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        touchPoint = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        impulse = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        tableLift = MathOps.divMulSub(screenWidth, 100.0f, 2.0f,
                (1.7777778f * screenWidth - screenWidth / 12.0f) / 4.0f / 1.5f);
        touchScreen = new com.badlogic.gdx.math.Vector3(0.0f, 0.0f, 0.0f);
        touchWorld = new com.badlogic.gdx.math.Vector3();

        //outline of the table with the two thruster mounts at indices 2..5
        float[] outline = new float[16];
        outline[0] = -ballWidth / 2.0f;
        outline[1] = -cellHeight / 2.0f;
        outline[2] = -(ballWidth * 0.235f) + ballWidth * 0.02f + cellHeight / 4.0f;
        outline[3] = ballWidth * 0.02f + -(cellHeight / 4.0f);
        outline[4] = ballWidth * 0.235f - ballWidth * 0.02f + cellHeight / 4.0f;
        outline[5] = cellHeight / 6.0f + -(cellHeight / 4.0f) + ballWidth * 0.02f;
        outline[6] = ballWidth / 2.0f;
        outline[7] = -cellHeight / 2.0f;
        outline[8] = ballWidth / 2.0f;
        outline[9] = 0.0f;
        outline[10] = ballWidth / 2.0f;
        outline[11] = cellHeight / 2.0f;
        outline[12] = -ballWidth / 2.0f;
        outline[13] = cellHeight / 2.0f;
        outline[14] = -ballWidth / 2.0f;
        outline[15] = 0.0f;
        tablePolygon = new com.badlogic.gdx.math.Polygon(outline);
        scratchPolygon = new com.badlogic.gdx.math.Polygon(tablePolygon.localVertices);

        bounds = new com.badlogic.gdx.math.Rectangle(tablePos.x - ballWidth / 2.0f, tablePos.y + tableLift - cellHeight / 2.0f,
                ballWidth, cellHeight);
        centerPos = new com.badlogic.gdx.math.Vector2(tablePos.x, tablePos.y + tableLift);
        topPos = new com.badlogic.gdx.math.Vector2(ballWidth / 2.0f + centerPos.x, centerPos.y);
        rotatedPos = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        lastPosition = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f);
        launchReady = false;
        ballInHole = false;
        prevPos = new com.badlogic.gdx.math.Vector2(tablePos);
        slideX = 0.0f;
        slideY = 0.0f;
        tiltFactor = 0.0f;
        vertices = new float[0];
        transformed = new float[0];
        ringSize = unit * 2.0f;
        hitCircle = new com.badlogic.gdx.math.Circle();
        hitPolygon = new com.badlogic.gdx.math.Polygon();
        polyVerts = new float[8];
        hitDetected = false;
        pendingTouch = false;

        leftFlipperPos = new com.badlogic.gdx.math.Vector2(centerPos.x - ballWidth * 0.235f + 0.1f * ballWidth,
                centerPos.y - ballWidth / 2.0f + 0.1f * ballWidth);
        rightFlipperPos = new com.badlogic.gdx.math.Vector2(ballWidth * 0.265f + centerPos.x - 0.1f * ballWidth,
                centerPos.y - ballWidth / 2.0f + 0.1f * ballWidth);
        leftFlipperPos.sub(centerPos);
        leftFlipperAngle = leftFlipperPos.angleDeg();
        rightFlipperPos.sub(centerPos);
        rightFlipperAngle = rightFlipperPos.angleDeg();

        launchButton = new Paddle(game, (int) (ringSize * 2.25f), (int) (ringSize * 2.25f),
                new com.badlogic.gdx.math.Vector2(screenWidth / 2.0f, tablePos.y), 0);
        launchButton.visible = false;
        leftButton = new Paddle(game, (int) (ringSize * 1.5f), (int) (ringSize * 1.5f),
                new com.badlogic.gdx.math.Vector2(screenWidth / 5.0f, tablePos.y), 0);
        leftButton.visible = false;
        rightButton = new Paddle(game, (int) (ringSize * 1.5f), (int) (ringSize * 1.5f),
                new com.badlogic.gdx.math.Vector2(screenWidth / 5.0f * 4.0f, tablePos.y), 0);
        rightButton.visible = false;
        upButton = new Paddle(game, (int) (ringSize * 1.5f), (int) (ringSize * 1.5f),
                new com.badlogic.gdx.math.Vector2(screenWidth / 5.0f * 4.0f, unit * 7.0f + tablePos.y), 0);
        upButton.visible = false;
        downButton = new Paddle(game, (int) (ringSize * 1.5f), (int) (ringSize * 1.5f),
                new com.badlogic.gdx.math.Vector2(screenWidth / 5.0f, unit * 7.0f + tablePos.y), 0);
        downButton.visible = false;

        tableOrigin = new com.badlogic.gdx.math.Vector2(centerPos.x, -cellHeight);
        new com.badlogic.gdx.math.Vector2(centerPos);
        ballOrigin = new com.badlogic.gdx.math.Vector2(pivot);
        rotation = 0.0f;
        frameIndex = 0;
        frameTimer = 0.0f;
        launchSpeed = 0.0f;
        gravity = -(cellHeight / 256.0f);
        bounceImpulse = cellHeight / 128.0f;
        fallSpeed = 0.0f;
        introPhase = true;
        slideOutPhase = false;
        tiltActive = false;
        ballRising = false;
        slideInPhase = false;
        dropPhase = false;
        animProgress = 0.0f;
        phaseDuration = 120.0f;
        phaseTime = 0.0f;
        flipperOffset = 0.0f;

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
        angleSwingA = 0.0f;
        angleSwingB = 0.0f;
        thrustersOn = false;
        inputLocked = false;
        bumperHit = false;
        extraBallActive = false;
        ballLifted = false;
        fadeAlpha = 0.0f;
        hudAlpha = 0.0f;

        flipperWidth = ballWidth;
        flipperHeight = flipperWidth / 2.9f;
        flipperScaleX = flipperHeight * 0.75f;
        flipperScaleY = flipperScaleX * 1.1f;
        buttonSize = cellHeight * 0.6f;
        buttonSize2 = buttonSize * 1.3f;
        spinLeft = 0.0f;
        rotLeft = 0.0f;
        spinRight = 0.0f;
        rotRight = 0.0f;
        rotLeft2 = 0.0f;
        rotRight2 = 0.0f;
        pulseTime = 0.0f;
        pulseLimit = 0.0f;
        pulseStep = 0;

        ballDrawSize = 2.25f * ringSize;
        doubleSize = ringSize * 1.5f;
        ballSizeBase = ballDrawSize;
        ballSizeHover = ballDrawSize;
        glowSize = ballDrawSize;
        glowSize2 = ballDrawSize * 1.5f;
        glowAlpha = 1.0f;
        sizeAnimating = true;
        tableActive = true;
        hudLeaving = false;

        tapPos = new com.badlogic.gdx.math.Vector2();
        tapPos2 = new com.badlogic.gdx.math.Vector2();
        returnPos = new com.badlogic.gdx.math.Vector2();
        returnOffset = new com.badlogic.gdx.math.Vector2();
        hudPausing = false;
        sliding = false;
        wobble = 0.0f;
        gameOverShown = false;
        flipping = false;
        paused = false;
        canLaunch = true;
        launchTime = 0.0f;
        quitTimer = 0.0f;

        //panels start hidden below the ground
        float hiddenY = -(game.world.groundPos.y + game.world.barHeight);
        quitPanelPos = new com.badlogic.gdx.math.Vector2(0.0f, hiddenY);
        quitPanelTarget = new com.badlogic.gdx.math.Vector2(0.0f, hiddenY);
        scrollA = 0.0f;
        promoTimer = 0.0f;
        posA = new com.badlogic.gdx.math.Vector2(0.0f, hiddenY);
        posB = new com.badlogic.gdx.math.Vector2(0.0f, hiddenY);
        buttonB = new Paddle(game, (int) (game.screenWidth * 0.033f * 2.0f * 1.5f),
                (int) (game.screenWidth * 0.033f * 2.0f * 1.5f), new com.badlogic.gdx.math.Vector2(), 0);
        buttonB.visible = false;
        frameCount = 0;
        hintShown = false;
        hintStart = new com.badlogic.gdx.math.Vector2(0.0f, game.world.groundPos.y);
        hintEnd = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f - game.world.barHeight - game.screenWidth / 12.0f);
        hintAlpha = 0.0f;
        fontBatch = new com.badlogic.gdx.graphics.g2d.GlyphLayout();
        hintReverse = false;
        hintTime = 0.0f;
        hintPos = new com.badlogic.gdx.math.Vector2(0.0f, 0.0f - game.world.barHeight - game.screenWidth / 12.0f);
        buttonHint = new Paddle(game, (int) (game.screenWidth * 0.033f * 2.0f * 1.5f),
                (int) (game.screenWidth * 0.033f * 2.0f * 1.5f), new com.badlogic.gdx.math.Vector2(), 500);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        if (pointer == 0)
        {
            if (pendingTouch)
            {
                if (!game.world.menuOpen && !paused)
                {
                    touchWorld.set(screenX, screenY + game.world.viewOffset.y, 0.0f);
                    game.world.camera.camera.unproject(touchWorld,
                            ((app.android.graphics.AndroidGraphics) Gdx.graphics).width / 2.0f - game.screenWidth / 2.0f, 0.0f,
                            game.screenWidth, game.screenHeight);
                    touchScreen.set(touchWorld);

                    if (touchScreen.y >= centerPos.y + cellHeight)
                    {
                        game.levelScreen.ball.launchVelocity.x = touchScreen.x;
                        game.levelScreen.ball.launchVelocity.y = touchScreen.y;
                    }
                    pendingTouch = false;
                }
            }

            if (impulse.isZero())
            {
                ballInHole = true;
            }

            if (game.levelScreen.ball.inPlay && !game.levelScreen.exitSequence && !game.levelScreen.isFlying)
            {
                GameScreen2 hud = game.levelScreen.hud;
                hud.launchButton.visible = true;
                if (!game.world.challengeMode)
                {
                    hud.rightButton.visible = true;
                    hud.upButton.visible = true;
                    hud.downButton.visible = true;
                    hud.leftButton.visible = true;
                }
                hud.inputLocked = true;
                hud.extraBallActive = true;
            }
        }

        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        if (!game.levelScreen.isFlying && pointer == 0)
        {
            touchWorld.set(screenX, screenY + game.world.viewOffset.y, 0.0f);
            game.world.camera.camera.unproject(touchWorld,
                    ((app.android.graphics.AndroidGraphics) Gdx.graphics).width / 2.0f - game.screenWidth / 2.0f, 0.0f,
                    game.screenWidth, game.screenHeight);
            touchScreen.set(touchWorld);
            //y measured from the top of the screen
            touchScreen.y = game.screenHeight - touchScreen.y;
            float flippedY = touchScreen.y;

            if (pendingTouch && !game.world.menuOpen && !paused)
            {
                if (game.screenHeight - flippedY >= centerPos.y + cellHeight)
                {
                    game.levelScreen.ball.launchVelocity.x = touchScreen.x;
                    game.levelScreen.ball.launchVelocity.y = game.screenHeight - flippedY;
                }
                pendingTouch = false;
            }

            if (launchReady)
            {
                float touchX = touchScreen.x;
                float barHeight = game.world.barHeight;
                if (touchX >= barHeight / 10.0f * 1.5f
                        && touchX <= MathOps.divMulSub(barHeight, 10.0f, 1.5f, game.screenWidth))
                {
                    tablePos.x = touchX;
                }

                float groundY = game.world.groundPos.y;
                if (flippedY >= MathOps.divMulAdd(barHeight, 10.0f, 1.5f, (float) game.screenHeight - groundY - barHeight)
                        && flippedY <= MathOps.divMulSub(barHeight, 10.0f, 1.5f, game.screenHeight - groundY))
                {
                    tablePos.y = game.screenHeight - flippedY;
                }

                //dragging outside the play area releases the table
                if (!(touchX < 0.0f) && !(touchX > screenWidth))
                {
                    float groundY2 = game.world.groundPos.y;
                    if (flippedY > barHeight / 5.0f + (game.screenHeight - groundY2)
                            || flippedY < game.screenHeight - groundY2 - barHeight - barHeight / 5.0f)
                    {
                        ballInHole = true;
                    }
                }
                else
                {
                    ballInHole = true;
                }
                frameCount = 0;
            }
        }

        return true;
    }

    @Override
    public boolean keyDown(int keycode)
    {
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
        if (keycode == 111 || keycode == 4)
        {
            if (game.world.menuOpen)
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
                    // The level plays on, as when the menu is closed by a tap outside it.
                    downButton.enabled = true;
                    upButton.enabled = true;
                    launchButton.enabled = true;
                    if (!game.world.challengeMode)
                    {
                        rightButton.enabled = true;
                    }
                }
                game.world.buttonsDirty = true;
            }
            else if (game.world.infoOpen)
            {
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
    public void drawTableHud()
    {
        if (tableActive)
        {
            drawTable();
        }
        else
        {
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            game.batch.drawRotated(game.gameAssets.paddleShadow, MathOps.mulDivSub(ballWidth, 1.1f, 2.0f, tableOrigin.x),
                    tableOrigin.y - ballWidth * 1.1f * 0.305f / 2.0f, ballWidth * 1.1f / 2.0f,
                    ballWidth * 1.1f * 0.305f / 2.0f, ballWidth * 1.1f, ballWidth * 1.1f * 0.305f,
                    1.0f, 1.0f, rotation);

            //hole in the center of the table
            game.batch.drawFlipped(game.gameAssets.paddle.texture, tableOrigin.x - bounds.width / 2.0f,
                    tableOrigin.y - bounds.height / 2.0f, ballWidth / 2.0f, cellHeight / 2.0f, ballWidth, cellHeight,
                    1.0f, 1.0f, rotation, game.gameAssets.paddle.getRegionX(), game.gameAssets.paddle.getRegionY(),
                    game.gameAssets.paddle.regionWidth, game.gameAssets.paddle.regionHeight, false, false);
        }

        game.batch.draw(game.gameAssets.grabber, leftBarPos.x - 0.75f * flipperWidth,
                leftBarPos.y - flipperHeight * 0.5f, flipperWidth, flipperHeight);
        game.batch.draw(game.gameAssets.grabberSprite, rightBarPos.x - ballWidth * 0.25f,
                rightBarPos.y - 0.5f * flipperHeight, flipperWidth, flipperHeight);
        game.batch.draw(game.gameAssets.hinge, MathOps.divMulSub(cellHeight, 2.0f, 1.5f, leftHipPos.x),
                MathOps.divMulSub(cellHeight, 2.0f, 0.6f, leftHipPos.y), flipperScaleX, flipperScaleY);
        game.batch.draw(game.gameAssets.hingeSprite, rightHipPos.x - cellHeight / 4.0f,
                MathOps.divMulSub(cellHeight, 2.0f, 0.6f, rightHipPos.y), flipperScaleX, flipperScaleY);
        game.batch.setColor(0.8f, 0.8f, 0.8f, 1.0f);

        //leg segments
        game.batch.drawRotated(game.gameAssets.arm, leftKneePos.x - buttonSize2 / 2.0f, leftKneePos.y - buttonSize2 / 2.0f,
                buttonSize2 / 2.0f, buttonSize2 / 2.0f, spinLeft, buttonSize2, 1.0f, 1.0f, spinRight);
        game.batch.drawRotated(game.gameAssets.armSprite, rightHipPos.x - buttonSize2 / 2.0f, rightHipPos.y - buttonSize2 / 2.0f,
                buttonSize2 / 2.0f, buttonSize2 / 2.0f, spinLeft, buttonSize2, 1.0f, 1.0f, rotRight);
        game.batch.drawRotated(game.gameAssets.smallArm, leftFootPos.x - buttonSize2 / 2.0f, leftFootPos.y - buttonSize2 / 2.0f,
                buttonSize2 / 2.0f, buttonSize2 / 2.0f, rotLeft, buttonSize2, 1.0f, 1.0f, rotLeft2);
        game.batch.drawRotated(game.gameAssets.smallArmSprite, rightKneePos.x - buttonSize2 / 2.0f, rightKneePos.y - buttonSize2 / 2.0f,
                buttonSize2 / 2.0f, buttonSize2 / 2.0f, rotLeft, buttonSize2, 1.0f, 1.0f, rotRight2);
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        //joints
        game.batch.draw(game.gameAssets.jointSmall, MathOps.mulDivSub(buttonSize, 1.25f, 2.0f, leftHipPos.x),
                MathOps.mulDivSub(buttonSize, 1.25f, 2.0f, leftHipPos.y), buttonSize * 1.25f, buttonSize * 1.25f);
        game.batch.draw(game.gameAssets.jointLarge, MathOps.mulDivSub(buttonSize, 1.75f, 2.0f, leftKneePos.x),
                MathOps.mulDivSub(buttonSize, 1.75f, 2.0f, leftKneePos.y), buttonSize * 1.75f, buttonSize * 1.75f);
        game.batch.draw(game.gameAssets.jointSmall, MathOps.mulDivSub(buttonSize, 1.25f, 2.0f, rightHipPos.x),
                MathOps.mulDivSub(buttonSize, 1.25f, 2.0f, rightHipPos.y), buttonSize * 1.25f, buttonSize * 1.25f);
        game.batch.draw(game.gameAssets.jointLarge, MathOps.mulDivSub(buttonSize, 1.75f, 2.0f, rightKneePos.x),
                MathOps.mulDivSub(buttonSize, 1.75f, 2.0f, rightKneePos.y), buttonSize * 1.75f, buttonSize * 1.75f);

        if (thrustersOn && !tableActive)
        {
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            game.batch.drawFlipped(game.gameAssets.thrusterFlame.texture,
                    MathOps.divMulAdd(cellHeight, 2.0f, 0.11f, leftFlipperPos.x), leftFlipperPos.y, 0.0f, 0.0f,
                    cellHeight / 2.0f * 1.22f,
                    (cellHeight / 4.0f / (frameIndex + 1) + (ballWidth / 4.0f - flipperOffset)) * 1.18f,
                    1.0f, 1.0f, rotation + 180.0f - 18.0f,
                    game.gameAssets.thrusterFlame.getRegionX(), game.gameAssets.thrusterFlame.getRegionY(),
                    game.gameAssets.thrusterFlame.regionWidth, game.gameAssets.thrusterFlame.regionHeight, false, false);
            game.batch.drawFlipped(game.gameAssets.thrusterFlame.texture,
                    MathOps.divMulAdd(cellHeight, 2.0f, 0.11f, rightFlipperPos.x), rightFlipperPos.y, 0.0f, 0.0f,
                    cellHeight / 2.0f * 1.22f,
                    (cellHeight / 4.0f / (frameIndex + 1) + (ballWidth / 4.0f + flipperOffset)) * 1.18f,
                    1.0f, 1.0f, rotation + 180.0f + 18.0f,
                    game.gameAssets.thrusterFlame.getRegionX(), game.gameAssets.thrusterFlame.getRegionY(),
                    game.gameAssets.thrusterFlame.regionWidth, game.gameAssets.thrusterFlame.regionHeight, false, false);
        }
    }

    /**
     * Moves the HUD legs out and the table away, then brings them back.
     * @param delta - time since the last update
     */
    public void updateReturn(float delta)
    {
        if (tableActive)
        {
            updateTableMotion(delta, game.levelScreen.ball);
            updateTable(delta);
        }

        if (sizeAnimating)
        {
            animProgress = Math.min(1.0f, delta / 0.016667f * phaseTime / phaseDuration);
            phaseTime += delta;
            leftBarPos.interpolate(leftBarTarget, animProgress, com.badlogic.gdx.math.Interpolation.pow2Out);
            rightBarPos.interpolate(rightBarTarget, animProgress, com.badlogic.gdx.math.Interpolation.pow2Out);

            leftLegAnchor.x = leftBarPos.x - ballWidth * 0.25f;
            leftLegAnchor.y = leftBarPos.y;
            rightLegAnchor.x = 0.25f * ballWidth + rightBarPos.x;
            rightLegAnchor.y = rightBarPos.y;
            leftHipPos.x = leftLegAnchor.x;
            leftHipPos.y = leftLegAnchor.y - cellHeight / 2.0f;
            rightHipPos.x = rightLegAnchor.x;
            rightHipPos.y = rightLegAnchor.y - cellHeight / 2.0f;
            leftKneePos.x = leftLegAnchor.x - ballWidth * 0.75f;
            leftKneePos.y = leftLegAnchor.y - ballWidth * 0.75f;
            rightKneePos.x = ballWidth * 0.75f + rightLegAnchor.x;
            rightKneePos.y = rightLegAnchor.y - ballWidth * 0.75f;
            leftFootPos.x = leftKneePos.x - ballWidth * 0.6f;
            leftFootPos.y = leftKneePos.y - ballWidth * 1.2f;
            rightFootPos.x = ballWidth * 0.6f + rightKneePos.x;
            rightFootPos.y = rightKneePos.y - ballWidth * 1.2f;
            leftFootTarget.x = leftFootPos.x - ballWidth;
            leftFootTarget.y = leftFootPos.y;
            rightFootTarget.x = rightFootPos.x + ballWidth;
            rightFootTarget.y = rightFootPos.y;
            leftExitPos.x = -ballWidth * 2.0f;
            leftExitPos.y = leftBarPos.y;
            rightExitPos.x = ballWidth * 2.0f + screenWidth;
            rightExitPos.y = rightBarPos.y;

            if (leftBarPos.dst(leftBarTarget) <= cellHeight / 64.0f)
            {
                sizeAnimating = false;
                hudLeaving = true;
                tableActive = false;
                thrustersOn = false;
                phaseTime = 0.0f;
                phaseDuration = 1.0f;
            }
        }

        if (hudLeaving)
        {
            animProgress = Math.min(1.0f, delta / 0.016667f * phaseTime / phaseDuration);
            phaseTime += delta;
            leftBarPos.interpolate(tapPos, animProgress, com.badlogic.gdx.math.Interpolation.pow2);
            rightBarPos.interpolate(tapPos2, animProgress, com.badlogic.gdx.math.Interpolation.pow2);

            if (leftBarPos.dst(tapPos) <= cellHeight / 64.0f)
            {
                leftBarPos.set(tapPos);
                rightBarPos.set(tapPos2);
                returnPos.x = leftBarPos.x;
                returnPos.y = -cellHeight;
                returnOffset.x = tableOrigin.x - leftBarPos.x;
                returnOffset.y = tableOrigin.y - leftBarPos.y;
                hudLeaving = false;
                hudPausing = true;
                phaseTime = 0.0f;
                phaseDuration = 0.4f;
            }
        }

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

        if (hudReturning)
        {
            animProgress = Math.min(1.0f, delta / 0.016667f * phaseTime / phaseDuration);
            phaseTime += delta;
            leftBarPos.interpolate(returnPos, animProgress, com.badlogic.gdx.math.Interpolation.pow2Out);

            //table follows the HUD
            tableOrigin.x = leftBarPos.x + returnOffset.x;
            tableOrigin.y = leftBarPos.y + returnOffset.y;

            rightBarPos.x = leftBarPos.x + ballWidth;
            rightBarPos.y = leftBarPos.y;
            leftLegAnchor.x = leftBarPos.x - ballWidth * 0.5f;
            leftLegAnchor.y = leftBarPos.y;
            rightLegAnchor.x = 0.5f * ballWidth + rightBarPos.x;
            rightLegAnchor.y = rightBarPos.y;
            leftHipPos.x = leftLegAnchor.x;
            leftHipPos.y = leftLegAnchor.y - cellHeight / 2.0f;
            rightHipPos.x = rightLegAnchor.x;
            rightHipPos.y = rightLegAnchor.y - cellHeight / 2.0f;
            leftKneePos.x = leftLegAnchor.x - ballWidth * 0.75f;
            leftKneePos.y = leftLegAnchor.y - ballWidth * 0.75f;
            rightKneePos.x = ballWidth * 0.75f + rightLegAnchor.x;
            rightKneePos.y = rightLegAnchor.y - 0.75f * ballWidth;
            leftFootPos.x = leftKneePos.x - ballWidth * 0.6f;
            leftFootPos.y = leftKneePos.y - ballWidth * 1.2f;
            rightFootPos.x = 0.6f * ballWidth + rightKneePos.x;
            rightFootPos.y = rightKneePos.y - 1.2f * ballWidth;
            leftFootTarget.x = leftFootPos.x - ballWidth;
            leftFootTarget.y = leftFootPos.y;
            rightFootTarget.x = rightFootPos.x + ballWidth;
            rightFootTarget.y = rightFootPos.y;
            leftExitPos.x = -ballWidth * 2.0f;
            leftExitPos.y = leftBarPos.y;
            rightExitPos.x = ballWidth * 2.0f + screenWidth;
            rightExitPos.y = rightBarPos.y;

            if (leftBarPos.dst(returnPos) <= cellHeight)
            {
                hudReturning = false;
                game.levelScreen.exitMenuVisible = false;
                game.levelScreen.fallActive = true;
                phaseTime = 0.0f;
            }
        }

        //leg lengths and angles
        spinLeft = buttonSize * 1.3f + angleSwingA;
        rotLeft = buttonSize * 1.3f + angleSwingB;
        leftHipPos.sub(leftKneePos);
        spinRight = leftHipPos.angleDeg();
        leftHipPos.add(leftKneePos);
        rightKneePos.sub(rightHipPos);
        rotRight = rightKneePos.angleDeg();
        rightKneePos.add(rightHipPos);
        leftKneePos.sub(leftFootPos);
        rotLeft2 = leftKneePos.angleDeg();
        leftKneePos.add(leftFootPos);
        rightFootPos.sub(rightKneePos);
        rotRight2 = rightFootPos.angleDeg();
        rightFootPos.add(rightKneePos);

        if (thrustersOn && !tableActive)
        {
            scratchPolygon.setPosition(tableOrigin.x, tableOrigin.y);
            scratchPolygon.setRotation(rotation);
            transformed = scratchPolygon.getTransformedVertices();
            leftFlipperPos.x = transformed[2];
            leftFlipperPos.y = transformed[3];
            rightFlipperPos.x = transformed[4];
            rightFlipperPos.y = transformed[5];

            leftFlipperPos.sub(tableOrigin);
            leftFlipperAngle = leftFlipperPos.angleDeg();
            leftFlipperPos.add(tableOrigin);
            rightFlipperPos.sub(tableOrigin);
            rightFlipperAngle = rightFlipperPos.angleDeg();
            rightFlipperPos.add(tableOrigin);

            leftFlipperPos.sub(tableOrigin);
            leftFlipperPos.setAngleDeg(leftFlipperAngle);
            leftFlipperPos.add(tableOrigin);
            rightFlipperPos.sub(tableOrigin);
            rightFlipperPos.setAngleDeg(rightFlipperAngle);
            rightFlipperPos.add(tableOrigin);

            //flame animation
            flipperOffset = unit * 0.025f * tiltAngle;
            frameTimer += delta;
            if (frameTimer >= 0.016667f)
            {
                frameIndex++;
                frameTimer -= 0.016667f;
            }
            if (frameIndex >= 5) frameIndex = 0;
        }
    }

    /**
     * Draws the table and HUD during the intro.
     */
    public void drawIntro()
    {
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.batch.drawRotated(game.gameAssets.paddleShadow, MathOps.mulDivSub(ballWidth, 1.2f, 2.0f, tableOrigin.x),
                tableOrigin.y - ballWidth * 1.4f * 0.325f / 2.0f, ballWidth * 1.2f / 2.0f,
                1.4f * ballWidth * 0.325f / 2.0f, ballWidth * 1.2f, 0.325f * (ballWidth * 1.3f),
                1.0f, 1.0f, rotation);

        //hole in the center of the table
        game.batch.drawFlipped(game.gameAssets.paddle.texture, tableOrigin.x - bounds.width / 2.0f,
                tableOrigin.y - bounds.height / 2.0f, ballWidth / 2.0f, cellHeight / 2.0f, ballWidth, cellHeight,
                1.0f, 1.0f, rotation, game.gameAssets.paddle.getRegionX(), game.gameAssets.paddle.getRegionY(),
                game.gameAssets.paddle.regionWidth, game.gameAssets.paddle.regionHeight, false, false);

        //feet
        game.batch.draw(game.gameAssets.beamSocket, leftFootPos.x - flipperHeight * 1.35f,
                leftFootPos.y - flipperHeight / 2.0f, flipperHeight * 1.35f, flipperHeight);
        game.batch.draw(game.gameAssets.beamSocketSprite, rightFootPos.x, rightFootPos.y - flipperHeight / 2.0f,
                flipperHeight * 1.35f, flipperHeight);

        game.batch.draw(game.gameAssets.grabber, leftBarPos.x - 0.75f * flipperWidth,
                leftBarPos.y - flipperHeight * 0.5f, flipperWidth, flipperHeight);
        game.batch.draw(game.gameAssets.grabberSprite, rightBarPos.x - ballWidth * 0.25f,
                rightBarPos.y - 0.5f * flipperHeight, flipperWidth, flipperHeight);
        game.batch.draw(game.gameAssets.hinge, MathOps.divMulSub(cellHeight, 2.0f, 1.5f, leftHipPos.x),
                MathOps.divMulSub(cellHeight, 2.0f, 0.6f, leftHipPos.y), flipperScaleX, flipperScaleY);
        game.batch.draw(game.gameAssets.hingeSprite, rightHipPos.x - cellHeight / 4.0f,
                MathOps.divMulSub(cellHeight, 2.0f, 0.6f, rightHipPos.y), flipperScaleX, flipperScaleY);
        game.batch.setColor(0.8f, 0.8f, 0.8f, 1.0f);

        game.batch.drawRotated(game.gameAssets.arm, leftKneePos.x - buttonSize2 / 2.0f, leftKneePos.y - buttonSize2 / 2.0f,
                buttonSize2 / 2.0f, buttonSize2 / 2.0f, spinLeft, buttonSize2, 1.0f, 1.0f, spinRight);
        game.batch.drawRotated(game.gameAssets.armSprite, rightHipPos.x - buttonSize2 / 2.0f, rightHipPos.y - buttonSize2 / 2.0f,
                buttonSize2 / 2.0f, buttonSize2 / 2.0f, spinLeft, buttonSize2, 1.0f, 1.0f, rotRight);
        game.batch.drawRotated(game.gameAssets.smallArm, leftFootPos.x - buttonSize2 / 2.0f, leftFootPos.y - buttonSize2 / 2.0f,
                buttonSize2 / 2.0f, buttonSize2 / 2.0f, rotLeft, buttonSize2, 1.0f, 1.0f, rotLeft2);
        game.batch.drawRotated(game.gameAssets.smallArmSprite, rightKneePos.x - buttonSize2 / 2.0f, rightKneePos.y - buttonSize2 / 2.0f,
                buttonSize2 / 2.0f, buttonSize2 / 2.0f, rotLeft, buttonSize2, 1.0f, 1.0f, rotRight2);
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        game.batch.draw(game.gameAssets.jointSmall, MathOps.mulDivSub(buttonSize, 1.25f, 2.0f, leftHipPos.x),
                MathOps.mulDivSub(buttonSize, 1.25f, 2.0f, leftHipPos.y), buttonSize * 1.25f, buttonSize * 1.25f);
        game.batch.draw(game.gameAssets.jointLarge, MathOps.mulDivSub(buttonSize, 1.75f, 2.0f, leftKneePos.x),
                MathOps.mulDivSub(buttonSize, 1.75f, 2.0f, leftKneePos.y), buttonSize * 1.75f, buttonSize * 1.75f);
        game.batch.draw(game.gameAssets.jointSmall, MathOps.mulDivSub(buttonSize, 1.25f, 2.0f, rightHipPos.x),
                MathOps.mulDivSub(buttonSize, 1.25f, 2.0f, rightHipPos.y), buttonSize * 1.25f, buttonSize * 1.25f);
        game.batch.draw(game.gameAssets.jointLarge, MathOps.mulDivSub(buttonSize, 1.75f, 2.0f, rightKneePos.x),
                MathOps.mulDivSub(buttonSize, 1.75f, 2.0f, rightKneePos.y), buttonSize * 1.75f, buttonSize * 1.75f);

        if (thrustersOn)
        {
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            game.batch.drawFlipped(game.gameAssets.thrusterFlame.texture,
                    MathOps.divMulAdd(cellHeight, 2.0f, 0.11f, leftFlipperPos.x), leftFlipperPos.y, 0.0f, 0.0f,
                    cellHeight / 2.0f * 1.22f,
                    (cellHeight / 4.0f / (frameIndex + 1) + (ballWidth / 4.0f - flipperOffset)) * 1.18f,
                    1.0f, 1.0f, rotation + 180.0f - 18.0f,
                    game.gameAssets.thrusterFlame.getRegionX(), game.gameAssets.thrusterFlame.getRegionY(),
                    game.gameAssets.thrusterFlame.regionWidth, game.gameAssets.thrusterFlame.regionHeight, false, false);
            game.batch.drawFlipped(game.gameAssets.thrusterFlame.texture,
                    MathOps.divMulAdd(cellHeight, 2.0f, 0.11f, rightFlipperPos.x), rightFlipperPos.y, 0.0f, 0.0f,
                    cellHeight / 2.0f * 1.22f,
                    (cellHeight / 4.0f / (frameIndex + 1) + (ballWidth / 4.0f + flipperOffset)) * 1.18f,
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
        if (introPhase)
        {
            animProgress = MathOps.clampedRatio(delta, 0.016667f, phaseTime, 120.0f, 1.0f);
            phaseTime += delta;
            tableOrigin.interpolate(centerPos, animProgress, com.badlogic.gdx.math.Interpolation.pow2Out);

            //legs hang below the table
            leftBarPos.x = tableOrigin.x - ballWidth / 2.0f;
            leftBarPos.y = cellHeight / 8.0f + tableOrigin.y;
            rightBarPos.x = ballWidth / 2.0f + tableOrigin.x;
            rightBarPos.y = cellHeight / 8.0f + tableOrigin.y;
            tapPos.x = leftBarPos.x;
            tapPos.y = leftBarPos.y;
            tapPos2.x = rightBarPos.x;
            tapPos2.y = rightBarPos.y;
            leftLegAnchor.x = leftBarPos.x - ballWidth * 0.5f;
            leftLegAnchor.y = leftBarPos.y;
            rightLegAnchor.x = 0.5f * ballWidth + rightBarPos.x;
            rightLegAnchor.y = rightBarPos.y;
            leftBarTarget.x = leftBarPos.x - ballWidth * 0.25f;
            leftBarTarget.y = leftBarPos.y;
            rightBarTarget.x = 0.25f * ballWidth + rightBarPos.x;
            rightBarTarget.y = rightBarPos.y;
            leftHipPos.x = leftLegAnchor.x;
            leftHipPos.y = leftLegAnchor.y - cellHeight / 2.0f;
            rightHipPos.x = rightLegAnchor.x;
            rightHipPos.y = rightLegAnchor.y - cellHeight / 2.0f;
            leftKneePos.x = leftLegAnchor.x - ballWidth * 0.75f;
            leftKneePos.y = leftLegAnchor.y - ballWidth * 0.75f;
            rightKneePos.x = ballWidth * 0.75f + rightLegAnchor.x;
            rightKneePos.y = rightLegAnchor.y - 0.75f * ballWidth;
            leftFootPos.x = leftKneePos.x - ballWidth * 0.6f;
            leftFootPos.y = leftKneePos.y - ballWidth * 1.2f;
            rightFootPos.x = 0.6f * ballWidth + rightKneePos.x;
            rightFootPos.y = rightKneePos.y - 1.2f * ballWidth;
            leftFootTarget.x = leftFootPos.x - ballWidth;
            leftFootTarget.y = leftFootPos.y;
            rightFootTarget.x = rightFootPos.x + ballWidth;
            rightFootTarget.y = rightFootPos.y;
            leftExitPos.x = -ballWidth * 2.0f;
            leftExitPos.y = leftBarPos.y;
            rightExitPos.x = ballWidth * 2.0f + screenWidth;
            rightExitPos.y = rightBarPos.y;
            angleSwingA = leftHipPos.dst(leftKneePos);
            angleSwingB = leftKneePos.dst(leftFootPos);

            if (tableOrigin.dst(centerPos) <= cellHeight / 64.0f)
            {
                tableOrigin.set(centerPos);
                slideOutPhase = true;
                introPhase = false;
                phaseDuration = 1.0f;
                phaseTime = 0.0f;
            }
        }

        if (slideOutPhase)
        {
            animProgress = MathOps.clampedRatio(delta, 0.016667f, phaseTime, 1.0f, 1.0f);
            phaseTime += delta;
            leftBarPos.interpolate(leftBarTarget, animProgress, com.badlogic.gdx.math.Interpolation.pow2);
            rightBarPos.interpolate(rightBarTarget, animProgress, com.badlogic.gdx.math.Interpolation.pow2);
            tiltActive = true;
            ballRising = true;

            if (leftBarPos.dst(leftBarTarget) <= cellHeight / 64.0f)
            {
                leftBarPos.set(leftBarTarget);
                rightBarPos.set(rightBarTarget);
                slideOutPhase = false;
                slideInPhase = true;
                phaseTime = 0.0f;
            }
        }

        if (slideInPhase)
        {
            //legs walk off both sides of the screen
            animProgress = Math.min(1.0f, wobble / 4.0f);
            wobble += delta;
            leftBarPos.interpolate(leftExitPos, animProgress, com.badlogic.gdx.math.Interpolation.smooth);
            rightBarPos.interpolate(rightExitPos, animProgress, com.badlogic.gdx.math.Interpolation.smooth);
            leftLegAnchor.interpolate(leftExitPos, animProgress, com.badlogic.gdx.math.Interpolation.smooth);
            rightLegAnchor.interpolate(rightExitPos, animProgress, com.badlogic.gdx.math.Interpolation.smooth);
            leftHipPos.x = leftLegAnchor.x;
            leftHipPos.y = leftLegAnchor.y - cellHeight / 2.0f;
            rightHipPos.x = rightLegAnchor.x;
            rightHipPos.y = rightLegAnchor.y - cellHeight / 2.0f;

            leftKneePos.sub(leftFootPos);
            leftKneePos.setLength(angleSwingB);
            leftKneePos.add(leftFootPos);
            rightKneePos.sub(rightFootPos);
            rightKneePos.setLength(angleSwingB);
            rightKneePos.add(rightFootPos);
            leftKneePos.sub(leftHipPos);
            leftKneePos.setLength(angleSwingA);
            leftKneePos.add(leftHipPos);
            rightKneePos.sub(rightHipPos);
            rightKneePos.setLength(angleSwingA);
            rightKneePos.add(rightHipPos);

            leftKneePos.sub(leftFootPos);
            leftKneePos.setLength(angleSwingB);
            leftKneePos.add(leftFootPos);
            rightKneePos.sub(rightFootPos);
            rightKneePos.setLength(angleSwingB);
            rightKneePos.add(rightFootPos);
            leftKneePos.sub(leftHipPos);
            leftKneePos.setLength(angleSwingA);
            leftKneePos.add(leftHipPos);
            rightKneePos.sub(rightHipPos);
            rightKneePos.setLength(angleSwingA);
            rightKneePos.add(rightHipPos);

            leftKneePos.sub(leftFootPos);
            leftKneePos.setLength(angleSwingB);
            leftKneePos.add(leftFootPos);
            rightKneePos.sub(rightFootPos);
            rightKneePos.setLength(angleSwingB);
            rightKneePos.add(rightFootPos);
            leftKneePos.sub(leftHipPos);
            leftKneePos.setLength(angleSwingA);
            leftKneePos.add(leftHipPos);
            rightKneePos.sub(rightHipPos);
            rightKneePos.setLength(angleSwingA);
            rightKneePos.add(rightHipPos);

            leftKneePos.sub(leftFootPos);
            leftKneePos.setLength(angleSwingB);
            leftKneePos.add(leftFootPos);
            rightKneePos.sub(rightFootPos);
            rightKneePos.setLength(angleSwingB);
            rightKneePos.add(rightFootPos);
            leftKneePos.sub(leftHipPos);
            leftKneePos.setLength(angleSwingA);
            leftKneePos.add(leftHipPos);
            rightKneePos.sub(rightHipPos);
            rightKneePos.setLength(angleSwingA);
            rightKneePos.add(rightHipPos);

            angleSwingA = leftHipPos.dst(leftKneePos);
            angleSwingB = leftKneePos.dst(leftFootPos);

            if (leftLegAnchor.x <= -(ballWidth / 2.0f) && !sliding)
            {
                dropPhase = true;
                sliding = true;
            }

            if (rightBarPos.x >= ballWidth * 2.0f + screenWidth)
            {
                slideInPhase = false;
            }
        }

        if (dropPhase)
        {
            animProgress = MathOps.clampedRatio(delta, 0.016667f, phaseTime, 4.0f, 1.0f);
            phaseTime += delta;
            leftFootPos.interpolate(leftFootTarget, animProgress, com.badlogic.gdx.math.Interpolation.pow2Out);
            rightFootPos.interpolate(rightFootTarget, animProgress, com.badlogic.gdx.math.Interpolation.pow2Out);

            if (leftFootPos.x <= -cellHeight)
            {
                dropPhase = false;
            }
        }

        if (tiltActive)
        {
            float spinRatio = fallSpeed / ballWidth;
            rotation = MathOps.divMulMul(tableOrigin.dst(centerPos), ballWidth, spinRatio, 1000.0f);

            if (ballRising)
            {
                fallSpeed = delta / 0.016667f * delta * 60.0f * gravity + fallSpeed;
                if ((tableOrigin.y += fallSpeed) <= centerPos.y - ballWidth / 4.0f)
                {
                    ballRising = false;
                }
            }
            else
            {
                thrustersOn = true;
                float step = MathOps.divMulMul(delta, 0.016667f, delta, 60.0f);
                fallSpeed = bounceImpulse * step + gravity * step + fallSpeed;
                tableOrigin.y += fallSpeed;

                if (tableOrigin.y >= centerPos.y)
                {
                    //table has landed
                    tableOrigin.y = centerPos.y;
                    tiltActive = false;
                    wobble = 0.0f;
                    phaseDuration = 120.0f;
                    game.levelScreen.isAnimating = false;
                    game.levelScreen.introShown = false;
                    game.levelScreen.launchReady = true;
                    if (slideInPhase)
                    {
                        slideInPhase = false;
                    }
                    extraBallActive = true;
                    launchButton.visible = true;
                    if (!game.world.challengeMode)
                    {
                        int level = game.levelIndex;
                        if (level >= 3 && level != 6 || level < game.saveData.furthestLevel)
                        {
                            inputLocked = true;
                            leftButton.visible = true;
                            rightButton.visible = true;
                            upButton.visible = true;
                            downButton.visible = true;
                        }
                        else
                        {
                            extraBallActive = false;
                            launchButton.visible = false;
                            showHint();
                        }
                    }
                }
            }
        }

        //leg lengths and angles
        spinLeft = buttonSize * 1.3f + angleSwingA;
        rotLeft = buttonSize * 1.3f + angleSwingB;
        leftHipPos.sub(leftKneePos);
        spinRight = leftHipPos.angleDeg();
        leftHipPos.add(leftKneePos);
        rightKneePos.sub(rightHipPos);
        rotRight = rightKneePos.angleDeg();
        rightKneePos.add(rightHipPos);
        leftKneePos.sub(leftFootPos);
        rotLeft2 = leftKneePos.angleDeg();
        leftKneePos.add(leftFootPos);
        rightFootPos.sub(rightKneePos);
        rotRight2 = rightFootPos.angleDeg();
        rightFootPos.add(rightKneePos);

        if (thrustersOn)
        {
            scratchPolygon.setPosition(tableOrigin.x, tableOrigin.y);
            scratchPolygon.setRotation(rotation);
            transformed = scratchPolygon.getTransformedVertices();
            leftFlipperPos.x = transformed[2];
            leftFlipperPos.y = transformed[3];
            rightFlipperPos.x = transformed[4];
            rightFlipperPos.y = transformed[5];

            leftFlipperPos.sub(tableOrigin);
            leftFlipperAngle = leftFlipperPos.angleDeg();
            leftFlipperPos.add(tableOrigin);
            rightFlipperPos.sub(tableOrigin);
            rightFlipperAngle = rightFlipperPos.angleDeg();
            rightFlipperPos.add(tableOrigin);

            leftFlipperPos.sub(tableOrigin);
            leftFlipperPos.setAngleDeg(leftFlipperAngle);
            leftFlipperPos.add(tableOrigin);
            rightFlipperPos.sub(tableOrigin);
            rightFlipperPos.setAngleDeg(rightFlipperAngle);
            rightFlipperPos.add(tableOrigin);

            flipperOffset = unit * 0.025f * tiltAngle;
            frameTimer += delta;
            if (frameTimer >= 0.016667f)
            {
                frameIndex++;
                frameTimer -= 0.016667f;
            }
            if (frameIndex >= 5) frameIndex = 0;
        }
    }

    /**
     * Draws the table in play, its thruster flames and the aiming sprite.
     */
    public void drawTable()
    {
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.batch.drawRotated(game.gameAssets.paddleShadow, MathOps.mulDivSub(ballWidth, 1.2f, 2.0f, tableOrigin.x),
                tableOrigin.y - ballWidth * 1.4f * 0.325f / 2.0f, ballWidth * 1.2f / 2.0f,
                1.4f * ballWidth * 0.325f / 2.0f, ballWidth * 1.2f, 0.325f * (ballWidth * 1.3f),
                1.0f, 1.0f, rotation);

        //hole in the center of the table
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.batch.drawFlipped(game.gameAssets.paddle.texture, tableOrigin.x - bounds.width / 2.0f,
                tableOrigin.y - bounds.height / 2.0f, ballWidth / 2.0f, cellHeight / 2.0f, ballWidth, cellHeight,
                1.0f, 1.0f, rotation, game.gameAssets.paddle.getRegionX(), game.gameAssets.paddle.getRegionY(),
                game.gameAssets.paddle.regionWidth, game.gameAssets.paddle.regionHeight, false, false);

        game.batch.drawFlipped(game.gameAssets.thrusterFlame.texture,
                MathOps.divMulAdd(cellHeight, 2.0f, 0.11f, leftFlipperPos.x), leftFlipperPos.y, 0.0f, 0.0f,
                cellHeight / 2.0f * 1.22f,
                (cellHeight / 4.0f / (frameIndex + 1) + (ballWidth / 4.0f - flipperOffset)) * 1.18f,
                1.0f, 1.0f, rotation + 180.0f - 18.0f,
                game.gameAssets.thrusterFlame.getRegionX(), game.gameAssets.thrusterFlame.getRegionY(),
                game.gameAssets.thrusterFlame.regionWidth, game.gameAssets.thrusterFlame.regionHeight, false, false);
        game.batch.drawFlipped(game.gameAssets.thrusterFlame.texture,
                MathOps.divMulAdd(cellHeight, 2.0f, 0.11f, rightFlipperPos.x), rightFlipperPos.y, 0.0f, 0.0f,
                cellHeight / 2.0f * 1.22f,
                (cellHeight / 4.0f / (frameIndex + 1) + (ballWidth / 4.0f + flipperOffset)) * 1.18f,
                1.0f, 1.0f, rotation + 180.0f + 18.0f,
                game.gameAssets.thrusterFlame.getRegionX(), game.gameAssets.thrusterFlame.getRegionY(),
                game.gameAssets.thrusterFlame.regionWidth, game.gameAssets.thrusterFlame.regionHeight, false, false);

        //aiming sprite while a launch touch is pending
        if (pendingTouch && !paused)
        {
            if (!game.levelScreen.adOfferShown && !game.world.menuOpen && !hintShown)
            {
                game.batch.drawRotated(animFrame,
                        game.levelScreen.ball.bounds.x - game.levelScreen.ball.radius * 0.75f,
                        game.levelScreen.ball.bounds.y,
                        game.levelScreen.ball.radius * 0.75f, 0.0f,
                        game.levelScreen.ball.radius * 1.5f,
                        game.levelScreen.ball.radius * 1.5f * 9.12f,
                        1.0f, 1.0f, ballAngle - 90.0f);
            }
        }
    }

    /**
     * Sways the table, carries an attached ball and animates the aiming sprite.
     * @param delta - time since the last update
     */
    public void updateTable(float delta)
    {
        tableOrigin.set(centerPos);
        rotation = tiltAngle;
        rotation = com.badlogic.gdx.math.MathUtils.sin(game.levelScreen.swayAngle * 4.0f) * game.levelScreen.ball.radius / 8.0f + tiltAngle;
        tableOrigin.x = MathOps.divMulAdd(game.levelScreen.ball.radius, 4.0f,
                com.badlogic.gdx.math.MathUtils.sin(game.levelScreen.swayAngle * 2.0f), tableOrigin.x);
        tableOrigin.y = com.badlogic.gdx.math.MathUtils.cos(game.levelScreen.swayAngle * 4.0f) * game.levelScreen.ball.radius / 4.0f
                + tableOrigin.y;
        game.levelScreen.swaying = true;

        if (game.levelScreen.ball.ready)
        {
            //ball rides on the table along the pivot direction
            ballOrigin.set(pivot);
            ballOrigin.setLength(game.levelScreen.ball.radius * launchSpeed);
            ballOrigin.x += tableOrigin.x;
            ballOrigin.y += tableOrigin.y;
            game.levelScreen.ball.position.x = ballOrigin.x;
            game.levelScreen.ball.position.y = ballOrigin.y;

            if ((launchSpeed = MathOps.mulMulAdd(delta, 60.0f, 0.1f, launchSpeed)) >= 2.0f)
            {
                launchSpeed = 2.0f;
                game.levelScreen.ball.waiting = true;
            }
        }

        scratchPolygon.setPosition(tableOrigin.x, tableOrigin.y);
        scratchPolygon.setRotation(rotation);
        transformed = scratchPolygon.getTransformedVertices();
        leftFlipperPos.x = transformed[2];
        leftFlipperPos.y = transformed[3];
        rightFlipperPos.x = transformed[4];
        rightFlipperPos.y = transformed[5];

        leftFlipperPos.sub(tableOrigin);
        leftFlipperAngle = leftFlipperPos.angleDeg();
        leftFlipperPos.add(tableOrigin);
        rightFlipperPos.sub(tableOrigin);
        rightFlipperAngle = rightFlipperPos.angleDeg();
        rightFlipperPos.add(tableOrigin);

        leftFlipperPos.sub(tableOrigin);
        leftFlipperPos.setAngleDeg(leftFlipperAngle);
        leftFlipperPos.add(tableOrigin);
        rightFlipperPos.sub(tableOrigin);
        rightFlipperPos.setAngleDeg(rightFlipperAngle);
        rightFlipperPos.add(tableOrigin);

        flipperOffset = unit * 0.025f * tiltAngle;
        frameTimer += delta;
        if (frameTimer >= 0.016667f)
        {
            frameIndex++;
            frameTimer -= 0.016667f;
        }
        if (frameIndex >= 5) frameIndex = 0;

        if (pendingTouch)
        {
            game.levelScreen.ball.launchVelocity.sub(game.levelScreen.ball.position);
            ballAngle = game.levelScreen.ball.launchVelocity.angleDeg();
            game.levelScreen.ball.launchVelocity.add(game.levelScreen.ball.position);

            pulseTime = delta * 60.0f + pulseTime;
            pulseLimit = pulseStep == 0 ? 6.0f : 2.5f;
            if (pulseTime >= pulseLimit)
            {
                pulseStep++;
                pulseTime = 0.0f;
                if (pulseStep == 5)
                {
                    pulseStep = 0;
                }
            }

            com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion sprite;
            switch (pulseStep)
            {
                case 1:
                    sprite = game.gameAssets.direction1; break;
                case 2:
                    sprite = game.gameAssets.direction2; break;
                case 3:
                    sprite = game.gameAssets.direction3; break;
                case 4:
                    sprite = game.gameAssets.direction4; break;
                default:
                    sprite = game.gameAssets.direction0; break;
            }
            animFrame = sprite;
        }
    }

    /**
     * Moves the table from touch input, tilts it and bounces the ball off its surface.
     * @param delta - time since the last update
     * @param aimer - the ball in play
     */
    public void updateTableMotion(float delta, Ball aimer)
    {
        prevPos.set(tablePos);
        prevPos.sub(lastPos);
        if (prevPos.isZero(1.5f))
        {
            prevPos.setZero();
        }

        if (ballInHole)
        {
            if (frameCount >= 6)
            {
                //pull the table back towards its resting position
                lastPosition.set(tablePos);
                lastPosition.sub(lastPos);
                float length = lastPosition.len();
                lastPosition.nor();
                lastPosition.scl(length * -40.0f);

                if (lastPosition.isZero(cellHeight) && impulse.isZero(cellHeight))
                {
                    lastPosition.setZero();
                    impulse.setZero();
                    tablePos.set(lastPos);
                    ballInHole = false;
                    frameCount = 0;
                }

                impulse.add(lastPosition);
                launchReady = false;
            }
            else
            {
                frameCount++;
            }
        }

        tablePos.mulAdd(impulse, delta);
        impulse.setZero();

        bounds.x = tablePos.x - bounds.width / 2.0f;
        bounds.y = tablePos.y + tableLift - bounds.height / 2.0f;
        centerPos.x = bounds.width / 2.0f + bounds.x;
        centerPos.y = bounds.height / 2.0f + bounds.y;
        tablePolygon.setPosition(centerPos.x, centerPos.y);

        //tilt grows with height above the ground and distance from the center
        slideX = (screenWidth - unit * 2.5f - unit * 2.5f) / 80.0f;
        slideY = screenWidth / 360.0f * 1.3f;
        tiltFactor = (tablePos.y - game.world.groundPos.y - unit * 3.0f) / slideY;
        tiltFactor = tiltFactor / 100.0f;
        tiltFactor = tiltFactor + 0.02f;
        if (tiltFactor < 0.0f) tiltFactor = 0.0f;
        tiltAngle = ((centerPos.x - unit * 2.5f) / slideX - 40.0f) * tiltFactor;

        if (lastPos != null && !(Math.abs(lastPos.x - tablePos.x) > 1e-06f)
                && !(Math.abs(lastPos.y - tablePos.y) > 1e-06f))
        {
            tiltAngle = 0.0f;
        }

        if (tiltAngle > -1.0f && tiltAngle < 1.0f)
        {
            tiltAngle = 0.0f;
        }
        if (tiltAngle > 35.0f) tiltAngle = 35.0f;
        if (tiltAngle < -35.0f) tiltAngle = -35.0f;
        tablePolygon.setRotation(tiltAngle);
        vertices = tablePolygon.getTransformedVertices();

        topPos.x = vertices[8];
        topPos.y = vertices[9];
        leftFlipperPos.x = vertices[2];
        leftFlipperPos.y = vertices[3];
        rightFlipperPos.x = vertices[4];
        rightFlipperPos.y = vertices[5];

        leftFlipperPos.sub(centerPos);
        leftFlipperAngle = leftFlipperPos.angleDeg();
        leftFlipperPos.add(centerPos);
        rightFlipperPos.sub(centerPos);
        rightFlipperAngle = rightFlipperPos.angleDeg();
        rightFlipperPos.add(centerPos);

        rotatedPos.x = topPos.x;
        rotatedPos.y = topPos.y;
        rotatedPos.sub(centerPos);
        rotatedPos.rotateDeg(90.0f);
        pivot.x = rotatedPos.x;
        pivot.y = rotatedPos.y;
        rotatedPos.add(centerPos);

        //breathing ring around the launch button
        ringSize = launchReady ? ringSize - 2.0f : ringSize + 2.0f;
        if (ringSize >= unit * 1.75f) ringSize = 1.75f * unit;
        if (ringSize <= unit * 0.8f) ringSize = unit * 0.8f;

        launchButton.position.set(tablePos);
        pivot.nor();
        pivot.scl(100.0f);

        if (hintShown)
        {
            boolean reverse = hintReverse;
            float progress = MathOps.clampedRatio(delta, 0.016667f, hintTime, 30.0f, 1.0f);
            hintAlpha = progress;
            hintTime += delta;

            if (reverse)
            {
                hintPos.interpolate(hintStart, progress, com.badlogic.gdx.math.Interpolation.pow2Out);
            }
            else
            {
                hintPos.interpolate(hintEnd, progress, com.badlogic.gdx.math.Interpolation.pow2Out);
                if (hintPos.dst(hintEnd) <= game.screenWidth / 12.0f)
                {
                    hintPos.x = 0.0f;
                    hintPos.y = hintEnd.y;
                    hintShown = false;
                    inputLocked = true;
                    extraBallActive = true;
                    launchButton.visible = true;
                    launchButton.enabled = true;
                    leftButton.visible = true;
                    leftButton.enabled = true;
                    rightButton.visible = true;
                    rightButton.enabled = true;
                    upButton.visible = true;
                    upButton.enabled = true;
                    downButton.visible = true;
                    downButton.enabled = true;
                    buttonHint.visible = false;
                    buttonHint.enabled = false;
                }
            }

            buttonHint.position.x = game.screenWidth / 2.0f;
            buttonHint.position.y = MathOps.mulMulAdd(game.screenWidth, 0.033f, 3.0f, hintPos.y);
            buttonHint.refresh();

            float pulse = game.world.pulseSize;
            if ((game.world.pulseSize = pulse - delta * 70.0f * (0.01f * pulse)) <= game.world.pulseMin)
            {
                game.world.pulseSize = game.world.pulseMax;
            }
        }

        hitCircle.x = centerPos.x;
        hitCircle.y = centerPos.y;
        hitCircle.radius = ballWidth;

        //collision box slightly larger than the table
        float[] verts = polyVerts;
        float pad = ballWidth / 24.0f;
        verts[0] = -ballWidth / 2.0f - pad;
        verts[1] = cellHeight / 2.0f + pad;
        verts[2] = ballWidth / 2.0f + pad;
        verts[3] = verts[1];
        verts[4] = verts[2];
        verts[5] = -cellHeight / 2.0f - unit / 2.0f;
        verts[6] = verts[0];
        verts[7] = verts[5];
        if (verts.length < 6)
        {
            throw new IllegalArgumentException("polygons must contain at least 3 points.");
        }
        hitPolygon.localVertices = verts;
        hitPolygon.dirty = true;
        hitPolygon.setPosition(centerPos.x, centerPos.y);
        hitPolygon.setRotation(tiltAngle);

        float dx = hitCircle.x - aimer.position.x;
        float dy = hitCircle.y - aimer.position.y;
        if (dy * dy + dx * dx <= hitCircle.radius * hitCircle.radius)
        {
            if (aimer.collided)
            {
                for (int point = 0; point < aimer.trailPoints.size(); point++)
                {
                    if (hitPolygon.contains(aimer.trailPoints.get(point)) && !hitDetected)
                    {
                        com.badlogic.gdx.math.Vector2 contactPoint = aimer.trailPoints.get(point);

                        //surface normal of the table
                        scratchA.x = rotatedPos.x;
                        scratchA.y = rotatedPos.y;
                        scratchA.sub(centerPos);
                        scratchA.nor();
                        scratchB.set(scratchA);

                        //reversed ball direction
                        scratchA.x = aimer.direction.x;
                        scratchA.y = aimer.direction.y;
                        scratchA.scl(-1.0f);
                        scratchA.nor();
                        touchPoint.set(scratchA);

                        float dot = touchPoint.x * scratchB.x;
                        float angle = (float) (Math.acos(touchPoint.y * scratchB.y + dot) * 57.2957763671875);
                        float touchAngle = touchPoint.angleDeg();
                        float bounce = (scratchB.angleDeg() < touchAngle ? -2 : 2) * angle + touchAngle;

                        //keep the bounce pointing upwards
                        if (bounce <= 0.0f && bounce >= -90.0f || bounce >= 270.0f && bounce < 360.0f)
                        {
                            bounce = 5.0f;
                        }
                        if (bounce >= 180.0f && bounce < 270.0f || bounce < -90.0f && bounce >= -180.0f)
                        {
                            bounce = 175.0f;
                        }

                        aimer.velocity.setAngleDeg(bounce);
                        hitDetected = true;
                        return;
                    }
                }
                return;
            }
        }
        else
        {
            hitDetected = false;
            if (!aimer.collided)
            {
                aimer.collided = true;
            }
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        if (pointer == 0)
        {
            touchWorld.set(screenX, screenY + game.world.viewOffset.y, 0.0f);
            game.world.camera.getCamera().unproject(touchWorld,
                    ((app.android.graphics.AndroidGraphics) Gdx.graphics).getWidth() / 2.0f - game.screenWidth / 2.0f, 0.0f,
                    (float) game.screenWidth, game.screenHeight);
            touchScreen.set(touchWorld);

            if (pendingTouch)
            {
                if (!game.world.menuOpen && !paused)
                {
                    if (touchScreen.y >= centerPos.y + cellHeight)
                    {
                        game.levelScreen.ball.launchVelocity.x = touchScreen.x;
                        game.levelScreen.ball.launchVelocity.y = touchScreen.y;
                    }
                    pendingTouch = false;
                }
            }

            //grab the table
            if (launchButton.enabled && launchButton.visible)
            {
                float reach = unit * 4.0f;
                if (touchScreen.x >= tablePos.x - reach && touchScreen.x <= tablePos.x + reach)
                {
                    if (touchScreen.y >= tablePos.y - reach && touchScreen.y <= reach + tablePos.y)
                    {
                        launchReady = true;
                        if (!game.levelScreen.ball.inPlay)
                        {
                            game.levelScreen.ball.launchPending = true;
                        }
                        bumperHit = true;
                        frameCount = 0;
                        return true;
                    }
                }
            }

            if (inputLocked)
            {
                return false;
            }

            if (!launchReady)
            {
                if (leftButton.enabled && leftButton.visible)
                {
                    if (touchScreen.x >= leftButton.position.x - leftButton.width
                            && touchScreen.x <= leftButton.position.x + leftButton.width)
                    {
                        if (touchScreen.y <= leftButton.height + leftButton.position.y
                                && touchScreen.y >= leftButton.position.y - leftButton.height)
                        {
                            game.world.rippleData.clear();
                            game.world.rippleData.add(leftButton.position.x);
                            game.world.rippleData.add(leftButton.position.y);
                            game.world.rippleData.add(Float.valueOf(leftButton.width));
                            game.world.rippleData.add(0.0f);
                            game.world.ripples.add(game.world.rippleData);
                            leftButton.width = leftButton.baseWidth;
                            leftButton.height = leftButton.baseHeight;
                            leftButton.hitTimer = 1.0f;

                            if (!paused)
                            {
                                if (game.levelScreen.adOfferShown)
                                {
                                    game.levelScreen.adOfferTime = 0.0f;
                                    game.levelScreen.adOfferOpening = false;
                                    if (!game.world.challengeMode)
                                    {
                                        if (game.levelIndex - game.chapterIndex * 16 < 15
                                                && game.levelScreen.hasNextLevel)
                                        {
                                            game.levelScreen.isFlying = true;
                                            return true;
                                        }
                                        game.levelScreen.exitSequence = true;
                                        game.levelScreen.hud.ballLifted = true;
                                        game.levelScreen.hud.bumperHit = true;
                                        return true;
                                    }
                                }
                                else
                                {
                                    if (!game.world.challengeMode)
                                    {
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
                                                    downButton.enabled = true;
                                                    upButton.enabled = true;
                                                    launchButton.enabled = true;
                                                    if (!game.world.challengeMode)
                                                    {
                                                        rightButton.enabled = true;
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
                                        String playerId = game.currentLevelCode;
                                        if (playerId != null)
                                        {
                                            game.saveData.saveLevel(game.levelIndex, playerId);
                                            if (!game.levelScreen.isFlying && !game.levelScreen.exitSequence
                                                    && !game.levelScreen.isPhaseDrop)
                                            {
                                                game.score = game.levelScreen.coins - game.levelScreen.coinsBefore
                                                        + game.score;
                                                int worldScore = game.saveData.chapterCoins.get(game.chapterIndex).intValue();
                                                game.saveData.chapterCoins.set(game.chapterIndex, worldScore
                                                        + game.levelScreen.coins - game.levelScreen.coinsBefore);
                                                if (((AndroidLauncher) game.activity).isSignedIn())
                                                {
                                                    ArrayList<Integer> list = game.world.getUnlockedIds();
                                                    if (list.size() != 0)
                                                    {
                                                        for (int i = 0; i < list.size(); i++)
                                                        {
                                                            if (list.get(i).intValue() != 0)
                                                            {
                                                                ((AndroidLauncher) game.activity)
                                                                        .unlockAchievement(list.get(i).intValue());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        game.world.needsReset = true;
                                        game.world.needsReload = true;
                                        ((AndroidInput) Gdx.input).setInputProcessor(game.world);
                                        return true;
                                    }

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
                            canLaunch = true;
                            game.levelScreen.quitPanelOpening = false;
                            downButton.enabled = true;
                            upButton.enabled = true;
                            launchButton.enabled = true;
                            return true;
                        }
                    }
                }

                if (hintShown)
                {
                    if (buttonHint.enabled && buttonHint.visible)
                    {
                        float margin = game.screenWidth / 12.0f;
                        if (touchScreen.x >= margin && touchScreen.x <= margin * 11.0f)
                        {
                            hintReverse = false;
                            hintTime = 0.0f;
                            return true;
                        }
                    }
                }

                if (rightButton.enabled && rightButton.visible)
                {
                    if (touchScreen.x >= rightButton.position.x - rightButton.width
                            && touchScreen.x <= rightButton.position.x + rightButton.width)
                    {
                        if (touchScreen.y <= rightButton.height + rightButton.position.y
                                && touchScreen.y >= rightButton.position.y - rightButton.height)
                        {
                            game.world.rippleData.clear();
                            game.world.rippleData.add(rightButton.position.x);
                            game.world.rippleData.add(rightButton.position.y);
                            game.world.rippleData.add(Float.valueOf(rightButton.width));
                            game.world.rippleData.add(0.0f);
                            game.world.ripples.add(game.world.rippleData);
                            rightButton.width = rightButton.baseWidth;
                            rightButton.height = rightButton.baseHeight;
                            rightButton.hitTimer = 1.0f;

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
                                paused = true;
                                game.levelScreen.quitPanelOpening = true;
                                canLaunch = false;
                                downButton.enabled = false;
                                upButton.enabled = false;
                                launchButton.enabled = false;
                                game.levelScreen.ball.inPlay = false;
                                game.world.resetBall();
                            }
                            return true;
                        }
                    }
                }

                if (upButton.enabled && upButton.visible)
                {
                    if (touchScreen.x >= upButton.position.x - upButton.width
                            && touchScreen.x <= upButton.position.x + upButton.width)
                    {
                        if (touchScreen.y <= upButton.height + upButton.position.y
                                && touchScreen.y >= upButton.position.y - upButton.height)
                        {
                            game.world.rippleData.clear();
                            game.world.rippleData.add(upButton.position.x);
                            game.world.rippleData.add(upButton.position.y);
                            game.world.rippleData.add(upButton.width * 0.8f);
                            game.world.rippleData.add(0.0f);
                            game.world.ripples.add(game.world.rippleData);
                            upButton.width = upButton.baseWidth;
                            upButton.height = upButton.baseHeight;
                            upButton.hitTimer = 1.0f;
                            game.levelScreen.ball.inPlay = false;
                            game.world.resetBall();
                            return true;
                        }
                    }
                }

                if (buttonB.enabled && buttonB.visible)
                {
                    if (touchScreen.x >= buttonB.position.x - buttonB.width
                            && touchScreen.x <= buttonB.position.x + buttonB.width)
                    {
                        if (touchScreen.y <= buttonB.height + buttonB.position.y
                                && touchScreen.y >= buttonB.position.y - buttonB.height)
                        {
                            game.world.rippleData.clear();
                            game.world.rippleData.add(buttonB.position.x);
                            game.world.rippleData.add(buttonB.position.y);
                            game.world.rippleData.add(Float.valueOf(buttonB.width));
                            game.world.rippleData.add(0.0f);
                            game.world.ripples.add(game.world.rippleData);
                            buttonB.width = buttonB.baseWidth;
                            buttonB.height = buttonB.baseHeight;
                            buttonB.hitTimer = 1.0f;
                            ((AndroidLauncher) game.activity).openUrl(
                                    "https://play.google.com/store/apps/details?id=com.examplestudio");
                            promoTimer = 0.0f;
                            game.world.dialogOpen = false;
                            downButton.enabled = true;
                            upButton.enabled = true;
                            launchButton.enabled = true;
                            rightButton.enabled = true;
                            return true;
                        }
                    }
                }

                if (downButton.enabled && downButton.visible)
                {
                    if (touchScreen.x >= downButton.position.x - downButton.width
                            && touchScreen.x <= downButton.position.x + downButton.width)
                    {
                        if (touchScreen.y <= downButton.height + downButton.position.y
                                && touchScreen.y >= downButton.position.y - downButton.height)
                        {
                            game.world.rippleData.clear();
                            game.world.rippleData.add(downButton.position.x);
                            game.world.rippleData.add(downButton.position.y);
                            game.world.rippleData.add(downButton.width * 0.8f);
                            game.world.rippleData.add(0.0f);
                            game.world.ripples.add(game.world.rippleData);
                            downButton.width = downButton.baseWidth;
                            downButton.height = downButton.baseHeight;
                            downButton.hitTimer = 1.0f;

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
                            downButton.enabled = false;
                            upButton.enabled = false;
                            launchButton.enabled = false;
                            rightButton.enabled = false;
                            game.levelScreen.ball.inPlay = false;
                            game.world.resetBall();
                            return true;
                        }
                    }
                }

                if (game.levelScreen.adButton.enabled && game.levelScreen.adButton.visible)
                {
                    if (touchScreen.x >= game.levelScreen.adButton.position.x - game.levelScreen.adButton.width
                            && touchScreen.x <= game.levelScreen.adButton.position.x + game.levelScreen.adButton.width)
                    {
                        if (touchScreen.y <= game.levelScreen.adButton.height + game.levelScreen.adButton.position.y
                                && touchScreen.y >= game.levelScreen.adButton.position.y - game.levelScreen.adButton.height)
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

                if (game.world.menuOpen)
                {
                    if (game.screenHeight - touchScreen.y < game.screenWidth / 10.0f)
                    {
                        game.world.statsVisible ^= true;
                    }

                    if (!game.saveData.premium
                            && game.world.replayButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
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
                        if (game.world.goalsBackButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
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
                        if (game.world.confirmOpen)
                        {
                            if (game.world.actionButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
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
                                downButton.enabled = true;
                                upButton.enabled = true;
                                launchButton.enabled = true;
                                rightButton.enabled = true;
                                game.world.buttonsDirty = true;
                                return true;
                            }
                        }
                        else if (game.world.settingsOpen)
                        {
                            if (game.world.actionButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
                            {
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
                            if (game.world.confirmButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
                            {
                                game.saveData.reset();
                                AndroidLauncher launcher = (AndroidLauncher) game.activity;
                                launcher.showToast(launcher.alerts[18]);
                                return true;
                            }
                        }
                        else if (game.world.aboutOpen)
                        {
                            if (game.world.confirmButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
                            {
                                game.world.resetOpen = true;
                                game.world.resetTimer = 0.0f;
                                game.world.resetSliding = true;
                                return true;
                            }
                        }
                        else
                        {
                            if (game.world.privacyButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
                            {
                                ((AndroidLauncher) game.activity).openUrl("https://studio.example/privacy.html");
                                return true;
                            }

                            if (game.world.aboutButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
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

                            if (game.world.settingsButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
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

                            if (game.world.consentButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
                            {
                                ((AndroidLauncher) game.activity).showConsentForm();
                                return true;
                            }
                        }
                    }
                    else
                    {
                        if (game.world.musicButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
                        {
                            boolean isMuted = game.saveData.muted;
                            if (!isMuted) game.backgroundMusic.pause();
                            else game.backgroundMusic.play();
                            game.saveData.muted ^= true;
                            return true;
                        }

                        if (game.world.effectButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
                        {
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

                        if (game.world.optionsButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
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

                        if (game.world.socialButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
                        {
                            ((AndroidLauncher) game.activity).openUrl("https://twitter.com/examplestudio");
                            return true;
                        }

                        if (game.world.accountButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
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

                        if (game.world.leaderboardButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
                        {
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

                        if (game.world.achievementsButton.contains(touchScreen.x, game.screenHeight - touchScreen.y))
                        {
                            ((AndroidLauncher) game.activity).showAchievements();
                            return true;
                        }
                    }

                    //a tap outside the menu panel closes the open panel
                    float flippedY = game.screenHeight - touchScreen.y;
                    float groundY = game.world.groundPos.y;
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
                        downButton.enabled = true;
                        upButton.enabled = true;
                        launchButton.enabled = true;
                        if (!game.world.challengeMode)
                        {
                            rightButton.enabled = true;
                        }
                        return true;
                    }
                }

                //a tap outside the bottom bar
                float flippedY = game.screenHeight - touchScreen.y;
                float groundY = game.world.groundPos.y;
                if (flippedY < game.screenHeight - (game.world.barHeight + groundY)
                        || flippedY > game.screenHeight - groundY)
                {
                    if (paused)
                    {
                        quitTimer = 0.0f;
                        canLaunch = true;
                        game.levelScreen.quitPanelOpening = false;
                        downButton.enabled = true;
                        upButton.enabled = true;
                        launchButton.enabled = true;
                        return true;
                    }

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
                                game.levelScreen.hud.ballLifted = true;
                                game.levelScreen.hud.bumperHit = true;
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

        return false;
    }

    /**
     * Draws the launch button and the in-level buttons.
     */
    public void drawButtons()
    {
        game.batch.setColor(1.0f, 1.0f, 1.0f, hudAlpha);
        game.batch.draw(game.gameAssets.buttonShadow, launchButton.position.x - ballDrawSize * 0.65f,
                launchButton.position.y - 0.65f * ballDrawSize, ballDrawSize * 1.3f, ballDrawSize * 1.3f);
        if (!launchReady && prevPos.isZero() && ballDrawSize == ballSizeBase && canLaunch)
        {
            game.batch.draw(game.gameAssets.ring, launchButton.position.x - ballSizeHover / 2.0f,
                    launchButton.position.y - ballSizeHover / 2.0f, ballSizeHover, ballSizeHover);
        }
        game.batch.setColor(glowAlpha, glowAlpha, glowAlpha, hudAlpha);
        game.batch.draw(game.gameAssets.controlButton, launchButton.position.x - ballDrawSize / 2.0f,
                launchButton.position.y - ballDrawSize / 2.0f, ballDrawSize, ballDrawSize);

        game.batch.setColor(1.0f, 1.0f, 1.0f, fadeAlpha);
        if (game.levelScreen.adOfferShown && !game.world.challengeMode)
        {
            game.batch.draw(game.gameAssets.buttonShadow, rightButton.position.x - rightButton.width * 0.6f,
                    rightButton.position.y - rightButton.width * 0.6f, rightButton.width * 1.2f,
                    rightButton.width * 1.2f);
            rightButton.draw(game.gameAssets.restartButton, (int) (fadeAlpha * 255.0f) - 256);
        }
        if (!game.world.challengeMode)
        {
            game.batch.draw(game.gameAssets.buttonShadow, upButton.position.x - upButton.width * 0.5f,
                    upButton.position.y - upButton.width * 0.5f, upButton.width * 1.0f, upButton.width * 1.0f);
            upButton.draw(game.gameAssets.restartBall, (int) (fadeAlpha * 255.0f) - 256);
            game.batch.draw(game.gameAssets.buttonShadow, downButton.position.x - downButton.width * 0.5f,
                    downButton.position.y - downButton.width * 0.5f, downButton.width * 1.0f, downButton.width * 1.0f);
            downButton.draw(game.gameAssets.settings, (int) (fadeAlpha * 255.0f) - 256);
        }
    }

    /**
     * Draws the in-game menu panels, the hint and the quit button.
     */
    public void drawMenus()
    {
        game.batch.setColor(1.0f, 1.0f, 1.0f, fadeAlpha);
        if (!game.levelScreen.adOfferShown && !game.world.challengeMode)
        {
            game.batch.draw(game.gameAssets.buttonShadow, rightButton.position.x - rightButton.width * 0.6f,
                    rightButton.position.y - rightButton.width * 0.6f, rightButton.width * 1.2f,
                    rightButton.width * 1.2f);
            rightButton.draw(game.gameAssets.restartButton, (int) (fadeAlpha * 255.0f) - 256);
        }
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        if (!canLaunch)
        {
            game.batch.setColor(0.13f, 0.92f, 0.79f, 0.86f);
            game.batch.draw(game.gameAssets.ring, MathOps.mulDivSub(ballSizeHover, 0.8f, 2.0f, rightButton.position.x),
                    MathOps.mulDivSub(ballSizeHover, 0.8f, 2.0f, rightButton.position.y),
                    ballSizeHover * 0.8f, ballSizeHover * 0.8f);
            game.batch.setColor(0.93f, 0.17f, 0.38f, 0.86f);
            game.batch.draw(game.gameAssets.ring, MathOps.mulDivSub(ballSizeHover, 0.8f, 2.0f, leftButton.position.x),
                    MathOps.mulDivSub(ballSizeHover, 0.8f, 2.0f, leftButton.position.y),
                    ballSizeHover * 0.8f, ballSizeHover * 0.8f);
        }

        if (game.world.menuOpen)
        {
            game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
            game.batch.draw(game.gameAssets.mask, 0.0f, game.world.menuPos.y + game.world.groundPos.y,
                    game.screenWidth, game.world.menuHeight);
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            game.world.musicButton.draw(game.gameAssets.music, -14);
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
            if (!game.saveData.premium)
            {
                game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                game.world.replayButton.draw(game.gameAssets.noAds, -14);
            }
        }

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
            if (!game.saveData.premium)
            {
                game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                game.world.replayButton.draw(game.gameAssets.noAds, -14);
            }
            if (game.world.dialogOpen)
            {
                game.batch.setColor(0.13f, 0.92f, 0.79f, 0.86f);
                game.batch.draw(game.gameAssets.ring,
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, game.world.goalsBackButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, game.world.goalsBackButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
                game.batch.setColor(0.93f, 0.17f, 0.38f, 0.86f);
                game.batch.draw(game.gameAssets.ring,
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, leftButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, leftButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
            }
        }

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
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, leftButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, leftButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
            }
        }

        if (game.world.resetOpen)
        {
            game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
            game.batch.draw(game.gameAssets.mask, game.world.resetPos.x, game.world.groundPos.y,
                    game.screenWidth, game.world.menuHeight);
            float titleY = MathOps.divMulAdd(game.screenWidth, 100.0f, 12.0f, game.screenWidth / 2.0f
                    + MathOps.divMulAdd(game.screenWidth, 100.0f, 4.0f,
                    game.screenWidth * 0.033f + game.world.groundPos.y));
            MathOps.drawText(game.world.barHeight, 0.38f, titleY, game.world.headerFont, game.batch,
                    game.world.resetTitle, game.world.resetPos.x);
            float textY = MathOps.divMulAdd(game.screenWidth, 100.0f, 12.0f, game.screenWidth / 2.0f
                    + MathOps.divMulAdd(game.screenWidth, 100.0f, 4.0f,
                    game.screenWidth * 0.033f + game.world.groundPos.y));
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
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, leftButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, leftButton.position.y),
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
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, leftButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, leftButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
            }
        }

        if (game.world.confirmOpen)
        {
            game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
            game.batch.draw(game.gameAssets.mask, game.world.confirmPos.x, game.world.groundPos.y,
                    game.screenWidth - game.world.confirmPos.x, game.world.menuHeight);
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            float titleY = MathOps.divMulAdd(game.screenWidth, 100.0f, 12.0f, game.screenWidth / 2.0f
                    + MathOps.divMulAdd(game.screenWidth, 100.0f, 4.0f,
                    game.screenWidth * 0.033f + game.world.groundPos.y));
            MathOps.drawText(game.world.barHeight, 0.38f, titleY, game.world.headerFont, game.batch,
                    game.world.resetTitle, game.world.confirmPos.x);
            float textY = MathOps.divMulAdd(game.screenWidth, 100.0f, 12.0f, game.screenWidth / 2.0f
                    + MathOps.divMulAdd(game.screenWidth, 100.0f, 4.0f,
                    game.screenWidth * 0.033f + game.world.groundPos.y));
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
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, leftButton.position.x),
                        MathOps.mulDivSub(game.world.pulseSize, 0.8f, 2.0f, leftButton.position.y),
                        game.world.pulseSize * 0.8f, game.world.pulseSize * 0.8f);
            }
        }

        if (hintShown)
        {
            game.batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
            game.batch.draw(game.gameAssets.mask, 0.0f, hintPos.y, game.screenWidth, game.world.barHeight);
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            game.world.bodyFont.draw(game.batch, fontBatch, 0.0f,
                    hintPos.y + game.world.barHeight - game.screenWidth / 12.0f);
            buttonHint.draw(game.gameAssets.check, -1);
            game.batch.draw(game.gameAssets.ring,
                    MathOps.mulDivSub(game.world.pulseSize, 0.7f, 2.0f, buttonHint.position.x),
                    MathOps.mulDivSub(game.world.pulseSize, 0.7f, 2.0f, buttonHint.position.y),
                    game.world.pulseSize * 0.7f, game.world.pulseSize * 0.7f);
        }

        game.batch.setColor(1.0f, 1.0f, 1.0f, fadeAlpha);
        if (!game.world.challengeMode || game.world.board.adOfferShown)
        {
            game.batch.draw(game.gameAssets.buttonShadow, leftButton.position.x - leftButton.width * 0.6f,
                    leftButton.position.y - leftButton.width * 0.6f, leftButton.width * 1.2f,
                    leftButton.width * 1.2f);
            leftButton.draw(game.gameAssets.exit, (int) (fadeAlpha * 255.0f) - 256);
        }
        if (game.levelScreen.scorePanelVisible && !game.world.board.adOfferShown)
        {
            game.batch.draw(game.gameAssets.buttonShadow, leftButton.position.x - leftButton.width * 0.6f,
                    leftButton.position.y - leftButton.width * 0.6f, leftButton.width * 1.2f,
                    leftButton.width * 1.2f);
            leftButton.draw(game.gameAssets.exit, (int) (fadeAlpha * 255.0f) - 256);
        }
    }

    /**
     * Draws the quit prompt panel.
     */
    public void drawQuitPanel()
    {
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
        int messageIndex = game.levelIndex;
        if (messageIndex == 6)
        {
            messageIndex = 3;
        }
        messageIndex += 35;
        game.textColor.set(0.91f, 0.91f, 0.91f, 1.0f);
        fontBatch.setText(game.world.bodyFont, game.world.texts.get(messageIndex), game.textColor,
                game.screenWidth, 1, false);
        hintShown = true;
        hintReverse = true;
        hintTime = 0.0f;
        buttonHint.visible = true;
        buttonHint.enabled = true;
    }
}
