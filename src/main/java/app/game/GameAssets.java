/*
 * Loads one texture atlas synchronously through a libGDX AssetManager and exposes its named
 * regions as public fields for drawing code to read. The constructor does all the work in one
 * pass: it queues the atlas, blocks until it has loaded, fetches it, then looks up each region by
 * name. A few regions also get mirrored TextureRegion copies, and the two mask regions are trimmed
 * in place by rewriting their texture coordinates. Nothing runs after construction, so every field
 * holds its final value once the constructor returns.
 */
package app.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Every field is public and mutable but is assigned only in the constructor; nothing in this class
 * reassigns, reloads or disposes them later.
 */
public class GameAssets {

    /**
     * Owns the loaded atlas under the key "atlas.atlas". The atlas and every region below come
     * from this manager, so they stay usable only while it still holds that asset.
     */
    public AssetManager assets;
    /**
     * The atlas fetched from the manager after loading finishes. All region lookups in the
     * constructor go through it.
     */
    public TextureAtlas atlas;
    /**
     * Each AtlasRegion field holds the instance that findRegion returns from the atlas, not a
     * copy. A name the atlas lacks leaves its field null, and that null is stored without any
     * check.
     */
    public TextureAtlas.AtlasRegion paddle;
    public TextureAtlas.AtlasRegion ballRegion;
    public TextureAtlas.AtlasRegion block;
    public TextureAtlas.AtlasRegion concrete;
    public TextureAtlas.AtlasRegion button;
    public TextureAtlas.AtlasRegion thrusterFlame;
    public TextureAtlas.AtlasRegion beamBlock;
    public TextureAtlas.AtlasRegion adButton;
    public TextureAtlas.AtlasRegion noAds;
    public TextureAtlas.AtlasRegion goggles;
    public TextureAtlas.AtlasRegion privacy;
    public TextureAtlas.AtlasRegion twitter;
    public TextureAtlas.AtlasRegion lockButton;
    public TextureAtlas.AtlasRegion trashButton;
    public TextureAtlas.AtlasRegion shader;
    public TextureAtlas.AtlasRegion consent;
    public TextureAtlas.AtlasRegion paddleButton;
    public TextureAtlas.AtlasRegion ballHole;
    public TextureAtlas.AtlasRegion coinHole;
    /**
     * The digit regions are looked up one name at a time, "digit0" through "digit9", plus
     * "digit_dash"; no array indexes them.
     */
    public TextureAtlas.AtlasRegion digit0;
    public TextureAtlas.AtlasRegion digit1;
    public TextureAtlas.AtlasRegion digit2;
    public TextureAtlas.AtlasRegion digit3;
    public TextureAtlas.AtlasRegion digit4;
    public TextureAtlas.AtlasRegion digit5;
    public TextureAtlas.AtlasRegion digit6;
    public TextureAtlas.AtlasRegion digit7;
    public TextureAtlas.AtlasRegion digit8;
    public TextureAtlas.AtlasRegion digit9;
    public TextureAtlas.AtlasRegion digitDash;
    public TextureAtlas.AtlasRegion block1;
    public TextureAtlas.AtlasRegion block2;
    public TextureAtlas.AtlasRegion block3;
    public TextureAtlas.AtlasRegion backIcon;
    public TextureAtlas.AtlasRegion exit;
    public TextureAtlas.AtlasRegion check;
    public TextureAtlas.AtlasRegion restartButton;
    public TextureAtlas.AtlasRegion restartBall;
    public TextureAtlas.AtlasRegion controlButton;
    public TextureAtlas.AtlasRegion ring;
    public TextureAtlas.AtlasRegion settings;
    public TextureAtlas.AtlasRegion settingsLarge;
    public TextureAtlas.AtlasRegion grabber;
    /**
     * A separate TextureRegion flipped horizontally, so grabber keeps its original orientation and
     * both can be drawn. The same pattern holds for hingeSprite, smallArmSprite, armSprite and
     * beamSocketSprite.
     */
    public TextureRegion grabberSprite;
    public TextureAtlas.AtlasRegion hinge;
    public TextureRegion hingeSprite;
    public TextureAtlas.AtlasRegion smallArm;
    public TextureRegion smallArmSprite;
    public TextureAtlas.AtlasRegion arm;
    public TextureRegion armSprite;
    public TextureAtlas.AtlasRegion jointLarge;
    public TextureAtlas.AtlasRegion jointSmall;
    public TextureAtlas.AtlasRegion beamSocket;
    public TextureRegion beamSocketSprite;
    public TextureAtlas.AtlasRegion beam;
    public TextureAtlas.AtlasRegion levelButton;
    public TextureAtlas.AtlasRegion levelButton1;
    public TextureAtlas.AtlasRegion levelButton2;
    public TextureAtlas.AtlasRegion levelButton3;
    public TextureAtlas.AtlasRegion sticky0;
    public TextureAtlas.AtlasRegion sticky1;
    public TextureAtlas.AtlasRegion sticky2;
    public TextureAtlas.AtlasRegion sticky3;
    public TextureAtlas.AtlasRegion sticky4;
    public TextureAtlas.AtlasRegion diode0;
    public TextureAtlas.AtlasRegion diode1;
    public TextureAtlas.AtlasRegion diode2;
    public TextureAtlas.AtlasRegion diode3;
    public TextureAtlas.AtlasRegion diode4;
    public TextureAtlas.AtlasRegion directionBlock0;
    public TextureAtlas.AtlasRegion directionBlock1;
    public TextureAtlas.AtlasRegion directionBlock2;
    public TextureAtlas.AtlasRegion directionBlock3;
    public TextureAtlas.AtlasRegion directionBlock4;
    public TextureAtlas.AtlasRegion directionBlock5;
    public TextureAtlas.AtlasRegion directionBlock6;
    public TextureAtlas.AtlasRegion directionBlock7;
    public TextureAtlas.AtlasRegion warp0;
    public TextureAtlas.AtlasRegion warp1;
    public TextureAtlas.AtlasRegion warp2;
    public TextureAtlas.AtlasRegion warp3;
    public TextureAtlas.AtlasRegion warp4;
    public TextureAtlas.AtlasRegion warp5;
    public TextureAtlas.AtlasRegion warp6;
    public TextureAtlas.AtlasRegion warp7;
    public TextureAtlas.AtlasRegion warp8;
    public TextureAtlas.AtlasRegion warp9;
    public TextureAtlas.AtlasRegion warp10;
    public TextureAtlas.AtlasRegion warp11;
    public TextureAtlas.AtlasRegion coin0;
    public TextureAtlas.AtlasRegion coin1;
    public TextureAtlas.AtlasRegion coin2;
    public TextureAtlas.AtlasRegion coin3;
    public TextureAtlas.AtlasRegion coin4;
    public TextureAtlas.AtlasRegion coin5;
    public TextureAtlas.AtlasRegion coin6;
    public TextureAtlas.AtlasRegion coin7;
    public TextureAtlas.AtlasRegion coin8;
    public TextureAtlas.AtlasRegion coin9;
    public TextureAtlas.AtlasRegion coin10;
    public TextureAtlas.AtlasRegion coin11;
    public TextureAtlas.AtlasRegion cube0;
    public TextureAtlas.AtlasRegion cube1;
    public TextureAtlas.AtlasRegion cube2;
    public TextureAtlas.AtlasRegion cube3;
    public TextureAtlas.AtlasRegion cube4;
    public TextureAtlas.AtlasRegion cube5;
    public TextureAtlas.AtlasRegion cube6;
    public TextureAtlas.AtlasRegion cube7;
    public TextureAtlas.AtlasRegion cube8;
    public TextureAtlas.AtlasRegion cube9;
    public TextureAtlas.AtlasRegion cube10;
    public TextureAtlas.AtlasRegion cube11;
    public TextureAtlas.AtlasRegion cubeHole;
    public TextureAtlas.AtlasRegion direction0;
    public TextureAtlas.AtlasRegion direction1;
    public TextureAtlas.AtlasRegion direction2;
    public TextureAtlas.AtlasRegion direction3;
    public TextureAtlas.AtlasRegion direction4;
    public TextureAtlas.AtlasRegion handIcon;
    public TextureAtlas.AtlasRegion user;
    public TextureAtlas.AtlasRegion worldIcon;
    public TextureAtlas.AtlasRegion titlePaddle;
    public TextureAtlas.AtlasRegion ship;
    public TextureAtlas.AtlasRegion thrusters0;
    public TextureAtlas.AtlasRegion thrusters1;
    public TextureAtlas.AtlasRegion thrusters2;
    public TextureAtlas.AtlasRegion play;
    public TextureAtlas.AtlasRegion modeButton;
    public TextureAtlas.AtlasRegion xMark;
    public TextureAtlas.AtlasRegion slash;
    public TextureAtlas.AtlasRegion gamesMain;
    public TextureAtlas.AtlasRegion gamesLeader;
    public TextureAtlas.AtlasRegion gamesTrophy;
    public TextureAtlas.AtlasRegion music;
    public TextureAtlas.AtlasRegion reset;
    public TextureAtlas.AtlasRegion buttonShadow;
    public TextureAtlas.AtlasRegion tileShadow;
    public TextureAtlas.AtlasRegion paddleShadow;
    public TextureAtlas.AtlasRegion bg0Micro;
    public TextureAtlas.AtlasRegion bg1Micro;
    public TextureAtlas.AtlasRegion bg2Micro;
    public TextureAtlas.AtlasRegion controlShadow;
    /**
     * Unlike the other sprite copies, this one is flipped vertically, not horizontally.
     */
    public TextureRegion controlShadowSprite;
    public TextureAtlas.AtlasRegion age2;
    public TextureAtlas.AtlasRegion age3;
    public TextureAtlas.AtlasRegion age4;
    public TextureAtlas.AtlasRegion age5;
    public TextureAtlas.AtlasRegion age6;
    public TextureAtlas.AtlasRegion controlArea;
    public TextureAtlas.AtlasRegion hud;
    /**
     * mask and maskWhite are the atlas's own region objects, changed in place by the constructor.
     * Any later findRegion call for these names on this atlas returns the trimmed regions.
     */
    public TextureAtlas.AtlasRegion mask;
    public TextureAtlas.AtlasRegion maskWhite;
    /**
     * Loaded from the atlas name "color", which differs from the field name.
     */
    public TextureAtlas.AtlasRegion highlight;

