/*
 * Pairs a new NapiDbExecutor per call with a populator for class E; callers must close every
 * executor they obtain.
 */
package com.ibm.tpc.server.napi.db;

public class NapiEntityContext<E> implements
		EntityContext<NapiDbExecutor, NapiEntityPopulator<E>>
{
	private final Class<E> clazz;

	public NapiEntityContext(Class<E> cls)
	{
		this.clazz = cls;
	}

	@Override
	public NapiDbExecutor getDbExecutor()
	{
		return new NapiDbExecutor();
	}

	@Override
	public NapiEntityPopulator<E> getEntityPopulator()
	{
		return new NapiEntityPopulator<E>(clazz);
	}
}
