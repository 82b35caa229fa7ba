/*
 * Filter that decides whether a resource, given as a NameList, is accepted.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.common.NameList;

public interface ResourceFilter {
	boolean accept(NameList resource);
}
