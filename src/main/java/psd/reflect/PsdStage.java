/*
 * Wraps a reflected PsdGroup in a Stage with an ExtendViewport and centres the group. The group's
 * user object may react to the world size before the group is added as an actor. The static
 * reflect entry builds the group with PsdElement.reflect and hands it to the constructor.
 */
package psd.reflect;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import gdx.game.util.OnViewPortListener;

import psd.PsdFile;

/**
 *<h2>PsdStage</h2>
 <pre>
 *     psd舞台
 * </pre>
 **/
public class PsdStage extends Stage {
    //PSD 文件
    protected PsdFile psdFile;
    protected AssetManager assetManager;//资源管理器

    public PsdStage(PsdGroup psdGroup) {
        // Keeps at least a 1024x768 world and extends it up to 1920x1080 to match the screen's
        // aspect ratio.
        super(new ExtendViewport(1024,768,1920,1080));
        System.out.println(getViewport().getWorldWidth()+"x"+getViewport().getWorldHeight());
        // psdFile stays null when the group's folder is not a PsdFile.
        if(psdGroup.getPsdFolder() instanceof PsdFile)
            this.psdFile = (PsdFile) psdGroup.getPsdFolder();
        //从PSD 的正中间开始显示
        psdGroup.setPosition(getWidth()/2,getHeight()/2, Align.center);

        //可以自适应 Viewport
        Object userObject = psdGroup.getUserObject();
        if(userObject instanceof OnViewPortListener){
            OnViewPortListener onViewPortListener = (OnViewPortListener) userObject;
            // The listener receives the viewport's world size, not the screen size in pixels.
            onViewPortListener.onViewPort(getViewport().getWorldWidth(),getViewport().getWorldHeight());
        }

        addActor(psdGroup);
    }
    public PsdFile getPsdFile(){
        return psdFile;
    }

    public AssetManager getAssetManager(){
        return assetManager;
    }


    /**
     *
     * @param rootObj 要反射的对象
     */
    public final static PsdStage reflect(Object rootObj){
        return new PsdStage(PsdElement.reflect(rootObj));
    }
}
