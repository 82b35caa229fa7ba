/*
 * Access details for a block delivery unit: a LUN WWN, a unique id, and two replaceable lists of
 * access records, one for Fibre Channel and one for iSCSI. Both record kinds extend
 * ISMACAccessInfo, which holds the host list and a LUN id. The Fibre Channel kind adds host and
 * subsystem WWPNs and a host OS type. The iSCSI kind adds host and subsystem iSCSI names, a target
 * name and address, and a CHAP secret.
 */
package com.ibm.tpc.smac.api;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ISMACDUBlockAccess {

	String getLunWWN();
	
	String getUniqueID();
	
	List<ISMACFCAccessInfo> getFCAccessInfos();
	
	void setFCAccessInfos(List<ISMACFCAccessInfo> fcAccessInfoList);

	List<ISMACIScsiAccessInfo> getIScsiAccessInfos();
	
	void setIScsiAccessInfos(List<ISMACIScsiAccessInfo> iScsiAccessInfoList);
	
	public interface ISMACFCAccessInfo extends ISMACAccessInfo {
		List<String> getHostWWPN();
		
		List<String> getSubsystemWWPN();
		void setHostWWPN(List<String> WWPN);
		void setSubsystemWWPN(List<String> WWPN);
		void setHostOSType(OSType type);
		OSType getHostOSType();
		
		/**
		 * OS type ids run from 46 to 50, so getOSType((short) 45) returns null.
		 */
		enum OSType implements ISMACServiceClass.HasGetId{
			LINUX("Linux", (short) 46),
			AIX("AIX", (short) 47),
			HPUX("HPUX", (short) 48),
			WINDOWS("Windows", (short) 49),
			SOLARIS("Solaris", (short) 50);
			
			final private String label;
	        final private short id;
	        
	        static final private Map<Short, OSType> lookup = 
				new HashMap<Short, OSType>();
			/**
			 * Two static blocks run in textual order after all constants exist, each filling one
			 * map. The second map stores labels in lowercase, e.g. "hpux".
			 */
			static final private Map<String,OSType> lookup2 = 
					new HashMap<String,OSType>();
			static {for (OSType ostype : EnumSet.allOf(OSType.class))
						{lookup.put(ostype.getId(), ostype);}}
			static {for (OSType ostype : EnumSet.allOf(OSType.class))
						{lookup2.put(ostype.toString().toLowerCase(), ostype);}}
			private OSType(String pLabel, short pId) {
				this.label = pLabel;
				this.id = pId;
			}

			@Override
			public String toString() {
				return this.label;
			}

			public short getId() {
				return this.id;
			}
			
			static public OSType getOSType(short pId) {
				return lookup.get(pId);
			}
			/**
			 * The argument is lowercased before lookup, so "aix", "AIX" and "Aix" all give AIX. A
			 * null label throws NullPointerException from toLowerCase.
			 */
			static public OSType getOSType(String pLabel) {
				return lookup2.get(pLabel.toLowerCase());
			}
		}
	}

	public interface ISMACIScsiAccessInfo extends ISMACAccessInfo {
			
		List<String> getHostIScsiNames();
		void setHostIScsiNames(List<String> names);
	
		List<String> getSubsystemIScsiNames();
		void setSubsystemIScsiNames(List<String> names);
	
		String getTargetName();
		void setTargetName(String name);

		String getTargetIp();
		void setTargetIp(String ip);
		
		String getChapSecret();
		void setChapSecret(String secret);
	}

	public interface ISMACAccessInfo {
			List<String> getHosts();
			void setHosts(List<String> hosts);
			public int getLUNId();
	}

	
}
