package psd;

/**
 *<h2>Text</h2>
 <pre>
 *      PSD 图层里的 文字数据
 * </pre>
 **/
public class Text extends Element {
    public String text;
    /**
     * Colour channels from 0 to 1.
     */
    public float r, g, b, a;
}
