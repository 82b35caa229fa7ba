/*
 * Reads a CIM manifest instance and the subsystem and namespace ids from a parameter hashtable,
 * turns each statistic "include" property into a 0/1 short flag and ElementType into an int
 * component type, and stores the result as a BspBlockManifest row. The three-argument persist
 * builds the new object, then looks up any existing row keyed by subsystem id, namespace id and
 * component type. It updates that row only when a flag differs and inserts when no row is found.
 * The other two persist overloads always throw a RuntimeException. A bad parameter set ends as a
 * RuntimeException, while an SQLException is logged with the CIM instance and rethrown.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.BspBlockManifest;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.discovery.PmBspNames;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;

/**
 * Converts CIMClass BspBlockManifest objects into BspBlockManifest DB objects.
 */
public class SMISBspBlockManifestToDBMapper extends DBAttributeMapper 
{
	// --------------------------------------------------------------------------------------------
	private static final String BAD_PARMS_TEXT = " Invalid parameters for BspBlockManifest mapper.";

	// -----------------------------------------------------------------------------------------------
	public static RegistrationData[] getRegistrationData() {

		// Only the CIM class name is given; the SMI-S, device type and agent version slots are
		// passed to RegistrationData as null.
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		
		String mCIMClass = "BspBlockManifest";

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		// A single registration entry is returned, so this mapper is registered for the one class
		// name only.
		return new RegistrationData[] { mR1 };
	}

    // --------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------------------------
    private static void throwNotImplementedException()
    {
        // Every call ends here, so the return statements after calls to this helper are never
        // reached.
        throw new RuntimeException("NOT IMPLEMENTED");
    }
    
    // --------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------------------------
    /**
     * Private static worker method used to build a BspBlockManifest tier object 
     *   given a hashtable containing the various data needed.
     * 
     * @throws ParameterException if hashtable does not contain needed parms. 
     */
   private static BspBlockManifest buildBspBlockManifest(Hashtable parameters) throws ParameterException {

        //---  Get/Validate parms
        Integer subsystemId = (Integer) DiscoverProcess.getParameter(parameters, "StorageSubsystemId", Integer.class.getName());

        // The key strings, including the spaces in "CIM Namespace Id", must match the keys the
        // caller put into the hashtable; the class name passed alongside is the type the value is
        // expected to have.
        Integer cimNamespaceId = (Integer) DiscoverProcess.getParameter(parameters, "CIM Namespace Id", Integer.class.getName());

        // No BspBlockManifest is created until all three lookups have succeeded, so a
        // ParameterException leaves nothing half built.
        CIMInstance cimManifest =
            (CIMInstance) DiscoverProcess.getParameter(parameters, "Manifest", CIMInstance.class.getName());

        //---  Build up the object
        BspBlockManifest manifest = new BspBlockManifest();

        // Subsystem id and namespace id, together with the component type set next, are the fields
        // persist copies into its lookup object, so they must be filled here.
        manifest.setSubsystemId(subsystemId);
        manifest.setCimNamespaceId(cimNamespaceId);

        //comp_type
        manifest.setCompType(convertCimU16PropertyToInt(cimManifest, "ElementType"));
        
        //
        // TOTAL, READ, WRITE values
        //
        //if STAT_TIME included  then set stat_time=1 else 0
        manifest.setStatTime(convertCimBoolPropertyToShort(cimManifest, PmBspNames.StatisticTimeInclude));

        //if TOTAL_IOS included  then set total_iops=1 else 0
        manifest.setTotalIops(convertCimBoolPropertyToShort(cimManifest, PmBspNames.TotalIOsInclude));
        //if KBYTES_TRANSFERRED inc  then set kbytes_transferred=1 else 0
        manifest.setKbytesTransferred(convertCimBoolPropertyToShort(cimManifest, PmBspNames.KBytesTransferredInclude));
        //if TOTAL_IO_TIME inc  then set io_time_counter=1 else 0
        manifest.setIoTimeCounter(convertCimBoolPropertyToShort(cimManifest, PmBspNames.IOTimeCounterInclude));
        //if READ_IOS inc  then set read_iops=1 else 0
        manifest.setReadIops(convertCimBoolPropertyToShort(cimManifest, PmBspNames.ReadIOsInclude));
        //if READ_HIT_IOS inc  then set read_hit_iops=1 else 0
        manifest.setReadHitIops(convertCimBoolPropertyToShort(cimManifest, PmBspNames.ReadHitIOsInclude));
        //if READ_IO_TIME inc  then set read_io_time_counter=1 else 0
        manifest.setReadIoTimeCounter(convertCimBoolPropertyToShort(cimManifest, PmBspNames.ReadIOTimeCounterInclude));
        //if READ_HIT_IO_TIME inc  then set read_hit_io_time_counter=1 else 0
        manifest.setReadHitIoTimeCounter(convertCimBoolPropertyToShort(cimManifest, PmBspNames.ReadHitIOTimeCounterInclude));
        //if KBYTES_READ inc  then set kbytes_read=1 else 0
        manifest.setKbytesRead(convertCimBoolPropertyToShort(cimManifest, PmBspNames.KBytesReadInclude));
        //if WRITE_IOS inc  then set write_iops=1 else 0
        manifest.setWriteIops(convertCimBoolPropertyToShort(cimManifest, PmBspNames.WriteIOsInclude));
        //if WRITE_HIT_IOS inc  then set write_hit_iops=1 else 0
        manifest.setWriteHitIops(convertCimBoolPropertyToShort(cimManifest, PmBspNames.WriteHitIOsInclude));
        //if WRITE_IO_TIME inc  then set write_io_time_counter=1 else 0
        manifest.setWriteIoTimeCounter(convertCimBoolPropertyToShort(cimManifest, PmBspNames.WriteIOTimeCounterInclude));
        //if WRITE_HIT_IO_TIME inc  then set write_hit_io_time_counter=1 else 0
        manifest.setWriteHitIoTimeCounter(convertCimBoolPropertyToShort(cimManifest, PmBspNames.WriteHitIOTimeCounterInclude));
        //if KBYTES_WRITTEN inc  then set kbytes_written=1 else 0
        manifest.setKbytesWritten(convertCimBoolPropertyToShort(cimManifest, PmBspNames.KBytesWrittenInclude));

        //if IDLE_TIME inc  then set idle_time_counter=1 else 0
        manifest.setIdleTimeCounter(convertCimBoolPropertyToShort(cimManifest, PmBspNames.IdleTimeCounterInclude));
        //if MAINT_OP inc  then set maint_iops=1 else 0
        manifest.setMaintIops(convertCimBoolPropertyToShort(cimManifest, PmBspNames.MaintOpInclude));
        //if MAINT_TIME inc  then set maint_time_counter=1 else 0
        manifest.setMaintTimeCounter(convertCimBoolPropertyToShort(cimManifest, PmBspNames.MaintTimeCounterInclude));

        return manifest;
    }

