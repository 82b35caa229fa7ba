package com.ibm.tpc.perf.meta;

import java.util.ArrayList;

/**
 * Holds the fixed set of built-in threshold policies, two per device type, built once when the
 * class loads.
 */
public class MdPreDefThresholdPolicies {

	/**
	 * This list is filled only by the static block and is never handed out directly; every public
	 * method returns copies.
	 */
	private static ArrayList<MdThresholdPolicy> preDefPolicies = new ArrayList<MdThresholdPolicy>();
  
   static {
    // One reused variable; each policy is added to the list before the variable is pointed at the
    // next one.
    MdThresholdPolicy preDef;
    //##########################
    //Define pre-defined ESS policies
    //##########################
    preDef = new MdThresholdPolicy(null,(short)1,
    		1,(short)1,"TP_IBM_ESS_THRESH_POLICY_NAME","TP_IBM_CORP_CREATOR",
    		"TP_IBM_ESS_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    preDef = new MdThresholdPolicy(null,(short)1,
    		2,(short)2,"TP_CURRENT_ESS_THRESH_POLICY_NAME",
    		"TP_IBM_CORP_CREATOR","TP_CURRENT_ESS_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    //##########################
    //Define pre-defined DS6K policies
    //##########################
    preDef = new MdThresholdPolicy(null,(short)2,
    		3,(short)1,"TP_IBM_DS6K_THRESH_POLICY_NAME","TP_IBM_CORP_CREATOR",
    		"TP_IBM_DS6K_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    preDef = new MdThresholdPolicy(null,(short)2,
    		4,(short)2,"TP_CURRENT_DS6K_THRESH_POLICY_NAME",
    		"TP_IBM_CORP_CREATOR","TP_CURRENT_DS6K_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    //##########################
    //Define pre-defined DS8K policies
    //##########################
    preDef = new MdThresholdPolicy(null,(short)3,
    		5,(short)1,"TP_IBM_DS8K_THRESH_POLICY_NAME","TP_IBM_CORP_CREATOR",
    		"TP_IBM_DS8K_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    preDef = new MdThresholdPolicy(null,(short)3,
    		6,(short)2,"TP_CURRENT_DS8K_THRESH_POLICY_NAME",
    		"TP_IBM_CORP_CREATOR","TP_CURRENT_DS8K_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    //##########################
    //Define pre-defined SVC policies
    //##########################
    preDef = new MdThresholdPolicy(null,(short)4,
    		7,(short)1,"TP_IBM_SVC_THRESH_POLICY_NAME","TP_IBM_CORP_CREATOR",
    		"TP_IBM_SVC_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    preDef = new MdThresholdPolicy(null,(short)4,
    		8,(short)2,"TP_CURRENT_SVC_THRESH_POLICY_NAME",
    		"TP_IBM_CORP_CREATOR","TP_CURRENT_SVC_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    //##########################
    //Define pre-defined General Subsystem policies
    //##########################
    preDef = new MdThresholdPolicy(null,(short)5,
    		9,(short)1,"TP_IBM_GEN_SUB_THRESH_POLICY_NAME","TP_IBM_CORP_CREATOR",
    		"TP_IBM_GEN_SUB_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    preDef = new MdThresholdPolicy(null,(short)5,
    		10,(short)2,"TP_CURRENT_GEN_SUB_THRESH_POLICY_NAME",
    		"TP_IBM_CORP_CREATOR","TP_CURRENT_GEN_SUB_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    //##########################
    //Define pre-defined General Switch policies
    //##########################
    preDef = new MdThresholdPolicy(null,(short)6,
    		11,(short)1,"TP_IBM_GEN_SWITCH_THRESH_POLICY_NAME","TP_IBM_CORP_CREATOR",
    		"TP_IBM_GEN_SWITCH_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    preDef = new MdThresholdPolicy(null,(short)6,
    		12,(short)2,"TP_CURRENT_GEN_SWITCH_THRESH_POLICY_NAME",
    		"TP_IBM_CORP_CREATOR","TP_CURRENT_GEN_SWITCH_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    //##########################
    //Define pre-defined XIV policies
    //##########################
    preDef = new MdThresholdPolicy(null,(short)7,
    		13,(short)1,"TP_IBM_XIV_THRESH_POLICY_NAME","TP_IBM_CORP_CREATOR",
    		"TP_IBM_XIV_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    preDef = new MdThresholdPolicy(null,(short)7,
    		14,(short)2,"TP_CURRENT_XIV_THRESH_POLICY_NAME",
    		"TP_IBM_CORP_CREATOR","TP_CURRENT_XIV_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
   
    //##########################
    //ELASTIC POLICIES
    //##########################
    preDef = new MdThresholdPolicy(null,(short)11,
    		15,(short)1,"TP_IBM_ELASTIC_THRESH_POLICY_NAME","TP_IBM_CORP_CREATOR",
    		"TP_IBM_ELASTIC_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    preDef = new MdThresholdPolicy(null,(short)11,
    		16,(short)2,"TP_CURRENT_ELASTIC_THRESH_POLICY_NAME",
    		"TP_IBM_CORP_CREATOR","TP_CURRENT_ELASTIC_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    
    //##########################
    //FLASH POLICIES
    //##########################
    preDef = new MdThresholdPolicy(null,(short)13,
    		17,(short)1,"TP_IBM_FLASH_THRESH_POLICY_NAME","TP_IBM_CORP_CREATOR",
    		"TP_IBM_FLASH_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    preDef = new MdThresholdPolicy(null,(short)13,
    		18,(short)2,"TP_CURRENT_FLASH_THRESH_POLICY_NAME",
    		"TP_IBM_CORP_CREATOR","TP_CURRENT_FLASH_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    
    //##########################
    //SMIS STORAGE POLICIES
    //##########################
    preDef = new MdThresholdPolicy(null,(short)14,
    		19,(short)1,"TP_IBM_SMIS_STORAGE_THRESH_POLICY_NAME","TP_IBM_CORP_CREATOR",
    		"TP_IBM_SMIS_STORAGE_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    preDef = new MdThresholdPolicy(null,(short)14,
    		20,(short)2,"TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_NAME",
    		"TP_IBM_CORP_CREATOR","TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    
    //##########################
    //NETAPP STORAGE POLICIES
    //##########################
    preDef = new MdThresholdPolicy(null,(short)15,
    		21,(short)1,"TP_IBM_NETAPP_STORAGE_THRESH_POLICY_NAME","TP_IBM_CORP_CREATOR",
    		"TP_IBM_NETAPP_STORAGE_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
    preDef = new MdThresholdPolicy(null,(short)15,
    		22,(short)2,"TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_NAME",
    		"TP_IBM_CORP_CREATOR","TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_DESC",(short)14);
    preDefPolicies.add(preDef);
 
    
    // Thresholds are attached only after every policy is in the list, so each policy is complete
    // before any getter can run, because the static block finishes before callers see the class.
    for (MdThresholdPolicy p:preDefPolicies) {
    	// The lookup is keyed on the policy object itself, so each policy's device type and origin
    	// decide which thresholds it gets.
    	MdThreshold[] thresholds = MdPreDefThresholds.getPreDefThreshes(p);
        p.setThresholds(thresholds);
    }

  }
  
  /**
   * Retrieves copies of the pre-defined non-user defined perf monitoring policies.
   * @return MdThresholdPolicy[] the pre-defined policies
   */
  public static MdThresholdPolicy[] getPreDefPolicies() {
	  // The list is copied in the same order as the static block, so callers see ESS first and
	  // NETAPP last.
	  ArrayList<MdThresholdPolicy> retList = new ArrayList<MdThresholdPolicy>();
	  for (MdThresholdPolicy p:preDefPolicies) {
		  // Callers get clones so that edits to a returned policy never reach the shared static
		  // list that every later call copies from.
		  retList.add((MdThresholdPolicy) (p).clone());
	  }
	  // Because the array is sized exactly, toArray fills it and returns the same array instead of
	  // allocating another.
	  MdThresholdPolicy[] rets = retList.toArray(new MdThresholdPolicy[retList.size()]);
	  return rets;
  }
  
  /**
   * Returns a copy of the pre-defined policy having the specified policy id
   * @param policy_id int the policy id
   * @return MdThresholdPolicy the pre-defined policy having the specified id, or null if none
   */
  public static MdThresholdPolicy getPreDefPolicy(int policy_id) {
	  for (MdThresholdPolicy p:preDefPolicies) {
		  // Policy ids 1 to 22 are each used once in the static block, so at most one entry
		  // matches; any other id returns null.
		  if (p.getPolicyId() == policy_id)
			  return (MdThresholdPolicy) (p).clone();
	  }
	  //if here then no pre-defined policy found for the specified params
	  return null;
  }
  
  /**
   * Returns the pre-defined policy for the specified devtype and origin. that is either MASTER or CURRENT SETTING.
   * @param devType short
   * @param origin short
   * @return MdThresholdPolicy a copy of the matching pre-defined policy, or null if none
   */
  public static MdThresholdPolicy getPreDefPolicyForDevType(short devType,short origin) {
	  for (MdThresholdPolicy p:preDefPolicies) {
		  // Device type plus origin is expected to pick one policy; if two entries matched, only
		  // the first in list order would ever be returned.
		  if ((p.getDeviceType() == devType ) && (p.getOrigin() == origin))
			  return (MdThresholdPolicy) (p).clone();
	  }
	  //if here then no pre-defined policy found for the specified params
	  return null;
  }
 
}
