package com.sec.android.app.ve.bgm;

import com.sec.android.app.ve.bgm.BGM.BGMModes;

import java.util.ArrayList;

public class BGMManager {

	/**
	 * Maintains all BGMs
	 */
	private ArrayList<BGM> BGMList;

	private BGMModes bgmMode = BGMModes.MEDIUM;

	private int savedBGMPos = 15;

	private boolean isThemeDefaultBGM = true;

	private final int overlapTrans = 0;

	public int getSavedBGMPos() {
		return savedBGMPos;
	}

	public void setSavedBGMPos(int savedBGMPos) {
		this.savedBGMPos = savedBGMPos;
	}

	public void setThemeDefaultBGM(boolean isDefault) {
		this.isThemeDefaultBGM = isDefault;
	}

	public boolean isThemeDefaultBGM() {
		return isThemeDefaultBGM;
	}

	public BGMModes getBgmMode() {
		return bgmMode;
	}

	public void setBgmMode(BGMModes bgmMode) {
		this.bgmMode = bgmMode;
	}

	public void addBGM( BGM bgm) {
		if (BGMList == null) {
			BGMList = new ArrayList<>();
		}
		BGMList.add(bgm);
	}

	/**
	 * Get BGM corresponding to index
	 * 
	 * @param index
	 * @return the BGM, or null if none exists at index
	 */
	public BGM getBGM(int index) {
		BGM bgm = null;
		if (index == -1) {
		} else if (BGMList != null && index < BGMList.size()) {
			bgm = BGMList.get(index);
		}
		return bgm;
	}

	/**
	 * Get File path for corresponding BGM for given index
	 * 
	 * @param index
	 * @return file path, or empty string if no BGM exists at index
	 */
	public String getBGMFilePath( int index) {
		String filePath = "";
		BGM bgm = getBGM(index);
		if (bgm != null) {
			filePath = bgm.getBGMFilepath();
		}
		
		return filePath;
	}

	/**
	 * Get BGM name For given index
	 * 
	 * @param index
	 * @return name, or empty string if no BGM exists at index
	 */
	public String getBGMName(int index) {
		String bgmName = "";
		BGM bgm = getBGM(index);
		if (bgm != null) {
			bgmName = bgm.getBGMName();
		}
		return bgmName;
	}

	/**
	 * 
	 * @return total BGM count
	 */
	public int getBGMCount() {
		return BGMList == null ? 0 : BGMList.size();
	}

	/**
	 * Given mode, it will calculate slot durations
	 * 
	 * @param bgmMode
	 *            : {MEDIUM, FAST, SLOW }
	 * @param bgmIndex
	 * @return slot durations, or null if no BGM exists at bgmIndex
	 */
	public int[] calculateSlotDurations(BGMModes bgmMode, int bgmIndex) {
		BGM bgm = getBGM(bgmIndex);
		if (bgm != null) {

			int transtimstamps[] = bgm.getTransitionTimeStamps(bgmMode);
			int No_Of_Slots = transtimstamps.length + 1; // 1 extra slot for the trailing slot
			int durationList[] = new int[No_Of_Slots];

			durationList[0] = transtimstamps[0] + overlapTrans;
			for (int k = 1; k < transtimstamps.length; k++) {
				durationList[k] = transtimstamps[k] - transtimstamps[k - 1] + overlapTrans;
			}
			// last slot runs from the final transition to the end of the BGM
			durationList[No_Of_Slots - 1] = bgm.getTotalDurationBGM() - transtimstamps[transtimstamps.length - 1];
			return durationList;
		}
		return null;
	}

	/**
	 * 
	 * @param bgmIndex
	 * @return Total duration of BGM file
	 */
	public int getTotalDurationBGM(int bgmIndex) {
		BGM bgm = getBGM(bgmIndex);
		if (bgm != null) {
			return bgm.getTotalDurationBGM();
		}
		return 0;
	}

	public int mapThemeToBGM(int themeIndex) {
		int bgmIndex = 0;
		switch (themeIndex) {
		case 13:
			bgmIndex = 15;
			break;
		case 14:
			bgmIndex = 24;
			break;
		case 15:
			bgmIndex = 23;
			break;
		case 16:
			bgmIndex = 18;
			break;
		case 17:
			bgmIndex = 9;
			break;
		case 18:
			bgmIndex = 17;
			break;
		case 19:
			bgmIndex = 22;
			break;
		case 21:
			bgmIndex = 16;
			break;
		case 22:
			bgmIndex = 14;
			break;
		case 23:
			bgmIndex = 2;
			break;
		case 24:
			bgmIndex = 6;
			break;
		case 25:
			bgmIndex = 13;
			break;
		case 26:
			bgmIndex = 10;
			break;
		case 27:
			bgmIndex = 5;
			break;
		case 28:
			bgmIndex = 19;
			break;
		case 29:
			bgmIndex = 7;
			break;

		default:
			break;
		}
		return bgmIndex;
	}
}