    // --------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------------------------
    private static short convertCimBoolPropertyToShort(CIMInstance cimInstance, String propertyName)
    {
        // Zero is the default for three cases: the property is missing, its value is null, or the
        // value is not a Boolean. An absent include flag therefore reads as 0, the same as false.
        short result = 0;

        CIMProperty property = cimInstance.getProperty(propertyName);
        if (property != null)
        {
            Object propertyValue = property.getValue();
            if (propertyValue != null)
            {
                if (propertyValue instanceof Boolean)
                {                    
                    // Boolean.TRUE gives 1 and Boolean.FALSE gives 0, matching the 1/0 columns
                    // described in the comments of buildBspBlockManifest.
                    result = (((Boolean) propertyValue).booleanValue() ? (short)1 : (short)0);
                }
            }
        }
        return result;
    }

    // --------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------------------------
    private static int convertCimU16PropertyToInt(CIMInstance cimInstance, String propertyName)
    {
        // Integer.MIN_VALUE is returned when ElementType is missing, null or not an
        // UnsignedInteger16, and buildBspBlockManifest stores it unchanged, so such a manifest is
        // looked up and saved with component type Integer.MIN_VALUE.
        int result = Integer.MIN_VALUE;

        CIMProperty property = cimInstance.getProperty(propertyName);
        if (property != null)
        {
            Object propertyValue = property.getValue();
            if (propertyValue != null)
            {
                if (propertyValue instanceof UnsignedInteger16)
                {
                    // An unsigned 16-bit value ranges from 0 to 65535, which fits in an int
                    // without a sign change; for example 65535 stays 65535.
                    result = ((UnsignedInteger16)propertyValue).intValue();
                }
            }
        }
        return result;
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
        // This return can never run, because the helper above always throws; Java still requires
        // it since it cannot tell that the call does not return.
        throwNotImplementedException();
        return null;
    }

