package com.ibm.tpc.server.napi.db;

import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.server.napi.db.annotations.Column;
import com.ibm.tpc.server.napi.db.annotations.Meta;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;

/**
 * constructs entity using reflection.
 * @see EntityPopulator
 * @param <E> entity class
 */
public class NapiEntityPopulator<E> implements EntityPopulator<E>
{
	private final Class<E> clazz;

	/**
	 *
	 * @param cls (not null)
	 */
	public NapiEntityPopulator(Class<E> cls)
	{
		// Checked only when assertions are enabled.
		assert EntityIntrospector.isEntity(cls); // required
		this.clazz = cls;
	}

	/**
	 * @return populated entity
	 * @see EntityPopulator#populate(java.lang.Object)
	 */
	public E populate(Object source) throws SQLException
	{
		E napiDO = null;
		DBResultSet rs = (DBResultSet)source;
		Map<String, Meta> mapper = EntityManager.getMetaMap(clazz);

		try {
			// The entity class needs an accessible no-argument constructor.
			napiDO = clazz.newInstance();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

		Iterator<Map.Entry<String, Meta>> it = mapper.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Meta> entry = it.next();
			String fieldName = entry.getKey();
			Meta meta = entry.getValue();
			Column column = meta.column();
			String alias = column.alias();
			String columnName = column.name();
			// A non-empty alias replaces the column name, matching a column renamed with AS in the
			// query.
			if (alias != null && !"".equals(alias)) {
				columnName = alias;
			}

			Object value = null;
			try {
				Method setter = EntityIntrospector.getSetter(clazz, fieldName);
				Class<?> paramType = (setter.getParameterTypes())[0];
				if (paramType.isPrimitive()) {
					// Looks up the DBResultSet getter name for the primitive type, for example the
					// one for short.
					String getter = EntityIntrospector.getGetter(paramType.getName());
					// primitive columns are read with the matching typed getter of DBResultSet
					Method m = DBResultSet.class.getDeclaredMethod(getter, String.class);
					value = m.invoke(rs, columnName);
				} else {
					value = rs.getObject(columnName);
				}
				
				// A null from the typed getter would fail in setter.invoke for a primitive, so the
				// field is skipped.
				if (paramType.isPrimitive() && value == null) {
					// a primitive field keeps its default value when the column is null
					continue;
				} else {				
					setter.invoke(napiDO, value);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// Any failure on one field aborts the whole row.
				throw new RuntimeException(ex);
			}
		}

		return napiDO;
	}
}
