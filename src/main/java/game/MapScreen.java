/*
 * Runs one level of a tile-linking board game. It loads the level file, builds a grid of
 * LinkObject tiles and counts down a timer. Taps select and link pairs, and each link pays coins
 * scaled by a combo multiplier. The screen also switches between in-game, pause, result, settings,
 * help and shop overlays. init must be called repeatedly until it returns true, and afterwards
 * update and draw dispatch on the current state. pauseKey swallows all touches and pauseLogic
 * freezes the clock while a blocking effect plays; each such effect's listener clears both flags
 * when it ends.
 */
package game;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.mf.link.MainActivty;

import game.aSprite.spx.SpriteX;
import game.action.Action;
import game.action.ActionListenner;
import game.action.ClockAction;
import game.action.FadeAction;
import game.action.MoveAction;
import game.com.aTUtils.Tools;
import game.effect.ClipShower;
import game.effect.EffectListenner;
import game.effect.NumberShower;
import game.effect.SpriteEffect;
import game.effect.SpriteShower;
import game.effect.TextShower;
import game.ui.UIScreen;
import game.ui.action.AAction;
import game.ui.component.ALabel;
import game.ui.component.ZoomButton;

import java.util.ArrayList;

import logic.LinkLogic;
import logic.LinkObject;

public class MapScreen implements ScreenRender {

	/**
	 * Each state value selects the overlay that setState assigns to currUI, and the branch that
	 * draw and update take.
	 */
	public static final int State_Game = 1;
	public static final int State_Pause = 2;
	public static final int State_ShowResult = 3;
	public static final int State_StartFlash = 4;
	public static final int State_EndFlash = 5;
	public static final int State_Teach = 6;
	public static final int State_Set = 7;
	public static final int State_Help = 8;
	public static final int State_Shop = 9;

	/**
	 * Passed to LinkLogic.randomGridData every time the board is generated, together with the
	 * level's currObjectData.
	 */
	private static final int objectCount = 8;

	/**
	 * Base coins per link shape, indexed in linkDestoryObject: a straight line pays 1, one corner
	 * 2 and two corners 4.
	 */
	private static int[] CoinData = new int[] { 1 * 1, 2 * 1, 4 * 1, 8 * 1 };

	/**
	 * Combo multiplier indexed by Lianji. For example, a two-corner link at combo 3 pays
	 * CoinData[2] * LianjiData[3] = 4 * 8 = 32 coins.
	 */
	private static int[] LianjiData = new int[] { 1, 1, 4, 8, 12, 16 };

	/**
	 * While true, every touch is consumed and ignored.
	 */
	private boolean pauseKey;
	/**
	 * While true, the countdown and the time display stop advancing.
	 */
	private boolean pauseLogic;

	private int row;
	private int col;
	private int gridWidth;
	private int gridHeight;
	private int gridStartX;
	private int gridStartY;
	/**
	 * Pairs of ints read from the level file's "data" line, handed to LinkLogic when a board is
	 * generated.
	 */
	private int[][] currObjectData;
	private int objectType;
	private int initIndex;
	// -----------------------------------------
	private int[][] gridData;
	/**
	 * Indexed [column][row]. Empty cells hold a default LinkObject rather than null.
	 */
	private LinkObject[][] linkObject;
	private LinkObject currSelectLinkObject;
	private ShanDian shandian;
	private boolean drawing;
	private boolean updateing;

	public static SpriteX levelbgSprite;
	public static SpriteX actionSprite1;
	public static SpriteX actionSprite2;
	public static SpriteX resultSprite;

	private boolean gameOver;
	/**
	 * Elapsed play time in the units of getFrameCostTime, which the /1000 in updateGameTime treats
	 * as milliseconds.
	 */
	private long gameTime;
	public long itemRandSleepTime;
	public int maxGameTime;
	/**
	 * Remaining whole seconds, derived from maxGameTime and gameTime.
	 */
	private int gameTimeSec;
	/**
	 * Last value written to the time display, so the display is only refreshed when the second
	 * changes.
	 */
	private int lastTimeSec;
	private int Lianji;
	/**
	 * Value of gameTimeSec at the previous link. 0 means no link yet this round.
	 */
	private int lianjiTime;
	private int maxLianji;
	private int lianjiDelay = 2;
	/**
	 * Pairs still on the board. It starts at col * row / 2, drops by one per destroyed pair, and
	 * reaching 0 wins.
	 */
	private int objectNumber;
	/**
	 * Coins earned this round only. They are added to GameScreen's total when the player restarts
	 * or goes on from the win screen.
	 */
	public int currCoin;
	private int errorTime;
	public String bgMusic;
	private boolean isFail = false;
	/**
	 * Screen point that coin fly animations travel to. initGameUI sets it, so that must run before
	 * any link.
	 */
	private int[] moneyPos;
	private GameScreen gameScreen;
	private TextShower bgShower;
	private int bgId;
	public int bigLevel;
	public int level;

	private ZoomButton btnPause;
	private ZoomButton btnTime;
	private ZoomButton btnReflush;
	private ZoomButton btnSound;
	private NumberShower numberShowerTime;
	private NumberShower numberShowerMoney;
	private NumberShower numberShowerResultTime;
	private NumberShower numberShowerResultCoin;
	private NumberShower numberShowerResultLianji;
	private NumberShower numberReflush;
	private NumberShower numberTime;
	private SpriteShower showerClock;
	private SpriteShower showerSecond;
	private ClipShower.ClipSprite spriteObject;
	private SpriteShower showerSound;

	/**
	 * Effects are not removed from topEffect while it is being iterated. Instead they are queued
	 * in topDieEffect and removed afterwards, which avoids ArrayList's
	 * ConcurrentModificationException.
	 */
	private ArrayList<SpriteEffect> topEffect = new ArrayList<SpriteEffect>();
	private ArrayList<SpriteEffect> topDieEffect = new ArrayList<SpriteEffect>();

	private UIScreen currUI;
	private UIScreen succShowUI;
	private UIScreen failShowUI;
	private UIScreen gameUI;
	private UIScreen setUI;
	private UIScreen pauseUI;

	private int state;

	// -------------定义游戏中第一个闪烁动画的状态----------------

	int index = 0;
	/**
	 * Flash fields are only set between initStartFlash/initEndFlash and endFlash.
	 */
	private SpriteShower flashShower;
	private SpriteEffect[] flashZhezao;
	private Action currFlashAction;
	private Action[][] flashAction;

