// Stand-in for Analyzer of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.designpatterns.auditor;

import java.util.Map;

/** Turns the raw data of a resource into the sensor values (a map) that a decision reads. */
public interface Analyzer {

    Map analyzeData(String decisionName, Object rawDataInstance);

    void setUp(Map mappedInfo);

    void cleanUp();
}
