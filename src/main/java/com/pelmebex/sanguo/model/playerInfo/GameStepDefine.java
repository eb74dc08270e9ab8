/*
 * Defines integer progress-step constants for a campaign and turns a completed step into a map
 * index or map name. The index is the step's thousands part, capped at the last of the 33 entries
 * in MAP_NAMES. Both methods compute the same capped index, so getCompleteMapId(s) always indexes
 * the name that getCompletedMapName(s) returns.
 */
package com.pelmebex.sanguo.model.playerInfo;

public class GameStepDefine {

	/**
	 * Lookup uses only step/1000, so every value below 1000 here (100, 200, 250, 300, 400, 500)
	 * resolves to index 0, whatever order the constants are declared in.
	 */
	public static final int DEFEATED_FIRST = 100;
	public static final int DEFEATED_SECOND = 200;
	public static final int DEFEATED_ZHANG_LIANG = 400;
	public static final int DEFEATED_ZHANGJUN_FIRST = 500;
	public static final int DEFEATED_ZHANG_JIAO = 1000;
	public static final int DEFEATED_DONG_ZUO = 2000;
	public static final int DEFEATED_DENG_MAO = 300;
	public static final int DEFEATED_GUAN_HAI = 250;
	public static final int DEFEATED_GONG_SUN_ZHAN_JIA_FANG = 2900;
	public static final int DEFEATED_GONG_SUN_ZHAN = 3000;
	public static final int DEFEATED_GUAN_LUO = 3200;
	public static final int DEFEATED_HUA_TUO = 4000;
	public static final int DEFEATED_ZHANG_LU = 5000;
	public static final int DEFEATED_YUAN_SHU = 6000;
	public static final int DEFEATED_YAN_BAI_HU = 7000;
	public static final int DEFEATED_LIU_BIAO = 8000;
	public static final int DEFEATED_LIU_ZHANG = 9000;
	public static final int DEFEATED_MA_TENG = 10000;
	public static final int DEFEATED_MENG_HUO = 11000;
	public static final int DEFEATED_YUAN_SHAO = 12000;
	public static final int DEFEATED_LV_BU = 13000;
	public static final int DEFEATED_WU_HUAN = 14000;
	public static final int DEFEATED_XIAN_BEI = 15000;
	public static final int DEFEATED_DONGYING = 16000;
	public static final int DEFEATED_XIONGNU = 17000;
	public static final int DEFEATED_SIMAYI = 18000;
	public static final int DEFEATED_CAOCHAO = 19000;
	public static final int DEFEATED_SUNQUAN = 20000;
	public static final int DEFEATED_LIUBEI = 21000;
	public static final int DEFEATED_NANHUA = 22000;
	public static final int DEFEATED_SHADONGZHUO = 23000;
	public static final int DEFEATED_KUILVBU = 24000;
	public static final int DEFEATED_YIJUEGUANYU = 25000;
	public static final int DEFEATED_YONGJUEZHAOYUN = 26000;
	public static final int DEFEATED_HUARONGDAO = 27000;
	public static final int DEFEATED_ZHENZHOUYU = 28000;
	public static final int DEFEATED_FANXILIANG = 29000;
	public static final int DEFEATED_LUOFENGPO = 30000;
	public static final int DEFEATED_XIAOYAOJIN = 31000;
	/**
	 * Integer division drops the remainder, so 32025 gives index 32, the last entry, just as 32000
	 * would.
	 */
	public static final int DEFEATED_XIAHOUYUAN = 32025;
	public static final int DEFEATED_LUXUN = 33025;
	public static final int DEFEATED_GUANYU = 34026;
	/**
	 * 1100/1000 = 1, so this step resolves to index 1.
	 */
	public static final int MIGRATED_LUO_YANG = 1100;
	
	private static final String[] MAP_NAMES = {"张角势力", "董卓势力", "公孙瓒势力", "众多小势力", "张鲁势力", "袁术势力", "严白虎势力" 
																,"刘表势力", "刘璋势力", "马腾势力", "孟获势力", "袁绍势力", "吕布势力", "乌恒势力"
																, "鲜卑势力", "山越势力", "匈奴势力", "司马懿势力", "官渡之战", "赤壁之战", "夷陵之战"
																, "巨鹿郡", "凤仪亭", "白门楼", "过五关", "长坂坡", "华容道", "气周郎", "反西凉"
																, "落凤坡", "逍遥津", "定军山", "单刀会"};
	/** Steps past the last map are clamped to the last map. */
	public static final String getCompletedMapName(int nCompleteStep) {
		// Java division truncates toward zero, so -999..999 give index 0, and a step of -1000 or
		// lower yields a negative index; e.g. 4000 gives 4, while 34026 gives 34 > 32, so 32.
		return MAP_NAMES[(nCompleteStep/1000) > MAP_NAMES.length-1 ? (MAP_NAMES.length-1) : (nCompleteStep/1000)];
	}
	/**
	 * Returns the same capped index that getCompletedMapName uses to pick its name; e.g. 2900
	 * gives 2, and 34026 is capped to 32.
	 */
	public static final int getCompleteMapId(int nCompleteStep) {
		return (nCompleteStep/1000) > MAP_NAMES.length-1 ? (MAP_NAMES.length-1) : (nCompleteStep/1000);
	}
}
