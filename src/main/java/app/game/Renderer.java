package app.game;

import android.opengl.GLES20;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

/**
 * A sprite batch with one mesh, vertex array, shader and set of matrices per shared shader.
 * batchIndex picks which set draw and flush use.
 */
public class Renderer extends c.b.a.q.r.m {
	public GameScreen game;
	public Mesh mesh;
	public ShaderProgram activeShader;

    public ArrayList<Mesh> meshes = new ArrayList<Mesh>();
    public ArrayList<float[]> vertexArrays = new ArrayList<float[]>();
    public int vertexOffset = 0;

    public Texture lastTexture = null;
    public float invTexWidth = 0, invTexHeight = 0;
    public boolean drawing = false;

    public ArrayList<Matrix4> transformMatrices = new ArrayList<Matrix4>();
    public ArrayList<Matrix4> combinedMatrices = new ArrayList<Matrix4>();
    public ArrayList<Matrix4> projectionMatrices = new ArrayList<Matrix4>();

    public int blendSrcFunc = GL20.GL_SRC_ALPHA;
    public int blendDstFunc = GL20.GL_ONE_MINUS_SRC_ALPHA;
    public int blendSrcFuncAlpha = GL20.GL_SRC_ALPHA;
    public int blendDstFuncAlpha = GL20.GL_ONE_MINUS_SRC_ALPHA;
	
	public ArrayList<ShaderProgram> shaders = new ArrayList<ShaderProgram>();
    public int batchIndex = 0;

    public final Color tint = new Color(1, 1, 1, 1);
    public float packedColor = Color.WHITE_FLOAT_BITS;
	
	/** Number of render calls since the last {@link #begin()}. **/
	public int renderCalls = 0;

	/** Number of rendering calls, ever. Will not be reset unless set manually. **/
	public int totalRenderCalls = 0;

	/** The maximum number of sprites rendered in one batch so far. **/
	public int maxSpritesInBatch = 0;
    
