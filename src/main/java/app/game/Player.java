package app.game;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.sjrcode.AndroidLauncher;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The world screen: the game's Screen and input processor. It owns the layout every other class
 * reads, the level on screen (board), the in-game menu and its sliding panels, and the screen
 * where a chapter and a level are chosen. Texts come from the launcher's texts list: 18 is the
 * score panel label, 35 to 38 the hints, 39 to 59 the panels and prompts (see the constructor), 60
 * and 61 a chapter's result.
 */
public class Player extends com.badlogic.gdx.ScreenAdapter implements com.badlogic.gdx.InputProcessor {
    public GameScreen game;
    public int frameCount;

    //=== LAYOUT ===
    // The table and the bottom panels live in the bar from groundPos up to barHeight; the menus
    // are one and a half bars high. barHeight is a quarter of a 16:9 screen below the top bar.
    public Vector2 groundPos;
    public float barHeight;
    public float menuHeight;
    public float lineHeight;
    public float ledgeHeight;
    public float topY;
    public com.badlogic.gdx.utils.viewport.Viewport camera;
    public Vector2 viewOffset;
    public com.badlogic.gdx.graphics.glutils.GLFrameBuffer firstPassBuffer;
    public com.badlogic.gdx.graphics.glutils.GLFrameBuffer secondPassBuffer;

    //=== LEVEL ===
    public GameBoard board;
    public boolean boardActive;
    public int levelIndexDisplay;
    public boolean challengeMode;
    public boolean savesLocked;
    public int challengeCount;
    public int challengeBest;
    public int levelsSinceReview;
    public boolean isRatePending;
    public Stats stats;
    public Array<Boolean> chaptersOpen;
    public Array<Boolean> chaptersEarned;

    //=== FLOW ===
    public boolean needsReset, needsReload, showGameOver;
    public boolean isWin, winFlashA, winFlashB, isLose, loseFlashA, loseFlashB;
    public boolean fadeIn, fadeOut;
    public float fadeAlpha;
    public int fadeStep;
    public boolean signedOut, pauseBlocked;
    public boolean effectChanged, effectValue, settingsApplied, statsVisible, buttonsDirty;

    //=== MENUS ===
    public boolean dialogOpen;
    public int closingDialog;
    public boolean menuOpen, menuSliding;
    public float menuTimer;
    public Vector2 menuPos;
    public boolean goalsOpen, goalsSliding;
    public float goalsTimer;
    public Vector2 goalsPos, goalsEnd;
    public boolean optionsOpen, optionsSliding;
    public float optionsTimer;
    public Vector2 optionsPos;
    public boolean confirmOpen, confirmSliding;
    public float confirmTimer;
    public Vector2 confirmPos;
    public boolean settingsOpen, settingsSliding;
    public float settingsTimer;
    public Vector2 settingsPos;
    public boolean resetOpen, resetSliding;
    public float resetTimer;
    public Vector2 resetPos;
    public boolean aboutOpen, aboutSliding;
    public float aboutTimer;
    public Vector2 aboutPos, aboutStart;
    public boolean infoOpen, infoSliding;
    public float infoTimer;
    public boolean tutorialShown, tutorialSliding, tutorialActive;
    public float tutorialTimer;
    public Vector2 tutorialOffset;
    public boolean noticeSliding;
    public float noticeTimer;
    public Vector2 noticePos;
    public boolean exitPending, exitSliding, agePromptShown;
    public float exitTimer, exitFade;

    //=== BUTTONS ===
    public Paddle musicButton, effectButton, socialButton, optionsButton;
    public Paddle accountButton, leaderboardButton, achievementsButton, replayButton;
    public Paddle privacyButton, aboutButton, settingsButton, consentButton;
    public Paddle goalsBackButton, confirmButton, actionButton;

    //=== TEXTS ===
    public ArrayList<String> texts;
    public com.badlogic.gdx.graphics.g2d.BitmapFont titleFont, fontScore, fontCount, fontBanner, bodyFont, headerFont;
    public com.badlogic.gdx.graphics.g2d.GlyphLayout countLayout, totalLayout, bannerLayout;
    public com.badlogic.gdx.graphics.g2d.GlyphLayout goalsTitle, goalsText1, goalsText2, goalsText3, goalsText4, optionsText;
    public com.badlogic.gdx.graphics.g2d.GlyphLayout aboutTitle, aboutText1, aboutText2, aboutText3, aboutText4, resetTitle, resetText;
    public com.badlogic.gdx.graphics.g2d.GlyphLayout settingsTitle, settingsText1, settingsText2, settingsText3, settingsDoneText, quitText;

    //=== EFFECTS ===
    // A ripple is (x, y, size, time). Callers fill rippleData and add that same list; update
    // keeps a copy of it, so every ripple keeps its own values.
    public ArrayList<Float> rippleData;
    public ArrayList<ArrayList<Float>> ripples;
    public float pulseSize, pulseMin, pulseMax;
    public int nextBackgroundColor;
    public float backgroundRed, backgroundGreen, backgroundBlue;
    public boolean backgroundChanged;

    //=== DEBUG ===
    public boolean debugDraw, showBoxes, showHitboxes, showObstacleHitboxes;
    public Vector2 firstBoxPosition, secondBoxPosition;
    public float firstBoxWidth, firstBoxHeight, secondBoxWidth, secondBoxHeight;
    public Array<Tile> hitboxes, obstacleHitboxes;

