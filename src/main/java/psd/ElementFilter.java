package psd;

/**
 *<h2>ElementFilter</h2>
 <pre>
 *     控件 过滤器
 * </pre>
 **/
public interface ElementFilter {
    /**
     * Returns true when the given element matches this filter's condition.
     */
    public boolean accept(Element element);
}
