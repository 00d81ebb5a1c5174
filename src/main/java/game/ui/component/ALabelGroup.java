/*
 * Draws one TextShower repeatedly at evenly spaced positions along a line; the group cannot be
 * pressed.
 */
package game.ui.component;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.effect.TextShower;

public class ALabelGroup extends Bound {
    private int[][] pos;
    private TextShower text;
    private int x;
    private int y;
    private int xspace;
    private int yspace;

    public ALabelGroup(TextShower text, int x, int y, int xspace, int yspace, int count) {
        setPressEnable(false);
        this.text=text;
        this.x=x;
        this.y=y;
        this.xspace=xspace;
        this.yspace=yspace;
        setCount(count);
    }
    /**
     * Positions start at (x, y) and step by xspace and yspace; with x=0, xspace=20 and c=3 they
     * are 0, 20 and 40, and the shape's right edge becomes the shower's right plus 40. A count of
     * 0 clears the positions, so nothing is drawn and the shape is left as it was.
     */
    public void setCount(int c){
        if(c==0){
            pos=null;
            return;
        }
        pos=new int[c][2];
        int curX = x;
        int curY = y;
        for (int i = 0; i < c; i++) {
            pos[i][0]=curX;
            pos[i][1]=curY;
            if(i!=c-1){
                curX+=xspace;
                curY+=yspace;
            }
        }
        game.aSprite.spx.Rect r = text.getShapeRect();
        setShapeBound((int)r.top, (int)r.bottom+curY, (int)r.left, (int)r.right+curX);
    }
    @Override
    public String classString() {
        return "ALabelGroup";
    }
    public void draw(SpriteBatch batch) {
        if(pos!=null){
            for (int i = 0; i < pos.length; i++) {
                text.setPostion(pos[i][0],pos[i][1]);
                text.draw(batch, 1);
            }
        }
    }

    public boolean touchDown(int x, int y) {
        return false;
    }

    public boolean touchDragged(int x, int y) {
        return false;
    }

    public boolean touchUp(int x, int y) {
        return false;
    }
}
