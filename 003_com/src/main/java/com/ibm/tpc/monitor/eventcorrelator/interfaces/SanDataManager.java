/*
 * Data manager backed by the EventDictionary resource bundle, loaded through
 * ResourceBundle.getBundle. The constructor fills dataPool via setDataSource, so getData works as
 * soon as construction succeeds, and a failed lookup at that point surfaces as
 * InstantiationFailedException. createDataManager hands out one shared instance, created on the
 * first call and stored in the static dataManager field inherited from AbstractDataManager.
 * loadResource looks the bundle up again and returns it without touching dataPool.
 */
package com.ibm.tpc.monitor.eventcorrelator.interfaces;

import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.InstantiationFailedException;

import java.io.File;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SanDataManager extends AbstractDataManager {
	/////////////////////////////////////////////////////////////////
	//              Static Class Variables
	////////////////////////////////////////////////////////////////
	static ILogger msgLogger = LogConstants.msgLogger;
	static ILogger traceLogger = LogConstants.traceLogger;
	static final String className = SanDataManager.class.getName();

	private static String MSG_FILE = "com.syrerio.sanmgmt.sanmgr.resources.EventCorrelatorFactory"; //$NON-NLS-1$
	
	private String resourceFileName = "EventDictionary";
	
	public SanDataManager() throws InstantiationFailedException {
		
		final String methodName="SatDataManager";

		// Each trace call is guarded by isLogging, so the message strings are built only when
		// tracing is on.
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
		
		// set the data source
            try{
			  setDataSource(resourceFileName);
		     }
		     catch(InvalidSourceException se){
		       	// A failed bundle load aborts construction, so no instance with an unset dataPool
		       	// is returned from here.
		       	throw new InstantiationFailedException();
             }
		       
		if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}





	public void setDataSource(String dataSourceFile) throws InvalidSourceException {
		
		final String methodName="setDataSource";
		
	    if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API, className, methodName, "Input Parameter= " + dataSourceFile);
    	
	    try{
		   // data source file
		   new File(dataSourceFile);
		   
		   // The bundle name comes from the resourceFileName field, EventDictionary, and the
		   // result becomes the pool that getData reads.
		   dataPool = ResourceBundle.getBundle(resourceFileName);
      	} catch (RuntimeException re){
      		// MissingResourceException is a RuntimeException, so a missing bundle lands here and
      		// is rethrown as the checked InvalidSourceException.
      		throw new InvalidSourceException();
      	}
		
		if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
   
	public ResourceBundle loadResource() throws MissingResourceException {
		
		ResourceBundle rb;
		
		final String methodName = "loadResource";
	
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "In SanDataManager.constructor : loading resource file:" + resourceFileName);
		}
	
		// If the bundle is missing, MissingResourceException goes straight to the caller, as the
		// signature declares.
		rb = ResourceBundle.getBundle(resourceFileName);
	
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "In SanDataManager.constructor : loading resource-Done ");
		}
		
		return rb;

	}


	public static DataManager createDataManager() throws InstantiationFailedException {
		
		final String methodName = "createDataManager";
	
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "In SanDataManager.createDataManager : Creating Datamanager Manager ");
		}
		
		// for the first time create one
		if (dataManager == null){
			if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "In SanDataManager : Creating Datamanager Manager ");
			// Only the first call builds an instance. Later calls return whatever the shared
			// static field already holds, including a value set through another subclass.
			dataManager = new SanDataManager();
		}
	
		if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	
		return dataManager;
	}

}
