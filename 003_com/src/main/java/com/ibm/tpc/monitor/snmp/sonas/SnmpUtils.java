/*
 * Returns the display text of one trap variable binding chosen by 1-based position, or an empty
 * string when the binding is absent, not an OctetString, or any Throwable is raised.
 */
package com.ibm.tpc.monitor.snmp.sonas;

import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OctetString;

import java.io.Serializable;
import java.util.Vector;

public class SnmpUtils {

	public static String getTrapVariableValue(Vector<SnmpVarBind> trapVariables, int binding) {
		String value = "";
		
		try {
			// Binding 1 reads element 0; binding 0 or a position past the end throws and yields
			// the empty default.
			SnmpVarBind snmpVarBind = trapVariables.get(binding-1);
			if ( snmpVarBind != null ) {
				Serializable variable = snmpVarBind.getVar();
				if ( variable != null && variable instanceof OctetString ) {
					value = ((OctetString)variable).toDisplayString();
				}
			}
		} catch (Throwable e) {
			//catch any problems
		}
		
		return value;
	}

}
