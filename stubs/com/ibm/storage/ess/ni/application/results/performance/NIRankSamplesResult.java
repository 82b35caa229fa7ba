/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the samples of a rank's performance.
 */
package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;

public class NIRankSamplesResult extends NIResult {


}
