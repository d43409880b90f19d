package app.game;

import c.b.a.m.d_2;
import c.b.a.q.r.c0;
import c.b.a.q.r.n;

/**
 * Holds every region the game draws, looked up once by name from a single atlas file; fields stay
 * null only if the atlas lacks that name, since each lookup result is stored without a check.
 */
public class GameAssets {

    public d_2 assets;
    public n atlas;
    public n.a_2 paddle;
    public n.a_2 ballRegion;
    public n.a_2 block;
    public n.a_2 concrete;
    public n.a_2 button;
    public n.a_2 thrusterFlame;
    public n.a_2 beamBlock;
    public n.a_2 adButton;
    public n.a_2 noAds;
    public n.a_2 goggles;
    public n.a_2 privacy;
    public n.a_2 twitter;
    public n.a_2 lockButton;
    public n.a_2 trashButton;
    public n.a_2 shader;
    public n.a_2 consent;
    public n.a_2 paddleButton;
    public n.a_2 ballHole;
    public n.a_2 coinHole;
    public n.a_2 digit0;
    public n.a_2 digit1;
    public n.a_2 digit2;
    public n.a_2 digit3;
    public n.a_2 digit4;
    public n.a_2 digit5;
    public n.a_2 digit6;
    public n.a_2 digit7;
    public n.a_2 digit8;
    public n.a_2 digit9;
    public n.a_2 digitDash;
    public n.a_2 block1;
    public n.a_2 block2;
    public n.a_2 block3;
    public n.a_2 backIcon;
    public n.a_2 exit;
    public n.a_2 check;
    public n.a_2 restartButton;
    public n.a_2 restartBall;
    public n.a_2 controlButton;
    public n.a_2 ring;
    public n.a_2 settings;
    public n.a_2 settingsLarge;
    public n.a_2 grabber;
    public c0 grabberSprite;
    public n.a_2 hinge;
    public c0 hingeSprite;
    public n.a_2 smallArm;
    public c0 smallArmSprite;
    public n.a_2 arm;
    public c0 armSprite;
    public n.a_2 jointLarge;
    public n.a_2 jointSmall;
    public n.a_2 beamSocket;
    public c0 beamSocketSprite;
    public n.a_2 beam;
    public n.a_2 levelButton;
    public n.a_2 levelButton1;
    public n.a_2 levelButton2;
    public n.a_2 levelButton3;
    public n.a_2 sticky0;
    public n.a_2 sticky1;
    public n.a_2 sticky2;
    public n.a_2 sticky3;
    public n.a_2 sticky4;
    public n.a_2 diode0;
    public n.a_2 diode1;
    public n.a_2 diode2;
    public n.a_2 diode3;
    public n.a_2 diode4;
    public n.a_2 directionBlock0;
    public n.a_2 directionBlock1;
    public n.a_2 directionBlock2;
    public n.a_2 directionBlock3;
    public n.a_2 directionBlock4;
    public n.a_2 directionBlock5;
    public n.a_2 directionBlock6;
    public n.a_2 directionBlock7;
    public n.a_2 warp0;
    public n.a_2 warp1;
    public n.a_2 warp2;
    public n.a_2 warp3;
    public n.a_2 warp4;
    public n.a_2 warp5;
    public n.a_2 warp6;
    public n.a_2 warp7;
    public n.a_2 warp8;
    public n.a_2 warp9;
    public n.a_2 warp10;
    public n.a_2 warp11;
    public n.a_2 coin0;
    public n.a_2 coin1;
    public n.a_2 coin2;
    public n.a_2 coin3;
    public n.a_2 coin4;
    public n.a_2 coin5;
    public n.a_2 coin6;
    public n.a_2 coin7;
    public n.a_2 coin8;
    public n.a_2 coin9;
    public n.a_2 coin10;
    public n.a_2 coin11;
    public n.a_2 cube0;
    public n.a_2 cube1;
    public n.a_2 cube2;
    public n.a_2 cube3;
    public n.a_2 cube4;
    public n.a_2 cube5;
    public n.a_2 cube6;
    public n.a_2 cube7;
    public n.a_2 cube8;
    public n.a_2 cube9;
    public n.a_2 cube10;
    public n.a_2 cube11;
    public n.a_2 cubeHole;
    public n.a_2 direction0;
    public n.a_2 direction1;
    public n.a_2 direction2;
    public n.a_2 direction3;
    public n.a_2 direction4;
    public n.a_2 handIcon;
    public n.a_2 user;
    public n.a_2 worldIcon;
    public n.a_2 titlePaddle;
    public n.a_2 ship;
    public n.a_2 thrusters0;
    public n.a_2 thrusters1;
    public n.a_2 thrusters2;
    public n.a_2 play;
    public n.a_2 modeButton;
    public n.a_2 xMark;
    public n.a_2 slash;
    public n.a_2 gamesMain;
    public n.a_2 gamesLeader;
    public n.a_2 gamesTrophy;
    public n.a_2 music;
    public n.a_2 reset;
    public n.a_2 buttonShadow;
    public n.a_2 tileShadow;
    public n.a_2 paddleShadow;
    public n.a_2 bg0Micro;
    public n.a_2 bg1Micro;
    public n.a_2 bg2Micro;
    public n.a_2 controlShadow;
    public c0 controlShadowSprite;
    public n.a_2 age2;
    public n.a_2 age3;
    public n.a_2 age4;
    public n.a_2 age5;
    public n.a_2 age6;
    public n.a_2 controlArea;
    public n.a_2 hud;
    public n.a_2 mask;
    public n.a_2 maskWhite;
    public n.a_2 highlight;