    /** Counts kept for the session. */
    public static class Stats {
        public int rewardCount;
    }

    // The world's own screen: nine chapters, the sixteen levels of the open chapter, the 1-ball
    // challenge and the way back from a chapter.
    Paddle[] chapterButtons, levelButtons;
    Paddle challengeButton, closeButton;
    private Paddle[] menuButtons, optionButtons, panelButtons;
    private int openChapter;
    private boolean ballWasShown, flying;
    private TextureRegion[] digits;
    private com.badlogic.gdx.graphics.g2d.GlyphLayout exitText, resultText;
    private com.badlogic.gdx.graphics.Color textColor;
    private com.badlogic.gdx.math.Vector3 touch;
    private Vector2 target;

    public Player(GameScreen game) {
        this.game = game;
        // The board and the table read the layout below from game.world while they are built.
        game.world = this;
        float width = game.screenWidth;
        float unit = 0.033f * width;
        groundPos = new Vector2(0.0f, width / 12.0f);
        // A 16:9 screen height minus the top bar, split in four. For width 1080: (1920 - 90) / 4 =
        // 457.5, so menuHeight is 686.25 and lineHeight is 45.
        barHeight = (1.7777778f * width - width / 12.0f) / 4.0f;
        menuHeight = barHeight * 1.5f;
        lineHeight = width / 24.0f;
        ledgeHeight = width / 24.0f;
        // The challenge result panel rises one bar to leave the bar for the extra-ball offer.
        topY = barHeight;

        app.android.graphics.AndroidGraphics graphics = (app.android.graphics.AndroidGraphics) com.badlogic.gdx.Gdx.graphics;
        camera = new com.badlogic.gdx.utils.viewport.ScreenViewport();
        camera.update(graphics.width, graphics.height, true);
        viewOffset = new Vector2();
        touch = new com.badlogic.gdx.math.Vector3();
        target = new Vector2();
        firstPassBuffer = new com.badlogic.gdx.graphics.glutils.GLFrameBuffer(game.screenWidth, game.screenHeight);
        secondPassBuffer = new com.badlogic.gdx.graphics.glutils.GLFrameBuffer(game.screenWidth, game.screenHeight);

        // The challenge best is settings line 21.
        challengeBest = game.saveData.challengeBest;
        stats = new Stats();
        // A chapter is open once earned (chaptersEarned) or with the purchase.
        chaptersEarned = new Array<>();
        chaptersOpen = new Array<>();
        for (int i = 0; i < 9; i++) {
            chaptersEarned.add(game.saveData.chaptersEarned.get(i));
            // Every chapter counts as open when game.saveData.soundEnabled is set, whatever was
            // earned.
            chaptersOpen.add(game.saveData.soundEnabled || chaptersEarned.get(i));
        }

        fadeAlpha = 1.0f;
        // The menus are drawn from groundPos.y + pos.y, so at this y the menu's top edge lies at
        // the screen's bottom edge.
        float hiddenY = -(groundPos.y + menuHeight);
        menuPos = new Vector2(0.0f, hiddenY);
        optionsPos = new Vector2(0.0f, hiddenY);
        noticePos = new Vector2(0.0f, -(groundPos.y + barHeight));
        // The side panels grow from the right edge (goals, reset, settings, confirm) or from the
        // left edge (about); their text slides in with them.
        goalsPos = new Vector2(width, 0.0f);
        goalsEnd = new Vector2(width, 0.0f);
        resetPos = new Vector2(width, 0.0f);
        settingsPos = new Vector2(width, 0.0f);
        confirmPos = new Vector2(width, 0.0f);
        aboutPos = new Vector2(-width, 0.0f);
        aboutStart = new Vector2(-width, 0.0f);
        tutorialOffset = new Vector2();

        // Three units, about 0.099 of the width: (int) 106.92 = 106 on a 1080 px screen.
        int size = (int) (unit * 2.0f * 1.5f);
        musicButton = new Paddle(game, size, size, new Vector2(), 0);
        effectButton = new Paddle(game, size, size, new Vector2(), 0);
        socialButton = new Paddle(game, size, size, new Vector2(), 0);
        optionsButton = new Paddle(game, size, size, new Vector2(), 0);
        accountButton = new Paddle(game, size, size, new Vector2(), 0);
        leaderboardButton = new Paddle(game, size, size, new Vector2(), 0);
        achievementsButton = new Paddle(game, size, size, new Vector2(), 0);
        replayButton = new Paddle(game, size, size, new Vector2(), 0);
        menuButtons = new Paddle[] {musicButton, effectButton, socialButton, optionsButton,
                accountButton, leaderboardButton, achievementsButton, replayButton};
        privacyButton = new Paddle(game, size, size, new Vector2(), 0);
        aboutButton = new Paddle(game, size, size, new Vector2(), 0);
        settingsButton = new Paddle(game, size, size, new Vector2(), 0);
        consentButton = new Paddle(game, size, size, new Vector2(), 0);
        optionButtons = new Paddle[] {privacyButton, aboutButton, settingsButton, consentButton};
        // The panels' own button sits in the middle of the row of the level's take-back and menu
        // buttons, above the table at rest. Closing a panel gives the level's buttons back while
        // the menu stays open, and the level's buttons take a touch first, so none may lie under it.
        float buttonY = width / 100.0f * 2.0f + (unit * 4.0f + groundPos.y) + unit * 7.0f;
        goalsBackButton = new Paddle(game, size, size, new Vector2(width / 2.0f, buttonY), 0);
        confirmButton = new Paddle(game, size, size, new Vector2(width / 2.0f, buttonY), 0);
        actionButton = new Paddle(game, size, size, new Vector2(width / 2.0f, buttonY), 0);
        // Each of the menu's and the panels' buttons shows only while its panel is open.
        panelButtons = new Paddle[] {musicButton, effectButton, socialButton, optionsButton, accountButton,
                leaderboardButton, achievementsButton, replayButton, privacyButton, aboutButton, settingsButton,
                consentButton, goalsBackButton, confirmButton, actionButton};
        hide(panelButtons);
        // The pulse ring runs from 1.5 times the button size down to the button size.
        pulseMin = size;
        pulseMax = size * 1.5f;
        pulseSize = pulseMax;

        chapterButtons = new Paddle[9];
        for (int i = 0; i < 9; i++) {
            // Three columns at a quarter, half and three quarters of the width; i / 3 picks the
            // row, rows 0.27 width apart going down.
            chapterButtons[i] = new Paddle(game, (int) (width / 5.0f), (int) (width / 5.0f), new Vector2(width / 4.0f * (i % 3 + 1),
                    game.screenHeight - game.topBarHeight - width * 0.45f - width * 0.27f * (i / 3)), 500);
        }
        levelButtons = new Paddle[16];
        for (int i = 0; i < 16; i++) {
            // Four columns at fifths of the width; rows 0.22 width apart going down.
            levelButtons[i] = new Paddle(game, (int) (width / 6.0f), (int) (width / 6.0f), new Vector2(width / 5.0f * (i % 4 + 1),
                    game.screenHeight - game.topBarHeight - width * 0.45f - width * 0.22f * (i / 4)), 500);
        }
        // The challenge and close buttons share one place. update shows only one at a time and
        // touchDown tests each only on its own screen.
        challengeButton = new Paddle(game, (int) (width / 5.0f), (int) (width / 5.0f),
                new Vector2(width / 2.0f, groundPos.y + barHeight / 2.0f), 500);
        closeButton = new Paddle(game, (int) (width / 8.0f), (int) (width / 8.0f),
                new Vector2(width / 2.0f, groundPos.y + barHeight / 2.0f), 500);
        // -1 shows the chapter grid; 0 to 8 shows that chapter's levels.
        openChapter = -1;
        digits = new TextureRegion[] {game.gameAssets.digit0, game.gameAssets.digit1, game.gameAssets.digit2,
                game.gameAssets.digit3, game.gameAssets.digit4, game.gameAssets.digit5, game.gameAssets.digit6,
                game.gameAssets.digit7, game.gameAssets.digit8, game.gameAssets.digit9};

        // Arrays.asList is fixed-size; the copy gives a list of its own.
        texts = new ArrayList<>(Arrays.asList(((AndroidLauncher) game.activity).texts));
        textColor = new com.badlogic.gdx.graphics.Color(0.91f, 0.91f, 0.91f, 1.0f);
        titleFont = new com.badlogic.gdx.graphics.g2d.BitmapFont();
        fontScore = new com.badlogic.gdx.graphics.g2d.BitmapFont();
        fontCount = new com.badlogic.gdx.graphics.g2d.BitmapFont();
        fontBanner = new com.badlogic.gdx.graphics.g2d.BitmapFont();
        bodyFont = new com.badlogic.gdx.graphics.g2d.BitmapFont();
        headerFont = new com.badlogic.gdx.graphics.g2d.BitmapFont();
        countLayout = new com.badlogic.gdx.graphics.g2d.GlyphLayout();
        totalLayout = new com.badlogic.gdx.graphics.g2d.GlyphLayout();
        goalsTitle = text(titleFont, 39);
        goalsText1 = text(bodyFont, 40);
        goalsText2 = text(bodyFont, 41);
        goalsText3 = text(bodyFont, 42);
        goalsText4 = text(bodyFont, 43);
        optionsText = text(titleFont, 44);
        aboutTitle = text(headerFont, 45);
        aboutText1 = text(bodyFont, 46);
        aboutText2 = text(bodyFont, 47);
        aboutText3 = text(bodyFont, 48);
        aboutText4 = text(bodyFont, 49);
        resetTitle = text(headerFont, 50);
        resetText = text(bodyFont, 51);
        settingsTitle = text(headerFont, 52);
        settingsText1 = text(bodyFont, 53);
        settingsText2 = text(bodyFont, 54);
        settingsText3 = text(bodyFont, 55);
        settingsDoneText = text(headerFont, 56);
        quitText = text(titleFont, 57);
        bannerLayout = text(fontBanner, 58);
        exitText = text(titleFont, 59);
        resultText = new com.badlogic.gdx.graphics.g2d.GlyphLayout();

        rippleData = new ArrayList<>();
        ripples = new ArrayList<>();
        nextBackgroundColor = randomColor();
        // randomColor leaves the top bits zero, so no mask is needed for red. For 0x7F4020 the
        // channels are 127, 64 and 32 over 255, about 0.50, 0.25 and 0.13.
        backgroundRed = (nextBackgroundColor >> 16) / 255.0f;
        backgroundGreen = ((nextBackgroundColor & 0xff00) >> 8) / 255.0f;
        backgroundBlue = (nextBackgroundColor & 0xff) / 255.0f;

        firstBoxPosition = new Vector2();
        secondBoxPosition = new Vector2();
        hitboxes = new Array<>();
        obstacleHitboxes = new Array<>();

        // The music plays unless the music button turned it off (the menu shows it on).
        if (!game.saveData.muted) {
            game.backgroundMusic.play();
        }

        // An idle board until a level is chosen; pausing saves through it.
        board = new GameBoard(game);
        boardActive = false;
        ((app.android.graphics.AndroidInput) com.badlogic.gdx.Gdx.input).setInputProcessor(this);
    }

