/*
 * Persists each record through the handler, then passes its MapperResult to every registered
 * ProvisioningResultProcessor; the parse loop is inherited unchanged.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.util.HashSet;
import java.util.Hashtable;

public class NAPI_Provisioning_Parser extends NAPI_DS_SVC_Parser
{
	/**
	 * A set, so registering the same processor twice notifies it once, in no fixed order.
	 */
	private HashSet<ProvisioningResultProcessor> resultProcessors = new HashSet<ProvisioningResultProcessor>();
	public NAPI_Provisioning_Parser(PersistHandler pH) 
	{
		super(pH);
	}
	
	/**
	 * Passes each persist result to the registered provisioning result processors. 
	 */
	@Override
	protected MapperResult persistEntity(Hashtable<Object, Object> props) throws DiscoveryException
	{
		// Unlike the base class, does not add the job logger to the record.
		MapperResult mr = persistHandler.persist(props);
		for(ProvisioningResultProcessor resultProcessor : resultProcessors)
		{
			resultProcessor.processMapperResult(mr);
		}
		return mr;
	}
	
	public void addProvisioningResultProcessor(ProvisioningResultProcessor resultProcessor)
	{
		if(resultProcessor != null)
		{
			resultProcessors.add(resultProcessor);
		}
	}
	
	public void clearProvisioningResultProcessor()
	{
		resultProcessors.clear();
	}
}
