/*
 * Declares an empty class, visible only within its package, with no members.
 */
package com.ibm.tpc.perf.config;

class ConfigDataServiceTpcClosure {
}
