/*
 * File names of the game's audio clips, grouped in the nested sounds class. The names carry no
 * folder: SoundPlay prefixes them with "sounds/" or with the language folder before loading.
 */
package gdx.game;

public abstract class SoundConstants {

	public static final class sounds {
		/**
		 * 声音配置
		 */

		public static final String button_no = "bells.mp3"; // 无法点击音效
		public static final String beijing = "music.mp3"; // 背景
		public static final String giggle1 = "giggle1.mp3"; // 音效1
		public static final String giggle2 = "giggle2.mp3"; // 音效2
		public static final String ambBirds01 = "ambBirds01.mp3";
		public static final String ambBirds02 = "ambBirds02.mp3";
		public static final String ambBirds03 = "ambBirds03.mp3";
		public static final String ambBirds04 = "ambBirds04.mp3";
		public static final String ambBirds05 = "ambBirds05.mp3";
		/**
		 * SoundPlay builds the per-level names "1.mp3" onward itself, so this constant matches its
		 * first name.
		 */
		public static final String dongwu1 = "1.mp3"; // 动物音效1
		public static final String zhu = "zhu.mp3"; // 竹音效
		public static final String houjiao = "houjiao.mp3"; // 侯角音效
		public static final String xingxing = "xingxing.mp3"; // 星星音效
		public static final String anniu = "button.mp3"; // 按钮音效
		public static final String shuipao = "bubble.mp3"; // 水泡音效
		public static final String yunceng = "yunceng.mp3"; // 运送云层
		/**
		 * yipi through yizhi, and zhu, are loaded from the language folder rather than the shared
		 * one.
		 */
		public static final String yipi = "yipi.mp3"; // 一匹
		public static final String yitiao = "yitiao.mp3"; // 一条
		public static final String yitou = "yitou.mp3"; // 一头
		public static final String yizhi = "yizhi.mp3"; // 一只
		
		public static final String qiqiu = "qiqiu.mp3"; // 气球

	} // sounds end
}
