/*
 * Saves the player's progress when the app pauses and draws each frame for a libGDX game. On pause
 * it writes level, settings and achievement text files through Gdx.files.local and, if the
 * launcher is signed in, pushes the same data to the Firebase Realtime Database. On render it
 * clears the screen, advances the active screen, which must be a Player, and draws it either
 * directly or through two offscreen framebuffers with wall edges and slopes on top, then adds
 * debug shapes. Other code must set the public fields before render runs, since the drawing math
 * reads screenWidth, edgeWidth, sideMargin, the slope sizes and the texture regions directly.
 */
package app.game;

import android.opengl.GLES20;
import android.os.Bundle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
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

public class GameScreen extends com.badlogic.gdx.Game {
    /**
     * pause casts this callback to AndroidLauncher for its sign-in flag, score submission and
     * Firebase handles, so the object passed in must be that type or pause throws
     * ClassCastException.
     */
    public Callback activity;

    //=== LIBGDX ===
    public ShapeRenderer shapeRenderer;
    /**
     * The batch switches between batch index 0 and 1 in render, and offers drawRotated for the
     * slopes.
     */
    public Renderer batch;
    /**
     * This viewport is applied only for the wall overlay. The world itself is drawn with the
     * Player's own camera.
     */
    public com.badlogic.gdx.utils.viewport.Viewport camera;

    //=== ASSETS ===
    public GameAssets gameAssets;

    //=== SCREEN PROPERTIES ===
    public int screenWidth;
    public int screenHeight;
    /**
     * edgeWidth sets both the source strip taken from the second pass (half of edgeWidth) and how
     * far the drawn strip reaches past the border (a seventh of edgeWidth).
     */
    public float edgeWidth;
    /**
     * surfaceWidth is the right-hand reference for placing the right edge strip and the right
     * slope in the overlay viewport.
     */
    public int surfaceWidth;

    public float edgeHeight;
    /**
     * topBarHeight is the height of the slope source regions and twice the drawn HUD bar height,
     * and the debug view draws a line at screenHeight minus this value.
     */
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


    /**
     * sideMargin is how far the edge strips reach inward from each side and where the slope pivots
     * are placed.
     */
    public float sideMargin;
    /**
     * sideHeight is the drawn height of both edge strips.
     */
    public float sideHeight;
    /**
     * slopeWidth and slopeLength are the unrotated size of each slope quad. Their halves form the
     * rotation origin.
     */
    public float slopeWidth;
    public float slopeLength;


    public GameBoard levelScreen;
    /**
     * pause reads this field's board state and chapter lists. render uses its own local taken from
     * screen, so the two may refer to different objects.
     */
    public Player world;
    public com.badlogic.gdx.graphics.glutils.ShaderProgram plainShader;
    public com.badlogic.gdx.graphics.glutils.ShaderProgram effectShader;

    /**
     * Each frame these two regions are pointed at the colour texture of their framebuffer and
     * reset to its full size, so no fixed texture is kept between frames.
     */
    public TextureRegion firstPassRegion;
    public TextureRegion secondPassRegion;

    /**
     * The edge and slope regions are re-cut from secondPassRegion on every effect frame before
     * they are drawn.
     */
    public TextureRegion leftEdgeRegion;
    public TextureRegion rightEdgeRegion;
    public TextureRegion leftSlopeRegion;
    public TextureRegion rightSlopeRegion;


    public int unlockedLevel;
    public int maxCombo;
    public int maxScore;
    public int score;

    public ArrayList<com.badlogic.gdx.graphics.glutils.ShaderProgram> shaders;
    public String currentLevelCode;
    public int levelIndex;

    /**
     * hasWalls turns on the edge strip and slope overlay, and only on the effect path.
     */
    public boolean hasWalls;

    public boolean isRunning;

    /**
     * isLoaded gates the HUD bar and both slopes, but the edge strips are drawn without it.
     */
    public boolean isLoaded;
    public boolean drawOverlay;
    public boolean isTouched;
    public com.badlogic.gdx.math.Vector2 touchPosition;
    public int stepCount;
    public float pixelSize;

    /**
     * effectEnabled picks the three-pass drawing path. It is saved inverted, so settings.txt holds
     * 0 when the effect is on.
     */
    public boolean effectEnabled;


    public int maxLevels;

    /**
     * saveData is read and changed by pause. It must be non-null, since the settings and
     * achievements files are written even when there is no world.
     */
    public Highscores saveData;

    public int menuPage;
    public int selectedLevel;
    public int chapterIndex;
    public int frameCounter;
    public boolean soundEnabled;
    public boolean musicEnabled;
    public boolean levelCompleted;
    public String assetPrefix;
    public com.badlogic.gdx.graphics.Color textColor;
    public com.badlogic.gdx.audio.Music backgroundMusic;


    /**
     * Stores the callback only. Rendering objects, assets and layout fields are expected to be set
     * afterwards.
     */
    public GameScreen(final Callback activity) {
        super();
        this.activity = activity;
    }

