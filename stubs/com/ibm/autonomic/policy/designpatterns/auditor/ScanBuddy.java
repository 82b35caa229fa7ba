// Stand-in for ScanBuddy of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.designpatterns.auditor;

import java.util.Map;
import java.util.Vector;

/** Gathers the raw data of the resources for decisions. */
public interface ScanBuddy {

    /** The data for each decision name (name to data), or null when it serves none of them. */
    Map getData(Vector decisionNames) throws AuditorException;

    void setUp(Map mappedInfo);

    void cleanUp();
}