    /**
     * Advances the level on screen, the panels, ripples and fades, then acts on the flags the
     * board and the table raised this frame.
     */
    public void update(float delta) {
        if (boardActive) {
            board.update(delta);
            // A fresh ball sits on the table when the board shows the ball again (an extra ball
            // after the last one was lost) and when the next level has come in; the buttons the
            // level took away fade in again, as at the end of a level's intro (unless a hint shows
            // first).
            if (board.ballShown && !ballWasShown || flying && !board.isFlying) {
                resetBall();
                GameScreen2 hud = board.hud;
                if (!hud.hintShown) {
                    hud.launchFadeIn = true;
                    hud.launchButton.visible = true;
                    if (!challengeMode) {
                        hud.buttonsFadeIn = true;
                        hud.exitButton.visible = true;
                        hud.restartButton.visible = true;
                        hud.restartBallButton.visible = true;
                        hud.menuButton.visible = true;
                    }
                }
            }
            ballWasShown = board.ballShown;
            flying = board.isFlying;
            // The studio's promo comes up once the ball has waited a minute at rest on the table
            // (Ball.update's pendingTouch, never while in play): its button holds the level's
            // controls until it is tapped (GameScreen2 hands them back and sets promoTimer to 0
            // for the next minute).
            GameScreen2 hud = board.hud;
            if (hud.promoButton.visible) {
                // The promo stays up as long as promoTimer is above 0.
                hud.promoButton.visible = hud.promoTimer > 0.0f;
            } else if (!hud.pendingTouch || dialogOpen || menuOpen || hud.hintShown) {
                hud.promoTimer = 0.0f;
            } else if ((hud.promoTimer += delta) >= 60.0f && hud.launchButton.enabled) {
                dialogOpen = true;
                hud.launchButton.enabled = hud.menuButton.enabled = hud.restartBallButton.enabled = hud.restartButton.enabled = false;
                hud.promoButton.position.x = game.screenWidth / 2.0f;
                hud.promoButton.position.y = game.screenHeight / 2.0f;
                hud.promoButton.visible = true;
            }
        }

        // The rings around the panels' buttons shrink and start again from the largest size.
        if ((pulseSize -= delta * 70.0f * (0.01f * pulseSize)) <= pulseMin) {
            pulseSize = pulseMax;
        }
        // Walks backwards so that remove(i) does not skip the next ripple. A ripple that is still
        // the shared rippleData list is swapped for its copy before its time changes, so
        // rippleData itself never ages.
        for (int i = ripples.size() - 1; i >= 0; i--) {
            ArrayList<Float> ripple = ripples.get(i);
            if (ripple == rippleData) {
                ripple = new ArrayList<>(rippleData);
                ripples.set(i, ripple);
            }
            ripple.set(3, ripple.get(3) + delta);
            // The ripple goes at 0.4 s, the moment draw's alpha 0.5 - time * 1.25 reaches 0; by
            // then it has grown to twice its size.
            if (ripple.get(3) >= 0.4f) {
                ripples.remove(i);
            }
        }

        updatePanels(delta);
        for (Paddle button : panelButtons) {
            button.refresh();
        }

        // The exit prompt fades in, stays two seconds and fades out; a second Back meanwhile quits.
        if (exitPending) {
            exitTimer += delta;
            if (exitSliding) {
                // Fades in over 0.25 s. The two seconds count from the key press, then the fade
                // out takes another 0.25 s.
                exitFade = Math.min(1.0f, exitFade + delta * 4.0f);
                if (exitTimer >= 2.0f) {
                    exitSliding = false;
                }
            } else if ((exitFade -= delta * 4.0f) <= 0.0f) {
                exitFade = 0.0f;
                exitPending = false;
            }
        }

        // Chapter end: the result fades in twice (flash A, then B), waits for a tap and fades out.
        if (isWin || isLose) {
            // The text is set only at the very start of the first fade in, while alpha is exactly
            // 0.
            if (fadeStep == 0 && fadeIn && fadeAlpha == 0.0f) {
                resultText.setText(titleFont, texts.get(isWin ? 60 : 61), textColor, game.screenWidth, 1, true);
            }
            // Each fade takes 0.5 s at 2 per second. Step 0 fades in and out, then fades in again
            // to step 2, where the result holds until touchDown starts the last fade out.
            if (fadeIn && (fadeAlpha += delta * 2.0f) >= 1.0f) {
                fadeAlpha = 1.0f;
                fadeIn = false;
                fadeStep++;
                winFlashA = loseFlashA = false;
                if (fadeStep == 1) {
                    fadeOut = true;
                } else {
                    winFlashB = loseFlashB = false;
                }
            }
            if (fadeOut && (fadeAlpha -= delta * 2.0f) <= 0.0f) {
                fadeAlpha = 0.0f;
                fadeOut = false;
                if (fadeStep == 1) {
                    fadeIn = true;
                } else {
                    // The last level of a chapter earns the next chapter.
                    if (isWin && game.levelIndex / 16 < 8) {
                        chaptersEarned.set(game.levelIndex / 16 + 1, true);
                        chaptersOpen.set(game.levelIndex / 16 + 1, true);
                    }
                    isWin = isLose = false;
                    // Ready for the next result, which starts from full alpha with fadeStep 0.
                    fadeAlpha = 1.0f;
                    fadeStep = 0;
                    needsReset = true;
                    needsReload = true;
                }
            }
        }

        // Leaving a level: the world screen takes over with the chapter that was played open.
        if (needsReset) {
            needsReset = false;
            if (challengeMode) {
                // The best is raised only when the challenge ended with showGameOver.
                if (showGameOver && challengeCount > challengeBest) {
                    challengeBest = challengeCount;
                    game.saveData.challengeBest = challengeBest;
                }
                challengeMode = false;
                savesLocked = false;
                challengeCount = 0;
            } else {
                // The level list reopens on the chapter of the level just left.
                openChapter = game.levelIndex / 16;
            }
            showGameOver = false;
            boardActive = false;
            game.currentLevelCode = "";
            closeMenus();
        }
        // A fresh idle board for the next level; the world keeps the input.
        if (needsReload) {
            needsReload = false;
            board = new GameBoard(game);
            ((app.android.graphics.AndroidInput) com.badlogic.gdx.Gdx.input).setInputProcessor(this);
        }

        if (effectChanged) {
            effectChanged = false;
            game.effectEnabled = effectValue;
        }
        if (settingsApplied) {
            settingsApplied = false;
            // 3 is the settings panel's closing code in updatePanels.
            closingDialog = 3;
            restoreButtons();
        }
        if (buttonsDirty) {
            buttonsDirty = false;
            refreshButtons();
        }
        // Each level's colour is picked one level ahead.
        if (backgroundChanged) {
            backgroundChanged = false;
            nextBackgroundColor = randomColor();
        }
        // The review prompt is armed every ten levels played.
        if (levelsSinceReview >= 10) {
            levelsSinceReview = 0;
            isRatePending = true;
        }

        if (!boardActive) {
            for (int i = 0; i < 9; i++) {
                chapterButtons[i].visible = openChapter < 0;
                // Chapter 0 is always enabled.
                chapterButtons[i].enabled = i == 0 || chaptersOpen.get(i) || game.saveData.soundEnabled;
            }
            for (int i = 0; i < 16; i++) {
                levelButtons[i].visible = openChapter >= 0;
                // isOpen reads chapterButtons[].enabled, so the chapter loop above must run first
                // in the same frame.
                levelButtons[i].enabled = openChapter >= 0 && isOpen(openChapter * 16 + i);
            }
            challengeButton.visible = openChapter < 0;
            closeButton.visible = openChapter >= 0;
            totalLayout.setText(fontCount, "" + challengeBest, textColor, game.screenWidth, 1, false);
        }
    }