	/**
	 * currUI is null here because gameUI does not exist yet. Step 10 of init sets the state again
	 * once the UIs are built.
	 */
	public MapScreen(GameScreen gameScreen, int bigLevel, int level) {
		this.gameScreen = gameScreen;
		this.bigLevel = bigLevel;
		this.level = level;
		setState(MapScreen.State_Game);
	}

	/**
	 * gameTimeSec counts down, so lianjiTime - gameTimeSec is the number of seconds since the
	 * previous link. The first link sets the combo to 1. A link within lianjiDelay (2 s) raises
	 * it, capped at LianjiData.length - 2 = 4, so the multiplier never exceeds 12. A later link
	 * starts it again at 1.
	 */
	private void checkLianJi() {

		if (lianjiTime == 0) {
			lianjiTime = gameTimeSec;
			Lianji = 1;
		} else if ((lianjiTime - gameTimeSec) <= lianjiDelay) {
			// 连击
			if ((Lianji) < (LianjiData.length - 2))
				Lianji++;
			lianjiTime = gameTimeSec;
		} else {
			lianjiTime = gameTimeSec;
			Lianji = 1;
		}

		// maxLianji is the best combo of the round and is shown on the win screen.
		if (Lianji > maxLianji)
			maxLianji = Lianji;

	}

	/**
	 * Reads maxGameTime, col and row, so it must run after loadLevelData. For example, 6 columns
	 * by 8 rows gives objectNumber 24.
	 */
	private void clearGameData() {
		pauseKey = false;
		pauseLogic = false;
		gameTime = 0;
		gameTimeSec = maxGameTime;
		lastTimeSec = 0;
		Lianji = 0;
		objectNumber = col * row / 2;
		lianjiTime = 0;
		currCoin = 0;
		errorTime = 0;
		maxLianji = 0;

	}

	/**
	 * The tile sheet is cut into 8 by 4 cells. Tile value v picks ClipShower indices (v-1)/8 and
	 * (v-1)%8, so v=10 gives 1 and 1, and v=8 gives 0 and 7.
	 */
	private void initLinkObjectArray(int[][] gridData) {
		int spacex = 0;
		int spacey = 0;
		int offY = 15 + 10;
		int xc = 8;
		int yc = 4;
		if (spriteObject == null) {
			Texture tex = TextureManager.getImageText("object");
			spriteObject = new ClipShower.ClipSprite(tex, xc, yc);
		}

		// Cell size and board origin are computed only once per MapScreen. Restarts and reshuffles
		// reuse them. The board is centred, then pushed 25 pixels along y.
		if (gridWidth == 0) {
			gridWidth = (int) spriteObject.getWidth(0, 0) + spacex;
			gridHeight = (int) spriteObject.getHeight(0, 0) + spacey;
			gridStartX = ((GameScreen.ScreenWidth - (gridWidth * col)) + spacex) >> 1;
			gridStartY = ((GameScreen.ScreenHeight - (gridHeight * row)) + spacey) >> 1;
			gridStartY += offY;
		}

		// The whole array is replaced, so any held reference such as currSelectLinkObject points
		// at a discarded tile. Callers clear the selection first for that reason.
		linkObject = new LinkObject[col][row];
		for (int i = 0; i < col; i++) {
			for (int j = 0; j < row; j++) {
				linkObject[i][j] = null;

				if (gridData[i][j] > 0) {
					linkObject[i][j] = new LinkObject(gridData[i][j], new ClipShower(spriteObject, (gridData[i][j] - 1) / xc,
							(gridData[i][j] - 1) % xc), gridStartX + (gridWidth * i), gridStartY + (gridHeight * j));
					linkObject[i][j].grid = new LinkObject.Grid(i, j);
				} else {
					linkObject[i][j] = new LinkObject();
				}
			}
		}
	}

 
	@Override

	public void resetInit() {
		// Makes the next init call start again from step 0.
		initIndex = 0;
	}

