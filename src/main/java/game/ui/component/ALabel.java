/*
 * A label that cannot be pressed: it draws one TextShower, or a SpriteShower built from a sprite,
 * action and frame, at the label's position, and takes its shape from the shower's shape rect.
 */
package game.ui.component;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.aSprite.spx.SpriteX;
import game.effect.SpriteShower;
import game.effect.TextShower;

public class ALabel extends Bound {
    private TextShower text;

    public ALabel(SpriteX sprite, int action, int frame) {
        this(new SpriteShower(sprite,action,frame));
    }

    public ALabel(TextShower text) {
        setPressEnable(false);
        this.text=text;
        game.aSprite.spx.Rect rect = text.getShapeRect();
        setShapeBound((int)rect.top, (int)rect.bottom, (int)rect.left, (int)rect.right);
    }
    public void setFrameIndex(int i){
        ((SpriteShower)text).setFrameIndex(i);
        game.aSprite.spx.Rect rect = text.getShapeRect();
        setShapeBound((int) rect.top, (int) rect.bottom, (int) rect.left, (int) rect.right);        
    }
    public void draw(SpriteBatch batch) {
       // The shower is positioned on every draw, so moves of the label take effect at once.
       text.setPostion(getX(),getY());
        text.draw(batch,1);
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
    @Override
    public String classString() {
        return "UID="+uiID+";"+"Label";
    }

    public static class LabelString {
        public char c;
        public int frame;
        public int action;
        public LabelString(char c,int action, int frame) {
            super();
            this.c = c;
            this.frame = frame;
            this.action=action;
        }
    }
}