    /**
     * Draws the level on screen or the world's own screen, then the ripples, the result of a
     * chapter and the exit prompt. The caller begins and ends the batch.
     */
    public void draw() {
        Renderer batch = game.batch;
        float width = game.screenWidth;
        if (boardActive) {
            board.draw();
            // Drawn after the board so that the promo lies on top of it.
            board.hud.promoButton.draw(game.gameAssets.play, -1);
        } else {
            batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            batch.draw(game.gameAssets.titlePaddle, width * 0.1f, game.screenHeight - game.topBarHeight - width * 0.3f,
                    width * 0.8f, width * 0.2f);
            for (int i = 0; i < 9; i++) {
                Paddle button = chapterButtons[i];
                if (button.visible) {
                    button.draw(button.enabled ? game.gameAssets.levelButton : game.gameAssets.lockButton, -1);
                    if (button.enabled) {
                        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                        batch.draw(digits[i + 1], button.position.x - width / 30.0f, button.position.y - width / 20.0f,
                                width / 15.0f, width / 10.0f);
                    }
                }
            }
            for (int i = 0; i < 16; i++) {
                Paddle button = levelButtons[i];
                if (button.visible) {
                    if (!button.enabled) {
                        button.draw(game.gameAssets.lockButton, -1);
                        continue;
                    }
                    // The button shows the coins collected, then the level number in two digits.
                    switch (game.saveData.levels[openChapter * 16 + i].charAt(253)) {
                        case '1':
                            button.draw(game.gameAssets.levelButton1, -1);
                            break;
                        case '2':
                            button.draw(game.gameAssets.levelButton2, -1);
                            break;
                        case '3':
                            button.draw(game.gameAssets.levelButton3, -1);
                            break;
                        default:
                            button.draw(game.gameAssets.levelButton, -1);
                            break;
                    }
                    batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                    // The level number 1 to 16 as two digits, so the first level reads 01.
                    batch.draw(digits[(i + 1) / 10], button.position.x - width / 20.0f, button.position.y - width / 30.0f,
                            width / 22.5f, width / 15.0f);
                    batch.draw(digits[(i + 1) % 10], button.position.x + width / 180.0f, button.position.y - width / 30.0f,
                            width / 22.5f, width / 15.0f);
                }
            }
            challengeButton.draw(game.gameAssets.modeButton, -1);
            closeButton.draw(game.gameAssets.xMark, -1);
            if (challengeButton.visible) {
                // The layout is centred across the full screen width, so x is 0.
                fontCount.draw(batch, totalLayout, 0.0f, challengeButton.position.y - width / 8.0f);
            }
        }

        for (ArrayList<Float> ripple : ripples) {
            float time = ripple.get(3);
            float size = ripple.get(2) * (1.0f + time * 2.5f);
            batch.setColor(1.0f, 1.0f, 1.0f, 0.5f - time * 1.25f);
            batch.draw(game.gameAssets.ring, ripple.get(0) - size / 2.0f, ripple.get(1) - size / 2.0f, size, size);
        }

        if (isWin || isLose) {
            if (isWin) {
                batch.setColor(0.13f, 0.92f, 0.79f, fadeAlpha * 0.85f);
            } else {
                batch.setColor(0.93f, 0.17f, 0.38f, fadeAlpha * 0.85f);
            }
            batch.draw(game.gameAssets.maskWhite, 0.0f, 0.0f, width, game.screenHeight);
            batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            titleFont.draw(batch, resultText, 0.0f, game.screenHeight / 2.0f + lineHeight);
        }

        if (exitPending) {
            batch.setColor(0.0f, 0.0f, 0.0f, exitFade * 0.8f);
            // A band barHeight / 2 high, centred on the middle of the screen.
            batch.draw(game.gameAssets.mask, 0.0f, game.screenHeight / 2.0f - barHeight / 4.0f, width, barHeight / 2.0f);
            batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            titleFont.draw(batch, exitText, 0.0f, game.screenHeight / 2.0f + lineHeight);
        }
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Shows a level: a fresh copy (fresh) or the saved one, written back as the saved one when
     * store is set. The board is built for it and takes the input.
     */
    public void loadLevel(int index, boolean fresh, boolean store) {
        String code = fresh ? game.saveData.defaultLevels[index] : game.saveData.levels[index];
        if (store) {
            game.saveData.saveLevel(index, code);
        }
        game.levelIndex = index;
        game.currentLevelCode = code;
        game.chapterIndex = index / 16;
        // The level within its chapter, counted from 0: index 37 is chapter 2, level 5.
        levelIndexDisplay = index - index / 16 * 16;
        closeMenus();
        hide(chapterButtons);
        hide(levelButtons);
        hide(challengeButton, closeButton);
        board = new GameBoard(game);
        board.fillPlayfield(game, board.tiles, code, false);
        boardActive = true;
        // Matching the fresh board's state keeps the first frame of a new level from counting as a
        // ball that came back.
        ballWasShown = true;
        flying = false;
    }

    /** Writes what the board has changed into game.currentLevelCode before it is stored. */
    public void saveLevelState() {
        // Tiles and the ball edit the level code as they go; the balls left (252) and the coins
        // (253) are written again from the board so that a pause keeps them.
        if (boardActive && !challengeMode) {
            char[] code = game.currentLevelCode.toCharArray();
            // A negative spare count is stored as 'A', the mark that touchDown and isOpen read as
            // a finished level. A count of 0 to 9 becomes '0' to '9'.
            code[252] = board.spareBalls >= 0 ? (char) (board.spareBalls + '0') : 'A';
            code[253] = (char) (board.coins + '0');
            game.currentLevelCode = new String(code);
        }
    }

    /** Writes the progress and the settings files, as pausing does. */
    public void save() {
        game.pause();
    }

    /** Puts a new ball on the table: after a lost ball, and when the level is paused, the menu opens or the ball is taken back. */
    public void resetBall() {
        board.ball = new Ball(game, board.hud);
    }

    /**
     * Achievements reached and not yet marked, each as its number (1 to 25), with 0 for the
     * others; the returned ones are marked. 1-9: every coin of a chapter; 10-17: 50 to 400
     * coins; 18-21: 1, 10, 50 and 100 cubes; 22-25: a challenge of 5, 10, 20 and 50 levels.
     */
    public ArrayList<Integer> getUnlockedIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        // Position i holds i + 1 when newly reached, else 0.
        for (int i = 0; i < 25; i++) {
            boolean reached;
            if (i < 9) {
                // 48 is every coin of a chapter: 16 levels with 3 coins each.
                reached = game.saveData.chapterCoins.get(i) >= 48;
            } else if (i < 17) {
                // i from 9 to 16 gives thresholds (i - 8) * 50, that is 50 to 400.
                reached = game.score >= (i - 8) * 50;
            } else if (i < 21) {
                reached = game.saveData.cubeCount >= new int[] {1, 10, 50, 100}[i - 17];
            } else {
                // The running challenge counts as well as the stored best, so a record can be
                // reached before the challenge ends.
                reached = Math.max(challengeCount, challengeBest) >= new int[] {5, 10, 20, 50}[i - 21];
            }
            // The flag is set as the id is returned, so each achievement is reported once. The
            // list always has 25 entries, one per position.
            if (reached && !game.saveData.achievements.get(i)) {
                game.saveData.achievements.set(i, true);
                ids.add(i + 1);
            } else {
                ids.add(0);
            }
        }
        return ids;
    }

