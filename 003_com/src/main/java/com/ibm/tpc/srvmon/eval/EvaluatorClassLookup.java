/*
 * Resolves evaluator classes by fully qualified name and keeps them in static fields shared across
 * the package.
 */
package com.ibm.tpc.srvmon.eval;

/**
 * Package-local holder that caches the evaluator classes, loaded by name on first use.
 */
class EvaluatorClassLookup {

    /**
     * Each field starts null and holds one resolved class.
     */
    static Class heapUsageEvaluatorClass;
    static Class dbStatusEvaluatorClass;
    static Class processesQLEvaluatorClass;
    static Class cimomQLEvaluatorClass;
    static Class cimParserQLEvaluatorClass;
    static Class tsanmLegacyParserQLEvaluatorClass;
    static Class inbandScannerQLEvaluatorClass;
    static Class snmpScannerQLEvaluatorClass;
    static Class fabricSMISScannerQLEvaluatorClass;
    static Class viScannerQLEvaluatorClass;
    static Class snmpReceiveRateEvaluatorClass;
    static Class snmpRateEvaluatorClass;
    static Class cimReceiveRateEvaluatorClass;
    static Class cimRateEvaluatorClass;

    static Class loadClass(final String pClassName) {
        try {
            // Uses this class's loader and runs the loaded class's static initializer.
            return Class.forName(pClassName);
        }
        catch (ClassNotFoundException pEx) {
            // Rethrown unchecked with only the message, so callers need no try/catch; the original
            // cause is dropped.
            throw new NoClassDefFoundError(pEx.getMessage());
        }
    }
}
