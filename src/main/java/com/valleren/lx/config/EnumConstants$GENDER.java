package com.valleren.lx.config;

/**
 * Code 0 means no filter, 1 is male, 2 is female. The alias is the filter label.
 */
public enum EnumConstants$GENDER implements NamedItem<Integer> {
	ANY("不限", 0, "全部"), MAN("男", 1, "只看男"), WOMAN("女", 2, "只看女");
	private String name = "";
	private int value = 0;
	private String alias = "";

	EnumConstants$GENDER(String name, int value, String alias) {
		this.name = name;
		this.value = value;
		this.alias = alias;
	}

	@Override
	public String getName() {
		return name;
	}

	public Integer getValue() {
		return value;
	}

	public String getAlias() {
		return alias;
	}

	/**
	 * Unknown names give ANY, and a null name throws NullPointerException.
	 */
	public Enum<EnumConstants$GENDER> valueOfByName(String name) {
		if (name.equals(EnumConstants$GENDER.ANY.getName()))
			return EnumConstants$GENDER.ANY;
		else if (name.equals(EnumConstants$GENDER.MAN.getName()))
			return EnumConstants$GENDER.MAN;
		else if (name.equals(EnumConstants$GENDER.WOMAN.getName()))
			return EnumConstants$GENDER.WOMAN;
		return EnumConstants$GENDER.ANY;
	}

	/**
	 * Same fallback as valueOfByName, but it matches filter labels instead of names.
	 */
	public EnumConstants$GENDER valueOfByAlias(String alias) {
		if (alias.equals(ANY.getAlias()))
			return EnumConstants$GENDER.ANY;
		else if (alias.equals(MAN.getAlias()))
			return EnumConstants$GENDER.MAN;
		else if (alias.equals(WOMAN.getAlias()))
			return EnumConstants$GENDER.WOMAN;
		return EnumConstants$GENDER.ANY;
	}
}