    /** After the goals or options panel: the menu's buttons work again. */
    public void refreshButtons() {
        for (Paddle button : menuButtons) {
            button.enabled = true;
        }
        // The effect button works only while the effect shader compiled.
        effectButton.enabled = game.effectShader.isCompiled();
    }

    /** After a panel opened from the options: the options' buttons work again. */
    public void restoreButtons() {
        for (Paddle button : optionButtons) {
            button.enabled = true;
        }
        // The consent button works only while it is shown.
        consentButton.enabled = consentButton.visible;
    }

    /** The reset panel closes together with the about panel under it, so the about panel's button hides. */
    public void closeReset() {
        confirmButton.visible = false;
    }

    /**
     * The confirm panel closes together with the settings panel under it: every caller gives the
     * options' buttons back right after, as when the settings panel has closed.
     */
    public void closeConfirm() {
        settingsTimer = 0.0f;
        settingsSliding = false;
        actionButton.enabled = true;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only the first finger is handled.
        if (pointer != 0) {
            return false;
        }
        // viewOffset.y shifts the touch before unprojecting. The viewport is the game width
        // centred in the graphics width, and y is flipped so that 0 is the bottom.
        touch.set(screenX, screenY + viewOffset.y, 0.0f);
        camera.getCamera().unproject(touch, ((app.android.graphics.AndroidGraphics) com.badlogic.gdx.Gdx.graphics).width / 2.0f - game.screenWidth / 2.0f,
                0.0f, game.screenWidth, game.screenHeight);
        float x = touch.x;
        float y = game.screenHeight - touch.y;

        // The result of a chapter stays until a tap.
        if (isWin || isLose) {
            // Taps before step 2 are swallowed without effect.
            if (fadeStep == 2 && !fadeOut) {
                fadeOut = true;
            }
            return true;
        }
        // While a level is on screen the touch is left unhandled here.
        if (boardActive) {
            return false;
        }
        if (openChapter < 0) {
            for (int i = 0; i < 9; i++) {
                if (chapterButtons[i].contains(x, y)) {
                    openChapter = i;
                    return true;
                }
            }
            if (challengeButton.contains(x, y)) {
                challengeMode = true;
                // Challenge levels are never saved over the chapters' progress.
                savesLocked = true;
                challengeCount = 0;
                // A challenge begins at level 0 from its default copy and writes nothing to the
                // saved levels.
                loadLevel(0, true, false);
            }
            return true;
        }
        if (closeButton.contains(x, y)) {
            openChapter = -1;
            return true;
        }
        for (int i = 0; i < 16; i++) {
            if (levelButtons[i].contains(x, y)) {
                int index = openChapter * 16 + i;
                String code = game.saveData.levels[index];
                // A finished level is played again from the start, its coins and cube taken back.
                boolean finished = code.charAt(252) == 'A' || code.charAt(253) == '3';
                if (finished) {
                    // Digits are read as char - 48. Replaying a level with '2' at 253 takes 2 from
                    // the score and from the chapter's coins; a cube digit of 2 takes nothing from
                    // cubeCount.
                    int cube = code.charAt(256) - 48;
                    game.score -= code.charAt(253) - 48;
                    game.saveData.chapterCoins.set(openChapter, game.saveData.chapterCoins.get(openChapter) - (code.charAt(253) - 48));
                    game.saveData.cubeCount -= cube == 2 ? 0 : cube;
                }
                // A finished level restarts from its default and is stored over the saved one; an
                // unfinished one resumes from the saved code unstored.
                loadLevel(index, finished, finished);
                return true;
            }
        }
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back or Escape: out of a chapter, else the exit prompt; a second one quits.
        if (keycode != KeyEvent.KEYCODE_BACK && keycode != KeyEvent.KEYCODE_ESCAPE) {
            return false;
        }
        // Leaving a chapter comes first, and only on the world screen; otherwise the second press
        // within the prompt quits.
        if (!boardActive && openChapter >= 0) {
            openChapter = -1;
        } else if (exitPending) {
            com.badlogic.gdx.Gdx.app.exit();
        } else {
            exitPending = true;
            exitSliding = true;
            exitTimer = 0.0f;
            exitFade = 0.0f;
        }
        return true;
    }

