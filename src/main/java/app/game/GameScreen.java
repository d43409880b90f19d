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
    public float blockSize;
    public int blockHeight;

    public float hudHeight;
    public int topBarHeight;
    public int viewportHeight;
    public int panelWidth;
    public int panelStart;
    public int layoutMode;
    public boolean levelIconsHidden;
    public int surfaceHeight;
    public int cutoutBottom;
    public int cutoutInsetBottom;
    public boolean widthClamped;
    public boolean hasNavigationBar;
    public boolean sizeChanged;
    public int highlightColor;


    public float arrowOffset;
    public float arrowHeight;
    public float arrowWidth;
    public float arrowLength;


    public GameBoard levelScreen;
    public Player world;
    public c.b.a.q.t.p frameBufferA;
    public c.b.a.q.t.p frameBufferB;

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

    public ArrayList<c.b.a.q.t.p> sprites;
    public String currentLevelName;
    public int levelIndex;

    public boolean hasWalls;

    public boolean isRunning;

    public boolean isLoaded;
    public boolean drawOverlay;
    public boolean isTouched;
    public com.badlogic.gdx.math.Vector2 touchPosition;
    public int stepCount;
    public float scrollOffset;

    public boolean paused;


    public int maxLevels;

    public Highscores saveData;

    public int menuPage;
    public int selectedLevel;
    public int chapterIndex;
    public int frameCounter;
    public boolean soundEnabled;
    public boolean musicEnabled;
    public boolean levelCompleted;
    public String levelMessage;
    public c.b.a.q.a_2 backgroundColor;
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
            if (currentLevelName != null && !currentLevelName.equals("")) {
                saveData.saveLevel(levelIndex, currentLevelName);
            }

            // Nine item slots are copied into the save data. The settings writers below emit the
            // same nine entries, so these counts must stay equal.
            for (int d = 0; d < 9; d++) {
                saveData.optionToggles.t(d, world.unlockedItems.get(d));
                saveData.optionDefaults.t(d, world.selectedItems.get(d));
            }

            Objects.requireNonNull(saveData.game.activity);
            c.b.a.p.a_2 levelsFile = b.e.a.d_2.g.d("levels_saved.txt");
            // The first write passes false so the file is truncated. Every later line passes true
            // to append. Swapping these either keeps stale lines or leaves only the last line.
            levelsFile.q(saveData.levels[0] + "\n", false);
            // This assumes levelData holds at least 144 entries. Index 0 was already written
            // above.
            for (int d = 1; d < 144; d++) {
                levelsFile.q(saveData.levels[d] + "\n", true);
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
            if (saveData.storedPoints + saveData.levelScore > saveData.bestPoints) {
                saveData.bestPoints = saveData.storedPoints + saveData.levelScore;
                if (((AndroidLauncher) activity).ready) {
                    ((AndroidLauncher) activity).submitPoints(saveData.storedPoints + saveData.levelScore);
                }
            }

            // The cloud copy is written only when signed in, when sync is not disabled and when
            // the best score has reached syncThreshold.
            if (((AndroidLauncher) activity).ready && !saveData.syncDisabled && saveData.bestScore >= saveData.currentLevel) {
                StringBuilder builder = new StringBuilder();
                // Achievements are serialized one "1" or "0" per line, in index order.
                for (int d = 0; d < saveData.achievements.n; d++) {
                    builder.append(saveData.achievements.get(d) ? "1" : "0");
                    builder.append("\n");
                }
                String achievementsText = builder.toString();
                builder.delete(0, builder.length());
                // Only levels whose levelSaved flag is true go into the cloud text. A null flag
                // counts as not saved. The local file above writes all 144 entries.
                for (int d = 0; d < saveData.levels.length; d++) {
                    if (saveData.levelStatus.get(d) != null && saveData.levelStatus.get(d).booleanValue()) {
                        builder.append(saveData.levels[d]);
                        builder.append("\n");
                    }
                }
                String levelsText = builder.toString();
                builder.delete(0, builder.length());
                // The settings text follows the same line order as settings.txt below, but stops
                // after tutorialDone. It leaves out the paused and syncDisabled lines that the
                // local file carries.
                builder.append(Integer.toString(saveData.lastWorld));
                builder.append("\n");
                builder.append(saveData.soundEnabled ? "1" : "0");
                builder.append("\n");
                for (int d = 0; d < 9; d++) {
                    builder.append(saveData.optionToggles.get(d).booleanValue() ? '1' : '0');
                    builder.append("\n");
                }
                for (int d = 0; d < 9; d++) {
                    builder.append(saveData.optionDefaults.get(d).booleanValue() ? '1' : '0');
                    builder.append("\n");
                }
                builder.append(saveData.muted ? "1\n" : "0\n").append(Integer.toString(saveData.lives))
                        .append("\n").append(((AndroidLauncher) saveData.game.activity).autoSignIn ? "1\n" : "0\n")
                        .append(Integer.toString(saveData.bestScore)).append("\n").append(Integer.toString(saveData.bestPoints)).append("\n")
                        .append(Integer.toString(saveData.storedScore)).append("\n").append(Integer.toString(saveData.storedPoints)).append("\n")
                        .append(saveData.hasExtra ? "1\n" : "0\n");
                String settingsText = builder.toString();

                // Writes achievements, saved levels and settings under /users/<uid>
                AndroidLauncher launcher = (AndroidLauncher) saveData.game.activity;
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
                    tasks.TaskHandle task = (tasks.TaskHandle) completion.first;
                }
            }
        }

        Objects.requireNonNull(saveData.game.activity);
        // settings.txt is truncated by its first write and appended to afterwards. The line order
        // is the file format: control mode, sound, 9 unlocked items, 9 selected items, vibration,
        // theme, auto sign-in, best score, best points, stored score, stored points, the paused
        // line, sync disabled.
        c.b.a.p.a_2 settingsFile = b.e.a.d_2.g.d("settings.txt");
        settingsFile.q(Integer.toString(saveData.lastWorld) + "\n", false);
        settingsFile.q(saveData.soundEnabled ? "1\n" : "0\n", true);
        for (int d = 0; d < 9; d++) {
            settingsFile.q((saveData.optionToggles.get(d).booleanValue() ? '1' : '0') + "\n", true);
        }
        for (int d = 0; d < 9; d++) {
            settingsFile.q((saveData.optionDefaults.get(d).booleanValue() ? '1' : '0') + "\n", true);
        }
        settingsFile.q(saveData.muted ? "1\n" : "0\n", true);
        settingsFile.q(Integer.toString(saveData.lives) + "\n", true);
        settingsFile.q(((AndroidLauncher) saveData.game.activity).autoSignIn ? "1\n" : "0\n", true);
        settingsFile.q(Integer.toString(saveData.bestScore) + "\n", true);
        settingsFile.q(Integer.toString(saveData.bestPoints) + "\n", true);
        settingsFile.q(Integer.toString(saveData.storedScore) + "\n", true);
        settingsFile.q(Integer.toString(saveData.storedPoints) + "\n", true);
        // This line is written as "0" when the game is paused and "1" otherwise.
        settingsFile.q(saveData.game.paused ? "0\n" : "1\n", true);
        settingsFile.q(saveData.syncDisabled ? "1\n" : "0\n", true);
        c.b.a.p.a_2 achievementsFile = b.e.a.d_2.g.d("achievements.txt");
        // achievements.txt holds 25 lines. Index 0 truncates the file and indices 1 to 24 append,
        // so the achievements list needs at least 25 entries.
        achievementsFile.q(saveData.achievements.get(0).booleanValue() ? "1\n" : "0\n", false);
        for (int d = 1; d < 25; d++) {
            achievementsFile.q((saveData.achievements.get(d).booleanValue() ? '1' : '0') + "\n", true);
        }
    }

    @Override
    public void b() {
        // Nothing is drawn and frameCount does not advance until a world object is set.
        if (a != null) {
            float py = ((c.b.a.o.a.l) b.e.a.d_2.d).i;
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
            world.game.shapeRenderer.o.d(world.camera.a.f);
            world.game.shapeRenderer.n = true;
            world.game.batch.w(world.camera.a.f);


            // The world advances by the frame delta before either drawing path, so paused and
            // normal frames both update state.
            world.update(py);

            // While this flag is set, the frame is drawn in three passes: the world into the first
            // buffer, that image into the second buffer, and the second image onto the screen.
            if (world.game.paused) {

                world.firstPassBuffer.q();

                world.game.batch.v(1, 1, 1, 1);
                mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
                if (((c.b.a.o.a.l) b.e.a.d_2.d).s.h) mask |= 0x8000;

                Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
                GLES20.glClear(mask);

                world.game.batch.x(0);
                world.game.batch.w(world.camera.a.f);
                world.game.batch.n();
                world.draw();
                world.game.batch.t();
                world.firstPassBuffer.u();

                // The first colour attachment of the buffer becomes the region's texture. The
                // region then spans the full texture size.
                world.game.firstPassRegion.a = (c.b.a.q.l) world.firstPassBuffer.m.first();
                world.game.firstPassRegion.e(0, 0, world.game.firstPassRegion.a.w(), world.game.firstPassRegion.a.v());

                Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
                // The second buffer is cleared to transparent black so uncovered pixels stay
                // see-through when it is composited.
                GLES20.glClearColor(0, 0, 0, 0);

                world.secondPassBuffer.q();
                world.game.batch.v(1, 1, 1, 1);

                mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
                if (((c.b.a.o.a.l) b.e.a.d_2.d).s.h) mask |= 0x8000;

                Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
                GLES20.glClear(mask);

                world.game.batch.x(1);
                world.game.batch.w(world.camera.a.f);
                world.game.batch.n();
                // The first pass image is stretched to exactly screenWidth by screenHeight.
                world.game.batch.r(world.game.firstPassRegion, 0, 0, world.game.screenWidth, world.game.screenHeight);
                world.game.batch.t();
                world.secondPassBuffer.u();


                world.game.secondPassRegion.a = (c.b.a.q.l) world.secondPassBuffer.m.first();
                world.game.secondPassRegion.e(0, 0, world.game.secondPassRegion.a.w(), world.game.secondPassRegion.a.v());
                Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
                // Opaque black is restored before the screen clear. Otherwise the final frame
                // would clear with zero alpha.
                GLES20.glClearColor(0, 0, 0, 1);

                world.game.batch.v(1, 1, 1, 1);
                mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
                if (((c.b.a.o.a.l) b.e.a.d_2.d).s.h) mask |= 0x8000;

                Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
                GLES20.glClear(mask);

                world.game.batch.x(0);

                world.camera.a(true);

                //Main camera render pass
                world.game.batch.w(world.camera.a.f);
                world.game.batch.n();
                // The composited image is shifted vertically by viewOffset.n.
                world.game.batch.r(world.game.secondPassRegion, 0, world.touchOffset.n, world.game.screenWidth, world.game.screenHeight);
                world.game.batch.t();

                if (world.game.hasWalls) {

                    // The wall edge strips are cut from the second pass image. With screenWidth
                    // 1000, the left strip starts at x 20 and y 200, with a width of blockSize/2
                    // and a height of hudHeight/2. The right strip mirrors this from the right
                    // edge.
                    world.game.leftEdgeRegion.g(world.game.secondPassRegion, (int) (world.game.screenWidth /50f), (int) (world.game.screenWidth / 5f), (int) (world.game.blockSize / 2f), (int) world.game.hudHeight/2);
                    world.game.rightEdgeRegion.g(world.game.secondPassRegion, (int) (world.game.screenWidth - world.game.blockSize / 2f - (world.game.screenWidth /50f)), (int) (world.game.screenWidth / 5f), (int) (world.game.blockSize / 2f), (int) world.game.hudHeight/2);

                    // The slope regions are 5/12 of the width wide. With width 1000 that is 416
                    // pixels. They take maxScore as their height.
                    world.game.leftSlopeRegion.g(world.game.secondPassRegion, 0, 0, (int) (world.game.screenWidth / 12f * 5f), world.game.topBarHeight);
                    world.game.rightSlopeRegion.g(world.game.secondPassRegion, (int) (world.game.screenWidth - world.game.screenWidth / 12f * 5f), 0, (int) (world.game.screenWidth / 12f * 5f), world.game.topBarHeight);

                    if (world.game.isLoaded && world.game.world.boardActive) {
                        world.game.batch.n();
                        // The header is drawn only when assets are loaded and the board is active.
                        // It starts halfway between the board top and the screen top.
                        world.game.batch.r(world.game.gameAssets.hud, 0, world.game.world.board.boardTop.n + (world.game.screenHeight - world.game.world.board.boardTop.n) / 2.0f, world.game.screenWidth, world.game.topBarHeight / 2.0f);
                        world.game.batch.t();
                    }


                    // The second camera replaces the main camera's matrix before the edge and
                    // arrow overlay is drawn.
                    world.game.camera.a(true);
                    world.game.batch.w(world.game.camera.a.f);

                    world.game.batch.n();
                    // The edge strips are drawn at half alpha. They extend blockSize/7 beyond the
                    // left border and past blockHeight on the right.
                    world.game.batch.v(1, 1, 1, 0.5f);
                    world.game.batch.r(world.game.leftEdgeRegion, -world.game.blockSize / 7.0f, 0, world.game.blockSize / 7.0f + world.game.arrowOffset, world.game.arrowHeight);
                    world.game.batch.r(world.game.rightEdgeRegion, world.game.blockHeight - world.game.arrowOffset, 0, world.game.blockSize / 7.0f + world.game.arrowOffset, world.game.arrowHeight);


                    world.game.batch.v(1, 1, 1, 0.8f);

                    // Full opacity is restored before the slopes, which use the batch colour as
                    // tint.
                    world.game.batch.v(1, 1, 1, 1);

                    if (world.game.isLoaded) {
                        // The left slope is rotated 90 degrees about its centre (arrowWidth/2,
                        // arrowLength/2). The right slope is rotated 270 degrees, so the two face
                        // opposite ways.
                        world.game.batch.s(world.game.leftSlopeRegion,
                                world.game.arrowOffset - world.game.arrowWidth / 2.0f - world.game.arrowLength / 2.0f,
                                world.game.arrowWidth / 2.0f - world.game.arrowLength / 2.0f,
                                world.game.arrowWidth / 2.0f,
                                world.game.arrowLength / 2.0f,
                                world.game.arrowWidth,
                                world.game.arrowLength,
                                1,
                                1,
                                90);

                        world.game.batch.s(world.game.rightSlopeRegion,
                                (world.game.blockHeight - world.game.arrowOffset) - world.game.arrowWidth / 2.0f + world.game.arrowLength / 2.0f,
                                world.game.arrowWidth / 2.0f - world.game.arrowLength / 2.0f,
                                world.game.arrowWidth / 2.0f,
                                world.game.arrowLength / 2.0f,
                                world.game.arrowWidth,
                                world.game.arrowLength,
                                1,
                                1,
                                270);
                    }

                    // This end pairs with the begin at the top of the overlay, including the
                    // frames where only the edges were drawn.
                    world.game.batch.t();
                }
            } else {
                world.game.batch.v(1, 1, 1, 1);
                mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
                if (((c.b.a.o.a.l) b.e.a.d_2.d).s.h) mask |= 0x8000;

                Objects.requireNonNull((c.b.a.o.a.j) b.e.a.d_2.h);
                GLES20.glClear(mask);

                world.game.batch.x(0);
                world.game.batch.n();
                world.draw();
                world.game.batch.t();

            }

            // The debug shape batch opens here in Line mode and is closed by the single end call
            // after all debug drawing.
            if (world.debugDraw) {
                world.game.shapeRenderer.n(q.a_2.Line);
                world.game.shapeRenderer.x(1, 1, 1, 1);
                world.game.shapeRenderer.t(0, world.groundPos.n, world.game.screenWidth, world.groundPos.n);

                if (world.showBoxes) {
                    world.game.shapeRenderer.v(world.firstBoxPosition.m - world.firstBoxWidth * 0.5f, world.firstBoxPosition.n - world.firstBoxHeight * 0.5f, world.firstBoxWidth, world.firstBoxHeight);
                    world.game.shapeRenderer.v(world.secondBoxPosition.m - world.secondBoxWidth * 0.5f, world.secondBoxPosition.n - world.secondBoxHeight * 0.5f, world.secondBoxWidth, world.secondBoxHeight);
                }

                if (world.showHitboxes) {
                    for (int d = 0; d < world.hitboxes.n; ++d) {
                        world.game.shapeRenderer.v(world.hitboxes.get(d).position.m - world.hitboxes.get(d).size * 0.5f, world.hitboxes.get(d).position.n - world.hitboxes.get(d).size * 0.5f, world.hitboxes.get(d).size, world.hitboxes.get(d).size);
                    }
                }

                if (world.showObstacleHitboxes) {
                    for (int d = 0; d < world.obstacleHitboxes.n; ++d) {
                        world.game.shapeRenderer.v(world.obstacleHitboxes.get(d).position.m - world.obstacleHitboxes.get(d).size * 0.5f, world.obstacleHitboxes.get(d).position.n - world.obstacleHitboxes.get(d).size * 0.5f, world.obstacleHitboxes.get(d).size, world.obstacleHitboxes.get(d).size);
                    }
                }

                world.game.shapeRenderer.t(0, world.game.screenHeight - world.game.topBarHeight, world.game.screenWidth, world.game.screenHeight - world.game.topBarHeight);

                if (world.boardActive) {
                    GameBoard board = world.board;
                    {
                        board.game.shapeRenderer.x(0, 1, 1, 1);
                        board.game.shapeRenderer.t(0, board.boardTop.n - board.game.world.ledgeHeight / 2.f, board.game.screenWidth, board.boardTop.n - board.game.world.ledgeHeight / 2.f);
                        board.game.shapeRenderer.t(0, board.game.screenHeight, board.game.screenWidth, board.game.screenHeight);
                        board.game.shapeRenderer.t(0, board.boardPos.n + board.game.world.groundPos.n + board.game.world.barHeight, board.game.screenWidth, board.boardPos.n + board.game.world.groundPos.n + board.game.world.barHeight);
                        board.game.shapeRenderer.t(0, board.boardPos.n + board.game.world.groundPos.n, board.game.screenWidth, board.boardPos.n + board.game.world.groundPos.n);

                        board.game.shapeRenderer.x(1, 0, 0.2f, 0.85f);
                        // Tile squares are centred on the tile position with side tile.size.
                        for (int d = 0; d < board.bubbles.n; ++d) {
                            Tile tile = board.bubbles.get(d);
                            tile.game.shapeRenderer.v(tile.position.m - tile.size / 2.f, tile.position.n - tile.size / 2.f, tile.size, tile.size);
                        }

                        for (int d = 0; d < board.bubbles.n; ++d) {
                            Tile tile = board.bubbles.get(d);

                            tile.game.shapeRenderer.w(q.a_2.Line);

                            // Types 2 and 4 get a 1.5x outline centred on the tile. With size 16
                            // it starts 12 to the left and below the centre and is 24 wide. Other
                            // types get none.
                            switch (tile.type) {
                                case 2:
                                    tile.game.shapeRenderer.x(0.97f, 0.73f, 0.37f, 0.5f);
                                    tile.game.shapeRenderer.v(tile.position.m - tile.size / 2f - tile.size / 8.0f * 2f, tile.position.n - tile.size / 2f - tile.size / 8.0f * 2f, tile.size / 2f + tile.size, tile.size / 2f + tile.size);
                                    break;
                                case 4:
                                    tile.game.shapeRenderer.x(0.58f, 0.75f, 0.75f, 0.5f);
                                    tile.game.shapeRenderer.v(tile.position.m - tile.size / 2f - tile.size / 8.0f * 2f, tile.position.n - tile.size / 2f - tile.size / 8.0f * 2f, tile.size / 2f + tile.size, tile.size / 2f + tile.size);
                                    break;
                            }

                            // Edge bars are drawn filled. The outline above switched to Line, so
                            // the mode is switched back for every tile.
                            tile.game.shapeRenderer.w(q.a_2.Filled);


                            // Top and bottom bars are 18/16 of the size wide and overhang 1/16 on
                            // each side. With size 16 they are 18 wide and start 9 left of centre.
                            // The top bar sits between 3.5/8 and 4.5/8 of the size above the
                            // centre.
                            if (tile.hitTop) {
                                tile.game.shapeRenderer.x(1, 0, 0, 1);
                                tile.game.shapeRenderer.v(tile.position.m - tile.size / 2f - tile.size / 16.0f, tile.size / 8.0f * 3.5f + tile.position.n, tile.size * 18.0f / 16.0f, tile.size / 8.0f);
                            }


                            if (tile.hitBottom) {
                                tile.game.shapeRenderer.x(0, 0, 1, 1);
                                tile.game.shapeRenderer.v(tile.position.m - tile.size / 2f - tile.size / 16.0f, tile.position.n - tile.size / 2f - tile.size / 16.0f, 18.0f * tile.size / 16.0f, tile.size / 8.0f);
                            }


                            if (tile.hitLeft) {
                                tile.game.shapeRenderer.x(1, 1, 0, 1);
                                tile.game.shapeRenderer.v(tile.position.m - tile.size / 2f - tile.size / 16.0f, tile.position.n - tile.size / 2f, tile.size / 8.0f, tile.size);
                            }

                            // The right bar starts 3.5/8 of the size right of the centre and
                            // mirrors the left bar, which starts 9/16 of the size to the left.
                            if (tile.hitRight) {
                                tile.game.shapeRenderer.x(0, 1, 0, 1);
                                tile.game.shapeRenderer.v(3.5f * (tile.size / 8.0f) + tile.position.m, tile.position.n - tile.size / 2f, tile.size / 8.0f, tile.size);
                            }


                        }

                        Ball ball = board.aimer;

                        {
                            ball.game.shapeRenderer.w(q.a_2.Line);
                            ball.game.shapeRenderer.x(0.2f, 1, 1f, 1);
                            // aim line: the normalized direction scaled to a sixth of the screen width
                            com.badlogic.gdx.math.Vector2 aimX = new com.badlogic.gdx.math.Vector2(ball.direction);
                            aimX.i();
                            aimX.m(ball.game.screenWidth / 6.0f);
                            com.badlogic.gdx.math.Vector2 aimY = new com.badlogic.gdx.math.Vector2(ball.direction);
                            aimY.i();
                            aimY.m(ball.game.screenWidth / 6.0f);
                            ball.game.shapeRenderer.t(ball.position.m, ball.position.n, aimX.m + ball.position.m, ball.position.n + aimY.n);
                            ball.game.shapeRenderer.x(1, 1, 0, 1);
                            for (int d = 0; d < ball.trailPoints.size(); d++) {
                                // Trajectory points alternate between red and cyan by index, so
                                // consecutive samples stay distinguishable.
                                if (d % 2 == 0) {
                                    ball.game.shapeRenderer.x(1, 0, 0, 1);
                                } else {
                                    ball.game.shapeRenderer.x(0, 1, 1, 1);
                                }
                                ball.game.shapeRenderer.r(ball.trailPoints.get(d).m, ball.trailPoints.get(d).n, 2.f);
                            }
                        }

                        Hud hud = board.hud;

                        {
                            hud.game.shapeRenderer.x(1, 1, 1, 1);
                            hud.game.shapeRenderer.x(1, 1, 1, 1);
                            hud.game.shapeRenderer.r(hud.leftBarPos.m, hud.leftBarPos.n, 8.f);
                            hud.game.shapeRenderer.r(hud.rightBarPos.m, hud.rightBarPos.n, 8.f);

                            hud.game.shapeRenderer.x(1, 0, 0, 1);
                            hud.game.shapeRenderer.r(hud.leftFootPos.m, hud.leftFootPos.n, 8.f);
                            hud.game.shapeRenderer.r(hud.rightFootPos.m, hud.rightFootPos.n, 8.f);

                            hud.game.shapeRenderer.x(0, 1, 0, 1);
                            hud.game.shapeRenderer.r(hud.leftLegAnchor.m, hud.leftLegAnchor.n, 8.f);
                            hud.game.shapeRenderer.r(hud.rightLegAnchor.m, hud.rightLegAnchor.n, 8.f);

                            hud.game.shapeRenderer.x(0, 0, 1, 1);
                            hud.game.shapeRenderer.r(hud.leftHipPos.m, hud.leftHipPos.n, 5.f);
                            hud.game.shapeRenderer.r(hud.rightHipPos.m, hud.rightHipPos.n, 5.f);

                            hud.game.shapeRenderer.x(1, 1, 0, 1);
                            hud.game.shapeRenderer.r(hud.leftKneePos.m, hud.leftKneePos.n, 8.f);
                            hud.game.shapeRenderer.r(hud.rightKneePos.m, hud.rightKneePos.n, 8.f);

                            hud.game.shapeRenderer.x(0, 1, 1, 1);
                            hud.game.shapeRenderer.r(hud.leftExitPos.m, hud.leftExitPos.n, 8.f);
                            hud.game.shapeRenderer.r(hud.rightExitPos.m, hud.rightExitPos.n, 8.f);

                            hud.game.shapeRenderer.x(1, 1, 1, 1);
                            hud.game.shapeRenderer.r(hud.exitButton.position.m, hud.exitButton.position.n, 50f);
                            hud.game.shapeRenderer.r(hud.restartButton.position.m, hud.restartButton.position.n, 50f);
                            hud.game.shapeRenderer.r(hud.restartBallButton.position.m, hud.restartBallButton.position.n, 50f);
                            hud.game.shapeRenderer.r(hud.menuButton.position.m, hud.menuButton.position.n, 50f);

                            if (hud.game.levelScreen.hud.hitPolygon.b().length > 0) {
                                // closed polygon outline from the flat x,y vertex array
                                q shapes = hud.game.shapeRenderer;
                                float[] vertices = hud.game.levelScreen.hud.hitPolygon.b();
                                Objects.requireNonNull(shapes);
                                int count = vertices.length;
                                // The outline needs at least 3 points (6 floats) and an even float
                                // count. Either check throws before any vertex is emitted.
                                if (count < 6) {
                                    throw new IllegalArgumentException("Polygons must contain at least 3 points.");
                                }
                                if (count % 2 != 0) {
                                    throw new IllegalArgumentException("Polygons must have an even number of vertices.");
                                }
                                shapes.q(q.a_2.Line, null, count);
                                float color = shapes.s.f();
                                float firstX = vertices[0];
                                float firstY = vertices[1];
                                for (int d = 0; d < count; d += 2) {
                                    float x1 = vertices[d];
                                    float y1 = vertices[d + 1];
                                    float x2;
                                    float y2;
                                    // The last point wraps back to the first, closing the polygon.
                                    // With 8 floats, 4 points give 4 segments, and the fourth runs
                                    // from the last point to the first.
                                    if (d + 2 >= count) {
                                        x2 = firstX;
                                        y2 = firstY;
                                    } else {
                                        x2 = vertices[d + 2];
                                        y2 = vertices[d + 3];
                                    }
                                    shapes.m.a(color);
                                    shapes.m.c(x1, y1, 0.0f);
                                    shapes.m.a(color);
                                    shapes.m.c(x2, y2, 0.0f);
                                }
                            }
                            hud.game.shapeRenderer.x(0.2f, 1f, 1f, 1f);
                            // Indices 0, 2, 4 and 6 are read, along with d+1, so markers must hold
                            // at least 8 floats. The first marker is then redrawn in white to mark
                            // it.
                            for (int d = 0; d < 7; d += 2) {
                                hud.game.shapeRenderer.r(hud.polyVerts[d] + hud.centerPos.m, hud.polyVerts[d + 1] + hud.centerPos.n, 10);

                            }
                            hud.game.shapeRenderer.x(1, 1, 1, 1);
                            hud.game.shapeRenderer.r(hud.polyVerts[0] + hud.centerPos.m, hud.polyVerts[1] + hud.centerPos.n, 10);
                            q lineRenderer = hud.game.shapeRenderer;
                            Objects.requireNonNull(lineRenderer);
                            // The line uses the current shape colour for both ends.
                            lineRenderer.u(hud.centerPos.m, hud.centerPos.n, 0.0f, hud.normalTip.m, hud.normalTip.n, 0.0f, lineRenderer.s, lineRenderer.s);

                        }
                    }

                }


                // This closes the shape batch opened at the start of the debug block. It runs even
                // when the board is not active.
                world.game.shapeRenderer.s();

            }
            // frameCount counts every frame that had a world, whether paused or running.
            world.frameCount++;

        }
    }
}
