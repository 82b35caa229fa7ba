/*
 * Refreshes the OS type and version recorded for every detectable cluster of one storage subsystem
 * and then announces each cluster to a notification service. process looks up the subsystem from
 * the SUBSYSTEMID parameter and lists its clusters with getClusters. For each cluster,
 * updateClusterType reads node role flags and a version, writes the derived type and version,
 * commits, and sends the notice through licenseCluster. One connection is shared by every step and
 * is always closed at the end.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StatComputer;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.dataservernotification.Notifier;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.request.RequestCode;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.cim.CIMObjectPath;

public class SONAS_ClusterTypeUpdatePostProcess extends DiscoverProcess
{

    public SONAS_ClusterTypeUpdatePostProcess()
    {
        this("Sonas cluster type update Post Processing");
    }

    /**
     * The parameter name array and class array pair up by position, so CIMOM is expected as a
     * String array and TL_CS as a CIMObjectPath.
     */
    protected SONAS_ClusterTypeUpdatePostProcess(String pName)
    {
        super(pName, false,
                new String[] { "DEVICEID", "SUBSYSTEMID", "CIMOM", "TL_CS", "MODEL", "VENDOR", "CIMOMSWLVL" },  // default names for input parameters
                new String[] { String.class.getName(), String.class.getName(), String[].class.getName(), CIMObjectPath.class.getName(), String.class.getName(), String.class.getName(), String.class.getName() });  // default classes for input parameters
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "SONAS_ClusterTypeUpdatePostProcess", null);
        mLTH.exit(null);
    }

    public static DiscoverProcess.RegistrationData[] getRegistrationData()
    {
        return new DiscoverProcess.RegistrationData[] { new DiscoverProcess.RegistrationData("SONASClusterTypeUpdatePostProcess", null, null, null, null, null) };
    }

    /**
     * Returns a result built with 0 only when every cluster was handled; on any failure it throws
     * a server exception instead of returning.
     */
    @Override
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pRequest, pParameters });
        TPCResult mReturn = new TPCResult(1);
        DBConnection mCon = null;
        try
        {
            String mSSID = (String)pParameters.get("SUBSYSTEMID");
            mCon = ServiceUtils.getConnection();
            // The external key in SUBSYSTEMID is resolved to the stored subsystem record, whose
            // numeric id drives every later query.
            StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);
            int subsystemID = mStorageSubsystem.getSubsystemId();

            Vector<Integer> clusters = getClusters(mLTH, mCon, subsystemID);
            Iterator<Integer> itr = clusters.iterator();
            while (itr.hasNext())
            {
            	// Each cluster is committed inside updateClusterType, so a later failure's
            	// rollback cannot undo clusters already finished.
            	int clusterId = itr.next();
            	updateClusterType(mCon, mStorageSubsystem, clusterId);
            	SONASDBHelper.insertUpdateTGroup2Res(mCon, clusterId, (short)0);
            }
            mReturn = new TPCResult(0);
        }
        catch(Exception pEx)
        {
            // Rollback errors are swallowed so that the original exception is still the one
            // reported.
            if (mCon != null)
                try{mCon.rollback();}catch(SQLException pInnerEx){}
        	mReturn = new TPCResult(1);
        	throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
        }
        finally
        {
            if (mCon != null)
                try{mCon.close();}catch(SQLException pInnerEx){}
            mLTH.exit(mReturn);
        }
        return mReturn;
        
    }
    
    protected void updateClusterType(DBConnection pCon, StorageSubsystem mStorageSubsystem, int mClusterID) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateClusterType", new Object[] { pCon, mStorageSubsystem, mClusterID });
        DBResultSet mRs = null;
        Vector<String> roles = new Vector<String>();
        short clusterType = 0;
        String version = null;
        int mDeviceID = mStorageSubsystem.getSubsystemId();
        try
        {
            // The ids are numeric and are joined straight into the SQL text; one row is expected
            // per node of the cluster.
            String mSQLSelectStatement = "select CONFIG_NODE, INTERFACE_NODE, STORAGE_NODE, VERSION from " + Redundancy.getTablename()
                + " where " + "SUBSYSTEM_ID" + " = " + mDeviceID
                + " and " + "COMPUTER_ID" + " = " + mClusterID;

            mLTH.traceHigh("Invoking query " + mSQLSelectStatement);
            mRs = ComplexQuery.sqlQuery(pCon, mSQLSelectStatement, null);
            while (mRs.next())
            {
            	String configNode = mRs.getString(1);
            	String interfaceNode = mRs.getString(2);
            	String storageNode = mRs.getString(3);
            	// Keeps the first non-null version in result order, so a row with a null version
            	// does not block a later row's value.
            	if (version == null)
            		version = mRs.getString(4);
            	// A flag counts only when it is exactly the text "1". Roles may repeat across
            	// rows, but only membership matters below.
            	if ((configNode != null) && configNode.equals("1"))
            		roles.add("management");
            	if ((interfaceNode != null) && interfaceNode.equals("1"))
            		roles.add("interface");
            	if ((storageNode != null) && storageNode.equals("1"))
            		roles.add("storage");
            }
        	int numRoles = roles.size();
        	// derive the cluster OS type from the node roles found
        	if (numRoles > 0)
        	{
        		// Checks run from most to fewest roles. For example, management and storage
        		// without interface give 42, management and interface give 41, and storage alone
        		// or no rows leave 0.
        		if (roles.contains("management") && roles.contains("interface") && roles.contains("storage"))
        			clusterType = 43;
        		else if (roles.contains("management") && roles.contains("storage"))
        			clusterType = 42;
        		else if (roles.contains("interface"))
        			clusterType = 41;
        	}
        	// The same literal feeds all updates. A null version becomes the quoted text null
        	// through String.valueOf.
        	String versionLiteral = toSqlLiteral(version);
        	Hashtable params1 = new Hashtable(1);
        	// Binds the cluster id to the single placeholder; this same table serves both the Host
        	// and StatComputer updates.
        	params1.put(Host.getColumnInfo("COMPUTER_ID"), mClusterID);
        	String mSQLUpdateStmt = "update " + Host.getTablename() + " set " + "OS_TYPE" + " = " + clusterType + ", "
        		+ "OS_VERSION" + " = " + versionLiteral + " where " + "COMPUTER_ID" + " = ? ";
            // The returned row count is only traced; zero matching rows does not raise an error.
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStmt, params1);
            mLTH.traceInfo("Updated rows : " + mReturn);
        	mSQLUpdateStmt = "update " + StatComputer.getTablename() + " set " + "OS_TYPE" + " = " + clusterType + ", "
        		+ "OS_VERSION" + " = " + versionLiteral + " where " + "COMPUTER_ID" + " = ? ";
            mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStmt, params1);
            mLTH.traceInfo("Updated rows : " + mReturn);
            // The subsystem's code level is overwritten only when its type equals the string
            // checked here.
            if ("SONAS".equals(mStorageSubsystem.getType()))
            {
            	Hashtable subsysIdParam = new Hashtable(1);
            	subsysIdParam.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), mDeviceID);
            	mSQLUpdateStmt = "update " + StorageSubsystem.getTablename() + " set " + "CODE_LEVEL" + " = " + versionLiteral + " where " + "SUBSYSTEM_ID" + " = ? ";
                mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStmt, subsysIdParam);
                mLTH.traceInfo("Updated rows : " + mReturn);
            }
            // Commits before the notice is sent, so the receiver sees the stored type and version.
            pCon.commit();
            licenseCluster(mClusterID, clusterType);
        }
        finally
        {
            mLTH.exit(null);
        }
    }
    
    /**
     * Returns ids of rows marked DETECTABLE = 1 for the subsystem. An empty vector makes process
     * finish successfully without doing any work.
     */
    protected Vector<Integer> getClusters(LogTraceHelper mLTH, DBConnection mCon, int subsystemID) throws SQLException
    {
        Vector<Integer> clusters = new Vector<Integer>();
        String mSQL = "select " + "COMPUTER_ID" + " from " + DevicePersonality.getTablename()
        	+ " where " + "SUBSYSTEM_ID" + " = " + subsystemID + " and "
        	+ "DETECTABLE" + " = 1";
        mLTH.traceInfo("Sending DB2 query for clusters in Sonas: " + mSQL);
        DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);
        while (mDBR.next())
        {
            clusters.add(mDBR.getInt(1));
        }
        mDBR.close();
        return clusters;
    }

    /**
     * Wraps the value in single quotes and doubles any embedded quote, so a'b becomes 'a''b'.
     */
    private static String toSqlLiteral(String pValue)
    {
        return "'" + String.valueOf(pValue).replace("'", "''") + "'";
    }

    /**
     * Sends a request of type SERVER whose service name is looked up by that code, with subtype 51
     * and a Computer payload holding the cluster id and derived OS type. setDataServerAndPort is
     * called on the shared Notifier before sendRequest.
     */
    private void licenseCluster(int clusterID, short osType)
    {
    	Notifier notifier = Notifier.getInstance ();
        notifier.setDataServerAndPort();
        com.syrerio.itsrm.request.Request req = new com.syrerio.itsrm.request.Request();
        req.typeCode = RequestCode.SERVER;
        req.serviceName = RequestCode.serviceNames[req.typeCode];
        req.subType = 51;
        Computer cmp = new Computer();
        cmp.cmpID = clusterID;
        cmp.cmpOSType = osType;
        req.requestData = cmp;
        notifier.sendRequest(req);
    }
}
