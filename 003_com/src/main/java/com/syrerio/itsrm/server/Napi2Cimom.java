package com.syrerio.itsrm.server;

/**
 * Holds fields that relate a subsystem to its CIM namespace and registered CIM agent.
 */
class Napi2Cimom {
    short osType;

    int subsystemId;

    int cimNamespaceId;

    int regCimomId;

    // System (not the CIM Agent system)
    String ipAddress;

    String serviceUrl;

    /**
     * The fallback is the literal text backslash-r backslash-n, not a real line break. It is used
     * only if the property is unset.
     */
    static final String lineSep = System.getProperty("line.separator", "\\r\\n"); //$NON-NLS-1$

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Napi2Cimom["); //$NON-NLS-1$
        sb.append("osType = ").append(osType).append(", "); //$NON-NLS-1$ //$NON-NLS-2$
        sb.append("subsystemId = ").append(subsystemId).append(", "); //$NON-NLS-1$ //$NON-NLS-2$
        sb.append("cimNamespaceId = ").append(cimNamespaceId).append(", "); //$NON-NLS-1$ //$NON-NLS-2$
        sb.append("regCimomId = ").append(regCimomId).append(", "); //$NON-NLS-1$ //$NON-NLS-2$
        sb.append("ipAddress = ").append(ipAddress).append(", "); //$NON-NLS-1$ //$NON-NLS-2$
        // Ends with a line separator so that consecutive entries print on separate lines.
        sb.append("serviceUrl = ").append(serviceUrl).append("]").append(lineSep); //$NON-NLS-1$ //$NON-NLS-2$
        
        return sb.toString();
    }
}
