/*
 * Deletes tape libraries named by identifier strings, one TPCResult per input entry.
 * deleteTapeLibraries checks the whole array before deleting anything, then calls
 * deleteTapeLibrary for each trimmed identifier. For each library, that method checks the device
 * probe lock and finds the database row by internal name and name format. It then removes any
 * CIMOM whose only managed device is this library, deletes the row by its id, and turns the
 * outcome into a return code and message. Problems with a single library are reported in its
 * result rather than thrown, so the remaining libraries are still processed.
 */
package com.ibm.tpc.tape;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.common.identifier.TPCSubsystemId;
import com.ibm.tpc.discovery.DeviceProbeLock;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.gui.tape.common.model.TapeLibraryDBHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.tape.api.ITapeManagementService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;

/**
 * <p>
 * Description:
 * This implements the management functions of the tape library.
 * </p>
 */
public class TapeManagementService implements ITapeManagementService {

	protected static String className = TapeManagementService.class.getName();	
	/**
	 * Both loggers are set in the constructor; every trace call is guarded by isLogging so that no
	 * entry or exit records are built when tracing is off.
	 */
	protected ILogger msgLogger = null;
	protected ILogger traceLogger = null;		
    

	public TapeManagementService() {
		msgLogger = LogManagerFactory.getMessageLogger(TapeManagerConstants.MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TapeManagerConstants.TRACE_NAME);
        msgLogger.setMessageFile(TapeManagerConstants.MSG_FILE);
	}
	
	/**
	 * Validation runs over the full array first, so a bad entry anywhere throws before any library
	 * has been deleted.
	 */
	public TPCResult[] deleteTapeLibraries(String[] pTapeLibIDs) throws TPCServerException, InvalidParameterException, MissingParameterException {
		String methodName = "deleteTapeLibraries";
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{pTapeLibIDs});
		
