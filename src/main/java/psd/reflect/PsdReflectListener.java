package psd.reflect;

/**
 *<h2>PsdReflectListener</h2>
 <pre>
 *    psd解析完PsdGroup后，回调
 * </pre>
 **/
public interface PsdReflectListener {
    /**
     * 成功时
     * @param psdGroup psdGroup
     */
    public void onReflectSuccess(PsdGroup psdGroup);
}
