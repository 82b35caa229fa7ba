/*
 * Collects named values from a parameter map into an EnumeratedResponse kept in that same map.
 * allocateReturnArea creates the response and stores it as the only result of a TPCAsyncResult.
 * The Request overload also registers that result in ServiceUtils.activeJobs under the device
 * server run number. placeEnumeratedResponse must put the response into the parameters under
 * ENUMRESPONSE before process runs. process reads it back through retrieveEnumeratedResponse and
 * appends one list of values per call, ordered like the key names.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.IStep;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.DiscoverRequest;
import com.ibm.tpc.interfaces.EnumeratedResponse;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public class EnumeratedResponseCollaterStep implements IStep {

	/**
	 * Fixed at construction; their order fixes the position of each value in every list added to
	 * the response.
	 */
	private ArrayList keyNames_ = new ArrayList();
	private ArrayList keyTypes_ = new ArrayList();
	
	public static final String ENUMRESPONSE = "ENUMERATE RESPONSE";
	public static final int TPCASYNCRESULT_DEFAULT_RC = 0;
	public static final int ENUM_RESPONSE_DEFAULT_SIZE = 10;
	
	
	public EnumeratedResponseCollaterStep(Object keyNames[], Object keyTypes[]) {
		keyNames_.addAll(Arrays.asList(keyNames));
		keyTypes_.addAll(Arrays.asList(keyTypes));
	}
	
	/**
	 * Leaves keyTypes_ empty.
	 */
	public EnumeratedResponseCollaterStep(Object keyNames[]) {
		keyNames_.addAll(Arrays.asList(keyNames));
	}
	
	/**
	 * Ignores the argument, so nothing is chained after this step.
	 */
	public void addNextStep(IStep nextStep) {
		// no op
	}

	/**
	 * Process the step.
	 * 
	 * @param discoverRequest The run number for the discovery request.
	 * @param parameters The parameters used to complete the discovery process.
	 */
	public boolean process(String discoverRequest, Map parameters)
	{
		// Position n holds the value for the n-th key name; a key missing from the map contributes
		// null, so a completed loop leaves one slot per key.
		ArrayList retList = new ArrayList(keyNames_.size());
		EnumeratedResponse eResponse = null;
		boolean noErrorsOccured = true;
		int count = 0;
		try
		{
			// Read before the loop, so a ParameterException here skips the loop, leaves eResponse
			// null so nothing is added, and makes the step return false.
			eResponse = retrieveEnumeratedResponse(parameters);
			String keyName = null;
			Iterator iterator = keyNames_.iterator();
			while( iterator.hasNext() )
			{
				keyName = (String) iterator.next();
				
				if (Configuration.debug) {
                    System.out.println("Count= " +count +"; Attempting to get parameter with key (name): "+ keyName);
                }
				
				if (Configuration.debug) {
                    System.out.println("\t\tParameter with key (name)"+keyName+" is "+(parameters.get(keyName)==null ? "<null>" : "<non null>"));
                }
				retList.add( parameters.get(keyName) );
				count++;
			}

		}
		catch( ParameterException e )
		{
			e.printStackTrace();
			noErrorsOccured = false;
		}
		catch (NullPointerException np) {
			np.printStackTrace();
			noErrorsOccured = false;
		}
		
		if (Configuration.debug) {
            System.out.println("--> Added: "+count +" parameters");
        }
		
		// The list is added even when a NullPointerException ended the loop early, so it may then
		// hold fewer values than there are key names.
		if (eResponse != null) {
			eResponse.add(retList);
			//do the eresponse cleanup here; when the subsequent step is executed
			//all the items will be collated
			eResponse.readyForNext();
		}
		return noErrorsOccured;
	}
	
	public static EnumeratedResponse allocateReturnArea(Request request) {

		TPCAsyncResult asyncResult = new TPCAsyncResult(EnumeratedResponseCollaterStep.TPCASYNCRESULT_DEFAULT_RC, 2);
		// The response is attached to the async result before the result is registered in
		// activeJobs, so a lookup there finds the response already in its results.
		EnumeratedResponse enumResponse = allocateReturnArea( asyncResult );
		// ***************************
		// record the newly activated job information 
		// ***************************
		ServiceUtils.activeJobs.put( request.getDeviceServerRunNumber(), asyncResult );
		
		return enumResponse;
	}
	
	
	public static EnumeratedResponse allocateReturnArea(TPCAsyncResult asyncResult){
		
		EnumeratedResponse enumResponse = new EnumeratedResponse( asyncResult, EnumeratedResponseCollaterStep.ENUM_RESPONSE_DEFAULT_SIZE );

		// ***************************
		// record the newly activated job information 
		// *****************************
		Object[] objectList = new Object[1];
		// As the only element of the results array, the response is found at index 0 by anyone
		// reading the async result.
		objectList[0] = enumResponse;
		asyncResult.setResults( objectList );
		
		return enumResponse;
	}
	
	/**
	 * Must be called before process runs on these parameters; calling it again replaces the
	 * earlier response under the same key.
	 */
	public static void placeEnumeratedResponse( EnumeratedResponse enumeratedResponse, Map parameters )
	{
		
		// *************************************
		// put the EnumeratedResponse into the parameters
		// *************************************
		
		parameters.put(EnumeratedResponseCollaterStep.ENUMRESPONSE , enumeratedResponse );
		
	}

	public static EnumeratedResponse retrieveEnumeratedResponse( Map parameters ) throws ParameterException 
	{
		EnumeratedResponse eResponse = (EnumeratedResponse) DiscoverRequest.getParameter(parameters, ENUMRESPONSE, EnumeratedResponse.class.getName());
		return eResponse;
	}
}
