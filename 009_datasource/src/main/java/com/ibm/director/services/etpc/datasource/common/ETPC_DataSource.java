package com.ibm.director.services.etpc.datasource.common;

/**
 * A data source of the eTPC server that a request adds or removes. The request names it by its
 * type (Add_CIM_Fabric_DataSource, RemoveSVC_DataSource, ...); the subclass reads the server's
 * settings in validateTPCConfiguration, takes the device's settings in its configure method and
 * returns 4 from addDataSource or removeDataSource when the operation succeeded.
 */
public abstract class ETPC_DataSource {

	/**
	 * The type named by the request, such as RemoveSVC_DataSource.
	 */
	protected String dataSourceType;

	public ETPC_DataSource(String dataSourceType) {
		this.dataSourceType = dataSourceType;
	}

	/**
	 * Subclasses throw when the server's settings cannot be read.
	 */
	public abstract void validateTPCConfiguration() throws eTPCException;

	public abstract int addDataSource() throws eTPCException;

	public abstract int removeDataSource() throws eTPCException;
}
