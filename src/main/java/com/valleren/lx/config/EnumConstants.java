/*
 * Groups three filter enums whose constants pair a Chinese display name with a code: GENDER and
 * CONSTELLATION use Integer codes with 0 for ANY, and OCCUPATION uses a String code equal to its
 * name. Each enum's valueOfByName maps a display name back to a constant by comparing it against
 * each constant's name in turn. When nothing matches it falls back to ANY, so ANY doubles as the
 * default for unknown input.
 */
package com.valleren.lx.config;

/**
 * The filter choices as enums, each with a display name and a code.
 */
public class EnumConstants {

	/**
	 * Besides a name and a value, each gender carries an alias, which valueOfByAlias maps back to
	 * a constant.
	 */
	public static enum GENDER implements NamedItem<Integer> {
		ANY("不限", 0, "全部"), MAN("男", 1, "只看男"), WOMAN("女", 2, "只看女");
		private String name = "";
		private int value = 0;
		private String alias = "";

		GENDER(String name, int value, String alias) {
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
		 * Instance method, so it is reached through any constant, e.g.
		 * GENDER.MAN.valueOfByName(s), and the receiver does not affect the result. A null name
		 * throws NullPointerException at the first equals call, and an unknown name returns ANY
		 * rather than failing.
		 */
		public Enum<GENDER> valueOfByName(String name) {
			if (name.equals(GENDER.ANY.getName()))
				return GENDER.ANY;
			else if (name.equals(GENDER.MAN.getName()))
				return GENDER.MAN;
			else if (name.equals(GENDER.WOMAN.getName()))
				return GENDER.WOMAN;
			return GENDER.ANY;
		}

		/**
		 * Same lookup as valueOfByName but against the aliases and typed as GENDER: the alias of
		 * MAN, "只看男", returns MAN, and any unmatched non-null alias returns ANY.
		 */
		public GENDER valueOfByAlias(String alias) {
			if (alias.equals(ANY.getAlias()))
				return GENDER.ANY;
			else if (alias.equals(MAN.getAlias()))
				return GENDER.MAN;
			else if (alias.equals(WOMAN.getAlias()))
				return GENDER.WOMAN;
			return GENDER.ANY;
		}
	}

	/**
	 * Codes run from 0 to 12 in declaration order, so each value equals its ordinal; getValue
	 * still reads the stored field, so reordering constants would not change their codes.
	 */
	public static enum CONSTELLATION implements NamedItem<Integer> {
		ANY("不限", 0), BAIYANG("白羊座", 1), JINNIU("金牛座", 2), SHUANGZI("双子座", 3), JUXIE(
				"巨蟹座", 4), SHIZI("狮子座", 5), CHUNV("处女座", 6), TIANCHENG("天秤座", 7), TIANXIE(
				"天蝎座", 8), SHESHOU("射手座", 9), MOJIE("摩羯座", 10), SHUIPING("水瓶座", 11), SHUANGYU(
				"双鱼座", 12);

		private String name = "";
		private int value = 0;

		CONSTELLATION(String name, int value) {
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
		 * Walks all thirteen names in declaration order. For example, "金牛座" returns JINNIU, whose
		 * value is 2, while an unknown name returns ANY with value 0, and a null name throws
		 * NullPointerException.
		 */
		public Enum<?> valueOfByName(String name) {
			if (name.equals(CONSTELLATION.ANY.getName()))
				return CONSTELLATION.ANY;
			else if (name.equals(CONSTELLATION.BAIYANG.getName()))
				return CONSTELLATION.BAIYANG;
			else if (name.equals(CONSTELLATION.JINNIU.getName()))
				return CONSTELLATION.JINNIU;
			else if (name.equals(CONSTELLATION.SHUANGZI.getName()))
				return CONSTELLATION.SHUANGZI;
			else if (name.equals(CONSTELLATION.JUXIE.getName()))
				return CONSTELLATION.JUXIE;
			else if (name.equals(CONSTELLATION.SHIZI.getName()))
				return CONSTELLATION.SHIZI;
			else if (name.equals(CONSTELLATION.CHUNV.getName()))
				return CONSTELLATION.CHUNV;
			else if (name.equals(CONSTELLATION.TIANCHENG.getName()))
				return CONSTELLATION.TIANCHENG;
			else if (name.equals(CONSTELLATION.TIANXIE.getName()))
				return CONSTELLATION.TIANXIE;
			else if (name.equals(CONSTELLATION.SHESHOU.getName()))
				return CONSTELLATION.SHESHOU;
			else if (name.equals(CONSTELLATION.MOJIE.getName()))
				return CONSTELLATION.MOJIE;
			else if (name.equals(CONSTELLATION.SHUIPING.getName()))
				return CONSTELLATION.SHUIPING;
			else if (name.equals(CONSTELLATION.SHUANGYU.getName()))
				return CONSTELLATION.SHUANGYU;
			else
				return CONSTELLATION.ANY;
		}
	}

