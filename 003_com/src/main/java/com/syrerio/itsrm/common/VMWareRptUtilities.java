/*
 * Decides whether a computer is a virtual machine, both as SQL where-clause text built around a
 * caller-supplied table alias and as a Java check on a Computer's fields. The SQL builders nest
 * the two MAC-count subselects below, while the Java path walks a MAC address array instead. The
 * alias is concatenated as is, so it must name a table with computer_id, os_type, manufacturer,
 * model and serial_number columns.
 */
package com.syrerio.itsrm.common;

import com.syrerio.itsrm.TStorm.common.Computer;

public class VMWareRptUtilities {
	
	/**
	 * Mirrors restrictToVirtualMachinesWhere by De Morgan: a row passes when os_type is 28, or
	 * when it lacks the VMware manufacturer-and-model pair, lacks a VMware serial, and has either
	 * no MAC in the listed prefixes or at least one outside them.
	 */
	public static String excludeVirtualMachinesWhere(String c) {
	   return (
			 " (" + c + ".os_type = " + 28 + " or "
			 + "(("+ c + ".manufacturer not like 'VMware%' or " + c + ".model not like 'VMware Virtual Platform%') and "//VMware manufacturer and model
			        + c + ".serial_number not like 'VMware%' and "//VMware serial number
					+ "(" + subselectMacInVmRangeNumber(c) + " = 0 " //no MAC in the VMware OUI range
					       + "or " + subselectMacOutOfVmRangeNumber(c) + " > 0 )" //or any MAC outside it
		    + "))" 
		    + " "  
	   ); 
	}

	/**
	 * Counts the host's t_res_mac_addr rows whose address starts with one of the four prefixes;
	 * 00:0c:29 appears in both letter cases because only that prefix contains a letter.
	 */
	public static String subselectMacInVmRangeNumber(String c) {
	    	return (
	        		" (select count(1) from t_res_mac_addr trmc " 
	          			+ "  where trmc.host_id = " + c + ".computer_id and"
	                    + "     ((trmc.mac_addr like '00:0c:29%') or" //VMWare's IEEE OUIs
	           	        + "     (trmc.mac_addr like '00:0C:29%') or"
	                    + "     (trmc.mac_addr like '00:50:56%') or"
	           	        + "     (trmc.mac_addr like '00:05:69%')))"
	        );
	}

	public static String restrictToVirtualMachinesWhere(String c) {
		   return (
				 " (" + c + ".os_type <> " + 28 + " and "
					+ "(("+ c + ".manufacturer like 'VMware%' " +  "and " + c + ".model like 'VMware Virtual Platform%') " +  "or " //VMware manufacturer and model
					       + c + ".serial_number like 'VMware%' " + "or " //VMware serial number
						+ "(" + subselectMacInVmRangeNumber(c) + " > 0 " + 
						       "and " +subselectMacOutOfVmRangeNumber(c) + " = 0 )"
			    + ")) " 
		   ); 
		}

	/**
	 * Xen, Microsoft, QEMU and Red Hat manufacturers count as virtual whatever the OS type,
	 * whereas VMware signs count only when cmpOSType is not 28. Unlike the SQL, a positive
	 * cmpMacAddrInEsxVmRange alone is enough.
	 */
	public static boolean isVirtualMachine( 
				short cmpOSType
				, String cmpManufacturer
				, String cmpModel
				, String cmpSerialNumber
				, int cmpMacAddrInEsxVmRange
				, String[] macAddrees
				) {
		// Mapping null to "" lets the startsWith tests run unguarded; "VMware, Inc." becomes
		// "vmware, inc." and matches.
		String mfg = (cmpManufacturer != null)? cmpManufacturer.toLowerCase() : "";
	    return (
		   	(mfg.startsWith("xen")
		   			|| mfg.startsWith("microsoft")
		   			|| mfg.startsWith("qemu")//KVM
		   			|| mfg.startsWith("red hat")
		   	) || (
		  		cmpOSType != 28
	  			&& (
	  			    (mfg.startsWith("vmware") && (cmpModel!= null && cmpModel.toLowerCase().startsWith("vmware virtual platform")))//VMware manufacturer and model
					|| (cmpSerialNumber != null && cmpSerialNumber.toLowerCase().startsWith("vmware"))//VMware serial number
					|| cmpMacAddrInEsxVmRange > 0//if MAC is in Vmware OUI range
					|| (areMacAddressesForVM(macAddrees))//if MAC is in VMware range and there is no custom MAC 
					) 
		    )
	    );
	}

