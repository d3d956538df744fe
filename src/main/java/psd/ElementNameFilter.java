/*
 * Accepts an element only when its layer name exactly equals the name given at construction.
 */
package psd;

/**
 *<h2>ElementNameFilter</h2>
 <pre>
 *     根据控件名称 来过滤
 * </pre>
 **/
public class ElementNameFilter implements ElementFilter{
    protected  String layerName;

    /**
     *
     * @param layerName 控件名称
     */
    public ElementNameFilter(String layerName){
        this.layerName = layerName;
    }
    @Override
    public boolean accept(Element element) {
        // A null element or layer name yields false, and a null filter name never matches.
        return element != null && element.layerName != null ? element.layerName.equals(layerName) : false;
    }
}
