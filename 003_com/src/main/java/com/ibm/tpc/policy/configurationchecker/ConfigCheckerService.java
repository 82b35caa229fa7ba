package com.ibm.tpc.policy.configurationchecker;

import com.ibm.autonomic.policy.common.ConfigInfo;
import com.ibm.autonomic.policy.common.ex.ConfigInfoException;
import com.ibm.autonomic.policy.common.ex.InvalidNameValuePairException;
import com.ibm.autonomic.policy.pss.PolicyInfo;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.policy.ConfigurationCheckerMsgConsts;
import com.ibm.tpc.policy.api.ConfigCheckerRunResults;
import com.ibm.tpc.policy.api.IConfigCheckerServiceAPI;
import com.ibm.tpc.policy.api.Policy;
import com.ibm.tpc.policy.api.PolicyProfile;
import com.ibm.tpc.policy.api.Violation;
import com.ibm.tpc.policy.api.ViolationOutput;
import com.ibm.tpc.policy.configurationchecker.init.InitPolicyPopulator;
import com.ibm.tpc.policy.data.TPCDataClient;
import com.ibm.tpc.policy.data.common.MessageHelper;
import com.ibm.tpc.policy.data.profile.TPCQueryConstants;
import com.ibm.tpc.policy.data.spec.TPC_ComputerSystem;
import com.ibm.tpc.policy.data.spec.TPC_FCPort;
import com.ibm.tpc.policy.data.spec.TPC_Zone;
import com.ibm.tpc.policy.data.spec.TPC_ZoneMember;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.security.InvalidParameterException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Service front end for the configuration checker. startConfigCheckerSetup must run before
 * executeConfigChecker or closeConfigCheckerSetup, since both use cc, which only that method
 * assigns.
 */
public class ConfigCheckerService implements IConfigCheckerServiceAPI 
{
	ConfigurationChecker cc;

	public static final String MESSAGE_NAME = "san.ConfigCheckerMsgLogger";

	public static final String TRACE_NAME = "san.logger.trace.ConfigCheckerTraceLogger";
	
	public static final String MSG_FILE = PolicyServiceConstants.MSG_FILE;

	private static ILogger msgLogger = null;

	private static ILogger traceLogger = null;

	static final String CLASSNAME = ConfigCheckerService.class.getName();
	
	private static boolean TRACE = false;
	
	private static String SCOPE;
	
	protected static ILogger getMessageLogger() 
	{
		return msgLogger;
	}

	protected static ILogger getTraceLogger() 
	{
		return traceLogger;
	}

	/**
	 * Runs once per class load. The system properties and ConfigInfo runtime properties must be
	 * set here, before any ConfigurationChecker is built, so that PMAC picks them up. A failed
	 * property set surfaces as a TPCServerException thrown from class initialization.
	 */
	static 
	{
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);

		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

		msgLogger.setMessageFile(MSG_FILE);
		// The same scope string is registered with PMAC under SCOPES and later passed as the
		// "Scope" parameter, so the two must stay equal.
		SCOPE = "ConfigurationChecker";

		//Tell PMAC to use the external log manager for tpc.
		System.setProperty("PMAC_USE_EXTERNAL_LOG_MANAGER", "com.ibm.tpc.policy.configurationchecker.logging.TPCLogMgr");

		//Tell PMAC to use the DAOFactory for tpc.
		System.setProperty("PMAC_USE_EXTERNAL_DAOFactory", "com.ibm.tpc.policy.configurationchecker.pmac.pss.DAOFactoryForTPC");

