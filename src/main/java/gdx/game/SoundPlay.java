/*
 * Game-level front end for GdxSound: init loads every clip under paths built from SoundConstants
 * names, and the play methods map small integer codes to those paths. Clips shared by all
 * languages live under "sounds/". zhu, the yipi/yitiao/yitou/yizhi clips and the per-level clips
 * live under "sounds/" plus language. The playSound flag gates the effect methods, and setplay and
 * Pause push volume changes straight to GdxSound.
 */
package gdx.game;

import gdx.game.util.MissionManage;

public class SoundPlay {
	/**
	 * Codes accepted by playTou; type holds one of them for each index.
	 */
	public static final int yipi = 0;
	public static final int yitiao = 1;
	public static final int yitou = 2;
	public static final int yizhi = 3;
	public static String language = "zh";
	public static boolean playSound = true;
	public static boolean playMusic = true;
	/**
	 * 27 entries, for indexes 0 to 26, each giving the code playTou expects for that index.
	 */
	public static int[] type = { yizhi, yizhi, yizhi, yizhi, yizhi, yizhi, yizhi, yizhi, yizhi, yizhi, yizhi, yizhi,
			yitou, yipi, yizhi,// 0-14
			yitiao, yizhi, yizhi, yizhi, yizhi, yizhi, yipi, yizhi, yitiao,// 15-23
			yitou, yitou, yitou// 24-26
	};
	
	/**
	 * Must run after language is set and before any play call. Paths are built from language here,
	 * so a later language change yields paths that were never loaded, and GdxSound throws.
	 */
	public static void init() {
		GdxSound.initMusic(strSound(SoundConstants.sounds.beijing)); // 背景音乐1
		GdxSound.initSound(strSound(SoundConstants.sounds.button_no), // 按钮音效
				strSound(SoundConstants.sounds.giggle1),// 音效1
				strSound(SoundConstants.sounds.giggle2),// 音效2
				strSound(SoundConstants.sounds.ambBirds01),// 鸟音效1
				strSound(SoundConstants.sounds.ambBirds02),// 鸟音效2
				strSound(SoundConstants.sounds.ambBirds03),// 鸟音效3
				strSound(SoundConstants.sounds.ambBirds04),// 鸟音效4
				strSound(SoundConstants.sounds.ambBirds05), // 鸟音效5
				strSound(SoundConstants.sounds.houjiao), // 侯角音效
				strSound(SoundConstants.sounds.xingxing), // 星星音效
				strSound(SoundConstants.sounds.anniu), // 点击按钮音效
				strSound(SoundConstants.sounds.shuipao),// 吹泡泡
				strSound(SoundConstants.sounds.yunceng),// 运送云层
				strSound(SoundConstants.sounds.qiqiu) // 气球音效
		);
		GdxSound.initSound(Strlanguage(SoundConstants.sounds.zhu),//竹
				Strlanguage(SoundConstants.sounds.yipi), //一匹
				Strlanguage(SoundConstants.sounds.yitiao), //一条
				Strlanguage(SoundConstants.sounds.yitou),//一头
				Strlanguage(SoundConstants.sounds.yizhi)// 一只
		);
		// 动物音效

		for (int i = 0; i < MissionManage.MAX_LEVEL; i++) {
			// Loads i+1 for i from 0 to MAX_LEVEL-1. For example, with the default language, i=0
			// loads "sounds/zh/1.mp3"; playAnimal uses the same numbering.
			GdxSound.initSound(Strlanguage((i + 1) + ".mp3"));
		}
	}

	public static String strSound(String str) {
		return "sounds/" + str;
	}

	public static String Strlanguage(String str) {
		return "sounds/" + language + "/" + str;
	}

	public static boolean getplayMusic() {
		return playMusic;
	}

	public static boolean getplaySound() {
		return playSound;
	}

	/**
	 * true mutes: both flags go false and both volumes go to 0. false turns both flags on, with
	 * music at 0.1 and sounds at 0.8.
	 */
	public static void setplay(boolean b) {
		playMusic = !b;
		playSound = !b;
		if (b) {
			GdxSound.setVolumeMusic(0f);
			GdxSound.setVolumeSound(0f);
		} else {
			GdxSound.setVolumeMusic(0.1f);
			GdxSound.setVolumeSound(0.8f);
		}
	}

