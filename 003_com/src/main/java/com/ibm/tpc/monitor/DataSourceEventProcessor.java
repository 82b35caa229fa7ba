/*
 * Contract for adding a data source and removing one together with its given CIM object manager
 * namespaces.
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;

public interface DataSourceEventProcessor {
	public boolean addDataSource(DataSource dataSource) throws Exception;
	public boolean removeDataSource(DataSource dataSource, Cimom2namespace[] cimoms) throws Exception;
}
