/*
 * A list of selectable cells, each pairing a data object with a TextShower and a rectangle.
 * addGrid places the shower and grows the list's shape to enclose the cell; touchUp selects the
 * cell under the point, and setSelectIndex then tells the ListListenner and centres the select
 * effect on that cell, scaled to it when enableZoom is set. Disabled cells cannot be selected.
 */
package game.ui.component;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.effect.NumberShower;
import game.effect.TextShower;

import java.util.ArrayList;

public class AGridList extends Bound {
    private boolean showSelectEffect;
    private ArrayList<Grid> gridList=new ArrayList<Grid>();
    /**
     * -1 means nothing is selected; getSelectData then returns null.
     */
    private int selectIndex=-1;
    private ListListenner listListenner;
    private boolean enableZoom;
    private TextShower selectEffect;
    private class Grid{
        private NumberShower numberShower;
        private TextShower itemShower;
        private Object itemData;
        private Rect bound;
        private boolean selectEnable=true;
        private Grid(Object itemData,TextShower itemShower, Rect bound) {
            super();
            this.itemData = itemData;
            this.itemShower = itemShower;
            this.bound = bound;
        }
    }
    @Override
    public String classString() {
        return "AGridList";
    }
    public AGridList(ListListenner l,TextShower selectEffect,boolean enableZoom){
        this.enableZoom=enableZoom;
        setPressEnable(true);
        listListenner=l;
        this.selectEffect=selectEffect;
    }

    public void setSelectEnable(int index,boolean enable){
        gridList.get(index).selectEnable=enable;
        // Disabling the selected cell clears the selection and hides the effect without calling
        // the listener.
        if(!enable){
            if(selectIndex==index){
                selectIndex=-1;
                showSelectEffect=false;
            }
        }
    }
    
    public void setSelectUnEnable(Object item,boolean enable){
        for (int i = 0; i < gridList.size(); i++) {
            Grid g = gridList.get(i);
            // Only the first cell whose data equals item is changed.
            if(g.itemData.equals(item)){
                setSelectEnable(i,enable);
                break;
            }
        }
    }
    public void setSelectIndex(int index) {
       // A new index must exist in the list and changes the selection only when that cell is
       // enabled; choosing the current selection again calls itemList instead of changeSelect.
       if(selectIndex!=index){
       if(gridList.get(index).selectEnable){
       selectIndex = index;
       if(listListenner!=null){
       listListenner.changeSelect();}
       if(selectIndex>=0&&selectIndex<gridList.size()){
           showSelectEffect = true;
           Grid g = gridList.get(selectIndex);
           selectEffect.setPostion(g.bound.left+g.bound.getWidth()/2, g.bound.top+g.bound.getHeight()/2
                  );
           // The zoom is reset first so an earlier scale is not kept when enableZoom is off;
           // otherwise it becomes cell size over effect size, so an 80-wide cell and a 40-wide
           // effect give 2.
           selectEffect.setZoom(1f,1);
           if(enableZoom){
               
          selectEffect.setZoom(g.bound.getWidth()/selectEffect.getWidth(),g.bound.getHeight()/selectEffect.getHeight());
           }
       }else{
           showSelectEffect = false;
       }
       }
       }else{
           if(selectIndex!=-1){
              if(listListenner!=null){
                  listListenner.itemList();
              }
           }
       }
    }
    public int getSelectIndex() {
        return selectIndex;
    }
    public Object getSelectData(){
        return selectIndex==-1?null:gridList.get(selectIndex).itemData;
    }
    public void addGrid(Object item,TextShower itemShower,int x,int y,int w,int h){
        // y is the cell's bottom edge: x=10, y=50, w=40, h=30 give left 10, right 50, top 20,
        // bottom 50. The list shape only ever grows to cover each cell.
        Rect bound=getShape();
        Rect r=new Rect();
        r.left=x;
        r.right=x+w;
        r.top=y-h;
        r.bottom=y;
        if(bound.left>x){
            bound.left=x;
        }
        if(bound.top>r.top){
            bound.top=r.top;
        }
        if(bound.right<r.right){
            bound.right=r.right;
        }
        if(bound.bottom<r.bottom){
            bound.bottom=r.bottom;
        }
        // Places the shower half its own size in from the cell's top-left corner.
        itemShower.setPostion(x+itemShower.getWidth()/2, y-h+itemShower.getHeight()/2);
        gridList.add(new Grid(item,itemShower, r));
    }
    
    public void draw(SpriteBatch batch) {
        for (Grid g : gridList) {
            g.itemShower.draw(batch,1);
        }
        if(showSelectEffect){
            selectEffect.draw(batch, 1);
        }
    }

    @Override
    public boolean touchDown(int x, int y) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y) {
           return false;
    }

    public boolean touchUp(int x, int y) {
        for (int i = 0; i < gridList.size(); i++) {
          Rect r = gridList.get(i).bound;
            // Edges count as inside; the first matching cell in insertion order wins.
            if(x>=r.left&&x<=r.right&&y>=r.top&&y<=r.bottom){
                setSelectIndex(i);
                return true;
            }
        }
         return  false;
    }
    public interface ListListenner{
        public void changeSelect();
        public void itemList();
    }
}
