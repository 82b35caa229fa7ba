package com.syrerio.itsrm.pm.server.svp;

import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.threshold.IPerfThresholdPolicy;
import com.ibm.tpc.perf.api.threshold.IPerfThresholdService;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.syrerio.itsrm.TStorm.common.ThresholdsManager;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.common.PerfThresholdServiceReq;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Enumeration;
import java.util.Hashtable;

/***************************************************************************** 
*    Module Name: PerfThresholdServiceHndlr.java 
* 
*        Purpose: 
*        The purpose of this code module is to manage the communication with 
*        the IPerfThresholdService.  
* 
*        Usage: 
*        API usage consists of handling a given DeviceRequest.  The request 
*        subType selects the IPerfThresholdService operation to perform.
*     */

public class PerfThresholdServiceHndlr extends DeviceRequestHndlr implements ThreadSafe
{
 
 /**
 * This method is called to process a request.
 *
 * @param deviceRequest a DeviceRequest with requestData of PerfThresholdServiceReq object containing
 *						request parameters
 * @param response a Response object to be filled in with result information.
 * @return int always 0; errors are reported in the response.
 **/
 public int deviceAPI(DeviceRequest deviceRequest, Response response)
 {
 	if(TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),"deviceAPI", "request, response");
	  
 	int retval = 0;
 
 	// The instanceof test alone already rejects null. The explicit null check only makes the
 	// intent of the guard clear.
 	if(deviceRequest.requestData != null && deviceRequest.requestData instanceof PerfThresholdServiceReq)
 	{
 		if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(), "deviceAPI", "Retrieving IPerfThresholdService proxy.");

 		IPerfThresholdService _thresholds=null;
		//Retrieve the IPerfThresholdService proxy
 		try
 		{
 			// The host and port passed to bind are read from the request after this call, so this
 			// call must run first.
 			initDeviceServerComm(deviceRequest);
 			_thresholds=(IPerfThresholdService)ServiceRegistry.bind(deviceRequest.deviceServerHost, deviceRequest.deviceServerPort,"PerformanceManagerService", IPerfThresholdService.class);
 		}
 		catch(RuntimeException e)
 		{
 			if(TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), "deviceAPI", e);
 			// A failed bind stops processing at this point, and the request data is never read.
 			// The method still returns 0 because all errors go into the response.
 			ResponseLibrary.error(response, new GeneralException("GEN7056E", null));
 			if(TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), "deviceAPI", retval);
 			return retval;
 		}

 		PerfThresholdServiceReq serviceReq=(PerfThresholdServiceReq) deviceRequest.requestData;
 
 		// Only subType 94 is handled here. Any other value is reported as GEN7000E, with the
 		// subType as the insert.
 		switch(deviceRequest.subType)
 		{
 			// get all thresholds
 			case 94:
 				getAllThresholds(_thresholds, serviceReq, response);
 				if(TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), "deviceAPI", retval);
 				return retval;

 			default: 
 				if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(), "deviceAPI", "The request subType ["+deviceRequest.subType+"] is invalid.");
 				ResponseLibrary.error(response, new InvalidParameterException("GEN7000E",1,new Object[]{new Short(deviceRequest.subType)}));
 				if(TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), "deviceAPI", retval);
 				return retval;
 		}

 	}
 	else
 	{
 		// The class name, or null, is passed as the first message insert, so the caller can see
 		// what arrived instead.
 		Object o=deviceRequest.requestData==null ? null : deviceRequest.requestData.getClass().toString();
 		if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(), "deviceAPI", "The request data was "+o+" instead of an instance of PerfThresholdServiceReq.");
 		ResponseLibrary.error(response, new InvalidParameterException("GEN7001E",1,new Object[]{o,"PerfThresholdServiceReq"}));
 		if(TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), "deviceAPI", retval);
 		return retval;
 	}
 } 
