/*
 * Properties whose keys() enumeration returns the keys sorted in natural order instead of hash
 * order.
 */
package com.ibm.tpc.integration.itm.ua;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class SortedProperties extends Properties {

    public SortedProperties () {
        super();
    }

    /**
     * Returns keys of the map in sorted order.
     */
    public synchronized Enumeration keys() {
        Enumeration keysEnum = super.keys();
        Vector keyVec = new Vector();
        while(keysEnum.hasMoreElements()){
            keyVec.add(keysEnum.nextElement());
        }
        // Sorting a snapshot copy means later changes to the table are not reflected; keys that
        // are not mutually Comparable throw ClassCastException.
        Collections.sort(keyVec);
        return keyVec.elements();
    }
}