	@Override
	public boolean init() {

		// Post-increment walks one step per call. Steps 0, 3, 7 and 8 do nothing, which spreads
		// the loading over frames. Order matters: step 1 loads col, row and maxGameTime before
		// step 9 uses them, and step 4 loads levelbgSprite before steps 5 and 9 use it. Steps 2
		// and 6 provide actionSprite1 and resultSprite for step 9.
		switch (initIndex++) {
		case 1:
			// 从关卡文件中读取关卡数据，并生成随机的格子
			try {
				// A failed load is only printed. Initialisation goes on with whatever fields were
				// already set.
				loadLevelData(this, "level" + bigLevel + "_" + level + ".txt");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			gridData = LinkLogic.randomGridData(col, row, objectCount, currObjectData);
			initLinkObjectArray(gridData);
			break;
		case 2:
			actionSprite2 = TextureManager.getSprite("texiao2", "texiao2");
			actionSprite1 = TextureManager.getSprite("texiao1", "texiao1");
			break;
		case 4:
			levelbgSprite = TextureManager.getSprite("bg", "bg");
			break;
		case 5:
			// The third argument is 0 or 1 at random, since MathUtils.random with ints includes
			// both ends.
			bgShower = new SpriteShower(levelbgSprite, 0, MathUtils.random(0, 1));
			bgShower.setPostion(GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);
			break;
		case 6:
			resultSprite = TextureManager.getSprite("result", "result");
			break;
		case 9:
			shandian = new ShanDian(this, actionSprite1, 1);
			// selectShower is static, so one looping sprite is shared by every LinkObject.
			LinkObject.selectShower = new SpriteShower(actionSprite1, 15);
			LinkObject.selectShower.setAutoLoop(true);
			clearGameData();
			// initGameUI must precede resetItemNumber and updateTimeShower, which write into the
			// showers and buttons it creates.
			initPauseUI();
			initFailShowUI();
			initGameUI();
			initSuccShowUI();
			resetItemNumber(-1);
			updateTimeShower();
			break;
		case 10:
			setState(MapScreen.State_Game);
			// startGame sets pauseKey and pauseLogic, so input and the clock stay locked until the
			// ready sequence finishes.
			startGame();
			AudioManager.playBgMusic("gamebg.ogg");
			return true;
		}
		return false;
	}

	/**
	 * A single 2000 clock action whose end returns to the menu.
	 */
	private void initEndFlash() {
		pauseKey = false;
		flashShower = new SpriteShower(TextureManager.getSprite("flash", "flash"), 0, 1);
		flashShower.setPostion(GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);

		flashAction = new Action[1][1];
		flashAction[0][0] = new ClockAction(0, null, 2000);
		flashAction[0][0].setActionListenner(new ActionListenner() {

			@Override
			public void finish(int id) {
				endFlash(false);
			}
		});
		currFlashAction = flashAction[0][0];

		setState(State_EndFlash);
	}

	/**
	 * Four overlay sprites each run three actions in turn: a fade, a 2000 clock, then another
	 * fade. Action ids are i*3+k, so listeners recover the sprite as id/3. For example, id 5
	 * finishing gives (5+1)/3 = 2, so sprite 2 starts. After id 11, (11+1)/3 = 4 is past the last
	 * sprite, and the game starts.
	 */
	private void initStartFlash() {
		pauseKey = false;
		flashShower = new SpriteShower(TextureManager.getSprite("flash", "flash"), 0, 0);
		flashShower.setPostion(GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);
		SpriteX s = TextureManager.getSprite("load2", "load2");
		flashZhezao = new SpriteEffect[4];

		final int flashCount = flashZhezao.length;
		flashAction = new Action[flashCount][3];
		for (int i = 0; i < flashCount; i++) {
			SpriteShower ss = new SpriteShower(s, 0, 10);
			flashAction[i][1] = new ClockAction(i * 3 + 1, ss, 2000);
			flashAction[i][1].setActionListenner(new ActionListenner() {
				@Override
				public void finish(int id) {
					currFlashAction = flashAction[id / 3][2];
					flashZhezao[id / 3].setRunAction(currFlashAction);

				}
			});

			flashAction[i][2] = new FadeAction(i * 3 + 2, ss, 0, 0.8f, 20);
			flashAction[i][2].setActionListenner(new ActionListenner() {
				@Override
				public void finish(int id) {
					int i = ((id + 1) / 3);
					if (i <= (flashAction.length - 1)) {
						currFlashAction = flashAction[i][0];
						flashZhezao[i].setRunAction(currFlashAction);
					} else {
						// 取消对话框，并且开始游戏
						endFlash(true);
					}

				}
			});

			flashAction[i][0] = new FadeAction(i * 3 + 0, ss, 0.8f, 0, 20);
			flashAction[i][0].setActionListenner(new ActionListenner() {

				@Override
				public void finish(int id) {
					currFlashAction = flashAction[id / 3][1];
					flashZhezao[id / 3].setRunAction(currFlashAction);
				}
			});
			flashZhezao[i] = new SpriteEffect(1, ss, flashAction[i][0]);
		}

		// Fixed screen positions for the four overlays, in the order they run.
		flashZhezao[0].sprite.setPostion(120, 600);
		flashZhezao[1].sprite.setPostion(360, 600);
		flashZhezao[2].sprite.setPostion(120, 200);
		flashZhezao[3].sprite.setPostion(360, 200);

		// Only the action held in currFlashAction advances, one per update through updateFlash.
		currFlashAction = flashAction[0][0];

		setState(State_StartFlash);
	}

	private void drawFlash(SpriteBatch batch) {
		flashShower.draw(batch, 1);

		if (flashZhezao != null) {
			for (int i = 0; i < flashZhezao.length; i++) {
				flashZhezao[i].drawEffect(batch);
			}
		}
	}

	private void updateFlash() {
		currFlashAction.run();
	}

	/**
	 * Drops every flash reference. true starts play, false returns to the menu; touchUp also calls
	 * it to skip the flash.
	 */
	private void endFlash(boolean start) {
		flashShower = null;
		flashZhezao = null;
		currFlashAction = null;
		flashAction = null;
		if (start) {
			startGame();
			setState(State_Game);
		} else {
			setToMenu();
		}
	}

	/**
	 * Shows a short ready-go sequence by chaining three actions on one sprite: action, then the
	 * 200 clock, then action1, then back to action with id+1. Each id is passed along the chain.
	 * After id 0, 1 and 2 the frame index moves to 3, 4 and 5. When id 3 completes, the effect is
	 * queued for removal and input and the clock are released.
	 */
	private void startGame() {
		AudioManager.playSound("readygo.ogg");

		final SpriteShower ss = new SpriteShower(MenuScreen.itemSprite, 10, 2);
		ss.setPostion(GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);

		final FadeAction action1 = new FadeAction(0, ss, 1f, 0f, 5);
		final FadeAction action = new FadeAction(0, ss, 0f, 1f, 5);
		final ClockAction action2 = new ClockAction(0, ss, 200);
		final SpriteEffect se = new SpriteEffect(1, ss, action);

		action2.setActionListenner(new ActionListenner() {

			@Override
			public void finish(int id) {

				se.setRunAction(action1);
				action1.relive();
				action1.setId(id);
			}
		});

		action.setActionListenner(new ActionListenner() {

			@Override
			public void finish(int id) {
				se.setRunAction(action2);
				action2.relive();
				action2.setId(id);
			}
		});

		action1.setActionListenner(new ActionListenner() {
			@Override
			public void finish(int id) {
				if (id == 3) {
					topDieEffect.add(se);
					pauseKey = false;
					pauseLogic = false;
				} else {
					System.out.println("2+id+1" + (2 + id + 1));
					ss.setFrameIndex(2 + id + 1);
					se.setRunAction(action);
					action.setId(id + 1);
					action.relive();
				}

			}
		});

		// Both flags are set until the sequence above finishes, so the countdown cannot start
		// during it.
		topEffect.add(se);
		pauseKey = true;
		pauseLogic = true;
	}

	/**
	 * gameTime only grows while pauseLogic is false, so pauses and blocking effects freeze the
	 * countdown. For example, maxGameTime 120 and gameTime 45300 give 120 - 45 = 75 seconds left.
	 * setGameFail sets pauseLogic, so the failure check fires once.
	 */
	private void updateGameTime() {
		if (!pauseLogic) {
			if (gameTimeSec <= 0) {
				setGameFail();
			} else {
				gameTime += Gdx.graphics.getFrameCostTime();
				gameTimeSec = maxGameTime - (int) (gameTime / 1000);
				if (gameTimeSec < 0)
					gameTimeSec = 0;
			}
		}

	}

	/**
	 * The hand turns 6 degrees per elapsed second and wraps each minute. For example, maxGameTime
	 * 100 and gameTimeSec 73 give 27 elapsed and a rotation of 360 - 162 = 198. The number is
	 * zero-padded to three digits, so 7 shows as "007" and 45 as "045".
	 */
	private void updateTimeShower() {
		if (!pauseLogic && lastTimeSec != gameTimeSec) {
			showerSecond.setRotation(360 - (((maxGameTime - gameTimeSec) % 60) * 6));
			if (gameTimeSec > 99) {
				numberShowerTime.setNumber(gameTimeSec);
			} else if (gameTimeSec > 9) {
				numberShowerTime.setNumber("0" + gameTimeSec);
			} else {
				numberShowerTime.setNumber("00" + gameTimeSec);
			}
			lastTimeSec = gameTimeSec;
			// The action-index check makes the warning sound play once when the clock turns red,
			// not every second.
			if (gameTimeSec <= 10) {
				// 闹钟，变红
				if (showerClock.getActionIndex() != 2) {
					AudioManager.playSound("timelittle.ogg");
					showerClock.setActionIndex(2);
				}
			} else {
				// 恢复到普通时钟
				showerClock.setActionIndex(1);
			}
		}
	}

	/**
	 * Built once and reused on restart. The top bar holds the clock, the hand drawn at the same
	 * spot, the remaining time, a separator and the total time. Below it are the coin count and
	 * the shop, pause, time-item and reshuffle buttons with their counts.
	 */
	private void initGameUI() {
		if (gameUI == null) {
			gameUI = new UIScreen();
			int topUIY = GameScreen.ScreenHeight - 60;
			int itemUIY = 60;

			NumberShower num = new NumberShower(levelbgSprite, 1);


			num.setNumber(level);
			ALabel levelNumber = new ALabel(num);
			levelNumber.setPosition(234, GameScreen.ScreenHeight - 23);
			gameUI.addBound(levelNumber);

			showerClock = new SpriteShower(MenuScreen.itemSprite, 1, 0);
			showerClock.setAutoLoop(true);
			ALabel time = new ALabel(showerClock);
			time.setPosition(50, topUIY);
			gameUI.addBound(time);

			showerSecond = new SpriteShower(MenuScreen.itemSprite, 7, 0);
			ALabel l = new ALabel(showerSecond);
			l.setPosition(time.getX(), time.getY());
			gameUI.addBound(l);

			numberShowerTime = new NumberShower(MenuScreen.itemSprite, 11);
			ALabel l1 = new ALabel(numberShowerTime);
			l1.setPosition(90, topUIY - 10);
			gameUI.addBound(l1);

			ALabel l2 = new ALabel(new SpriteShower(MenuScreen.itemSprite, 11, 10));
			l2.setPosition(175, topUIY - 10);
			gameUI.addBound(l2);

			NumberShower n = new NumberShower(MenuScreen.itemSprite, 11);
			// Total time is fixed when the UI is first built.
			n.setNumber(maxGameTime);
			ALabel l3 = new ALabel(n);
			l3.setPosition(185, topUIY - 10);
			gameUI.addBound(l3);

			/**
			 * 中部
			 */
			topUIY = GameScreen.ScreenHeight - 70;

			moneyPos = new int[] { 300, topUIY };
			ALabel money = new ALabel(new SpriteShower(MenuScreen.itemSprite, 4, 0));
			money.setPosition(300, topUIY);
			gameUI.addBound(money);

			numberShowerMoney = new NumberShower(MenuScreen.itemSprite, 14);
			// The counter shows the saved coin total. addScore later shows that total plus
			// currCoin.
			numberShowerMoney.setNumber(GameScreen.getCountCoin());
			ALabel moneynumber = new ALabel(numberShowerMoney);
			moneynumber.setPosition(340, topUIY);
			gameUI.addBound(moneynumber);

			ZoomButton btnShop = new ZoomButton(0, new AAction("Shop") {

				@Override
				public void actionPressUp(int id) {
					setState(State_Shop);
				}

			}, new SpriteShower(MenuScreen.itemSprite, 17, 4));
			btnShop.setPosition(160, itemUIY);
			gameUI.addBound(btnShop);

			btnPause = new ZoomButton(0, new AAction("Pause") {

				@Override
				public void actionPressUp(int id) {
					pauseGame();
				}

			}, new SpriteShower(MenuScreen.itemSprite, 8, 0));
			btnPause.setPosition(74, itemUIY);
			gameUI.addBound(btnPause);

			btnTime = new ZoomButton(0, new AAction("item_AddTime") {

				@Override
				public void actionPressUp(int id) {
					useTimeItem();
				}

			}, new SpriteShower(MenuScreen.itemSprite, 0, 0));
			btnTime.setPosition(400, itemUIY);
			gameUI.addBound(btnTime);
			numberTime = new NumberShower(MenuScreen.itemSprite, 13);
			ALabel l4 = new ALabel(numberTime);
			l4.setPosition(410, 45);
			gameUI.addBound(l4);

			btnReflush = new ZoomButton(0, new AAction("item_reflush") {

				@Override
				public void actionPressUp(int id) {
					useReFlushItem();
				}
			}, new SpriteShower(MenuScreen.itemSprite, 0, 1));
			btnReflush.setPosition(280, itemUIY);
			gameUI.addBound(btnReflush);
			numberReflush = new NumberShower(MenuScreen.itemSprite, 13);
			ALabel l5 = new ALabel(numberReflush);
			l5.setPosition(290, 45);
			gameUI.addBound(l5);
		}

	}

	/**
	 * Item slot 1 is the reshuffle. The count drops at once, and its button is disabled by
	 * resetItemNumber when it reaches 0. While the effect plays, input and the clock are blocked.
	 */
	private void useReFlushItem() {
		AudioManager.playSound("item-reflush.ogg");
		// 灯重新动一下，并且闪动
		// 特效
		SpriteShower ss = new SpriteShower(actionSprite2, 0);
		ss.setPostion(GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);

		final SpriteEffect se = new SpriteEffect(1, ss, null);

		topEffect.add(se);
		pauseKey = true;
		pauseLogic = true;
		GameScreen.setItemCount(1, GameScreen.getItemCount(1) - 1);
		resetItemNumber(1);

		se.effectListenner = new EffectListenner() {
			@Override
			public void endEffect() {
				topDieEffect.add(se);
				// 重排序
				setSelectObj(null);
				MapScreen.this.initLinkObjectArray(LinkLogic.randomFlushGridData(linkObject));
				pauseKey = false;
				pauseLogic = false;
			}
		};
	}

	/**
	 * Item slot 0 adds time. When its effect ends, 30% of the level's total time is taken off the
	 * elapsed time.
	 */
	private void useTimeItem() {
		AudioManager.playSound("item-time.ogg");
		// 加提示
		SpriteShower ss = new SpriteShower(actionSprite1, 12);
		ss.setPostion(GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);

		final SpriteEffect se = new SpriteEffect(1, ss, null);

		topEffect.add(se);
		pauseKey = true;
		pauseLogic = true;
		GameScreen.setItemCount(0, GameScreen.getItemCount(0) - 1);
		resetItemNumber(0);

		se.effectListenner = new EffectListenner() {
			@Override
			public void endEffect() {
				topDieEffect.add(se);
				// maxGameTime * 30000 / 100 is maxGameTime * 300 in the milliseconds of gameTime.
				// For example, 120 s gives 36000, which is 36 s back. The clamp at 0 keeps
				// remaining time from exceeding maxGameTime.
				gameTime -= ((maxGameTime * 30000) / 100);
				if (gameTime < 0)
					gameTime = 0;

				pauseKey = false;
				pauseLogic = false;
			}
		};
	}

	/**
	 * id 0 refreshes the time item, 1 the reshuffle item and -1 both. A button only accepts
	 * presses while its count is above 0.
	 */
	private void resetItemNumber(int id) {
		if ((id == 0) || (id == -1)) {
			numberTime.setNumber(GameScreen.getItemCount(0));
			btnTime.setPressEnable(GameScreen.getItemCount(0) > 0);
		}

		if ((id == 1) || (id == -1)) {
			numberReflush.setNumber(GameScreen.getItemCount(1));
			btnReflush.setPressEnable(GameScreen.getItemCount(1) > 0);
		}
	}

	/**
	 * Built once. It holds buttons for resume, menu (with confirmation), help, restart and
	 * settings. Help and settings return here through backToLastState.
	 */
	private void initPauseUI() {
		if (pauseUI == null) {
			pauseUI = new UIScreen();

			SpriteShower bg = new SpriteShower(MenuScreen.itemSprite, 15, 0);
			pauseUI.setTextBg(bg, 71, 168);

			// 返回游戏
			ZoomButton btn = new ZoomButton(0, new AAction("Back") {

				@Override
				public void actionPressUp(int id) {
					setState(State_Game);
				}

			}, new SpriteShower(MenuScreen.itemSprite, 15, 1));
			btn.setPosition(51, 168);
			pauseUI.addBound(btn);

			// 返回主界面
			ZoomButton btn1 = new ZoomButton(0, new AAction("Menu") {

				@Override
				public void actionPressUp(int id) {
					backToMenu();
				}

			}, new SpriteShower(MenuScreen.itemSprite, 15, 2));
			btn1.setPosition(49, 75);
			pauseUI.addBound(btn1);

			// 帮助
			ZoomButton btn2 = new ZoomButton(0, new AAction("help") {

				@Override
				public void actionPressUp(int id) {
					setState(State_Help);
				}

			}, new SpriteShower(MenuScreen.itemSprite, 15, 3));
			btn2.setPosition(135, 208);
			pauseUI.addBound(btn2);

			// 重新开始
			ZoomButton btn3 = new ZoomButton(0, new AAction("restart") {

				@Override
				public void actionPressUp(int id) {
					reStartGame();
				}

			}, new SpriteShower(MenuScreen.itemSprite, 15, 5));
			btn3.setPosition(135, 118);
			pauseUI.addBound(btn3);

			// 设置
			ZoomButton btn4 = new ZoomButton(0, new AAction("set") {

				@Override
				public void actionPressUp(int id) {
					setState(State_Set);
				}

			}, new SpriteShower(MenuScreen.itemSprite, 15, 4));
			btn4.setPosition(49, 264);
			pauseUI.addBound(btn4);
		}
	}

	/**
	 * Built once. The result numbers are written in updateGameing just before this screen opens.
	 */
	private void initSuccShowUI() {
		if (succShowUI == null) {
			succShowUI = new UIScreen();
			int y;
			SpriteShower bg = new SpriteShower(resultSprite, 0, 12);
			succShowUI.setTextBg(bg, GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);

			y = 575;
			ALabel label = new ALabel(resultSprite, 0, 0);
			label.setPosition(236, y);
			succShowUI.addBound(label);

			y = 520;
			int x = 260;
			ALabel label1 = new ALabel(resultSprite, 0, 2);
			label1.setPosition(180, y);
			succShowUI.addBound(label1);

			NumberShower n = new NumberShower(resultSprite, 1);
			n.setNumber(level);

			ALabel label2 = new ALabel(n);
			label2.setPosition(x, y);
			succShowUI.addBound(label2);
			// x moves by each label's width, so the level number, separator and last level sit
			// side by side.
			x = x + label2.getWidth();

			ALabel label3 = new ALabel(new SpriteShower(resultSprite, 1, 10));
			label3.setPosition(x, y);
			succShowUI.addBound(label3);
			x = x + label3.getWidth();

			NumberShower n1 = new NumberShower(resultSprite, 1);
			// The second number stays fixed at the last small level, the one nextLevel checks.
			n1.setNumber(GameScreen.MaxSmallLevel);

			ALabel label4 = new ALabel(n1);
			label4.setPosition(x, y);
			succShowUI.addBound(label4);

			y = 480;
			x = 260;
			ALabel label5 = new ALabel(resultSprite, 0, 3);
			label5.setPosition(180, y);
			succShowUI.addBound(label5);

			numberShowerResultTime = new NumberShower(resultSprite, 1);

			ALabel label6 = new ALabel(numberShowerResultTime);
			label6.setPosition(x, y);
			succShowUI.addBound(label6);

			y = 440;
			x = 260;
			ALabel label7 = new ALabel(resultSprite, 0, 4);
			label7.setPosition(180, y);
			succShowUI.addBound(label7);

			numberShowerResultCoin = new NumberShower(resultSprite, 1);

			ALabel label8 = new ALabel(numberShowerResultCoin);
			label8.setPosition(x, y);
			succShowUI.addBound(label8);

			y = 400;
			x = 260;
			ALabel label9 = new ALabel(resultSprite, 0, 5);
			label9.setPosition(180, y);
			succShowUI.addBound(label9);

			numberShowerResultLianji = new NumberShower(resultSprite, 1);

			ALabel label10 = new ALabel(numberShowerResultLianji);
			label10.setPosition(x, y);
			succShowUI.addBound(label10);

			ZoomButton btn = new ZoomButton(0, new AAction("tryToBackMenu") {

				@Override
				public void actionPressUp(int id) {
					backToMenu();
				}

			}, new SpriteShower(resultSprite, 0, 6));
			btn.setPosition(125, 295);
			succShowUI.addBound(btn);

			ZoomButton btn1 = new ZoomButton(0, new AAction("reStartGame") {

				@Override
				public void actionPressUp(int id) {
					// Restart and next level both bank the round's coins. The menu button does not
					// call addCoin.
					GameScreen.addCoin(currCoin);
					reStartGame();
				}

			}, new SpriteShower(resultSprite, 0, 7));
			btn1.setPosition(240, 295);
			succShowUI.addBound(btn1);

			ZoomButton btn2 = new ZoomButton(0, new AAction("nextLevel") {

				@Override
				public void actionPressUp(int id) {
					GameScreen.addCoin(currCoin);
					nextLevel();
				}
			}, new SpriteShower(resultSprite, 0, 8));
			btn2.setPosition(360, 295);
			succShowUI.addBound(btn2);

		}
	}

	/**
	 * On the lose screen, restarting does not call addCoin.
	 */
	private void initFailShowUI() {
		if (failShowUI == null) {
			failShowUI = new UIScreen();
			int y;
			SpriteShower bg = new SpriteShower(resultSprite, 0, 12);
			failShowUI.setTextBg(bg, GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);

			y = 575;
			ALabel label = new ALabel(resultSprite, 0, 1);
			label.setPosition(236, y);
			failShowUI.addBound(label);

			ZoomButton btn = new ZoomButton(0, new AAction("tryToBackMenu") {

				@Override
				public void actionPressUp(int id) {
					backToMenu();
				}

			}, new SpriteShower(resultSprite, 0, 6));
			btn.setPosition(125, 295);
			failShowUI.addBound(btn);

			ZoomButton btn1 = new ZoomButton(0, new AAction("reStartGame") {

				@Override
				public void actionPressUp(int id) {
					reStartGame();
				}

			}, new SpriteShower(resultSprite, 0, 7));
			btn1.setPosition(360, 295);
			failShowUI.addBound(btn1);

		}
	}

	/**
	 * Same level data, new random board. Counters are reset, the ready sequence runs, and then
	 * play resumes.
	 */
	private void reStartGame() {
		gridData = LinkLogic.randomGridData(col, row, objectCount, currObjectData);
		initLinkObjectArray(gridData);
		clearGameData();
		updateTimeShower();
		startGame();
		setState(MapScreen.State_Game);
	}

	/**
	 * Level 15 of big level 3 goes back to the menu. After level 3 of big level 1, the menu opens
	 * at the small-level select instead of the next level.
	 */
	private void nextLevel() {
		// Only the last small level of big level 3 ends the run.
		if (bigLevel == 3 && level == GameScreen.MaxSmallLevel) {
			setToMenu();
		} else {
			if (bigLevel == 1 && level == 3) {
				gameScreen.setToMenu(MenuScreen.State_SmallLevel);
			} else {
				gameScreen.startGame(bigLevel, level + 1);
			}
		}
	}

	/**
	 * Set and Help go back to the pause menu. Leaving the shop redraws coins and item counts from
	 * GameScreen before play resumes. Other states are left unchanged.
	 */
	@Override
	public void backToLastState() {
		switch (state) {
		case State_Set:
		case State_Help:
			setState(State_Pause);
			break;
		case State_Shop:
			numberShowerMoney.setNumber(currCoin+GameScreen.getCountCoin());
			resetItemNumber(-1);
			setState(State_Game);
	    break;
		}
	}

	@Override
	public void destory() {
	}

	@Override
	public void draw(SpriteBatch batch) {

		// Overlay states draw the board, gameUI and MenuScreen.drawFrame under their own UI. In
		// State_Game currUI is gameUI, so it is drawn once above the board.
		switch (state) {
		case State_Game:
			drawGameing(batch);
			break;
		case State_ShowResult:
		case State_Pause:
		case State_Set:
		case State_Help:
		case State_Shop:
			drawGameing(batch);
			gameUI.draw(batch);
			MenuScreen.drawFrame(batch, 0, 0, GameScreen.ScreenWidth, GameScreen.ScreenHeight);
			break;
		case State_StartFlash:
		case State_EndFlash:
			drawFlash(batch);
			break;
		default:
			break;
		}
		if (currUI != null) {
			currUI.draw(batch);
		}
	}

	/**
	 * Draw order is background, tiles, lightning, then top effects in the order they were added.
	 */
	private void drawGameing(SpriteBatch batch) {

		drawing = true;

		bgShower.draw(batch, 1);

		for (int i = 0; i < col; i++) {
			for (int j = 0; j < row; j++) {
				if (linkObject[i][j] != null)
					linkObject[i][j].draw(batch);
			}
		}

		shandian.draw(batch);

		for (SpriteEffect s : topEffect) {
			s.drawEffect(batch);
		}
	}

	/**
	 * Converts a tap to a cell. Negative offsets are rejected before dividing because integer
	 * division rounds toward zero: -10/60 would be 0 and land in column 0. For example, gridStartX
	 * 40, gridWidth 60 and x=170 give column 130/60 = 2. It returns true for any tap inside the
	 * board, even on an empty cell.
	 */
	private boolean findSelectObject(int x, int y) {
		boolean press = false;
		LinkObject obj = null;

		if (((x - gridStartX) >= 0) && ((y - gridStartY) >= 0)) {
			int gx = (x - gridStartX) / gridWidth;
			int gy = (y - gridStartY) / gridHeight;
			if ((gx < 0) || (gx >= col) || (gy < 0) || (gy >= row)) {
				obj = null;
			} else {
				if ((linkObject[gx][gy] != null) && (linkObject[gx][gy].isLive())) {
					obj = linkObject[gx][gy];
				}
				press = true;
			}
		} else {
			obj = null;
		}
		// 物品非空
		if (obj != null) {
			// 当前有选中的
			if (currSelectLinkObject != null) {
				// Tapping the selected tile again deselects it.
				if (currSelectLinkObject.equales(obj)) {
					// 重复选中取消 currSelectLinkObject
					setSelectObj(null);
				} else {
					// 有物品是选中状态：检查是否可以消除
					if (LinkLogic.enableLink(currSelectLinkObject, obj, linkObject)) {
						// 消除
						AudioManager.playSound("shandian.ogg");
						shandianCreat(currSelectLinkObject, obj);
						// The reference is dropped directly without setToNomal, since the pair is
						// handed to the lightning effect.
						currSelectLinkObject = null;
					} else {
						// 不能消除，将currSelectLinkObject 修改为选中的物品
						AudioManager.playSound("error.ogg");
						setSelectObj(obj);
					}
				}
			} else {
				// 设置为选中状态
				AudioManager.playSound("selectlink.ogg");
				setSelectObj(obj);
			}
		} else {
			// 物品空区域:如果当前有选中给为取消选中
			setSelectObj(null);
		}
		return press;
	}

	/**
	 * Keeps at most one tile in the selected look, returning the previous one to normal first.
	 */
	public void setSelectObj(LinkObject o) {
		if (o != null) {
			if (currSelectLinkObject != null) {
				currSelectLinkObject.setToNomal();
			}
			currSelectLinkObject = o;
			currSelectLinkObject.setToSelect();
		} else {
			if (currSelectLinkObject != null) {
				currSelectLinkObject.setToNomal();
			}
			currSelectLinkObject = null;
		}
	}

	/**
	 * Passes the static LinkLogic.linkGrids, which is read right after enableLink accepts the
	 * pair. The combo is updated here at link time, so the multiplier used later in
	 * linkDestoryObject includes this link.
	 */
	public void shandianCreat(LinkObject objA, LinkObject objB) {
		shandian.creat(objA, objB, LinkLogic.linkGrids, gridStartX, gridStartY, gridWidth, gridHeight);
		checkLianJi();
	}

	/**
	 * Pays CoinData for the path shape times LianjiData for the current combo; any other shape
	 * pays 0. The coins fly to moneyPos and are credited only when that animation finishes. Burst
	 * effects play on both tiles. The pair count then drops, and reaching 0 wins.
	 */
	public void linkDestoryObject(LinkObject objA, LinkObject objB) {
		AudioManager.playSound("destorylink.ogg");

		// 加钱
		SpriteShower s = new SpriteShower(MenuScreen.itemSprite, 6);
		s.setPostion(gridStartX + (objA.grid.X * gridWidth) + (gridWidth / 2),
				gridStartY + (objA.grid.Y * gridHeight) + (gridHeight / 2));

		int num = 0;
		switch (LinkLogic.linkGrids.type) {
		case LinkLogic.LinkGridPoint.Type_Line:
			num = (CoinData[0] * LianjiData[Lianji]);
			break;
		case LinkLogic.LinkGridPoint.Type_OneConner:
			num = (CoinData[1] * LianjiData[Lianji]);
			break;
		case LinkLogic.LinkGridPoint.Type_TwoConner:
			num = (CoinData[2] * LianjiData[Lianji]);
			break;
		}

		// The coin amount travels as the action id, and the listener below hands it to addScore.
		MoveAction action = new MoveAction(num, s, moneyPos[0], moneyPos[1], 12);

		SpriteShower ss = new SpriteShower(actionSprite1, MathUtils.random(13, 14));

		ss.setPostion(gridStartX + (objA.grid.X * gridWidth) + (gridWidth / 2),
				gridStartY + (objA.grid.Y * gridHeight) + (gridHeight / 2));
		topEffect.add(new SpriteEffect(1, ss, null));

		SpriteShower ss1 = new SpriteShower(actionSprite1, MathUtils.random(13, 14));
		ss1.setPostion(gridStartX + (objB.grid.X * gridWidth) + (gridWidth / 2),
				gridStartY + (objB.grid.Y * gridHeight) + (gridHeight / 2));
		topEffect.add(new SpriteEffect(1, ss1, null));

		objA.setToDestory();
		objB.setToDestory();

		action.setActionListenner(new ActionListenner() {

			@Override
			public void finish(int id) {
				addScore(id);
			}
		});
		topEffect.add(new SpriteEffect(-1, s, action));
		objectNumber--;
		if (objectNumber <= 0) {
			setGameWin();
		}

	}

	/**
	 * Clamps the round's coins at 0. The counter shows the saved total plus this round.
	 */
	private void addScore(int s) {
		currCoin += s;
		if (currCoin < 0)
			currCoin = 0;
		numberShowerMoney.setNumber(currCoin+ GameScreen.getCountCoin());
	}

	/**
	 * effectSize counts only effects whose action is still running. Effects with no action never
	 * hold back the result.
	 */
	private void updateGameing() {
		shandian.update();
		updateGameTime();
		updateTimeShower();
		int effectSize = 0;
		for (SpriteEffect s : topEffect) {
			s.updateEffect();
			if (s.getRunAction() != null) {
				if (s.getRunAction().isDie) {
					topDieEffect.add(s);
				} else {
					effectSize++;
				}
			}
		}

		// Removal happens after the loop, for the reason given on topEffect.
		if (topDieEffect.size() > 0) {
			for (SpriteEffect s : topDieEffect) {
				topEffect.remove(s);
			}
			topDieEffect.clear();
		}

		// 如果游戏结束标记，且所有效果都已经完全消失，那么打开游戏结果
		if (gameOver && (effectSize == 0)) {
			gameOver = false;
			numberShowerResultTime.setNumber(maxGameTime - gameTimeSec);
			numberShowerResultCoin.setNumber(currCoin);
			numberShowerResultLianji.setNumber(maxLianji);
			if (isFail)
				AudioManager.playSound("lose.ogg");
			else
				AudioManager.playSound("win.ogg");
			SpriteShower ss = new SpriteShower(MenuScreen.itemSprite, isFail ? 12 : 20);
			ss.setPostion(GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);

			final SpriteEffect se = new SpriteEffect(1, ss, null);

			topEffect.add(se);
			pauseKey = true;
			pauseLogic = true;

			se.effectListenner = new EffectListenner() {
				@Override
				public void endEffect() {
					topDieEffect.add(se);
					setState(State_ShowResult);
					pauseKey = false;
					pauseLogic = false;
				}
			};

		}
	}

	/**
	 * Only State_Game and the flash states advance. Every overlay state freezes the clock, because
	 * gameTime only grows inside updateGameTime.
	 */
	@Override
	public void update() {
		updateing = true;
		switch (state) {
		case State_Game:
			updateGameing();
			break;
		case State_StartFlash:
		case State_EndFlash:
			updateFlash();
			break;
		default:
			break;
		}
		updateing = false;
	}

	private void pauseGame() {
		setState(State_Pause);
	}

	private void setSound() {

	}

	/**
	 * The next level is unlocked at once, before the result screen appears.
	 */
	public void setGameWin() {
		isFail = false;
		gameOver = true;
		pauseKey = true;
		pauseLogic = true;
		gameScreen.OpenLevel(bigLevel, level+1);
	}

	public void setGameFail() {
		isFail = true;
		gameOver = true;
		pauseKey = true;
		pauseLogic = true;
		// 所有逻辑，都在Update执行完毕后在执行
	}

	public void setToPause() {
		setState(State_Pause);
	}

	/**
	 * currUI is cleared first, so any state without a case below, such as the flash states, draws
	 * and routes touches with no UI.
	 */
	@Override
	public void setState(int s) {
		state = s;
		currUI = null;
		switch (state) {
		case State_Game:
			currUI = gameUI;
			break;
		case State_Pause:
			currUI = pauseUI;
			break;
		case State_ShowResult:
			if (isFail) {
				// On a loss, GameInterface.doBilling is called before the lose screen. currUI
				// stays null until a callback sets it.
				GameInterface.doBilling(MainActivty.active, true, true, "001", new GameInterface.BillingCallback() {
					@Override
					public void onUserOperCancel(String arg0) {
						state = MapScreen.State_ShowResult;
						currUI = failShowUI;
					}

					@Override
					public void onBillingSuccess(String arg0) {
						// Success gives back 30 s of elapsed time and recomputes gameTimeSec.
						// Without the recompute, updateGameTime would still see 0 and fail again
						// at once. For example, maxGameTime 90 and gameTime 90000 become 60000,
						// which is 30 s left.
						gameTime -= 30000;

						if (gameTime < 0)
							gameTime = 0;

						gameTimeSec = maxGameTime - (int) (gameTime / 1000);
						setState(MapScreen.State_Game);
					}

					@Override
					public void onBillingFail(String arg0) {
						// Cancel and failure set the fields directly instead of calling setState,
						// which would start billing again.
						state = MapScreen.State_ShowResult;
						currUI = failShowUI;
					}
				});
			} else {
				currUI = succShowUI;
			}
			break;
		case State_Set:
			// Settings, help and shop reuse MenuScreen's shared UIs, with this screen registered
			// as the one to return to.
			currUI = MenuScreen.uiSet;
			MenuScreen.resetMusicUI(this);
			break;
		case State_Help:
			MenuScreen.currScreenRender = this;
			currUI = MenuScreen.uiHelp;
			break;
		case State_Shop:
 
			MenuScreen.gotoShop(this);
			currUI = MenuScreen.uiShop;
			break;
		}
	}

	@Override
	public UIScreen getCurrUI() {
		return currUI;
	}

	@Override
	public boolean touchDown(int x, int y) {
		// While pauseKey is set, touches are reported as handled so nothing below reacts.
		if (pauseKey)
			return true;
		else {
			if (getCurrUI() != null) {
				return getCurrUI().touchDown(x, y);
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y) {
		if (pauseKey)
			return true;
		else {
			if (getCurrUI() != null) {
				return getCurrUI().touchDragged(x, y);
			}
		}
		return false;
	}

	@Override
	public boolean touchMoved(int x, int y) {
		if (pauseKey) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The current UI gets the tap first. Otherwise the tap selects tiles in State_Game, or skips a
	 * running flash.
	 */
	@Override
	public boolean touchUp(int x, int y) {
		if (pauseKey) {
			return true;
		} else {
			if (getCurrUI() != null) {
				if (getCurrUI().touchUp(x, y)) {
					return true;
				}
			}
			switch (state) {
			case State_Game:
				return findSelectObject(x, y);
			case State_StartFlash:
				endFlash(true);
				break;
			case State_EndFlash:
				endFlash(false);
				break;
			default:
				return false;
			}
		}
		return false;
	}

	private void setToMenu() {
		gameScreen.setToMenu(-1);
	}

	/**
	 * Asks for confirmation through gameEvent when one is registered. Otherwise it leaves at once.
	 */
	private void backToMenu() {
		if (GameScreen.gameEvent != null) {
			GameScreen.gameEvent.askToBackMenu(new Runnable() {

				@Override
				public void run() {
					setToMenu();
				}

			});
		} else {
			setToMenu();
		}
	}

	/**
	 * Each line is a key, one separator character and a value, so every substring offset is the
	 * key length plus 1. Lines starting with "//" and unknown keys are skipped. "grid 8,6" gives
	 * row 8 and col 6, row first. "data 1,4,2,6" gives pairs {1,4} and {2,6}; an odd last value is
	 * dropped by the halving. A null result leaves every field unchanged.
	 */
	public static void loadLevelData(MapScreen map, String file) throws Exception {

		String[] lines = Tools.readUTFFile(file);

		if (lines != null) {

			for (int i = 0; i < lines.length; i++) {
				String s = lines[i];
				if (s.startsWith("//"))
					continue;
				if (s.startsWith("bg")) {
					map.bgId = Integer.parseInt(s.substring(3));
				} else if (s.startsWith("objectType")) {
					map.objectType = Integer.parseInt(s.substring(11));
				} else if (s.startsWith("grid")) {
					int[] rowCol = Tools.splitIntArry(s.substring(5), ",");
					map.row = rowCol[0];
					map.col = rowCol[1];
				} else if (s.startsWith("data")) {
					int[] values = Tools.splitIntArry(s.substring(5), ",");
					int len = values.length / 2;
					map.currObjectData = new int[len][2];
					for (int k = 0; k < len; k++) {
						map.currObjectData[k][0] = values[k * 2];
						map.currObjectData[k][1] = values[k * 2 + 1];
					}
				} else if (s.startsWith("music")) {
					map.bgMusic = s.substring(6);
				} else if (s.startsWith("time")) {
					map.maxGameTime = Integer.parseInt(s.substring(5));
				}
			}
		}
	}
}