    // A level can be chosen when its chapter is open and it is the chapter's first or the one
    // before it is finished (no balls left or every coin).
    private boolean isOpen(int index) {
        // A locked chapter gives false, and a chapter's first level is open with its chapter.
        if (!chapterButtons[index / 16].enabled || index % 16 == 0) {
            return chapterButtons[index / 16].enabled;
        }
        String before = game.saveData.levels[index - 1];
        return before.charAt(252) == 'A' || before.charAt(253) == '3';
    }

    // Eases each open panel toward its open or hidden place (progress timer/30, as the board's
    // panels do); a panel that has closed is marked closed, with its buttons and closing code.
    private void updatePanels(float delta) {
        float width = game.screenWidth;
        float hiddenY = -(groundPos.y + menuHeight);
        // The timer is advanced inside the condition, so it only counts while the panel is open
        // and the && short-circuits past it otherwise.
        if (menuOpen && slide(menuPos, menuTimer += delta, delta, menuSliding, 0.0f, hiddenY)) {
            menuOpen = false;
            menuTimer = 0.0f;
            closed(7, menuButtons);
        }
        if (optionsOpen && slide(optionsPos, optionsTimer += delta, delta, optionsSliding, 0.0f, hiddenY)) {
            optionsOpen = false;
            optionsTimer = 0.0f;
            refreshButtons();
            closed(6, optionButtons);
        }
        if (goalsOpen && slide(goalsPos, goalsTimer += delta, delta, goalsSliding, width, 0.0f)) {
            goalsOpen = false;
            goalsTimer = 0.0f;
            refreshButtons();
            closed(1, goalsBackButton);
        }
        if (aboutOpen && slide(aboutPos, aboutTimer += delta, delta, aboutSliding, -width, 0.0f)) {
            aboutOpen = false;
            aboutTimer = 0.0f;
            restoreButtons();
            closed(5, confirmButton);
        }
        if (resetOpen && slide(resetPos, resetTimer += delta, delta, resetSliding, width, 0.0f)) {
            resetOpen = false;
            resetTimer = 0.0f;
            closed(4);
        }
        if (settingsOpen && slide(settingsPos, settingsTimer += delta, delta, settingsSliding, width, 0.0f)) {
            settingsOpen = false;
            settingsTimer = 0.0f;
            restoreButtons();
            closed(3, actionButton);
        }
        if (confirmOpen && slide(confirmPos, confirmTimer += delta, delta, confirmSliding, width, 0.0f)) {
            confirmOpen = false;
            confirmTimer = 0.0f;
            closed(2);
        }
        // At rest the notice sits below -(width / 12), since groundPos.y is width / 12, so it only
        // slides after being raised above that.
        if (noticePos.y > -(width / 12.0f) && slide(noticePos, noticeTimer += delta, delta, noticeSliding, 0.0f, -(groundPos.y + barHeight))) {
            noticeTimer = 0.0f;
        }

        // The menu's buttons ride on the menu, the options' buttons on the options panel.
        for (int i = 0; i < 8; i++) {
            // x is width / 8 times 1, 3, 5 and 7: the centres of four equal columns.
            menuButtons[i].position.x = width / 8.0f * (i % 4 * 2 + 1);
            menuButtons[i].position.y = groundPos.y + menuPos.y + menuHeight * (i < 4 ? 0.8f : 0.55f);
        }
        for (int i = 0; i < 4; i++) {
            optionButtons[i].position.x = width / 8.0f * (i * 2 + 1);
            optionButtons[i].position.y = groundPos.y + optionsPos.y + menuHeight * 0.55f;
        }
    }

