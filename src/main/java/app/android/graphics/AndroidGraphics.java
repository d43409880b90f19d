/*
 * Android graphics backend for the game: the constructor first checks that an OpenGL ES 2.0 config
 * exists, then builds a GLSurfaceView20 with this object as its renderer. On the GL thread,
 * onSurfaceCreated installs the GL wrapper, records the chosen buffer format and reloads managed
 * GL resources. onSurfaceChanged sets up the whole game state on its first call, reading levels,
 * settings and achievements files, and on every call recomputes layout, cutout margins, walls and
 * the effect shader. onDrawFrame takes the pending lifecycle flags under lock, then in one frame
 * handles resume, queued runnables and rendering, pause and disposal. Other threads talk to the
 * render thread only through those volatile flags and the lock monitor.
 */
package app.android.graphics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.PointerIcon;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.game.Callback;
import app.game.GameAssets;
import app.game.GameScreen;
import app.game.Highscores;
import app.game.Player;
import app.game.Renderer;

import com.badlogic.gdx.AbstractGraphics;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.badlogic.gdx.backends.android.surfaceview.GdxEglConfigChooser;
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureArray;
import com.badlogic.gdx.graphics.TextureArrayData;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLVersion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.sjrcode.AndroidLauncher;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/** Graphics backend built on a {@link GLSurfaceView}; the render thread also drives the application's lifecycle callbacks. */
public class AndroidGraphics extends AbstractGraphics
							 implements GLSurfaceView.Renderer {
	/**
	 * Host application; code here casts it to AndroidApplication for runnables, listeners, input
	 * and window access, so it must be one.
	 */
	public AndroidApplicationBase activity;
	/**
	 * Start time of the previous frame in nanoseconds; onDrawFrame subtracts it to get deltaTime,
	 * and createManagedResources resets it so a new context's reload time is not counted as a
	 * frame.
	 */
	public long lastFrameTime = System.nanoTime();
	public float deltaTime = 0;
	/**
	 * Start of the current one-second window; framesPerSecond counts frames since this mark and
	 * restarts once more than a second has passed.
	 */
	public long fpsTimer = System.nanoTime();
	/**
	 * Starts at -1 and is incremented just before each render call, so the first rendered frame
	 * has id 0.
	 */
	public long frameId = -1;
	/**
	 * Surface size in pixels, set by createManagedResources from the default display and then by
	 * onSurfaceChanged from the actual surface.
	 */
	public int width;
	public int height;
	public int framesPerSecond = 0;
	
	public final GLSurfaceView20 glView;
	/**
	 * Turns true at the end of onSurfaceChanged's first pass, so the game setup in that pass runs
	 * once per instance.
	 */
	public volatile boolean initialized = false;
	/**
	 * Written by other threads and read by the GL thread in onDrawFrame under lock; onDrawFrame
	 * clears resumed, pausePending and disposePending once taken, but not runnablesPending.
	 */
	public volatile boolean runnablesPending = false;
	public volatile boolean pausePending = false;
	public volatile boolean resumed = false;
	public volatile boolean disposePending = false;

	/**
	 * Default format until logConfig replaces it with the sizes reported for the chosen EGL
	 * config.
	 */
	public Graphics.BufferFormat config = new Graphics.BufferFormat(8,8,8,0,16,0,0,false);
	public GLVersion glVersion;
	public String extensions;

	public final AndroidApplicationConfiguration appConfig;
	/**
	 * Created once by createGLInterfaces and published to Gdx.gl and Gdx.gl20; later contexts
	 * reuse the same object.
	 */
	public GL20 glInstance;
		
	/**
	 * Static, so it applies to every instance: while true, setContinuousRendering picks continuous
	 * mode whatever it is passed.
	 */
	public static volatile boolean continuousRendering = false;
	/**
	 * Records whether the render mode last applied by setContinuousRendering was continuous.
	 */
	public boolean isContinuous = true;

	/**
	 * Fails if no OpenGL ES 2.0 config is available, then sets up the GL surface view.
	 */
	public AndroidGraphics(AndroidApplicationBase activity, AndroidApplicationConfiguration appConfig, ResolutionStrategy resolutionStrategy) {
		this.appConfig = appConfig;
		this.activity = activity;

		// check that an OpenGL ES 2.0 config exists
		boolean checkGL20 = true;
		// A separate EGL display is initialized, asked for any config with at least 4 bits per
		// colour channel that can render ES 2.0, then terminated; only the number of matches is
		// used.
		EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		int[] version = new int[2];
		egl.eglInitialize(display, version);
		
		int EGL_OPENGL_ES2_BIT = 4;
		
		int[] configAttrs = { EGL10.EGL_RED_SIZE, 4, 
							  EGL10.EGL_GREEN_SIZE, 4, 
							  EGL10.EGL_BLUE_SIZE, 4, 
							  EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
							  EGL10.EGL_NONE };

		// Room for up to 10 configs; num_config receives how many matched, and a count of 0 means
		// no ES 2.0 support.
		EGLConfig[] configs = new EGLConfig[10];
		int[] num_config = new int[1];
		egl.eglChooseConfig(display, configAttrs, configs, 10, num_config);
		egl.eglTerminate(display);
		checkGL20 = num_config[0] > 0;
		
		if (!checkGL20) {
			throw new GdxRuntimeException("libGDX requires OpenGL ES 2.0");
		}		
		// The config actually used asks for 8 bits of red, green and blue, no alpha, a 16-bit
		// depth buffer, no stencil and appConfig.numSamples samples.
		GdxEglConfigChooser configChooser = new GdxEglConfigChooser(8, 8, 8, 0, 16, 0, appConfig.numSamples);
		
		// The last argument selects an OpenGL ES 2 context.
		glView = new GLSurfaceView20((AndroidApplication) activity, resolutionStrategy, 2);
		glView.setEGLConfigChooser(configChooser);
		glView.setRenderer(this);
		// When the context survives a pause, onSurfaceCreated is not needed to rebuild resources;
		// when it is lost anyway, onSurfaceCreated reloads them.
		glView.setPreserveEGLContextOnPause(true);
		glView.setFocusable(true);
		glView.setFocusableInTouchMode(true);
	}

	/**
	 * One-slot scratch buffer that getAttrib fills on each query; the value is read out before the
	 * next call overwrites it.
	 */
	public int[] eglValue = new int[1];

	/**
	 * Logs one line for each of five managed-resource registries, with one count per application
	 * key in the map's iteration order; keys are not printed, so with a single application each
	 * line looks like { 3 }.
	 */
	public void logManagedResources () {
		StringBuilder meshes = new StringBuilder("Managed meshes/app: { ");
		for (Application app : Mesh.meshes.keySet()) {
			meshes.append(Mesh.meshes.get(app).size);
			meshes.append(" ");
		}
		meshes.append("}");
		Gdx.app.log("AndroidGraphics", meshes.toString());

		StringBuilder textures = new StringBuilder("Managed textures/app: { ");
		for (Application app : Texture.managedTextures.keySet()) {
			textures.append(Texture.managedTextures.get(app).size);
			textures.append(" ");
		}
		textures.append("}");
		Gdx.app.log("AndroidGraphics", textures.toString());

		StringBuilder cubemaps = new StringBuilder("Managed cubemap/app: { ");
		for (Application app : Cubemap.managedCubemaps.keySet()) {
			cubemaps.append(Cubemap.managedCubemaps.get(app).size);
			cubemaps.append(" ");
		}
		cubemaps.append("}");
		Gdx.app.log("AndroidGraphics", cubemaps.toString());

		StringBuilder shaders = new StringBuilder("Managed shaders/app: { ");
		ObjectMap.Keys<Application> shaderKeys = ShaderProgram.shaders.keys();
		while (shaderKeys.hasNext()) {
			Application app = shaderKeys.next();
			shaders.append(ShaderProgram.shaders.get(app).size);
			shaders.append(" ");
		}
		shaders.append("}");
		Gdx.app.log("AndroidGraphics", shaders.toString());

		StringBuilder buffers = new StringBuilder("Managed buffers/app: { ");
		for (Application app : GLFrameBuffer.buffers.keySet()) {
			buffers.append(GLFrameBuffer.buffers.get(app).size);
			buffers.append(" ");
		}
		buffers.append("}");
		Gdx.app.log("AndroidGraphics", buffers.toString());
	}

	/**
	 * Monitor for the pending flags; onDrawFrame calls notifyAll on it after taking pausePending
	 * or disposePending, so a thread waiting on lock wakes once the synchronized block ends.
	 */
	public Object lock = new Object();
	
	@Override
	public void onDrawFrame (GL10 unused) {
		// On the first frame after a resume deltaTime is forced to 0, so time spent paused is not
		// reported as one huge step.
		long time = System.nanoTime();
		deltaTime = resumed ? 0 : (time - lastFrameTime) / 1000000000.0f;
		lastFrameTime = time;
	
		boolean lrunnablesPending = false;
		boolean lpause = false;
		boolean ldestroy = false;
		boolean lresume = false;

		// Flags are copied to locals and the one-shot ones cleared while holding the lock; the
		// real work runs afterwards outside it, so other threads can post new flags meanwhile.
		synchronized (lock) {
			lrunnablesPending = runnablesPending;
			lpause = pausePending;
			ldestroy = disposePending;
			lresume = resumed;

			if (resumed) {
				resumed = false;
			}

			if (pausePending) {
				pausePending = false;
				lock.notifyAll();
			}

			if (disposePending) {
				disposePending = false;
				lock.notifyAll();
			}
		}

		// One frame handles its flags in a fixed order: resume, then runnables and rendering, then
		// pause, then dispose; a frame carrying several of them runs each in that order.
		if (lresume) {
			SnapshotArray lifecycleListeners = ((AndroidApplication) activity).lifecycleListeners;
			synchronized (lifecycleListeners) {
				// begin() hands back the listener array as a snapshot, so listeners added or
				// removed during the callbacks do not disturb this loop.
				LifecycleListener[] items = (LifecycleListener[]) lifecycleListeners.begin();
				int i = 0, n = lifecycleListeners.size;
				while (i < n) {
					items[i++].resume();
				}
				// release the snapshot taken above
				int snapshots = lifecycleListeners.snapshots = Math.max(0, lifecycleListeners.snapshots - 1);
				Object[] snapshot = lifecycleListeners.snapshot;
				if (snapshot != null) {
					// The array is kept in recycled and emptied only when no snapshot is still open and
					// it is not the live array items. Math.max above keeps the count from dropping
					// below zero.
					if (snapshot != lifecycleListeners.items && snapshots == 0) {
						lifecycleListeners.recycled = snapshot;
						int length = snapshot.length;
						for (int k = 0; k < length; k++) {
							lifecycleListeners.recycled[k] = null;
						}
					}
					lifecycleListeners.snapshot = null;
				}
			}
			Gdx.app.log("AndroidGraphics", "resumed");
		}

		// Queued runnables are moved from runnables into executedRunnables under the first one's
		// lock and run after the lock is released. A runnable that posts another one adds to
		// runnables, so the new one runs on a later frame.
		if (lrunnablesPending) {
			// The runnables list is its own monitor, so code adding to it has to hold the same
			// lock for this hand-over to see a consistent list.
			synchronized (((AndroidApplication) activity).runnables) {
				((AndroidApplication) activity).executedRunnables.clear();
				((AndroidApplication) activity).executedRunnables.addAll(((AndroidApplication) activity).runnables);
				((AndroidApplication) activity).runnables.clear();
			}

			int i = 0;
			while (i < ((AndroidApplication) activity).executedRunnables.size) {
				// Catching Throwable keeps one failing runnable from stopping the rest or the
				// frame; its stack trace is printed and the loop goes on.
				try {
					((AndroidApplication) activity).executedRunnables.get(i++).run();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}

			((AndroidApplication) activity).input.processEvents();
			// Input events are processed before the id is bumped and the listener renders, so
			// render sees this frame's input.
			frameId++;
			((AndroidApplication) activity).listener.render();
		}

		// Lifecycle listeners are paused before the application listener, and only after this
		// frame has already rendered.
		if (lpause) {
			SnapshotArray lifecycleListeners = ((AndroidApplication) activity).lifecycleListeners;
			synchronized (lifecycleListeners) {
				LifecycleListener[] items = (LifecycleListener[]) lifecycleListeners.begin();
				int i = 0, n = lifecycleListeners.size;
				while (i < n) {
					items[i++].pause();
				}
			}
			((AndroidApplication) activity).listener.pause();
			Gdx.app.log("AndroidGraphics", "paused");
		}

		// Listeners are told before the game's objects have dispose() called on them in this fixed
		// order.
		if (ldestroy) {
			SnapshotArray lifecycleListeners = ((AndroidApplication) activity).lifecycleListeners;
			synchronized (lifecycleListeners) {
				LifecycleListener[] items = (LifecycleListener[]) lifecycleListeners.begin();
				int i = 0, n = lifecycleListeners.size;
				while (i < n) {
					items[i++].dispose();
				}
			}
			// The listener must be a GameScreen; any other type fails this cast.
			GameScreen game = (GameScreen) ((AndroidApplication) activity).listener;
			Screen screen = game.screen;
			if (screen != null) {
				ScreenAdapter castScreen = (ScreenAdapter) screen;
			}
			// These calls need the objects built by onSurfaceChanged's first pass and a world set
			// there by setScreen; only the two shaders below are checked for null.
			game.batch.dispose();
			game.shapeRenderer.dispose();
			GameAssets resources = game.gameAssets;
			resources.assets.dispose();
			resources.atlas.dispose();
			game.backgroundMusic.dispose();
			Player mainScreen = game.world;
			mainScreen.titleFont.dispose();
			mainScreen.fontScore.dispose();
			mainScreen.fontCount.dispose();
			mainScreen.fontBanner.dispose();
			mainScreen.bodyFont.dispose();
			mainScreen.headerFont.dispose();
			mainScreen.firstPassBuffer.dispose();
			mainScreen.secondPassBuffer.dispose();
			ShaderProgram shader = game.plainShader;
			// plainShader and effectShader are assigned only in onSurfaceChanged, so both are null if
			// no surface ever arrived.
			if (shader!=null) 
				shader.dispose();
			shader = game.effectShader;
			if (shader!=null)
				shader.dispose();
			Gdx.app.log("AndroidGraphics", "destroyed");
		}
		
		// Once more than 1e9 ns have passed the count restarts at 0, and the increment below then
		// counts this frame as 1.
		if (time - fpsTimer > 1000000000) {
			framesPerSecond = 0;
			fpsTimer = time;
		}		
		framesPerSecond++;
	}

	@Override
	public void onSurfaceChanged (GL10 gl, int width, int height) {
		// Stored first, because the first-pass setup reads the size back through Gdx.graphics.
		this.width = width;
		this.height = height;

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		updateSafeInsets();
		// The viewport covers the full surface, even when the layout width is clamped further
		// down.
		gl.glViewport(0, 0, this.width, this.height);

		if (!initialized) {
			// first surface: set up the game state, shaders, levels and saved settings
			GameScreen game = (GameScreen) ((AndroidApplication) activity).listener;
			Gdx.app.getType();
			// screenWidth and screenHeight come from Gdx.graphics cast to AndroidGraphics; they
			// match the size just stored when Gdx.graphics is this object.
			AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
			int gameWidth = game.screenWidth = graphics.width;
			int gameHeight = game.screenHeight = graphics.height;
			game.surfaceWidth = gameWidth;
			game.surfaceHeight = gameHeight;
			game.edgeHeight = 0.0F;
			game.edgeWidth = 0.0F;
			game.sideMargin = 0.0F;
			game.sideHeight = 0.0F;
			game.slopeWidth = 0.0F;
			game.slopeLength = 0.0F;
			game.pixelSize = 0.0F;
			game.hasWalls = false;
			game.camera = new ScreenViewport();
			game.cutoutBottom = 0;
			game.cutoutLeft = 0;
			game.cutoutRight = 0;
			game.cutoutInsetBottom = 0;
			game.layoutMode = 0;
			// For example, a 1080 x 1920 surface gives a bar of 90 and viewportHeight = 1830.
			int topBarHeight = game.topBarHeight = game.screenWidth / 12;
			game.viewportHeight = game.screenHeight - topBarHeight;
			game.assetPrefix = "";
			game.effectEnabled = false;
			// With pedantic off, libGDX does not throw when a uniform or attribute set by name is
			// absent from the program.
			ShaderProgram.pedantic = false;
			FileHandle vertexFile = Gdx.files.internal(game.assetPrefix + "shader/ps_vert0.c");
			FileHandle fragmentFile = Gdx.files.internal(game.assetPrefix + "shader/ps_frag0.c");
			String vertexSource = vertexFile.readString();
			String fragmentSource = fragmentFile.readString();
			game.plainShader = new ShaderProgram(vertexSource, fragmentSource);
			(game.shaders = new ArrayList<>()).add(game.plainShader);
			ArrayList<ShaderProgram> shaders = game.shaders;
			game.batch = new Renderer(game, 1000, shaders);
			game.firstPassRegion = new TextureRegion();
			game.secondPassRegion = new TextureRegion();
			game.leftEdgeRegion = new TextureRegion();
			game.rightEdgeRegion = new TextureRegion();
			game.leftSlopeRegion = new TextureRegion();
			game.rightSlopeRegion = new TextureRegion();
			(game.shapeRenderer = new ShapeRenderer()).autoShapeType = true;
			game.gameAssets = new GameAssets();
			Highscores levels = new Highscores(game);
			game.saveData = levels;
			game.score = 0;
			// Java's split drops trailing empty strings, so a final newline in levels.txt adds no
			// empty line.
			levels.levelFileLines = Gdx.files.internal("levels.txt").readString().split("\n");
			// 144 slots, 16 per world for nine worlds, each holding the string "0" until a level
			// line claims it.
			levels.levelsInOrder = new ArrayList<>(144);
			for (int i = 0; i < 144; i++) {
				levels.levelsInOrder.add("0");
			}
			// each level line carries its world digit at 254 and its hex slot at 255
			for (int i = 0; i < levels.levelFileLines.length; i++) {
				// For example, a line with '2' at 254 and 'b' at 255 fills slot 2 * 16 + 11 = 43.
				// A later line with the same pair replaces an earlier one, and a line shorter than
				// 256 characters throws.
				int world = levels.levelFileLines[i].charAt(254) - 48;
				int slot = Integer.parseInt(Character.toString(levels.levelFileLines[i].charAt(255)), 16);
				levels.levelsInOrder.set(world * 16 + slot, levels.levelFileLines[i]);
			}
			for (int i = 0; i < levels.levelsInOrder.size(); i++) {
				// defaultLevels must have room for all 144 entries.
				levels.defaultLevels[i] = levels.levelsInOrder.get(i);
			}
			// On the first run, the saved file is written line by line in append mode from the
			// defaults. After that it is read back, and its line count sets the length of levels.
			if (Gdx.files.local("levels_saved.txt").exists()) {
				// From here on levels is the array split returns, so its length follows the saved
				// file rather than the 144 defaults.
				levels.levels = Gdx.files.local("levels_saved.txt").readString().split("\n");
			} else {
				FileHandle savedFile = Gdx.files.local("levels_saved.txt");
				for (int i = 0; i < levels.defaultLevels.length; i++) {
					savedFile.writeString(levels.defaultLevels[i] + "\n", true);
					// levels must already be sized to hold every default entry when the saved file
					// is missing.
					levels.levels[i] = levels.defaultLevels[i];
				}
			}
			Highscores progress = game.saveData;
			for (int i = 0; i < progress.levels.length; i++) {
				GameScreen owner = progress.game;
				int total = owner.score;
				// The digit at 253 is added to the running total and to its world's total. Row i
				// belongs to world i / 16, so row 35 counts toward world 2. progress.chapterCoins must
				// already hold an entry for every world.
				owner.score = progress.levels[i].charAt(253) - 48 + total;
				Array<Integer> worldTotals = progress.chapterCoins;
				int world = i / 16;
				int worldTotal = worldTotals.get(world).intValue();
				// For example, '3' at 253 with a world total of 5 stores 51 + 5 - 48 = 8.
				worldTotals.set(world, progress.levels[i].charAt(253) + worldTotal - 48);
				// Each line must be at least 257 characters long for the flag at 256; a '1' adds 1
				// to cubeCount, a '2' adds nothing, and other digits add their own value.
				int flag = progress.levels[i].charAt(256) - 48;
				// A flag of 2 counts the same as 0 toward cubeCount.
				if (flag == 2) {
					flag = 0;
				}
				progress.cubeCount += flag;
			}
			// These 29 defaults are used only when no settings file exists: entry 0 is -1, entry
			// 22 is 1 and every other entry is 0.
			String[] settings = new String[29];
			if (Gdx.files.local("settings.txt").exists()) {
				// A file read here must supply entries 0 to 26, since only a missing 27 or 28 is
				// caught below; any entry that is not a plain integer makes parseInt throw.
				settings = Gdx.files.local("settings.txt").readString().split("\n");
			} else {
				settings[0] = "-1";
				settings[1] = "0";
				for (int i = 2; i < 22; i++) {
					settings[i] = "0";
				}
				settings[22] = "1";
				for (int i = 23; i < 29; i++) {
					settings[i] = "0";
				}
			}
			// As with settings, a saved file must hold at least 25 lines; without a file, 25 zeros
			// are used.
			String[] achievements = new String[25];
			if (Gdx.files.local("achievements.txt").exists()) {
				achievements = Gdx.files.local("achievements.txt").readString().split("\n");
			} else {
				for (int i = 0; i < 25; i++) {
					achievements[i] = "0";
				}
			}
			progress.furthestLevel = Integer.parseInt(settings[0]);
			// Any value other than 1 reads as false here and in the other flag entries.
			progress.soundEnabled = Integer.parseInt(settings[1]) == 1;
			for (int i = 0; i < 9; i++) {
				// chaptersOpen reads settings 2 to 10 and chaptersEarned 11 to 19. For example, i = 0 reads entries
				// 2 and 11, and i = 8 reads 10 and 19.
				progress.chaptersOpen.set(i, Integer.parseInt(settings[i + 2]) == 1);
				progress.chaptersEarned.set(i, Integer.parseInt(settings[i + 9 + 2]) == 1);
			}
			progress.muted = Integer.parseInt(settings[20]) == 1;
			progress.challengeBest = Integer.parseInt(settings[21]);
			Callback platform = progress.game.activity;
			Integer.parseInt(settings[22]);
			((AndroidLauncher) platform).autoSignIn = true;
			progress.bestScore = Integer.parseInt(settings[23]);
			progress.bestPoints = Integer.parseInt(settings[24]);
			progress.storedScore = Integer.parseInt(settings[25]);
			progress.storedPoints = Integer.parseInt(settings[26]);
			try {
				progress.effectOff = Integer.parseInt(settings[27]) == 1;
				progress.syncDisabled = Integer.parseInt(settings[28]) == 1;
			} catch (ArrayIndexOutOfBoundsException e) {
				// older settings files have no entries 27 and 28
				progress.effectOff = false;
				progress.syncDisabled = false;
			}
			for (int i = 0; i < 25; i++) {
				// An achievement counts only when its line parses to 1.
				progress.achievements.set(i, Integer.parseInt(achievements[i]) == 1);
			}
			// When soundEnabled is set, all nine chaptersOpen entries become true. Otherwise an entry survives
			// only where the matching chaptersEarned entry is true.
			if (progress.soundEnabled) {
				for (int i = 0; i < 9; i++) {
					progress.chaptersOpen.set(i, Boolean.TRUE);
				}
			} else {
				for (int i = 0; i < 9; i++) {
					if (!progress.chaptersEarned.get(i).booleanValue()) {
						progress.chaptersOpen.set(i, Boolean.FALSE);
					}
				}
			}
			game.touchPosition = new Vector2(0.0F, -1.0F);
			game.textColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
			game.isTouched = false;
			game.isLoaded = false;
			game.sizeChanged = false;
			// nextInt(9) picks a chapter from 0 to 8.
			game.chapterIndex = MathUtils.random.nextInt(9);
			FileHandle musicFile = Gdx.files.internal(game.assetPrefix + "overlay.ogg");
			(game.backgroundMusic = Gdx.audio.newMusic(musicFile)).setLooping(true);
			game.isRunning = false;
			game.highlightColor = 16580480;
			// Catching BACK routes the back key to the game's input instead of the system's
			// default handling.
			Gdx.input.setCatchKey(Input.Keys.BACK, true);
			initialized = true;
			
			// Raising runnablesPending lets onDrawFrame start running runnables and rendering;
			// this class never lowers it again, so from here every frame renders.
			synchronized (this) {
				runnablesPending = true;
			}
		}

		// resize the game to the new surface
		GameScreen game = (GameScreen) ((AndroidApplication) activity).listener;
		Gdx.app.log("Game", "resize, " + width + " : " + height);
		// The world's camera exists only once a Player has been built, which isLoaded marks.
		if (game.isLoaded) {
			game.world.camera.update(width, height, true);
		}
		game.camera.update(width, height, true);
		game.surfaceWidth = width;
		game.surfaceHeight = height;
		float heightF = height;
		// Surfaces wider than this ratio are clamped. For example, 1440 x 1920 gives 1920 / 1440 *
		// 9 = 12, which is below 15.96, so width becomes 1920 / 1.8333334 = 1047 and widthClamped is true. A
		// 1080 x 1920 surface gives 16.0 and is left alone.
		if (heightF / width * 9.0F < 15.96F) {
			width = (int) (heightF / 1.8333334F);
			game.widthClamped = true;
		} else {
			game.widthClamped = false;
		}
		// This compares against the clamped width, so sizeChanged is raised only when the stored layout size
		// really changes.
		if (game.screenWidth != width || game.screenHeight != height) {
			game.sizeChanged = true;
		}
		game.screenWidth = width;
		game.screenHeight = height;

		Activity launcherActivity = (AndroidLauncher) game.activity;
		int sdkInt = Build.VERSION.SDK_INT;
		WindowManager windowManager = launcherActivity.getWindow().getWindowManager();
		boolean hasNavigationBar;
		// On API 30 and up the navigation bar inset is read ignoring visibility, so a hidden bar
		// still counts.
		if (sdkInt >= 30) {
			hasNavigationBar = windowManager.getCurrentWindowMetrics().getWindowInsets()
					.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom > 0;
		} else {
			// Before API 30, any difference between the real display size and the app's usable
			// size counts as a navigation bar, for example a real height of 2340 against 2210
			// usable.
			Display defaultDisplay = windowManager.getDefaultDisplay();
			DisplayMetrics realMetrics = new DisplayMetrics();
			defaultDisplay.getRealMetrics(realMetrics);
			int realHeight = realMetrics.heightPixels;
			int realWidth = realMetrics.widthPixels;
			DisplayMetrics displayMetrics = new DisplayMetrics();
			defaultDisplay.getMetrics(displayMetrics);
			int displayHeight = displayMetrics.heightPixels;
			hasNavigationBar = realWidth - displayMetrics.widthPixels > 0 || realHeight - displayHeight > 0;
		}
		game.hasNavigationBar = hasNavigationBar;

		// notch detection, only in portrait
		AndroidLauncher launcher = (AndroidLauncher) game.activity;
		boolean hasNotch = false;
		// 2 is Configuration.ORIENTATION_LANDSCAPE, so in landscape detection is skipped and
		// hasNotch stays false.
		if (launcher.getResources().getConfiguration().orientation != 2) {
			DisplayCutout cutout = null;
			// peekDecorView returns null when no decor view exists yet, and then no cutout is
			// read.
			if (sdkInt >= 28 && launcher.getWindow().peekDecorView() != null) {
				cutout = launcher.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
			}
			if (cutout != null && (cutout.getSafeInsetTop() != 0 || cutout.getSafeInsetLeft() != 0
					|| cutout.getSafeInsetRight() != 0 || cutout.getSafeInsetBottom() != 0)) {
				// The event is logged on every portrait resize, so one session can log it more
				// than once.
				launcher.analytics.logEvent("NOTCH_Y", new Bundle());
				hasNotch = true;
			} else {
				launcher.analytics.logEvent("NOTCH_N", new Bundle());
			}
		}
		// All values come from the first bounding rect of the cutout, so cutoutLeft and
		// cutoutRight here are the pixel columns of that rect.
		if (hasNotch) {
			game.levelIconsHidden = true;
			int cutoutTop = ((AndroidLauncher) game.activity).getWindow().getDecorView().getRootWindowInsets()
					.getDisplayCutout().getBoundingRects().get(0).top;
			game.cutoutBottom = ((AndroidLauncher) game.activity).getWindow().getDecorView().getRootWindowInsets()
					.getDisplayCutout().getBoundingRects().get(0).bottom;
			game.cutoutLeft = ((AndroidLauncher) game.activity).getWindow().getDecorView().getRootWindowInsets()
					.getDisplayCutout().getBoundingRects().get(0).left;
			game.cutoutRight = ((AndroidLauncher) game.activity).getWindow().getDecorView().getRootWindowInsets()
					.getDisplayCutout().getBoundingRects().get(0).right;
			game.cutoutInsetBottom = ((AndroidLauncher) game.activity).getWindow().getDecorView().getRootWindowInsets()
					.getDisplayCutout().getSafeInsetBottom();
		} else {
			// Without a notch, cutoutLeft and cutoutRight bound a centred band. On a 1080-wide layout, unit is 21.6,
			// halfSpan is about 71.9 and gap is 16.2, giving cutoutLeft = 451 and cutoutRight = 628.
			float fullWidth = game.screenWidth;
			float center = fullWidth / 2.0F;
			float unit = fullWidth * 0.02F;
			float halfSpan = 2.5F * unit * 0.666F * 2.0F;
			float gap = unit * 0.75F;
			game.cutoutLeft = (int) (center - halfSpan - gap);
			game.cutoutRight = (int) (halfSpan + center + gap);
		}

		// pick the side with room beside the cutout
		int layoutWidth = game.screenWidth;
		int rightSpace = layoutWidth - game.cutoutRight;
		int third = layoutWidth / 3;
		int leftSpace = game.cutoutLeft;
		// A side is picked only if it has more than a third of the width in extra room. With 451
		// and 628 on a width of 1080, rightSpace is 452 and neither test passes, so layoutMode is 0.
		if (third + rightSpace < leftSpace) {
			// For example, a cutout spanning 700 to 900 on a 1080 width gives rightSpace 180 and
			// third 360; 360 + 180 < 700, so mode 1.
			game.layoutMode = 1;
		} else if (third + leftSpace < rightSpace) {
			game.layoutMode = 2;
		} else {
			game.layoutMode = 0;
		}
		// The bar is at least one twelfth of the layout width and never shorter than cutoutBottom.
		int barHeight = Math.max(game.cutoutBottom, (int) (layoutWidth / 12.0F));
		game.topBarHeight = barHeight;
		if (game.widthClamped) {
			game.hasWalls = true;
			float screenWidth = game.surfaceWidth;
			float fullWidth = game.screenWidth;
			// The margin is half of what is left after 1.2 layout widths. For example, surfaceWidth = 1440
			// with screenWidth = 1047 gives about 91.8. A negative margin can never satisfy the test
			// below.
			float margin = (screenWidth - 1.2F * fullWidth) / 2.0F;
			game.sideMargin = margin;
			// For 1440 x 1920: unit is 87.25, edgeWidth 610.75 and edgeHeight 91.8 / 1920 *
			// 610.75, about 29.2. A bar of 87 gives slopeLength 87 / 87.25 * (785.25 / 5), about
			// 156.6, which exceeds 91.8, so hasWalls ends false.
			float sideHeight = game.sideHeight = game.surfaceHeight;
			float unit = fullWidth / 12.0F;
			game.edgeHeight = margin / sideHeight * (game.edgeWidth = 7.0F * unit);
			// hasWalls ends true only when the computed slopeLength fits inside the side margin.
			game.hasWalls = (game.slopeLength = barHeight / unit * ((game.slopeWidth = fullWidth * 0.75F) / 5.0F)) < margin;
		} else {
			game.hasWalls = false;
		}
		// For example, 1920 - 87 = 1833 with the clamped 1047 width.
		game.viewportHeight = game.screenHeight - barHeight;

		// scaleLevel = floor(screenWidth / 440). Widths under 440 pick "_sm", 440 to 879 pick "_1", and larger
		// widths use the plain fragment shader. A width of 1047 gives 2.
		int scaleLevel = (int) (game.pixelSize = (float) Math.floor(game.screenWidth / 110.0F / 4.0F));
		String suffix = scaleLevel != 0 ? scaleLevel != 1 ? "" : "_1" : "_sm";
		// Each resize compiles a fresh effect shader from ps_vert.c and the chosen fragment file,
		// even when the size is unchanged.
		FileHandle vertexFile = Gdx.files.internal(game.assetPrefix + "shader/ps_vert.c");
		FileHandle fragmentFile = Gdx.files.internal(game.assetPrefix + "shader/ps_frag" + suffix + ".c");
		String vertexSource = vertexFile.readString();
		String fragmentSource = fragmentFile.readString();
		if ((game.effectShader = new ShaderProgram(vertexSource, fragmentSource)).isCompiled) {
			Gdx.app.log("shader1", "set");
			game.effectEnabled = true;
			Renderer batch = game.batch;
			ShaderProgram shader = game.effectShader;
			// A new transform, combined and projection matrix, mesh and vertex array are appended
			// for this shader, so index 1 of each list pairs with the shader at index 1.
			batch.transformMatrices.add(new Matrix4());
			batch.combinedMatrices.add(new Matrix4());
			batch.projectionMatrices.add(new Matrix4());
			VertexAttribute[] attributes = {new VertexAttribute(Usage.Position, 2, "a_position", 0), new VertexAttribute(Usage.ColorPacked, 4, "a_color", 0),
					new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0", 0)};
			// Each vertex is 2 position floats, 1 packed colour float and 2 texture floats, 5 in
			// all; 4000 vertices give the 20000 floats below, and 6000 indices cover 1000 quads.
			batch.mesh = new Mesh(Mesh.VertexDataType.VertexArray, false, 4000, 6000, attributes);
			ArrayList<Matrix4> projections = batch.combinedMatrices;
			Matrix4 projection = projections.get(projections.size() - 1);
			GameScreen owner = batch.game;
			// The projection spans screenWidth by screenHeight, which is the clamped width when
			// widthClamped is set.
			projection.setToOrtho2D(0.0F, 0.0F, owner.screenWidth, owner.screenHeight);
			float[] vertices = new float[20000];
			short[] indices = new short[6000];
			// two triangles per quad of four vertices
			int index = 0;
			int vertex = 0;
			// For example, the first pass writes 0, 1, 2, 2, 3, 0 and the second 4, 5, 6, 6, 7, 4;
			// the last quad uses vertices 3996 to 3999, which fit in a short.
			while (index < 6000) {
				indices[index] = (short) vertex;
				indices[index + 1] = (short) (vertex + 1);
				short thirdVertex = (short) (vertex + 2);
				indices[index + 2] = thirdVertex;
				indices[index + 3] = thirdVertex;
				indices[index + 4] = (short) (vertex + 3);
				indices[index + 5] = (short) vertex;
				index += 6;
				vertex += 4;
				vertex = (short) vertex;
			}
			batch.vertexArrays.add(vertices);
			batch.mesh.indices.setIndices(indices, 0, 6000);
			batch.meshes.add(batch.mesh);
			// Besides the first shader, at most one more is held. The previous one is removed and
			// has dispose() called before the new one is added.
			// Its mesh, vertices and matrices go with it.
			if (batch.shaders.size() > 1) {
				// The new entries were appended before this removal, so index 1 still holds the
				// previous effect shader's set, and after removal the new set moves down to index
				// 1.
				batch.shaders.remove(1).dispose();
				batch.meshes.remove(1).dispose();
				batch.vertexArrays.remove(1);
				batch.transformMatrices.remove(1);
				batch.combinedMatrices.remove(1);
				batch.projectionMatrices.remove(1);
			}
			batch.shaders.add(shader);
		} else {
			// On failure the uncompiled program stays in effectShader and only the log is written;
			// the batch lists are left as they were.
			game.effectEnabled = false;
			Gdx.app.log("shader1", "didnt work");
			Gdx.app.log("shader1_errorlog", game.effectShader.getLog());
		}
		// saveData.effectOff forces effectEnabled off even when the shader built.
		if (game.saveData.effectOff) {
			game.effectEnabled = false;
		}
		// pause() runs before a new screen is built, and only on changes after the first pass.
		if (game.sizeChanged && !game.isLoaded) {
			game.pause();
		}
		if (!game.isLoaded || game.sizeChanged) {
			Callback platform = game.activity;
			// For example, 1920 / 1047 * 90 truncates to 165, giving AspectRatio165; a 1080 x 1920
			// layout gives AspectRatio160.
			String aspectEvent = "AspectRatio" + (int) ((float) game.screenHeight / game.screenWidth * 90.0F);
			((AndroidLauncher) platform).logAspectRatio(aspectEvent);
			// A new Player replaces the world on the first pass and whenever the layout size
			// changed, built after all layout fields above are set.
			game.setScreen(game.world = new Player(game));
		}
		// From now on, later resizes also pass the new size to the world first.
		game.isLoaded = true;
	}

	/**
	 * Returns the last stored width, from onSurfaceChanged or createManagedResources.
	 */
	public int getWidth() {
		return width;
	}
			
	@Override
	public void onSurfaceCreated (GL10 gl, EGLConfig config) {
		EGL10 egl = (EGL10) EGLContext.getEGL();
		egl.eglGetCurrentContext();
		// The version, vendor and renderer strings are read from the new context and parsed into
		// glVersion.
		String versionString = gl.glGetString(GL10.GL_VERSION);
		String vendorString = gl.glGetString(GL10.GL_VENDOR);
		String rendererString = gl.glGetString(GL10.GL_RENDERER);
		glVersion = new GLVersion(Application.ApplicationType.Android, versionString, vendorString, rendererString);

		// This must come before createManagedResources, because the cubemap reload reads Gdx.gl
		// and the shader and buffer reloads require Gdx.gl20.
		createGLInterfaces(gl);
		// Queries the chosen config's real bit sizes and sample counts and stores them in config.
		logConfig(config);

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		updateSafeInsets();

		// reload managed resources lost with the context
		createManagedResources(gl);
	}

	private void logConfig (EGLConfig config) {
		EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

		int EGL_COVERAGE_SAMPLES_NV = 12513;

		int red = getAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
		int green = getAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
		int blue = getAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
		int alpha = getAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
		int depth = getAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
		int stencil = getAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
		// samples is the larger of the EGL sample count and the coverage-sample count; getAttrib
		// gives 0 for either when the query fails.
		int samples = Math.max(getAttrib(egl, display, config, EGL10.EGL_SAMPLES, 0),
				getAttrib(egl, display, config, EGL_COVERAGE_SAMPLES_NV, 0));
		boolean coverageSample = getAttrib(egl, display, config, EGL_COVERAGE_SAMPLES_NV, 0) != 0;

		Gdx.app.log("AndroidGraphics", "framebuffer: (" + red + ", " + green + ", " + blue + ", " + alpha + ")");
		Gdx.app.log("AndroidGraphics", "depthbuffer: (" + depth + ")");
		Gdx.app.log("AndroidGraphics", "stencilbuffer: (" + stencil + ")");
		Gdx.app.log("AndroidGraphics", "samples: (" + samples + ")");
		Gdx.app.log("AndroidGraphics", "coverage sampling: (" + coverageSample + ")");

		this.config = new Graphics.BufferFormat(red, green, blue, alpha, depth, stencil, samples, coverageSample);
	}

	public final int getAttrib (EGL10 egl, EGLDisplay display, EGLConfig config, int attrib, int defValue) {
		// Returns defValue when the query fails, for example for an attribute the driver does not
		// know.
		if (egl.eglGetConfigAttrib(display, config, attrib, eglValue)) {
			return eglValue[0];
		}
		return defValue;
	}
	
	private void createGLInterfaces (GL10 gl) {
		// Runs only for the first context of this instance, so the log lines appear once and later
		// contexts keep the same GL wrapper.
		if (glInstance == null) {
			AndroidGL20 instance = new AndroidGL20();
			glInstance = instance;
			Gdx.gl = instance;
			Gdx.gl20 = instance;
			Gdx.app.log("AndroidGraphics", "OGL renderer: " + gl.glGetString(GL10.GL_RENDERER));
			Gdx.app.log("AndroidGraphics", "OGL vendor: " + gl.glGetString(GL10.GL_VENDOR));
			Gdx.app.log("AndroidGraphics", "OGL version: " + gl.glGetString(GL10.GL_VERSION));
			Gdx.app.log("AndroidGraphics", "OGL extensions: " + gl.glGetString(GL10.GL_EXTENSIONS));
		}
	}
	
	@Override
	public boolean supportsExtension(String extension) {
		// The extension list is fetched once and cached; the first call must come from a thread
		// with a current GL context.
		if (extensions == null) {
			extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
		}
		// This is a plain substring match, so asking for GL_OES_texture is true whenever
		// GL_OES_texture_float is listed.
		return extensions.contains(extension);
	}
	
	public void setContinuousRendering (boolean isContinuous) {
		if (glView != null) {
			// For example, continuousRendering true with isContinuous false still chooses
			// RENDERMODE_CONTINUOUSLY.
			int renderMode = continuousRendering || isContinuous ? GLSurfaceView.RENDERMODE_CONTINUOUSLY
					: GLSurfaceView.RENDERMODE_WHEN_DIRTY;
			this.isContinuous = renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY;
			glView.setRenderMode(renderMode);
		}
	}

	@TargetApi(28)
	public void updateSafeInsets(){
		// Display cutouts exist only from API 28 (P), so older versions return at once.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			return;
		}
		try {
			WindowInsets rootWindowInsets = ((AndroidApplication) activity).getWindow().getDecorView().getRootWindowInsets();
			DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
			if (displayCutout != null) {
				displayCutout.getSafeInsetRight();
				displayCutout.getSafeInsetBottom();
				displayCutout.getSafeInsetTop();
				displayCutout.getSafeInsetLeft();
			}
		} catch (UnsupportedOperationException e) {
			// The exception is logged and not rethrown, so surface setup goes on.
			Gdx.app.log("AndroidGraphics", "Unable to get safe area insets");
		}
	}
	
	public void setSystemCursor(Cursor.SystemCursor cursorType) {
		// The cursor is set on this application's own GL view, reached through the activity.
		View view = ((AndroidApplication)activity).graphics.glView;
		// Below API 24 the call does nothing.
		if (Build.VERSION.SDK_INT >= 24) {
			int pointerType;
			// The mapping follows the declaration order of Cursor.SystemCursor, from ordinal 0 for
			// the arrow to 10 for no pointer; any other ordinal throws.
			switch (cursorType.ordinal()) {
				case 0:
					pointerType = PointerIcon.TYPE_ARROW;
					break;
				case 1:
					pointerType = PointerIcon.TYPE_TEXT;
					break;
				case 2:
					pointerType = PointerIcon.TYPE_CROSSHAIR;
					break;
				case 3:
					pointerType = PointerIcon.TYPE_HAND;
					break;
				case 4:
					pointerType = PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW;
					break;
				case 5:
					pointerType = PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW;
					break;
				case 6:
					pointerType = PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW;
					break;
				case 7:
					pointerType = PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW;
					break;
				case 8:
					pointerType = PointerIcon.TYPE_ALL_SCROLL;
					break;
				case 9:
					pointerType = PointerIcon.TYPE_NO_DROP;
					break;
				case 10:
					pointerType = PointerIcon.TYPE_NULL;
					break;
				default:
					throw new GdxRuntimeException("Unknown system cursor " + cursorType);
			}
			view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), pointerType));
		}
	}

	protected void createManagedResources(GL10 gl) {
		{
			AndroidApplicationBase applicationHandle = activity;
			// Each block handles one registry for this application only; a missing entry means
			// nothing of that kind was created.
			Array meshArray = Mesh.meshes.get(applicationHandle);
			if (meshArray != null) {
				int i = 0;
				// Meshes keep their data and only invalidate their vertex and index buffers for
				// the new context.
				while (i < meshArray.size) {
					((Mesh) meshArray.get(i)).vertices.invalidate();
					((Mesh) meshArray.get(i)).indices.invalidate();
					i++;
				}
			}
		}
		{
			AndroidApplicationBase applicationHandle = activity;
			Array textures = Texture.managedTextures.get(applicationHandle);
			if (textures != null) {
				int i = 0;
				while (i < textures.size) {
					((Texture) textures.get(i)).reload();
					i++;
				}
			}
		}
		{
			AndroidApplicationBase applicationHandle = activity;
			Array cubemaps = Cubemap.managedCubemaps.get(applicationHandle);
			if (cubemaps != null) {
				int i = 0;
				while (i < cubemaps.size) {
					Cubemap cubemap = (Cubemap) cubemaps.get(i);
					// Each cubemap gets a fresh GL texture name before its data is loaded again.
					cubemap.glHandle = ((AndroidGL20) Gdx.gl).glGenTexture();
					cubemap.load(cubemap.data);
					i++;
				}
			}
		}
		{
			AndroidApplicationBase applicationHandle = activity;
			Array textureArrays = TextureArray.managedTextureArrays.get(applicationHandle);
			if (textureArrays != null && textureArrays.size > 0) {
				TextureArray textureArray = (TextureArray) textureArrays.get(0);
				// Only the first registered TextureArray is examined, and an unmanaged one is
				// rejected.
				if (!textureArray.data.isManaged()) throw new GdxRuntimeException("Tried to reload an unmanaged TextureArray");
				textureArray.glHandle = ((AndroidGL20) Gdx.gl).glGenTexture();
				TextureArrayData textureArrayData = textureArray.data;
				if (textureArrayData != null && textureArrayData.isManaged() != textureArray.data.isManaged()) {
					throw new GdxRuntimeException("New data must have the same managed status as the old data");
				}
				textureArray.data = textureArrayData;
				textureArray.bind();
				textureArrayData.getInternalFormat();
				textureArrayData.getWidth();
				textureArrayData.getHeight();
				textureArrayData.getDepth();
				textureArrayData.getInternalFormat();
				textureArrayData.getGLType();
				throw null;
			}
		}
		{
			AndroidApplicationBase applicationHandle = activity;
			// Shader and frame buffer reloads are skipped while Gdx.gl20 is unset.
			if (Gdx.gl20 != null) {
				Array shaderArray = ShaderProgram.shaders.get(applicationHandle);
				if (shaderArray != null) {
					int i = 0;
					// Marking a shader invalidated makes checkManaged recompile it from its kept
					// sources.
					while (i < shaderArray.size) {
						((ShaderProgram) shaderArray.get(i)).invalidated = true; 
						((ShaderProgram) shaderArray.get(i)).checkManaged();
						i++;
					}
				}
			}
		}		
		{
			AndroidApplicationBase applicationHandle = activity;
			if (Gdx.gl20 != null) {
				Array bufferArray = GLFrameBuffer.buffers.get(applicationHandle);
				if (bufferArray != null) {
					int i = 0;
					// Each frame buffer is built again in the new context.
					while (i < bufferArray.size) {
						((GLFrameBuffer) bufferArray.get(i)).build();
						i++;
					}
				}
			}
		}
		logManagedResources();

		// The default display's size is used here until onSurfaceChanged supplies the surface
		// size.
		Display display = activity.getWindowManager().getDefaultDisplay();
		this.width = display.getWidth();
		this.height = display.getHeight();
		// Resetting the frame clock keeps reload time out of the next deltaTime.
		this.lastFrameTime = System.nanoTime();

		gl.glViewport(0, 0, this.width, this.height);
	}

	/** Requests a single frame from the render thread. */
	public void requestRendering () {
		// In RENDERMODE_WHEN_DIRTY this is what triggers onDrawFrame; in continuous mode frames
		// arrive anyway.
		if (glView != null) glView.requestRender();
	}
}
