package com.valleren.lx.servant.common.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 存进子应用数据库的实体：它的 DbColumn 字段是表的列；autoIncrement 时表另有自增的行 id
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DbEntity {
	boolean autoIncrement() default false;
}
