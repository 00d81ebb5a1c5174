package logic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.effect.SpriteShower;
import game.effect.TextShower;

/**
 * One board tile. id is its match type, which equal tiles share. oid is unique per object.
 */
public class LinkObject {
	private static final int State_Nomal = 0;
	private static final int State_Select = 1;
	private static final int State_Destory = 2;
	private static final int State_Die = 3;
	public static SpriteShower selectShower;
	private static int staticoid = 0;

	public int id;
	private int oid;// 比较用
	private TextShower tex;// 纹理
	public Grid grid;// 网格坐标
	private int state;// 状态

	public LinkObject(int id, TextShower tex, int x, int y) {
		this.id = id;
		this.tex = tex;
		// The static counter gives each textured tile a distinct oid.
		this.oid = staticoid++;
		tex.setPostion(x, y);
	}

	/**
	 * Empty placeholder: it is dead, so path checks treat it as free. It has no texture, and an oid
	 * of its own so that it equals no other object.
	 */
	public LinkObject() {
		id = 0;
		this.oid = staticoid++;
		tex = null;
		setState(State_Die);
	}

	/**
	 * Only Normal and Select tiles draw. Destroyed and dead tiles draw nothing.
	 */
	public void draw(SpriteBatch batch) {
		// 根据状态区画
		switch (state) {
		case State_Nomal:
			tex.draw(batch, 1);
			break;
		case State_Select:
			tex.draw(batch, 1);// 画物体
			if (selectShower != null) {
				selectShower.draw(batch, 1);// 画选择框
			}
			break;
		}
	}

	private void setState(int newState) {
		this.state = newState;

	}

	/**
	 * Only Normal and Select occupy a cell. A destroyed tile stops blocking paths at once.
	 */
	public boolean isLive() {
		if (state == State_Nomal || state == State_Select) {
			return true;
		}
		return false;
	}

	/**
	 * Compares tile instances by oid, not by type, so two matching tiles are not treated as the
	 * same tile.
	 */
	public boolean equales(LinkObject obj) {
		return obj.oid == this.oid;
	}

	public static class Grid {
		public Grid(int x, int y) {
			X = x;
			Y = y;
		}

		public int X;
		public int Y;

		public String toString() {
			return "grid x=" + X + "y=" + Y;
		}

		public Grid clone() {
			return new Grid(X, Y);
		}
	}

	public String toString() {
		return "LinkObject id=" + id + "oid=" + this.oid;
	}

	public void setToNomal() {
		setState(State_Nomal);
	}

	public void setToSelect() {
		// Centres the select frame on this tile's texture. There is one frame shared by all tiles.
		if (selectShower != null) {
			selectShower.setPostion(tex.getX() + tex.getWidth() / 2, tex.getY() + tex.getHeight() / 2);
		}
		setState(State_Select);
	}

	public void setToDestory() {
		this.setState(State_Destory);
	}

}
