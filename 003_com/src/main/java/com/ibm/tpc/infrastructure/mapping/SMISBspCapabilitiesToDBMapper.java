/*
 * Builds a BspCapabilities row from two CIM instances, one for capabilities and one for statistics
 * collection, plus the subsystem and namespace ids, and stores it. The supported-element and
 * synchronous-method lists become 16-bit bitmasks, and the sample interval becomes whole seconds
 * raised to at least 300. An absent clock tick interval is stored as 0. The three-argument persist
 * looks up any existing row by subsystem and namespace id, updates it only when one of the five
 * compared fields differs, and inserts otherwise. The other two persist overloads always throw,
 * and a bad parameter set becomes a RuntimeException.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.BspCapabilities;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.discovery.PmBspNames;
import com.ibm.tpc.perf.discovery.PmCimUtilities;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;

/**
 * Converts CIMClass BspCapabilities objects into BspCapabilities DB objects.
 */
public class SMISBspCapabilitiesToDBMapper extends DBAttributeMapper 
{
	// --------------------------------------------------------------------------------------------
	/** Poll intervals less than this will be put to this value */
	private final static int DEFAULT_MIN_POLL_INTERVAL = 300;
	
	// --------------------------------------------------------------------------------------------
	private static final String BAD_PARMS_TEXT = " Invalid parameters for BspCapabilities mapper.";

	// -----------------------------------------------------------------------------------------------
	public static RegistrationData[] getRegistrationData() {

		// As in the other mappers, only the CIM class name is set and the remaining
		// RegistrationData slots are null.
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		
		String mCIMClass = "BspCapabilities";

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return new RegistrationData[] { mR1 };
	}

    // --------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------------------------
    private static void throwNotImplementedException()
    {
        // Every call ends here, so the returns that follow calls to this helper never run.
        throw new RuntimeException("NOT IMPLEMENTED");
    }
    
    // --------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------------------------
    /**
     * Private static worker method used to build a BspCapabilities tier object 
     *   given a hashtable containing the various data needed.
     * 
     * @throws ParameterException if hashtable does not contain needed parms. 
     */
   private static BspCapabilities buildBspCapabilities(Hashtable parameters) throws ParameterException {

        //---  Get/Validate parms
        Integer subsystemId = (Integer) DiscoverProcess.getParameter(parameters, "StorageSubsystemId", Integer.class.getName());

        // The key strings must match the caller's hashtable keys exactly, including the spaces in
        // "CIM Namespace Id".
        Integer cimNamespaceId = (Integer) DiscoverProcess.getParameter(parameters, "CIM Namespace Id", Integer.class.getName());

        CIMInstance cimCapabilities =
            (CIMInstance) DiscoverProcess.getParameter(parameters, "Capabilities", CIMInstance.class.getName());
        // Both CIM instances are required; a failed lookup throws ParameterException before any
        // object is created.
        CIMInstance cimStatisticsCollection =
            (CIMInstance) DiscoverProcess.getParameter(parameters, "StatisticsCollection", CIMInstance.class.getName());
        
        //---  Build up the object
        BspCapabilities capabilities = new BspCapabilities();

        // Subsystem id and namespace id are the only key fields copied by persist for its lookup.
        capabilities.setSubsystemId(subsystemId);
        capabilities.setCimNamespaceId(cimNamespaceId);


        // ============================== Capabilities =================================

        capabilities.setElemSupp(extractIntVecPropertyAsBitMask(cimCapabilities, PmBspNames.ElementsSupported));
        // This property name is a literal, while the element list above is read through the
        // PmBspNames constant.
        capabilities.setSyncMethSupp(extractIntVecPropertyAsBitMask(cimCapabilities, "SynchronousMethodsSupported"));
        // No asynchronous methods are reported
        capabilities.setAsyncMethSupp(0);

        // ============================== Statistics Collection ================================
        
        // Force any null and any short intervals to DEFAULT
        int pollInterval = extractIntSecondsFromCimDateTimeProperty(cimStatisticsCollection, "SampleInterval");
        // A SampleInterval of 60 seconds becomes 300 and one of 900 stays 900; a missing or
        // unparsable interval returns Integer.MIN_VALUE, which the second test would already
        // catch, and also becomes 300.
        if (pollInterval == Integer.MIN_VALUE || pollInterval < DEFAULT_MIN_POLL_INTERVAL) {
            pollInterval = DEFAULT_MIN_POLL_INTERVAL;
        }
        capabilities.setPollInterval(pollInterval);

        // ============================== Manifest Collection ==================================
        
        // Integer.MIN_VALUE marks an absent value; store 0 instead
        int clockTickInterval = (int)PmCimUtilities.extractLongProperty(cimCapabilities, "ClockTickInterval");
        // The long is cast to int before this test, so only its low 32 bits are compared against
        // Integer.MIN_VALUE.
        if(clockTickInterval == Integer.MIN_VALUE){
        	clockTickInterval = 0;
        }
        // A missing clock tick interval is therefore stored as 0.
        capabilities.setClockTickInterval(clockTickInterval);

        return capabilities;
	}
	
