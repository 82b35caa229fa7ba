/*
 * Hands out storage access objects. One PolicyDAOForTPC is created on the first request and shared
 * by every factory instance through a static field, while each call for a non-policy DAO gets a
 * new object.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.pss;

import com.ibm.autonomic.policy.pss.DAOFactory;
import com.ibm.autonomic.policy.pss.NonPolicyObjectDAO;
import com.ibm.autonomic.policy.pss.PolicyDAO;

public class DAOFactoryForTPC implements DAOFactory {
  
  static PolicyDAO policyDAO = null;
  
  public PolicyDAO getPolicyDAO() {
    if(policyDAO == null) {
      policyDAO = new PolicyDAOForTPC();
    }
    return policyDAO;
  }
  
  public NonPolicyObjectDAO getNonPolicyObjectDAO() {
    return new NonPolicyObjectDAOForTPC();
  }

}
