package psd.reflect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.lang.reflect.Field;

import psd.PsdFile;

/**
 *<h2>PsdElement</h2>
 <pre>
 *     反射: 由类的 @PsdAn 布局文件生成 PsdGroup, 并填充 @PsdAn 变量
 * </pre>
 **/
public class PsdElement {

    /**
     * Loads the asset through the manager at once, unless it is loaded already.
     */
    public static <T> T load(AssetManager assetManager, String path, Class<T> type) {
        if (!assetManager.isLoaded(path, type)) {
            assetManager.load(path, type);
            assetManager.finishLoadingAsset(path);
        }
        return assetManager.get(path, type);
    }

    /**
     * The layout named by @PsdAn on rootObj's class, as a group whose user object is rootObj.
     * Each @PsdAn field gets the actor at its layer path (the field's name when none is given);
     * then a {@link PsdReflectListener} is told.
     */
    public static PsdGroup reflect(Object rootObj) {
        Class<?> clazz = rootObj.getClass();
        PsdGroup psdGroup = new PsdGroup(new PsdFile(Gdx.files.internal(clazz.getAnnotation(PsdAn.class).value()[0])));
        psdGroup.setUserObject(rootObj);
        try {
            for (; clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
                for (Field field : clazz.getDeclaredFields()) {
                    PsdAn an = field.getAnnotation(PsdAn.class);
                    if (an == null) continue;
                    String[] path = an.value().length > 0 ? an.value() : new String[]{field.getName()};
                    Actor actor = psdGroup;
                    for (String name : path) actor = ((Group) actor).findActor(name);
                    field.setAccessible(true);
                    field.set(rootObj, actor);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (rootObj instanceof PsdReflectListener) ((PsdReflectListener) rootObj).onReflectSuccess(psdGroup);
        return psdGroup;
    }
}
