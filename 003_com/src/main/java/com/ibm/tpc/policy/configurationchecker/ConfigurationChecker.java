/*
 * Runs configuration checks against stored policies and turns what they find into arrays of
 * Violation objects. The constructor adds the auditor, analyzer, executor, scanner and scan-buddy
 * class names to the caller's parameter map and builds an AuditorWithDatabasePES from that map.
 * runConfigurationCheckByPolicyHandles sets that auditor up with a TPCDataClient proxy and a
 * scope, audits each data element the scan buddy returns for the policy's decision, and hands the
 * outputs to processOutput, which builds one Violation from each successful decision map.
 * runConfigurationCheck does not use the auditor: it sends three named policies to hand-written
 * checks that compare primary storage resource groups with their replication sessions. Violation
 * ids come from one static counter shared by every instance, and the static helper
 * createPolicyUsingTemplate builds, names and deploys a policy from a template.
 */
package com.ibm.tpc.policy.configurationchecker;

import com.ibm.autonomic.policy.am.AMDecisionOutput;
import com.ibm.autonomic.policy.designpatterns.DesignPatternsUtils;
import com.ibm.autonomic.policy.designpatterns.auditor.AuditorException;
import com.ibm.autonomic.policy.pod.policyobjects.ACPolicy;
import com.ibm.autonomic.policy.pod.policyobjects.PolicyException;
import com.ibm.autonomic.policy.pod.policyobjects.PolicyValidationException;
import com.ibm.autonomic.policy.pod.policyobjects.templates.exceptions.TemplateException;
import com.ibm.autonomic.policy.pss.PolicyHandle;
import com.ibm.autonomic.policy.pss.PolicyInfo;
import com.ibm.autonomic.policy.pss.PolicyStorageException;
import com.ibm.autonomic.policy.pss.TemplateHandle;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerUtils;
import com.ibm.tpc.policy.ConfigurationCheckerMsgConsts;
import com.ibm.tpc.policy.api.Policy;
import com.ibm.tpc.policy.api.PolicyServiceAPI;
import com.ibm.tpc.policy.api.Violation;
import com.ibm.tpc.policy.api.ViolationOutput;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_ComputerSystem;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_Controller;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_DataPath;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_EntireScope;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_FCPort;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_Fabric;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_HBA;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_Host;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_SoftwareIdentity;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_StorageVolume;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_Switch;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_Zone;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_ZoneSet;
import com.ibm.tpc.policy.configurationchecker.pmac.auditor.AuditorWithDatabasePES;
import com.ibm.tpc.policy.configurationchecker.pmac.auditor.ShirazJavaBeanWrapper;
import com.ibm.tpc.policy.configurationchecker.pmac.auditor.ShirazScanBuddy;
import com.ibm.tpc.policy.configurationchecker.pmac.templates.ShirazTemplate;
import com.ibm.tpc.policy.configurationchecker.pmac.templates.TemplateUtilities;
import com.ibm.tpc.policy.data.TPCDataClient;
import com.ibm.tpc.policy.data.common.MessageHelper;
import com.ibm.tpc.policy.data.spec.TPC_ReplicationSession;
import com.ibm.tpc.policy.data.spec.TPC_StorageResourceGroup;
import com.ibm.tpc.policy.data.spec.TPC_StorageVolume;
import com.ibm.tpc.rm.server.RMUtil;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ConfigurationChecker
{

    /**
     * Shared by every instance and set once by the static initializer below, which runs before any
     * constructor or static method can use them.
     */
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;
    protected static ILogger getMessageLogger() { return msgLogger; }
    protected static ILogger getTraceLogger() { return traceLogger; }
   
	public static final String MESSAGE_NAME = "san.ConfigCheckerMsgLogger"; //$NON-NLS-1$
	public static final String TRACE_NAME = "san.logger.trace.ConfigCheckerTraceLogger"; //$NON-NLS-1$
	public static final String MSG_FILE = PolicyServiceConstants.MSG_FILE;
	
	final static String CLASSNAME = ConfigurationChecker.class.getName();
	/**
	 * Static flag that every method reads before tracing. It stays false until a constructor
	 * copies traceLogger.isLogging() into it, so the static createPolicyUsingTemplate does not
	 * trace if it is called before any checker has been built.
	 */
	private static boolean TRACE = false;
	
	/**
	 * Built by the constructor. runConfigurationCheckByPolicyHandles and cleanUp both dereference
	 * it, so construction must have produced an auditor before either is called.
	 */
	private AuditorWithDatabasePES auditor = null;
	/**
	 * Public, static timing log. Each constructor replaces it with a new buffer, and
	 * runConfigurationCheckByPolicyHandles appends to it, so every instance writes to the buffer
	 * of the checker constructed most recently.
	 */
	public static StringBuffer sb = null;
	
	static {
		// The loggers are looked up by the names declared above. setMessageFile ties the message
		// logger to the policy service's message file, which its message keys are resolved
		// against.
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger  = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(MSG_FILE);
	}
	
	/**
	 * This constructor creates the instance of the configuration checker object.
	 */
	public ConfigurationChecker(Map parameters){
		// Writes into the caller's own map, so after construction the caller sees these entries,
		// and any values it already held under these keys are overwritten. The same map is then
		// passed whole to DesignPatternsUtils.createInstance below.
		parameters.put("AuditorClass", "com.ibm.tpc.policy.configurationchecker.pmac.auditor.AuditorWithDatabasePES"); //$NON-NLS-1$
		parameters.put("AnalyzerClass", "com.ibm.tpc.policy.configurationchecker.pmac.auditor.ShirazAnalyzer"); //$NON-NLS-1$
		parameters.put("ExecutorClass", "com.ibm.tpc.policy.configurationchecker.pmac.auditor.ShirazExecutor"); //$NON-NLS-1$
		parameters.put("ScannerClass", "com.ibm.autonomic.policy.designpatterns.auditor.Scanner"); //$NON-NLS-1$
		parameters.put("ScanBuddyClasses", "com.ibm.tpc.policy.configurationchecker.pmac.auditor.ShirazScanBuddy"); //$NON-NLS-1$
      // The flag is stored as the string "true", not as a Boolean, in the same shared parameter
      // map.
      parameters.put("deployAllPolicies", "true");
        
		final String methodName = "ConfigurationChecker "; //$NON-NLS-1$
        // TRACE is read again on every construction, so a change in the trace logger's state takes
        // effect for all instances once a new checker is built.
        if (traceLogger != null ) TRACE = traceLogger.isLogging();
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }
		
        // Replaces the static buffer, so text appended through earlier instances is discarded.
        sb = new StringBuffer();
        sb.append("Create auditor: " + new Date(System.currentTimeMillis()) + System.getProperty("line.separator"));
        
        // Now attempt to create an Auditor to access existing Policies
        String className = (String) parameters.get("AuditorClass");
        try
        {
            // createInstance gets the class name just read back from the map, plus the whole map.
            // The cast needs that class to be AuditorWithDatabasePES or a subclass; otherwise a
            // ClassCastException leaves the constructor, because it is not caught here.
            auditor = (AuditorWithDatabasePES) DesignPatternsUtils.createInstance(className, parameters);
        }
        catch(AuditorException e)
        {
        	// An AuditorException is passed to the service helper together with the AUDITOR_ERROR
        	// message key and this method's name.
        	ConfigCheckerService.generateTPCServerException (CLASSNAME, 
        			methodName, 
					ConfigurationCheckerMsgConsts.AUDITOR_ERROR, 
					e);
        }
        sb.append("End creating auditor: " + new Date(System.currentTimeMillis()) + System.getProperty("line.separator")); 
   
        // These two stamps are appended one after the other with no work between them. The real
        // setup happens on each call to runConfigurationCheckByPolicyHandles.
        sb.append("Setting up auditor: " + new Date(System.currentTimeMillis()) + System.getProperty("line.separator"));
        sb.append("After setting up auditor: " + new Date(System.currentTimeMillis()) + System.getProperty("line.separator"));	

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }
	}
	
	/**
	 * This method runs the configuration check on the data for the given policy.
	 * 
	 * @param policyInfo
	 * @param dataScope
	 * @param dataScopeValue
	 * @return the violations found
	 */
	public Violation[] runConfigurationCheckByPolicyHandles(PolicyInfo policyInfo, short dataScope, String dataScopeValue){
		final String methodName = "runConfigurationCheckByPolicyHandles "; //$NON-NLS-1$
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		Violation[] returnValue = null;
		// A new data client is built for each call. The same proxy goes into the auditor's setup
		// map and into the scan buddy, so both read through one client.
		TPCDataClient proxy = new TPCDataClient();
		try {
            HashMap setupInfo = new HashMap();
            setupInfo.put("Proxy", proxy);
            setupInfo.put("DataScope", new Short(dataScope));
            // A null scope value becomes the string "-1", both in the setup map and in the local
            // variable, so the auditor and the scan buddy see the same value.
            if (dataScopeValue == null) {
                setupInfo.put("DataScopeValue", new String("-1"));
                dataScopeValue = "-1";
            } else {
                setupInfo.put("DataScopeValue", dataScopeValue);
            }
            // setUp must run before any audit. It is repeated on each call with that call's proxy
            // and scope, so the settings from an earlier call do not carry over.
            auditor.setUp(setupInfo);
			
			sb.append("Obtaining guidance: " + new Date(System.currentTimeMillis()) + System.getProperty("line.separator"));
			
			ShirazScanBuddy scanBuddy = new ShirazScanBuddy(proxy); 
			// The decision name chooses which data the scan buddy fetches. Each element it returns
			// is audited on its own, giving one AMDecisionOutput per element in the order of the
			// collection.
			String decisionName = auditor.getDecisionNameFromPolicyInfo(policyInfo);
			Collection dataCollection = scanBuddy.getData(decisionName, 
					dataScope, dataScopeValue);			
			Collection outputCollection = new ArrayList();
			Iterator iter = dataCollection.iterator();
			while (iter.hasNext()) {
				Object dataElement = iter.next();
				AMDecisionOutput output = auditor.runAuditForPolicy(policyInfo, 
					dataElement);
				outputCollection.add(output);
			}
			sb.append(System.getProperty("line.separator") + "End getting guidance: " + new Date(System.currentTimeMillis()) + System.getProperty("line.separator"));

			// Outputs are converted only after every audit has finished, so an AuditorException
			// from any element discards the whole run.
			returnValue = this.processOutput(policyInfo, outputCollection);
		}catch(AuditorException e){
			// An AuditorException is written to the trace log and, when a message logger exists,
			// to the message log. It is then rethrown as a TPCServerException with the
			// AUDITOR_ERROR key. Server exceptions thrown by processOutput pass through this
			// method unchanged.
			if (TRACE) traceLogger.exception (IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			final String[] objmessageInfo = { MessageHelper.toMessageString(e) };
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR_EXC, this, CLASSNAME, objmessageInfo[0]);
			}
			throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.AUDITOR_ERROR, objmessageInfo));
		}
		
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
		return returnValue;		
	}
	
	/**
	 * This method reads the decision Map of each output and returns the
	 * resulting violation list.
	 * @param policyInfo
	 * @param outputCollection
	 * @return the violations
	 */
	private Violation[] processOutput(PolicyInfo policyInfo, 
			Collection outputCollection)
	{
		final String methodName = "processOutput"; //$NON-NLS-1$
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		
		ArrayList violationList = new ArrayList();
		Iterator iter = outputCollection.iterator();
		while (iter.hasNext()) {
			AMDecisionOutput element = (AMDecisionOutput) iter.next();
			// An output with a nonzero return code is skipped entirely and produces no Violation.
			if (element.getReturnCode() == 0) {
				Map decision = element.getDecision();
				Set keyset = decision.keySet();
				// temp gathers every ViolationOutput for this one decision, so a decision with
				// several keys still yields a single Violation.
				ArrayList temp = new ArrayList();
				
				// Generate violation outputs for each key in the decision
				Iterator iterator = keyset.iterator();
				while (iterator.hasNext()){
					String key = (String)iterator.next();
					// A key that violationLookup does not know gets type -1, but its values are
					// still reported.
					short violationType = violationLookup(key);
					
					Object violationValue = decision.get(key);
					// A Collection value yields one ViolationOutput per element, and an empty
					// collection yields none for that key. For example, a ViolatingPort key
					// holding three ports gives three outputs, each of type 1.
					if (violationValue instanceof Collection) {
						Collection vv = (Collection)violationValue;
						Iterator iterator2 = vv.iterator();
						while (iterator2.hasNext()) {
							Object value = iterator2.next();
							String valueString = new String();
							// Objects of the listed data model classes are reported by the TPC_ID
							// attribute read through ShirazJavaBeanWrapper. Every other value is
							// reported by its toString.
							if (this.isInstanceOfShirazDataModel(value)) {
								valueString = (String)((ShirazJavaBeanWrapper)value).get("TPC_ID");
							}
							else {
								valueString = value.toString();
							}
							ViolationOutput vo = new ViolationOutput(violationType, valueString);
							temp.add(vo);
							// Each reported value is also printed to standard output along with
							// its key.
							System.out.println("Violation: Key=" + key + " Value=" + value.toString());
						}
					}
					else {
						String valueString = new String();
						// A single value is tested against ShirazJavaBeanWrapper directly, not
						// through isInstanceOfShirazDataModel as collection elements are.
						if (violationValue instanceof ShirazJavaBeanWrapper) {
							valueString = (String)((ShirazJavaBeanWrapper)violationValue).get("TPC_ID");
						}
						else {
							valueString = violationValue.toString();
						}
						ViolationOutput vo = new ViolationOutput(violationType,	valueString);						
						temp.add(vo);
						System.out.println("Violation: Key=" + key + " Value=" + violationValue.toString());
					}
				}
				
				// The id is taken from the static counter before the policy lookup, so a failed
				// lookup still uses up an id.
				int vid = getVioldationId();
				try{
					// The policy is looked up again for every successful output, not once per
					// call.
					PolicyServiceAPI psa = new PolicyServiceAPI();
					Policy p = psa.getPolicyInfo1(policyInfo);
					ViolationOutput[] voarray = (ViolationOutput[])temp.toArray(new ViolationOutput[0]);
					Violation v = new Violation(vid, p, voarray);
					violationList.add(v);
				} catch(TPCServerException e) {
					if (TRACE) traceLogger.exception (IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					final String[] objmessageInfo = { MessageHelper.toMessageString(e) };
					throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.POLICY_ERROR, objmessageInfo));
				} catch(TPCRemoteException e) {
					if (TRACE) traceLogger.exception (IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					final String[] objmessageInfo = { MessageHelper.toMessageString(e) };
					throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.POLICY_ERROR, objmessageInfo));
				} catch(Exception e) {
					if (TRACE) traceLogger.exception (IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
					final String[] objmessageInfo = { MessageHelper.toMessageString(e) };
					throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.POLICY_ERROR, objmessageInfo));
				}
			}
		}
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
		// Empty input, or input where every output failed, returns an empty array rather than
		// null.
		return (Violation[])violationList.toArray(new Violation[0]);
	}
	
	
	/**
	 * True for the thirteen Shiraz data model classes tested below. processOutput uses it to
	 * decide whether a collection element is reported by its TPC_ID or by toString. A data model
	 * class left off this list is reported by toString.
	 */
	private boolean isInstanceOfShirazDataModel(Object value) {
		if (value instanceof Shiraz_ComputerSystem) {
			return true;
		}
		if (value instanceof Shiraz_Controller) {
			 return true;
		}
		if (value instanceof Shiraz_DataPath) {
			return true;
		}
		if (value instanceof Shiraz_EntireScope) {
			return true;
		}
		if (value instanceof Shiraz_Fabric) {
			return true;
		}
		if (value instanceof Shiraz_FCPort) {
			return true;
		}
		if (value instanceof Shiraz_HBA) {
			return true;
		}
		if (value instanceof Shiraz_Host) {
			return true;
		}
		if (value instanceof Shiraz_SoftwareIdentity) {
			 return true;
		}
		if (value instanceof Shiraz_StorageVolume) {
			return true;
		}
		if (value instanceof Shiraz_Switch) {
			 return true;
		}
		if (value instanceof Shiraz_Zone) {
			return true;
		}
		if (value instanceof Shiraz_ZoneSet) {
			 return true;
		}
		return false;
	}
	
	/**
	 * Returns the current counter value and then increments it, so ids start at 0 and rise by one
	 * for each Violation, across all instances and all checks, for as long as the class stays
	 * loaded.
	 */
	private int getVioldationId() {
		return vid++;
	}
	/**
	 * Local variables named vid in the methods above shadow this field. They only hold the value
	 * that getVioldationId returned.
	 */
	static int vid = 0;
	
	/**
	 * Maps a decision key to the short violation type stored in each ViolationOutput. Matching is
	 * exact and case-sensitive, and any other key returns -1. For example, ViolatingZoneSet gives
	 * 5 and ZoneMemberCount gives 202. validatePolicy14 and validatePolicy15 use 14, the
	 * ViolatingVolume type, for the volume ids they report.
	 */
	private short violationLookup(String key) {
		if (key.equals("ViolatingPort")) return 1;
		if (key.equals("ViolatingZone")) return 4;
		if (key.equals("ViolatingZoneSet")) return 5;
		if (key.equals("ViolatingHBA")) return 2;
		if (key.equals("ViolatingInitiatorPort")) return 9;
		if (key.equals("ViolatingTargetPort")) return 10;
		if (key.equals("ViolatingHost")) return 3;
		if (key.equals("ViolatingHBAs")) return 11;
		if (key.equals("ViolatingSwitches")) return 12;
		if (key.equals("ViolatingControllers")) return 13;
		if (key.equals("ViolatingFabric")) return 7;
		if (key.equals("ViolatingVolume")) return 14;
		if (key.equals("ZoneCount")) return 201;
		if (key.equals("ZoneMemberCount")) return 202;
		return -1;
	}
	
	/**
	 * This method creates a policy using the template defined by TemplateID and the 
	 * input parameters of Parameters.  
	 * 
	 * @param PolicyID
	 * @param TemplateID
	 * @param Parameters
	 * @return 0
	 */
	public static int createPolicyUsingTemplate(PolicyHandle PolicyID, 
			TemplateHandle TemplateID, 
			Properties Parameters){
		
		final String methodName = "createPolicyUsingTemplate "; //$NON-NLS-1$
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		ACPolicy policy = null;
		try{
			// The template is built from the handle and the policy is generated from the
			// parameters. The policy is then given the name, version and scope from PolicyID
			// before it is serialized, so the saved XML carries PolicyID's identity whatever the
			// template set.
			ShirazTemplate template = TemplateUtilities.createShirazTemplate(TemplateID);
			policy = template.generateACPolicy(Parameters);
			policy.setName(PolicyID.getName());
			policy.setVersion(PolicyID.getVersion());
			policy.setScopeName(PolicyID.getScope());
			String XMLPolicy = policy.toString();
			// Saving and deploying get both the serialized policy text and the handle it is stored
			// under.
			TemplateUtilities.saveAndDeployXMLPolicies(XMLPolicy, PolicyID);
		}
		catch(PolicyException e){
			// Each checked exception maps to its own message key: PolicyException to POLICY_ERROR,
			// TemplateException to TEMPLATE_ERROR, PolicyValidationException to
			// POLICY_VALIDATION_ERROR and PolicyStorageException to POLICY_STORAGE_ERROR.
			if (TRACE) traceLogger.exception (IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			final String[] objmessageInfo = { MessageHelper.toMessageString(e) };
			throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.POLICY_ERROR, objmessageInfo));
		}
		catch(TemplateException e){
			if (TRACE) traceLogger.exception (IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			final String[] objmessageInfo = { MessageHelper.toMessageString(e) };
			throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.TEMPLATE_ERROR, objmessageInfo));
		}
		catch(PolicyValidationException e) {
			if (TRACE) traceLogger.exception (IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			final String[] objmessageInfo = { MessageHelper.toMessageString(e) };
			throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.POLICY_VALIDATION_ERROR, objmessageInfo));
		}
		catch(PolicyStorageException e) {
			if (TRACE) traceLogger.exception (IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			final String[] objmessageInfo = { MessageHelper.toMessageString(e) };
			throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.POLICY_STORAGE_ERROR, objmessageInfo));
		}
		
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
		// Success always returns 0. Failures are reported only by exception.
		return 0;
	}
	
	public void cleanUp() {
	    // Passes cleanup on to the auditor, so the constructor must have produced one.
	    auditor.cleanUp();
	}
	
	/**
	 * Chooses a check by the policy name, compared without regard to case. Only Policy_14,
	 * Policy_15 and Policy_16 are handled; any other name returns null rather than an empty array.
	 * Unlike runConfigurationCheckByPolicyHandles, it neither sets up nor uses the auditor.
	 */
	public Violation[] runConfigurationCheck(PolicyInfo policyInfo, short dataScope, String dataScopeValue){
		final String methodName = "runConfigurationCheckByPolicyHandles "; //$NON-NLS-1$
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}
		Violation[] returnValue = null;
        // One proxy serves whichever check runs. All three checks read groups, sessions and
        // volumes through it.
        TPCDataClient proxy = new TPCDataClient();
		
		try {
			// A null policy name throws NullPointerException, and the catch below turns it into an
			// AUDITOR_ERROR server exception like any other failure.
			String policyName = policyInfo.getName();
			if (policyName.equalsIgnoreCase("Policy_14")) {
				returnValue = this.validatePolicy14(policyInfo, dataScope, dataScopeValue, proxy);   
			} else if (policyName.equalsIgnoreCase("Policy_15")) {
			    returnValue = this.validatePolicy15(policyInfo, 
			                dataScope, dataScopeValue, proxy);
			} else if (policyName.equalsIgnoreCase("Policy_16")) {
			    returnValue = this.validatePolicy16(policyInfo, 
			                dataScope, dataScopeValue, proxy);
			} 
	    } catch (Exception e) {
            // Every exception from the checks, checked or unchecked, is logged and rethrown as a
            // TPCServerException with the AUDITOR_ERROR key.
            if (TRACE) traceLogger.exception (IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
            final String[] objmessageInfo = { MessageHelper.toMessageString(e) };
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERROR_EXC, this, CLASSNAME, objmessageInfo[0]);
            }
            throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.AUDITOR_ERROR, objmessageInfo));
        }
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
		return returnValue;		
	}
	
	/**
	 * Compares each primary storage resource group with each replication session linked to it. The
	 * replication manager must know the session, its type must match the stored type, and the
	 * group's volumes must be exactly the session's H1 volumes. One Violation is produced for each
	 * group-and-session pair that has findings.
	 */
	private Violation[] validatePolicy14(PolicyInfo policyInfo, short dataScope, String dataScopeValue, TPCDataClient proxy) throws Exception {
        Violation v = null;
        ArrayList violationList = new ArrayList();
        TPC_StorageResourceGroup[] primarySRGs = proxy.getAllPrimaryStorageResourceGroups();
        for (int idxPrSrg = 0; idxPrSrg < primarySRGs.length; idxPrSrg++) {
            proxy.getAllAssociatedSecondaryStorageResourceGroups(primarySRGs[idxPrSrg]);
            proxy.getAllAssociatedTertiaryStorageResourceGroups(primarySRGs[idxPrSrg]);
            TPC_StorageVolume[] prVolumes = proxy.getAssociatedStorageVolumes(primarySRGs[idxPrSrg]);
            TPC_ReplicationSession[] sessions = proxy.getAssociatedReplicationSession(primarySRGs[idxPrSrg]);
            for (int sesIdx = 0; sesIdx < sessions.length; sesIdx++) {
                ArrayList temp = new ArrayList();
                // The replication manager's type is looked up by session name. When it returns
                // null, only the group is reported, with code 15.
                String tpcrSessionType = ReplicationManager.getSessionType(sessions[sesIdx].getName());
                boolean srgAndSessionFlagged = false;
                if (tpcrSessionType != null) {
                    // The stored session type must match the replication manager's type. If it
                    // does not, only the group is reported, and the volume comparison is skipped.
                    if (RMUtil.isSessionOfSameType(sessions[sesIdx].getSessionType(), tpcrSessionType)) {
                        // check if the primary SRG is consistent with the volumes in the session with 
                        // respect to volume membership
                        RMVolumeBean[] h1VolumesInSession = ReplicationManager.getVolumesForRoleH1(sessions[sesIdx].getName());
                        // A count mismatch reports both the group (15) and the session (16) at
                        // once, before the per-volume comparison runs.
                        if (prVolumes.length != h1VolumesInSession.length) {
                            // We have a violation.
                            ViolationOutput vo = new ViolationOutput((short) 15, primarySRGs[idxPrSrg].getTPC_ID());
                            temp.add(vo);
                            ViolationOutput vo2 = new ViolationOutput((short) 16, sessions[sesIdx].getTPC_ID());
                            temp.add(vo2);
                            srgAndSessionFlagged = true;
                        }
                        // Also check whether they are the same volumes.
                        boolean volsFlagged = false;
                        // Two-way comparison of ids, ignoring case: each group volume missing from
                        // H1, and each H1 volume missing from the group, is reported with code 14.
                        // For example, group {A,B} and H1 {B,C} have equal counts, so A and C are
                        // reported, and then the pair is added below.
                        for (int idxSRGPrVols = 0; idxSRGPrVols < prVolumes.length; idxSRGPrVols++) {
                            boolean srgVolumeExistsInSession = false;
                            for (int idxSesVols = 0; idxSesVols < h1VolumesInSession.length; idxSesVols++) {
                                if (prVolumes[idxSRGPrVols].getTPC_ID().equalsIgnoreCase(h1VolumesInSession[idxSesVols].getVolumeId())) {
                                    srgVolumeExistsInSession = true;
                                    break;
                                }
                            }
                            if (!srgVolumeExistsInSession) {
                                ViolationOutput vo = new ViolationOutput((short) 14, prVolumes[idxSRGPrVols].getTPC_ID());
                                temp.add(vo);
                                volsFlagged = true;
                            }
                        }
                        // Check from session side
                        for (int idxSesVols = 0; idxSesVols < h1VolumesInSession.length; idxSesVols++) {
                            boolean sessionVolumeExistsInSRG = false;
                            for (int idxSRGPrVols = 0; idxSRGPrVols < prVolumes.length; idxSRGPrVols++) {
                                if (h1VolumesInSession[idxSesVols].getVolumeId().equalsIgnoreCase(prVolumes[idxSRGPrVols].getTPC_ID())) {
                                    sessionVolumeExistsInSRG = true;
                                    break;
                                }
                            }
                            if (!sessionVolumeExistsInSRG) {
                                ViolationOutput vo = new ViolationOutput((short) 14, h1VolumesInSession[idxSesVols].getVolumeId());
                                temp.add(vo);
                                volsFlagged = true;
                            }
                        }
                        // The group and the session are added only once per pair: here they are
                        // added only when volumes differ and the count check has not already added
                        // them.
                        if (volsFlagged && !srgAndSessionFlagged) {
                            ViolationOutput vo = new ViolationOutput((short) 15, primarySRGs[idxPrSrg].getTPC_ID());
                            temp.add(vo);
                            ViolationOutput vo2 = new ViolationOutput((short) 16, sessions[sesIdx].getTPC_ID());
                            temp.add(vo2);
                            srgAndSessionFlagged = true;
                        }
                    } else {
                        ViolationOutput vo = new ViolationOutput((short) 15, primarySRGs[idxPrSrg].getTPC_ID());
                        temp.add(vo);
                    }
                } else {
                    ViolationOutput vo = new ViolationOutput((short) 15, primarySRGs[idxPrSrg].getTPC_ID());
                    temp.add(vo);
                }
                // An empty temp means the pair is consistent and no Violation is built. If the
                // policy lookup or the Violation build fails, that pair's result is dropped and
                // the loop moves on.
                try {
                    if (temp.size() > 0) {
                        int vid = getVioldationId();
                        PolicyServiceAPI psa = new PolicyServiceAPI();
                        Policy p = psa.getPolicyInfo1(policyInfo);
                        ViolationOutput[] voarray = (ViolationOutput[])temp.toArray(new ViolationOutput[temp.size()]);
                        v = new Violation(vid, p, voarray);
                        violationList.add(v);
                    }
                } catch (Exception e) {
                }
            }
        }
		return (Violation[])violationList.toArray(new Violation[violationList.size()]);
	}	
	
	/**
	 * For each session of each primary group that the replication manager types as MM, groups the
	 * session's H2 volumes by LSS. For each target LSS it counts the distinct LSS values of the H1
	 * volumes at the same positions, and more than four flags the session.
	 */
	private Violation[] validatePolicy15(PolicyInfo policyInfo, short dataScope, String dataScopeValue, TPCDataClient proxy) throws Exception {
        final String methodName = "validatePolicy15"; //$NON-NLS-1$
        Violation v = null;
        ArrayList violationList = new ArrayList();
        TPC_StorageResourceGroup[] primarySRGs = proxy.getAllPrimaryStorageResourceGroups();
        for (int idxPrSrg = 0; idxPrSrg < primarySRGs.length; idxPrSrg++) {
            proxy.getAssociatedStorageVolumes(primarySRGs[idxPrSrg]);
            TPC_ReplicationSession[] sessions = proxy.getAssociatedReplicationSession(primarySRGs[idxPrSrg]);
            for (int sesIdx = 0; sesIdx < sessions.length; sesIdx++) {
                ArrayList temp = new ArrayList();
                String tpcrSessionType = ReplicationManager.getSessionType(sessions[sesIdx].getName());
                // Only pay attention to MM sessions
                if (tpcrSessionType != null && tpcrSessionType.equalsIgnoreCase("MM")) {
                    // Get volumes for H1 and H2 roles
                    RMVolumeBean[] h1VolumesInSession = ReplicationManager.getVolumesForRoleH1(sessions[sesIdx].getName());
                    RMVolumeBean[] h2VolumesInSession =  ReplicationManager.getVolumesForRoleH2(sessions[sesIdx].getName());
                    
                    boolean sessionSRGFlagged = false;
                    // Outer loop
                    ArrayList targetIndexes = new ArrayList();
                    ArrayList checkedLSS = new ArrayList();
                    // Each H2 volume is resolved to a storage volume to read its LSS. An LSS
                    // already in checkedLSS is skipped, so each target LSS is handled once,
                    // starting from the first H2 position where it appears.
                    for (int idx1 = 0; idx1 < h2VolumesInSession.length; idx1++) {
                        targetIndexes = new ArrayList();
                        RMVolumeBean aTarget = h2VolumesInSession[idx1];
                        TPC_StorageVolume aTargetVol = new TPC_StorageVolume(aTarget.getVolumeId());
                        aTargetVol = proxy.getTPCStorageVolumeInstance(aTargetVol);
                        String targetLss = aTargetVol.getLss();
                        if (!checkedLSS.contains(targetLss)) {
                            // The scan starts at idx1 because any earlier position with this LSS
                            // would already have put it in checkedLSS.
                            for (int idx2 = idx1; idx2 < h2VolumesInSession.length; idx2++) {
                                RMVolumeBean aTarget2 = h2VolumesInSession[idx2];
                                TPC_StorageVolume aTargetVol2 = new TPC_StorageVolume(aTarget2.getVolumeId());
                                aTargetVol2 = proxy.getTPCStorageVolumeInstance(aTargetVol2);
                                String targetLss2 = aTargetVol2.getLss();
                                if (targetLss.equalsIgnoreCase(targetLss2)) {
                                    // remember targets in the same LSS
                                    targetIndexes.add(new Integer(idx2));
                                }
                            }
                            checkedLSS.add(targetLss);
                            ArrayList uniqueSourceLSS = new ArrayList();
                            // H1 and H2 volumes are paired by array position: the H1 volume at
                            // each remembered index is the source for the H2 volume at that index.
                            // Remembered indexes past the end of the H1 array never match, so a
                            // shorter H1 list gives fewer sources.
                            for (int idx3 = 0; idx3 < h1VolumesInSession.length; idx3++) {
                                for (int idx4 = 0; idx4 < targetIndexes.size(); idx4++) {
                                    if (idx3 == ((Integer) targetIndexes.get(idx4)).intValue()) {
                                        RMVolumeBean aSource = h1VolumesInSession[idx3];
                                        TPC_StorageVolume aSourceVol = new TPC_StorageVolume(aSource.getVolumeId());
                                        aSourceVol = proxy.getTPCStorageVolumeInstance(aSourceVol);
                                        String sourceLss = aSourceVol.getLss();
                                        if (!uniqueSourceLSS.contains(sourceLss)) {
                                            uniqueSourceLSS.add(sourceLss);
                                        }
                                    }
                                }
                            }
                            // More than four distinct source LSS values for one target LSS is a
                            // violation, so exactly four is allowed. For example, six H2 volumes
                            // in one LSS whose H1 partners lie in five different LSS values are
                            // flagged.
                            if (uniqueSourceLSS.size() > 4) {
                                // The group (15) and the session (16) are added once per session.
                                // Each offending target LSS then adds the first H2 volume found in
                                // it, with code 14.
                                if (!sessionSRGFlagged) {
                                    // We have a violation.
                                    ViolationOutput vo = new ViolationOutput((short) 15, primarySRGs[idxPrSrg].getTPC_ID());
                                    temp.add(vo);
                                    ViolationOutput vo2 = new ViolationOutput((short) 16, sessions[sesIdx].getTPC_ID());
                                    temp.add(vo2);
                                    sessionSRGFlagged = true;
                                }
                                ViolationOutput vo = new ViolationOutput((short) 14, aTargetVol.getTPC_ID());
                                temp.add(vo);                                 
                            }
                        }
                    }
                    
                }
                // As in validatePolicy14, one Violation is built per session with findings. A
                // failure here is only traced, and the loop goes on.
                try {
                    if (temp.size() > 0) {
                        int vid = getVioldationId();
                        PolicyServiceAPI psa = new PolicyServiceAPI();
                        Policy p = psa.getPolicyInfo1(policyInfo);
                        ViolationOutput[] voarray = (ViolationOutput[])temp.toArray(new ViolationOutput[temp.size()]);
                        v = new Violation(vid, p, voarray);
                        violationList.add(v);
                    }
                } catch (Exception e) {
                    if (TRACE) traceLogger.exception (IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
                    // Ignore at this point
                }
            }
        } 
		return (Violation[])violationList.toArray(new Violation[violationList.size()]);
	}
	
	/**
	 * Checks that the storage subsystems holding paired session volumes share a fabric, first H1
	 * with H2 and then H2 with H3, using ResiliencyPlannerUtils.checkForCommonFabric. Unlike the
	 * other two checks, the findings from every group and session go into one list, and at most
	 * one Violation is returned.
	 */
	private Violation[] validatePolicy16(PolicyInfo policyInfo, short dataScope, String dataScopeValue, TPCDataClient proxy) throws Exception {
        final String methodName = "validatePolicy16"; //$NON-NLS-1$
        Violation v = null;
        // temp is created outside the loops, so entries from every group and session build up into
        // a single Violation.
        ArrayList temp = new ArrayList();
        TPC_StorageResourceGroup[] primarySRGs = proxy.getAllPrimaryStorageResourceGroups();
        for (int idxPrSrg = 0; idxPrSrg < primarySRGs.length; idxPrSrg++) {
            TPC_ReplicationSession[] sessions = proxy.getAssociatedReplicationSession(primarySRGs[idxPrSrg]);
            for (int sesIdx = 0; sesIdx < sessions.length; sesIdx++) {
                boolean sessionSRGFlagged = false;
                RMVolumeBean[] h1VolumesInSession = ReplicationManager.getVolumesForRoleH1(sessions[sesIdx].getName());
                RMVolumeBean[] h2VolumesInSession =  ReplicationManager.getVolumesForRoleH2(sessions[sesIdx].getName());
                RMVolumeBean[] h3VolumesInSession =  ReplicationManager.getVolumesForRoleH3(sessions[sesIdx].getName());
                
                // Remember source and target subsystems
                HashMap srcTgtSubsystems = new HashMap();
                
                // A session without both H1 and H2 volumes is skipped, including the H2 and H3
                // check nested inside this branch.
                if (h1VolumesInSession != null && h2VolumesInSession != null) {
                    // Volumes are paired by position, so the counts must match. A mismatch is only
                    // traced and reports nothing.
                    if (h1VolumesInSession.length == h2VolumesInSession.length) {
                        // In this case, for each of the volumes in the H1 role, obtaining its corresponding H2 volume, 
                        // and comparing the fabrics between their respective subsystems. If any of them are 
                        // disconnected, then the session and primary SRG have violations.
                        for (int idxH1 = 0; idxH1 < h1VolumesInSession.length; idxH1++) {
                            // Subsystem ids are parsed as ints. A non-numeric id throws
                            // NumberFormatException, which runConfigurationCheck rethrows as
                            // AUDITOR_ERROR.
                            Planner_Subsystem sourceSubsystem = new Planner_Subsystem(Integer.parseInt(h1VolumesInSession[idxH1].getSubSystemId()));
                            Planner_Subsystem targetSubsystem = new Planner_Subsystem(Integer.parseInt(h2VolumesInSession[idxH1].getSubSystemId()));
                            // Determining whether the current source subsystem has already been added to the hash map
                            String tgtSubsystem = (String) srcTgtSubsystems.get(sourceSubsystem.getName());
                            // srcTgtSubsystems keeps the first target seen for each source
                            // subsystem name, and later pairs from the same source are not
                            // checked, even with a different target. For example, the pairs
                            // (S1,T1) then (S1,T2) check only S1 against T1.
                            if (tgtSubsystem == null) {
                                // When the source subsystem is not in the hash map
                                srcTgtSubsystems.put(sourceSubsystem.getName(), targetSubsystem.getName());
                                // Now doing the fabric check
                                if (!ResiliencyPlannerUtils.checkForCommonFabric(sourceSubsystem, targetSubsystem)) {
                                    if (!sessionSRGFlagged) {
                                        ViolationOutput vo = new ViolationOutput((short) 16, sessions[sesIdx].getTPC_ID());
                                        temp.add(vo);
                                        ViolationOutput vo2 = new ViolationOutput((short) 15, primarySRGs[idxPrSrg].getTPC_ID());
                                        temp.add(vo2);
                                        sessionSRGFlagged = true;
                                        // The break leaves the loop at the first disconnected
                                        // pair, since this session and group are already reported.
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        if (TRACE)
                            traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                                    methodName, "Number of H1 and H2 volumes do not match");
                    }
                    
                    // Do the same check for H2 and H3 volumes, if present
                    if (h2VolumesInSession != null && h3VolumesInSession != null) {
                        // The same map is reused here, so an H2 subsystem name already recorded as
                        // an H1 source is skipped in this pass.
                        if (h2VolumesInSession.length == h3VolumesInSession.length) {
                            for (int idxH2 = 0; idxH2 < h2VolumesInSession.length; idxH2++) {
                                Planner_Subsystem sourceSubsystem = new Planner_Subsystem(Integer.parseInt(h2VolumesInSession[idxH2].getSubSystemId()));
                                Planner_Subsystem targetSubsystem = new Planner_Subsystem(Integer.parseInt(h3VolumesInSession[idxH2].getSubSystemId()));
                                String tgtSubsystem = (String) srcTgtSubsystems.get(sourceSubsystem.getName());
                                if (tgtSubsystem == null) {
                                    srcTgtSubsystems.put(sourceSubsystem.getName(), targetSubsystem.getName());
                                    if (!ResiliencyPlannerUtils.checkForCommonFabric(sourceSubsystem, targetSubsystem)) {
                                        if (!sessionSRGFlagged) {
                                            ViolationOutput vo = new ViolationOutput((short) 16, sessions[sesIdx].getTPC_ID());
                                            temp.add(vo);
                                            ViolationOutput vo2 = new ViolationOutput((short) 15, primarySRGs[idxPrSrg].getTPC_ID());
                                            temp.add(vo2);
                                            sessionSRGFlagged = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (TRACE)
                                traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                                        methodName, "Number of H2 and H3 volumes do not match");
                        }
                    }
                }                  
            }
        }
        // Builds at most one Violation from all the findings. If the policy lookup fails, the
        // error is traced and an empty array is returned.
        ArrayList violationList = new ArrayList();
        try {
            if (temp.size() > 0) {
                int vid = getVioldationId();
                PolicyServiceAPI psa = new PolicyServiceAPI();
                Policy p = psa.getPolicyInfo1(policyInfo);
                ViolationOutput[] voarray = (ViolationOutput[])temp.toArray(new ViolationOutput[temp.size()]);
                v = new Violation(vid, p, voarray);
                violationList.add(v);
            }
        } catch (Exception e) {
            if (TRACE) traceLogger.exception (IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
            // Ignore at this point
        }
		return (Violation[])violationList.toArray(new Violation[violationList.size()]);
	}
}
