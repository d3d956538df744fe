/*
 * Builds a scene2d Image for a PSD picture layer. Its texture comes either from the PSD file's
 * atlas or from a standalone texture file, and both are loaded through an AssetManager. Every
 * constructor chains to the three-argument one, where a null manager means the default from
 * PsdGroup and a null file means a standalone texture.
 */
package psd.reflect;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import psd.Pic;
import psd.PsdFile;

/**
 *<h2>PsdImage</h2>
 <pre>
 *     ui_type=type_img&texture_name=xxx.png
 * </pre>
 **/
public class PsdImage extends Image{
    protected final Pic psdPic;

    public PsdImage(Pic psdPic) {
        this(psdPic,null);
    }
    public PsdImage(Pic psdPic,AssetManager assetManager) {
        this(null,psdPic,assetManager);
    }
    public PsdImage(PsdFile psdFile,Pic psdPic) {
        this(psdFile,psdPic,null);
    }
    public PsdImage(PsdFile psdFile,Pic psdPic,AssetManager assetManager) {
        // The region is resolved in a static helper because nothing may run before the super call.
        super(getTexture(psdFile,psdPic,assetManager));
        this.psdPic = psdPic;
    }
    public Pic getPsdPic(){
        return psdPic;
    }
    protected final static TextureRegion getTexture(PsdFile psdFile,Pic pic,AssetManager assetManager){
        if(assetManager == null) assetManager = PsdGroup.getAssetManager();//使用默认
        // The atlas path is taken only when a file with an atlas is given, and the texture name
        // then serves as the region name.
        if(psdFile != null && psdFile.atlas != null){//是图集
            TextureAtlas atlas = PsdElement.load(assetManager,psdFile.getAtlasPath(),TextureAtlas.class);
            TextureAtlas.AtlasRegion atlasRegion = atlas.findRegion(pic.textureName);
            if(atlasRegion != null){
                // The filter is set on the atlas page texture, so it applies to every region on
                // that page.
                atlasRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            // Returns null when the atlas has no region of that name.
            return atlasRegion;
        }
        //没有图集,就是单个图片
        Texture texture = PsdElement.load(assetManager,pic.textureName,Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return new TextureRegion(texture);
    }
}
