package app.game;

/**
 * A tappable sprite that shrinks briefly when hit and wobbles unless its kind is 500.
 */
public  class Paddle {
	/* The center of this Paddle. */
	public com.badlogic.gdx.math.Vector2 position;
	/* The current width of this paddle. */
	public int width;
	/* The current height of this paddle. */
	public int height;
	// Normal and shrunk (while hit) sizes.
	public int baseWidth, baseHeight, shrunkWidth, shrunkHeight;
	public boolean visible, enabled, clickOff, wobblingUp;
	public float hitTimer, deltaTime, wobbleAngle;
	/* A link to the main game class. */
	public GameScreen game;
	/**
	 * Kind 500 gets a narrower hit box and no wobble, and it stays fixed.
	 */
	public int kind;

	/**
	 * Creates a square Paddle one twelfth of the screen width in size.
	 *
	 * @param game  A link to the main game class.
	 * @param pos  The center of the Paddle.
	 * @param kind  The kind of the Paddle.
	 */
	public Paddle(GameScreen game, com.badlogic.gdx.math.Vector2 pos, int kind){
		this(game, game.screenWidth / 12, game.screenWidth / 12, pos, kind);
	}

	/**
	 * Creates a Paddle of the given size.
	 *
	 * @param game  A link to the main game class.
	 * @param pWidth  The width of the Paddle in pixels.
	 * @param pHeight  The height of the Paddle in pixels.
	 * @param pos  The center of the Paddle.
	 * @param kind  The kind of the Paddle.
	 */
	public Paddle(GameScreen game, int pWidth, int pHeight, com.badlogic.gdx.math.Vector2 pos, int kind){
		this.game = game;
		width = pWidth;
		height = pHeight;
		// The size drops to 90% while hit. For example, a 90-pixel paddle shrinks to 81.
		shrunkWidth = (int)(pWidth * 0.9f);
		shrunkHeight = (int)(pHeight * 0.9f);
		baseWidth = pWidth;
		baseHeight = pHeight;
		position = pos;
		this.kind = kind;
		visible = true;
		enabled = true;
		clickOff = false;
		hitTimer = 0;
		deltaTime = 0;
		if(kind != 500){
			wobbleAngle = c.b.a.r.e_2.e(-5f, 5f);
			// This random value is discarded, so only wobbleAngle and wobblingUp are randomized.
			c.b.a.r.e_2.e(-30f, 30f);
			wobblingUp = (c.b.a.r.e_2.f(0, 1) == 0);
		} else {
			wobbleAngle = 0;
			wobblingUp = true;
	}
	}

	/**
	 * The touch y is flipped with screenHeight - y because the touch origin is at the top and the
	 * drawing origin is at the bottom. Kind 500 uses the full width horizontally and half the
	 * width vertically. Other kinds extend the box by a quarter width on each side.
	 */
	public boolean contains(float x, float y){
		if(visible && enabled){
			if(kind == 500){
				if(x >= position.m - width / 2f && x <= position.m + width / 2f
						&& game.screenHeight-y>= position.n - width / 4f && game.screenHeight-y<= position.n + width / 4f){
					height = shrunkHeight;
					hitTimer = 1;
					game.world.rippleData.clear();
					game.world.rippleData.add(position.m);
					game.world.rippleData.add(position.n);
					game.world.rippleData.add(game.screenWidth * 0.033f * 2 * 1.5f);
					game.world.rippleData.add(0f);
					// The same rippleData list is cleared and then added to ripples, so every
					// entry in ripples refers to one shared list (Player.update copies it).
					game.world.ripples.add(game.world.rippleData);
					width = shrunkWidth;
					return true;
				}
			} else if(x >= position.m - width/2f - width/4f && x <= position.m + width/2f + width/4f
				&& game.screenHeight-y >= position.n - width/2f - width/4f
				&& game.screenHeight-y<= position.n + width/2f + width/4f){
				height = shrunkHeight;
				hitTimer = 1;
				game.world.rippleData.clear();
				game.world.rippleData.add(position.m);
				game.world.rippleData.add(position.n);
				game.world.rippleData.add(game.screenWidth * 0.033f * 2 * 1.5f);
				game.world.rippleData.add(0f);
				game.world.ripples.add(game.world.rippleData);
				width = shrunkWidth;
					return true;
			}
		}
		return false;
	}
	
	public void draw(c.b.a.q.r.n.a_2 region, int color){
		if(visible) {
			// Unpack the RGBA color into 0-1 components
			game.batch.v((color >> 24 & 0xFF) / 255f,
					(color >> 16 & 0xFF) / 255f,
					(color >> 8 & 0xFF) / 255f,
					(color & 0xFF) / 255f);
			if(region != null){
				game.batch.q(region.a,
						position.m-width/2f,
						position.n-height/2f,
						width/2f,
						height/2f,
						width,
						height,
						1,
						1,
						wobbleAngle,
						region.b(),
						region.c(),
						region.f,
						region.g,
						false,
						false);
			}
		}
	}

	public void refresh(){
		// Frames of 0.2 seconds or longer are treated as zero to avoid jumps after a stall.
		deltaTime = ((c.b.a.o.a.l) b.e.a.d_2.d).i;

		if (deltaTime >= 0.2f) {
			// Ignore overly long frames
			deltaTime = 0f;
		}

		if(!game.isTouched) return;

		if (visible){
			if(enabled){
				if(hitTimer == 0) {
				width = baseWidth;
				height = baseHeight;
				} else {
				// The timer advances by 60-fps frame units and resets after about six frames,
				// which is roughly 0.1 seconds. The base size comes back on the next update.
				hitTimer += deltaTime / 0.016667f;
				if(hitTimer >= 6){
					hitTimer = 0;
				}	
				}
			}
			if(kind != 500){
				if (wobblingUp)
					wobbleAngle += (20 * deltaTime);
				else
					wobbleAngle -= (20 * deltaTime);

				// The wobble swings between -5 and 5 at 20 units per second.
				if (wobbleAngle >= 5)
					wobblingUp = false;
				if (wobbleAngle<= -5)
					wobblingUp = true;				
			}
		}
	}
}
