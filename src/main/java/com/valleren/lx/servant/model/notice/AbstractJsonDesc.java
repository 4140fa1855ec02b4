/*
 * A generic notice descriptor whose extInfo field takes the type parameter, so a subclass fixes
 * the payload type.
 */
package com.valleren.lx.servant.model.notice;

public class AbstractJsonDesc<T> {

	public int msId;
	public int msType;//:500 ms_game_qa，游戏的回答需求问答业务类型
	public int noticeMsgId;
	public T extInfo;
	public String openUrl;
	
	public static final int MS_TYPE_GAME_QA = 500;

	/** 仙人的游戏的问答请求 */
	public boolean isServantGameQa() {
		// Both checks must hold; the literal comes first, so a null openUrl gives false rather
		// than throwing.
		return "lianxi://servant/notification".equals(openUrl)
				&& msType == MS_TYPE_GAME_QA;
	}
}
