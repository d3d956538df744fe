/*
 * Wraps the PSD layer group of one puzzle and turns each child layer into a piece. Child 0 is the
 * shadow, child 1 the background, and the later children are playable pieces whose draw order is
 * shuffled at creation. Methods walk the group's children rather than the pieceWidgets array and
 * reach each piece through the actor's user object, so draw order drives layout while indexes stay
 * fixed. updateQueue stacks unplaced pieces in a column inside a workbench rectangle, isAllLock
 * reports completion, and the inner group redraws the last selected piece on top.
 */
package gdx.game.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import gdx.game.util.ProxyWidget;

import java.util.Comparator;

import psd.PsdFile;
import psd.reflect.PsdGroup;

public class PuzzleWidget extends ProxyWidget {
    /**
     * Vertical space above the first queued piece and between neighbouring pieces.
     */
    private static final float GAP = 60.0f;
    /**
     * Kept in creation order, unaffected by the shuffle of the group's children.
     */
    protected Array<PieceWidget> pieceWidgets;
    protected PieceWidget shadow;
    protected PieceWidget background;

    public PuzzleWidget(PsdFile file, PieceWidgetListener pieceWidgetListener) {
        super(new PieceGroup(file));

        PsdGroup pieceGroup = getActor();

        pieceWidgets = new Array<PieceWidget>(pieceGroup.getChildren().size);
        Array<Actor> children = pieceGroup.getChildren();

        int i = 0;
        for (; i < children.size; i++) {
            Actor puzzleBlock = children.get(i);

            // The child's position i becomes the piece index before the shuffle, and sort later
            // restores order by it.
            PieceWidget pieceWidget = new PieceWidget(puzzleBlock, i, pieceWidgetListener);

            pieceWidgets.add(pieceWidget);
            if (i == 0) {
                shadow = pieceWidget;
                shadow.locatedToPicPosition();
            } else if (i == 1) {
                background = pieceWidget;
                background.locatedToPicPosition();
            }
        }

        //随机打乱拼图块的顺序,跳过底图
        for (i = 2; i < children.size; i++) {
            // Swap targets stay at positions 2 and above, so the shadow and background keep the
            // bottom of the draw order.
            int swap = MathUtils.random(2, children.size - 1);
            children.swap(i, swap);
        }
    }

    @Override
    protected void onInit() {
        getActor().setVisible(true);
    }

    public final PieceWidget getFirstPiece() {
        PsdGroup pieceGroup = getActor();
        // Returns the first piece in shuffled draw order; the group needs at least three children.
        Actor actor = pieceGroup.getChildren().get(2);
        return (PieceWidget) actor.getUserObject();
    }

    protected void updateQueue(Rectangle rect) {
        updateQueue(rect, false);
    }

    /**
     * Only the rectangle's height sets the vertical start, not its y. Example: height 600 gives sy
     * 540, so a piece of height 100 at scale 1 is centred at 490 less this widget's y, and the
     * next sy is 380. Located pieces are skipped and leave no gap.
     */
    protected void updateQueue(Rectangle rect, boolean skipAnim) {
        float rectCenter = rect.getX() + rect.getWidth() / 2;
        // Converts the rectangle's centre to coordinates relative to the wrapped actor.
        float sx = rectCenter - getX();
        float sy = rect.getHeight() - GAP;


        PsdGroup pieceGroup = getActor();
        Array<Actor> children = pieceGroup.getChildren();


        for (int i = 2; i < children.size; i++) {
            Actor actor = children.get(i);
            PieceWidget pieceWidget = (PieceWidget) (actor.getUserObject());
            if (pieceWidget.isLocated()) continue;

            // The width is handed to the piece only on animated layouts; the first layout skips
            // it.
            if (!skipAnim)
                pieceWidget.updateWorkbenchWidth(rect.getWidth());

            float h = pieceWidget.getHeight() * pieceWidget.getScaleY();
            pieceWidget.setPosition(sx, sy - h / 2 - getY(), Align.center, rect.getWidth(), skipAnim);

            sy -= h + GAP;
        }
    }

    public final boolean isAllLock() {
        // Also checks the shadow and background entries, not only the playable pieces.
        for (PieceWidget pieceWidget : pieceWidgets) {
            if (!pieceWidget.isLocated())
                return false;
        }
        return true;
    }

    /**
     * Puts the children back in ascending index order, undoing the shuffle.
     */
    public void sort() {
        PsdGroup pieceGroup = (PsdGroup) actor;
        pieceGroup.getChildren().sort(new Comparator<Actor>() {
            @Override
            public int compare(Actor o1, Actor o2) {
                PieceWidget pieceWidget1 = (PieceWidget) o1.getUserObject();
                PieceWidget pieceWidget2 = (PieceWidget) o2.getUserObject();
                return pieceWidget1.getIndex() - pieceWidget2.getIndex();
            }
        });
    }


    /**
     * Draws every child normally, then draws the selected actor a second time so it shows above
     * all siblings without changing child order.
     */
    protected static class PieceGroup extends PsdGroup {
        protected Actor select;

        public PieceGroup(PsdFile psdFile) {
            super(psdFile);
        }

        public void setSelect(Actor lastActor) {
            this.select = lastActor;
        }

        @Override
        protected void drawChildren(Batch batch, float parentAlpha) {
            super.drawChildren(batch, parentAlpha);
            if (select != null) {
                select.draw(batch, parentAlpha);
            }
        }
    }

    public void setLast(PieceWidget pieceWidget) {
        // The background is never raised above the other pieces.
        if (!background.equals(pieceWidget)) {
            PieceGroup pieceGroup = getActor();
            pieceGroup.setSelect(pieceWidget.getActor());
        }
    }

    protected final void printSort(String header) {
        // Prints the children's indexes in current draw order.
        StringBuffer buffer = new StringBuffer(header).append(" : ");
        PsdGroup pieceGroup = getActor();
        for (Actor actor : pieceGroup.getChildren()) {
            PieceWidget pieceWidget = (PieceWidget) actor.getUserObject();
            buffer.append(pieceWidget.getIndex()).append(" ");
        }
        System.out.println(buffer.toString());
    }

    /**
     * Positions the wrapped actor by its centre.
     */
    public final void setCenter(float sx, float sy) {
        actor.setPosition(sx, sy, Align.center);
    }


    public final float getCx() {
        return actor.getX(Align.center);
    }

    /**
     * These report the wrapped actor's position; updateQueue and onDrop subtract them to get
     * puzzle-local coordinates.
     */
    public final float getX() {
        return actor.getX();
    }

    public final float getY() {
        return actor.getY();
    }
}
