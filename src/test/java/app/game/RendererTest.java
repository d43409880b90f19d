package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Mesh;

import android.view.View;

import java.nio.ShortBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The batch the first surface builds: one mesh per shader, the second shader on unless the settings keep it off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RendererTest {
    // the whole index buffer (each flush moves its limit to what it draws)
    private static short[] indices(Mesh mesh) {
        ShortBuffer buffer = mesh.indices.getBuffer(false);
        short[] all = new short[buffer.capacity()];
        buffer.duplicate().clear().get(all);
        return all;
    }

    @Test
    public void bothShadersMeshesTakeTwoTrianglesPerQuad() {
        GameScreen game = new GameDriver().game;
        Renderer batch = game.batch;

        assertEquals(2, batch.meshes.size());
        assertSame(game.effectShader, batch.shaders.get(1));
        assertTrue(game.effectEnabled);
        for (Mesh mesh : batch.meshes) {
            short[] all = indices(mesh);
            assertEquals(6000, all.length);
            assertArrayEquals(new short[] {0, 1, 2, 2, 3, 0, 4, 5, 6, 6, 7, 4}, Arrays.copyOf(all, 12));
            assertArrayEquals(new short[] {3996, 3997, 3998, 3998, 3999, 3996}, Arrays.copyOfRange(all, 5994, 6000));
        }
    }

    @Test
    public void settingsLine27KeepsTheSecondShaderOffAndIsWrittenAgain() throws Exception {
        SaveLoadTest.write("settings.txt", SaveLoadTest.SETTINGS_27 + "1\n0\n");
        GameDriver d = new GameDriver();
        GameScreen game = d.game;

        assertTrue(game.saveData.effectOff);
        assertTrue(game.effectShader.n);
        assertFalse(game.effectEnabled);
        d.controller.pause();
        assertEquals("1", SaveLoadTest.read("settings.txt").split("\n")[27]);
    }

    @Test
    public void switchingBatchesDrawsTheQueuedSpritesWithTheirOwnBatch() {
        GameScreen game = new GameDriver().game;
        Renderer batch = game.batch;
        int secondLimit = batch.meshes.get(1).indices.getBuffer(false).limit();
        batch.begin();
        for (int i = 0; i < 3; i++) {
            batch.draw(game.gameAssets.ballRegion, 20.0f * i, 0.0f, 10.0f, 10.0f);
        }
        batch.setBatchIndex(1);
        batch.end();
        batch.setBatchIndex(0);

        assertEquals(18, batch.meshes.get(0).indices.getBuffer(false).limit());
        assertEquals(secondLimit, batch.meshes.get(1).indices.getBuffer(false).limit());
    }

    @Test
    public void aNewSurfaceReplacesTheSecondShadersMeshAndMatrices() {
        GameDriver d = new GameDriver();
        Renderer batch = d.game.batch;
        View view = d.controller.get().m_2.glView;
        view.layout(0, 0, 1920, 1080);
        d.frames(2);

        assertEquals(2, batch.meshes.size());
        assertSame(batch.mesh, batch.meshes.get(1));
        assertSame(d.game.effectShader, batch.shaders.get(1));
        assertEquals(2, batch.vertexArrays.size());
        assertEquals(2, batch.transformMatrices.size());
        assertEquals(2, batch.combinedMatrices.size());
        assertEquals(2, batch.projectionMatrices.size());
    }
}
