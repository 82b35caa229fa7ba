/*
 * A Reusable whose mapping key picks its MapPool list.
 */
package com.ibm.tpc.disk.common.util;

public interface MapableReusable extends Reusable {

	public void clearInstance();

	public Object getMappingKey();

}
