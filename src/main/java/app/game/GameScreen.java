package app.game;

import android.opengl.GLES20;
import android.os.Bundle;

import c.b.a.q.r.c0;
import c.b.a.q.t.q;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.UpdateChildrenRunnable;
import com.google.firebase.database.core.CompoundWrite;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.ValidationPath;
import com.google.firebase.database.core.utilities.Pair;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.NodeUtilities;
import com.google.firebase.database.snapshot.PriorityUtilities;

import com.sjrcode.AndroidLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class GameScreen extends c.b.a.e_2 {
    public Callback activity;

    //=== LIBGDX ===
    public q shapeRenderer;
    public Renderer batch;
    public c.b.a.u.n0.e_2 camera;

    //=== ASSETS ===
    public GameAssets gameAssets;

    //=== SCREEN PROPERTIES ===
    public int screenWidth;
    public int screenHeight;
    public float edgeWidth;
    public int surfaceWidth;

    public float edgeHeight;
    public int topBarHeight;
    public int viewportHeight;
    public int cutoutLeft;
    public int cutoutRight;
    public int layoutMode;
    public boolean levelIconsHidden;
    public int surfaceHeight;
    public int cutoutBottom;
    public int cutoutInsetBottom;
    public boolean widthClamped;
    public boolean hasNavigationBar;
    public boolean sizeChanged;
    public int highlightColor;


    public float sideMargin;
    public float sideHeight;
    public float slopeWidth;
    public float slopeLength;


    public GameBoard levelScreen;
    public Player world;
    public c.b.a.q.t.p plainShader;
    public c.b.a.q.t.p effectShader;

    public c0 firstPassRegion;
    public c0 secondPassRegion;

    public c0 leftEdgeRegion;
    public c0 rightEdgeRegion;
    public c0 leftSlopeRegion;
    public c0 rightSlopeRegion;


    public int unlockedLevel;
    public int maxCombo;
    public int maxScore;
    public int score;

    public ArrayList<c.b.a.q.t.p> shaders;
    public String currentLevelCode;
    public int levelIndex;

    public boolean hasWalls;

    public boolean isRunning;

    public boolean isLoaded;
    public boolean drawOverlay;
    public boolean isTouched;
    public com.badlogic.gdx.math.Vector2 touchPosition;
    public int stepCount;
    public float pixelSize;

    public boolean effectEnabled;


    public int maxLevels;

    public Highscores saveData;

    public int menuPage;
    public int selectedLevel;
    public int chapterIndex;
    public int frameCounter;
    public boolean soundEnabled;
    public boolean musicEnabled;
    public boolean levelCompleted;
    public String assetPrefix;
    public c.b.a.q.a_2 textColor;
    public c.b.a.n.a_2 backgroundMusic;


    public GameScreen(final Callback activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        // Saving runs only when a world with a board exists. The settings and achievements files
        // below are written on every call, even without one.
        if (world != null && world.board != null) {
            // Level state is captured only when the board is in none of the drop, finishing or
            // losing phases. Saving mid-transition would store a board that is about to change.
            if (!world.board.isPhaseDrop && !world.board.isFlying && !world.board.exitSequence) {
                world.saveLevelState();
            }

            // A null or empty name leaves the stored level slot untouched.
            if (currentLevelCode != null && !currentLevelCode.equals("")) {
                saveData.saveLevel(levelIndex, currentLevelCode);
            }

            // Nine item slots are copied into the save data. The settings writers below emit the
            // same nine entries, so these counts must stay equal.
            for (int i = 0; i < 9; i++) {
                saveData.chaptersOpen.t(i, world.chaptersOpen.get(i));
                saveData.chaptersEarned.t(i, world.chaptersEarned.get(i));
            }

            Objects.requireNonNull(activity);
            c.b.a.p.a_2 levelsFile = b.e.a.d_2.g.d("levels_saved.txt");
            // The first write passes false so the file is truncated. Every later line passes true
            // to append. Swapping these either keeps stale lines or leaves only the last line.
            levelsFile.q(saveData.levels[0] + "\n", false);
            // This assumes saveData.levels holds at least 144 entries. Index 0 was already written
            // above.
            for (int i = 1; i < 144; i++) {
                levelsFile.q(saveData.levels[i] + "\n", true);
            }

            // The best score compares the stored total plus the current run. With storedScore 500,
            // score 120 and bestScore 600, the new best is 620.
            if (saveData.storedScore + score > saveData.bestScore) {
                saveData.bestScore = saveData.storedScore + score;
                // The new best is submitted only while signed in. It is still kept locally either
                // way.
                if (((AndroidLauncher) activity).ready) {
                    ((AndroidLauncher) activity).submitScore(saveData.storedScore + score);
                }
            }
            if (saveData.storedPoints + saveData.cubeCount > saveData.bestPoints) {
                saveData.bestPoints = saveData.storedPoints + saveData.cubeCount;
                if (((AndroidLauncher) activity).ready) {
                    ((AndroidLauncher) activity).submitPoints(saveData.storedPoints + saveData.cubeCount);
                }
            }

            // The cloud copy is written only when signed in, when sync is not disabled and when
            // the best score has reached cloudBestScore.
            if (((AndroidLauncher) activity).ready && !saveData.syncDisabled && saveData.bestScore >= saveData.cloudBestScore) {
                StringBuilder builder = new StringBuilder();
                // Achievements are serialized one "1" or "0" per line, in index order.
                for (int i = 0; i < saveData.achievements.n; i++) {
                    builder.append(saveData.achievements.get(i) ? "1" : "0");
                    builder.append("\n");
                }
                String achievementsText = builder.toString();
                builder.delete(0, builder.length());
                // Only levels whose levelPlayed flag is true go into the cloud text. A null flag
                // counts as not saved. The local file above writes all 144 entries.
                for (int i = 0; i < saveData.levels.length; i++) {
                    if (saveData.levelPlayed.get(i) != null && saveData.levelPlayed.get(i).booleanValue()) {
                        builder.append(saveData.levels[i]);
                        builder.append("\n");
                    }
                }
                String levelsText = builder.toString();
                builder.delete(0, builder.length());
                // The settings text follows the same line order as settings.txt below, but stops
                // after the effect line. It leaves out the syncDisabled line that the
                // local file carries.
                builder.append(Integer.toString(saveData.furthestLevel));
                builder.append("\n");
                builder.append(saveData.premium ? "1" : "0");
                builder.append("\n");
                for (int i = 0; i < 9; i++) {
                    builder.append(saveData.chaptersOpen.get(i).booleanValue() ? '1' : '0');
                    builder.append("\n");
                }
                for (int i = 0; i < 9; i++) {
                    builder.append(saveData.chaptersEarned.get(i).booleanValue() ? '1' : '0');
                    builder.append("\n");
                }
                builder.append(saveData.muted ? "1\n" : "0\n").append(Integer.toString(saveData.challengeBest))
                        .append("\n").append(((AndroidLauncher) activity).autoSignIn ? "1\n" : "0\n")
                        .append(Integer.toString(saveData.bestScore)).append("\n").append(Integer.toString(saveData.bestPoints)).append("\n")
                        .append(Integer.toString(saveData.storedScore)).append("\n").append(Integer.toString(saveData.storedPoints)).append("\n")
                        .append(saveData.effectOff ? "1\n" : "0\n");
                String settingsText = builder.toString();

                // Writes achievements, saved levels and settings under /users/<uid>
                AndroidLauncher launcher = (AndroidLauncher) activity;
                // With no current user nothing is sent, although the texts above were still built.
                if (launcher.firebaseUser != null) {
                    launcher.analytics.logEvent("writeFirebase", new Bundle());
                    launcher.database = FirebaseDatabase.getInstance().getReference();
                    String uid = launcher.firebaseUser.getUid();
                    HashMap<String, Object> userData = new HashMap<>();
                    userData.put("achievements", achievementsText);
                    userData.put("levels_saved", levelsText);
                    userData.put("settings", settingsText);
                    HashMap<String, Object> update = new HashMap<>();
                    // A single multi-path update keyed by "/users/<uid>" replaces all three
                    // children in one write.
                    update.put("/users/" + uid, userData);
                    DatabaseReference reference = launcher.database;
                    Objects.requireNonNull(reference);
                    Object converted = CustomClassMapper.convertToPlainJavaTypes(update);
                    Utilities.hardAssert(converted instanceof Map, "");
                    Map childMap = (Map) converted;
                    Path rootPath = reference.path;
                    Pattern pattern = Validation.INVALID_PATH_REGEX;
                    TreeMap<Path, Node> updates = new TreeMap<>();
                    // Each key is validated and turned into a node before anything is sent. Any
                    // exception here aborts the whole update, so no partial write happens.
                    for (Map.Entry entry : (Set<Map.Entry>) childMap.entrySet()) {
                        Path path = new Path((String) entry.getKey());
                        Object value = entry.getValue();
                        ValidationPath.validateWithObject(rootPath.child(path), value);
                        String childName;
                        if (!path.isEmpty()) {
                            childName = path.getBack().key;
                        } else {
                            childName = "";
                        }
                        // A path whose last segment is ".sv" or ".value" is rejected. A
                        // ".priority" segment is turned into a priority node instead of a plain
                        // value.
                        if (childName.equals(".sv") || childName.equals(".value")) {
                            throw new DatabaseException("Path '" + path + "' contains disallowed child name: " + childName);
                        }
                        Node node = childName.equals(".priority") ? PriorityUtilities.parsePriority(path, value) : NodeUtilities.NodeFromJSON(value);
                        Validation.validateWritableObject(value);
                        updates.put(path, node);
                    }
                    Path previous = null;
                    // The TreeMap returns keys in sorted path order. An ancestor therefore sorts
                    // directly before its descendants, so comparing only neighbouring keys finds
                    // any path that contains another path in the same update.
                    for (Path path : updates.keySet()) {
                        Utilities.hardAssert(previous == null || previous.compareTo(path) < 0, "");
                        if (previous != null && previous.contains(path)) {
                            throw new DatabaseException("Path '" + previous + "' is an ancestor of '" + path
                                    + "' in an update.");
                        }
                        previous = path;
                    }
                    CompoundWrite write = CompoundWrite.fromPathMerge(updates);
                    Pair completion = Utilities.wrapOnComplete(null);
                    reference.repo.scheduleNow(new UpdateChildrenRunnable(reference, write, completion, childMap));
                }
            }
        }

        Objects.requireNonNull(activity);
        // settings.txt is truncated by its first write and appended to afterwards. The line order
        // is the file format: furthest level, premium, 9 chapters open, 9 chapters earned, music off,
        // challenge best, auto sign-in, best score, best points, stored score, stored points, the effect
        // line, sync disabled.
        c.b.a.p.a_2 settingsFile = b.e.a.d_2.g.d("settings.txt");
        settingsFile.q(Integer.toString(saveData.furthestLevel) + "\n", false);
        settingsFile.q(saveData.premium ? "1\n" : "0\n", true);
        for (int i = 0; i < 9; i++) {
            settingsFile.q((saveData.chaptersOpen.get(i).booleanValue() ? '1' : '0') + "\n", true);
        }
        for (int i = 0; i < 9; i++) {
            settingsFile.q((saveData.chaptersEarned.get(i).booleanValue() ? '1' : '0') + "\n", true);
        }
        settingsFile.q(saveData.muted ? "1\n" : "0\n", true);
        settingsFile.q(Integer.toString(saveData.challengeBest) + "\n", true);
        settingsFile.q(((AndroidLauncher) activity).autoSignIn ? "1\n" : "0\n", true);
        settingsFile.q(Integer.toString(saveData.bestScore) + "\n", true);
        settingsFile.q(Integer.toString(saveData.bestPoints) + "\n", true);
        settingsFile.q(Integer.toString(saveData.storedScore) + "\n", true);
        settingsFile.q(Integer.toString(saveData.storedPoints) + "\n", true);
        // This line is written as "0" when the effect is on and "1" otherwise.
        settingsFile.q(effectEnabled ? "0\n" : "1\n", true);
        settingsFile.q(saveData.syncDisabled ? "1\n" : "0\n", true);
        c.b.a.p.a_2 achievementsFile = b.e.a.d_2.g.d("achievements.txt");
        // achievements.txt holds 25 lines. Index 0 truncates the file and indices 1 to 24 append,
        // so the achievements list needs at least 25 entries.
        achievementsFile.q(saveData.achievements.get(0).booleanValue() ? "1\n" : "0\n", false);
        for (int i = 1; i < 25; i++) {
            achievementsFile.q((saveData.achievements.get(i).booleanValue() ? '1' : '0') + "\n", true);
        }
    }

    @Override
    public void b() {
        // Nothing is drawn and frameCount does not advance until a world object is set.
        if (a != null) {
            float delta = ((c.b.a.o.a.l) b.e.a.d_2.d).i;
            Player world  = (Player) a;

            Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
            GLES20.glClearColor(0, 0, 0, 1);
            // 0x8000 is the coverage buffer bit, added when coverage sampling is enabled
            int mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
            // The same clear mask is rebuilt before every clear below, so each pass honours the
            // coverage setting.
            if (((c.b.a.o.a.l) b.e.a.d_2.d).s.h) mask |= 0x8000;
            Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
            GLES20.glClear(mask);

            // The camera and both renderers take the current matrix before update, so debug shapes
            // and sprites share one projection.
            world.camera.a(true);
            shapeRenderer.o.d(world.camera.a.f);
            shapeRenderer.n = true;
            batch.w(world.camera.a.f);


            // The world advances by the frame delta before either drawing path, so effect and
            // normal frames both update state.
            world.update(delta);

            // While this flag is set, the frame is drawn in three passes: the world into the first
            // buffer, that image into the second buffer, and the second image onto the screen.
            if (effectEnabled) {

                world.firstPassBuffer.q();

                batch.v(1, 1, 1, 1);
                mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
                if (((c.b.a.o.a.l) b.e.a.d_2.d).s.h) mask |= 0x8000;

                Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
                GLES20.glClear(mask);

                batch.x(0);
                batch.w(world.camera.a.f);
                batch.n();
                world.draw();
                batch.t();
                world.firstPassBuffer.u();

                // The first colour attachment of the buffer becomes the region's texture. The
                // region then spans the full texture size.
                firstPassRegion.a = (c.b.a.q.l) world.firstPassBuffer.m.first();
                firstPassRegion.e(0, 0, firstPassRegion.a.w(), firstPassRegion.a.v());

                Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
                // The second buffer is cleared to transparent black so uncovered pixels stay
                // see-through when it is composited.
                GLES20.glClearColor(0, 0, 0, 0);

                world.secondPassBuffer.q();
                batch.v(1, 1, 1, 1);

                mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
                if (((c.b.a.o.a.l) b.e.a.d_2.d).s.h) mask |= 0x8000;

                Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
                GLES20.glClear(mask);

                batch.x(1);
                batch.w(world.camera.a.f);
                batch.n();
                // The first pass image is stretched to exactly screenWidth by screenHeight.
                batch.r(firstPassRegion, 0, 0, screenWidth, screenHeight);
                batch.t();
                world.secondPassBuffer.u();


                secondPassRegion.a = (c.b.a.q.l) world.secondPassBuffer.m.first();
                secondPassRegion.e(0, 0, secondPassRegion.a.w(), secondPassRegion.a.v());
                Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
                // Opaque black is restored before the screen clear. Otherwise the final frame
                // would clear with zero alpha.
                GLES20.glClearColor(0, 0, 0, 1);

                batch.v(1, 1, 1, 1);
                mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
                if (((c.b.a.o.a.l) b.e.a.d_2.d).s.h) mask |= 0x8000;

                Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
                GLES20.glClear(mask);

                batch.x(0);

                world.camera.a(true);

                //Main camera render pass
                batch.w(world.camera.a.f);
                batch.n();
                // The composited image is shifted vertically by viewOffset.n.
                batch.r(secondPassRegion, 0, world.viewOffset.n, screenWidth, screenHeight);
                batch.t();

                if (hasWalls) {

                    // The wall edge strips are cut from the second pass image. With screenWidth
                    // 1000, the left strip starts at x 20 and y 200, with a width of edgeWidth/2
                    // and a height of edgeHeight/2. The right strip mirrors this from the right
                    // edge.
                    leftEdgeRegion.g(secondPassRegion, (int) (screenWidth /50f), (int) (screenWidth / 5f), (int) (edgeWidth / 2f), (int) edgeHeight/2);
                    rightEdgeRegion.g(secondPassRegion, (int) (screenWidth - edgeWidth / 2f - (screenWidth /50f)), (int) (screenWidth / 5f), (int) (edgeWidth / 2f), (int) edgeHeight/2);

                    // The slope regions are 5/12 of the width wide. With width 1000 that is 416
                    // pixels. They take topBarHeight as their height.
                    leftSlopeRegion.g(secondPassRegion, 0, 0, (int) (screenWidth / 12f * 5f), topBarHeight);
                    rightSlopeRegion.g(secondPassRegion, (int) (screenWidth - screenWidth / 12f * 5f), 0, (int) (screenWidth / 12f * 5f), topBarHeight);

                    if (isLoaded && world.game.world.boardActive) {
                        batch.n();
                        // The header is drawn only when assets are loaded and the board is active.
                        // It starts halfway between the board top and the screen top.
                        batch.r(gameAssets.hud, 0, world.game.world.board.boardTop.n + (screenHeight - world.game.world.board.boardTop.n) / 2.0f, screenWidth, topBarHeight / 2.0f);
                        batch.t();
                    }


                    // The second camera replaces the main camera's matrix before the edge and
                    // arrow overlay is drawn.
                    camera.a(true);
                    batch.w(camera.a.f);

                    batch.n();
                    // The edge strips are drawn at half alpha. They extend edgeWidth/7 beyond the
                    // left border and past surfaceWidth on the right.
                    batch.v(1, 1, 1, 0.5f);
                    batch.r(leftEdgeRegion, -edgeWidth / 7.0f, 0, edgeWidth / 7.0f + sideMargin, sideHeight);
                    batch.r(rightEdgeRegion, surfaceWidth - sideMargin, 0, edgeWidth / 7.0f + sideMargin, sideHeight);


                    batch.v(1, 1, 1, 0.8f);

                    // Full opacity is restored before the slopes, which use the batch colour as
                    // tint.
                    batch.v(1, 1, 1, 1);

                    if (isLoaded) {
                        // The left slope is rotated 90 degrees about its centre (slopeWidth/2,
                        // slopeLength/2). The right slope is rotated 270 degrees, so the two face
                        // opposite ways.
                        batch.s(leftSlopeRegion,
                                sideMargin - slopeWidth / 2.0f - slopeLength / 2.0f,
                                slopeWidth / 2.0f - slopeLength / 2.0f,
                                slopeWidth / 2.0f,
                                slopeLength / 2.0f,
                                slopeWidth,
                                slopeLength,
                                1,
                                1,
                                90);

                        batch.s(rightSlopeRegion,
                                (surfaceWidth - sideMargin) - slopeWidth / 2.0f + slopeLength / 2.0f,
                                slopeWidth / 2.0f - slopeLength / 2.0f,
                                slopeWidth / 2.0f,
                                slopeLength / 2.0f,
                                slopeWidth,
                                slopeLength,
                                1,
                                1,
                                270);
                    }

                    // This end pairs with the begin at the top of the overlay, including the
                    // frames where only the edges were drawn.
                    batch.t();
                }
            } else {
                batch.v(1, 1, 1, 1);
                mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
                if (((c.b.a.o.a.l) b.e.a.d_2.d).s.h) mask |= 0x8000;

                Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
                GLES20.glClear(mask);

                batch.x(0);
                batch.n();
                world.draw();
                batch.t();

            }

            // The debug shape batch opens here in Line mode and is closed by the single end call
            // after all debug drawing.
            if (world.debugDraw) {
                shapeRenderer.n(q.a_2.Line);
                shapeRenderer.x(1, 1, 1, 1);
                shapeRenderer.t(0, world.groundPos.n, screenWidth, world.groundPos.n);

                if (world.showBoxes) {
                    shapeRenderer.v(world.firstBoxPosition.m - world.firstBoxWidth * 0.5f, world.firstBoxPosition.n - world.firstBoxHeight * 0.5f, world.firstBoxWidth, world.firstBoxHeight);
                    shapeRenderer.v(world.secondBoxPosition.m - world.secondBoxWidth * 0.5f, world.secondBoxPosition.n - world.secondBoxHeight * 0.5f, world.secondBoxWidth, world.secondBoxHeight);
                }

                if (world.showHitboxes) {
                    for (int i = 0; i < world.hitboxes.n; ++i) {
                        shapeRenderer.v(world.hitboxes.get(i).position.m - world.hitboxes.get(i).screenWidth * 0.5f, world.hitboxes.get(i).position.n - world.hitboxes.get(i).screenWidth * 0.5f, world.hitboxes.get(i).screenWidth, world.hitboxes.get(i).screenWidth);
                    }
                }

                if (world.showObstacleHitboxes) {
                    for (int i = 0; i < world.obstacleHitboxes.n; ++i) {
                        shapeRenderer.v(world.obstacleHitboxes.get(i).position.m - world.obstacleHitboxes.get(i).screenWidth * 0.5f, world.obstacleHitboxes.get(i).position.n - world.obstacleHitboxes.get(i).screenWidth * 0.5f, world.obstacleHitboxes.get(i).screenWidth, world.obstacleHitboxes.get(i).screenWidth);
                    }
                }

                shapeRenderer.t(0, screenHeight - topBarHeight, screenWidth, screenHeight - topBarHeight);

                if (world.boardActive) {
                    GameBoard board = world.board;
                    {
                        shapeRenderer.x(0, 1, 1, 1);
                        shapeRenderer.t(0, board.boardTop.n - board.game.world.ledgeHeight / 2.f, screenWidth, board.boardTop.n - board.game.world.ledgeHeight / 2.f);
                        shapeRenderer.t(0, screenHeight, screenWidth, screenHeight);
                        shapeRenderer.t(0, board.boardPos.n + board.game.world.groundPos.n + board.game.world.barHeight, screenWidth, board.boardPos.n + board.game.world.groundPos.n + board.game.world.barHeight);
                        shapeRenderer.t(0, board.boardPos.n + board.game.world.groundPos.n, screenWidth, board.boardPos.n + board.game.world.groundPos.n);

                        shapeRenderer.x(1, 0, 0.2f, 0.85f);
                        // Tile squares are centred on the tile position with side tile.screenWidth.
                        for (int i = 0; i < board.tiles.n; ++i) {
                            Tile tile = board.tiles.get(i);
                            shapeRenderer.v(tile.position.m - tile.screenWidth / 2.f, tile.position.n - tile.screenWidth / 2.f, tile.screenWidth, tile.screenWidth);
                        }

                        for (int i = 0; i < board.tiles.n; ++i) {
                            Tile tile = board.tiles.get(i);

                            shapeRenderer.w(q.a_2.Line);

                            // Tiles at chars 2 and 4 get a 1.5x outline centred on the tile. With size 16
                            // it starts 12 to the left and below the centre and is 24 wide. Other
                            // tiles get none.
                            switch (tile.charIndex) {
                                case 2:
                                    shapeRenderer.x(0.97f, 0.73f, 0.37f, 0.5f);
                                    shapeRenderer.v(tile.position.m - tile.screenWidth / 2f - tile.screenWidth / 8.0f * 2f, tile.position.n - tile.screenWidth / 2f - tile.screenWidth / 8.0f * 2f, tile.screenWidth / 2f + tile.screenWidth, tile.screenWidth / 2f + tile.screenWidth);
                                    break;
                                case 4:
                                    shapeRenderer.x(0.58f, 0.75f, 0.75f, 0.5f);
                                    shapeRenderer.v(tile.position.m - tile.screenWidth / 2f - tile.screenWidth / 8.0f * 2f, tile.position.n - tile.screenWidth / 2f - tile.screenWidth / 8.0f * 2f, tile.screenWidth / 2f + tile.screenWidth, tile.screenWidth / 2f + tile.screenWidth);
                                    break;
                            }

                            // Edge bars are drawn filled. The outline above switched to Line, so
                            // the mode is switched back for every tile.
                            shapeRenderer.w(q.a_2.Filled);


                            // Top and bottom bars are 18/16 of the size wide and overhang 1/16 on
                            // each side. With size 16 they are 18 wide and start 9 left of centre.
                            // The top bar sits between 3.5/8 and 4.5/8 of the size above the
                            // centre.
                            if (tile.hitTop) {
                                shapeRenderer.x(1, 0, 0, 1);
                                shapeRenderer.v(tile.position.m - tile.screenWidth / 2f - tile.screenWidth / 16.0f, tile.screenWidth / 8.0f * 3.5f + tile.position.n, tile.screenWidth * 18.0f / 16.0f, tile.screenWidth / 8.0f);
                            }


                            if (tile.hitBottom) {
                                shapeRenderer.x(0, 0, 1, 1);
                                shapeRenderer.v(tile.position.m - tile.screenWidth / 2f - tile.screenWidth / 16.0f, tile.position.n - tile.screenWidth / 2f - tile.screenWidth / 16.0f, 18.0f * tile.screenWidth / 16.0f, tile.screenWidth / 8.0f);
                            }


                            if (tile.hitLeft) {
                                shapeRenderer.x(1, 1, 0, 1);
                                shapeRenderer.v(tile.position.m - tile.screenWidth / 2f - tile.screenWidth / 16.0f, tile.position.n - tile.screenWidth / 2f, tile.screenWidth / 8.0f, tile.screenWidth);
                            }

                            // The right bar starts 3.5/8 of the size right of the centre and
                            // mirrors the left bar, which starts 9/16 of the size to the left.
                            if (tile.hitRight) {
                                shapeRenderer.x(0, 1, 0, 1);
                                shapeRenderer.v(3.5f * (tile.screenWidth / 8.0f) + tile.position.m, tile.position.n - tile.screenWidth / 2f, tile.screenWidth / 8.0f, tile.screenWidth);
                            }


                        }

                        Ball ball = board.ball;

                        {
                            shapeRenderer.w(q.a_2.Line);
                            shapeRenderer.x(0.2f, 1, 1f, 1);
                            // aim line: the normalized direction scaled to a sixth of the screen width
                            com.badlogic.gdx.math.Vector2 aim = new com.badlogic.gdx.math.Vector2(ball.direction);
                            aim.i();
                            aim.m(screenWidth / 6.0f);
                            shapeRenderer.t(ball.position.m, ball.position.n, aim.m + ball.position.m, ball.position.n + aim.n);
                            shapeRenderer.x(1, 1, 0, 1);
                            for (int i = 0; i < ball.trailPoints.size(); i++) {
                                // Trajectory points alternate between red and cyan by index, so
                                // consecutive samples stay distinguishable.
                                if (i % 2 == 0) {
                                    shapeRenderer.x(1, 0, 0, 1);
                                } else {
                                    shapeRenderer.x(0, 1, 1, 1);
                                }
                                shapeRenderer.r(ball.trailPoints.get(i).m, ball.trailPoints.get(i).n, 2.f);
                            }
                        }

                        Hud hud = board.hud;

                        {
                            shapeRenderer.x(1, 1, 1, 1);
                            shapeRenderer.x(1, 1, 1, 1);
                            shapeRenderer.r(hud.leftBarPos.m, hud.leftBarPos.n, 8.f);
                            shapeRenderer.r(hud.rightBarPos.m, hud.rightBarPos.n, 8.f);

                            shapeRenderer.x(1, 0, 0, 1);
                            shapeRenderer.r(hud.leftFootPos.m, hud.leftFootPos.n, 8.f);
                            shapeRenderer.r(hud.rightFootPos.m, hud.rightFootPos.n, 8.f);

                            shapeRenderer.x(0, 1, 0, 1);
                            shapeRenderer.r(hud.leftLegAnchor.m, hud.leftLegAnchor.n, 8.f);
                            shapeRenderer.r(hud.rightLegAnchor.m, hud.rightLegAnchor.n, 8.f);

                            shapeRenderer.x(0, 0, 1, 1);
                            shapeRenderer.r(hud.leftHipPos.m, hud.leftHipPos.n, 5.f);
                            shapeRenderer.r(hud.rightHipPos.m, hud.rightHipPos.n, 5.f);

                            shapeRenderer.x(1, 1, 0, 1);
                            shapeRenderer.r(hud.leftKneePos.m, hud.leftKneePos.n, 8.f);
                            shapeRenderer.r(hud.rightKneePos.m, hud.rightKneePos.n, 8.f);

                            shapeRenderer.x(0, 1, 1, 1);
                            shapeRenderer.r(hud.leftExitPos.m, hud.leftExitPos.n, 8.f);
                            shapeRenderer.r(hud.rightExitPos.m, hud.rightExitPos.n, 8.f);

                            shapeRenderer.x(1, 1, 1, 1);
                            shapeRenderer.r(hud.exitButton.position.m, hud.exitButton.position.n, 50f);
                            shapeRenderer.r(hud.restartButton.position.m, hud.restartButton.position.n, 50f);
                            shapeRenderer.r(hud.restartBallButton.position.m, hud.restartBallButton.position.n, 50f);
                            shapeRenderer.r(hud.menuButton.position.m, hud.menuButton.position.n, 50f);

                            if (levelScreen.hud.hitPolygon.b().length > 0) {
                                // closed polygon outline from the flat x,y vertex array
                                float[] vertices = levelScreen.hud.hitPolygon.b();
                                Objects.requireNonNull(shapeRenderer);
                                int count = vertices.length;
                                // The outline needs at least 3 points (6 floats) and an even float
                                // count. Either check throws before any vertex is emitted.
                                if (count < 6) {
                                    throw new IllegalArgumentException("Polygons must contain at least 3 points.");
                                }
                                if (count % 2 != 0) {
                                    throw new IllegalArgumentException("Polygons must have an even number of vertices.");
                                }
                                shapeRenderer.q(q.a_2.Line, null, count);
                                float color = shapeRenderer.s.f();
                                float firstX = vertices[0];
                                float firstY = vertices[1];
                                for (int i = 0; i < count; i += 2) {
                                    float x1 = vertices[i];
                                    float y1 = vertices[i + 1];
                                    float x2;
                                    float y2;
                                    // The last point wraps back to the first, closing the polygon.
                                    // With 8 floats, 4 points give 4 segments, and the fourth runs
                                    // from the last point to the first.
                                    if (i + 2 >= count) {
                                        x2 = firstX;
                                        y2 = firstY;
                                    } else {
                                        x2 = vertices[i + 2];
                                        y2 = vertices[i + 3];
                                    }
                                    shapeRenderer.m.a(color);
                                    shapeRenderer.m.c(x1, y1, 0.0f);
                                    shapeRenderer.m.a(color);
                                    shapeRenderer.m.c(x2, y2, 0.0f);
                                }
                            }
                            shapeRenderer.x(0.2f, 1f, 1f, 1f);
                            // Indices 0, 2, 4 and 6 are read, along with i+1, so markers must hold
                            // at least 8 floats. The first marker is then redrawn in white to mark
                            // it.
                            for (int i = 0; i < 7; i += 2) {
                                shapeRenderer.r(hud.polyVerts[i] + hud.centerPos.m, hud.polyVerts[i + 1] + hud.centerPos.n, 10);

                            }
                            shapeRenderer.x(1, 1, 1, 1);
                            shapeRenderer.r(hud.polyVerts[0] + hud.centerPos.m, hud.polyVerts[1] + hud.centerPos.n, 10);
                            Objects.requireNonNull(shapeRenderer);
                            // The line uses the current shape colour for both ends.
                            shapeRenderer.u(hud.centerPos.m, hud.centerPos.n, 0.0f, hud.normalTip.m, hud.normalTip.n, 0.0f, shapeRenderer.s, shapeRenderer.s);

                        }
                    }

                }


                // This closes the shape batch opened at the start of the debug block. It runs even
                // when the board is not active.
                shapeRenderer.s();

            }
            // frameCount counts every frame that had a world, with the effect or without.
            world.frameCount++;

        }
    }
}