    // --------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------------------------
    private static int extractIntSecondsFromCimDateTimeProperty(CIMInstance cimInstance, String propertyName) {
        // The method name is used only in the trace message when parsing fails.
        final String methodName = "extractIntSecondsFromCimDateTimeProperty"; 
        // Integer.MIN_VALUE is returned for a missing property, a null value, a CIMDateTime value
        // or a parse failure.
        int result = Integer.MIN_VALUE;
        CIMProperty<?> property = cimInstance.getProperty(propertyName);
        if (property != null) {
            Object propertyValue = property.getValue();
            if (propertyValue != null) {
                Object ob = propertyValue;
                if (ob instanceof CIMDateTimeInterval) {
                    CIMDateTimeInterval cimDateTimeVal = (CIMDateTimeInterval) ob;
                    try{
                        //only want the seconds and no more granular
                        result = (int) (cimDateTimeVal.getTotalMilliseconds() / 1000);
                    } catch (RuntimeException e) {
                        // A RuntimeException here is traced, not rethrown, and result keeps its
                        // Integer.MIN_VALUE default, which the caller raises to the 300-second
                        // floor.
                        PmControl.getInstance().getLoggingService().traceException(SMISBspCapabilitiesToDBMapper.class.getName(), methodName, e, "Unexpected problem parsing cimDateTimeVal:" + ob.toString());
                    }
                } else if (ob instanceof CIMDateTime) {
                    // absolute date/time values are ignored
                }
            }
        }
        // Only a CIMDateTimeInterval value ever changes result from its default.
        return result;
    }

    // --------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------------------------
    /**
     *  Short param coming in specified as an unsigned 16 bit number
     *  Up to 16 bits will be inspected.
     */
    private static short extractIntVecPropertyAsBitMask(CIMInstance instance, String propertyName) {

    	// Each listed value is treated as a bit position in this mask.
    	short bitMaskOut = 0;

    	CIMProperty elSupp = instance.getProperty(propertyName);
    	Object cimValue = elSupp.getValue();
    	// A property whose value is null yields an empty mask of 0.
    	if (cimValue == null) {
    		return bitMaskOut;
    	}

    	// The value is cast to an UnsignedInteger16 array, and each element is read as one bit
    	// position.
    	UnsignedInteger16[] values = (UnsignedInteger16[])cimValue;

    	for (int i = 0 ; i < values.length; i++) {
    		// For example, the values {2, 3, 5} give binary 101100, which is 44.
    		int bitPosition = values[i].intValue();
    		// The compound assignment narrows to short, so positions 16 to 31 set bits that are
    		// dropped, and position 15 makes the mask negative.
    		bitMaskOut |= 1<<bitPosition;
    	}
    	return bitMaskOut;
    }

