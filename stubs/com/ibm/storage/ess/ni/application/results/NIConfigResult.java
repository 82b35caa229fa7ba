/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the outcome of a configuration change.
 */
package com.ibm.storage.ess.ni.application.results;

public class NIConfigResult extends NIResult {


}
