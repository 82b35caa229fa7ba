// Stand-in for ConfigInfo of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.common;

import com.ibm.autonomic.policy.common.ex.ConfigInfoException;
import com.ibm.autonomic.policy.common.ex.InvalidNameValuePairException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's runtime settings, by name: PES_ENGINE, PES_STORAGE, SCOPES (comma-separated),
 * EXTENDED_EXPRESSIONS (the factories of extension namespaces, as
 * &lt;extendedExpressions&gt;&lt;extendedExpression&gt;&lt;namespaceURI/&gt;&lt;factoryClass/&gt;...), ...
 */
public final class ConfigInfo {

    private static final ConfigInfo INSTANCE = new ConfigInfo();

    private final Map<String, String> properties = new ConcurrentHashMap<>();

    private ConfigInfo() {
    }

    public static ConfigInfo getInstance() {
        return INSTANCE;
    }

    public void setRuntimeProperty(String name, String value) throws InvalidNameValuePairException, ConfigInfoException {
        if (name == null || name.trim().isEmpty() || value == null) {
            throw new InvalidNameValuePairException("INVALID_NAME_VALUE_PAIR", new Object[] { name, value });
        }
        if (name.trim().matches(".*\\s.*")) {
            throw new ConfigInfoException("INVALID_PROPERTY_NAME", new Object[] { name });
        }
        properties.put(name.trim(), value);
    }

    /** The setting, or null. */
    public String getRuntimeProperty(String name) {
        return properties.get(name);
    }
}
