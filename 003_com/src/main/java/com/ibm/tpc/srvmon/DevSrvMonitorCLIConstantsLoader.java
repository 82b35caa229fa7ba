/*
 * Holds initially null static slots for command handler classes, plus a helper that loads a class
 * by name.
 */
package com.ibm.tpc.srvmon;

class DevSrvMonitorCLIConstantsLoader {

	static Class helpCommandHandlerClass = null;

	static Class cfgCommandHandlerClass = null;

	static Class enablementCommandHandlerClass = null;

	static Class monIntCommandHandlerClass = null;

	static Class monPeriodCommandHandlerClass = null;

	static Class javaDumpCommandHandlerClass = null;

	static Class dumpCommandHandlerClass = null;

	static Class areaListCommandHandlerClass = null;

	static Class retrieveCommandHandlerClass = null;

	static Class debugCommandHandlerClass = null;
	static Class loadCommandHandlerClass = null;

	static Class loadClass(String className) {

		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrowing as an unchecked NoClassDefFoundError spares callers a checked exception;
			// only the message is kept, not the cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
