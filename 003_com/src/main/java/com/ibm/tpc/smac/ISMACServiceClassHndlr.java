/*
 * Declares operations for fetching, creating and modifying service classes.
 */
package com.ibm.tpc.smac;

import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.serviceclass.SMACServiceClassBase;

import java.util.List;

public interface ISMACServiceClassHndlr {
	<E extends SMACServiceClassBase> List<E> fetchServiceClasses();
	ISMACServiceClass createServiceClass(ISMACServiceClass smacSvcClass);
    /**
     * Modification names its target by an int id, not by object.
     */
    ISMACServiceClass modifyServiceClass (int svcClsId, ISMACServiceClass smacSvcCls);
}
