/*
 * Joins the codes from DBConstants.CopyType.getAllRemote() into one string, in the set's iteration
 * order.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConstants;

import java.util.Iterator;
import java.util.Set;

/**
 * A collection of static utility routines required by the XIV-related mappers.
 */
public class XIVMapperUtil {
    public static String buildRemoteList() {
        StringBuilder sb = new StringBuilder();
        Set<Short> types = DBConstants.CopyType.getAllRemote();
        Iterator<Short> itr = types.iterator();
        while (itr.hasNext()) {
            Short type = itr.next();
            sb.append(type);
            // The separator goes only before a following code, so codes 1 and 3 give "1, 3", and
            // an empty set gives "".
            if (itr.hasNext())
                sb.append(", ");
        }
        return sb.toString();
    }
}
