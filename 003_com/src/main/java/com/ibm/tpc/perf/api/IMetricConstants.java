/*
 * Re-exports the inherited MetricConstants under the perf API package, adding no members.
 */
package com.ibm.tpc.perf.api;

import com.ibm.srm.utils.api.constants.MetricConstants;

public interface IMetricConstants extends MetricConstants
{

}
