package psd.reflect;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import psd.Text;

/**
 *<h2>PsdLabel</h2>
 <pre>
 *
 *     PSD 文字标签
 * </pre>
 **/
public class PsdLabel extends Label{
    protected final Text psdText;
    /**
     * One font for every label of the running game; a new game, with a new GL context, makes its own.
     */
    private static BitmapFont font;
    private static Application fontApp;

    public PsdLabel(Text psdText) {
        super(psdText.text, getLabelStyle(psdText));
        this.psdText = psdText;
    }
    public Text getPsdText(){
        return psdText;
    }
    /**
     * Static because the style must exist before the Label super constructor runs.
     */
    private final static LabelStyle getLabelStyle(Text text){
        // Uses libGDX's built-in default font; only the colour comes from the PSD text.
        if (font == null || fontApp != Gdx.app) {
            font = new BitmapFont();
            fontApp = Gdx.app;
        }
        LabelStyle labelStyle = new LabelStyle(font,new Color(text.r,text.g,text.b,text.a));
        return labelStyle;
    }
}
