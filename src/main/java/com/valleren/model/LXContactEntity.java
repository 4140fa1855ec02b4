/*
 * Entity for one row of a custom contact-detail view. It carries a display type, a backend kind, a
 * title, a value, two extra values, three hints and flags for primary, hidden, editable, cloud and
 * divider rows. The constructors build a new row (id -1, flag "add"), a fully described row, or a
 * divider. The hint getters fill blank hints lazily from HintText, keyed by type. getValue turns a
 * blank value into an empty string. clone gives a shallow field copy.
 */
package com.valleren.model;

import android.content.Intent;
import android.view.View;

import com.valleren.contact.HintText;
import com.valleren.util.TextUtil;

import java.io.Serializable;

/**
 * 自定义显示view的数据实体
 */
public class LXContactEntity implements Serializable, Cloneable {
	public LXContactEntity() {

	}

	/**
	 * Builds a row not yet stored: id is -1 and flag is "add". The title and hints stay null until
	 * set.
	 */
	public LXContactEntity(int contact_type, int kind, String value) {
		this.type = contact_type;
		this.kind = kind;
		this.value = value;
		this.id = -1;
		this.flag = "add";
	}

	public LXContactEntity(int contact_type, int info_type, String title, String value,
			long id, String flag) {
		this.type = contact_type;
		this.kind = info_type;
		this.title = title;
		this.value = value;
		this.id = id;
		this.flag = flag;
	}

	public LXContactEntity(int contact_type, int info_type, String title, String value,
			String hint, long id, String flag) {
		this.type = contact_type;
		this.kind = info_type;
		this.title = title;
		this.value = value;
		this.hint = hint;
		this.id = id;
		this.flag = flag;
	}

	/**
	 * 只给分割线实体用
	 * 
	 * @param bl
	 *            只能是true
	 */
	public LXContactEntity(boolean bl) {
		// Only isDivide is set, and every other field keeps its default. So getValue returns ""
		// and the hint getters ask HintText for type 0.
		this.isDivide = bl;
	}

	@Override
	public Object clone() {
		try {
			// Object.clone copies fields shallowly, so the clone shares the Intent and the click
			// listener with the original. Because the class implements Cloneable, super.clone does
			// not throw here; the catch exists for the checked exception.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return new LXContactEntity(true);
		}
	}

	private static final long serialVersionUID = -374162964282571224L;
	private int type; // 客户端显示的item的类型，比如背景图，没有 编辑按钮
	private int kind; // 后台传的kind，以供进行赋值到后台数据库
	private String title;// 显示在最左边的主题
	private String value;// 显示在最右边的 内容，分割线传null
	private String value1;// 姓，名，街道，邮编
	private String value2;// 姓，名，街道，邮编
	private String hint; // 一些示例
	private String hint1; // 一些示例
	private String hint2; // 一些示例
	private boolean isPrimary = false;// 是不是首选显示的属性
	private boolean isHide = false;
	private int icon;
	private View.OnClickListener cListener;
	// 选中进行的跳转
	private Intent intent;
	// 是否可修改，如果为除了被通过后台不允许修改，此字段默认可以修改
	private boolean canUpdate = true;
	// 专门出现在分割线实体中的字段
	private boolean isDivide;
	private String divideText;
	// 请求后台接口用
	private long id;
	// 标志 接口类型
	private String flag;
	private boolean isCloud;// 用户云端否和本地进行切换
	private int order;

	public String getDivideText() {
		return divideText;
	}

	public String getFlag() {
		return flag;
	}

	public int getFocus() {
		return focus;
	}

	public String getHint() {
		// A blank hint is replaced by HintText's default for the current type and kept in the
		// field. A later setType therefore does not change a hint already filled, while setHint
		// with a blank value makes the next call look it up again.
		if (TextUtil.isBlank(hint))
			hint = HintText.getHint(getType());
		return hint;
	}

	public String getHint1() {
		// Same lazy fill as getHint, asking HintText with index 1; getHint2 does the same with
		// index 2.
		if (TextUtil.isBlank(hint1))
			hint1 = HintText.getHint(getType(), 1);
		return hint1;
	}

	public String getHint2() {
		if (TextUtil.isBlank(hint2))
			hint2 = HintText.getHint(getType(), 2);

		return hint2;
	}

	public int getIcon() {
		return icon;
	}

	public long getId() {
		return id;
	}

	public Intent getIntent() {
		return intent;
	}

	public int getKind() {
		return kind;
	}

	public int getOrder() {
		return order;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		// A blank value, including the null of divider rows, comes back as "", so callers need no
		// null check. getValue1 and getValue2 return their fields unchanged, null included.
		if (TextUtil.isNotBlank(value)) {
			return value;
		}
		return "";
	}

	public String getValue1() {
		return value1;
	}

	public String getValue2() {
		return value2;
	}

	public boolean isCanUpdate() {
		return canUpdate;
	}

	public boolean isCloud() {
		return isCloud;
	}

	public boolean isDivide() {
		return isDivide;
	}

	public boolean isHide() {
		return isHide;
	}

	public boolean isPrimary() {
		return isPrimary;
	}

	public void setCanUpdate(boolean canUpdate) {
		this.canUpdate = canUpdate;
	}

	public void setCloud(boolean isCloud) {
		this.isCloud = isCloud;
	}

	public void setDivide(boolean isDivide) {
		this.isDivide = isDivide;
	}

	public void setDivideText(String divideText) {
		this.divideText = divideText;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setFocus(int focus) {
		this.focus = focus;
	}

	/**
	 * Read by getFocus and written by setFocus; defaults to 0.
	 */
	private int focus;

	public void setHide(boolean isHide) {
		this.isHide = isHide;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setHint1(String hint1) {
		this.hint1 = hint1;
	}

	public void setHint2(String hint2) {
		this.hint2 = hint2;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * Any positive number means primary, e.g. 1 gives true while 0 or -1 gives false.
	 */
	public void setPrimary(int isPrimary) {
		if (isPrimary > 0) {
			this.isPrimary = true;
		} else {
			this.isPrimary = false;
		}
	}

	public void setPrimary(boolean isPrimary) {
		this.isPrimary = isPrimary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public View.OnClickListener getcListener() {
		return cListener;
	}

	public void setcListener(View.OnClickListener cListener) {
		this.cListener = cListener;
	}

	@Override
	public String toString() {
		// Prints only type, kind and value; all other fields are left out.
		return "type=" + type + ",kind =" + kind + ",value=" + value;
	}
}
