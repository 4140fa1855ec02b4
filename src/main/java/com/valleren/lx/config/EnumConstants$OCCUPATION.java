package com.valleren.lx.config;

/**
 * For every constant the value string equals the display name, so either one identifies the
 * occupation.
 */
public enum EnumConstants$OCCUPATION implements NamedItem<String> {
	ANY("不限", "不限"), ZAIXIAOXUESHENG("在校学生", "在校学生"), WENHUACHUANMEI("文化传媒", "文化传媒"), ITTONGXUNDIANZI(
			"IT/通讯/电子", "IT/通讯/电子"), FANGCHANJIANZHUWUYE("房产/建筑/物业", "房产/建筑/物业"), SHEHUIJINRONG(
			"社会/金融", "社会/金融"), QICHEJIXIEGONGCHENG("汽车/机械工程", "汽车/机械工程"), YILIAOWEISHENG(
			"医疗/卫生", "医疗/卫生"), XIAOFEIPIN("消费品", "消费品"), MAOYIWULIU("贸易物流", "贸易物流"), SHENGCHANZHIZAO(
			"生产制造", "生产制造"), XIAOSHOU("销售", "销售"), CAIGOU("采购", "采购"), FUWUYE("服务业", "服务业"), FALV(
			"法律", "法律"), FANYI("翻译", "翻译"), KUAIJISHENJI("会计/审计", "会计/审计"), RENLIZIYUAN("人力资源",
			"人力资源"), GUANLIZIXUN("管理咨询", "管理咨询"), QITA("其他", "其他");

	private String name = "";
	private String value = "";

	EnumConstants$OCCUPATION(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Exact string match on the display name, including the slashes in names such as "IT/通讯/电子".
	 * Text that differs at all, for example extra spaces, falls back to ANY. A null name throws
	 * NullPointerException. A constant added to the enum must also get a branch here, or its name
	 * will resolve to ANY.
	 */
	public Enum<?> valueOfByName(String name) {
		if (name.equals(EnumConstants$OCCUPATION.ANY.getName()))
			return EnumConstants$OCCUPATION.ANY;
		else if (name.equals(EnumConstants$OCCUPATION.ZAIXIAOXUESHENG.getName()))
			return EnumConstants$OCCUPATION.ZAIXIAOXUESHENG;
		else if (name.equals(EnumConstants$OCCUPATION.WENHUACHUANMEI.getName()))
			return EnumConstants$OCCUPATION.WENHUACHUANMEI;
		else if (name.equals(EnumConstants$OCCUPATION.ITTONGXUNDIANZI.getName()))
			return EnumConstants$OCCUPATION.ITTONGXUNDIANZI;
		else if (name.equals(EnumConstants$OCCUPATION.FANGCHANJIANZHUWUYE.getName()))
			return EnumConstants$OCCUPATION.FANGCHANJIANZHUWUYE;
		else if (name.equals(EnumConstants$OCCUPATION.SHEHUIJINRONG.getName()))
			return EnumConstants$OCCUPATION.SHEHUIJINRONG;
		else if (name.equals(EnumConstants$OCCUPATION.QICHEJIXIEGONGCHENG.getName()))
			return EnumConstants$OCCUPATION.QICHEJIXIEGONGCHENG;
		else if (name.equals(EnumConstants$OCCUPATION.YILIAOWEISHENG.getName()))
			return EnumConstants$OCCUPATION.YILIAOWEISHENG;
		else if (name.equals(EnumConstants$OCCUPATION.XIAOFEIPIN.getName()))
			return EnumConstants$OCCUPATION.XIAOFEIPIN;
		else if (name.equals(EnumConstants$OCCUPATION.MAOYIWULIU.getName()))
			return EnumConstants$OCCUPATION.MAOYIWULIU;
		else if (name.equals(EnumConstants$OCCUPATION.SHENGCHANZHIZAO.getName()))
			return EnumConstants$OCCUPATION.SHENGCHANZHIZAO;
		else if (name.equals(EnumConstants$OCCUPATION.XIAOSHOU.getName()))
			return EnumConstants$OCCUPATION.XIAOSHOU;
		else if (name.equals(EnumConstants$OCCUPATION.CAIGOU.getName()))
			return EnumConstants$OCCUPATION.CAIGOU;
		else if (name.equals(EnumConstants$OCCUPATION.FUWUYE.getName()))
			return EnumConstants$OCCUPATION.FUWUYE;
		else if (name.equals(EnumConstants$OCCUPATION.FALV.getName()))
			return EnumConstants$OCCUPATION.FALV;
		else if (name.equals(EnumConstants$OCCUPATION.FANYI.getName()))
			return EnumConstants$OCCUPATION.FANYI;
		else if (name.equals(EnumConstants$OCCUPATION.KUAIJISHENJI.getName()))
			return EnumConstants$OCCUPATION.KUAIJISHENJI;
		else if (name.equals(EnumConstants$OCCUPATION.RENLIZIYUAN.getName()))
			return EnumConstants$OCCUPATION.RENLIZIYUAN;
		else if (name.equals(EnumConstants$OCCUPATION.GUANLIZIXUN.getName()))
			return EnumConstants$OCCUPATION.GUANLIZIXUN;
		else if (name.equals(EnumConstants$OCCUPATION.QITA.getName()))
			return EnumConstants$OCCUPATION.QITA;
		else
			return EnumConstants$OCCUPATION.ANY;
	}
}