		//Configure PMAC...
		try {
			String extendedExpressionsXmlString =
				"<extendedExpressions>"+
				"    <extendedExpression>"+
				"        <namespaceURI>http://www.ibm.com/namespaces/shiraz/policy</namespaceURI>"+
				"       <factoryClass>com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.factory.ShirazExpressionFactory</factoryClass>"+
				"    </extendedExpression>"+
				" </extendedExpressions> ";

			ConfigInfo.getInstance().setRuntimeProperty("PES_ENGINE", "LOCAL");
			ConfigInfo.getInstance().setRuntimeProperty("PES_STORAGE", "DATABASE");
			ConfigInfo.getInstance().setRuntimeProperty("SCOPES", SCOPE);
			ConfigInfo.getInstance().setRuntimeProperty("EXTENDED_EXPRESSIONS", extendedExpressionsXmlString);

			// Persistence and unsolicited processing are switched off, so the engine runs only
			// when this service asks it to.
			ConfigInfo.getInstance().setRuntimeProperty("ENABLE_PERSISTENCE", "false");
			ConfigInfo.getInstance().setRuntimeProperty("ENABLE_UNSOLICITED", "false");

		} catch (InvalidNameValuePairException e1) {
			generateTPCServerException(CLASSNAME, "static", ConfigurationCheckerMsgConsts.INVALID_NAME_VALUE_PAIR, e1);
		} catch (ConfigInfoException e1) {
			generateTPCServerException(CLASSNAME, "static", ConfigurationCheckerMsgConsts.CONFIG_INFO_ERROR, e1);
		}
	}

	public ConfigCheckerService() 
	{
		// TRACE is sampled once per construction and shared statically, so later changes to the
		// trace level go unseen until another instance is created.
		if(traceLogger != null)
			TRACE = traceLogger.isLogging();
	}

	/**
	 * This method used to start the config checker by setting the config checker parameters.
	 * 
	 * @param profile
	 *            Contains the overall set of policies to be used in the current profile
	 * 
	 * @return TPCResult object will be return if success.
	 * 
	 * @exception TPCServerException
	 *                This exception occurs when a non-transient system failure occurs, for example, a failure to connect to the database server.
	 */
	public TPCResult startConfigCheckerSetup(PolicyProfile profile) throws TPCServerException, TPCRemoteException 
	{
		String methodName = "startConfigCheckerSetup ";

		if (TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName );
		
		// Only the constructor is invoked; the instance is discarded, so any effect comes from its
		// construction.
		new InitPolicyPopulator();
		// We're defaulting the scope here
		Map parameters = new HashMap();
		parameters.put("Scope", SCOPE);

		Policy[] policyList = profile.getPolicies();
		ArrayList policyInfoCollection = new ArrayList();

		for (int i = 0; i < policyList.length; i++) 
		{
			// Every policy is wrapped under the fixed "ConfigurationChecker" scope at version
			// "1.0", keyed by its decision name.
			PolicyInfo policyInfo = new PolicyInfo("ConfigurationChecker", policyList[i].getDecisionName(), "1.0");
			policyInfoCollection.add(policyInfo);
		}
		parameters.put("policyInfoArray", policyInfoCollection.toArray(new PolicyInfo[0]));

		// Replaces any earlier checker without calling cleanUp on it.
		cc = new ConfigurationChecker(parameters);
		
		
		
		if (TRACE)
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName );
		
		return new TPCResult();
	}// startConfigCheckerSetup

	/**
	 * This method used to close the config checker objects and clean up.
	 *
	 *
	 * @return TPCResult object will be return if success.
	 *
	 * @exception TPCServerException
	 *                This exception occurs when a non-transient system failure occurs, for example, a failure to connect to the database server.
	 */
	public TPCResult closeConfigCheckerSetup() throws TPCServerException, TPCRemoteException 
	{
		String methodName = "closeConfigCheckerSetup";
		
		if (TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName );
		
		// Throws NullPointerException if setup was never run.
		cc.cleanUp();
		
		if (TRACE)
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName );
		
		return new TPCResult();
	}// closeConfigCheckerSetup

	/**
	 * This method is used to execute(run) config checker on TPC data.
	 *
	 * @param policyProfile
	 *            this profile is having list of policies to be run with in a profile
	 * @param dataScopeType
	 *            this gives you the scope of data on which the config checker will run. For example if the data scope type is COMPUTERSYSTEM_SCOPE
	 *            then the data named by dataScopeValue will be Tpc-id of COMPUTERSYSTEM
	 * @param dataScopeValue
	 *            this gives you the scope of data on which the config checker will run.
	 * @return ConfigCheckerRunResults which contains list of policies executed and violations founded on the data supplied
	 *
	 * @exception TPCServerException
	 *                This exception occurs when a non-transient system failure occurs, for example, a failure to connect to the database server.
	 * @exception TPCRemoteException
	 *                This exception class is thrown to indicate that a remote call has failed.
	 * @exception InvalidParameterException
	 *                This exception occurs when one of the parameters is incorrect.
	 * @exception MissingParameterException
	 *                This exception occurs when a required parameter is missing.
	 */

	public ConfigCheckerRunResults executeConfigChecker(PolicyProfile policyProfile, short dataScopeType, String dataScopeValue)
			throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException 
	{
		String methodName = "executeConfigChecker ";
		
		if (TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName );
		
		ConfigCheckerRunResults results = null;

		Vector policyResults = new Vector();
		Violation[] v = null;
		Vector vec = new Vector();

		Policy[] policyList = policyProfile.getPolicies();


		for (int i = 0; i < policyList.length; i++) 
		{
			PolicyInfo info = new PolicyInfo("ConfigurationChecker", policyList[i].getDecisionName(), "1.0");

			//	Policy 14,15,16 are checked without policy handles
			String policyName = info.getName();
			if((policyName.equalsIgnoreCase("Policy_14") ||
					policyName.equalsIgnoreCase("Policy_15") ||
						policyName.equalsIgnoreCase("Policy_16")))
			{
				System.out.println("Got Policy : "+policyName);
				v = cc.runConfigurationCheck(info, dataScopeType, dataScopeValue);
			}
			else
				v = cc.runConfigurationCheckByPolicyHandles(info, dataScopeType, dataScopeValue);

			Violation[] temp = processViolation(v, policyList[i]);
			if (temp != null) 
			{
				for (int j = 0; j < temp.length; j++) 
				{
					vec.add(temp[j]);
				}
			}
		}
		// Violations from all policies are merged into one flat array, in policy order.
		v = (Violation[]) vec.toArray(new Violation[0]);
		results = new ConfigCheckerRunResults(policyProfile, v);

		if (TRACE)
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName );
		
		return results;
	}

	/**
	 * Post-processes the violations of one policy. Policy_3 and Policy_5 entries are rewritten in
	 * place and the same array is returned. Policy_7 is filtered into a new array. Every other
	 * policy passes through unchanged. v must be non-null for the first three cases.
	 */
	private Violation[] processViolation(Violation[] v, Policy policyList) 
	{
		Violation[] temp=null;
		Vector tempVector=null;

		if (policyList.getPolicyName().equals("Policy_3")) 
		{
			for(int i=0;i<v.length;i++)
			{
				ViolationOutput[] violationOutput = updatePolicy3ViolationOutput(v[i].getViolationOutput());

				v[i].setViolationOutput(violationOutput);
			}
			return v;
		}
		else if (policyList.getPolicyName().equals("Policy_5")) 
		{
			for(int i=0;i<v.length;i++)
			{
				ViolationOutput[] violationOutput = updatePolicy5ViolationOutput(v[i].getViolationOutput());
				v[i].setViolationOutput(violationOutput);
			}
			return v;
		}
		else if (policyList.getPolicyName().equals("Policy_7")) 
		{
			tempVector=new Vector();

			for(int i=0;i<v.length;i++)
			{
				if(processPolicy7ViolationOutput(v[i].getViolationOutput())==1)
				{
					tempVector.add(v[i]);
				}
			}
			temp=(Violation[]) tempVector.toArray(new Violation[0]);
			return temp;
		}
		else
			return v;
	}

	/**
	 * Returns 1 when the query finds a row for the initiator port, otherwise 0. The first output
	 * value must parse as an int, or a NumberFormatException escapes. The port id is bound to both
	 * query parameters.
	 */
	private int processPolicy7ViolationOutput(ViolationOutput[] violationOutput) 
	{
		String initiatorPortID = violationOutput[0].getValue();
		int returnVal = 0;
		DataPath.DataPathCursor cursor = null;
		DBConnection con = null;
		ArrayList arrayList = new ArrayList();
		String methodName = "processPolicy7ViolationOutput";

		try 
		{
			con = ServiceUtils.getConnection();
			
			DBPreparedStatement dbPS = con.prepareStatement(TPCQueryConstants.CHECK_COMPUTER_AND_OTHER);
			
			dbPS.setInt(1, Integer.parseInt(initiatorPortID));
			dbPS.setInt(2, Integer.parseInt(initiatorPortID));
			DBResultSet dbRS = dbPS.executeQuery();
			
			if(dbRS.next())
				returnVal = 1;
			else
				returnVal =0;

		} 
		catch (SQLException exc) 
		{
			if (TRACE)
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, exc );
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR);
			String messageString = MessageHelper.toMessageString(exc);
			throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, new String[] { messageString }));
		} 
		finally 
		{
			// The connection is committed even after a failed query. A SQLException here replaces
			// any exception already in flight.
			try 
			{
				if (con != null) 
				{
					con.commit();
					con.close();
				}
			} 
			catch (SQLException exc) 
			{
				if (TRACE)
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, exc );
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR);
				String messageString = MessageHelper.toMessageString(exc);
				throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, new String[] { messageString }));
			}
		}
		return returnVal;
	}

	/**
	 * Builds a new output list: the original first entry, followed by one entry per distinct host
	 * port reached through data paths of that volume. Entries after the first are dropped.
	 */
	private ViolationOutput[] updatePolicy3ViolationOutput(ViolationOutput[] violationOutput) 
	{
		Vector v=new Vector();
		v.add(violationOutput[0]); // volume-id

		Collection hostPortIDs=getAllHostPorts(violationOutput[0].getValue());

		v.addAll(hostPortIDs);

		ViolationOutput[] output=(ViolationOutput[])v.toArray(new ViolationOutput[0]);

		return output;
	}

	/**
	 * Same shape as the Policy_3 case, but the first entry is a zone id followed by its storage
	 * ports.
	 */
	private ViolationOutput[] updatePolicy5ViolationOutput(ViolationOutput[] violationOutput) 
	{
		Vector v=new Vector();
		v.add(violationOutput[0]); // zone-id

		Collection storagePortIDs=getAllStoragePorts(violationOutput[0].getValue());

		v.addAll(storagePortIDs);

		ViolationOutput[] output=(ViolationOutput[])v.toArray(new ViolationOutput[0]);

		return output;
	}

	/**
	 * Collects the initiator ports found in data paths for the volume, each only once. Each port
	 * becomes a ViolationOutput of type 9 whose value is the port id as a decimal string.
	 */
	private Collection getAllHostPorts(String volumeID) 
	{
		DBConnection con = ServiceUtils.getConnection();
		DataPath.DataPathCursor cursor = null;
		ArrayList arrayList = new ArrayList();
		String methodName = "getAllHostPorts";

		try 
		{
			Hashtable qryHT = new Hashtable();
			qryHT.put(DataPath.getColumnInfo("VOLUME_ID"), volumeID);

			cursor = DataPath.getCursor(con, qryHT, null);
			ArrayList<Integer> hostPortIDs = new ArrayList<Integer>();
			while (cursor.next()) 
			{
				DataPath dataPath = cursor.getObject();
				// The contains check on the list costs linear time per row, which is fine for the
				// small port counts per volume.
				Integer hostPortID = new Integer(dataPath.getInitiatorPortId());
				if (hostPortIDs.contains(hostPortID))
					continue;
				hostPortIDs.add(hostPortID);
				ViolationOutput element = new ViolationOutput((short) 9, hostPortID.intValue() + "");
				arrayList.add(element);
			}
		} 
		catch (SQLException exc) 
		{
			generateTPCServerException(CLASSNAME, methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
		} 
		finally
		{
			try
			{
				// Unlike processPolicy7ViolationOutput, there is no null check here, because
				// getConnection is called before the try block.
				con.commit();
				con.close();
			} 
			catch (SQLException exc) 
			{
				generateTPCServerException(CLASSNAME, methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
			}
		}
		return arrayList;
	}

	/**
	 * Returns one type 10 output per pair of zone member port and computer system, where the first
	 * dedicated flag is storage and the system is not an SVC. A port shared by several such
	 * systems is therefore listed more than once.
	 */
	private Collection getAllStoragePorts(String zoneID) 
	{
		String methodName = "getAllStoragePorts";

		ArrayList storageSubsystems = new ArrayList();

		TPCDataClient client = new TPCDataClient();

		TPC_ZoneMember[] zoneMembers = client.getAllZoneMembers(new TPC_Zone(zoneID));

		for (int idx1 = 0; idx1 < zoneMembers.length; idx1++)
		{
			TPC_FCPort fcPort = client.getFCPort(zoneMembers[idx1]);
			if (fcPort != null) 
			{
				TPC_ComputerSystem[] computerSystems = client.getAllComputerSystems(fcPort);
				for (int idx2 = 0; idx2 < computerSystems.length; idx2++) 
				{
					short[] dedicated = computerSystems[idx2].getDedicated();
					// Only dedicated[0] is examined, so the array must hold at least one element.
					if ((dedicated[0] == ConfigurationCheckerConstants.DEDICATED_STORAGE) && !computerSystems[idx2].isSVC()) 
					{
						ViolationOutput element = new ViolationOutput((short) 10, fcPort.getTPC_ID() + "");
						storageSubsystems.add(element);
					}
				}
			}
		}
		return storageSubsystems;
	}
	
	/**
	 * Logs the exception and always throws; it never returns normally. Callers that continue after
	 * calling it rely on this.
	 */
	public static void generateTPCServerException(String className, String methodName, String CCMsgConst, Exception exc)
			throws TPCServerException
	{
			if (TRACE)
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exc);
			String messageString = MessageHelper.toMessageString(exc);
			msgLogger.message(IRecordType.TYPE_ERROR, className, methodName, CCMsgConst, new String[] { messageString } );
			throw new TPCServerException(new TPCMessage(CCMsgConst, new String[] { messageString }));
	}
}
