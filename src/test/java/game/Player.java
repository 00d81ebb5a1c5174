package game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.mf.link.MainActivty;

import logic.LinkLogic;
import logic.LinkObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Plays MainActivty as a player would: the host's frames on the main looper, taps on its view.
 */
public class Player {
	public static final long FRAME_MS = 16;
	/** The placeholders' colours, as the screens show them. */
	public static final int ABOUT_TITLE = 0xff7048e8;
	public static final int BIG_LEVEL_1_OPEN = 0xff2f9e44;
	public static final int EXIT_RED = 0xffc92a2a;
	public static final int FAILED = 0xffc92a2a;
	public static final int HELP_TITLE = 0xff0b7285;
	public static final int LEVEL_CLEAR = 0xff2f9e44;
	public static final int LOAD1_BAR = 0xff333355;
	public static final int LOCKED = 0xff555555;
	public static final int LOGO = 0xfff76707;
	public static final int MENU_BG = 0xff1d2b53;
	public static final int RESHUFFLE_INFO = 0xfff8f0fc;
	public static final int RESUME = 0xff2f9e44;
	public static final int SETTINGS_TITLE = 0xff495057;
	public static final int SHOP_TITLE = 0xfff2b705;
	public static final int SMALL_OPEN = 0xff2f9e44;
	public static final int TIME_INFO = 0xffe3fafc;
	public static final int TIME_ITEM = 0xff15aabf;
	public static final int VOLUME_EMPTY = 0xff868e96;
	public static final int VOLUME_FILLED = 0xff2f9e44;

	public final ActivityController<MainActivty> controller;
	public final MainActivty activity;

	public Player() {
		// GameScreen copies the game space when it first loads: set it as MainActivty does first.
		Gdx.MAX_SCREEN_WIDTH = 480;
		Gdx.MAX_SCREEN_HEIGHT = 800;
		// A new application has new preferences; the game's statics would keep the last one's.
		GameScreen.gamedata = null;
		controller = Robolectric.buildActivity(MainActivty.class).setup().visible();
		activity = controller.get();
	}

	/**
	 * Progress saved before a start, as the game reads it: the game keeps it in statics, which
	 * outlive a test, so a test sets what it relies on.
	 */
	public static void saved(int coins, int timeItems, int reshuffleItems, int openBig, int openSmall,
			boolean boughtLevel4) {
		Preferences saved = new Preferences(RuntimeEnvironment.getApplication()
				.getSharedPreferences("link.data", Context.MODE_PRIVATE));
		saved.putBoolean("h", true);
		saved.putBoolean("buyGame", boughtLevel4);
		saved.putInteger("countCoin", coins);
		saved.setData("ItemCount", new int[] { timeItems, reshuffleItems });
		saved.setData("starNumber", new int[50]);
		saved.putInteger("openBigLevel", openBig);
		saved.putInteger("openSmallLevel", openSmall);
		saved.flush();
	}

	/** Runs ms of frames, each also taking its time on the wall clock that the sprites animate on. */
	public void play(long ms) {
		for (long t = 0; t < ms; t += FRAME_MS) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			try {
				Thread.sleep(FRAME_MS);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Runs ms of frames on the looper's clock alone. */
	public void skip(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** From the start: the logo's two seconds and the first load, to the main menu. */
	public void toMenu() {
		skip(3000);
	}

	public void touch(int action, int x, int y) {
		View view = activity.findViewById(android.R.id.content);
		float px = x * view.getWidth() / (float) Gdx.MAX_SCREEN_WIDTH;
		float py = (Gdx.MAX_SCREEN_HEIGHT - y) * view.getHeight() / (float) Gdx.MAX_SCREEN_HEIGHT;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap at (x, y) in the game space, then the frames that let a button finish its zoom. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		skip(FRAME_MS);
		touch(MotionEvent.ACTION_UP, x, y);
		skip(10 * FRAME_MS);
	}

	/** Start, a big level, a small level; then the level's load. */
	public void startLevel(int big, int small) {
		tap(240, 450);
		tap(240, 575 - 190 * (big - 1));
		tap(135 + 105 * ((small - 1) % 3), 600 - 105 * ((small - 1) / 3));
		skip(500);
	}

	/** The ready-go countdown, which blocks the board. */
	public void countdown() {
		skip(2500);
	}

	public ScreenRender screen() {
		return field(field(activity, "listener"), "currRender");
	}

	public MapScreen map() {
		return (MapScreen) screen();
	}

	public LinkObject[][] board() {
		return field(map(), "linkObject");
	}

	public void tapTile(LinkObject tile) {
		int size = field(map(), "gridWidth");
		int x = (Integer) field(map(), "gridStartX") + tile.grid.X * size + size / 2;
		int y = (Integer) field(map(), "gridStartY") + tile.grid.Y * size + size / 2;
		tap(x, y);
	}

	public int liveTiles() {
		int live = 0;
		for (LinkObject[] column : board()) {
			for (LinkObject tile : column) {
				live += tile.isLive() ? 1 : 0;
			}
		}
		return live;
	}

	/** A pair that the rules let link; null when none can. */
	public LinkObject[] findPair() {
		LinkObject[][] board = board();
		ArrayList<LinkObject> live = new ArrayList<LinkObject>();
		for (LinkObject[] column : board) {
			for (LinkObject tile : column) {
				if (tile.isLive()) {
					live.add(tile);
				}
			}
		}
		for (int i = 0; i < live.size(); i++) {
			for (int j = i + 1; j < live.size(); j++) {
				if (LinkLogic.enableLink(live.get(i), live.get(j), board)) {
					return new LinkObject[] { live.get(i), live.get(j) };
				}
			}
		}
		return null;
	}

	/** Taps a pair that the rules let link, and lets its lightning end; null when none can. */
	public LinkObject[] linkPair() {
		LinkObject[] pair = findPair();
		if (pair != null) {
			tapTile(pair[0]);
			tapTile(pair[1]);
			play(300);
		}
		return pair;
	}

	/** Links a pair, reshuffling first while none can link. */
	public void link() {
		while (linkPair() == null) {
			tap(280, 60);
			play(500);
		}
	}

	/** Links pairs until the board is clear. */
	public void clearBoard() {
		while (liveTiles() > 0) {
			link();
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	/** Answers the dialog on show, OK or cancel, and lets the game go on for a second. */
	public void answer(boolean ok) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog())
				.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		skip(1000);
	}

	public Sound sound(String name) {
		return Audio.sounds.get("sound/" + name);
	}

	public Music music(String name) {
		return Audio.musics.get("sound/" + name);
	}

	/** The frame's colour at (x, y) in the game space. */
	public int pixel(int x, int y) {
		return Gdx.graphics.frame.getPixel(x, Gdx.MAX_SCREEN_HEIGHT - 1 - y);
	}

	public void saveScreen(String file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Gdx.graphics.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
