/*
 * Builds one object per row by walking the entity class and each superclass up to Object, so
 * inherited DbColumn fields are filled too; each value is read with the cursor getter that matches
 * the field's type. A serialized object is decoded first and columns are applied after it, so a
 * column's value wins over the copy inside the blob.
 */
package com.valleren.lx.servant.common.db;

import android.database.Cursor;

import com.valleren.lx.servant.common.core.SerializationUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the rows of a cursor into objects of an entity class. A row with a _data_bytes column
 * holds the whole object (SerializationUtil's Base64, as the caches write it); the fields marked
 * DbColumn are then read from the columns of their names, a json column being an object encoded the
 * same way. Columns that the cursor lacks or that are null leave the field as it is.
 */
public class CursorMapper {

	public static <T> List<T> map(Cursor cursor, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		// A null or empty cursor gives an empty list. The cursor is never closed here, so the
		// caller still owns it.
		if (cursor == null || !cursor.moveToFirst()) {
			return list;
		}
		try {
			// Looked up once, because every row of a cursor has the same columns.
			int dataIndex = cursor.getColumnIndex("_data_bytes");
			do {
				// Without the data column the object comes from the no-argument constructor, and
				// its initial field values remain wherever a column is missing or null.
				T item = dataIndex >= 0 && !cursor.isNull(dataIndex)
						? SerializationUtil.parseFromBase64(cursor.getString(dataIndex), cls)
						: cls.newInstance();
				for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
					for (Field field : c.getDeclaredFields()) {
						DbColumn column = field.getAnnotation(DbColumn.class);
						// Fields without DbColumn get -1 and are skipped, and so are columns the
						// query did not select.
						int index = column == null ? -1 : cursor.getColumnIndex(column.name());
						if (index >= 0 && !cursor.isNull(index)) {
							// Lets private fields be written through reflection.
							field.setAccessible(true);
							field.set(item, read(cursor, index, field.getType(), column.json()));
						}
					}
				}
				list.add(item);
			} while (cursor.moveToNext());
		} catch (InstantiationException e) {
			// A failure to build the object or to set a field surfaces as an unchecked exception
			// that names the class.
			throw new IllegalArgumentException(cls + " needs a public no-argument constructor", e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(cls + " needs a public no-argument constructor", e);
		}
		return list;
	}

	private static Object read(Cursor cursor, int index, Class<?> type, boolean json)
			throws InstantiationException, IllegalAccessException {
		if (json) {
			return SerializationUtil.parseFromBase64(cursor.getString(index), type);
		} else if (type == long.class || type == Long.class) {
			// The value is boxed here, and Field.set unboxes it again for primitive fields.
			return cursor.getLong(index);
		} else if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(index);
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(index);
		} else if (type == boolean.class || type == Boolean.class) {
			// SQLite has no boolean type, so any nonzero integer reads as true.
			return cursor.getInt(index) != 0;
		}
		return cursor.getString(index);
	}
}
