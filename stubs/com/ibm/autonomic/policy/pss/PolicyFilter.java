// Stand-in for PolicyFilter of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pss;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Selects stored policies: for each attribute of PolicyInfo (scope, name, state, modifiedDate, ...)
 * the tests its value must pass, all of them.
 */
public class PolicyFilter {

    private final Map<String, ArrayList<FilterOpAndValue>> filter = new LinkedHashMap<>();

    public PolicyFilter add(String attribute, int op, Object value) {
        filter.computeIfAbsent(attribute, a -> new ArrayList<>()).add(new FilterOpAndValue(op, value));
        return this;
    }

    public Map getFilter() {
        return filter;
    }
}
