/*
 * Builds a SELECT statement from the @Meta annotations on an entity class and runs it through the
 * EntityContext's DbExecutor. Each result row becomes an entity through the context's
 * EntityPopulator. The select list has one column per annotated field, the from list holds every
 * table named by a column or a join, and the where clause has one condition per usable join and
 * constraint. Field metadata and the finished SQL are cached per class name in two static maps
 * shared by all instances, so each class is introspected and rendered once. setEntityContext must
 * be called before fetch.
 */
package com.ibm.tpc.server.napi.db;

import com.ibm.tpc.server.napi.db.annotations.Column;
import com.ibm.tpc.server.napi.db.annotations.Constraint;
import com.ibm.tpc.server.napi.db.annotations.Join;
import com.ibm.tpc.server.napi.db.annotations.Meta;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class EntityManager<V> {

	/**
	 * Keyed by class name and guarded by synchronizing on the map itself in getMetaMap.
	 */
	final static HashMap<String, Map<String,Meta>> class2MetaMapCache = new HashMap<String, Map<String,Meta>>();
	/**
	 * Keyed by class name. Each call is synchronized, but getSql checks and puts in two steps, so
	 * two threads may both build a class's text; the second put stores an equal string, built from
	 * the same cached metadata.
	 */
	final static Map<String,String> class2SqlCache = Collections.synchronizedMap(new HashMap<String,String>());

	EntityContext<?, ? extends EntityPopulator<V>> entityContext;

	public void setEntityContext(EntityContext<?,? extends EntityPopulator<V>> ep) {
		this.entityContext = (EntityContext<?, ? extends EntityPopulator<V>>) ep;
	}

	/**
	 * The SQL runs first, then rows are read from the executor's iterator and handed one by one to
	 * the populator. The executor is closed in the finally block even when executing or populating
	 * throws, and a query with no rows gives an empty list.
	 */
	public List<V> fetch(Class<V> clazz) throws SQLException {
		// Checked only when assertions are enabled.
		assert EntityIntrospector.isEntity(clazz);
		String sql = getSql (clazz);
		List<V> l = new ArrayList<V>();
		DbExecutor<?> executor = (DbExecutor<?>) entityContext.getDbExecutor();
		try {
			executor.execute(sql);
			Iterator<?> it = executor.iterator();
			EntityPopulator<V> populator = (EntityPopulator<V>) entityContext.getEntityPopulator();
			while (it.hasNext()) {
				V v = populator.populate(it.next());
				l.add(v);
			}
		} finally {
			executor.close();
		}
		return l;
	}

	public static Map<String,Meta> getMetaMap(Class<?> clazz) {
		String className = clazz.getName();
		Map<String,Meta> metadata = Collections.emptyMap();
		synchronized(class2MetaMapCache) {
			if(class2MetaMapCache.containsKey(className)) {
				metadata = class2MetaMapCache.get(className);
			} else {
				metadata = EntityIntrospector.getAnnotations(clazz, Meta.class);
				class2MetaMapCache.put(className, metadata);
			}
		}
		// Callers get a read-only view, so they cannot change the shared cached map through it.
		return Collections.unmodifiableMap(metadata);
	}

	static String getSql(Class<?> clazz) {
		String className = clazz.getName();
		if(!class2SqlCache.containsKey(className)) {
			// The three clauses are joined by single spaces, and a trailing space ends the text.
			String sql = new StringBuilder("").append(selectClause(clazz)).append(" ")
					.append(fromClause(clazz)).append(" ").append(whereClause(clazz)).append(" ").toString();
			class2SqlCache.put(className, sql);
		}
		return class2SqlCache.get(className);
	}

    /*
     * select t_res_registered_napi.napi_id,
     *        t_res_storage_subsystem.ip_address AS cluster_ip_address
     */
	static String selectClause(Class<?> clazz) {
		Map<String,Meta> metaMap = getMetaMap(clazz);
		Collection<Meta> values = metaMap.values();
		List<String> selectColumns = new ArrayList<String>(values.size());
		// Each field becomes table.column, with an alias appended when one is set; NapiDO's
		// clusterIPAddress gives t_res_storage_subsystem.ip_address AS cluster_ip_address.
		for (Meta m: values) {
			Column c = m.column();
			String fqn = fqn(c);
			String alias = c.alias();
			if (alias != null && !"".equals(alias)) {
				fqn += " AS " + alias;
			}
			selectColumns.add(fqn);
		}
		return SqlAssist.select(selectColumns.toArray(new String[0]));
	}

	/*
	 * select *
	   from t_res_storage_device,
	        t_res_storage_subsystem
	 */
	static String fromClause(Class<?> clazz) {
		Map<String,Meta> metaMap = getMetaMap(clazz);
		Collection<Meta> metadata = metaMap.values();
		// Several '@Column's may name the same table.
		// The TreeSet eliminates duplicates (ignoring case) and keeps the names sorted.
		TreeSet<String> tables = new TreeSet<String>(new Comparator<String>() {
			public int compare(String o1, String o2) {
				int x = 0;
				if (o1 != null && o2 != null) {
					x = o1.toUpperCase().compareTo(o2.toUpperCase());
				}
				if (o1 == null && o2 == null) {
					x = 0;
				}
				if (o2 == null && o1 == null) {
					x = 0;
				}
				return x;
			}
		});
		// Both the field's own table and each join table with a non-empty name are added. For
		// NapiDO this yields t_res_napi2device, t_res_registered_napi and t_res_storage_subsystem.
		for(Meta m: metadata) {
			Column c = m.column();
			String table = c.table();
			assert (table != null && !"".equals(table)) : "Column has invalid table attribute.";
			tables.add(c.table());
			Join[] joins = m.joins();
			for(Join j: joins) {
				c = j.column();
				table = c.table();
				if (table != null && !"".equals(table)) {
					tables.add(table);
				}
			}
		}
		return SqlAssist.from(tables.toArray(new String[0]));
	}

	/*
	 * where t_res_registered_napi.napi_id = t_res_napi2device.napi_id and
	         t_res_napi2device.device_id = t_res_storage_device.device_id and
	         t_res_storage_device.subsystem_id = t_res_storage_subsystem.subsystem_id
	 */
	static String whereClause(Class<?> clazz) {
		Map<String,Meta> metaMap = getMetaMap(clazz);
		Collection<Meta> metadata = metaMap.values();
		List<String> clauses = new ArrayList<String>();
		for(Meta m: metadata) {
			Column from = m.column();
			Join[] joins = m.joins();
			// A join is emitted only when its column has both a name and a table. For example,
			// NapiDO's subsystemId pairs t_res_storage_subsystem.subsystem_id with
			// t_res_napi2device.device_id.
			for (Join j: joins) {
				Column to = j.column();
				String toName = to.name();
				String toTable = to.table();
				if (toName != null && !"".equals(toName) && toTable != null && !"".equals(toTable)) {
					String joinClause = SqlAssist.join(fqn(from), fqn(to));
					clauses.add(joinClause);
				}
			}
			Constraint[] constraints = m.constraints();
			// Constraints with an empty type are skipped; the rest are rendered against the
			// field's own column with their listed values.
			for (Constraint constraint: constraints) {
				String type = constraint.type();
				String[] values = constraint.values();
				if (type != null && !"".equals(type)) {
					String constraintClause = SqlAssist.constraint(fqn(from), type, values);
					clauses.add(constraintClause);
				}
			}
		}
		return SqlAssist.where(clauses.toArray(new String[0]));
	}

	/**
	 * Joins table and column with a dot, as in t_res_registered_napi.napi_id; the alias is never
	 * part of this name.
	 */
	static String fqn(Column column) {
		if (column == null) {
			throw new IllegalArgumentException("argument column is null");
		}
		return column.table() + "." + column.name();
	}
}
