/*
 * Checks start-up: the Player's activity is handed to the billing SDK, and saved values and the
 * music volume are read before any frame. Logo, first loading screen and menu then follow, with
 * the menu music playing; with the SDK's music off, the volume is 0.
 */
package game;

import static game.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	/**
	 * The music switch is a static in GameInterface, so it is set back on for the tests that
	 * follow.
	 */
	@After
	public void musicOn() {
		GameInterface.setMusicEnabledForTest(true);
	}

	@Test
	public void startsThroughLogoAndFirstLoadToTheMenuWithItsMusic() {
		Player.saved(1234, 3, 4, 1, 2, false);

		Player player = new Player();
		assertSame(player.activity, GameInterface.initializedWith);
		assertEquals(6, AudioManager.getMusicVolume());
		assertEquals(1234, GameScreen.getCountCoin());
		assertEquals(4, GameScreen.getItemCount(1));

		player.play(100);
		assertEquals(LOGO, player.pixel(100, 350));
		player.skip(1900);
		boolean loading = false;
		// The loading bar is looked for over up to 20 frames, so the check does not hang on the
		// exact frame the logo ends.
		for (int i = 0; i < 20 && !loading; i++) {
			player.skip(Player.FRAME_MS);
			loading = player.pixel(398, 382) == LOAD1_BAR;
		}
		assertTrue("the first loading screen shows", loading);
		player.play(1000);
		assertEquals(MENU_BG, player.pixel(10, 10));
		assertTrue(player.music("menubg.ogg").playing);
		assertEquals(1f, player.music("menubg.ogg").volume, 0);
	}

	@Test
	public void musicOffInTheSdkGivesVolumeZero() {
		GameInterface.setMusicEnabledForTest(false);
		new Player();
		assertEquals(0, AudioManager.getMusicVolume());
	}
}
