package com.valleren.lx.config;

/**
 * Each sign maps a display name to its int code: ANY is 0, then 1 through 12 in declaration order.
 */
public enum EnumConstants$CONSTELLATION implements NamedItem<Integer> {
	ANY("不限", 0), BAIYANG("白羊座", 1), JINNIU("金牛座", 2), SHUANGZI("双子座", 3), JUXIE(
			"巨蟹座", 4), SHIZI("狮子座", 5), CHUNV("处女座", 6), TIANCHENG("天秤座", 7), TIANXIE(
			"天蝎座", 8), SHESHOU("射手座", 9), MOJIE("摩羯座", 10), SHUIPING("水瓶座", 11), SHUANGYU(
			"双鱼座", 12);

	private String name = "";
	private int value = 0;

	EnumConstants$CONSTELLATION(String name, int value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	public Integer getValue() {
		return value;
	}

	/**
	 * Instance method, so it needs an existing constant to call it on. The match is exact and
	 * case-sensitive against the display names. Any name not in the list falls back to ANY, and a
	 * null name throws NullPointerException.
	 */
	public Enum<?> valueOfByName(String name) {
		if (name.equals(EnumConstants$CONSTELLATION.ANY.getName()))
			return EnumConstants$CONSTELLATION.ANY;
		else if (name.equals(EnumConstants$CONSTELLATION.BAIYANG.getName()))
			return EnumConstants$CONSTELLATION.BAIYANG;
		else if (name.equals(EnumConstants$CONSTELLATION.JINNIU.getName()))
			return EnumConstants$CONSTELLATION.JINNIU;
		else if (name.equals(EnumConstants$CONSTELLATION.SHUANGZI.getName()))
			return EnumConstants$CONSTELLATION.SHUANGZI;
		else if (name.equals(EnumConstants$CONSTELLATION.JUXIE.getName()))
			return EnumConstants$CONSTELLATION.JUXIE;
		else if (name.equals(EnumConstants$CONSTELLATION.SHIZI.getName()))
			return EnumConstants$CONSTELLATION.SHIZI;
		else if (name.equals(EnumConstants$CONSTELLATION.CHUNV.getName()))
			return EnumConstants$CONSTELLATION.CHUNV;
		else if (name.equals(EnumConstants$CONSTELLATION.TIANCHENG.getName()))
			return EnumConstants$CONSTELLATION.TIANCHENG;
		else if (name.equals(EnumConstants$CONSTELLATION.TIANXIE.getName()))
			return EnumConstants$CONSTELLATION.TIANXIE;
		else if (name.equals(EnumConstants$CONSTELLATION.SHESHOU.getName()))
			return EnumConstants$CONSTELLATION.SHESHOU;
		else if (name.equals(EnumConstants$CONSTELLATION.MOJIE.getName()))
			return EnumConstants$CONSTELLATION.MOJIE;
		else if (name.equals(EnumConstants$CONSTELLATION.SHUIPING.getName()))
			return EnumConstants$CONSTELLATION.SHUIPING;
		else if (name.equals(EnumConstants$CONSTELLATION.SHUANGYU.getName()))
			return EnumConstants$CONSTELLATION.SHUANGYU;
		else
			return EnumConstants$CONSTELLATION.ANY;
	}
}
