/*
 * Draws a chain of animated sprite segments along the link path between two objects, and when that
 * chain ends it asks the map screen to remove both objects. creat turns each path line into one
 * SpriteShower per grid cell, placed on the cell edges. draw and update then tick every segment
 * while the chain is visible. Only the first segment reports to this listener, so its
 * endCurrAction ends the whole effect: it removes the objects, drops the array and hides the
 * chain.
 */
package game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.aSprite.spx.Rect;
import game.aSprite.spx.SpriteListenner;
import game.aSprite.spx.SpriteX;
import game.effect.SpriteShower;

import logic.LinkLogic;
import logic.LinkObject;

public class ShanDian implements SpriteListenner{

	private LinkObject objA;
	private LinkObject objB;
	private SpriteShower[] showers;
	private boolean visible;
	private int beginAction;
	private SpriteX sprite;
	private MapScreen mapScreen;
	public ShanDian(MapScreen mapScreen,SpriteX sprite,int type)
	{
		// Type 0 uses actions 6 and 7 and any other type uses 0 and 1: horizontal segments take
		// the base action and vertical ones take base+1.
		beginAction=type==0?6:0;
		this.sprite=sprite;
		this.mapScreen=mapScreen;
	}
	
	public void creat(LinkObject objA,LinkObject objB,LinkLogic.LinkGridPoint linkLines,int startX,int startY,int gridWidth,int gridHeight)
	{
		// An empty path returns before showers is built, so visible stays false and draw and
		// update do nothing.
		if(linkLines.linkLines.size()==0)
			return;
		this.objA=objA;
		this.objB=objB;
		int len=0;
		for(LinkLogic.GridLine l:linkLines.linkLines){
			len+=l.len;
		}
		System.out.println("len" +len);
		showers=new SpriteShower[len];
		len=0;
		for(LinkLogic.GridLine l:linkLines.linkLines){
			// The grid index is shifted by one cell, so startX 10, grid1.X 2 and gridWidth 40 give
			// x 130. A horizontal line then moves up half a cell and a vertical one moves left
			// half a cell, and each segment advances one cell along the line.
			int x=startX+(l.grid1.X+1)*gridWidth;
			int y=startY+(l.grid1.Y+1)*gridHeight;
			if(l.isHeng)y-=gridHeight/2;else x-=gridWidth/2;
			for(int i=0;i<l.len;i++){
				showers[len]=new SpriteShower(sprite,beginAction+(l.isHeng?0:1));
				showers[len].setPostion(x, y);
				len++;
				if(l.isHeng) x+=gridWidth; else y+=gridHeight;
			}
		}
		// Only the first segment reports back, so the end of its action ends the whole chain.
		showers[0].setSpriteListenner(this);
		visible=true;
	}
	
	public void draw(SpriteBatch batch){
		if(visible)
			for(int i=0;i<showers.length;i++){
				if(showers[i]!=null)
				showers[i].draw(batch, 1f);
		}
	}
	public void update(){
		if(visible)
			for(int i=0;i<showers.length;i++){
				if(showers[i]!=null)
				showers[i].updateFrame();if(!visible)return;
		}
	}
	@Override
	public void endCurrAction() {
		mapScreen.linkDestoryObject(objA, objB);
		for(int i=0;i<showers.length;i++)
			showers[i]=null;
		showers=null;
		visible=false;
	}
	@Override
	public void haveCollide(Rect[] rs) {
	}

	@Override
	public boolean needCheckCollide() {
		return false;
	}
}
