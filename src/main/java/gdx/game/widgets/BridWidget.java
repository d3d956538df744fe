package gdx.game.widgets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Animation;

import psd.PsdFile;

public class BridWidget extends CloudWidget {
	
	/**
	 * 分解psd成界面
	 * @param file psd文件
	 */
	public BridWidget(FileHandle file, boolean isFlip) {
		// The frames come from the PSD's layers, and isFlip mirrors them horizontally.
		super(new FrameSpriteWidget(new PsdFile(file), isFlip));
	}
	
	/**
	 * The cast relies on the actor this constructor passes up.
	 */
	public void setPlayMode(Animation.PlayMode playMode) {
		((FrameSpriteWidget)getActor()).setPlayMode(playMode);
	}
}