    // Eases pos toward (0, 0) when opening, else toward the hidden place; true once it is hidden.
    private boolean slide(Vector2 pos, float timer, float delta, boolean opening, float hiddenX, float hiddenY) {
        target.x = opening ? 0.0f : hiddenX;
        target.y = opening ? 0.0f : hiddenY;
        // delta / 0.016667 counts 60 fps frames, so the step keeps pace at other frame rates. At
        // 60 fps with timer 0.5 the fraction is 0.5 / 30 ≈ 0.017, which pow2Out turns into about
        // 3.3% of the remaining distance; the steps grow as the timer runs.
        pos.interpolate(target, Math.min(1.0f, delta / 0.016667f * timer / 30.0f), com.badlogic.gdx.math.Interpolation.pow2Out);
        // Only a closing panel snaps to its place and reports done, within width / 72 of it (15 px
        // on a 1080 px screen); an opening panel keeps easing toward (0, 0) and never returns
        // true.
        if (!opening && pos.dst(target) <= game.screenWidth / 12.0f / 6.0f) {
            pos.set(target);
            return true;
        }
        return false;
    }

    // A panel has closed: its buttons hide and a closing under way with its code is done.
    private void closed(int code, Paddle... buttons) {
        hide(buttons);
        // A closing is cleared only when it belongs to this panel's code.
        if (closingDialog == code) {
            closingDialog = 0;
        }
    }

