/*
 * Drives the title menu, the big-level and small-level selection, and the help, settings, about
 * and shop screens as a small state machine over UIScreen objects that are built once. The host
 * calls resetInit and then calls init once per frame until it returns true. Across those calls
 * init loads the sprites, the frame texture and audio, builds every UIScreen once all sprites
 * exist, and then enters the menu state and starts the menu music. setState picks the array
 * currUI, which holds either one screen or an overlay plus the screen drawn behind it; draw paints
 * it, and touch events go only to its first element. The static currScreenRender lets the shared
 * help, settings and shop screens return to whichever ScreenRender opened them.
 */
package game;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.mf.link.MainActivty;

import game.aSprite.spx.SpriteX;
import game.effect.NumberShower;
import game.effect.SpriteShower;
import game.ui.UIScreen;
import game.ui.action.AAction;
import game.ui.component.ALabel;
import game.ui.component.AScrollBar;
import game.ui.component.NormalButton;
import game.ui.component.ScrollListenner;
import game.ui.component.ZoomButton;

public class MenuScreen implements ScreenRender {

    /**
     * Set on entering Help, Set or Shop, either directly or through resetMusicUI or gotoShop. The
     * static back buttons of help, settings and shop call its backToLastState, so they return to
     * whichever ScreenRender set it last. While it is null, those back buttons do nothing.
     */
    public static ScreenRender currScreenRender;
    /**
     * These state ids only select a case in setState and backToLastState, so their values only
     * need to be distinct.
     */
    public static final int State_SmallLevel = 2;
    private static final int State_Menu = 0;
    private static final int State_BigLevel = 1;
    private static final int State_Shop = 6;
    private static final int State_About = 5;
    private static final int State_Set = 4;
    private static final int State_Help = 3;

    public static SpriteX wordSprite;
    public static SpriteX itemSprite;
    public static SpriteX bigLevelSprite;
    public static SpriteX menuSprite;
    public static SpriteX smallLevelSprite;

    /**
     * Tiles frameTexture from (x, y) to cover width by height, rounding up and adding one more
     * tile. With a 64-pixel tile and width 480, xc = 480/64+1 = 8 columns, which covers 512
     * pixels. When width is an exact multiple of the tile, one extra column spills past the edge.
     * frameTexture must already have been loaded by init step 1.
     */
    public static void drawFrame(SpriteBatch batch, int x, int y, int width, int height) {
        int fw = frameTexture.getWidth();
        int fh = frameTexture.getHeight();
        int xc = width / fw + 1;
        int yc = height / fh + 1;
        for (int j = 0; j < yc; j++) {
            for (int i = 0; i < xc; i++) {
                batch.draw(frameTexture, fw * i + x, fh * j + y);
            }
        }
    }