		TPCResult[] result = null;
		try {
			// parameter check
			if (pTapeLibIDs == null || pTapeLibIDs.length == 0) {
				throw new MissingParameterException(1,new TPCMessage(TapeManagerMessages.MISSING_PARAMETER,new String[]{"pTapeLibIDs"}));
			}
			int nrTapeLibs = pTapeLibIDs.length;			
			// check parameter format			
			for (int i=0; i<nrTapeLibs; i++) {
				// fail if a label is null or blank
				if (pTapeLibIDs[i] == null || pTapeLibIDs[i].trim().length() == 0) {
					// The position is 1-based: for {"A+1", " "} the blank second entry fails with
					// position 2, and A+1 is left in place.
					throw new InvalidParameterException(1,i+1,new TPCMessage("HWNPM0010E",new String[]{quote(pTapeLibIDs[i])})); 
				}
				// convert to TPCSubsystemId, checks for valid format and converts to internal				
				ConversionUtil.convertStringToTPCSubsystemId(pTapeLibIDs[i].trim(), 1, i+1);
			}			
			// result[i] always belongs to pTapeLibIDs[i], and the trimmed string passed on is the
			// same one that was validated above.
			result = new TPCResult[nrTapeLibs];
			for (int i=0; i<nrTapeLibs; i++) {
				result[i] = deleteTapeLibrary(pTapeLibIDs[i].trim());
			}			
			return result;
		} catch (MissingParameterException mpe) {			
			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, mpe);
			throw mpe;
		} catch (InvalidParameterException ipe) {			
			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ipe);
			throw ipe;
		} catch (Throwable th) {			
			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, th);
			throw new TPCServerException(new TPCMessage(TapeManagerMessages.INTERNAL_ERROR,new String[]{th.toString()}));
		} finally {
			// When an exception escapes, result is still null here, and that null is what the exit
			// record logs.
			if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, result);
		}
	}
	
    /**
     * Deletes one tape library from the database and deletes its CIMOM
     * if that CIMOM manages only this tape library.
     */
	private TPCResult deleteTapeLibrary(String namePlusNameFormat) {    
		String methodName = "deleteTapeLibrary";
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{namePlusNameFormat});		
		
		// return value
		final TPCResult result = new TPCResult();
		DBConnection dbConn = null;
        int tapeLibraryID = -1;
        
        try {
        	// 134 is the lock type of tape libraries
        	if (DeviceProbeLock.getInstance().isLocked((short) 134, namePlusNameFormat, traceLogger )) {
        		// lock found for tape library to be deleted
			 	result.setRc(ITapeManagementService.RC_ERR_IN_USE);
			 	// This returns before any connection is opened, so a locked library is left
			 	// untouched and reported as RC_ERR_IN_USE.
			 	result.setTPCMessage(TapeManagerMessages.TAPE_LIBRARY_DELETION_ERROR_IN_USE, new String[] { quote(namePlusNameFormat) });
				return result;
			}			
        	// split name into internal name and name format, validated before
        	TPCSubsystemId tpcSubsystemId = (TPCSubsystemId) ConversionUtil.
        		convertStringToTPCSubsystemId(namePlusNameFormat, 1, 1);
        	// Name and format are used twice: as the key for the database lookup and, joined with
        	// "+", to match the CIMOM's device entry further down.
        	String name = tpcSubsystemId.getInternalName();
        	short nameFormat = tpcSubsystemId.getNameFormat();
        	tpcSubsystemId = null;
        	
        	// get connection to database
        	dbConn = ServiceUtils.getConnection();
        	// Without a connection nothing is deleted and the caller gets RC_ERROR.
        	if (dbConn == null) {
        		result.setRc(ITapeManagementService.RC_ERROR);
        		result.setTPCMessage("HWN021800E", new String[0]);
        		return result;
        	}
            // retrieve the library from the database
			TapeLibrary tapeLibrary = new TapeLibrary();
			tapeLibrary.setName(name); 
			tapeLibrary.setNameFormat(nameFormat);
			// retrieve looks up the row for the name and format set just above; false means no
			// such library, reported as RC_ERR_NOT_FOUND.
			if (!tapeLibrary.retrieve(dbConn)) {
				result.setRc(ITapeManagementService.RC_ERR_NOT_FOUND);
				result.setTPCMessage(TapeManagerMessages.TAPE_LIBRARY_NOT_FOUND_IN_DB, new String [] { quote(namePlusNameFormat)});
				return result;
			}
			tapeLibraryID = tapeLibrary.getTapeLibraryId();
			try { 
				// Setting dbConn to null after closing stops the finally block from closing it
				// again; a failed close is ignored.
				dbConn.close(); 
				dbConn = null;
			} catch (Exception ex) { }					
			// find CIMOM for this tape library
			CIMOMSelectorDbHelper.CIMOMInformation[] mCimomInfos = CIMOMSelectorDbHelper.Tape.getCimomInformation(tapeLibraryID);
			// get additional CIMOM information
			if (mCimomInfos.length > 0) {				
				String[] pCIMOMUrls = new String[mCimomInfos.length];
				CIMOMManager cm = CIMOMManager.getCIMOMManager();
				for (int i=0; i<mCimomInfos.length; i++) {
					CIMOMSelectorDbHelper.CIMOMInformation bCimomInfo = mCimomInfos[i];
					try {
						CIMOM bCimom = CIMOMSelectorDbHelper.getCimom(bCimomInfo.getId());
						pCIMOMUrls[0] = bCimom.getServiceUrl();
						// check managed devices
						ArrayList<String[]> devices = cm.getCIMOMtoDevices(pCIMOMUrls[0]);
						// A CIMOM is removed only when it lists exactly one device and that
						// entry's second element equals name+"+"+nameFormat, for example "LIB1+7";
						// a CIMOM that lists two devices is kept.
						if (devices.size() == 1) {
							if (devices.get(0)[1].equals(name+"+"+nameFormat)) {
								cm.deleteCIMOMs(pCIMOMUrls);
							}
						} else {
							// more than one device to this CIMOM, do not delete
						}
					} finally {
						tapeLibrary = null;
					}
				}				
			}
			// now delete the device
			int rc = new TapeLibraryDBHelper().deleteLibraryByID(tapeLibraryID);
			switch (rc) {
			case 0: 
				result.setRc(ITapeManagementService.RC_SUCCESS);
				result.setTPCMessage(TapeManagerMessages.TAPE_LIBRARY_DELETION_OK, new String [] { quote(namePlusNameFormat)});
				break;
			case 1: 
				result.setRc(ITapeManagementService.RC_ERR_NOT_FOUND);
				result.setTPCMessage(TapeManagerMessages.TAPE_LIBRARY_NOT_FOUND_IN_DB, new String [] { quote(namePlusNameFormat)});
				break;
			case 2:
				result.setRc(ITapeManagementService.RC_ERROR);
				result.setTPCMessage("HWN021800E", new String[0]);
				break;
			default:
				result.setRc(ITapeManagementService.RC_ERROR);
				result.setTPCMessage(TapeManagerMessages.TAPE_LIBRARY_DELETION_FAILED, new String [] { quote(namePlusNameFormat)});
				break;
			}
        } catch (Exception ex) {
			result.setRc(ITapeManagementService.RC_ERROR);
			result.setTPCMessage(TapeManagerMessages.INTERNAL_ERROR, new String [] { ex.toString()});
			return result;			
        }  finally {
			// This closes a connection left open by an early return, such as the not-found case.
			if (dbConn != null) try { dbConn.close(); } catch (Exception ignored) { }
			if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, result);		
        }
		return result;
	}   
	
	/** 
	 * Quote a string with double quotes if it contains a blank or a tab
	 * and is not already quoted.
	 * @param source   string to quote
	 * @return the string surrounded by " ... " if needed, otherwise the source
	 */
    private String quote(String source) {
    	// Null is returned unchanged. "my lib" becomes "\"my lib\"", while "\"my lib" is left as
    	// it is because it already starts with a quote.
    	if (source != null && (source.indexOf(' ') >= 0 || source
    			.indexOf('\t') >= 0)) {
    		if (!source.startsWith("\"") && !source.endsWith("\"")) {
    			source = "\"" + source + "\"";
    		}
    	}
    	return source;
    }			
    
    public TPCResult setUserProvidedAttributes(String tapeLibraryKey, UserProvidedDeviceProperties userProperties) throws TPCServerException {
           throw new UnsupportedOperationException("This method is not yet implemented");
    }        
}
