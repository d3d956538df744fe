package psd;

import java.util.List;

/**
 *<h2>Folder</h2>
 <pre>
 *     PSD 图层组: 按顺序保存子图层
 * </pre>
 **/
public class Folder extends Element {
    /**
     * Pictures, texts and folders in drawing order; each tells its type by its "class" key.
     */
    public List<Element> childs;
}