    private static Texture frameTexture;
    private int state; // current state
    /**
     * 1-based big level chosen by a big-level button, whose ids run from 1 to 3. resetSmallLevel
     * and the small-level buttons read it.
     */
    private int bigLevel = 1;
    private int smallLevel;
    private GameScreen gameScreen;
    private void startGame(int biglevel, int level) {
        gameScreen.startGame(biglevel, level);
    }
    public MenuScreen(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    /**
     * Steps back one level: the help, settings and about screens go to the menu, small-level
     * select goes to big-level select, and the shop goes to whatever state came before it. Unknown
     * states stay put. Leaving the shop goes through setState, so lastState then becomes
     * State_Shop.
     */
    public void backToLastState() {
        switch (state) {
            case State_BigLevel:
                setState(State_Menu);
                break;
            case State_SmallLevel:
                setState(State_BigLevel);
                break;
            case State_Help:
                setState(State_Menu);
                break;
            case State_Set:
                setState(State_Menu);
                break;
            case State_About:
                setState(State_Menu);
                break;
            case State_Shop:
                setState(lastState);
                break;
        }
    }

    public void destory() {

    }

    /**
     * Draws the overlay, then the backdrop, then tiles the frame over the whole screen, then the
     * overlay again so it ends up on top of the frame. In a single-screen state currUI[0] is drawn
     * twice. When currUI is null nothing is drawn.
     */
    public void draw(SpriteBatch batch) {

        if (currUI != null) {
            currUI[0].draw(batch);
            if (currUI.length > 1) {
                currUI[1].draw(batch);
                drawFrame(batch, 0, 0, GameScreen.ScreenWidth, GameScreen.ScreenHeight);
            }
            currUI[0].draw(batch);
        }
    }

    public void update() {
    }

    private UIScreen uiMenu;
    private UIScreen uiBigSelect;
    private UIScreen uiSmallSelect;

    private void gotoBigLevelSelect() {
        setState(State_BigLevel);
    }
    /**
     * bigLevel must be set before setState, because resetSmallLevel reads it to decide which
     * buttons to unlock.
     */
    private void gotoSmallLevelSelect(int bl) {
        bigLevel = bl;
        setState(State_SmallLevel);
    }

    private void gotoSetUI() {
        setState(State_Set);
    }
    
    private void gotoHelpUI() {
        setState(State_Help);
    }
    private void gotoAboutUI() {
        setState(State_About);
    }

    /**
     * The showers are kept per button so that resetBigLevel can change their frames after the
     * buttons are built.
     */
    private SpriteShower[] bigShower;
    private NormalButton[] bigBtns;
    /**
     * Only records sc as the back target; setState(State_Shop) is what actually shows the shop
     * screen.
     */
    public static void gotoShop(ScreenRender sc) {
        currScreenRender = sc;
    }

    /**
     * Built once. It needs bigLevelSprite, smallLevelSprite, itemSprite and wordSprite, so it runs
     * only in init step 9. The three buttons carry ids 1 to 3, and the pressed id becomes
     * bigLevel.
     */
    private void initBigLevelUI() {
        if (uiBigSelect == null) {
            uiBigSelect = new UIScreen();
            uiBigSelect.setTextBg(new SpriteShower(bigLevelSprite, 0, 0), GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);
            bigBtns = new NormalButton[3];
            bigShower = new SpriteShower[3];
            for (int i = 0; i < 3; i++) {
                bigShower[i] = new SpriteShower(bigLevelSprite, 0, 1);
                bigBtns[i] = new NormalButton(i + 1, new AAction("BigLevel" + i) {
                    @Override
                    public void actionPressUp(int id) {
                        gotoSmallLevelSelect(id);
                    }

                }, bigShower[i]);
                // The buttons stack downward from the top: i = 0, 1 and 2 sit at ScreenHeight
                // minus 225, 415 and 605.
                bigBtns[i].setPosition(GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight - (i * 190 + 200) - 25);
                uiBigSelect.addBound(bigBtns[i]);
            }
            ALabel xz = new ALabel(smallLevelSprite, 0, 0);
            xz.setPosition(GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);
            uiBigSelect.addBound(xz);

            ZoomButton btnShop = new ZoomButton(0, new AAction("Shop") {
                @Override
                public void actionPressUp(int id) {
                    setState(State_Shop);
                }
            }, new SpriteShower(itemSprite, 17, 4));
            btnShop.setPosition(btnShop.getWidth() / 2, btnShop.getHeight() / 2);
            uiBigSelect.addBound(btnShop);
            ZoomButton btnBack = new ZoomButton(0, new AAction("Back") {
                @Override
                public void actionPressUp(int id) {
                    setState(State_Menu);
                }
            }, new SpriteShower(wordSprite, 0, 6));
            btnBack.setPosition(GameScreen.ScreenWidth - btnBack.getWidth() / 2, btnBack.getHeight() / 2);
            uiBigSelect.addBound(btnBack);
        }
    }

    /**
     * Enables the first ob buttons and shows frame 2i+2 for an open level and 2i+1 for a locked
     * one. With ob = 1, button 0 shows frame 2 while buttons 1 and 2 show frames 3 and 5. Frame 0
     * is the page background. initBigLevelUI must have run first.
     */
    private void resetBigLevel() {
        int ob = GameScreen.getOpenBigLevel();
        for (int i = 0; i < 3; i++) {
            bigBtns[i].setPressEnable(ob > i);
            int frameIndex;
            if (ob > i) {
                frameIndex = i * 2 + 1;
            } else {
                frameIndex = i * 2;
            }
            frameIndex++;
            bigShower[i].setFrameIndex(frameIndex);
        }
    }

    private NormalButton[] smallBtns;
    private SpriteShower[] smallShower;

    /**
     * Builds a grid of MaxSmallLevel buttons, each with a number label. The ids are 1-based and go
     * to startGame together with the current bigLevel, so the level played follows bigLevel at the
     * moment of the press.
     */
    private void initSmallLevelUI() {
        if (uiSmallSelect == null) {
            uiSmallSelect = new UIScreen();
            uiSmallSelect.setTextBg(new SpriteShower(bigLevelSprite, 0, 0), GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);
            int x = 135;
            int y = GameScreen.ScreenHeight - 200;
            smallBtns = new NormalButton[GameScreen.MaxSmallLevel];
            smallShower = new SpriteShower[GameScreen.MaxSmallLevel];
            ALabel[] ls = new ALabel[GameScreen.MaxSmallLevel];
            for (int i = 0; i < GameScreen.MaxSmallLevel; i++) {
                smallShower[i] = new SpriteShower(bigLevelSprite, 0, 7);
                smallBtns[i] = new NormalButton(i + 1, new AAction("SmallLevel" + i) {
                    @Override
                    public void actionPressUp(int id) {
                        startGame(bigLevel, id);
                    }
                }, smallShower[i]);
                smallBtns[i].setPosition(x, y);
                uiSmallSelect.addBound(smallBtns[i]);

                NumberShower s = new NumberShower(smallLevelSprite, 1);
                s.setNumber(i + 1);
                ls[i] = new ALabel(s);
                // Shifts the number left of the button centre by half its width, less 10 pixels.
                ls[i].setPosition(x - ls[i].getWidth() / 2 + 10, y);
                uiSmallSelect.addBound(ls[i]);

                // three buttons per row
                if (i % 3 == 2) {
                    // After every third button the row wraps. i = 0, 1 and 2 sit at x 135, 240 and
                    // 345, and i = 3 returns to x 135 one row (105 pixels) lower.
                    x = 135;
                    y -= 105;
                } else {
                    x += 105;
                }
            }
            ALabel xz = new ALabel(smallLevelSprite, 0, 0);
            xz.setPosition(GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);
            uiSmallSelect.addBound(xz);

            ZoomButton btnShop = new ZoomButton(0, new AAction("Shop") {
                @Override
                public void actionPressUp(int id) {
                    setState(State_Shop);
                }
            }, new SpriteShower(itemSprite, 17, 4));
            btnShop.setPosition(btnShop.getWidth() / 2, btnShop.getHeight() / 2);
            uiSmallSelect.addBound(btnShop);
            ZoomButton btnBack = new ZoomButton(0, new AAction("Back") {
                @Override
                public void actionPressUp(int id) {
                    setState(State_BigLevel);
                }
            }, new SpriteShower(wordSprite, 0, 6));
            btnBack.setPosition(GameScreen.ScreenWidth - btnBack.getWidth() / 2, btnBack.getHeight() / 2);
            uiSmallSelect.addBound(btnBack);
        }
    }

    /**
     * Opens the first ol levels of bigLevel and shows them with frame 7. Locked levels show frame
     * 8 and have presses disabled.
     */
    private void resetSmallLevel() {
        int ol = GameScreen.getOpenSmallLevel(bigLevel);
        for (int i = 0; i < GameScreen.MaxSmallLevel; i++) {
            smallBtns[i].setPressEnable(ol > i);
            smallShower[i].setFrameIndex(ol > i ? 7 : 8);
        }
    }

    /**
     * Lays out a label and six buttons in a column at mid-screen. The label sits at
     * ScreenHeight-200, the first button 150 lower, and each later button 80 lower again. The
     * label frame is 1 or 9 depending on GameScreen.PingShenType.
     */
    private void initMenuUI() {
        if (uiMenu == null) {
            uiMenu = new UIScreen();
            uiMenu.setTextBg(new SpriteShower(menuSprite, 0, 0), GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);
            int bx = GameScreen.ScreenWidth / 2;
            int by = GameScreen.ScreenHeight - 200;
            ALabel label = new ALabel(new SpriteShower(menuSprite, 0, GameScreen.PingShenType ? 1 : 9));
            label.setPosition(bx, by);
            uiMenu.addBound(label);

            by -= 150;

            ZoomButton btnStartGame = new ZoomButton(0, new AAction("StartGame") {
                @Override
                public void actionPressUp(int id) {
                    System.out.println("actionPressUp");
                    gotoBigLevelSelect();
                }
            }, new SpriteShower(menuSprite, 0, 2));
            btnStartGame.setPosition(bx, by);
            uiMenu.addBound(btnStartGame);
            by -= 80;
            ZoomButton btnSet = new ZoomButton(0, new AAction("Set") {
                @Override
                public void actionPressUp(int id) {
                    gotoSetUI();
                }
            }, new SpriteShower(menuSprite, 0, 8));
            btnSet.setPosition(bx, by);
            uiMenu.addBound(btnSet);
            by -= 80;
            ZoomButton btnHelp = new ZoomButton(0, new AAction("Help") {
                @Override
                public void actionPressUp(int id) {
                    gotoHelpUI();
                }
            }, new SpriteShower(menuSprite, 0, 3));
            btnHelp.setPosition(bx, by);
            uiMenu.addBound(btnHelp);
            by -= 80;
            ZoomButton btnAbout = new ZoomButton(0, new AAction("About") {
                @Override
                public void actionPressUp(int id) {
                    gotoAboutUI();
                }
            }, new SpriteShower(menuSprite, 0, 6));
            btnAbout.setPosition(bx, by);
            uiMenu.addBound(btnAbout);
            by -= 80;
            ZoomButton btnmore = new ZoomButton(0, new AAction("more") {
                @Override
                public void actionPressUp(int id) {
                    // Hands off to the billing SDK's more-games view, using the app's active
                    // activity.
                    GameInterface.viewMoreGames(MainActivty.active);
                }
            }, new SpriteShower(menuSprite, 0, 7));
            btnmore.setPosition(bx, by);
            uiMenu.addBound(btnmore);
            by -= 80;
            ZoomButton btnExit = new ZoomButton(0, new AAction("Exit") {
                @Override
                public void actionPressUp(int id) {
                    // Quitting is left to the owning GameScreen.
                    gameScreen.askToQuitGame();
                }
            }, new SpriteShower(menuSprite, 0, 5));
            btnExit.setPosition(bx, by);
            uiMenu.addBound(btnExit);
        }
    }

    private int loadIndex;
    @Override
    public void resetInit() {
        loadIndex = 0;
    }

    @Override
    public boolean init() {
        switch (loadIndex++) {
            case 1:
                // The texture is static and is kept across reloads, so it is fetched only the
                // first time.
                if (frameTexture == null) {
                    frameTexture = TextureManager.getImageText("zhezao");
                }
                menuSprite = TextureManager.getSprite("caidan" , "caidan");
                break;
            case 2:
                TextureManager.getSprite("load2" , "load2");
                break;
            case 3:
                bigLevelSprite = TextureManager.getSprite("bl" , "bl");
                break;
            case 4:
                wordSprite = TextureManager.getSprite("wenzi" , "wenzi");
                break;
            case 5:
                smallLevelSprite = TextureManager.getSprite("sl" , "sl");
                break;
            case 6:
                itemSprite = TextureManager.getSprite("daoju" , "daoju");
                break;
            case 7:
                AudioManager.initAudio();
                break;
            case 9:
                initAboutUI();
                initHelpUI();
                initShopUI();
                initSetMusicUI();
                initMenuUI();
                initBigLevelUI();
                initSmallLevelUI();
                break;
            case 10:
                setState(State_Menu);
                // 播放背景音乐
                AudioManager.playBgMusic("menubg.ogg");
                return true;
        }
        return false;
    }

    private int lastState;

    /**
     * Replaces currUI and records the previous state in lastState before switching. In the
     * two-element arrays the overlay comes first and the screen shown behind it second. An id with
     * no case leaves currUI null, so nothing is drawn or touched. The BigLevel and SmallLevel
     * cases refresh the unlocks each time, so progress shows on every visit.
     */
    public void setState(int s) {
        currUI = null;
        lastState = state;
        state = s;
        switch (s) {
            case State_Menu:
                currUI = new UIScreen[] { uiMenu };
                break;
            case State_BigLevel:
                currUI = new UIScreen[] { uiBigSelect };
                resetBigLevel();
                break;
            case State_SmallLevel:
                currUI = new UIScreen[] { uiSmallSelect };
                resetSmallLevel();
                break;
            case State_Help:
                // The help screen's back button routes through currScreenRender, so it has to
                // point here.
                currScreenRender = this;
                currUI = new UIScreen[] { uiHelp, uiMenu };
                break;
            case State_Set:
                // Syncs the volume slider and makes this screen the back target.
                resetMusicUI(this);
                currUI = new UIScreen[] { uiSet, uiMenu };
                break;
            case State_About:
                currUI = new UIScreen[] { uiAbout, uiMenu };
                break;
            case State_Shop:
                gotoShop(this);
                // The shop shows over big-level select only when entered from it. Every other
                // origin gets the small-level screen as backdrop.
                currUI = new UIScreen[] { uiShop, lastState == State_BigLevel ? uiBigSelect : uiSmallSelect };
                break;
        }
    }

    public static UIScreen uiHelp;

    /**
     * Static so that another ScreenRender can show the same help page. Its back button therefore
     * calls currScreenRender rather than this class directly.
     */
    private static void initHelpUI() {
        if (uiHelp == null) {
            uiHelp = new UIScreen();
            uiHelp.setTextBg(new SpriteShower(wordSprite, 0, 7), GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);

            ALabel title = new ALabel(wordSprite, 0, 8);
            title.setPosition(GameScreen.ScreenWidth / 2, 600);
            uiHelp.addBound(title);

            ALabel l = new ALabel(wordSprite, 2, 0);
            l.setPosition(GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);
            uiHelp.addBound(l);

            ZoomButton btn = new ZoomButton(0, new AAction("\u8fd4\u56de") {
                @Override
                public void actionPressUp(int id) {
                    if (currScreenRender != null) {
                        currScreenRender.backToLastState();
                    }
                }
            }, new SpriteShower(wordSprite, 0, 6));
            btn.setPosition(340, 230);
            uiHelp.addBound(btn);
        }
    }

    private UIScreen uiAbout;

    /**
     * Unlike help, settings and shop, the About page's back button calls this instance's
     * backToLastState directly.
     */
    private void initAboutUI() {
        if (uiAbout == null) {
            uiAbout = new UIScreen();
            uiAbout.setTextBg(new SpriteShower(wordSprite, 0, 7), GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);
            ALabel title = new ALabel(wordSprite, 0, 9);
            title.setPosition(GameScreen.ScreenWidth / 2, 600);
            uiAbout.addBound(title);

            ALabel l = new ALabel(wordSprite, 3, 0);
            l.setPosition(GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);
            uiAbout.addBound(l);

            ZoomButton btn = new ZoomButton(0, new AAction("\u8fd4\u56de") {
                @Override
                public void actionPressUp(int id) {
                    backToLastState();
                }
            }, new SpriteShower(wordSprite, 0, 6));
            btn.setPosition(340, 230);
            uiAbout.addBound(btn);
        }
    }

    private static NumberShower numberShowerMoney;
    private static ALabel labelItemInfo;
    public static UIScreen uiShop;

    /**
     * Static and shared. Each offered item gets a select button at y 510, a price label at 490 and
     * a buy button at 408, and the columns are 125 pixels apart.
     */
    private static void initShopUI() {
        if (uiShop == null) {
            uiShop = new UIScreen();
            uiShop.setTextBg(new SpriteShower(itemSprite, 17, 11), GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);

            ALabel title = new ALabel(itemSprite, 17, 10);
            title.setPosition(GameScreen.ScreenWidth / 2, 600);
            uiShop.addBound(title);

            ALabel l = new ALabel(itemSprite, 17, 12);
            l.setPosition(100, 200);
            uiShop.addBound(l);

            int x = 170;
            int space = 125;
            labelItemInfo = new ALabel(itemSprite, 17, 0);
            labelItemInfo.setPosition(GameScreen.ScreenWidth / 2, 350);
            uiShop.addBound(labelItemInfo);
            // Only items 0 and 2 get a column, and x advances only for them: item 0 at 170, item 2
            // at 295. GameScreen.MessageItemPrice needs rows 0 and 2.
            for (int i = 0; i < 3; i++) {
                // item 1 is not offered in the shop
                if (i == 1) {
                    continue;
                }
                int y = 510;
                NormalButton normalBtn = new NormalButton(i, new AAction("") {
                    @Override
                    public void actionPressUp(int id) {
                        // Shows the description frame that matches the pressed item id, which is 0
                        // or 2.
                        labelItemInfo.setFrameIndex(id);
                    }
                }, new SpriteShower(itemSprite, 18, i));
                normalBtn.setPosition(x, y);
                uiShop.addBound(normalBtn);

                // price
                y -= 20;
                ALabel l1 = new ALabel(itemSprite, 16, 10);
                l1.setPosition(x, y);
                uiShop.addBound(l1);
                // The price shown is MessageItemPrice[i][0].
                ALabel l2 = new ALabel(new NumberShower(itemSprite, 16, GameScreen.MessageItemPrice[i][0]));
                l2.setPosition(x, y);
                uiShop.addBound(l2);
                // buy button
                y = y - 30 - 52;
                ZoomButton btn = new ZoomButton(i, new AAction("\u8d2d\u4e70") {
                    @Override
                    public void actionPressUp(int id) {
                        // The button id is the item index i, so buyItem receives 0 or 2.
                        buyItem(id);
                    }
                }, new SpriteShower(itemSprite, 17, 8));
                btn.setPosition(x, y);
                x += space;
                uiShop.addBound(btn);
            }
            numberShowerMoney = new NumberShower(itemSprite, 14);
            ZoomButton btn = new ZoomButton(0, new AAction("\u8fd4\u56de") {
                @Override
                public void actionPressUp(int id) {
                    if (currScreenRender != null) {
                        currScreenRender.backToLastState();
                    }
                }
            }, new SpriteShower(wordSprite, 0, 6));
            btn.setPosition(340, 230);
            uiShop.addBound(btn);
        }
    }

    /**
     * Ids other than 0 and 2 are ignored. On a successful purchase the mapped item count rises by
     * one and is saved at once; cancel and failure leave the counts unchanged.
     */
    private static void buyItem(final int id) {
        // shop item 0 maps to billing code "002" and item count 0, item 2 to "003" and item count 1
        if (id == 0 || id== 2) {
            GameInterface.doBilling(MainActivty.active, true, true, id == 0 ?"002": "003", new GameInterface.BillingCallback() {
                
                @Override
                public void onUserOperCancel(String name) {}
                
                @Override
                public void onBillingSuccess(String name) {
                    GameScreen.setItemCount(id == 0 ? 0 : 1, GameScreen.getItemCount(id == 0 ? 0 : 1) + 1);
                    GameScreen.saveGameData();
                }
                
                @Override
                public void onBillingFail(String name) {
                    
                }
            });
            
        }
    }

    private static SpriteShower musicVolumeShower;
    private static AScrollBar sbarMusic;
    public static UIScreen uiSet;

    /**
     * Static and shared like help. Moving the slider first writes the volume and then reads it
     * back through resetMusicUI. It passes currScreenRender, so the back target stays the same.
     */
    private static void initSetMusicUI() {
        if (uiSet == null) {
            uiSet = new UIScreen();
            uiSet.setTextBg(new SpriteShower(wordSprite, 0, 7), GameScreen.ScreenWidth / 2, GameScreen.ScreenHeight / 2);
            ALabel title = new ALabel(wordSprite, 0, 1);
            title.setPosition(GameScreen.ScreenWidth / 2, 550);
            uiSet.addBound(title);
            musicVolumeShower = new SpriteShower(wordSprite, 1, 0);
            ALabel bg = new ALabel(wordSprite, 1, 8);
            bg.setPosition(GameScreen.ScreenWidth / 2 - 6, 400);
            uiSet.addBound(bg);
            sbarMusic = new AScrollBar(musicVolumeShower, new SpriteShower(wordSprite, 1, 7), GameScreen.ScreenWidth / 2
                    - (int) musicVolumeShower.getWidth() / 2 - 18, 412, true, 1, 0, 6);
            sbarMusic.setScrollListenner(new ScrollListenner() {
                @Override
                public void changeScrollValue(int step) {
                    AudioManager.setMusicVolume(step);
                    resetMusicUI(currScreenRender);
                }
            });
            uiSet.addBound(sbarMusic);
            ZoomButton btn = new ZoomButton(0, new AAction("\u8fd4\u56de") {
                @Override
                public void actionPressUp(int id) {
                    if (currScreenRender != null) {
                        currScreenRender.backToLastState();
                    }
                }
            }, new SpriteShower(wordSprite, 0, 6));
            btn.setPosition(340, 250);
            uiSet.addBound(btn);
        }
    }

    /**
     * Makes s the back target and sets the slider and the volume shower from AudioManager. The
     * shower frame runs opposite to the volume, so v = 2 gives frame 4. initSetMusicUI must have
     * run first, because this uses sbarMusic.
     */
    public static void resetMusicUI(ScreenRender s) {

        currScreenRender = s;
        int v = AudioManager.getMusicVolume();
        sbarMusic.setValueX(AudioManager.getMusicVolume());
        musicVolumeShower.setFrameIndex(6 - v);
    }

    private UIScreen[] currUI;

    @Override
    public UIScreen getCurrUI() {
        return currUI == null ? null : currUI[0];
    }

    @Override
    public boolean touchDown(int x, int y) {
        return getCurrUI() != null ? getCurrUI().touchDown(x, y) : false;
    }

    @Override
    public boolean touchDragged(int x, int y) {
        return getCurrUI() != null ? getCurrUI().touchDragged(x, y) : false;
    }

    @Override
    public boolean touchMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y) {
        return getCurrUI() != null ? getCurrUI().touchUp(x, y) : false;
    }
}
