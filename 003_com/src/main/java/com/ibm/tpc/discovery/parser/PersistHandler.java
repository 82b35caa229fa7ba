/*
 * Contract that parsers persist each record through; the MCLI id it holds is read for cluster
 * records and subsystem links.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.util.Hashtable;

public interface PersistHandler
{
	public MapperResult persist(Hashtable <Object, Object> item) throws DiscoveryException;

	/**
	 * @return the MCLI id
	 */
	public int getMCLIID();

	/**
	 * @param mCLIID
	 */
	public void setMCLIID(int mCLIID);
}
