/*
 * Holds one PSD template layer's position, size, name, visibility and parameter list, plus a user
 * object attached at runtime.
 */
package psd;

import com.elrotix.util.json.JsonAn;

import java.util.List;

/**
 *<h2>Element</h2>
 <pre>
 *     基本控件
 * </pre>
 **/
public class Element {
    public int x,y,width,height;/*PSD 模板里控件的实际位置*/
    public String layerName;
    public boolean isVisible;
    public List<Param> params;
    @JsonAn(skip = true)
    protected Object userObject;//用户数据

    public final void setUserObject(Object userObject){
        this.userObject = userObject;
    }
    /**
     * 获取用户数据
     */
    public final <T> T getUserObject(){
        // The cast is unchecked, and its target type is inferred from the caller.
        return (T)userObject;
    }
}