	/**
	 * Each occupation stores the same string as both name and value, so getName and getValue
	 * return equal strings and the String code is the display text itself.
	 */
	public static enum OCCUPATION implements NamedItem<String> {
		ANY("不限", "不限"), ZAIXIAOXUESHENG("在校学生", "在校学生"), WENHUACHUANMEI("文化传媒", "文化传媒"), ITTONGXUNDIANZI(
				"IT/通讯/电子", "IT/通讯/电子"), FANGCHANJIANZHUWUYE("房产/建筑/物业", "房产/建筑/物业"), SHEHUIJINRONG(
				"社会/金融", "社会/金融"), QICHEJIXIEGONGCHENG("汽车/机械工程", "汽车/机械工程"), YILIAOWEISHENG(
				"医疗/卫生", "医疗/卫生"), XIAOFEIPIN("消费品", "消费品"), MAOYIWULIU("贸易物流", "贸易物流"), SHENGCHANZHIZAO(
				"生产制造", "生产制造"), XIAOSHOU("销售", "销售"), CAIGOU("采购", "采购"), FUWUYE("服务业", "服务业"), FALV(
				"法律", "法律"), FANYI("翻译", "翻译"), KUAIJISHENJI("会计/审计", "会计/审计"), RENLIZIYUAN("人力资源",
				"人力资源"), GUANLIZIXUN("管理咨询", "管理咨询"), QITA("其他", "其他");

		private String name = "";
		private String value = "";

		OCCUPATION(String name, String value) {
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
		 * Linear match over all twenty constants; a name such as "IT/通讯/电子" must match exactly,
		 * slashes included, or the result is ANY. A null name throws NullPointerException.
		 */
		public Enum<?> valueOfByName(String name) {
			if (name.equals(OCCUPATION.ANY.getName()))
				return OCCUPATION.ANY;
			else if (name.equals(OCCUPATION.ZAIXIAOXUESHENG.getName()))
				return OCCUPATION.ZAIXIAOXUESHENG;
			else if (name.equals(OCCUPATION.WENHUACHUANMEI.getName()))
				return OCCUPATION.WENHUACHUANMEI;
			else if (name.equals(OCCUPATION.ITTONGXUNDIANZI.getName()))
				return OCCUPATION.ITTONGXUNDIANZI;
			else if (name.equals(OCCUPATION.FANGCHANJIANZHUWUYE.getName()))
				return OCCUPATION.FANGCHANJIANZHUWUYE;
			else if (name.equals(OCCUPATION.SHEHUIJINRONG.getName()))
				return OCCUPATION.SHEHUIJINRONG;
			else if (name.equals(OCCUPATION.QICHEJIXIEGONGCHENG.getName()))
				return OCCUPATION.QICHEJIXIEGONGCHENG;
			else if (name.equals(OCCUPATION.YILIAOWEISHENG.getName()))
				return OCCUPATION.YILIAOWEISHENG;
			else if (name.equals(OCCUPATION.XIAOFEIPIN.getName()))
				return OCCUPATION.XIAOFEIPIN;
			else if (name.equals(OCCUPATION.MAOYIWULIU.getName()))
				return OCCUPATION.MAOYIWULIU;
			else if (name.equals(OCCUPATION.SHENGCHANZHIZAO.getName()))
				return OCCUPATION.SHENGCHANZHIZAO;
			else if (name.equals(OCCUPATION.XIAOSHOU.getName()))
				return OCCUPATION.XIAOSHOU;
			else if (name.equals(OCCUPATION.CAIGOU.getName()))
				return OCCUPATION.CAIGOU;
			else if (name.equals(OCCUPATION.FUWUYE.getName()))
				return OCCUPATION.FUWUYE;
			else if (name.equals(OCCUPATION.FALV.getName()))
				return OCCUPATION.FALV;
			else if (name.equals(OCCUPATION.FANYI.getName()))
				return OCCUPATION.FANYI;
			else if (name.equals(OCCUPATION.KUAIJISHENJI.getName()))
				return OCCUPATION.KUAIJISHENJI;
			else if (name.equals(OCCUPATION.RENLIZIYUAN.getName()))
				return OCCUPATION.RENLIZIYUAN;
			else if (name.equals(OCCUPATION.GUANLIZIXUN.getName()))
				return OCCUPATION.GUANLIZIXUN;
			else if (name.equals(OCCUPATION.QITA.getName()))
				return OCCUPATION.QITA;
			else
				return OCCUPATION.ANY;
		}
	}
}
