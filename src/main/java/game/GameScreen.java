/*
 * Root libgdx listener and input processor: it holds the player's progress in statics (coins, two
 * item counts, stars per level, unlocked levels) and stores them in the "link.data" preferences.
 * Screen changes go through setToLoad, which makes the LoadScreen current with the target; endLoad
 * then calls nextRender to swap it in and apply any pending menu state. render draws the current
 * screen and then updates it. Touches go first to tipManager and reach the current screen only if
 * the tip does not take them. After a context loss, resumerLoad runs ResumerScreen inside the
 * LoadScreen to rebuild GL objects before returning to the interrupted screen.
 */
package game;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.mf.link.MainActivty;

import game.load.LoadListenner;
import game.load.LoadRunner;
import game.load.LoadScreen;
import game.tip.TipManager;
import game.ui.UIScreen;

public class GameScreen implements ApplicationListener, LoadListenner,
		InputProcessor {
	/**
	 * These are copied from Gdx when the class initializes, so the host must set Gdx's bounds
	 * before first touching GameScreen.
	 */
	public static int ScreenWidth = Gdx.MAX_SCREEN_WIDTH;
	public static int ScreenHeight = Gdx.MAX_SCREEN_HEIGHT;
	public static final int MaxSmallLevel = 15;
	public static final int TimeItemAddTime = 30;
	public static boolean PingShenType = false;
	public static boolean isMessageType = true;
	public static boolean useSensorManager;
	public static int[][] MessageItemPrice = {{1,400},{10000,1},{1,500}};
	public static GameEvent gameEvent;
	public static String proPath;
	private static boolean buyGame;
	
	private static int countCoin = 2000;
	private static int[] ItemCount = new int[] { 5, 5 };
	/**
	 * The array is indexed by getStarNumber. Its 50 slots reach big level 3, small 15 (index 44)
	 * and big level 4 up to small 5 (index 49).
	 */
	private static int[] starNumber = new int[50];
	public static int getCountCoin() {
		return countCoin;
	}
	
	
	/**
	 * With the default array, itemType must be 0 or 1; readGameData may replace the array with the
	 * stored one.
	 */
	public static int getItemCount(int itemType) {
		return ItemCount[itemType];
	}
	
	/**
	 * Negative values are stored as 0.
	 */
	public static void setItemCount(int itemType,int value){
		ItemCount[itemType] =value<0?0:value;
	}
	
	/**
	 * Levels are 1-based and flattened 15 per big level. For example, big 2, small 3 gives
	 * (2-1)*15+3-1 = 17.
	 */
	public static int getStarNumber(int bigLevelNo, int smallLevelNo) {
		return starNumber[(bigLevelNo-1) * MaxSmallLevel  +  smallLevelNo - 1];
	}

	/**
	 * A negative argument spends coins, and the total never drops below 0.
	 */
	public static void addCoin(int coinNumber) {
		countCoin += coinNumber;
		if(countCoin<0)
			countCoin = 0;
	}
	
	public int level;
	private boolean runLevel;
	
	/**
	 * runLevel stays false here, so if the logo screen does not start, create opens the menu.
	 */
	public GameScreen() {
		level = 1;
	}

	/**
	 * This sets runLevel, so if the logo screen does not start, create jumps straight to this
	 * small level in big level 1.
	 */
	public GameScreen(int level) {
		this.level = level;
		runLevel = true;
	}

	public static void loadGameProject() {

	}
	
	public boolean pauseGame;

	public boolean pauseUpdate;
	
	public static TipManager tipManager = new TipManager();
	private LogoScreen logoScreen;
	private LoadScreen loadScreen;
	private ScreenRender currRender;
	private MenuScreen menuScreen;
	private MapScreen mapScreen;

	private BitmapFont font;
	private SpriteBatch batch;
	static Preferences gamedata = null;
	
	/**
	 * Nothing is written until gamedata is non-null, which happens in readGameData during create.
	 * The "h" flag tells readGameData that saved data exists.
	 */
	public static void saveGameData() {
		if (gamedata != null) {
			gamedata = Gdx.app.getPreferences("link.data");
			gamedata.putBoolean("h", true);
			gamedata.putBoolean("buyGame", buyGame);
			gamedata.putInteger("countCoin", countCoin);
			gamedata.setData("ItemCount", ItemCount);
			gamedata.setData("starNumber", starNumber);
			gamedata.putInteger("openSmallLevel", openSmallLevel);
			gamedata.putInteger("openBigLevel", openBigLevel);
			gamedata.flush();
		}
	}

	public static void readGameData() {
		if (gamedata == null) {
			gamedata = Gdx.app.getPreferences("link.data");
		}
		// Without "h", the defaults stay: 2000 coins, 5 of each item and level 1/1 unlocked.
		if (gamedata.getBoolean("h")) {
			countCoin = gamedata.getInteger("countCoin");
			buyGame = gamedata.getBoolean("buyGame");
			ItemCount = gamedata.getIntArryData("ItemCount");
			starNumber = gamedata.getIntArryData("starNumber");
			openSmallLevel = gamedata.getInteger("openSmallLevel");
			openBigLevel = gamedata.getInteger("openBigLevel");
		}
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		font = new BitmapFont();
		// Progress is read before any screen is built, so the logo, menu or level sees the stored
		// unlocks.
		readGameData();
		Gdx.input.setInputProcessor(this);
		loadScreen = new LoadScreen();
		logoScreen = new LogoScreen(this);
		// A successful logo init takes priority; otherwise a fixed level or the menu starts
		// through the loading screen.
		if (logoScreen.init()) {
			currRender = logoScreen;
		} else if (runLevel) {
			startGame(1,level);
		} else {
			setToMenuFirst();
		}
	}

	@Override
	public void dispose() {
		TextureManager.destory();
		Gdx.destory();
	}

	@Override
	public void pause() {

	}

	private static int openBigLevel = 1;
	
	private static int openSmallLevel = 1;
	
	
	/**
	 * One small-level counter serves every unlocked big level. With openBigLevel 2 and
	 * openSmallLevel 7, big levels 1 and 2 give 7 and big level 3 gives 0.
	 */
	public static int getOpenSmallLevel(int bigLevelNo){
		return openBigLevel>=bigLevelNo?openSmallLevel:0;
	}
	
	public static int getOpenBigLevel(){
		return openBigLevel;
	}

	@Override
	public void render() {
		// While paused the whole frame is skipped, including the clear, so the last image stays on
		// screen.
		if (pauseGame) {
			return;
		}
		GL10 gl = Gdx.gl10;
		gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		batch.begin();
		if (currRender != null) {
			currRender.draw(batch);
			// pauseUpdate freezes screen logic and tip timing, but the screen and tips are still
			// drawn.
			if (!pauseUpdate) {
				currRender.update();
				tipManager.runTip();
			}
		}
		tipManager.drawTip(batch);
		batch.end();
	}

	public static boolean drawDebug = true;

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	public static void addSound(int soundId, int times) {

	}

	/**
	 * -1 means no pending state; nextRender applies a pending state once and then resets it.
	 */
	private int nextState = -1;
	public int bigLevel = 1;
	@Override
	public void endLoad(ScreenRender next) {
		nextRender(next);
	}
	
	public void setToMenu(int nextState) {
		if (menuScreen == null) {
			menuScreen = new MenuScreen(this);
		}
		this.nextState = nextState;
		// The menu is reused across visits, and the load screen runs from the current screen to
		// it.
		setToLoad(false, currRender, menuScreen, this);
	}

	public void setToMenuFirst() {
		if (menuScreen == null) {
			menuScreen = new MenuScreen(this);
		}
		nextState = -1;
		// The first entry uses initX instead of init, and clears any pending state.
		setToLoad(true, currRender, menuScreen, this);
	}
	
	public void OpenLevel(int bigLevelNo,int smallLevelNo) {
		// Past 15 in big level 1, progress moves to big level 2, small 1. Later big levels cap at
		// 15.
		if(smallLevelNo>MaxSmallLevel){
			if(bigLevelNo>1){
				smallLevelNo = MaxSmallLevel;
			}else{
				bigLevelNo++;
				smallLevelNo = 1;
			}
		}
		// These are set without comparison, so unlike startGame this can also lower progress.
		openBigLevel = bigLevelNo; 
		openSmallLevel = smallLevelNo;
		
	}

	public void startGame(final int bigLevelNo,final int smallLevelNo) {
		level = smallLevelNo;
		// Big level 1, small 4 is gated on a purchase. On success, buyGame is set and saved, and
		// startGame runs again, now taking the else branch. Cancel or failure leaves everything
		// unchanged and switches no screen.
		if (bigLevelNo == 1 && smallLevelNo == 4 && !buyGame) {
			GameInterface.doBilling(MainActivty.active, true, true, "000",
					new GameInterface.BillingCallback() {
				
				@Override
				public void onUserOperCancel(String paramString) {
				
				}
				@Override
				public void onBillingSuccess(String paramString) {
					buyGame = true;
					saveGameData();
					startGame(bigLevelNo,smallLevelNo);
				}
				
				@Override
				public void onBillingFail(String paramString) {
					
				}
			});
		}else{
			bigLevel = bigLevelNo;
			// Small level 16 means past the last one and rolls over, so startGame(1,16) opens big
			// 2, small 1. The purchase check above sees the values before this rollover.
			if(level == 16){
				bigLevel++;level=1;
			}
			// Unlocks only move upward. Big and small levels are compared separately, so a small
			// number from one big level can raise the shared counter.
			if(bigLevel>openBigLevel){
				openBigLevel = bigLevel;
			}
			if(level>openSmallLevel){
				openSmallLevel = level;
			}
			mapScreen = new MapScreen(this,bigLevel,level);
			// A fresh MapScreen is built for every start and loaded from whatever screen is
			// current.
			setToLoad(false, currRender, mapScreen, this);
		}
	}

	private void setToLoad(boolean first, ScreenRender last,
			ScreenRender next, LoadListenner l) {
		if (first) {
			loadScreen.initX();
		} else {
			loadScreen.init();
		}
		// The target is passed twice, as the screen to show and as the runner the load screen
		// initializes, with this object as the listener that gets endLoad.
		loadScreen.setRender(last, next, next, l);
		currRender = loadScreen;
	}

	public void nextRender(ScreenRender next) {
		if (currRender != null) {
			// The outgoing screen, usually the load screen, is destroyed before being replaced.
			currRender.destory();
		}
		currRender = next;
		if(nextState!=-1){
			currRender.setState(nextState);
			nextState = -1;
		}
	}

	private UIScreen getUIOfCurrScreen() {
		if (currRender != null) {
			return currRender.getCurrUI();
		}
		return null;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// A tip that handles the touch hides it from the screen below.
		if (tipManager.touchDown(x, y)) {
			return true;
		}
		return currRender != null ? currRender.touchDown(x, y) : false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// Drags are gated by lockScreen instead of a tip hit test, so any locking tip blocks all
		// drags.
		if (tipManager.lockScreen()) {
			return true;
		}
		return currRender != null ? currRender.touchDragged(x, y) : false;
	}

	@Override
	public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (tipManager.touchUp(x, y)) {
			return true;
		}
		return currRender != null ? currRender.touchUp(x, y) : false;
	}

	@Override
	public void resumerLoad(Application app) {
		// If a load was in progress, recovery targets the load's destination; otherwise it returns
		// to the current screen. The previous screen is passed as null.
		loadScreen.initX();
		if (currRender instanceof LoadScreen) {
			ResumerScreen resumerScreen = new ResumerScreen(app,
					loadScreen.next);
			loadScreen.setRender(null, loadScreen.next, resumerScreen,
					GameScreen.this);
		} else {
			ResumerScreen resumerScreen = new ResumerScreen(app, currRender);
			loadScreen.setRender(null, currRender, resumerScreen,
					GameScreen.this);
		}
		currRender = loadScreen;
	}

	/**
	 * LoadRunner that rebuilds GL objects one step per init call and returns true on its eleventh
	 * call. resetInit restarts the sequence.
	 */
	private class ResumerScreen implements LoadRunner {
		private int index;
		private Application app;
		private ScreenRender nextRender;

		private ResumerScreen(Application app, ScreenRender nextRender) {
			this.app = app;
			this.nextRender = nextRender;
		}

		@Override
		public boolean init() {
			boolean initFinish = false;
			// The switch sees the value before the increment. Calls 0, 8 and 9 invalidate meshes,
			// shaders and frame buffers, and call 10 initializes the target. Calls 1 to 7 hit
			// default, where index is already one higher, so index-2 passes 0 to 6 to the texture
			// call.
			switch (index++) {
			case 0:
				Mesh.invalidateAllMeshes(app);
				break;
			case 8:
				ShaderProgram.invalidateAllShaderPrograms(app);
				break;
			case 9:
				FrameBuffer.invalidateAllFrameBuffers(app);
				break;
			case 10:
				if (nextRender != null) {
					// The target gets up to 20 init attempts in this single call, stopping early
					// once one returns true. The resume finishes either way.
					for (int i = 0; i < 20; i++) {
						if (nextRender.init()) {
							break;
						}
					}
				}
				initFinish = true;
				break;
			default:
				Texture.invalidateAllTextures(app, index - 2, 6);
				break;
			}
			return initFinish;
		}

		@Override
		public void resetInit() {
			index = 0;
		}

	}

	public final void askToQuitGame() {
		// With a host, its confirmation decides whether to quit; without one, the game quits at
		// once.
		if(gameEvent!=null){
			gameEvent.askToQuitGame(new Runnable() {
				@Override
				public void run() {
					quitGame();
				}
			});
		}else{
			quitGame();
		}
	}
	
	private void quitGame(){
		// Progress is saved before the app exits.
		saveGameData();
		Gdx.app.exit();
	}
}