    public Renderer(GameScreen parent, int size, ArrayList<? extends ShaderProgram> sharedShaders) {
    	game = parent;
    	
        // Indices are shorts, so the limit is set by the highest index. 8191 sprites use vertices
        // 0 to 32763, which fits in a short.
        if (size > 8191) throw new IllegalArgumentException("Can't have more than 8191 sprites per batch: " + size);

        for (int i = 0; i < sharedShaders.size(); i++) {
	        transformMatrices.add(new Matrix4());
	        combinedMatrices.add(new Matrix4());
	        projectionMatrices.add(new Matrix4());
	
	        // Each shader gets its own mesh. The mesh field is left pointing at the last one.
	        mesh = new Mesh(Mesh.VertexDataType.VertexArray, false, size * 4, size * 6,
		        new VertexAttribute(Usage.Position, 2, "a_position", 0),
		        new VertexAttribute(Usage.ColorPacked, 4, "a_color", 0),
		        new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0", 0));
            combinedMatrices.get(i).setToOrtho2D(0, 0, game.screenWidth, game.screenHeight);
	
	        // Each vertex takes 5 floats (x, y, packed color, u, v) and each sprite takes 4
	        // vertices. That makes 20 floats per sprite, which is why flush divides by 20.
	        float[] vertices = new float[size * 5 * 4];
	        short[] indices = new short[size * 6];
            int len = indices.length;
            short j = 0;
            // Each quad becomes two triangles, (0,1,2) and (2,3,0). The second sprite therefore
            // gets 4,5,6,6,7,4.
            for (int k = 0; k < len; k += 6, j += 4) {
                indices[k] = j;
                indices[k + 1] = (short)(j + 1);
                indices[k + 2] = (short)(j + 2);
                indices[k + 3] = (short)(j + 2);
                indices[k + 4] = (short)(j + 3);
                indices[k + 5] = j;
            }
	        vertexArrays.add(vertices);
            mesh.indices.setIndices(indices, 0, indices.length);
            meshes.add(mesh);
            shaders.add(sharedShaders.get(i));
        }
        batchIndex = 0;
        activeShader = shaders.get(0);
    }
    
    
    /**
     * Depth writes stay off while the batch is open. end turns them back on.
     */
    public void begin() {
        if (drawing) {
        	throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        } else {
            this.renderCalls = 0;
            Gdx.gl.glDepthMask(false);
            this.shaders.get(this.batchIndex).bind();
            this.applyUniforms();
            this.drawing = true;
        }
    }

    public void end() {
        if (!this.drawing) {
        	throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        } else {
            if (this.vertexOffset > 0) {
                this.flush();
            }
            
            // Clearing lastTexture makes the first draw after the next begin bind its texture
            // through setTexture.
            this.lastTexture = null;
            this.drawing = false;
	
	        Gdx.gl.glDepthMask(true);
            Gdx.gl.glDisable(GLES20.GL_BLEND);
        }
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
        if (!this.drawing) {
        	throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        } else {
            float[] vertices = this.vertexArrays.get(this.batchIndex);
            Texture texture = region.a;
            // A texture change flushes through setTexture. Otherwise the batch flushes only when
            // full. The array length is a multiple of 20, so checking for equality before writing
            // always leaves room for a whole sprite.
            if (texture != this.lastTexture) {
                this.setTexture(texture);
            } else if (this.vertexOffset == vertices.length) {
                this.flush();
            }
            
            float fx2 = x + width;
            float fy2 = y + height;
            float u = region.u;
            // v and v2 are taken in swapped order so the region's top edge lands at the quad's
            // top.
            float v = region.v2;
            float u2 = region.u2;
            float v2 = region.v;
            float color = this.packedColor;
            int idx = this.vertexOffset;
            // Corners go bottom-left, top-left, top-right, bottom-right, matching the index
            // pattern.
            vertices[idx++] = x;
            vertices[idx++] = y;
            vertices[idx++] = color;
            vertices[idx++] = u;
            vertices[idx++] = v;
            vertices[idx++] = x;
            vertices[idx++] = fy2;
            vertices[idx++] = color;
            vertices[idx++] = u;
            vertices[idx++] = v2;
            vertices[idx++] = fx2;
            vertices[idx++] = fy2;
            vertices[idx++] = color;
            vertices[idx++] = u2;
            vertices[idx++] = v2;
            vertices[idx++] = fx2;
            vertices[idx++] = y;
            vertices[idx++] = color;
            vertices[idx++] = u2;
            vertices[idx++] = v;
            this.vertexOffset = idx;
        }
    }
    
    public void drawRotated(TextureRegion region, float x, float y, float originX, float originY, float width,
                                   float height, float scaleX, float scaleY, float rotation) {
        if (!this.drawing) {
        	throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        } else {
            float[] vertices = this.vertexArrays.get(this.batchIndex);
            Texture texture = region.a;
            if (texture != this.lastTexture) {
                this.setTexture(texture);
            } else if (this.vertexOffset == vertices.length) {
                this.flush();
            }
            
            // Corners are first made relative to the origin. Scaling and rotating then happen
            // about that point.
            float x1 = -originX;
            float y1 = -originY;
            float x2 = width - originX;
            float y2 = height - originY;
            float worldOriginX = x + originX;
            float worldOriginY = y + originY;
            float fx1;
            float fy1;
            float fx2;
            float fy2;
            float fx3;
            float fy3;
            float fx4;
            if (scaleX != 1 || scaleY != 1) {
                x1 *= scaleX;
                y1 *= scaleY;
                x2 *= scaleX;
                y2 *= scaleY;
            }
            
            float cos;
            float sin;
            if (rotation != 0) {
                cos = MathUtils.cosDeg(rotation);
                sin = MathUtils.sinDeg(rotation);
                fx1 = cos * x1 - sin * y1;
                fy1 = sin * x1 + cos * y1;
                fx2 = cos * x1 - sin * y2;
                fy2 = sin * x1 + cos * y2;
                fx3 = cos * x2 - sin * y2;
                fy3 = sin * x2 + cos * y2;
                // The fourth corner completes the parallelogram from the other three. cos is
                // reused to hold its y.
                fx4 = fx1 + (fx3 - fx2);
                cos = fy3 - (fy2 - fy1);
            } else {
                fx1 = x1;
                fy1 = y1;
                fx2 = x1;
                fy2 = y2;
                fx3 = x2;
                fy3 = y2;
                fx4 = x2;
                cos = y1;
            }
            
            fx1 += worldOriginX;
            fy1 += worldOriginY;
            fx2 += worldOriginX;
            fy2 += worldOriginY;
            fx3 += worldOriginX;
            fy3 += worldOriginY;
            fx4 += worldOriginX;
            // sin is reused as the fourth corner's world y.
            sin = cos + worldOriginY;
            float u = region.u;
            float v = region.v2;
            float u2 = region.u2;
            float v2 = region.v;
            float color = this.packedColor;
            int idx = this.vertexOffset;
            vertices[idx++] = fx1;
	        vertices[idx++] = fy1;
	        vertices[idx++] = color;
	        vertices[idx++] = u;
	        vertices[idx++] = v;
	        vertices[idx++] = fx2;
	        vertices[idx++] = fy2;
	        vertices[idx++] = color;
	        vertices[idx++] = u;
	        vertices[idx++] = v2;
	        vertices[idx++] = fx3;
	        vertices[idx++] = fy3;
	        vertices[idx++] = color;
	        vertices[idx++] = u2;
	        vertices[idx++] = v2;
	        vertices[idx++] = fx4;
	        vertices[idx++] = sin;
	        vertices[idx++] = color;
	        vertices[idx++] = u2;
	        vertices[idx++] = v;
            this.vertexOffset = idx;
        }
    }
    
	public void drawFlipped(Texture texture, float x, float y, float originX, float originY, float width,
									 float height, float scaleX, float scaleY, float rotation, int u, int v, int w,
									 int h, boolean flipX, boolean flipY) {
		if (!this.drawing) {
			throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
		} else {
			float[] vertices = this.vertexArrays.get(this.batchIndex);
			float u2;
			float v2;
            if (texture != this.lastTexture) {
                this.setTexture(texture);
            } else if (this.vertexOffset == vertices.length) {
                this.flush();
            }
            
            float x1 = -originX;
	        float y1 = -originY;
            float x2 = width - originX;
            float y2 = height - originY;
            float worldOriginX = x + originX;

            float fx1;
            float fy1;
            float fx2;
            float fy2;
            float fx3;
            float fy3;
            float fx4;

            if (scaleX != 1 || scaleY != 1) {
                x1 *= scaleX;
                y1 *= scaleY;
                x2 *= scaleX;
                y2 *= scaleY;
            }
            
            float cos;
            float sin;
            if (rotation != 0) {
                cos = MathUtils.cosDeg(rotation);
                sin = MathUtils.sinDeg(rotation);
                fx1 = cos * x1 - sin * y1;
	            fy1 = sin * x1 + cos * y1;
	            fx2 = cos * x1 - sin * y2;
                fy2 = sin * x1 + cos * y2;
                fx3 = cos * x2 - sin * y2;
                fy3 = sin * x2 + cos * y2;
                fx4 = fx1 + (fx3 - fx2);
                cos = fy3 - (fy2 - fy1);
            } else {
                fx1 = x1;
                fy1 = y1;
	            fx2 = x1;
                fy2 = y2;
                fx3 = x2;
                fy3 = y2;
                fx4 = x2;
                cos = y1;
            }
            
            float worldOriginY = y + originY;
            fx1 += worldOriginX;
            fy1 += worldOriginY;
	        fx2 += worldOriginX;
            fy2 += worldOriginY;
            fx3 += worldOriginX;
            fy3 += worldOriginY;
	        fx4 += worldOriginX;
            sin = cos + worldOriginY;
            // u, v, w and h are in texels. They are turned into texture coordinates with the
            // inverse sizes set by setTexture for this texture. For example, u=32 and w=16 on a
            // 128-wide texture give 0.25 to 0.375.
            float u1 = u * this.invTexWidth;
            u2 = (u + w) * this.invTexWidth;
            v2 = (v + h) * this.invTexHeight;
            float v1 = v * this.invTexHeight;
            if (flipX) {
                float tmp = u1;
                u1 = u2;
                u2 = tmp;
            }
            
            if (flipY) {
                float tmp = v2;
                v2 = v1;
                v1 = tmp;
            }
            
            float color = this.packedColor;
            int idx = this.vertexOffset;
            vertices[idx++] = fx1;
	        vertices[idx++] = fy1;
	        vertices[idx++] = color;
	        vertices[idx++] = u1;
	        vertices[idx++] = v2;
	        vertices[idx++] = fx2;
	        vertices[idx++] = fy2;
	        vertices[idx++] = color;
	        vertices[idx++] = u1;
	        vertices[idx++] = v1;
	        vertices[idx++] = fx3;
	        vertices[idx++] = fy3;
	        vertices[idx++] = color;
	        vertices[idx++] = u2;
	        vertices[idx++] = v1;
	        vertices[idx++] = fx4;
	        vertices[idx++] = sin;
	        vertices[idx++] = color;
	        vertices[idx++] = u2;
	        vertices[idx++] = v2;
			this.vertexOffset = idx;
		}
	}
    
	/**
	 * An empty batch issues no render call.
	 */
	public void flush() {
		if (this.vertexOffset == 0) return;
		this.renderCalls++;
		this.totalRenderCalls++;

		int spritesInBatch = this.vertexOffset / 20;
		if (spritesInBatch > this.maxSpritesInBatch) this.maxSpritesInBatch = spritesInBatch;
		
		int indexSize = spritesInBatch * 6;
        this.lastTexture.bind();
		Mesh currentMesh = this.meshes.get(this.batchIndex);
		currentMesh.vertices.setVertices(this.vertexArrays.get(this.batchIndex), 0, this.vertexOffset);
		currentMesh.indices.getBuffer(true).position(0);
		// The index buffer is limited to the queued sprites, so stale indices past them are not
		// drawn.
		currentMesh.indices.getBuffer(true).limit(indexSize);

		Gdx.gl.glEnable(GLES20.GL_BLEND);
	
		// A blendSrcFunc of -1 keeps whatever blend function is already set.
		if (this.blendSrcFunc != -1) {
			Gdx.gl.glBlendFuncSeparate(this.blendSrcFunc, this.blendDstFunc,
					this.blendSrcFuncAlpha, this.blendDstFuncAlpha);
		}

        currentMesh.render(this.shaders.get(this.batchIndex), GL20.GL_TRIANGLES, 0, indexSize, currentMesh.autoBind);
		this.vertexOffset = 0;
	}
    
    /**
     * The color is clamped before packing, so out-of-range components are limited to 0 to 1.
     */
    public void setColor(float r, float g, float b, float a) {
        this.tint.r = r;
        this.tint.g = g;
        this.tint.b = b;
        this.tint.a = a;
        this.tint.clamp();
        this.packedColor = this.tint.toFloatBits();
    }

    public void setBatchIndex(int batchIndex) {
        // Queued sprites are flushed with the batch they were queued in, before the switch.
        if (this.drawing) {
	        this.flush();
        }
        this.batchIndex = batchIndex;
        ShaderProgram s = this.shaders.get(this.batchIndex);
        if (this.drawing) {
            this.activeShader = s;
            s.bind();
            this.applyUniforms();
        }
    }
    
    public void applyUniforms() {
    	Matrix4 uProj = this.projectionMatrices.get(this.batchIndex);
        Matrix4 comb = this.combinedMatrices.get(this.batchIndex);
        comb.mul(this.transformMatrices.get(this.batchIndex));
        uProj.set(comb);
	    this.shaders.get(this.batchIndex).setUniformMatrix("u_projTrans", this.projectionMatrices.get(this.batchIndex));
	    this.shaders.get(this.batchIndex).setUniformi("u_texture", 0);

        // Only the shader at index 1 receives the size and pixelSize uniforms.
        if (this.batchIndex == 1) {
	        this.shaders.get(this.batchIndex).setUniformf("SourceSize", game.screenWidth, game.screenHeight, 1, 1);
	        this.shaders.get(this.batchIndex).setUniformf("pixelSize", game.pixelSize);
        }
    }
    
	/**
	 * Queued sprites are flushed with the old texture before the switch.
	 */
	public void setTexture(Texture texture) {
        this.flush();
        this.lastTexture = texture;
        this.invTexWidth = 1.0F / texture.getWidth();
        this.invTexHeight = 1.0F / texture.getHeight();
    }
	
	/**
	 * The flush before the change keeps queued sprites drawn with the previous matrix.
	 */
	public void setProjectionMatrix(Matrix4 projection) {
        if (this.drawing) {
	        this.flush();
        }

        this.combinedMatrices.get(this.batchIndex).set(projection);
        if (this.drawing) {
	        this.applyUniforms();
        }
    }
    
	@Override
	public void dispose() {
        for (Mesh mesh : this.meshes) {
	        mesh.dispose();
        }
        for (ShaderProgram s : this.shaders) {
	        s.dispose();
        }
	    // The active shader is one of the shaders, disposed in the loop above.
	    if (this.activeShader != null && !this.shaders.contains(this.activeShader)) {
		    this.activeShader.dispose();
	    }
        if (this.lastTexture != null) {
	        this.lastTexture.dispose();
        }
    }
}
