package com.ibm.tpc.server.napi.db;

import java.sql.SQLException;

/**
 *
 * Defines an interface to create entity instances. Implementor of this interface
 * has to populate the fields into an entity instance from an object, which represents a row of the
 * result set of a query operation.
 *
 * @param <E> The type of entity object
 */
public interface EntityPopulator<E> {

	/**
	 * Populate <code>row</code> into a new entity instance.
	 * @param row The object that holds a row of a table. It can be a HashMap, for example.
	 * @return The entity instance populated from <code>row</code>.
	 */
	E populate(Object row) throws SQLException;
}
