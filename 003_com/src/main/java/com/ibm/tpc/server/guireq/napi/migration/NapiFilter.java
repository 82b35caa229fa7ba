/*
 * One stage of the filter chain: takes a list, returns the list to pass on.
 */
package com.ibm.tpc.server.guireq.napi.migration;

import com.ibm.tpc.common.api.napi.NAPI;

import java.util.List;

public interface NapiFilter {
   List<NAPI> filter( List<NAPI> napis ) throws Exception;
}