    /**
     * Runs the whole load synchronously. The constructor blocks until the atlas file and its
     * texture pages are read. Any failure to load, or a missing region that is later flipped or
     * trimmed, throws out of the constructor and leaves no usable instance.
     */
    public GameAssets() {

        // The result is discarded, but the call reads Gdx.app, so the constructor throws a
        // NullPointerException if the libGDX application has not been set up yet. Texture loading
        // also needs the GL context, so construct this on the render thread after startup.
        com.badlogic.gdx.Gdx.app.getType();

        // Each instance builds its own manager, so a second GameAssets loads a second copy of the
        // atlas and does not share regions with the first.
        assets = new AssetManager();
        // Locking the manager keeps this queueing step apart from any other code that synchronizes
        // on the same object. The null argument selects the default atlas loader parameters.
        synchronized (assets) {
            assets.load("atlas.atlas", TextureAtlas.class, null);
        }
        // Blocks outside the lock until every queued asset, here only the atlas, is loaded.
        // Calling get before this would find the asset not ready.
        assets.finishLoading();

        Object loaded;
        synchronized (assets) {
            // The true flag marks the asset as required, so a missing or unloaded atlas throws
            // here instead of returning null.
            loaded = assets.get("atlas.atlas", true);
        }
        // get returns an untyped object in this form, so a cast is needed. It succeeds because the
        // key was queued with TextureAtlas.class.
        atlas = (TextureAtlas) loaded;
        // Lookups go by exact region name. Where the atlas holds several regions with the same
        // name, findRegion returns the first one it finds.
        paddle = atlas.findRegion("paddle");
        ballRegion = atlas.findRegion("ball");
        block = atlas.findRegion("block");
        concrete = atlas.findRegion("concrete");
        atlas.findRegion("diode");
        button = atlas.findRegion("button");
        thrusterFlame = atlas.findRegion("flame");
        beamBlock = atlas.findRegion("beam_block");
        adButton = atlas.findRegion("adbutton");
        noAds = atlas.findRegion("noads");
        goggles = atlas.findRegion("goggles");
        privacy = atlas.findRegion("privacy");
        twitter = atlas.findRegion("twitter");
        atlas.findRegion("terms");
        lockButton = atlas.findRegion("lock_button");
        trashButton = atlas.findRegion("trash_button");
        shader = atlas.findRegion("shader");
        consent = atlas.findRegion("consent");
        paddleButton = atlas.findRegion("paddle_button");
        ballHole = atlas.findRegion("ballhole");
        coinHole = atlas.findRegion("coinhole");
        digit0 = atlas.findRegion("digit0");
        digit1 = atlas.findRegion("digit1");
        digit2 = atlas.findRegion("digit2");
        digit3 = atlas.findRegion("digit3");
        digit4 = atlas.findRegion("digit4");
        digit5 = atlas.findRegion("digit5");
        digit6 = atlas.findRegion("digit6");
        digit7 = atlas.findRegion("digit7");
        digit8 = atlas.findRegion("digit8");
        digit9 = atlas.findRegion("digit9");
        digitDash = atlas.findRegion("digit_dash");
        block1 = atlas.findRegion("block1");
        block2 = atlas.findRegion("block2");
        block3 = atlas.findRegion("block3");
        backIcon = atlas.findRegion("back");
        exit = atlas.findRegion("exit");
        check = atlas.findRegion("check");
        restartButton = atlas.findRegion("restart_button");
        restartBall = atlas.findRegion("restart_ball");
        controlButton = atlas.findRegion("control_button");
        ring = atlas.findRegion("control_button_circle");
        settings = atlas.findRegion("settings");
        settingsLarge = atlas.findRegion("settings_large");
        grabber = atlas.findRegion("grabber");
        // The copy constructor takes the region's texture and coordinates into a new object. The
        // flip then swaps only the copy's u and u2, which mirrors it left to right without
        // changing grabber.
        grabberSprite = new TextureRegion(atlas.findRegion("grabber"));
        grabberSprite.flip(true, false);
        hinge = atlas.findRegion("hinge");
        hingeSprite = new TextureRegion(atlas.findRegion("hinge"));
        hingeSprite.flip(true, false);
        smallArm = atlas.findRegion("small_arm");
        // This copy is built from the smallArm field rather than from a fresh lookup; both give
        // the same atlas instance, so the result is the same. If the region is missing, the copy
        // constructor receives null and throws.
        smallArmSprite = new TextureRegion(smallArm);
        smallArmSprite.flip(true, false);
        arm = atlas.findRegion("arm");
        armSprite = new TextureRegion(arm);
        armSprite.flip(true, false);
        jointLarge = atlas.findRegion("arm_bolt_lg");
        jointSmall = atlas.findRegion("arm_bolt_sm");
        beamSocket = atlas.findRegion("beam_socket");
        beamSocketSprite = new TextureRegion(atlas.findRegion("beam_socket"));
        beamSocketSprite.flip(true, false);
        beam = atlas.findRegion("beam");
        levelButton = atlas.findRegion("levelbutton");
        levelButton1 = atlas.findRegion("levelbutton1");
        levelButton2 = atlas.findRegion("levelbutton2");
        levelButton3 = atlas.findRegion("levelbutton3");
        sticky0 = atlas.findRegion("sticky0");
        sticky1 = atlas.findRegion("sticky1");
        sticky2 = atlas.findRegion("sticky2");
        sticky3 = atlas.findRegion("sticky3");
        sticky4 = atlas.findRegion("sticky4");
        diode0 = atlas.findRegion("diode0");
        diode1 = atlas.findRegion("diode1");
        diode2 = atlas.findRegion("diode2");
        diode3 = atlas.findRegion("diode3");
        diode4 = atlas.findRegion("diode4");
        directionBlock0 = atlas.findRegion("direction_block0");
        directionBlock1 = atlas.findRegion("direction_block1");
        directionBlock2 = atlas.findRegion("direction_block2");
        directionBlock3 = atlas.findRegion("direction_block3");
        directionBlock4 = atlas.findRegion("direction_block4");
        directionBlock5 = atlas.findRegion("direction_block5");
        directionBlock6 = atlas.findRegion("direction_block6");
        directionBlock7 = atlas.findRegion("direction_block7");
        warp0 = atlas.findRegion("warp0");
        warp1 = atlas.findRegion("warp1");
        warp2 = atlas.findRegion("warp2");
        warp3 = atlas.findRegion("warp3");
        warp4 = atlas.findRegion("warp4");
        warp5 = atlas.findRegion("warp5");
        warp6 = atlas.findRegion("warp6");
        warp7 = atlas.findRegion("warp7");
        warp8 = atlas.findRegion("warp8");
        warp9 = atlas.findRegion("warp9");
        warp10 = atlas.findRegion("warp10");
        warp11 = atlas.findRegion("warp11");
        coin0 = atlas.findRegion("coin0");
        coin1 = atlas.findRegion("coin1");
        coin2 = atlas.findRegion("coin2");
        coin3 = atlas.findRegion("coin3");
        coin4 = atlas.findRegion("coin4");
        coin5 = atlas.findRegion("coin5");
        coin6 = atlas.findRegion("coin6");
        coin7 = atlas.findRegion("coin7");
        coin8 = atlas.findRegion("coin8");
        coin9 = atlas.findRegion("coin9");
        coin10 = atlas.findRegion("coin10");
        coin11 = atlas.findRegion("coin11");
        cube0 = atlas.findRegion("cube0");
        cube1 = atlas.findRegion("cube1");
        cube2 = atlas.findRegion("cube2");
        cube3 = atlas.findRegion("cube3");
        cube4 = atlas.findRegion("cube4");
        cube5 = atlas.findRegion("cube5");
        cube6 = atlas.findRegion("cube6");
        cube7 = atlas.findRegion("cube7");
        cube8 = atlas.findRegion("cube8");
        cube9 = atlas.findRegion("cube9");
        cube10 = atlas.findRegion("cube10");
        cube11 = atlas.findRegion("cube11");
        cubeHole = atlas.findRegion("cubehole");
        direction0 = atlas.findRegion("direction0");
        direction1 = atlas.findRegion("direction1");
        direction2 = atlas.findRegion("direction2");
        direction3 = atlas.findRegion("direction3");
        direction4 = atlas.findRegion("direction4");
        handIcon = atlas.findRegion("hand");
        user = atlas.findRegion("user");
        worldIcon = atlas.findRegion("world");
        titlePaddle = atlas.findRegion("title_paddle");
        ship = atlas.findRegion("ship");
        thrusters0 = atlas.findRegion("thrusters0");
        thrusters1 = atlas.findRegion("thrusters1");
        thrusters2 = atlas.findRegion("thrusters2");
        play = atlas.findRegion("play");
        modeButton = atlas.findRegion("mode_button");
        xMark = atlas.findRegion("x");
        slash = atlas.findRegion("slash");
        gamesMain = atlas.findRegion("games_main");
        gamesLeader = atlas.findRegion("games_leader");
        gamesTrophy = atlas.findRegion("games_trophy");
        music = atlas.findRegion("music");
        reset = atlas.findRegion("reset");
        buttonShadow = atlas.findRegion("circle_shadow");
        tileShadow = atlas.findRegion("box_shadow");
        paddleShadow = atlas.findRegion("paddle_shadow");
        bg0Micro = atlas.findRegion("bg0_micro");
        bg1Micro = atlas.findRegion("bg1_micro");
        bg2Micro = atlas.findRegion("bg2_micro");
        controlShadow = atlas.findRegion("control_shadow");
        // flip(false, true) swaps the copy's v and v2, which mirrors it top to bottom;
        // controlShadow keeps its original orientation.
        controlShadowSprite = new TextureRegion(controlShadow);
        controlShadowSprite.flip(false, true);
        age2 = atlas.findRegion("age2");
        age3 = atlas.findRegion("age3");
        age4 = atlas.findRegion("age4");
        age5 = atlas.findRegion("age5");
        age6 = atlas.findRegion("age6");
        controlArea = atlas.findRegion("control_area");
        hud = atlas.findRegion("hud");
        // Trim two pixels off every edge of the mask regions
        mask = atlas.findRegion("mask");
        // getRegionX still reports the untrimmed left edge here, because u has not been changed
        // yet. The new u sits two pixels to the right of it, as a fraction of the texture width.
        // For example, a region at x = 100 on a 1024-pixel page gets u = 102 / 1024 ≈ 0.0996.
        mask.setU((float) (mask.getRegionX() + 2) / mask.texture.getWidth());
        // This runs after setU on purpose: setRegionWidth places the right edge by measuring from
        // the current u. Setting the width first would measure from the old left edge and shift
        // the trimmed area.
        mask.setRegionWidth(mask.regionWidth - 4);
        // The vertical trim follows the same rule as the horizontal one: v moves two pixels below
        // the original top edge, and then setRegionHeight measures from that new v.
        mask.setV((float) (mask.getRegionY() + 2) / mask.texture.getHeight());
        mask.setRegionHeight(mask.regionHeight - 4);
        // Looked up fresh and trimmed exactly as mask is. If either name were missing, the first
        // setU call would throw a NullPointerException.
        maskWhite = atlas.findRegion("mask_white");
        maskWhite.setU((float) (maskWhite.getRegionX() + 2) / maskWhite.texture.getWidth());
        maskWhite.setRegionWidth(maskWhite.regionWidth - 4);
        maskWhite.setV((float) (maskWhite.getRegionY() + 2) / maskWhite.texture.getHeight());
        maskWhite.setRegionHeight(maskWhite.regionHeight - 4);
        // This last lookup is left untouched, so "color" keeps its full area in the atlas.
        highlight = atlas.findRegion("color");
    }
}
