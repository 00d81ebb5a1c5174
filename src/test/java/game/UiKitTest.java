/*
 * Drives UI parts directly inside a running game: a Player at the menu supplies the textures and a
 * frame to read pixels from, and one SpriteBatch, begun before each test, is drawn on by hand. The
 * tests cover a grid list's selection and a scroll pane that moves its children with a bar. They
 * also cover repeated and zoomed drawing, a tip that locks input while it lives, particle effect
 * loops, and the Tools text and file helpers.
 */
package game;

import static game.Player.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.aSprite.spx.Point;
import game.aSprite.spx.SpriteX;
import game.com.aTUtils.Tools;
import game.effect.EffectListenner;
import game.effect.ImageShower;
import game.effect.PEEffect;
import game.effect.ParticleShower;
import game.effect.SpriteShower;
import game.tip.TipObject;
import game.ui.action.AAction;
import game.ui.component.AGridList;
import game.ui.component.ALabel;
import game.ui.component.ALabelGroup;
import game.ui.component.AScrollBar;
import game.ui.component.AScrollPane;
import game.ui.component.NormalButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The UI kit parts that no screen uses yet, called as their comments say, in the running game. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiKitTest {
	Player player;
	SpriteX items;
	SpriteBatch batch = new SpriteBatch();

	@Before
	public void start() {
		Player.saved(2000, 5, 5, 1, 1, false);
		player = new Player();
		player.toMenu();
		items = TextureManager.getSprite("daoju", "daoju");
		// The batch is begun once here and never ended, so the draws in each test need no begin of
		// their own.
		batch.begin();
	}

	@Test
	public void gridListSelectsATappedCellAndCallsItemListOnASecondTap() {
		final int[] calls = new int[2];
		SpriteShower effect = new SpriteShower(items, 0, 0);
		AGridList list = new AGridList(new AGridList.ListListenner() {
			public void changeSelect() {
				calls[0]++;
			}

			public void itemList() {
				calls[1]++;
			}
		}, effect, true);
		// Cells are given as x, top, width and height, with the height reaching down: a spans x 0
		// to 140 and y 0 to 100, and b spans x 140 to 280 and y -60 to 40. That gives the shape's
		// top of -60 and right of 280.
		list.addGrid("a", new SpriteShower(items, 0, 1), 0, 100, 140, 100);
		list.addGrid("b", new SpriteShower(items, 0, 1), 140, 40, 140, 100);
		assertEquals(-60, list.getShape().top);
		assertEquals(280, list.getShape().right);
		assertTrue("a cell's lower part is in the list", list.isPointIn(200, -50));
		// The first tap on cell a selects it and moves the effect to the cell's centre, 70 and 50,
		// at the cell's width of 140; a second tap on the selected cell calls itemList, not
		// changeSelect.
		list.touchUp(70, 50);
		assertEquals(0, list.getSelectIndex());
		assertEquals(1, calls[0]);
		assertEquals(70, effect.getX(), 0);
		assertEquals(50, effect.getY(), 0);
		assertEquals(140, effect.getWidth(), 0.5);
		list.touchUp(70, 50);
		assertEquals(1, calls[1]);
		// With b disabled, the tap at 200, 0 inside it leaves a selected.
		list.setSelectEnable(1, false);
		list.touchUp(200, 0);
		assertEquals("a disabled cell", 0, list.getSelectIndex());
		assertEquals("a", list.getSelectData());
	}

	@Test
	public void scrollPaneMovesItsViewWithTheBarAndHidesWhatIsOutOfView() {
		SpriteX words = TextureManager.getSprite("wenzi", "wenzi");
		AScrollBar bar = new AScrollBar(new SpriteShower(words, 1, 0), new SpriteShower(words, 1, 7), 0, 300,
				true, 1, 0, 4);
		AScrollPane pane = new AScrollPane(0, 0, 100, 100, bar);
		ALabel[] labels = new ALabel[4];
		for (int i = 0; i < 4; i++) {
			labels[i] = new ALabel(items, 0, 0);
			labels[i].setPosition(50 + 100 * i, 50);
			pane.addBound(labels[i]);
		}
		final int[] pressed = { -1 };
		pane.addBound(new NormalButton(7, new AAction("b") {
			public void actionPressUp(int id) {
				pressed[0] = id;
			}
		}, new SpriteShower(items, 0, 0), 250, 50));
		// After setStepPage, label 0 at x 50 lies in the 100 wide view and label 2 at 250 does
		// not; setting the bar to 2 turns these round.
		pane.setStepPage();
		assertTrue(labels[0].isVisiable());
		assertFalse(labels[2].isVisiable());
		bar.setValue(2);
		assertFalse(labels[0].isVisiable());
		assertTrue(labels[2].isVisiable());
		pane.draw(batch);
		// The button at 250 is drawn at 82, which is 250 minus two steps of 84, and a touch there
		// reaches it with its id 7.
		assertEquals("the view moved by two steps of 84", TIME_ITEM, player.pixel(250 - 168, 50));
		pane.touchUp(250 - 168, 50);
		assertEquals("a tap reaches the child shown there", 7, pressed[0]);
		// The bar is offered the touch before any child; taking it moves the value from 2 to 3,
		// which puts label 1 out of view. A touch that neither the bar nor a child takes returns
		// false.
		assertTrue("the bar takes touches first", pane.touchDown(170, 300));
		assertEquals(3, bar.getValue());
		assertFalse(labels[1].isVisiable());
		assertFalse(pane.touchDown(50, 50));
	}

	@Test
	public void labelGroupDrawsItsShowerAtEachPoint() {
		// Three copies go at 40, 140 and 240, each 100 to the right of the one before; the shape
		// ends 35 past the last point.
		ALabelGroup group = new ALabelGroup(new SpriteShower(items, 0, 0), 40, 40, 100, 0, 3);
		group.draw(batch);
		for (int x = 40; x <= 240; x += 100) {
			assertEquals(TIME_ITEM, player.pixel(x, 12));
		}
		assertEquals("the shape reaches the last one", 240 + 35, group.getShape().right);
	}

	@Test
	public void imageShowerDrawsPlainAndZoomedAboutItsCentre() {
		ImageShower logo = new ImageShower(TextureManager.getImageText("logo"));
		logo.setPostion(0, 0);
		logo.draw(batch, 1);
		assertEquals(LOGO, player.pixel(20, 40));
		// After one frame the logo is drawn at half size about its centre: it no longer reaches
		// 20, 40, still covers 100, 60 and stops short of 250, 60.
		player.skip(Player.FRAME_MS);
		logo.setZoom(0.5f, 0.5f);
		logo.draw(batch, 1);
		assertNotEquals(LOGO, player.pixel(20, 40));
		assertEquals(LOGO, player.pixel(100, 60));
		assertNotEquals(LOGO, player.pixel(250, 60));
	}

	@Test
	public void tipFadesInStandsFadesOutAndLocksTheGameWhileItLives() {
		// By the checks below, the settings screen is showing when the tip is added.
		player.tap(240, 370);
		TipObject tip = new TipObject(new SpriteShower(MenuScreen.menuSprite, 0, 5), 240, 760);
		tip.setLockScreen(true);
		GameScreen.tipManager.addTip(tip);
		player.skip(5 * Player.FRAME_MS);
		// Five frames in, the tip is still fading in, so its pixel is not yet the full colour; ten
		// frames later it is.
		int fading = player.pixel(140, 760);
		assertNotEquals(EXIT_RED, fading);
		player.skip(10 * Player.FRAME_MS);
		assertEquals(EXIT_RED, player.pixel(140, 760));
		player.touch(MotionEvent.ACTION_DOWN, 100, 400);
		player.touch(MotionEvent.ACTION_MOVE, 360, 400);
		player.touch(MotionEvent.ACTION_UP, 360, 400);
		// The music volume still at 6 shows the drag did nothing while the tip locked the screen.
		assertEquals("drags are swallowed", 6, AudioManager.getMusicVolume());
		player.tap(340, 250);
		assertEquals("taps are swallowed", SETTINGS_TITLE, player.pixel(120, 550));
		player.skip(1000);
		assertFalse(tip.isLive());
		assertFalse(GameScreen.tipManager.lockScreen());
		// Once the tip is dead the lock is gone, and the same tap leaves settings for the menu.
		player.tap(340, 250);
		assertEquals(MENU_BG, player.pixel(10, 10));
	}

	@Test
	public void particleEffectRestartsCountsItsLoopsAndDiesAtZeroUnlessEndless() {
		final int[] ended = new int[1];
		// The first argument is the loop count: 2 is down to 1 within eight frames, and reaching 0
		// kills the effect and calls endEffect once, while -1 never counts down.
		PEEffect finite = new PEEffect(2, new ParticleShower(new ParticleEffect(0.1f)), 10, 10);
		finite.effectListenner = new EffectListenner() {
			public void endEffect() {
				ended[0]++;
			}
		};
		PEEffect endless = new PEEffect(-1, new ParticleShower(new ParticleEffect(0.1f)), 10, 10);
		for (int frame = 0; frame < 8; frame++) {
			player.skip(Player.FRAME_MS);
			finite.updateEffect();
			endless.updateEffect();
		}
		assertEquals(1, finite.getLoop());
		assertFalse(finite.isIsDead());
		for (int frame = 0; frame < 20; frame++) {
			player.skip(Player.FRAME_MS);
			finite.updateEffect();
			endless.updateEffect();
		}
		assertTrue(finite.isIsDead());
		assertEquals(1, ended[0]);
		assertFalse(endless.isIsDead());
		assertEquals(-1, endless.getLoop());
	}

	@Test
	public void toolsSplitNameAndReadFiles() throws Exception {
		// Paths use backslashes and are trimmed; blank input gives null.
		assertEquals("c.png", Tools.getFileAllName(" a\\b\\c.png "));
		assertNull(Tools.getFileAllName("  "));
		// getFileName drops the path and only the last extension, so b.c.png gives b.c;
		// getFilePath keeps what comes before the last backslash, or gives null when there is
		// none.
		assertEquals("b.c", Tools.getFileName("a\\b.c.png"));
		assertEquals("a\\b", Tools.getFilePath("a\\b\\c.png"));
		assertNull(Tools.getFilePath("c.png"));
		assertNull(Tools.getText("  "));
		// Empty pieces are dropped, and null comes when nothing is left; splitIntArry also gives
		// null when any piece is not a number.
		assertArrayEquals(new String[] { "1", "2" }, Tools.splitStr(",1,,2,", ","));
		assertNull(Tools.splitStr(",,", ","));
		assertArrayEquals(new int[] { 1, 2 }, Tools.splitIntArry("1,,2", ","));
		assertNull(Tools.splitIntArry("1,x", ","));
		assertArrayEquals(new String[] { "bg 0", "objectType 1", "grid 4,4", "data 1,8", "music gamebg.ogg",
				"time 150" }, Tools.readUTFFile("level1_1.txt"));
		// The byte array overload is private, so it is reached by reflection; it skips the byte
		// order mark and splits on CRLF.
		java.lang.reflect.Method read = Tools.class.getDeclaredMethod("readUTFFile", byte[].class);
		read.setAccessible(true);
		assertArrayEquals("a byte order mark is skipped", new String[] { "bg 0", "time 150" },
				(String[]) read.invoke(null, (Object) "\uFEFFbg 0\r\ntime 150".getBytes("UTF-8")));
		Point p = new Point();
		p.x = 1;
		// getPoint turns the point by the angle in degrees, so 1, 0 turned by 90 becomes 0, 1.
		Tools.getPoint(p, 90);
		assertEquals(0, p.x, 1e-6);
		assertEquals(1, p.y, 1e-6);
	}
}
