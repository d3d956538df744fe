package psd.reflect;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

import psd.Element;
import psd.Folder;
import psd.Pic;
import psd.PsdFile;
import psd.Text;

/**
 *<h2>PsdGroup</h2>
 <pre>
 *     PSD 图层组: 每个图层一个控件, 以图层名命名
 * </pre>
 **/
public class PsdGroup extends Group {
    private static AssetManager assetManager;
    protected final Folder psdFolder;

    public PsdGroup(PsdFile psdFile) {
        this(psdFile, psdFile);
    }

    /**
     * Each layer's actor keeps its layer's bounds (x and y from the folder's bottom left) and
     * visibility, and the layer keeps the actor as its user object.
     */
    protected PsdGroup(PsdFile psdFile, Folder folder) {
        this.psdFolder = folder;
        setBounds(folder.x, folder.y, folder.width, folder.height);
        if (folder.childs == null) return;
        for (Element element : folder.childs) {
            Actor actor;
            if (element instanceof Pic) actor = new PsdImage(psdFile, (Pic) element);
            else if (element instanceof Text) actor = new PsdLabel((Text) element);
            else actor = new PsdGroup(psdFile, (Folder) element);
            actor.setName(element.layerName);
            actor.setBounds(element.x, element.y, element.width, element.height);
            actor.setVisible(element.isVisible);
            element.setUserObject(actor);
            addActor(actor);
        }
    }

    public Folder getPsdFolder() {
        return psdFolder;
    }

    public static void setAssetManager(AssetManager assetManager) {
        PsdGroup.assetManager = assetManager;
    }

    public static AssetManager getAssetManager() {
        return assetManager;
    }

    /**
     * @param rootObj 要反射的对象, 见 {@link PsdElement#reflect(Object)}
     */
    public static PsdGroup reflect(Object rootObj) {
        return PsdElement.reflect(rootObj);
    }

    /**
     * The actors of every layer, nested ones included, that the filter accepts, in layer order.
     */
    public List<Actor> filter(ActorFilter filter) {
        List<Actor> list = new ArrayList<Actor>();
        filter(psdFolder, filter, list);
        return list;
    }

    private static void filter(Folder folder, ActorFilter filter, List<Actor> list) {
        if (folder.childs == null) return;
        for (Element element : folder.childs) {
            Actor actor = element.getUserObject();
            if (filter.accept(element, actor)) list.add(actor);
            if (element instanceof Folder) filter((Folder) element, filter, list);
        }
    }

    public interface ActorFilter {
        boolean accept(Element element, Actor actor);
    }
}