    // --------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------------------------
    public MapperResult persist
    (
        DBConnection conn,
        DBAttributeMapper entity1,
        Hashtable entity1_htValues,
        DBAttributeMapper entity2,
        Hashtable entity2_htValues,
        String scanID
    )
    throws SQLException
    {
        // The return is unreachable because the helper always throws.
        throwNotImplementedException();
        return null;
    }

    // --------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------------------------
    /** This override triggers a different signature on persist() */
    protected MapperResult persist(DBConnection conn, Hashtable htAttribToMapInfo, Hashtable htValues, String scanID)
        throws SQLException
    {
        // As above, the return is unreachable because the helper always throws.
        throwNotImplementedException();
        return null;
    }

    // --------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------------------------
    /**
     * Given an input hashtable containing CIM property name to CIM property value pairings...
     *   Creates the most appropriate DB object and persist that object to the DB. 
     */
	public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID) throws SQLException {
		
        final String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
        // Unlike the manifest mapper, this overload includes scanID in the entry log, though it
        // does not otherwise use it.
        logEntry(myClassname, methodName, new Object[] { conn, htValues, scanID});

        // The incoming table is used as is; no copy is made.
        Hashtable parameters = htValues;

		MapperResult result = new MapperResult();           // return object
		try {

			//---  Build up the object
			BspCapabilities capabilities = buildBspCapabilities(parameters);

            //---  See if there is already an entry...
			BspCapabilities priorCapabilities = new BspCapabilities();

            // With no component type in the key, one capabilities row is kept for each subsystem
            // and namespace pair.
            priorCapabilities.setSubsystemId(capabilities.getSubsystemId());
            priorCapabilities.setCimNamespaceId(capabilities.getCimNamespaceId());

            // A true result is taken to mean that a stored row was found and its fields were
            // loaded for the comparison below.
            boolean retrieved = priorCapabilities.retrieve(conn);

            //---  Update if something's changed...
            if (retrieved) {
                // All five fields set by buildBspCapabilities are compared, including the
                // asynchronous mask, which is always 0 here; a new field needs a matching line
                // here so that a change to it triggers an update.
                boolean identical  =
                    priorCapabilities.getElemSupp()        == capabilities.getElemSupp()              
                 && priorCapabilities.getSyncMethSupp()    == capabilities.getSyncMethSupp()
                 && priorCapabilities.getAsyncMethSupp()   == capabilities.getAsyncMethSupp()
                 && priorCapabilities.getPollInterval()        == capabilities.getPollInterval()
                 && priorCapabilities.getClockTickInterval()   == capabilities.getClockTickInterval();

                if (!identical) {
                    // update writes the new values, and its returned count is only logged.
                    int changes = capabilities.update(conn);
                    logInfo(myClassname, methodName, " updated capabilities, changes=" + changes);
                    // The table and column list are recorded so the caller can see that an update
                    // happened; an identical row leaves result empty.
                    result.addUpdatedRow(BspCapabilities.getTablename(), BspCapabilities.getColumns());
                }
            } else {
                //---  Insert it...
                capabilities.insert(conn);
				// Reached only when no stored row matched the subsystem and namespace id.
				logInfo(myClassname, methodName, " inserted capabilities");
				// The insert is recorded with the same table and column information as the update
				// branch.
				result.addInsertedRow(BspCapabilities.getTablename(), BspCapabilities.getColumns());
            }

        } catch (ParameterException e) {
            // Only ParameterException is caught, so an SQLException from retrieve, update or
            // insert reaches the caller without this mapper logging it.
            logException(myClassname, methodName, e, BAD_PARMS_TEXT);
			PmControl.getInstance().getLoggingService().traceException(myClassname, methodName, e, BAD_PARMS_TEXT);
            // The unchecked exception carries only the message text, so the logs above hold the
            // original cause.
            throw new RuntimeException(BAD_PARMS_TEXT);
        }

        // Reached after an insert, an update, or an unchanged match.
        logExit(myClassname, methodName, result);
        return result;
    }
}
