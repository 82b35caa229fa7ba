package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.util.HashSet;
import java.util.Hashtable;

/**
 * Processor that also forwards each persist result to provisioning result processors.
 */
public  class NAPIProvisioningProcessor extends NAPIProcessor {
	  
	/**
	 * A set, so registering the same processor twice has no effect.
	 */
	private HashSet<ProvisioningResultProcessor> resultProcessors = 
	new HashSet<ProvisioningResultProcessor>();
	
	public NAPIProvisioningProcessor(String scannerID, int processID, Token token) {
		super(scannerID, processID, token);
	}
	  
	/**
	 * Persists the given data and passes the result to every registered provisioning result processor.
	 *
	 * @param persistData The pre-populated hash of key to value mapping of T_RES_XXX object 
	 * @throw DiscoveryException A discovery processor failure
	 */
	@Override
	public MapperResult persist(Hashtable<Object, Object> persistData)throws DiscoveryException{
		  MapperResult mr = super.persist(persistData);

		  // Called after the persist succeeds; an exception from the parent skips them, and each
		  // receives the same result, possibly null.
		  for (ProvisioningResultProcessor resultProcessor : resultProcessors){
			  resultProcessor.processMapperResult(mr);
		  }
		 return mr;
	} 

	public void addProvisioningResultProcessor(ProvisioningResultProcessor resultProcessor){
		
		resultProcessors.add(resultProcessor);
	}
	
	public void clearProvisioningResultProcessor(){
		
		resultProcessors.clear();
	}
	
	@Override
	public int populatePrimordialPoolID(){
		return(super.populatePrimordialPoolID());
	}
}
