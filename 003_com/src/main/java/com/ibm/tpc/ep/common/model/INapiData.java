/*
 * Marker type for command data, adding nothing beyond pre-execution validation.
 */
package com.ibm.tpc.ep.common.model;

public interface INapiData extends INapiDataValidator {

}
