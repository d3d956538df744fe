package psd;

/**
 *<h2>Param</h2>
 <pre>
 *     控件参数, Element.params 的元素类型
 * </pre>
 **/
public class Param {
}
