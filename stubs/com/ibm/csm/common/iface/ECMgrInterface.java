// Stand-in for ECMgrInterface of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.iface;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.results.query.ElementCatalogResult;

import java.util.Hashtable;

/** The server's element catalog. */
public interface ECMgrInterface {

    /** The elements whose fields (elementID, elementType, internalName, nickname, superParentID) match, any case. */
    ElementCatalogResult getElement(Hashtable<String, String> query) throws CSMException;
}