    // --------------------------------------------------------------------------------------------
    // --------------------------------------------------------------------------------------------
    /** This override triggers a different signature on persist() */
    protected MapperResult persist(DBConnection conn, Hashtable htAttribToMapInfo, Hashtable htValues, String scanID)
        throws SQLException
    {
        // As in the six-argument overload, this return is unreachable because the helper always
        // throws.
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
        // scanID is neither logged nor used by this overload.
        logEntry(myClassname, methodName, new Object[] { conn, htValues, });

        // The same Hashtable is used again in the SQLException handler to fetch the CIM instance
        // for the debug dump.
        Hashtable parameters = htValues;

		MapperResult result = new MapperResult();           // return object
		try {

            //---  Build up the object
			BspBlockManifest manifest = buildBspBlockManifest(parameters);

            //---  See if there is already an entry...
			BspBlockManifest priorManifest = new BspBlockManifest();

            // Only the key fields are copied, so that retrieve can find the stored row and fill in
            // the remaining flag fields for comparison.
            priorManifest.setSubsystemId(manifest.getSubsystemId());
            priorManifest.setCimNamespaceId(manifest.getCimNamespaceId());
			priorManifest.setCompType(manifest.getCompType());

            // A true result is taken to mean that a stored row was found and its values were
            // loaded into priorManifest.
            boolean retrieved = priorManifest.retrieve(conn);

            //---  Update if something's changed...
            if (retrieved) {
                // The comparison covers each of the 17 flags set in buildBspBlockManifest; a flag
                // added there must also be added here, or a change to it alone will never cause an
                // update.
                boolean identical  =
                    priorManifest.getStatTime()                 == manifest.getStatTime()
                 && priorManifest.getTotalIops()                == manifest.getTotalIops()               
                 && priorManifest.getKbytesTransferred()        == manifest.getKbytesTransferred()
                 && priorManifest.getIoTimeCounter()            == manifest.getIoTimeCounter()
                 && priorManifest.getReadIops()                 == manifest.getReadIops()
                 && priorManifest.getReadHitIops()              == manifest.getReadHitIops()
                 && priorManifest.getReadIoTimeCounter()        == manifest.getReadIoTimeCounter()
                 && priorManifest.getReadHitIoTimeCounter()     == manifest.getReadHitIoTimeCounter()
                 && priorManifest.getKbytesRead()               == manifest.getKbytesRead()
                 && priorManifest.getWriteIops()                == manifest.getWriteIops()
                 && priorManifest.getWriteHitIops()             == manifest.getWriteHitIops()
                 && priorManifest.getWriteIoTimeCounter()       == manifest.getWriteIoTimeCounter()
                 && priorManifest.getWriteHitIoTimeCounter()    == manifest.getWriteHitIoTimeCounter()
                 && priorManifest.getKbytesWritten()            == manifest.getKbytesWritten()
                 && priorManifest.getIdleTimeCounter()          == manifest.getIdleTimeCounter()
                 && priorManifest.getMaintIops()                == manifest.getMaintIops()
                 && priorManifest.getMaintTimeCounter()         == manifest.getMaintTimeCounter();

                // When every flag matches, nothing is written and the returned result records no
                // row at all.
                if (!identical) {

                	// update writes the new flag values, and the count it returns is only logged.
                	int changes = manifest.update(conn);
                    logInfo(myClassname, methodName, " updated manifest, changes=" + changes);
                    // The table name and column list are recorded so the caller can tell that a
                    // row was updated.
                    result.addUpdatedRow(BspBlockManifest.getTablename(), BspBlockManifest.getColumns());
                }
            } else {
                //---  Insert it...
            	manifest.insert(conn);
				// Reached only when retrieve found no row for this subsystem, namespace and
				// component type.
				logInfo(myClassname, methodName, " inserted manifest");
				// The inserted row is recorded with the same table and column information as the
				// update branch.
				result.addInsertedRow(BspBlockManifest.getTablename(), BspBlockManifest.getColumns());
            }
        } catch (java.sql.SQLException eSql) {
            // An SQLException can arise only after buildBspBlockManifest has returned, so the
            // parameters were already read successfully.
            final String msg = "CIM input may be incomplete";
            logException(myClassname, methodName, eSql, msg);
            PmControl.getInstance().getLoggingService().traceException(myClassname, methodName, eSql, msg);

            //---  DEBUG...
            try {
                // The same Manifest lookup has already succeeded once in buildBspBlockManifest,
                // which is why the catch below labels its failure "IMPOSSIBLE"; the instance is
                // dumped to help find which CIM input caused the SQL failure.
                CIMInstance cimManifest =
                    (CIMInstance) DiscoverProcess.getParameter(parameters, "Manifest", CIMInstance.class.getName());

                logInfo(myClassname, methodName, "cimManifest:\n" + cimManifest);
                PmControl.getInstance().getLoggingService().traceMsg(myClassname, methodName, "cimManifest:\n" + cimManifest);

            } catch (ParameterException e) {
                // A failure of this debug step is only logged; the finally block still rethrows
                // the original SQLException.
                logException(myClassname, methodName, e, "IMPOSSIBLE");
            } finally {
                //---  Pass it on
                throw eSql;
            }

        } catch (ParameterException e) {
            // The ParameterException is logged and traced here because the RuntimeException thrown
            // below carries only the text, not the original exception.
            logException(myClassname, methodName, e, BAD_PARMS_TEXT);
            PmControl.getInstance().getLoggingService().traceException(myClassname, methodName, e, BAD_PARMS_TEXT);
            throw new RuntimeException(BAD_PARMS_TEXT);
        }

        // Reached after an insert, an update, or a match in which nothing was written.
        logExit(myClassname, methodName, result);
        return result;
    }
}
