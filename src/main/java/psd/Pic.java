package psd;

/**
 *<h2>Pic</h2>
 <pre>
 *      PSD 图层里的 图片数据
 * </pre>
 **/
public class Pic extends Element{
    /**
     * Region name when the file has an atlas, otherwise the texture's asset path.
     */
    public String textureName;
}
