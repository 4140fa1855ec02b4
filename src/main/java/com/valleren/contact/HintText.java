/*
 * Maps a contact field type code, and for type 11 a kind, to the placeholder shown in its input
 * box; any type not listed gets the generic 请输入.
 */
package com.valleren.contact;

//填写信息的时候输入框的提示
public class HintText {

	public static String getHint(int type){
		// Kind 0 means type 11 gets the company-name hint.
		return getHint(type, 0);
	}
	
	public static String getHint(int type,int kind){
		String hint = "";
		switch(type){
		case 1:
			hint ="请输入邮箱";
			break;
		case 2:
			hint ="请输入电话号码";
			break;
		case 3:
			hint ="请输入地址";
			break;
		case 4:
			hint ="点击修改生日";
			break;
		case 5:
			hint ="请输入网址";
			break;
		case 6:
			hint ="请输入关系";
			break;
		case 7:
			hint ="请输入IM号码";
			break;
		case 8:
			hint ="请输入网址";
			break;
		case 9:
			hint ="请输入姓名";
			break;
		case 10:
			hint ="请输入描述";
			break;
		case 11:
			// Kind 2 gives the duty prompt, and any other kind the company-name prompt.
			switch (kind) {
			case 1:
				hint ="请输入公司名称";
				break;
			case 2:
				hint ="请输入职务";
				break;

			default:
				hint ="请输入公司名称";
				break;
			}
			break;
		case 13:
			hint ="点击修改性别";
			break;
		case 14:
			hint ="点击修改联系秀";
			break;
		case 25://星座
			hint ="请输入星座";
			break;
		case 26://年龄
			hint ="请输入年齡";
			break;
		case 27://生肖
			hint ="请输入生肖";
			break;
		case 15:
			hint ="请输入家乡名称";
			break;
		case 16:
			hint ="请输入学校名称";
			break;
		case 18:
			hint ="请输入个人签名";
			break;
		case 19:
			hint ="请输入现居地";
			break;
		case 99:
			hint ="请输入网址";
			break;
		default:
			hint ="请输入";
			break;
		}

		return hint;
	}
}
