/*
 * Deletes the last three-character " ; " separator in a builder, in place, wherever it occurs.
 */
package com.ibm.srm.utils.audit;

public class AuditUtils {
	public static StringBuilder removeTrailingSemiColon(StringBuilder sb)
    {
        final int replace = sb.lastIndexOf(" ; ");
        if (replace != -1) {
            sb.replace(replace, replace + 3, "");
        }
        return sb;
    }
}