	/**
	 * Counts VM rows in t_stat_computer that are either the given computer itself or the computer
	 * its node_hosted_id points to.
	 */
	public static String isVirtualQuery(String computerIDColumn) {
		return ("(select count(1)"+ 
			      " from t_stat_computer node, " +
		             "t_stat_computer node_host " + 
		          "where node.is_vm > 0 " + 
		          "and (node_host.computer_id = node.computer_id or node_host.node_hosted_id = node.computer_id) " +
		          "and node_host.computer_id = " + computerIDColumn +
			")");
	}

	public static boolean isVirtualMachine(
			Computer c
	) {
	    // A stored cmpIsVM of true short-circuits the field tests.
	    return (
	    		c.cmpIsVM
	    		|| isVirtualMachine(
	    				c.cmpOSType
	    				, c.cmpManufacturer
	    				, c.cmpModel
	    				, c.cmpSerialNumber
	    				, c.cmpMacAddrInEsxVmRange
	    				, c.macAddresses)
	    );
	}

	/**
	 * The argument follows "in", so it must be a parenthesized list or subquery.
	 */
	public static String isVirtualQuery2(String computerIDColumn) {
		return ("(select count(1)"+ 
			      " from t_stat_computer sc where sc.is_vm > 0 and sc.computer_id in " + computerIDColumn +
			" )");
	}

	   /**
	    * True only if some non-null address is in range and none is out of range. For
	    * {"00:50:56:01", "00:1a:2b:01"} the first sets true, then the second breaks with false. A
	    * null or empty array gives false.
	    */
	   private static boolean areMacAddressesForVM(String[] macAddresses) {
       boolean rez =  false;
       if (macAddresses != null) {
            for (int i=0; i<macAddresses.length; i++) {
            	if (macAddresses[i] != null) {
	                if (isMacAddressOutOfEsxVMRange(macAddresses[i])) {
	                    rez = false;
	                    break;
	                } else {
	                    if (isMacAddressInEsxVMRange(macAddresses[i])) {
	                        rez = true;
	                    }
	                }
            	}
            } //end for
       }
       return rez;
    }
   
   private static boolean isMacAddressInEsxVMRange(String macAddress) {
       return  (macAddress.startsWith("00:0c:29") || macAddress.startsWith("00:0C:29") 
               || macAddress.startsWith("00:50:56") || macAddress.startsWith("00:05:69"));
    }

   public static String subselectMacOutOfVmRangeNumber(String c) {
    	return (
        		" (select count(1) from t_res_mac_addr trmc " 
          			+ "  where trmc.host_id = " + c + ".computer_id and"
                    + "     (trmc.mac_addr not like '00:0c:29%') and" //VMWare's IEEE OUIs
           	        + "     (trmc.mac_addr not like '00:0C:29%') and"
                    + "     (trmc.mac_addr not like '00:50:56%') and"
           	        + "     (trmc.mac_addr not like '00:05:69%'))"
        );
	}
   
    /**
     * Exact complement of isMacAddressInEsxVMRange, used to stop the scan early.
     */
    private static boolean isMacAddressOutOfEsxVMRange(String macAddress) {
       return (!macAddress.startsWith("00:0c:29") && !macAddress.startsWith("00:0C:29") 
               && !macAddress.startsWith("00:50:56") && !macAddress.startsWith("00:05:69"));
    }
}
