// Stand-in for DAOFactory of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pss;

/** Gives the storage's data access objects; named by the system property PMAC_USE_EXTERNAL_DAOFactory. */
public interface DAOFactory {

    PolicyDAO getPolicyDAO();

    NonPolicyObjectDAO getNonPolicyObjectDAO();
}
