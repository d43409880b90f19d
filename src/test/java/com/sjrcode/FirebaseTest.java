package com.sjrcode;

import static com.sjrcode.PlayGamesTest.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.game.GameDriver;
import app.game.GameScreen;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FirebaseTest {
    @Before
    @After
    public void forgetTheSdk() {
        new PlayGamesTest().forgetTheSdk();
    }

    // what the database holds at /users/<uid>
    private static Object cloudCopy(String uid) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("users").child(uid).addListenerForSingleValueEvent(snapshot -> value[0] = snapshot.getValue());
        return value[0];
    }

    @Test
    public void afterPlayGamesSignInTheGameSignsInToFirebase() {
        service().signedIn = true;
        AndroidLauncher launcher = new GameDriver().controller.get();

        assertTrue(launcher.ready);
        assertNotNull(launcher.firebaseUser);
        assertSame(FirebaseAuth.getInstance().currentUser, launcher.firebaseUser);
        assertTrue(launcher.firebaseLoaded);
    }

    @Test
    public void pausingWithANewBestWritesTheUsersCopyThatAFreshStartLoadsBack() {
        service().signedIn = true;
        GameDriver d = new GameDriver();
        d.play(0, 0);
        d.finishLevel();
        String uid = d.controller.get().firebaseUser.getUid();
        assertNull(cloudCopy(uid));

        d.controller.pause();
        d.frames(1);

        Map<?, ?> copy = (Map<?, ?>) cloudCopy(uid);
        assertEquals("3", ((String) copy.get("settings")).split("\n")[23]);
        assertEquals(25, ((String) copy.get("achievements")).split("\n").length);
        assertEquals(d.game.saveData.levels[0] + "\n", copy.get("levels_saved"));

        // a fresh install with that account: no local progress
        d.controller.stop().destroy();
        for (File file : d.controller.get().getFilesDir().listFiles()) {
            file.delete();
        }
        GameScreen next = new GameDriver().game;
        assertEquals(3, next.saveData.bestScore);
        assertEquals('3', next.saveData.levels[0].charAt(253));
    }

    @Test
    public void aFailedFirebaseSignInShowsItsAlert() {
        service().signedIn = true;
        FirebaseAuth.getInstance().signInError = new com.google.firebase.FirebaseException("sign-in refused");
        AndroidLauncher launcher = new GameDriver().controller.get();

        assertTrue(service().signedIn);
        assertNull(launcher.firebaseUser);
        assertFalse(launcher.ready);
        assertEquals("Could not sign in.  Check your connection and try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUpdateWithASvOrValueChildIsRejected() {
        service().signedIn = true;
        GameDriver d = new GameDriver();
        AndroidLauncher launcher = d.controller.get();
        GameScreen game = d.game;

        launcher.firebaseUser = new FirebaseUser("player/.sv");
        DatabaseException sv = assertThrows(DatabaseException.class, game::a);
        launcher.firebaseUser = new FirebaseUser("player/.value");
        DatabaseException value = assertThrows(DatabaseException.class, game::a);

        assertEquals("Path '/users/player/.sv' contains disallowed child name: .sv", sv.getMessage());
        assertEquals("Path '/users/player/.value' contains disallowed child name: .value", value.getMessage());
        assertNull(cloudCopy("player"));
    }
}
