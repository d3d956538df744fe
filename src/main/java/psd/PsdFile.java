package psd;

import com.badlogic.gdx.files.FileHandle;
import com.elrotix.util.json.Json;

/**
 *<h2>PsdFile</h2>
 <pre>
 *     PSD 导出的布局文件 (JSON), 最外层的图层组
 * </pre>
 **/
public class PsdFile extends Folder {
    /**
     * Atlas file name beside the layout, or null when each picture names its own texture.
     */
    public String atlas;
    private final FileHandle file;

    private PsdFile() {
        file = null;
    }

    public PsdFile(FileHandle file) {
        this.file = file;
        PsdFile read = new Json(file.readString("UTF-8")).toObject(PsdFile.class);
        width = read.width;
        height = read.height;
        atlas = read.atlas;
        childs = read.childs;
    }

    public String getAtlasPath() {
        return file.parent().child(atlas).path();
    }
}