    /**
     * Runs when libGDX pauses the game. Level state, local files and the cloud upload depend on a
     * world with a board. settings.txt and achievements.txt are written every time.
     */
    @Override
    public void pause() {
        if (world != null && world.board != null) {
            // The level state is not saved during a drop phase, while flying or during the exit
            // sequence, so a half-finished move is not restored later.
            if (!world.board.isPhaseDrop && !world.board.isFlying && !world.board.exitSequence) {
                world.saveLevelState();
            }

            if (currentLevelCode != null && !currentLevelCode.equals("")) {
                saveData.saveLevel(levelIndex, currentLevelCode);
            }

            // Copies the first 9 chapter flags from the world into saveData before any file or
            // cloud text is built, so both outputs carry the current values. Both lists need at
            // least 9 entries.
            for (int i = 0; i < 9; i++) {
                saveData.chaptersOpen.set(i, world.chaptersOpen.get(i));
                saveData.chaptersEarned.set(i, world.chaptersEarned.get(i));
            }

            Objects.requireNonNull(activity);
            // The first write passes false and truncates the file. The later writes append, so the
            // file ends up with one level per line.
            com.badlogic.gdx.files.FileHandle levelsFile = com.badlogic.gdx.Gdx.files.local("levels_saved.txt");
            levelsFile.writeString(saveData.levels[0] + "\n", false);
            // This assumes saveData.levels holds at least 144 entries. Index 0 was already written
            // above.
            for (int i = 1; i < 144; i++) {
                levelsFile.writeString(saveData.levels[i] + "\n", true);
            }

            // The best score is the stored score plus the current run. For example, stored 100,
            // score 40 and best 120 gives a new best of 140. It is submitted only when the
            // launcher is ready, but it is always kept in saveData.
            if (saveData.storedScore + score > saveData.bestScore) {
                saveData.bestScore = saveData.storedScore + score;
                if (((AndroidLauncher) activity).ready) {
                    ((AndroidLauncher) activity).submitScore(saveData.storedScore + score);
                }
            }
            // Same rule for points: storedPoints plus cubeCount replaces bestPoints only when
            // strictly larger, and is submitted only when ready.
            if (saveData.storedPoints + saveData.cubeCount > saveData.bestPoints) {
                saveData.bestPoints = saveData.storedPoints + saveData.cubeCount;
                if (((AndroidLauncher) activity).ready) {
                    ((AndroidLauncher) activity).submitPoints(saveData.storedPoints + saveData.cubeCount);
                }
            }

            // The cloud copy is written only when signed in, when sync is not disabled and when
            // the best score has reached cloudBestScore.
            if (((AndroidLauncher) activity).ready && !saveData.syncDisabled && saveData.bestScore >= saveData.cloudBestScore) {
                // One builder is reused for all three cloud strings. It is emptied with delete
                // after each toString so the strings don't run together.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < saveData.achievements.size; i++) {
                    builder.append(saveData.achievements.get(i) ? "1" : "0");
                    builder.append("\n");
                }
                String achievementsText = builder.toString();
                // Clears the builder so the levels text starts empty.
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
                builder.append(saveData.soundEnabled ? "1" : "0");
                builder.append("\n");
                for (int i = 0; i < 9; i++) {
                    builder.append(saveData.chaptersOpen.get(i).booleanValue() ? '1' : '0');
                    builder.append("\n");
                }
                for (int i = 0; i < 9; i++) {
                    builder.append(saveData.chaptersEarned.get(i).booleanValue() ? '1' : '0');
                    builder.append("\n");
                }
                // This chain writes muted, challenge best, auto sign-in, best score, best points,
                // stored score, stored points and effectOff, each followed by a newline, matching
                // the order of the local file.
                builder.append(saveData.muted ? "1\n" : "0\n").append(Integer.toString(saveData.challengeBest))
                        .append("\n").append(((AndroidLauncher) activity).autoSignIn ? "1\n" : "0\n")
                        .append(Integer.toString(saveData.bestScore)).append("\n").append(Integer.toString(saveData.bestPoints)).append("\n")
                        .append(Integer.toString(saveData.storedScore)).append("\n").append(Integer.toString(saveData.storedPoints)).append("\n")
                        .append(saveData.effectOff ? "1\n" : "0\n");
                String settingsText = builder.toString();

                // Writes achievements, saved levels and settings under /users/<uid>
                AndroidLauncher launcher = (AndroidLauncher) activity;
                // Without a signed-in user nothing is uploaded, but the local settings and
                // achievements files below are still written.
                if (launcher.firebaseUser != null) {
                    launcher.analytics.logEvent("writeFirebase", new Bundle());
                    // The database reference is reset to the root, so the update path below is
                    // absolute from the root.
                    launcher.database = FirebaseDatabase.getInstance().getReference();
                    String uid = launcher.firebaseUser.getUid();
                    // The three strings become children of one map. The update then sets the node
                    // at /users/<uid> to this map, replacing the children stored there.
                    HashMap<String, Object> userData = new HashMap<>();
                    userData.put("achievements", achievementsText);
                    userData.put("levels_saved", levelsText);
                    userData.put("settings", settingsText);
                    HashMap<String, Object> update = new HashMap<>();
                    update.put("/users/" + uid, userData);
                    DatabaseReference reference = launcher.database;
                    Objects.requireNonNull(reference);
                    // CustomClassMapper turns the map into plain Java types. hardAssert then
                    // requires the result to still be a Map before it is used as the child map.
                    Object converted = CustomClassMapper.convertToPlainJavaTypes(update);
                    Utilities.hardAssert(converted instanceof Map, "");
                    Map childMap = (Map) converted;
                    Path rootPath = reference.path;
                    Pattern pattern = Validation.INVALID_PATH_REGEX;
                    TreeMap<Path, Node> updates = new TreeMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) childMap.entrySet()) {
                        // Each key is parsed as a database path and checked together with its
                        // value against the path rules under the root reference.
                        Path path = new Path((String) entry.getKey());
                        Object value = entry.getValue();
                        ValidationPath.validateWithObject(rootPath.child(path), value);
                        String childName;
                        if (!path.isEmpty()) {
                            childName = path.getBack().key;
                        } else {
                            childName = "";
                        }
                        // A last path segment of .sv or .value is refused with DatabaseException.
                        // A .priority segment is parsed as a priority, and every other value
                        // becomes a node from its JSON-like form.
                        if (childName.equals(".sv") || childName.equals(".value")) {
                            throw new DatabaseException("Path '" + path + "' contains disallowed child name: " + childName);
                        }
                        Node node = childName.equals(".priority") ? PriorityUtilities.parsePriority(path, value) : NodeUtilities.NodeFromJSON(value);
                        Validation.validateWritableObject(value);
                        updates.put(path, node);
                    }
                    Path previous = null;
                    // The TreeMap keys come out in sorted order. The loop asserts strict ordering
                    // and throws if one path contains the next, since a merge can't write both an
                    // ancestor and its descendant. With the single /users/<uid> key, no check can
                    // fail.
                    for (Path path : updates.keySet()) {
                        Utilities.hardAssert(previous == null || previous.compareTo(path) < 0, "");
                        if (previous != null && previous.contains(path)) {
                            throw new DatabaseException("Path '" + previous + "' is an ancestor of '" + path
                                    + "' in an update.");
                        }
                        previous = path;
                    }
                    // The sorted path-to-node map becomes one CompoundWrite merge.
                    CompoundWrite write = CompoundWrite.fromPathMerge(updates);
                    // No completion listener is passed, so the result of the write is not reported
                    // back here.
                    Pair completion = Utilities.wrapOnComplete(null);
                    // The update is queued on the reference's repo and runs there, after pause has
                    // returned.
                    reference.repo.scheduleNow(new UpdateChildrenRunnable(reference, write, completion, childMap));
                }
            }
        }

        // Throws NullPointerException when there is no callback, before any settings line is
        // written.
        Objects.requireNonNull(activity);
        // settings.txt is truncated by its first write and appended to afterwards. The line order
        // is the file format: furthest level, premium, 9 chapters open, 9 chapters earned, music off,
        // challenge best, auto sign-in, best score, best points, stored score, stored points, the effect
        // line, sync disabled.
        com.badlogic.gdx.files.FileHandle settingsFile = com.badlogic.gdx.Gdx.files.local("settings.txt");
        // Truncating first write. Every later line is appended, so the file always holds exactly
        // this sequence of lines.
        settingsFile.writeString(Integer.toString(saveData.furthestLevel) + "\n", false);
        settingsFile.writeString(saveData.soundEnabled ? "1\n" : "0\n", true);
        for (int i = 0; i < 9; i++) {
            settingsFile.writeString((saveData.chaptersOpen.get(i).booleanValue() ? '1' : '0') + "\n", true);
        }
        for (int i = 0; i < 9; i++) {
            settingsFile.writeString((saveData.chaptersEarned.get(i).booleanValue() ? '1' : '0') + "\n", true);
        }
        settingsFile.writeString(saveData.muted ? "1\n" : "0\n", true);
        settingsFile.writeString(Integer.toString(saveData.challengeBest) + "\n", true);
        settingsFile.writeString(((AndroidLauncher) activity).autoSignIn ? "1\n" : "0\n", true);
        settingsFile.writeString(Integer.toString(saveData.bestScore) + "\n", true);
        settingsFile.writeString(Integer.toString(saveData.bestPoints) + "\n", true);
        settingsFile.writeString(Integer.toString(saveData.storedScore) + "\n", true);
        settingsFile.writeString(Integer.toString(saveData.storedPoints) + "\n", true);
        // This line is written as "0" when the effect is on and "1" otherwise.
        settingsFile.writeString(effectEnabled ? "0\n" : "1\n", true);
        settingsFile.writeString(saveData.syncDisabled ? "1\n" : "0\n", true);
        // achievements.txt holds 25 lines, indexes 0 to 24, so saveData.achievements needs at
        // least 25 entries. The first write truncates.
        com.badlogic.gdx.files.FileHandle achievementsFile = com.badlogic.gdx.Gdx.files.local("achievements.txt");
        achievementsFile.writeString(saveData.achievements.get(0).booleanValue() ? "1\n" : "0\n", false);
        for (int i = 1; i < 25; i++) {
            achievementsFile.writeString((saveData.achievements.get(i).booleanValue() ? '1' : '0') + "\n", true);
        }
    }

    /**
     * Draws one frame: clear, camera setup, world update, then the effect path or the plain path,
     * then the debug overlay, and finally counts the frame.
     */
    @Override
    public void render() {
        // With no active screen the whole frame is skipped, including the clear.
        if (screen != null) {
            // The frame delta is read from AndroidGraphics, and the active screen is cast to
            // Player, so any other screen type throws ClassCastException.
            float delta = ((app.android.graphics.AndroidGraphics) com.badlogic.gdx.Gdx.graphics).deltaTime;
            Player world  = (Player) screen;

            Objects.requireNonNull(com.badlogic.gdx.Gdx.gl);
            GLES20.glClearColor(0, 0, 0, 1);
            // 0x8000 is the coverage buffer bit, added when coverage sampling is enabled
            int mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
            // Every clear in render builds this same mask again and adds the coverage bit only
            // when the graphics config enables coverage sampling.
            if (((app.android.graphics.AndroidGraphics) com.badlogic.gdx.Gdx.graphics).config.coverageSampling) mask |= 0x8000;
            Objects.requireNonNull(com.badlogic.gdx.Gdx.gl);
            GLES20.glClear(mask);

            // apply(true) centres the camera on the viewport before its combined matrix is copied
            // to both renderers.
            world.camera.apply(true);
            shapeRenderer.projectionMatrix.set(world.camera.camera.combined);
            // Setting the matrix directly skips ShapeRenderer's setter, so matrixDirty is raised
            // by hand to make it rebuild its combined matrix on the next begin.
            shapeRenderer.matrixDirty = true;
            batch.setProjectionMatrix(world.camera.camera.combined);


            // The world advances by the frame delta before either drawing path, so effect and
            // normal frames both update state.
            world.update(delta);

            // Effect path: the world is drawn into firstPassBuffer with batch index 0, that image
            // is drawn into secondPassBuffer with batch index 1, and the second image is drawn to
            // the screen with index 0, shifted by viewOffset.y.
            if (effectEnabled) {

                // Everything drawn until end lands in the first framebuffer instead of on the
                // screen, so it must be cleared inside the begin/end pair.
                world.firstPassBuffer.begin();

                batch.setColor(1, 1, 1, 1);
                mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
                if (((app.android.graphics.AndroidGraphics) com.badlogic.gdx.Gdx.graphics).config.coverageSampling) mask |= 0x8000;

                Objects.requireNonNull(com.badlogic.gdx.Gdx.gl);
                GLES20.glClear(mask);

                batch.setBatchIndex(0);
                batch.setProjectionMatrix(world.camera.camera.combined);
                batch.begin();
                world.draw();
                batch.end();
                world.firstPassBuffer.end();

                // The first framebuffer's colour attachment becomes this region's texture,
                // covering its full width and height.
                firstPassRegion.texture = world.firstPassBuffer.textureAttachments.first();
                firstPassRegion.setRegion(0, 0, firstPassRegion.texture.getWidth(), firstPassRegion.texture.getHeight());

                Objects.requireNonNull(com.badlogic.gdx.Gdx.gl);
                // The second pass is cleared to transparent black, so areas the first image leaves
                // uncovered keep alpha 0 in secondPassRegion.
                GLES20.glClearColor(0, 0, 0, 0);

                world.secondPassBuffer.begin();
                batch.setColor(1, 1, 1, 1);

                mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
                if (((app.android.graphics.AndroidGraphics) com.badlogic.gdx.Gdx.graphics).config.coverageSampling) mask |= 0x8000;

                Objects.requireNonNull(com.badlogic.gdx.Gdx.gl);
                GLES20.glClear(mask);

                // Index 1 is used only for this copy between framebuffers, so that copy is drawn
                // with whatever batch index 1 applies.
                batch.setBatchIndex(1);
                batch.setProjectionMatrix(world.camera.camera.combined);
                batch.begin();
                // The first pass image is stretched to screenWidth by screenHeight no matter what
                // size the framebuffer texture has.
                batch.draw(firstPassRegion, 0, 0, screenWidth, screenHeight);
                batch.end();
                world.secondPassBuffer.end();


                secondPassRegion.texture = world.secondPassBuffer.textureAttachments.first();
                secondPassRegion.setRegion(0, 0, secondPassRegion.texture.getWidth(), secondPassRegion.texture.getHeight());
                Objects.requireNonNull(com.badlogic.gdx.Gdx.gl);
                // The clear colour goes back to opaque black before the final clear on screen.
                GLES20.glClearColor(0, 0, 0, 1);

                batch.setColor(1, 1, 1, 1);
                mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
                if (((app.android.graphics.AndroidGraphics) com.badlogic.gdx.Gdx.graphics).config.coverageSampling) mask |= 0x8000;

                Objects.requireNonNull(com.badlogic.gdx.Gdx.gl);
                GLES20.glClear(mask);

                batch.setBatchIndex(0);

                world.camera.apply(true);

                //Main camera render pass
                batch.setProjectionMatrix(world.camera.camera.combined);
                batch.begin();
                // The final image is drawn with its bottom at world.viewOffset.y, so changing that
                // offset moves the whole scene up or down.
                batch.draw(secondPassRegion, 0, world.viewOffset.y, screenWidth, screenHeight);
                batch.end();

                if (hasWalls) {

                    // The wall edge strips are cut from the second pass image. With screenWidth
                    // 1000, the left strip starts at x 20 and y 200, with a width of edgeWidth/2
                    // and a height of edgeHeight/2. The right strip mirrors this from the right
                    // edge.
                    leftEdgeRegion.setRegion(secondPassRegion, (int) (screenWidth /50f), (int) (screenWidth / 5f), (int) (edgeWidth / 2f), (int) edgeHeight/2);
                    // The right strip starts at screenWidth minus half of edgeWidth minus
                    // screenWidth/50. For example, width 1000 and edgeWidth 100 give x 930, the
                    // mirror of the left strip's x of 20.
                    rightEdgeRegion.setRegion(secondPassRegion, (int) (screenWidth - edgeWidth / 2f - (screenWidth /50f)), (int) (screenWidth / 5f), (int) (edgeWidth / 2f), (int) edgeHeight/2);

                    // The slope regions are 5/12 of the width wide. With width 1000 that is 416
                    // pixels. They take topBarHeight as their height.
                    leftSlopeRegion.setRegion(secondPassRegion, 0, 0, (int) (screenWidth / 12f * 5f), topBarHeight);
                    rightSlopeRegion.setRegion(secondPassRegion, (int) (screenWidth - screenWidth / 12f * 5f), 0, (int) (screenWidth / 12f * 5f), topBarHeight);

                    // The HUD bar is centred between the board top and the screen top. For
                    // example, boardTop.y 1600 and screenHeight 2000 put it at y 1800, with a
                    // height of topBarHeight/2.
                    if (isLoaded && world.game.world.boardActive) {
                        batch.begin();
                        batch.draw(gameAssets.hud, 0, world.game.world.board.boardTop.y + (screenHeight - world.game.world.board.boardTop.y) / 2.0f, screenWidth, topBarHeight / 2.0f);
                        batch.end();
                    }


                    // The overlay below is drawn in the GameScreen viewport's coordinates, not the
                    // world camera's.
                    camera.apply(true);
                    batch.setProjectionMatrix(camera.camera.combined);

                    batch.begin();
                    // The edge strips are drawn at half alpha. They extend edgeWidth/7 beyond the
                    // left border and past surfaceWidth on the right.
                    batch.setColor(1, 1, 1, 0.5f);
                    // Each strip is drawn from x = -edgeWidth/7 (left) or surfaceWidth -
                    // sideMargin (right), with width edgeWidth/7 + sideMargin and height
                    // sideHeight.
                    batch.draw(leftEdgeRegion, -edgeWidth / 7.0f, 0, edgeWidth / 7.0f + sideMargin, sideHeight);
                    batch.draw(rightEdgeRegion, surfaceWidth - sideMargin, 0, edgeWidth / 7.0f + sideMargin, sideHeight);


                    batch.setColor(1, 1, 1, 0.8f);

                    batch.setColor(1, 1, 1, 1);

                    // For the left slope, with sideMargin 40, slopeWidth 100 and slopeLength 300,
                    // the quad is placed at x -160 and y -100 and then rotated about (50, 150).
                    if (isLoaded) {
                        // The left slope is rotated 90 degrees about its centre (slopeWidth/2,
                        // slopeLength/2). The right slope is rotated 270 degrees, so the two face
                        // opposite ways.
                        batch.drawRotated(leftSlopeRegion,
                                sideMargin - slopeWidth / 2.0f - slopeLength / 2.0f,
                                slopeWidth / 2.0f - slopeLength / 2.0f,
                                slopeWidth / 2.0f,
                                slopeLength / 2.0f,
                                slopeWidth,
                                slopeLength,
                                1,
                                1,
                                90);

                        // The right slope starts from surfaceWidth - sideMargin and moves right by
                        // half the slope length instead of left, mirroring the left slope's x.
                        batch.drawRotated(rightSlopeRegion,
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

                    batch.end();
                }
            } else {
                // Plain path: one clear and a direct world draw with batch index 0, using the
                // camera matrix set at the top of the frame, and with no framebuffers and no wall
                // overlay.
                batch.setColor(1, 1, 1, 1);
                mask = GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT;
                if (((app.android.graphics.AndroidGraphics) com.badlogic.gdx.Gdx.graphics).config.coverageSampling) mask |= 0x8000;

                Objects.requireNonNull(com.badlogic.gdx.Gdx.gl);
                GLES20.glClear(mask);

                batch.setBatchIndex(0);
                batch.begin();
                world.draw();
                batch.end();

            }

            // Debug overlay. Everything from here to shapeRenderer.end is one ShapeRenderer batch.
            // set calls change the shape type within it.
            if (world.debugDraw) {
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.setColor(1, 1, 1, 1);
                // White lines mark the ground height and the bottom of the top bar, both spanning
                // the full screen width.
                shapeRenderer.line(0, world.groundPos.y, screenWidth, world.groundPos.y);

                if (world.showBoxes) {
                    shapeRenderer.rect(world.firstBoxPosition.x - world.firstBoxWidth * 0.5f, world.firstBoxPosition.y - world.firstBoxHeight * 0.5f, world.firstBoxWidth, world.firstBoxHeight);
                    shapeRenderer.rect(world.secondBoxPosition.x - world.secondBoxWidth * 0.5f, world.secondBoxPosition.y - world.secondBoxHeight * 0.5f, world.secondBoxWidth, world.secondBoxHeight);
                }

                if (world.showHitboxes) {
                    for (int i = 0; i < world.hitboxes.size; ++i) {
                        // Hitboxes are drawn as squares of side screenWidth centred on their
                        // position. Height is not used.
                        shapeRenderer.rect(world.hitboxes.get(i).position.x - world.hitboxes.get(i).screenWidth * 0.5f, world.hitboxes.get(i).position.y - world.hitboxes.get(i).screenWidth * 0.5f, world.hitboxes.get(i).screenWidth, world.hitboxes.get(i).screenWidth);
                    }
                }

                if (world.showObstacleHitboxes) {
                    for (int i = 0; i < world.obstacleHitboxes.size; ++i) {
                        shapeRenderer.rect(world.obstacleHitboxes.get(i).position.x - world.obstacleHitboxes.get(i).screenWidth * 0.5f, world.obstacleHitboxes.get(i).position.y - world.obstacleHitboxes.get(i).screenWidth * 0.5f, world.obstacleHitboxes.get(i).screenWidth, world.obstacleHitboxes.get(i).screenWidth);
                    }
                }

                shapeRenderer.line(0, screenHeight - topBarHeight, screenWidth, screenHeight - topBarHeight);

                if (world.boardActive) {
                    GameBoard board = world.board;
                    {
                        shapeRenderer.setColor(0, 1, 1, 1);
                        // Cyan lines mark half a ledge below the board top, the screen top, and
                        // the board's ground line with and without barHeight.
                        shapeRenderer.line(0, board.boardTop.y - board.game.world.ledgeHeight / 2.f, screenWidth, board.boardTop.y - board.game.world.ledgeHeight / 2.f);
                        shapeRenderer.line(0, screenHeight, screenWidth, screenHeight);
                        shapeRenderer.line(0, board.boardPos.y + board.game.world.groundPos.y + board.game.world.barHeight, screenWidth, board.boardPos.y + board.game.world.groundPos.y + board.game.world.barHeight);
                        shapeRenderer.line(0, board.boardPos.y + board.game.world.groundPos.y, screenWidth, board.boardPos.y + board.game.world.groundPos.y);

                        shapeRenderer.setColor(1, 0, 0.2f, 0.85f);
                        // Tile squares are centred on the tile position with side tile.screenWidth.
                        for (int i = 0; i < board.tiles.size; ++i) {
                            Tile tile = board.tiles.get(i);
                            shapeRenderer.rect(tile.position.x - tile.screenWidth / 2.f, tile.position.y - tile.screenWidth / 2.f, tile.screenWidth, tile.screenWidth);
                        }

                        for (int i = 0; i < board.tiles.size; ++i) {
                            Tile tile = board.tiles.get(i);

                            // Switching the shape type for each tile lets outlines and filled hit
                            // markers share one begin/end pair.
                            shapeRenderer.set(ShapeRenderer.ShapeType.Line);

                            // Tiles at chars 2 and 4 get a 1.5x outline centred on the tile. With size 16
                            // it starts 12 to the left and below the centre and is 24 wide. Other
                            // tiles get none.
                            switch (tile.charIndex) {
                                // Char index 2 draws an amber outline and 4 a teal one, both of
                                // the same size. Tiles with any other index get no outline.
                                case 2:
                                    shapeRenderer.setColor(0.97f, 0.73f, 0.37f, 0.5f);
                                    shapeRenderer.rect(tile.position.x - tile.screenWidth / 2f - tile.screenWidth / 8.0f * 2f, tile.position.y - tile.screenWidth / 2f - tile.screenWidth / 8.0f * 2f, tile.screenWidth / 2f + tile.screenWidth, tile.screenWidth / 2f + tile.screenWidth);
                                    break;
                                case 4:
                                    shapeRenderer.setColor(0.58f, 0.75f, 0.75f, 0.5f);
                                    shapeRenderer.rect(tile.position.x - tile.screenWidth / 2f - tile.screenWidth / 8.0f * 2f, tile.position.y - tile.screenWidth / 2f - tile.screenWidth / 8.0f * 2f, tile.screenWidth / 2f + tile.screenWidth, tile.screenWidth / 2f + tile.screenWidth);
                                    break;
                            }

                            shapeRenderer.set(ShapeRenderer.ShapeType.Filled);


                            // The top marker is 18/16 of a tile wide and 1/8 tall. With size 16
                            // and the centre at (0,0) it spans x -9 to 9 and y 7 to 9.
                            if (tile.hitTop) {
                                shapeRenderer.setColor(1, 0, 0, 1);
                                shapeRenderer.rect(tile.position.x - tile.screenWidth / 2f - tile.screenWidth / 16.0f, tile.screenWidth / 8.0f * 3.5f + tile.position.y, tile.screenWidth * 18.0f / 16.0f, tile.screenWidth / 8.0f);
                            }


                            // The bottom marker has the same size as the top one but is placed
                            // from y minus half a tile minus 1/16. With size 16 that is y -9 to
                            // -7.
                            if (tile.hitBottom) {
                                shapeRenderer.setColor(0, 0, 1, 1);
                                shapeRenderer.rect(tile.position.x - tile.screenWidth / 2f - tile.screenWidth / 16.0f, tile.position.y - tile.screenWidth / 2f - tile.screenWidth / 16.0f, 18.0f * tile.screenWidth / 16.0f, tile.screenWidth / 8.0f);
                            }


                            // The left marker is 1/8 of a tile wide and a full tile tall. With
                            // size 16 it spans x -9 to -7 and y -8 to 8.
                            if (tile.hitLeft) {
                                shapeRenderer.setColor(1, 1, 0, 1);
                                shapeRenderer.rect(tile.position.x - tile.screenWidth / 2f - tile.screenWidth / 16.0f, tile.position.y - tile.screenWidth / 2f, tile.screenWidth / 8.0f, tile.screenWidth);
                            }

                            // The right marker starts 3.5/8 of a tile right of the centre. With
                            // size 16 that is x 7 to 9.
                            if (tile.hitRight) {
                                shapeRenderer.setColor(0, 1, 0, 1);
                                shapeRenderer.rect(3.5f * (tile.screenWidth / 8.0f) + tile.position.x, tile.position.y - tile.screenWidth / 2f, tile.screenWidth / 8.0f, tile.screenWidth);
                            }


                        }

                        Ball ball = board.ball;

                        {
                            shapeRenderer.set(ShapeRenderer.ShapeType.Line);
                            shapeRenderer.setColor(0.2f, 1, 1f, 1);
                            // aim line: the normalized direction scaled to a sixth of the screen width
                            com.badlogic.gdx.math.Vector2 aim = new com.badlogic.gdx.math.Vector2(ball.direction);
                            // The copy is normalised and scaled, so the aim line is always
                            // screenWidth/6 long whatever the ball's speed. The ball's own
                            // direction vector is left unchanged.
                            aim.nor();
                            aim.scl(screenWidth / 6.0f);
                            shapeRenderer.line(ball.position.x, ball.position.y, aim.x + ball.position.x, ball.position.y + aim.y);
                            shapeRenderer.setColor(1, 1, 0, 1);
                            // Trail points alternate colours: even indexes red and odd indexes
                            // cyan, each as a small circle of radius 2.
                            for (int i = 0; i < ball.trailPoints.size(); i++) {
                                if (i % 2 == 0) {
                                    shapeRenderer.setColor(1, 0, 0, 1);
                                } else {
                                    shapeRenderer.setColor(0, 1, 1, 1);
                                }
                                shapeRenderer.circle(ball.trailPoints.get(i).x, ball.trailPoints.get(i).y, 2.f);
                            }
                        }

                        GameScreen2 hud = board.hud;

                        {
                            shapeRenderer.setColor(1, 1, 1, 1);
                            shapeRenderer.setColor(1, 1, 1, 1);
                            // The hud joint positions are drawn in colour pairs: bar ends white,
                            // feet red, leg anchors green, hips blue and smaller, knees yellow,
                            // exits cyan.
                            shapeRenderer.circle(hud.leftBarPos.x, hud.leftBarPos.y, 8.f);
                            shapeRenderer.circle(hud.rightBarPos.x, hud.rightBarPos.y, 8.f);

                            shapeRenderer.setColor(1, 0, 0, 1);
                            shapeRenderer.circle(hud.leftFootPos.x, hud.leftFootPos.y, 8.f);
                            shapeRenderer.circle(hud.rightFootPos.x, hud.rightFootPos.y, 8.f);

                            shapeRenderer.setColor(0, 1, 0, 1);
                            shapeRenderer.circle(hud.leftLegAnchor.x, hud.leftLegAnchor.y, 8.f);
                            shapeRenderer.circle(hud.rightLegAnchor.x, hud.rightLegAnchor.y, 8.f);

                            shapeRenderer.setColor(0, 0, 1, 1);
                            shapeRenderer.circle(hud.leftHipPos.x, hud.leftHipPos.y, 5.f);
                            shapeRenderer.circle(hud.rightHipPos.x, hud.rightHipPos.y, 5.f);

                            shapeRenderer.setColor(1, 1, 0, 1);
                            shapeRenderer.circle(hud.leftKneePos.x, hud.leftKneePos.y, 8.f);
                            shapeRenderer.circle(hud.rightKneePos.x, hud.rightKneePos.y, 8.f);

                            shapeRenderer.setColor(0, 1, 1, 1);
                            shapeRenderer.circle(hud.leftExitPos.x, hud.leftExitPos.y, 8.f);
                            shapeRenderer.circle(hud.rightExitPos.x, hud.rightExitPos.y, 8.f);

                            shapeRenderer.setColor(1, 1, 1, 1);
                            // Button touch areas are drawn as radius-50 circles around each button
                            // position.
                            shapeRenderer.circle(hud.exitButton.position.x, hud.exitButton.position.y, 50f);
                            shapeRenderer.circle(hud.restartButton.position.x, hud.restartButton.position.y, 50f);
                            shapeRenderer.circle(hud.restartBallButton.position.x, hud.restartBallButton.position.y, 50f);
                            shapeRenderer.circle(hud.menuButton.position.x, hud.menuButton.position.y, 50f);

                            // The hit polygon is read from levelScreen's hud, not from the board's
                            // hud used for the other markers. An empty vertex array skips it.
                            if (levelScreen.hud.hitPolygon.getTransformedVertices().length > 0) {
                                // closed polygon outline from the flat x,y vertex array
                                float[] vertices = levelScreen.hud.hitPolygon.getTransformedVertices();
                                Objects.requireNonNull(shapeRenderer);
                                int count = vertices.length;
                                // Fewer than 6 floats or an odd count throws
                                // IllegalArgumentException, since each point needs an x and a y
                                // and a polygon needs at least 3 points.
                                if (count < 6) {
                                    throw new IllegalArgumentException("Polygons must contain at least 3 points.");
                                }
                                if (count % 2 != 0) {
                                    throw new IllegalArgumentException("Polygons must have an even number of vertices.");
                                }
                                // check makes sure the renderer is in line mode and has room for
                                // count more vertices before they are added one by one.
                                shapeRenderer.check(ShapeRenderer.ShapeType.Line, null, count);
                                float color = shapeRenderer.color.toFloatBits();
                                float firstX = vertices[0];
                                float firstY = vertices[1];
                                // Each point is joined to the next, and the last wraps back to the
                                // first. With 3 points, i = 0, 2 and 4 draw segments 0 to 1, 1 to
                                // 2 and 2 to 0.
                                for (int i = 0; i < count; i += 2) {
                                    float x1 = vertices[i];
                                    float y1 = vertices[i + 1];
                                    float x2;
                                    float y2;
                                    if (i + 2 >= count) {
                                        x2 = firstX;
                                        y2 = firstY;
                                    } else {
                                        x2 = vertices[i + 2];
                                        y2 = vertices[i + 3];
                                    }
                                    shapeRenderer.renderer.color(color);
                                    shapeRenderer.renderer.vertex(x1, y1, 0.0f);
                                    shapeRenderer.renderer.color(color);
                                    shapeRenderer.renderer.vertex(x2, y2, 0.0f);
                                }
                            }
                            shapeRenderer.setColor(0.2f, 1f, 1f, 1f);
                            // Indices 0, 2, 4 and 6 are read, along with i+1, so markers must hold
                            // at least 8 floats. The first marker is then redrawn in white to mark
                            // it.
                            for (int i = 0; i < 7; i += 2) {
                                // Marker offsets are relative to hud.centerPos, so each circle is
                                // drawn at offset plus centre.
                                shapeRenderer.circle(hud.polyVerts[i] + hud.centerPos.x, hud.polyVerts[i + 1] + hud.centerPos.y, 10);

                            }
                            shapeRenderer.setColor(1, 1, 1, 1);
                            shapeRenderer.circle(hud.polyVerts[0] + hud.centerPos.x, hud.polyVerts[1] + hud.centerPos.y, 10);
                            Objects.requireNonNull(shapeRenderer);
                            // Draws the normal as a line from the hud centre to normalTip, with
                            // both ends in the current white.
                            shapeRenderer.line(hud.centerPos.x, hud.centerPos.y, 0.0f, hud.normalTip.x, hud.normalTip.y, 0.0f, shapeRenderer.color, shapeRenderer.color);

                        }
                    }

                }


                // Flushes the debug shapes. It runs only when debugDraw is on, matching the begin
                // above.
                shapeRenderer.end();

            }
            // frameCount counts every frame that had a world, with the effect or without.
            world.frameCount++;

        }
    }
}