/**
 * Retrieves the IThresholdPolicy objects for all devices from the IPerfThresholdService proxy;
 * builds an array of all thresholds, setting success with the array in the response.
 *
 * @param thresholdProxy IPerfThresholdService proxy.
 * @param serviceReq PerfThresholdServiceReq object.
 * @param response A Response object in which to record the response.
 **/
 private void getAllThresholds(IPerfThresholdService thresholdProxy, PerfThresholdServiceReq serviceReq, Response response)
 {
 	String className=this.getClass().getName();
 	String methodName="getAllThresholds";
	  
 	// Every failure below ends up in the response rather than being thrown. Success is set only
 	// after all the requested policies have been fetched.
 	if(TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "serviceReq, response");

 	// store a threshold policy for each type
 	IPerfThresholdPolicy[] policies=new IPerfThresholdPolicy[12];
 	
 	try
 	{
 		// get the default threshold policies
 		if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Retrieving storage threshold policies.");
 		// Skipped when deviceType is neither -1 nor 24; any other value leaves every slot null, so
 		// no thresholds come back.
 		if(serviceReq.deviceType==-1 || serviceReq.deviceType==24)
 		{
 			// Each short in this row is used directly as an index into the 12-slot policies array,
 			// so every entry must lie between 0 and 11. A larger value would throw
 			// ArrayIndexOutOfBoundsException, and the catch(Throwable) below would report it.
 			short[] types=ApiConstants.DEV_CAT_TYPE_MAP[1];
 			for(int i=0;i<types.length;i++) policies[types[i]]=thresholdProxy.getDefaultPerfThresholdPolicy(types[i]);
 		}

 		if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Retrieving fabric switch threshold policies.");
 		// the fabric switch policy is kept in its own type slot
 		if(serviceReq.deviceType==-1 || serviceReq.deviceType==25) policies[6]=thresholdProxy.getDefaultPerfThresholdPolicy((short)6);
 	}
 	catch(com.ibm.tpc.common.api.InvalidParameterException e)
 	{
 		if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
 		ResponseLibrary.error(response, new GeneralException("GEN7027E", new Object[]{methodName}));
 		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
 		return;
 	}
 	catch(MissingParameterException e)
 	{
 		if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
 		ResponseLibrary.error(response, new GeneralException("GEN7027E", new Object[]{methodName}));
 		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
 		return;
 	}
 	catch(TPCServerException e)
 	{
 		if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
 		ResponseLibrary.error(response, new GeneralException("GEN7045E", new Object[]{methodName}));
 		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
 		return;
 	}
 	catch(TPCRemoteException e)
 	{
 		if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
 		// A remote failure produces a translatable GUI message rather than a GeneralException.
 		ResponseLibrary.error(response, new GuiTranslatableMessage("SRV085400E","SRV085513L"));
 		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
 		return;
 	}
 	 catch(Throwable t)
 	 {
 	   	if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, t);
 		// This catches everything else, including the UndeclaredThrowableException that a proxy
 		// may raise for an undeclared checked exception, so deviceAPI never sees an exception from
 		// this method.
 		ResponseLibrary.setResponse(response, t, "SRV085513L");
 		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
 		return;
 	 }
 
 	if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Merging thresholds, removing duplicates.");

 	// Save thresholds in a Hash table, if a duplicate condition is encountered, don't add it
 	// get the thresholds from the threshold policies
 	Hashtable thresholds=new Hashtable();
 	// Slots are visited in index order and the first threshold seen for a condition wins, so a
 	// policy at a lower slot decides which threshold a shared condition keeps. Policies left null
 	// are skipped.
 	for(int i=0;i<policies.length;i++)
 		if(policies[i]!=null)
 		{
 			IThreshold[] t=policies[i].getThresholds();
 			for(int j=0;j<t.length;j++)
 			{
 				IThreshold threshold=t[j];
 				Short condition=new Short(threshold.getCondition());
 				if(!thresholds.containsKey(condition)) thresholds.put(condition, threshold);
 			}
 		}
 	// Hashtable enumeration order does not follow insertion order, so the output has no defined
 	// ordering by condition or by policy. With no thresholds at all, the result is a zero-length
 	// array.
 	IThreshold retval[]=new IThreshold[thresholds.size()];
 	Enumeration enumThreshold=thresholds.elements();
 	for(int i=0;enumThreshold.hasMoreElements();i++) retval[i]=(IThreshold)enumThreshold.nextElement();

 	ResponseLibrary.success(response, retval); 

 	if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
 }
 
 /**
  * Retrieves the IThresholdPolicy objects for all devices from the IPerfThresholdService proxy;
  * builds an array of all thresholds, return an array of IThreshold
  * objects.
  *
  * @param deviceType A short representing the deviceType constant for the type of thresholds
  *			to retrieve.  Valid values include -1 (for all device types),
  *			24 (for storage systems), and 25 (for fabric switches).
  * @return IThreshold[] array containing threshold objects.  If no thresholds
  *			were found, this will return null.
  **/
  public IThreshold[] getAllThresholds(short deviceType) throws GeneralException
  {
  	String className=this.getClass().getName();
  	String methodName="getAllThresholds(deviceType)";
   
  	if(TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "deviceType: "+deviceType);
   
  	if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Retrieving IPerfThresholdService proxy.");

  	IPerfThresholdService _thresholds=null;
 	//Retrieve the IPerfThresholdService proxy
  	DeviceRequest dr = new DeviceRequest();
  	// A fresh DeviceRequest carries no caller data. Host and port come only from what
  	// initDeviceServerComm sets on it.
  	initDeviceServerComm(dr);
  	try
  	{
  		// The bind must succeed before anything else happens. If it fails, the error is raised as
  		// GEN7056E and no policy calls are made.
  		_thresholds=(IPerfThresholdService)ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort,"PerformanceManagerService", IPerfThresholdService.class);
  	}
  	catch(RuntimeException e)
  	{
  		if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
  		throw new GeneralException("GEN7056E", null);
  	}


  	// store a threshold policy for each type
  	IPerfThresholdPolicy[] policies=new IPerfThresholdPolicy[12];
  	
  	try
  	{
  		// get the default threshold policies
  		if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Retrieving storage threshold policies.");
  		if(deviceType==-1 || deviceType==24)
  		{
  			short[] types=ApiConstants.DEV_CAT_TYPE_MAP[1];
  			for(int i=0;i<types.length;i++) policies[types[i]]=_thresholds.getDefaultPerfThresholdPolicy(types[i]);
  		}

  		if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Retrieving fabric switch threshold policies.");
  		// the fabric switch policy is kept in its own type slot
  		if(deviceType==-1 || deviceType==25) policies[6]=_thresholds.getDefaultPerfThresholdPolicy((short)6);
  	}
  	catch(com.ibm.tpc.common.api.InvalidParameterException e)
  	{
  		if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
  		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
  		throw new GeneralException("GEN7027E", new Object[]{methodName});
  	}
  	catch(MissingParameterException e)
  	{
  		if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
  		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
  		throw new GeneralException("GEN7027E", new Object[]{methodName});
  	}
  	catch(TPCServerException e)
  	{
  		if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
  		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
  		throw new GeneralException("GEN7045E", new Object[]{methodName});
  	}
  	catch(TPCRemoteException e)
  	{
  		if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
  		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
  		throw new GeneralException("GEN7026E", new Object[]{methodName});
  	}
  	catch(UndeclaredThrowableException e)
  	{
  		if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
  		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
  		throw new GeneralException("GEN7026E", new Object[]{methodName});
  	}

	  	
	  	 catch(Throwable t)
	  	 {
	  	   	if(TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), "deviceAPI", t);
		    // Unlike the GeneralException paths above, this path logs the throwable together with
		    // its stack before the unchecked TPCRuntimeException is raised, so callers declaring
		    // only GeneralException can still receive it.
		    MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085513L");
	  		if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
		    MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085513L");
			throw new TPCRuntimeException(new com.ibm.tpc.common.api.TPCKeyedInsertsMessage("SRV085400E", "SRV085513L")); 		
	  	 }
	
 
  	if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Merging thresholds, removing duplicates.");

  	// Save thresholds in a Hash table, if a duplicate condition is encountered, don't add it
  	// get the thresholds from the threshold policies
  	Hashtable thresholds=new Hashtable();
  	for(int i=0;i<policies.length;i++)
  		if(policies[i]!=null)
  		{
  			IThreshold[] t=policies[i].getThresholds();
  			for(int j=0;j<t.length;j++)
  			{
  				IThreshold threshold=t[j];
  				Short condition=new Short(threshold.getCondition());
  				if(!thresholds.containsKey(condition)) thresholds.put(condition, threshold);
  			}
  		}
  	// Every key maps to a non-null threshold, so the array is filled completely. That means
  	// retval[0] is null only when the array itself is empty.
  	IThreshold retval[]=new IThreshold[thresholds.size()];
  	Enumeration enumThreshold=thresholds.elements();
  	for(int i=0;enumThreshold.hasMoreElements();i++) retval[i]=(IThreshold)enumThreshold.nextElement();

  	if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
  	// Callers get null instead of an empty array when nothing was found. updateThresholdManager
  	// checks for this before it calls ThresholdsManager.
  	return retval.length>0 && retval[0]!=null ? retval : null;
  	}
  
  	/**
  	 * Updates the ThresholdsManager with the list of all thresholds for the given deviceType.
  	 * Throws a GeneralException if the call to getAllThresholds(short) throws one.
  	 *
  	 * @param deviceType A short representing the deviceType constant for the type of thresholds
  	 *			to retrieve.  Valid values include -1 (for all device types),
  	 *			24 (for storage systems), and 25 (for fabric switches).
  	 **/
  	public void updateThresholdManager(short deviceType) throws GeneralException
  	{
  		// A GeneralException from the lookup propagates unchanged, and in that case the manager is
  		// left untouched.
  		IThreshold[] thresholds=getAllThresholds(deviceType);
  		// When nothing is found, the existing entries for this deviceType stay as they are and are
  		// not cleared.
  		if(thresholds!=null) ThresholdsManager.putThreshold(thresholds, deviceType);
  	}
 
}
