/*
 * Shows a loading animation while one screen is swapped for another, one step per update.
 * setRender arms it; update then destroys the outgoing screen if there is one, calls the
 * LoadRunner's init until it reports done, and after at least maxInit updates passes the incoming
 * screen to the listener's endLoad. draw needs the sprite loaded by init or initX.
 */
package game.load;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.GameScreen;
import game.ScreenRender;
import game.TextureManager;
import game.aSprite.spx.SpriteX;
import game.ui.UIScreen;

public class LoadScreen implements ScreenRender {
    private boolean endInit;
    private int loadIndex;
    private LoadRunner loadRunner;
    private LoadListenner loadListenner;
    /**
     * With last set and init done on its first call, update 1 destroys last, updates 2 to 10 raise
     * loadIndex to 10, and update 11 calls endLoad.
     */
    private int maxInit=10; 
    private SpriteX sprite;
    public ScreenRender last;
    public ScreenRender next;
      
    public boolean initX() {
    	sprite =TextureManager.reloadSprite("load1","load1");
    	return true;
    }
    public boolean init() {
        sprite = TextureManager.getSprite("load2","load2");
        return true;
    }
    @Override
    public void resetInit() {

    }
    public void setRender(ScreenRender last,ScreenRender next,LoadRunner runner,LoadListenner l){
        // Resetting the counter, the runner and run here lets the same instance be armed again for
        // the next screen change.
        loadIndex=0;
        loadRunner=runner;
        loadRunner.resetInit();
        endInit=false;
        run=true;
        this.last=last;
        this.next=next;
        this.loadListenner=l;
    }

    @Override
    public void setState(int s) {
    }

    @Override
    public void backToLastState() {
    }

    @Override
    public UIScreen getCurrUI() {
        return null;    
    }

    private boolean run;
    private void runLoad() {
         if(last!=null){
             last.destory();
             last=null;
         }else{
             if(!endInit){
                 endInit= loadRunner.init();
             }
         }
         // keep the loading animation running for at least maxInit frames
         if(loadIndex<maxInit){
             loadIndex++;
             }else if(endInit){
                 // run is cleared so endLoad fires only once per setRender.
                 run=false;
                 loadListenner.endLoad(next);
         }
    }

    public boolean touchDown(int x, int y) {
        return false;
    }

    public boolean touchUp(int x, int y) {
        return false;
    }

    public boolean touchDragged(int x, int y) {
        return false;
    }

    public boolean touchMoved(int x, int y) {
        return false;
    }
    public void onResumer(){
        
    }
    public void draw(SpriteBatch batch) {
         Gdx.gl10.glClearColor(0,0,0,1);
         sprite.setPosition(GameScreen.ScreenWidth/2,GameScreen.ScreenHeight/2);
         // Held at the last frame of sequence 0 once loadIndex runs past it.
         sprite.setFrame(loadIndex>=sprite.getSequenceLength(0)?sprite.getSequenceLength(0)-1:loadIndex);
         sprite.drawSprite(batch);
    }

    public void update() {
        if(run)
        runLoad();
    }

    public void destory() {
        
    }
}
