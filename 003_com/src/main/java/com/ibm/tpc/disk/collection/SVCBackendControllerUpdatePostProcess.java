/*
 * Links the backend controller rows of one storage subsystem to the subsystem that owns the port
 * each controller reaches. process resolves the subsystem from SUBSYSTEMID and loads the
 * controllers whose OWNING_SUBSYSTEM_ID matches it. For each controller it looks up ports named
 * like the first WWN in the controller's PORT_WWNS, then stores that port's subsystem id as the
 * referenced subsystem. If the subsystem owns no controllers, one SQL update instead points other
 * controllers at it. After committing, it runs the generic BackendControllerUpdatePostProcess and
 * returns that result, and any failure rolls back and is rethrown as HWN021503E.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.DiskReportingHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.BackendController;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResBackendControllerTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.cim.CIMObjectPath;

/**
 * Extends DiscoverProcess, with process(Request, Map) as the working entry point and the
 * three-argument overload delegating to it.
 */
public class SVCBackendControllerUpdatePostProcess extends DiscoverProcess{
	
    



    public SVCBackendControllerUpdatePostProcess()
    {
        this("SVC BackendController Update Post Processing");
    }

    
    protected SVCBackendControllerUpdatePostProcess(String pName)
    {
        // The name and type arrays are parallel, so entry i of one describes entry i of the other:
        // CIMOM is a String[], TL_CS a CIMObjectPath, and the other five are Strings.
        super(pName,
              false,
              new String[] { "DEVICEID", "SUBSYSTEMID","CIMOM", "TL_CS", "MODEL", "VENDOR", "CIMOMSWLVL" },
              new String[] { String.class.getName(), String.class.getName(), String[].class.getName(), CIMObjectPath.class.getName(), String.class.getName(), String.class.getName(), String.class.getName() });
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "SVCBackendControllerUpdatePostProcess",null);
        mLTH.exit(null);
    }
    
    public static DiscoverProcess.RegistrationData[] getRegistrationData()
    {
    	
        // The same process name is registered for each device type and vendor pair listed,
        // including both spellings of the Hitachi vendor and seven entries of the HP XP family
        // array, indices 0 to 6.
        return new DiscoverProcess.RegistrationData[] {new DiscoverProcess.RegistrationData("SVCBackendControllerPostProcess", null, "In Band Virtualization", "IBM", null, null),
                                                       new DiscoverProcess.RegistrationData("SVCBackendControllerPostProcess", null, "Storage Virtualizer", "IBM", null, null),        
                                                       new DiscoverProcess.RegistrationData("SVCBackendControllerPostProcess", null, "Array", "Hitachi", null, null)  ,
                                                       new DiscoverProcess.RegistrationData("SVCBackendControllerPostProcess", null, "Array", "HITACHI", null, null)  ,
                                                       new DiscoverProcess.RegistrationData("SVCBackendControllerPostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[0], null) ,
                                                       new DiscoverProcess.RegistrationData("SVCBackendControllerPostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[1], null) ,
                                                       new DiscoverProcess.RegistrationData("SVCBackendControllerPostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[2], null) ,
                                                       new DiscoverProcess.RegistrationData("SVCBackendControllerPostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[3], null) ,
                                                       new DiscoverProcess.RegistrationData("SVCBackendControllerPostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[4], null) ,
                                                       new DiscoverProcess.RegistrationData("SVCBackendControllerPostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[5], null) ,
                                                       new DiscoverProcess.RegistrationData("SVCBackendControllerPostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[6], null)
                                                      };

    }

    /** For the callers holding the job's logger and tracer; the steps trace through their log trace helper. */
    public TPCResult process(Request pRequest, Map pParameters, ILoggerAndITracer loggerAndTracer) throws ParameterException {
        // The logger and tracer argument is not used, and the call behaves exactly like the
        // two-argument process.
        return process(pRequest, pParameters);
    }


    
    @Override
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pRequest, pParameters });
        // Return code 1 stands until the generic post process at the end supplies its own result,
        // so no path returns a success code produced by this class itself.
        TPCResult mReturn = new TPCResult(1);
        DBConnection mCon = null;
        // A non-numeric DEVICEID, a missing parameter or a failed lookup all throw inside this
        // block and land in the catch, which rolls back the connection.
        try
        {
            // The device id must be numeric
            Integer.parseInt((String)pParameters.get("DEVICEID"));
            String mSSID = (String)pParameters.get("SUBSYSTEMID");
            mCon = ServiceUtils.getConnection();
            StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);
            // The lookup uses the internal subsystem id from the resolved StorageSubsystem, not
            // the SUBSYSTEMID parameter string.
            List<BackendController> mBCEntrys = getBackendController(mStorageSubsystem.getSubsystemId(), mCon);
            System.out.println("Size : "+mBCEntrys.size());
            Iterator<BackendController> mBCIt = mBCEntrys.iterator();
            while(mBCIt.hasNext()) {
            	BackendController mBCEntry=mBCIt.next();
            	 // Only the first WWN of the controller's bracketed list is matched, and an
            	 // unparsable list yields no ports, so that controller keeps its current
            	 // referenced subsystem.
            	 List<Port> mPortEntries = getPortEntries(mBCEntry.getPortWwns(), mCon);
            	 Iterator<Port> mItPort = mPortEntries.iterator();
                 while (mItPort.hasNext())
                 {
                	 
                     Port mPort = mItPort.next();
                     int mRefSSID = mPort.getSubsystemId();                                       
                     mLTH.traceInfo("SVCBackendControllerUpdatePostProcess Found WWN :"+mBCEntry.getPortWwns()+" for "+ mSSID+ " which reference to :"+mRefSSID);
                     // When several ports share the WWN name, each one is written and committed in
                     // turn, so the id of the last port returned by the cursor is the one left in
                     // the row.
                     mBCEntry.setReferencedSubsystemId(mRefSSID);
                     mBCEntry.update(mCon);                 
                     mCon.commit();
                     
                     }
            	}
            // Set own SSID
            if(mBCEntrys.size()==0){              
            // This fallback runs only when the subsystem owns no controllers; it then marks
            // controllers of other subsystems whose first WWN is a port of this subsystem as
            // referencing it.
            setBackendController(Integer.toString(mStorageSubsystem.getSubsystemId()), mCon);
            }
            mCon.commit();
            
            /**
             * Invoke generic BE discovery postprocess - do this at the end, after the above work has been committed.
             */
            BackendControllerUpdatePostProcess pBackendControllerUpdatePostProcess = new BackendControllerUpdatePostProcess();
            // The generic step runs only after the commit above, so it reads the referenced ids
            // already written here, and its result replaces the return value.
            mReturn = pBackendControllerUpdatePostProcess.process(pRequest, pParameters);
        }
        catch (Exception pEx)
        {

            if (mCon != null)
            {
                try
                {
                    // A rollback failure is swallowed so that the original exception, not the
                    // SQLException, is what gets reported.
                    mCon.rollback();
                }
                catch (SQLException pInnerEx)
                {
                }
            }
            mReturn = new TPCResult(1);           
            // The cause's message is passed along, so a NumberFormatException for DEVICEID shows
            // the offending text in HWN021503E.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
        }
        finally
        {
            if (mCon != null)
            {
                try
                {
                    // The connection is closed on every path, after either a commit or a rollback.
                    mCon.close();
                }
                catch (SQLException pInnerEx)
                {
                }
            }
            mLTH.exit(mReturn);
        }
        return mReturn;
    }
    
    
    private List<Port> getPortEntries(String pWWPN, DBConnection pCon)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPortEntries", new Object[] { pWWPN, pCon });

        List<Port> mReturn = new LinkedList<Port>();
        try
        {
            Hashtable mWhereClause = new Hashtable();
            ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(Port.class, "NAME", mLTH);           
            // The string is split into trimmed WWNs, but only the first element is used as the
            // NAME filter, and the query is skipped entirely for null or empty results.
            Vector<String> mWWPN = processArrayvalues(pWWPN);            
            if (mWWPN != null && mWWPN.size()>0){
            mWhereClause.put(mInfo, mWWPN.firstElement());           
            Port.PortCursor mCursor = Port.getCursor(pCon, mWhereClause, null);
            while (mCursor.next())
            {
                mReturn.add(mCursor.getObject());
            }
            mCursor.close();
            pCon.commit();
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            // SQL errors are traced and rethrown as the same HWN021503E server exception used by
            // process.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    protected List<BackendController> getBackendController(int pSSID, DBConnection pCon)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getBackendController", new Object[] { new Integer(pSSID), pCon });

        List<BackendController> mReturn = new LinkedList<BackendController>();
        try
        {
            Hashtable mWhereClause = new Hashtable();
            ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(BackendController.class, "OWNING_SUBSYSTEM_ID", mLTH);
            // The subsystem id is given to the where clause as a String, in the same way that the
            // integer overload of getPortEntries passes SUBSYSTEM_ID.
            mWhereClause.put(mInfo, Integer.toString(pSSID));
            BackendController.BackendControllerCursor mCursor = BackendController.getCursor(pCon, mWhereClause, null);
            while (mCursor.next())
            {
                mReturn.add(mCursor.getObject());
            }
            mCursor.close();
            pCon.commit();
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }
    
    /**
     * Unlike the WWN overload, this one selects every port of a subsystem and traces each port
     * name as it reads it.
     */
    protected List<Port> getPortEntries(int pSubsystemID, DBConnection pCon)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPortEntries", new Object[] { new Integer(pSubsystemID), pCon });

        List<Port> mReturn = new LinkedList<Port>();
        try
        {
            Hashtable mWhereClause = new Hashtable();
            ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(Port.class, "SUBSYSTEM_ID", mLTH);           
            mWhereClause.put(mInfo, Integer.toString(pSubsystemID));           
            Port.PortCursor mCursor = Port.getCursor(pCon, mWhereClause, null);
            while (mCursor.next())
            {
            	Port mPort = mCursor.getObject();
            	mLTH.traceInfo("Found :"+mPort.getName());
                mReturn.add(mPort);
            }
            mCursor.close();
            pCon.commit();
            
        }
        catch (SQLException e)
        {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }


    /**
     * Parses a bracketed list such as "[A1, B2]" into ["A1", "B2"], splitting on commas and
     * trimming blanks, and StringTokenizer drops empty tokens, so "[A1,,B2]" gives the same two
     * items.
     */
    protected static Vector<String> processArrayvalues(String pValue){
    	Vector<String> mResult = new Vector<String>();
    	try{
    		//Check format [sssss,ddddd]
    		int lastBracket = pValue.indexOf("]");
    		if(lastBracket == -1){
    			lastBracket = pValue.length();
    		}
    		// Without '[' the index is -1, so the start becomes 0, and without ']' the end is the
    		// string length. A null value, or a ']' placed before '[', throws, and that exception
    		// makes the method return null.
    		pValue = pValue.substring(pValue.indexOf("[")+1,lastBracket);
    		StringTokenizer tokens = new StringTokenizer(pValue,",");
    		while(tokens.hasMoreTokens()){
    			mResult.add(tokens.nextToken().trim());
    		}
    	} catch(Exception e){
    		//If we get an exception return null;
    		mResult = null;
    	}
    	return mResult;
    }

    protected void setBackendController(String pSSID, DBConnection pCon) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setBackendController", new Object[] { pSSID, pCon });
        
        try
        {
            // SUBSTR(PORT_WWNS,2,16) skips the first character, which would be the '[' of the
            // list, and compares the next 16 characters with the names of this subsystem's ports,
            // so it only matches when the first WWN is 16 characters long.
            String mSQLStatement = "UPDATE "+TResBackendControllerTable.getTablename() + 
                                   " as BEC set BEC.REFERENCED_SUBSYSTEM_ID= "+ pSSID + 
                                   " where SUBSTR(BEC.PORT_WWNS,2,16)  in (select  "+ "NAME"+" from "+TResPortTable.getTablename()+ " AS PORT where " + "SUBSYSTEM_ID" + " = "+pSSID+")";             
            mLTH.traceHigh("Invoking query " + mSQLStatement);
            // The updated row count is only traced, and a SQLException here is not caught, so it
            // reaches process, which rolls back.
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
            pCon.commit();            
            mLTH.traceInfo("Updated rows : "+ mReturn);
            
        }
        finally
        {
            mLTH.exit(null);
        }
    }
}