    // All panels shut at once, as when a level starts or ends.
    private void closeMenus() {
        menuOpen = goalsOpen = optionsOpen = aboutOpen = resetOpen = settingsOpen = confirmOpen = false;
        dialogOpen = false;
        closingDialog = 0;
        float hiddenY = -(groundPos.y + menuHeight);
        menuPos.y = hiddenY;
        optionsPos.y = hiddenY;
        goalsPos.x = game.screenWidth;
        resetPos.x = game.screenWidth;
        settingsPos.x = game.screenWidth;
        confirmPos.x = game.screenWidth;
        aboutPos.x = -game.screenWidth;
        hide(panelButtons);
        refreshButtons();
        restoreButtons();
    }

    private static void hide(Paddle... buttons) {
        for (Paddle button : buttons) {
            button.visible = false;
        }
    }

    private com.badlogic.gdx.graphics.g2d.GlyphLayout text(com.badlogic.gdx.graphics.g2d.BitmapFont font, int index) {
        com.badlogic.gdx.graphics.g2d.GlyphLayout layout = new com.badlogic.gdx.graphics.g2d.GlyphLayout();
        // Centred (align 1) and wrapped to the screen width.
        layout.setText(font, texts.get(index), textColor, game.screenWidth, 1, true);
        return layout;
    }

    // Each channel stays at or below half, since tinted tiles brighten it by 1.975.
    private static int randomColor() {
        // Each channel is 0 to 127, packed as 0xRRGGBB; 127 × 1.975 ≈ 251, still within 255.
        return MathUtils.random.nextInt(128) << 16 | MathUtils.random.nextInt(128) << 8 | MathUtils.random.nextInt(128);
    }
}
