/*
 * A container that draws its child bounds and routes touches to them, treating each child's
 * position as relative to the container: before each draw or hit test a child is moved by the
 * container's position and moved back afterwards. Removals requested through removeBound and
 * additions through storeAddBounds wait in separate lists and are applied only at the end of draw,
 * so uiBounds never changes during a loop over it.
 */
package game.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.effect.TextShower;
import game.ui.component.Bound;

import java.util.Vector;

public class UIScreen extends Bound {
    private TextShower textBg;
    private Vector<Bound> uiBounds = new Vector<Bound>();
    private Vector<Bound> dieBounds = new Vector<Bound>();
    private Vector<Bound> addBounds = new Vector<Bound>();

    public UIScreen() {
        super();
        setPressEnable(true);
    }

    public UIScreen(int x, int y) {
        setPressEnable(true);
        setPosition(x, y);
    }

    public void addBound(Bound bound) {
        uiBounds.add(bound);
    }

    public void storeAddBounds(Bound b) {
        addBounds.add(b);
    }

    public void drawBg(SpriteBatch batch) {
        if (textBg != null) {
            textBg.move(getX(), getY());
            textBg.draw(batch, 1);
            textBg.move(-getX(), -getY());
        }
    }

    public void draw(SpriteBatch batch) {
        // background first
        drawBg(batch);
        for (Bound b : uiBounds) {
            if (!b.isVisiable()) {
                continue;
            }
            // Every move must be undone after use, or the child's stored offset drifts by the
            // container position on each frame.
            b.move(getX(), getY());
            b.draw(batch);
            b.move(-getX(), -getY());
        }
        if (dieBounds.size() > 0) {
            uiBounds.removeAll(dieBounds);
            dieBounds.clear();
        }
        if (addBounds.size() > 0) {
            uiBounds.addAll(addBounds);
            addBounds.clear();
        }
    }

    @Override
    public boolean touchDown(int x, int y) {
        if (!isPressEnable()) {
            return false;
        }
        // Only the first press-enabled child containing the point is tried; its touchDown result
        // is returned and later children are not asked, even when it returns false.
        for (Bound b : uiBounds) {
            if (!b.isPressEnable()) {
                continue;
            }
            b.move(getX(), getY());
            if (b.isPointIn(x, y)) {
                if (b.printMe) {
                    System.out.println("ssssssssssss" + b);
                }
                if (b.touchDown(x, y)) {
                    b.move(-getX(), -getY());
                    return true;
                } else {
                    b.move(-getX(), -getY());
                    return false;
                }
            } else {
                b.move(-getX(), -getY());
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y) {
        if (!isPressEnable()) {
            return false;
        }
        for (Bound b : uiBounds) {
            if (!b.isPressEnable()) {
                continue;
            }
            b.move(getX(), getY());
            if (b.isPointIn(x, y)) {
                // Unlike touchDown, a child that declines touchUp lets the search go on to the
                // next child.
                if (b.touchUp(x, y)) {
                    b.move(-getX(), -getY());
                    return true;
                }
            }
            b.move(-getX(), -getY());
        }
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y) {
        if (!isPressEnable()) {
            return false;
        }
        // Drags reach every press-enabled child whatever the point, and the result is always
        // false.
        for (Bound b : uiBounds) {
            if (!b.isPressEnable()) {
                continue;
            }
            b.move(getX(), getY());
            b.touchDragged(x, y);
            b.move(-getX(), -getY());
        }
        return false;
    }

    public void destory() {
        textBg = null;
        removeAll();
    }

    public void removeAll() {
        // Pending additions and removals are dropped as well.
        dieBounds.removeAllElements();
        uiBounds.removeAllElements();
        addBounds.removeAllElements();
    }

    public void removeBound(int uid) {
        // Every child with this uiID is marked; it stays drawn and touchable until the end of the
        // next draw.
        for (Bound b : uiBounds) {
            if (b.uiID == uid) {
                dieBounds.add(b);
            }
        }
    }

    public void setTextBg(TextShower textBg, int x, int y) {
        this.textBg = textBg;
        // The shape becomes the background's size from the local origin: 0 to its height down and
        // 0 to its width across.
        setShapeBound(0, (int)textBg.getHeight(), 0, (int)textBg.getWidth());
        this.textBg.setPostion(x, y);
    }

    @Override
    public String classString() {
        return "UIScreen";
    }

    public Vector<Bound> getUiBounds() {
        return uiBounds;
    }
}
