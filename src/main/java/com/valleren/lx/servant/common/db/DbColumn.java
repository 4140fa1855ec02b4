/*
 * Names the column a field maps to; CursorMapper reads that column into the field and decodes it
 * with SerializationUtil's Base64 form when json is true.
 */
package com.valleren.lx.servant.common.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体字段对应的列名；json 为真时字段的对象以 JSON 文本存放
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DbColumn {
	String name();

	boolean json() default false;
}