	/**
	 * true restores the 0.1/0.8 volumes and false silences, but only while playMusic is on, so a
	 * mute set by setplay stays in place.
	 */
	public static void Pause(boolean b) {
		if (b) {
			if (playMusic) {
				GdxSound.setVolumeMusic(0.1f); // 背景音乐音量
				GdxSound.setVolumeSound(0.8f);
			}
		} else {
			if (playMusic) {
				GdxSound.setVolumeMusic(0f); // 背景音乐音量
				GdxSound.setVolumeSound(0f);
			}
		}
	}

	/**
	 * Not gated by the playMusic flag; when muted, the track still starts, at music volume 0.
	 */
	public static void playMusic() {
		GdxSound.playMusic(strSound(SoundConstants.sounds.beijing)); // 背景音乐1
	}

	/**
	 * Valid for i from 0 to MAX_LEVEL-1, matching the clips init loaded; any other value makes
	 * GdxSound throw.
	 */
	public static void playAnimal(int i) {
		if (playSound) {
			GdxSound.playSound(Strlanguage((i + 1) + ".mp3"));// 动物音效
		}
	}

	public static void playTou(int i) {
		if (playSound) {
			switch (i) {
			case yipi: {
				GdxSound.playSound(Strlanguage(SoundConstants.sounds.yipi));// 一匹
				break;
			}
			case yitiao: {
				GdxSound.playSound(Strlanguage(SoundConstants.sounds.yitiao));// 一条
				break;
			}
			case yitou: {
				GdxSound.playSound(Strlanguage(SoundConstants.sounds.yitou));// 一头
				break;
			}
			case yizhi: {
				GdxSound.playSound(Strlanguage(SoundConstants.sounds.yizhi));// 一只
				break;
			}
			}
		}
	}

	/**
	 * Codes 0 to 14 each pick one clip, and any other code plays nothing. Code 13 is the only one
	 * read from the language folder.
	 */
	public static void playSound(int i) {
		if (playSound) {
			
			switch (i) {

			case 0: {
				GdxSound.playSound(strSound(SoundConstants.sounds.button_no));// 按钮音效
				break;
			}
			case 1: {
				GdxSound.playSound(strSound(SoundConstants.sounds.giggle1));// 音效1
				break;
			}
			case 2: {
				GdxSound.playSound(strSound(SoundConstants.sounds.giggle2));// 音效2
				break;
			}
			case 3: {
				GdxSound.playSound(strSound(SoundConstants.sounds.ambBirds01));// 鸟音效1
				break;
			}
			case 4: {
				GdxSound.playSound(strSound(SoundConstants.sounds.ambBirds02));// 鸟音效2
				break;
			}
			case 5: {
				GdxSound.playSound(strSound(SoundConstants.sounds.ambBirds03));// 鸟音效3
				break;
			}
			case 6: {
				GdxSound.playSound(strSound(SoundConstants.sounds.ambBirds04));// 鸟音效4
				break;
			}
			case 7: {
				GdxSound.playSound(strSound(SoundConstants.sounds.ambBirds05));// 鸟音效5
				break;
			}
			case 8: {
				GdxSound.playSound(strSound(SoundConstants.sounds.houjiao));// 侯角音效
				break;
			}
			case 9: {
				GdxSound.playSound(strSound(SoundConstants.sounds.xingxing));// 星星音效
				break;
			}
			case 10: {
				GdxSound.playSound(strSound(SoundConstants.sounds.anniu));// 点击按钮音效
				break;
			}
			case 11: {
				GdxSound.playSound(strSound(SoundConstants.sounds.shuipao));// 吹泡泡
				break;
			}
			case 12: {
				GdxSound.playSound(strSound(SoundConstants.sounds.yunceng));// 运送云层
				break;
			}
			case 13: {
				GdxSound.playSound(Strlanguage(SoundConstants.sounds.zhu));// 竹
				break;
			}
			case 14: {
				GdxSound.playSound(strSound(SoundConstants.sounds.qiqiu));// 气球
				break;
			}
			}
		}
	}
}
