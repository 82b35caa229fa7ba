/*
 * Re-exports the inherited CounterConstants under the perf API package, adding no members.
 */
package com.ibm.tpc.perf.api;

import com.ibm.srm.utils.api.constants.CounterConstants;

public interface ICounterConstants extends CounterConstants
{

}