    public GameAssets() {

        b.e.a.d_2.c_4.b();

        assets = new d_2();
        synchronized (assets) {
            // Only queues the atlas; nothing is read until the queue is processed on the next
            // call.
            assets.A("atlas.atlas", n.class, null);
        }
        // Processes the queue before the atlas is fetched below; fetching first would find nothing
        // loaded yet.
        assets.q();

        Object loaded;
        synchronized (assets) {
            // The atlas is fetched under the same lock used to queue it, so both calls see one
            // consistent state of the manager.
            loaded = assets.t("atlas.atlas", true);
        }
        atlas = (n) loaded;
        paddle = atlas.n("paddle");
        ballRegion = atlas.n("ball");
        block = atlas.n("block");
        concrete = atlas.n("concrete");
        // The result is discarded; only the numbered diode frames below are kept.
        atlas.n("diode");
        button = atlas.n("button");
        thrusterFlame = atlas.n("flame");
        beamBlock = atlas.n("beam_block");
        adButton = atlas.n("adbutton");
        noAds = atlas.n("noads");
        goggles = atlas.n("goggles");
        privacy = atlas.n("privacy");
        twitter = atlas.n("twitter");
        // Looked up but not stored, unlike the neighbouring buttons.
        atlas.n("terms");
        lockButton = atlas.n("lock_button");
        trashButton = atlas.n("trash_button");
        shader = atlas.n("shader");
        consent = atlas.n("consent");
        paddleButton = atlas.n("paddle_button");
        ballHole = atlas.n("ballhole");
        coinHole = atlas.n("coinhole");
        // Digits are kept in separate fields from 0 to 9, so code that draws a number has to map
        // each digit to its field itself.
        digit0 = atlas.n("digit0");
        digit1 = atlas.n("digit1");
        digit2 = atlas.n("digit2");
        digit3 = atlas.n("digit3");
        digit4 = atlas.n("digit4");
        digit5 = atlas.n("digit5");
        digit6 = atlas.n("digit6");
        digit7 = atlas.n("digit7");
        digit8 = atlas.n("digit8");
        digit9 = atlas.n("digit9");
        digitDash = atlas.n("digit_dash");
        block1 = atlas.n("block1");
        block2 = atlas.n("block2");
        block3 = atlas.n("block3");
        backIcon = atlas.n("back");
        exit = atlas.n("exit");
        check = atlas.n("check");
        restartButton = atlas.n("restart_button");
        restartBall = atlas.n("restart_ball");
        controlButton = atlas.n("control_button");
        ring = atlas.n("control_button_circle");
        settings = atlas.n("settings");
        settingsLarge = atlas.n("settings_large");
        grabber = atlas.n("grabber");
        // Sprites get their own lookup or reuse the stored region; either way the region field and
        // the sprite draw the same image.
        grabberSprite = new c0(atlas.n("grabber"));
        // Sets the sprite's flags to true and false; the control shadow below is the one sprite
        // set the other way round.
        grabberSprite.a(true, false);
        hinge = atlas.n("hinge");
        hingeSprite = new c0(atlas.n("hinge"));
        hingeSprite.a(true, false);
        smallArm = atlas.n("small_arm");
        smallArmSprite = new c0(smallArm);
        smallArmSprite.a(true, false);
        arm = atlas.n("arm");
        armSprite = new c0(arm);
        armSprite.a(true, false);
        jointLarge = atlas.n("arm_bolt_lg");
        jointSmall = atlas.n("arm_bolt_sm");
        beamSocket = atlas.n("beam_socket");
        beamSocketSprite = new c0(atlas.n("beam_socket"));
        beamSocketSprite.a(true, false);
        beam = atlas.n("beam");
        levelButton = atlas.n("levelbutton");
        levelButton1 = atlas.n("levelbutton1");
        levelButton2 = atlas.n("levelbutton2");
        levelButton3 = atlas.n("levelbutton3");
        sticky0 = atlas.n("sticky0");
        sticky1 = atlas.n("sticky1");
        sticky2 = atlas.n("sticky2");
        sticky3 = atlas.n("sticky3");
        sticky4 = atlas.n("sticky4");
        diode0 = atlas.n("diode0");
        diode1 = atlas.n("diode1");
        diode2 = atlas.n("diode2");
        diode3 = atlas.n("diode3");
        diode4 = atlas.n("diode4");
        directionBlock0 = atlas.n("direction_block0");
        directionBlock1 = atlas.n("direction_block1");
        directionBlock2 = atlas.n("direction_block2");
        directionBlock3 = atlas.n("direction_block3");
        directionBlock4 = atlas.n("direction_block4");
        directionBlock5 = atlas.n("direction_block5");
        directionBlock6 = atlas.n("direction_block6");
        directionBlock7 = atlas.n("direction_block7");
        // Warp, coin and cube each have twelve frames numbered 0 to 11; a missing frame in the
        // atlas leaves only that one field null.
        warp0 = atlas.n("warp0");
        warp1 = atlas.n("warp1");
        warp2 = atlas.n("warp2");
        warp3 = atlas.n("warp3");
        warp4 = atlas.n("warp4");
        warp5 = atlas.n("warp5");
        warp6 = atlas.n("warp6");
        warp7 = atlas.n("warp7");
        warp8 = atlas.n("warp8");
        warp9 = atlas.n("warp9");
        warp10 = atlas.n("warp10");
        warp11 = atlas.n("warp11");
        coin0 = atlas.n("coin0");
        coin1 = atlas.n("coin1");
        coin2 = atlas.n("coin2");
        coin3 = atlas.n("coin3");
        coin4 = atlas.n("coin4");
        coin5 = atlas.n("coin5");
        coin6 = atlas.n("coin6");
        coin7 = atlas.n("coin7");
        coin8 = atlas.n("coin8");
        coin9 = atlas.n("coin9");
        coin10 = atlas.n("coin10");
        coin11 = atlas.n("coin11");
        cube0 = atlas.n("cube0");
        cube1 = atlas.n("cube1");
        cube2 = atlas.n("cube2");
        cube3 = atlas.n("cube3");
        cube4 = atlas.n("cube4");
        cube5 = atlas.n("cube5");
        cube6 = atlas.n("cube6");
        cube7 = atlas.n("cube7");
        cube8 = atlas.n("cube8");
        cube9 = atlas.n("cube9");
        cube10 = atlas.n("cube10");
        cube11 = atlas.n("cube11");
        cubeHole = atlas.n("cubehole");
        direction0 = atlas.n("direction0");
        direction1 = atlas.n("direction1");
        direction2 = atlas.n("direction2");
        direction3 = atlas.n("direction3");
        direction4 = atlas.n("direction4");
        handIcon = atlas.n("hand");
        user = atlas.n("user");
        worldIcon = atlas.n("world");
        titlePaddle = atlas.n("title_paddle");
        ship = atlas.n("ship");
        thrusters0 = atlas.n("thrusters0");
        thrusters1 = atlas.n("thrusters1");
        thrusters2 = atlas.n("thrusters2");
        play = atlas.n("play");
        modeButton = atlas.n("mode_button");
        xMark = atlas.n("x");
        slash = atlas.n("slash");
        gamesMain = atlas.n("games_main");
        gamesLeader = atlas.n("games_leader");
        gamesTrophy = atlas.n("games_trophy");
        music = atlas.n("music");
        reset = atlas.n("reset");
        buttonShadow = atlas.n("circle_shadow");
        tileShadow = atlas.n("box_shadow");
        paddleShadow = atlas.n("paddle_shadow");
        bg0Micro = atlas.n("bg0_micro");
        bg1Micro = atlas.n("bg1_micro");
        bg2Micro = atlas.n("bg2_micro");
        controlShadow = atlas.n("control_shadow");
        controlShadowSprite = new c0(controlShadow);
        // Uses the opposite flags from the arm and hinge sprites, so it must not be merged with
        // their setup.
        controlShadowSprite.a(false, true);
        age2 = atlas.n("age2");
        age3 = atlas.n("age3");
        age4 = atlas.n("age4");
        age5 = atlas.n("age5");
        age6 = atlas.n("age6");
        controlArea = atlas.n("control_area");
        // The mask regions below are changed in place, so anything else that fetches "mask" or
        // "mask_white" from this atlas will see the trimmed bounds too.
        hud = atlas.n("hud");
        // Trim two pixels off every edge of the mask regions
        mask = atlas.n("mask");
        // The new left edge is a texel coordinate: the region's x plus two, divided by the texture
        // width, so x 100 on a 1024-wide texture gives 102 / 1024. Width must then shrink by four
        // to lose two pixels on each side.
        mask.j((float) (mask.b() + 2) / mask.a.w());
        // Shrinks width by four after the left edge moved in by two, so the right edge also moves
        // in by two; a region narrower than four pixels would end up with zero or negative width.
        mask.i(mask.f - 4);
        // Same inset for the vertical edge, divided by the texture height rather than the width,
        // so non-square textures still land on whole pixels.
        mask.l((float) (mask.c() + 2) / mask.a.v());
        // Height loses four to match the two-pixel top inset plus two at the bottom.
        mask.h(mask.g - 4);
        maskWhite = atlas.n("mask_white");
        // Applies the same two-pixel inset to the white mask so both masks keep identical bounds.
        maskWhite.j((float) (maskWhite.b() + 2) / maskWhite.a.w());
        maskWhite.i(maskWhite.f - 4);
        maskWhite.l((float) (maskWhite.c() + 2) / maskWhite.a.v());
        maskWhite.h(maskWhite.g - 4);
        highlight = atlas.n("color");
    }
}
