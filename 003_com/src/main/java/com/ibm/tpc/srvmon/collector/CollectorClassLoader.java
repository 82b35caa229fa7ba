/*
 * Loads a class by its fully qualified name and holds a set of static Class fields, none of which
 * is assigned inside this class. The loading helper turns the checked lookup failure into an
 * unchecked error, so callers need no try block or throws clause.
 */
package com.ibm.tpc.srvmon.collector;

class CollectorClassLoader {
	
	/**
	 * Resolves the name through Class.forName, which uses the loader that defined this class and
	 * runs the loaded class's static initialization.
	 */
	static Class classForName(String classStr) {
		try {
			return Class.forName(classStr);
		} catch (ClassNotFoundException e) {
			// Only the message of the original exception is carried over into the unchecked error.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	 * These fields are package-private and have no initializer, so each reads null until code in
	 * this package assigns it.
	 */
	static Class jvmThreadMonitorClass;
	static Class jvmMemoryMonitorClass;
	static Class jvmHeapMonitorClass;
	static Class jvmDumpMonitorClass;
	static Class objTrackerStatMonitorClass;
	static Class objTrackerDumpMonitorClass;	
	static Class dbPoolConnCountMonitorClass;
	static Class dbPoolLeaseConnCountMonitorClass;
	static Class dbPoolTransActiveCountMonitorClass;
	static Class dbStatusMonitorClass;
	static Class db2HealthMonitorClass;
	static Class dbPoolConnStatusMonitorClass;
	static Class cimClientCountPassiveMonitorClass;
	static Class cimClientCountActiveMonitorClass;
	static Class cimClientCountPassiveScannerMonitorClass;
	static Class cimClientCountActiveScannerMonitorClass;
	static Class cimIndicationRateMonitorClass;
	static Class cimIndicationCountMonitorClass;
	static Class cimIndicationRateDroppedMonitorClass;
	static Class cimIndicationCountFilteredMonitorClass;
	static Class cimClientListMonitorClass;
	static Class cimObjTrackerStatMonitorClass;
	static Class cimObjTrackerDumpMonitorClass;	
	static Class diskMonQLMonitorClass;
	static Class jeJobCountMonitorClass;
	static Class suJobCountMonitorClass;
	static Class rmJobCountMonitorClass;
	static Class snmpCountMonitorClass;
	static Class snmpCountDroppedMonitorClass;
	static Class snmpRateMonitorClass;
	static Class snmpRateDroppedMonitorClass;
	static Class avgJobTimeMonitorClass;
	static Class jobStatusMonitorClass;
	static Class queueLengthMonitorClass;
	static Class thrdPoolSizeMonitorClass;
	static Class thrdPoolLeaseCountMonitorClass;
	static Class thrdPoolZombieCountMonitorClass;
	static Class pmActiveCountMonitorClass;
	static Class pmListMonitorClass;
}
