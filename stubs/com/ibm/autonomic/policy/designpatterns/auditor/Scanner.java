// Stand-in for Scanner of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.designpatterns.auditor;

import com.ibm.autonomic.policy.designpatterns.DesignPatternsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/** Gathers data through the scan buddies named (space- or comma-separated) by the parameter ScanBuddyClasses. */
public class Scanner {

    private final List<ScanBuddy> buddies = new ArrayList<>();

    public Scanner(Map parameters) throws AuditorException {
        String classes = parameters == null ? null : (String) parameters.get("ScanBuddyClasses");
        if (classes != null) {
            for (String className : classes.trim().split("[\\s,]+")) {
                if (!className.isEmpty()) {
                    buddies.add((ScanBuddy) DesignPatternsUtils.createInstance(className, parameters));
                }
            }
        }
    }

    /** The data of all buddies for the decision names (decision name to data). */
    public Map getData(Vector decisionNames) throws AuditorException {
        Map data = new HashMap();
        for (ScanBuddy buddy : buddies) {
            Map part = buddy.getData(decisionNames);
            if (part != null) {
                data.putAll(part);
            }
        }
        return data;
    }

    public void setUp(Map mappedInfo) {
        for (ScanBuddy buddy : buddies) {
            buddy.setUp(mappedInfo);
        }
    }

    public void cleanUp() {
        for (ScanBuddy buddy : buddies) {
            buddy.cleanUp();
        }
    }
}
