/*
 * Access settings for a file delivery unit: parent id, owner, root directory and share names, one
 * CIFS export, and a list of NFS exports. Each NFS export holds per-client options (root squash,
 * secure port, async, read-only), an access path and a position. The CIFS export holds browse and
 * visibility flags, a comment, a read-only flag, an access path and a list of ACL entries. Each
 * ACL entry names a principal, whether access is allowed or denied, and the access level. The
 * nested enums map stored short ids back to constants.
 */
package com.ibm.tpc.smac.api;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ISMACDUFileAccess {
	int getDUParentDUId();
	void setDUParentDUId(int duId);
	String getDUOwner();
	void setDUOwner(String owner);
	String getDURootDirectory();
	List<String> getShareNameList();
	ISMACCifsExport getCifsExport();
	void setCifsExport(ISMACCifsExport cifsExport);
	List<ISMACNfsExport> getNfsExportList();
	void setNfsExportList(List<ISMACNfsExport> nfsExportList);

    /**
     * Extending Comparable lets a list of exports be sorted with Collections.sort; the ordering
     * itself is up to each implementing class.
     */
    public interface ISMACNfsExport extends Comparable<ISMACNfsExport> {
		boolean getIsNoRootSquash();
		
		void setIsNoRootSquash(boolean isNoRootSquash);
		
		boolean getIsSecurePort();
		
		void setIsSecurePort(boolean isSecurePort);
		
		boolean getIsAsync();
		
		void setIsAsync(boolean isAsync);
		
		String getClientHost();
		
		void setClientHost(String clientHost);
		
		boolean getIsReadOnly();
		
		void setIsReadOnly(boolean isReadOnly);
		
		/**
		 * The access path has a getter only, unlike the flags and client host around it.
		 */
		String getAccessPath();
		
		int getPosition();
		
		void setPosition(int position);
    }

    public interface ISMACCifsExport {
		boolean getIsBrowsable();

		void setIsBrowsable(boolean isBrowsable);

		boolean getIsHideUnreadable();

		void setIsHideUnreadable(boolean isHideUnreadable);

		String getCifsComment();

		void setCifsComment(String cifsComment);

		boolean getIsReadOnly();

		void setIsReadOnly(boolean isReadOnly);

		/**
		 * As with NFS exports, the access path here can be read but not set.
		 */
		String getAccessPath();

		List<ISMACCifsACLEntry> getCifsACLEntryList();

		void setCifsACLEntryList(List<ISMACCifsACLEntry> cifsACLEntryList);

		public interface ISMACCifsACLEntry {
		    String getCifsPrincipal();
		
		    void setCifsPrincipal(String cifsPrincipal);
		
		    ISMACCifsACLEntry.CifsAuthorizationType getAuthorizationType();
		
		    /**
		     * This is the setter paired with getAuthorizationType; it takes a
		     * CifsAuthorizationType, not a boolean.
		     */
		    void setIsAllowedEnabled(ISMACCifsACLEntry.CifsAuthorizationType isAllowedEnabled);
		
		    ISMACCifsACLEntry.CifsAccessType getCifsAccessType();
		
		    void setCifsAccessType(ISMACCifsACLEntry.CifsAccessType cifsAccessType);
		    
		    /**
		     * Maps each decision to both a boolean and a short id: ALLOW is true and 0, DENY is
		     * false and 1. So getType(true) and getType((short) 0) both give ALLOW, and any short
		     * id other than 0 or 1 returns null.
		     */
		    enum CifsAuthorizationType {
	        	ALLOW(true, (short) 0), DENY(false, (short) 1);
	
	    		private static final Map<Short, ISMACCifsACLEntry.CifsAuthorizationType> shortLookup = 
	    			new HashMap<Short, ISMACCifsACLEntry.CifsAuthorizationType>();
	    		private static final Map<Boolean, ISMACCifsACLEntry.CifsAuthorizationType> booleanLookup = 
	    			new HashMap<Boolean, ISMACCifsACLEntry.CifsAuthorizationType>();
	    		static {
	    			for (ISMACCifsACLEntry.CifsAuthorizationType element : EnumSet
	    					.allOf(ISMACCifsACLEntry.CifsAuthorizationType.class)) {
	    				shortLookup.put(element.getId(), element);
	    			}
	    		}
	    		static {
	    			// The second static block fills the boolean map; both blocks run in textual
	    			// order after the two constants exist.
	    			for (ISMACCifsACLEntry.CifsAuthorizationType element : EnumSet
	    					.allOf(ISMACCifsACLEntry.CifsAuthorizationType.class)) {
	    				booleanLookup.put(element.booleanValue(), element);
	    			}
	    		}
	    		private final boolean boolValue;
	    		private final short id;
	
	    		private CifsAuthorizationType(boolean pBoolValue, short pId) {
	    			this.boolValue = pBoolValue;
	    			this.id = pId;
	    		}
	
	    		public short getId() {
	    			return id;
	    		}
	
	    		public boolean booleanValue() {
	    			return boolValue;
	    		}
	
	    		static public ISMACCifsACLEntry.CifsAuthorizationType getType(short pId) {
	    			return shortLookup.get(pId);
	    		}
	
	    		static public ISMACCifsACLEntry.CifsAuthorizationType getType(boolean pValue) {
	    			return booleanLookup.get(pValue);
	    		}
	        }
		    
	        /**
	         * Only lookup by id exists here. toString returns the lowercase label, so READ prints
	         * as "read", and getType((short) 3) returns null.
	         */
	        enum CifsAccessType {
	        	FULL("full", (short)0), READ("read", (short)1), CHANGE("change", (short)2);
	        	
	    		private static final Map<Short, CifsAccessType> lookup = new HashMap<Short, CifsAccessType>();

	    		static {
			    	for (ISMACDUFileAccess.ISMACCifsExport.ISMACCifsACLEntry.CifsAccessType element : EnumSet.allOf(ISMACDUFileAccess.ISMACCifsExport.ISMACCifsACLEntry.CifsAccessType.class)) {
			    		lookup.put(element.getId(), element);
			    	}
	    		}

	    		private final String label;
	    		private final short id;

	    		private CifsAccessType(String pLabel, short pId) {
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

	    		static public ISMACDUFileAccess.ISMACCifsExport.ISMACCifsACLEntry.CifsAccessType getType(short pId) {
	    			return lookup.get(pId);
	    		}
	        
	        }
		}
    }
}
