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

import c.b.a.q.r.c0;
import c.b.a.u.f0;

import app.game.Callback;
import app.game.GameAssets;
import app.game.GameScreen;
import app.game.Highscores;
import app.game.Player;
import app.game.Renderer;

import com.badlogic.gdx.math.Matrix4;
import com.sjrcode.AndroidLauncher;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/** Graphics backend built on a {@link GLSurfaceView}; the render thread also drives the application's lifecycle callbacks. */
public class AndroidGraphics extends c.b.a.a_2
							 implements GLSurfaceView.Renderer {
	public c_2 activity;
	public long lastFrameTime = System.nanoTime();
	public float deltaTime = 0;
	public long fpsTimer = System.nanoTime();
	/**
	 * Starting at -1 makes the first counted frame number 0.
	 */
	public long frameId = -1;
	public int width;
	public int height;
	public int framesPerSecond = 0;
	
	public final c.b.a.o.a.y.b_2 glView;
	public volatile boolean initialized = false;
	public volatile boolean runnablesPending = false;
	public volatile boolean pausePending = false;
	public volatile boolean resumed = false;
	public volatile boolean disposePending = false;

	public c.b.a.f.a_2 config = new c.b.a.f.a_2(8,8,8,0,16,0,0,false);
	public c.b.a.q.t.f glVersion;
	public String extensions;

	public final d_2 appConfig;
	public c.b.a.q.f glInstance;
		
	public static volatile boolean continuousRendering = false;
	public boolean isContinuous = true;

	/**
	 * Fails if no OpenGL ES 2.0 config is available, then sets up the GL surface view.
	 */
	public AndroidGraphics(c_2 activity, d_2 appConfig, c.b.a.o.a.y.d_2 resolutionStrategy) {
		this.appConfig = appConfig;
		this.activity = activity;

		// check that an OpenGL ES 2.0 config exists
		boolean checkGL20 = true;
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

		EGLConfig[] configs = new EGLConfig[10];
		int[] num_config = new int[1];
		// This is a probe on a separate display connection, terminated right away. It only checks
		// that at least one config has the ES 2.0 bit.
		egl.eglChooseConfig(display, configAttrs, configs, 10, num_config);
		egl.eglTerminate(display);
		checkGL20 = num_config[0] > 0;
		
		if (!checkGL20) {
			throw new c.b.a.u.g("libGDX requires OpenGL ES 2.0");
		}		
		c.b.a.o.a.y.c_2 configChooser = new c.b.a.o.a.y.c_2(8, 8, 8, 0, 16, 0, appConfig.a);
		
		glView = new c.b.a.o.a.y.b_2((b_2) activity, resolutionStrategy, 2);
		glView.setEGLConfigChooser(configChooser);
		glView.setRenderer(this);
		// Keeping the EGL context over a pause avoids reloading every managed resource on each
		// resume.
		glView.setPreserveEGLContextOnPause(true);
		glView.setFocusable(true);
		glView.setFocusableInTouchMode(true);
	}

	public int[] eglValue = new int[1];

	public void logManagedResources () {
		StringBuilder meshes = new StringBuilder("Managed meshes/app: { ");
		for (c.b.a.c_2 app : c.b.a.q.h.r.keySet()) {
			meshes.append(c.b.a.q.h.r.get(app).n);
			meshes.append(" ");
		}
		meshes.append("}");
		b.e.a.Runtime.c_4.e("AndroidGraphics", meshes.toString());

		StringBuilder textures = new StringBuilder("Managed textures/app: { ");
		for (c.b.a.c_2 app : c.b.a.q.l.v.keySet()) {
			textures.append(c.b.a.q.l.v.get(app).n);
			textures.append(" ");
		}
		textures.append("}");
		b.e.a.Runtime.c_4.e("AndroidGraphics", textures.toString());

		StringBuilder cubemaps = new StringBuilder("Managed cubemap/app: { ");
		for (c.b.a.c_2 app : c.b.a.q.c_2.v.keySet()) {
			cubemaps.append(c.b.a.q.c_2.v.get(app).n);
			cubemaps.append(" ");
		}
		cubemaps.append("}");
		b.e.a.Runtime.c_4.e("AndroidGraphics", cubemaps.toString());

		StringBuilder shaders = new StringBuilder("Managed shaders/app: { ");
		c.b.a.u.t.c_2<c.b.a.c_2> shaderKeys = c.b.a.q.t.p.F.k();
		while (shaderKeys.hasNext()) {
			c.b.a.c_2 app = shaderKeys.next();
			shaders.append(c.b.a.q.t.p.F.h(app).n);
			shaders.append(" ");
		}
		shaders.append("}");
		b.e.a.Runtime.c_4.e("AndroidGraphics", shaders.toString());

		StringBuilder buffers = new StringBuilder("Managed buffers/app: { ");
		for (c.b.a.c_2 app : c.b.a.q.t.d_2.u.keySet()) {
			buffers.append(c.b.a.q.t.d_2.u.get(app).n);
			buffers.append(" ");
		}
		buffers.append("}");
		b.e.a.Runtime.c_4.e("AndroidGraphics", buffers.toString());
	}

	public Object lock = new Object();
	
	@Override
	public void onDrawFrame (GL10 unused) {
		long time = System.nanoTime();
		// The first frame after a resume reports a delta of zero, so the time spent paused is
		// never fed to the game as one long step.
		i = deltaTime = resumed ? 0 : (time - lastFrameTime) / 1000000000.0f;
		lastFrameTime = time;
	
		boolean lrunnablesPending = false;
		boolean lpause = false;
		boolean ldestroy = false;
		boolean lresume = false;

		// All flags are read and cleared under lock so each request is handled exactly once. A
		// thread waiting on lock is woken here, before the pause or dispose work below has
		// actually run.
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

		if (lresume) {
			f0 lifecycleListeners = ((b_2) activity).w_2;
			synchronized (lifecycleListeners) {
				c.b.a.j[] items = (c.b.a.j[]) lifecycleListeners.y();
				int i = 0, n = lifecycleListeners.n;
				while (i < n) {
					items[i++].e();
				}
				// release the snapshot taken above
				int snapshots = lifecycleListeners.s = Math.max(0, lifecycleListeners.s - 1);
				Object[] snapshot = lifecycleListeners.q;
				if (snapshot != null) {
					// The array is kept in r and emptied only when no snapshot is still open and
					// it is not the live array m. Math.max above keeps the count from dropping
					// below zero.
					if (snapshot != lifecycleListeners.m && snapshots == 0) {
						lifecycleListeners.r = snapshot;
						int length = snapshot.length;
						for (int k = 0; k < length; k++) {
							lifecycleListeners.r[k] = null;
						}
					}
					lifecycleListeners.q = null;
				}
			}
			b.e.a.Runtime.c_4.e("AndroidGraphics", "resumed");
		}

		// Queued runnables are moved from u into v under u's lock and run after the lock is
		// released. A runnable that posts another one adds to u, so the new one runs on a later
		// frame.
		if (lrunnablesPending) {
			synchronized (((b_2) activity).u) {
				((b_2) activity).v.clear();
				((b_2) activity).v.g(((b_2) activity).u);
				((b_2) activity).u.clear();
			}

			int i = 0;
			while (i < ((b_2) activity).v.n) {
				try {
					((b_2) activity).v.get(i++).run();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}

			((w) ((b_2) activity).n_2).g();
			frameId++;
			((b_2) activity).r.b();
		}

		if (lpause) {
			f0 lifecycleListeners = ((b_2) activity).w_2;
			synchronized (lifecycleListeners) {
				c.b.a.j[] items = (c.b.a.j[]) lifecycleListeners.y();
				int i = 0, n = lifecycleListeners.n;
				while (i < n) {
					items[i++].d();
				}
			}
			((b_2) activity).r.a();
			b.e.a.Runtime.c_4.e("AndroidGraphics", "paused");
		}

		// Listeners are told before the game's objects have a() called on them in this fixed
		// order.
		if (ldestroy) {
			f0 lifecycleListeners = ((b_2) activity).w_2;
			synchronized (lifecycleListeners) {
				c.b.a.j[] items = (c.b.a.j[]) lifecycleListeners.y();
				int i = 0, n = lifecycleListeners.n;
				while (i < n) {
					items[i++].a();
				}
			}
			GameScreen game = (GameScreen) ((b_2) activity).r;
			c.b.a.k screen = game.a;
			if (screen != null) {
				c.b.a.l castScreen = (c.b.a.l) screen;
			}
			game.batch.dispose();
			game.shapeRenderer.a();
			GameAssets resources = game.gameAssets;
			resources.assets.a();
			resources.atlas.a();
			game.backgroundMusic.a();
			Player mainScreen = game.world;
			mainScreen.titleFont.a();
			mainScreen.fontScore.a();
			mainScreen.fontCount.a();
			mainScreen.fontBanner.a();
			mainScreen.bodyFont.a();
			mainScreen.headerFont.a();
			mainScreen.firstPassBuffer.a();
			mainScreen.secondPassBuffer.a();
			c.b.a.q.t.p lp = game.plainShader;
			// E and F are assigned only in onSurfaceChanged, so both are null if no surface ever
			// arrived.
			if (lp!=null) 
				lp.a();
			lp = game.effectShader;
			if (lp!=null)
				lp.a();
			b.e.a.Runtime.c_4.e("AndroidGraphics", "destroyed");
		}
		
		// The counter resets once more than a second has passed, so it holds frames since the last
		// reset. At 60 fps it climbs to about 60 and then drops back to 1.
		if (time - fpsTimer > 1000000000) {
			framesPerSecond = 0;
			fpsTimer = time;
		}		
		framesPerSecond++;
	}

	@Override
	public void onSurfaceChanged (GL10 gl, int width, int height) {
		b_4 = this.width = width;
		surfaceHeight = this.height = height;

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		updateSafeInsets();
		gl.glViewport(0, 0, this.width, this.height);

		if (!initialized) {
			// first surface: set up the game state, shaders, levels and saved settings
			GameScreen game = (GameScreen) ((b_2) activity).r;
			b.e.a.Runtime.c_4.b();
			AndroidGraphics graphics = (AndroidGraphics) b.e.a.Runtime.d;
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
			game.camera = new c.b.a.u.n0.c_2();
			game.cutoutBottom = 0;
			game.cutoutLeft = 0;
			game.cutoutRight = 0;
			game.cutoutInsetBottom = 0;
			game.layoutMode = 0;
			// For example, a 1080 x 1920 surface gives a bar of 90 and m_2 = 1830.
			int topBarHeight = game.topBarHeight = game.screenWidth / 12;
			game.viewportHeight = game.screenHeight - topBarHeight;
			game.assetPrefix = "";
			game.effectEnabled = false;
			c.b.a.q.t.p.E = false;
			c.b.a.p.a_2 vertexFile = b.e.a.Runtime.g.b(game.assetPrefix + "shader/ps_vert0.c");
			c.b.a.p.a_2 fragmentFile = b.e.a.Runtime.g.b(game.assetPrefix + "shader/ps_frag0.c");
			String vertexSource = vertexFile.m();
			String fragmentSource = fragmentFile.m();
			game.plainShader = new c.b.a.q.t.p(vertexSource, fragmentSource);
			(game.shaders = new ArrayList<>()).add(game.plainShader);
			ArrayList<c.b.a.q.t.p> shaders = game.shaders;
			game.batch = new Renderer(game, 1000, shaders);
			game.firstPassRegion = new c0();
			game.secondPassRegion = new c0();
			game.leftEdgeRegion = new c0();
			game.rightEdgeRegion = new c0();
			game.leftSlopeRegion = new c0();
			game.rightSlopeRegion = new c0();
			(game.shapeRenderer = new c.b.a.q.t.q()).u = true;
			game.gameAssets = new GameAssets();
			Highscores levels = new Highscores(game);
			game.saveData = levels;
			game.score = 0;
			levels.levelFileLines = b.e.a.Runtime.g.b("levels.txt").m().split("\n");
			// There are 144 slots indexed world * 16 + slot, so world digits 0 to 8 and hex slots
			// 0 to f fit. World '3' with slot 'a' lands at 58.
			levels.levelsInOrder = new ArrayList<>(144);
			for (int i = 0; i < 144; i++) {
				levels.levelsInOrder.add("0");
			}
			// each level line carries its world digit at 254 and its hex slot at 255
			for (int i = 0; i < levels.levelFileLines.length; i++) {
				// Subtracting 48 turns an ASCII digit into its value. Any line shorter than 256
				// characters throws here.
				int world = levels.levelFileLines[i].charAt(254) - 48;
				int slot = Integer.parseInt(Character.toString(levels.levelFileLines[i].charAt(255)), 16);
				levels.levelsInOrder.set(world * 16 + slot, levels.levelFileLines[i]);
			}
			for (int i = 0; i < levels.levelsInOrder.size(); i++) {
				levels.defaultLevels[i] = levels.levelsInOrder.get(i);
			}
			// On the first run, the saved file is written line by line in append mode from the
			// defaults. After that it is read back, and its line count sets the length of c.
			if (b.e.a.Runtime.g.d("levels_saved.txt").b()) {
				levels.levels = b.e.a.Runtime.g.d("levels_saved.txt").m().split("\n");
			} else {
				c.b.a.p.a_2 savedFile = b.e.a.Runtime.g.d("levels_saved.txt");
				for (int i = 0; i < levels.defaultLevels.length; i++) {
					savedFile.q(levels.defaultLevels[i] + "\n", true);
					levels.levels[i] = levels.defaultLevels[i];
				}
			}
			Highscores progress = game.saveData;
			for (int i = 0; i < progress.levels.length; i++) {
				GameScreen owner = progress.game;
				int total = owner.score;
				// The digit at 253 is added to the running total and to its world's total. Row i
				// belongs to world i / 16, so row 35 counts toward world 2. progress.g must
				// already hold an entry for every world.
				owner.score = progress.levels[i].charAt(253) - 48 + total;
				c.b.a.u.a_2<Integer> worldTotals = progress.chapterCoins;
				int world = i / 16;
				int worldTotal = worldTotals.get(world).intValue();
				worldTotals.t(world, progress.levels[i].charAt(253) + worldTotal - 48);
				int flag = progress.levels[i].charAt(256) - 48;
				// A flag of 2 counts the same as 0 toward f.
				if (flag == 2) {
					flag = 0;
				}
				progress.cubeCount += flag;
			}
			String[] settings = new String[29];
			if (b.e.a.Runtime.g.d("settings.txt").b()) {
				settings = b.e.a.Runtime.g.d("settings.txt").m().split("\n");
			} else {
				// These defaults match the layout parsed below: entry 0 is -1, entry 22 is 1, and
				// all others are 0.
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
			String[] achievements = new String[25];
			if (b.e.a.Runtime.g.d("achievements.txt").b()) {
				achievements = b.e.a.Runtime.g.d("achievements.txt").m().split("\n");
			} else {
				for (int i = 0; i < 25; i++) {
					achievements[i] = "0";
				}
			}
			progress.furthestLevel = Integer.parseInt(settings[0]);
			progress.premium = Integer.parseInt(settings[1]) == 1;
			for (int i = 0; i < 9; i++) {
				// j reads settings 2 to 10 and k reads 11 to 19. For example, i = 0 reads entries
				// 2 and 11, and i = 8 reads 10 and 19.
				progress.chaptersOpen.t(i, Integer.parseInt(settings[i + 2]) == 1);
				progress.chaptersEarned.t(i, Integer.parseInt(settings[i + 9 + 2]) == 1);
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
			// Only entries 27 and 28 may be missing. A file with fewer than 27 lines throws out of
			// this method.
			try {
				progress.effectOff = Integer.parseInt(settings[27]) == 1;
				progress.syncDisabled = Integer.parseInt(settings[28]) == 1;
			} catch (ArrayIndexOutOfBoundsException e) {
				// older settings files have no entries 27 and 28
				progress.effectOff = false;
				progress.syncDisabled = false;
			}
			for (int i = 0; i < 25; i++) {
				progress.achievements.t(i, Integer.parseInt(achievements[i]) == 1);
			}
			// When i is set, all nine j entries become true. Otherwise a j entry survives only
			// where the matching k entry is true.
			if (progress.premium) {
				for (int i = 0; i < 9; i++) {
					progress.chaptersOpen.t(i, Boolean.TRUE);
				}
			} else {
				for (int i = 0; i < 9; i++) {
					if (!progress.chaptersEarned.get(i).booleanValue()) {
						progress.chaptersOpen.t(i, Boolean.FALSE);
					}
				}
			}
			game.touchPosition = new com.badlogic.gdx.math.Vector2(0.0F, -1.0F);
			game.textColor = new c.b.a.q.a_2(1.0F, 1.0F, 1.0F, 1.0F);
			game.isTouched = false;
			game.isLoaded = false;
			game.sizeChanged = false;
			game.chapterIndex = c.b.a.r.e_2.a.nextInt(9);
			c.b.a.p.a_2 musicFile = b.e.a.Runtime.g.b(game.assetPrefix + "overlay.ogg");
			((o) (game.backgroundMusic = ((u) b.e.a.Runtime.e).n(musicFile))).n(true);
			game.isRunning = false;
			game.highlightColor = 16580480;
			((c.b.a.b_2) b.e.a.Runtime.f).b(4, true);
			initialized = true;
			
			// Setting this makes the next onDrawFrame take the runnable and render branch.
			synchronized (this) {
				runnablesPending = true;
			}
		}

		// resize the game to the new surface
		GameScreen game = (GameScreen) ((b_2) activity).r;
		b.e.a.Runtime.c_4.e("Game", "resize, " + width + " : " + height);
		if (game.isLoaded) {
			game.world.camera.c(width, height, true);
		}
		game.camera.c(width, height, true);
		game.surfaceWidth = width;
		game.surfaceHeight = height;
		float heightF = height;
		// Surfaces wider than this ratio are clamped. For example, 1440 x 1920 gives 1920 / 1440 *
		// 9 = 12, which is below 15.96, so width becomes 1920 / 1.8333334 = 1047 and d is true. A
		// 1080 x 1920 surface gives 16.0 and is left alone.
		if (heightF / width * 9.0F < 15.96F) {
			width = (int) (heightF / 1.8333334F);
			game.widthClamped = true;
		} else {
			game.widthClamped = false;
		}
		// This compares against the clamped width, so Q is raised only when the stored layout size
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
		// API 30 and above read the navigation bar inset directly. Older versions treat any gap
		// between the real and usable display size as a bar.
		if (sdkInt >= 30) {
			hasNavigationBar = windowManager.getCurrentWindowMetrics().getWindowInsets()
					.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom > 0;
		} else {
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
		if (launcher.getResources().getConfiguration().orientation != 2) {
			DisplayCutout cutout = null;
			if (sdkInt >= 28 && launcher.getWindow().peekDecorView() != null) {
				cutout = launcher.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
			}
			if (cutout != null && (cutout.getSafeInsetTop() != 0 || cutout.getSafeInsetLeft() != 0
					|| cutout.getSafeInsetRight() != 0 || cutout.getSafeInsetBottom() != 0)) {
				// An event is logged on every surface change that is not landscape, not only the
				// first one.
				launcher.analytics.logEvent("NOTCH_Y", new Bundle());
				hasNotch = true;
			} else {
				launcher.analytics.logEvent("NOTCH_N", new Bundle());
			}
		}
		if (hasNotch) {
			game.levelIconsHidden = true;
			// Only the first bounding rectangle of the cutout is used.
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
			// Without a notch, g and h bound a centred band. On a 1080-wide layout, unit is 21.6,
			// halfSpan is about 71.9 and gap is 16.2, giving g = 451 and h = 628.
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
		// and 628 on a width of 1080, rightSpace is 452 and neither test passes, so l_2 is 0.
		if (third + rightSpace < leftSpace) {
			game.layoutMode = 1;
		} else if (third + leftSpace < rightSpace) {
			game.layoutMode = 2;
		} else {
			game.layoutMode = 0;
		}
		// The bar is at least one twelfth of the layout width and never shorter than f.
		int barHeight = Math.max(game.cutoutBottom, (int) (layoutWidth / 12.0F));
		game.topBarHeight = barHeight;
		if (game.widthClamped) {
			game.hasWalls = true;
			float screenWidth = game.surfaceWidth;
			float fullWidth = game.screenWidth;
			// The margin is half of what is left after 1.2 layout widths. For example, o = 1440
			// with q_2 = 1047 gives about 91.8. A negative margin can never satisfy the test
			// below.
			float margin = (screenWidth - 1.2F * fullWidth) / 2.0F;
			game.sideMargin = margin;
			float sideHeight = game.sideHeight = game.surfaceHeight;
			float unit = fullWidth / 12.0F;
			game.edgeHeight = margin / sideHeight * (game.edgeWidth = 7.0F * unit);
			// O ends true only when the computed x fits inside the side margin.
			game.hasWalls = (game.slopeLength = barHeight / unit * ((game.slopeWidth = fullWidth * 0.75F) / 5.0F)) < margin;
		} else {
			game.hasWalls = false;
		}
		game.viewportHeight = game.screenHeight - barHeight;

		// N = floor(q_2 / 440). Widths under 440 pick "_sm", 440 to 879 pick "_1", and larger
		// widths use the plain fragment shader. A width of 1047 gives 2.
		int scaleLevel = (int) (game.pixelSize = (float) Math.floor(game.screenWidth / 110.0F / 4.0F));
		String suffix = scaleLevel != 0 ? scaleLevel != 1 ? "" : "_1" : "_sm";
		c.b.a.p.a_2 vertexFile = b.e.a.Runtime.g.b(game.assetPrefix + "shader/ps_vert.c");
		c.b.a.p.a_2 fragmentFile = b.e.a.Runtime.g.b(game.assetPrefix + "shader/ps_frag" + suffix + ".c");
		String vertexSource = vertexFile.m();
		String fragmentSource = fragmentFile.m();
		if ((game.effectShader = new c.b.a.q.t.p(vertexSource, fragmentSource)).n) {
			b.e.a.Runtime.c_4.e("shader1", "set");
			game.effectEnabled = true;
			Renderer batch = game.batch;
			c.b.a.q.t.p shader = game.effectShader;
			batch.transformMatrices.add(new Matrix4());
			batch.combinedMatrices.add(new Matrix4());
			batch.projectionMatrices.add(new Matrix4());
			c.b.a.q.p[] attributes = {new c.b.a.q.p(1, 2, "a_position", 0), new c.b.a.q.p(4, 4, "a_color", 0),
					new c.b.a.q.p(16, 2, "a_texCoord0", 0)};
			// 6000 indices make 1000 quads of four vertices, which matches the 4000-vertex mesh.
			// The 20000 floats leave 5 floats per vertex.
			batch.mesh = new c.b.a.q.h(c.b.a.q.h.a_2.VertexArray, false, 4000, 6000, attributes);
			ArrayList<Matrix4> projections = batch.combinedMatrices;
			Matrix4 projection = projections.get(projections.size() - 1);
			GameScreen owner = batch.game;
			projection.f(0.0F, 0.0F, owner.screenWidth, owner.screenHeight);
			float[] vertices = new float[20000];
			short[] indices = new short[6000];
			// two triangles per quad of four vertices
			int index = 0;
			int vertex = 0;
			// This produces 0,1,2,2,3,0 then 4,5,6,6,7,4 and so on. The highest vertex, 3999, fits
			// in a short.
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
			// has a() called before the new one is added.
			// Its mesh, vertices and matrices go with it.
			if (batch.shaders.size() > 1) {
				batch.shaders.remove(1).dispose();
				batch.meshes.remove(1).dispose();
				batch.vertexArrays.remove(1);
				batch.transformMatrices.remove(1);
				batch.combinedMatrices.remove(1);
				batch.projectionMatrices.remove(1);
			}
			batch.shaders.add(shader);
		} else {
			game.effectEnabled = false;
			b.e.a.Runtime.c_4.e("shader1", "didnt work");
			b.e.a.Runtime.c_4.e("shader1_errorlog", game.effectShader.w());
		}
		// B.u forces M off even when the shader built.
		if (game.saveData.effectOff) {
			game.effectEnabled = false;
		}
		// a() runs before a new screen is built, and only on changes after the first pass.
		if (game.sizeChanged && !game.isLoaded) {
			game.a();
		}
		if (!game.isLoaded || game.sizeChanged) {
			Callback platform = game.activity;
			// The event value is height / width * 90, so 1080 x 1920 reports 160.
			String aspectEvent = "AspectRatio" + (int) ((float) game.screenHeight / game.screenWidth * 90.0F);
			((AndroidLauncher) platform).H(aspectEvent);
			game.c(game.world = new Player(game));
		}
		// From now on, later resizes also pass the new size to z first.
		game.isLoaded = true;
	}

	public int b() {
		return width;
	}
			
	@Override
	public void onSurfaceCreated (GL10 gl, EGLConfig config) {
		EGL10 egl = (EGL10) EGLContext.getEGL();
		egl.eglGetCurrentContext();
		String versionString = gl.glGetString(GL10.GL_VERSION);
		String vendorString = gl.glGetString(GL10.GL_VENDOR);
		String rendererString = gl.glGetString(GL10.GL_RENDERER);
		glVersion = new c.b.a.q.t.f(c.b.a.c_2.a_2.Android, versionString, vendorString, rendererString);

		// This must come before createManagedResources, because the cubemap reload reads Runtime.h
		// and the shader and buffer reloads require Runtime.i.
		createGLInterfaces(gl);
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
		int samples = Math.max(getAttrib(egl, display, config, EGL10.EGL_SAMPLES, 0),
				getAttrib(egl, display, config, EGL_COVERAGE_SAMPLES_NV, 0));
		boolean coverageSample = getAttrib(egl, display, config, EGL_COVERAGE_SAMPLES_NV, 0) != 0;

		b.e.a.Runtime.c_4.e("AndroidGraphics", "framebuffer: (" + red + ", " + green + ", " + blue + ", " + alpha + ")");
		b.e.a.Runtime.c_4.e("AndroidGraphics", "depthbuffer: (" + depth + ")");
		b.e.a.Runtime.c_4.e("AndroidGraphics", "stencilbuffer: (" + stencil + ")");
		b.e.a.Runtime.c_4.e("AndroidGraphics", "samples: (" + samples + ")");
		b.e.a.Runtime.c_4.e("AndroidGraphics", "coverage sampling: (" + coverageSample + ")");

		s = this.config = new c.b.a.f.a_2(red, green, blue, alpha, depth, stencil, samples, coverageSample);
	}

	/**
	 * Returns defValue when the query fails. Every call reuses the shared eglValue array.
	 */
	public final int getAttrib (EGL10 egl, EGLDisplay display, EGLConfig config, int attrib, int defValue) {
		if (egl.eglGetConfigAttrib(display, config, attrib, eglValue)) {
			return eglValue[0];
		}
		return defValue;
	}
	
	private void createGLInterfaces (GL10 gl) {
		if (glInstance == null) {
			j instance = new j();
			glInstance = instance;
			b.e.a.Runtime.h = instance;
			b.e.a.Runtime.i = instance;
			b.e.a.Runtime.c_4.e("AndroidGraphics", "OGL renderer: " + gl.glGetString(GL10.GL_RENDERER));
			b.e.a.Runtime.c_4.e("AndroidGraphics", "OGL vendor: " + gl.glGetString(GL10.GL_VENDOR));
			b.e.a.Runtime.c_4.e("AndroidGraphics", "OGL version: " + gl.glGetString(GL10.GL_VERSION));
			b.e.a.Runtime.c_4.e("AndroidGraphics", "OGL extensions: " + gl.glGetString(GL10.GL_EXTENSIONS));
		}
	}
	
	@Override
	public boolean g(String extension) {
		// The list is cached on the first call, so that call has to happen while a GL context is
		// current.
		if (extensions == null) {
			extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
		}
		return extensions.contains(extension);
	}
	
	public void e (boolean isContinuous) {
		if (glView != null) {
			// While the static continuousRendering is set, the argument cannot switch continuous
			// mode off.
			int renderMode = continuousRendering || isContinuous ? GLSurfaceView.RENDERMODE_CONTINUOUSLY
					: GLSurfaceView.RENDERMODE_WHEN_DIRTY;
			this.isContinuous = renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY;
			glView.setRenderMode(renderMode);
		}
	}

	@TargetApi(28)
	public void updateSafeInsets(){
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			return;
		}
		try {
			WindowInsets rootWindowInsets = ((b_2) activity).getWindow().getDecorView().getRootWindowInsets();
			DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
			if (displayCutout != null) {
				displayCutout.getSafeInsetRight();
				displayCutout.getSafeInsetBottom();
				displayCutout.getSafeInsetTop();
				displayCutout.getSafeInsetLeft();
			}
		} catch (UnsupportedOperationException e) {
			b.e.a.Runtime.c_4.e("AndroidGraphics", "Unable to get safe area insets");
		}
	}
	
	public void f(c.b.a.q.e_2 cursorType) {
		View view = ((b_2)activity).m_2.glView;
		if (Build.VERSION.SDK_INT >= 24) {
			int pointerType;
			// Only ordinals 0 to 10 are mapped and anything else throws. Below API 24 nothing
			// happens.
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
					throw new c.b.a.u.g("Unknown system cursor " + cursorType);
			}
			view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), pointerType));
		}
	}

	protected void createManagedResources(GL10 gl) {
		{
			c_2 applicationHandle = activity;
			c.b.a.u.a_2 meshArray = c.b.a.q.h.r.get(applicationHandle);
			if (meshArray != null) {
				int i = 0;
				while (i < meshArray.n) {
					((c.b.a.q.h) meshArray.get(i)).m.b();
					((c.b.a.q.h) meshArray.get(i)).n.b();
					i++;
				}
			}
		}
		{
			c_2 applicationHandle = activity;
			c.b.a.u.a_2 textures = c.b.a.q.l.v.get(applicationHandle);
			if (textures != null) {
				int i = 0;
				while (i < textures.n) {
					((c.b.a.q.l) textures.get(i)).y();
					i++;
				}
			}
		}
		{
			c_2 applicationHandle = activity;
			c.b.a.u.a_2 cubemaps = c.b.a.q.c_2.v.get(applicationHandle);
			if (cubemaps != null) {
				int i = 0;
				while (i < cubemaps.n) {
					c.b.a.q.c_2 cubemap = (c.b.a.q.c_2) cubemaps.get(i);
					cubemap.n_2 = ((j) b.e.a.Runtime.h).e();
					cubemap.v(cubemap.u);
					i++;
				}
			}
		}
		{
			c_2 applicationHandle = activity;
			c.b.a.u.a_2 textureArrays = c.b.a.q.m.v.get(applicationHandle);
			if (textureArrays != null && textureArrays.n > 0) {
				c.b.a.q.m textureArray = (c.b.a.q.m) textureArrays.get(0);
				if (!textureArray.u.a()) throw new c.b.a.u.g("Tried to reload an unmanaged TextureArray");
				textureArray.n_2 = ((j) b.e.a.Runtime.h).e();
				c.b.a.q.n textureArrayData = textureArray.u;
				if (textureArrayData != null && textureArrayData.a() != textureArray.u.a()) {
					throw new c.b.a.u.g("New data must have the same managed status as the old data");
				}
				textureArray.u = textureArrayData;
				textureArray.g();
				textureArrayData.c();
				textureArrayData.getWidth();
				textureArrayData.getHeight();
				textureArrayData.b();
				textureArrayData.c();
				textureArrayData.d();
				throw null;
			}
		}
		{
			c_2 applicationHandle = activity;
			if (b.e.a.Runtime.i != null) {
				c.b.a.u.a_2 shaderArray = c.b.a.q.t.p.F.h(applicationHandle);
				if (shaderArray != null) {
					int i = 0;
					while (i < shaderArray.n) {
						((c.b.a.q.t.p) shaderArray.get(i)).B = true; 
						((c.b.a.q.t.p) shaderArray.get(i)).n();
						i++;
					}
				}
			}
		}		
		{
			c_2 applicationHandle = activity;
			if (b.e.a.Runtime.i != null) {
				c.b.a.u.a_2 bufferArray = c.b.a.q.t.d_2.u.get(applicationHandle);
				if (bufferArray != null) {
					int i = 0;
					while (i < bufferArray.n) {
						((c.b.a.q.t.d_2) bufferArray.get(i)).r();
						i++;
					}
				}
			}
		}
		logManagedResources();

		Display display = activity.getWindowManager().getDefaultDisplay();
		// The surface size passed to onSurfaceChanged later replaces these display-based values.
		this.width = display.getWidth();
		this.height = display.getHeight();
		this.lastFrameTime = System.nanoTime();

		gl.glViewport(0, 0, this.width, this.height);
	}

	/** Requests a single frame from the render thread. */
	public void d () {
		if (glView != null) glView.requestRender();
	}
}
