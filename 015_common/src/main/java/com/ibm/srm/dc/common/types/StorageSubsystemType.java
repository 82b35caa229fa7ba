package com.ibm.srm.dc.common.types;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Storage subsystem type.  This class is used to identify different storage
 * subsystem type like DS8K, XIV, SVC, etc.
 * 
 */
public final class StorageSubsystemType implements Serializable
{
	private static final long serialVersionUID = -3783076654949470386L;

	/*
	 * Special Element Types...
	 */
	public static final StorageSubsystemType INVALID =	new StorageSubsystemType( "INVALID", StorageSubsystemTypeIDs.INVALID_ID );
	public static final StorageSubsystemType UNKNOWN =	new StorageSubsystemType( "Unknown", StorageSubsystemTypeIDs.UNKNOWN_ID );

	/*
	 *  Element Type List...
	 */
	public static final StorageSubsystemType DS8K =   new StorageSubsystemType( "DS8000", StorageSubsystemTypeIDs.DS8K_ID );                
	public static final StorageSubsystemType XIV =    new StorageSubsystemType( "XIV", StorageSubsystemTypeIDs.XIV_ID );                     
	public static final StorageSubsystemType SVC4 =   new StorageSubsystemType( "SVC 4", StorageSubsystemTypeIDs.SVC4_ID );                 
	public static final StorageSubsystemType SVC5 =   new StorageSubsystemType( "SVC 5", StorageSubsystemTypeIDs.SVC5_ID );                 
	public static final StorageSubsystemType SVC6_SVC7_1 =   new StorageSubsystemType( "SVC 6", StorageSubsystemTypeIDs.SVC6_ID );                 
	public static final StorageSubsystemType DS4K =   new StorageSubsystemType( "DS4000", StorageSubsystemTypeIDs.DS4K_ID );               
	public static final StorageSubsystemType DS6K =   new StorageSubsystemType( "DS6000", StorageSubsystemTypeIDs.DS6K_ID );               
	public static final StorageSubsystemType ESS =    new StorageSubsystemType( "ESS", StorageSubsystemTypeIDs.ESS_ID );                   
	public static final StorageSubsystemType HITACHI =new StorageSubsystemType( "Hitachi", StorageSubsystemTypeIDs.HITACHI_ID );              
	public static final StorageSubsystemType OTHER =  new StorageSubsystemType( "Other", StorageSubsystemTypeIDs.OTHER_ID );                 
	public static final StorageSubsystemType SVC =    new StorageSubsystemType( "SVC", StorageSubsystemTypeIDs.SVC_ID );                   
	public static final StorageSubsystemType EMC =    new StorageSubsystemType( "EMC", StorageSubsystemTypeIDs.EMC_ID );
	public static final StorageSubsystemType DS5K =   new StorageSubsystemType( "DS5000", StorageSubsystemTypeIDs.DS5K_ID );
	public static final StorageSubsystemType STORWIZE = new StorageSubsystemType( "Storwize V7000", StorageSubsystemTypeIDs.STORWIZE_ID );                 
	public static final StorageSubsystemType SONAS =  new StorageSubsystemType( "SONAS", StorageSubsystemTypeIDs.SONAS_ID );
	
	//To represent ISI or other IFS devices
	public static final StorageSubsystemType IFS =  new StorageSubsystemType( "Storwize V7000U", StorageSubsystemTypeIDs.IFS_ID );
	//To represent NetApp
	public static final StorageSubsystemType NETAPP = new StorageSubsystemType( "NetApp", StorageSubsystemTypeIDs.NETAPP_ID );
	//To represent SONAS Elastic Store
	public static final StorageSubsystemType ELASTIC = new StorageSubsystemType( "ELASTIC", StorageSubsystemTypeIDs.ELASTIC_ID );
	//To represent FLASHSYSTEM_V
	public static final StorageSubsystemType FLASHSYSTEM_V = new StorageSubsystemType( "FLASHSYSTEMV", StorageSubsystemTypeIDs.FLASHSYSTEM_V_ID );
	//To represent IBM acceleration (flash storage)
	public static final StorageSubsystemType ACCELERATE = new StorageSubsystemType( "ACCELERATE", StorageSubsystemTypeIDs.ACCELERATE_ID );
	//To represent OpenStack Swift
	public static final StorageSubsystemType OPENSTACK_SWIFT =  new StorageSubsystemType( "OpenStack Swift", StorageSubsystemTypeIDs.OPENSTACK_SWIFT_ID );
	
	//To represent FlashSystem
	public static final StorageSubsystemType FLASHSYSTEM = new StorageSubsystemType( "FLASHSYSTEM", StorageSubsystemTypeIDs.FLASHSYSTEM_ID );

	//To represent FlashSystem A9000
	public static final StorageSubsystemType FLASHSYSTEMA9K = new StorageSubsystemType( "FLASHA9K", StorageSubsystemTypeIDs.FLASHSYSTEMA9K_ID );  

	//To represent EMC
	public static final StorageSubsystemType EMC_VNX =		new StorageSubsystemType( "EMC_VNX", StorageSubsystemTypeIDs.EMC_VNX_ID );  
	public static final StorageSubsystemType EMC_VNXE =		new StorageSubsystemType( "EMC_VNXE", StorageSubsystemTypeIDs.EMC_VNXE_ID );  
	public static final StorageSubsystemType EMC_VMAX =		new StorageSubsystemType( "EMC_VMAX", StorageSubsystemTypeIDs.EMC_VMAX_ID );  
	
	// To represent FAB3
	public static final StorageSubsystemType FAB3 = new StorageSubsystemType( "FAB3", StorageSubsystemTypeIDs.FAB3_ID );
	
	// To represent third party devices other then DS8K, XIV, ESS, SVC, SVC6, FLASHrelated systems
	public static final StorageSubsystemType THIRD_PARTY = new StorageSubsystemType("THIRD_PARTY", StorageSubsystemTypeIDs.THIRD_PARTY_ID);
	
	//To represent Brocade Switch
	public static final StorageSubsystemType BROCADE_SWITCH = new StorageSubsystemType("BROCADE_SWITCH", StorageSubsystemTypeIDs.BROCADE_SWITCH_ID);
	
	/**
	 * getType searches this array in order and returns the first match, so order decides which
	 * constant wins when two share a name or ID. A constant left out of it cannot be found by
	 * name, and an object deserialized with its ID keeps its own copy.
	 */
	private static final StorageSubsystemType stElements[] = { 
		DS8K, 
		XIV, 
		SVC4, 
		SVC5, 
		SVC6_SVC7_1,
		DS4K, 
		DS6K, 
		ESS, 
		HITACHI, 
		OTHER, 
		SVC,
		EMC, 
		UNKNOWN,
		DS5K, 
		STORWIZE, 
		FAB3,		
		SONAS, 
		IFS,
		NETAPP,
		INVALID,
		ELASTIC,
		FLASHSYSTEM_V,
		ACCELERATE,
		OPENSTACK_SWIFT,
		FLASHSYSTEM,
		FLASHSYSTEMA9K,
		EMC_VNX,
		EMC_VNXE,
		EMC_VMAX,
		THIRD_PARTY,
		BROCADE_SWITCH
	};

	/**
	 * Only these names make isVirtualizer return true. Adding a type here changes that answer for
	 * any caller passing its display name.
	 */
	private static final StorageSubsystemType virtualizers[] = { 
		SVC4, 
		SVC5, 
		SVC6_SVC7_1, 
		SVC, 
		STORWIZE,
		FAB3,
		IFS
	};

	
	/**
	 * The display name is what getType(String) and isVirtualizer match against, ignoring case.
	 * Renaming it changes which input strings resolve to this type.
	 */
	private final String cElementName;
	/**
	 * Identity is the ID alone: equals, hashCode, compareTo and readResolve all use it and ignore
	 * the name.
	 */
	private final short cElementID;


	private StorageSubsystemType( String pName, short pID )
	{
		this.cElementName = pName;
		this.cElementID = pID;
	}
	
	/**
	 * Compares two types by their IDs.
	 * @param pObj	The object to compare with
	 * @return	a negative integer, zero, or a positive integer as this object is less than, 
	 * 			equal to, or greater than the specified object.
	 */
	
	public int compareTo( Object pObj )
	{
		// Both IDs are shorts, so the int difference cannot overflow. For example, INVALID
		// (-32768) against UNKNOWN (32767) gives -65535. A non-StorageSubsystemType argument
		// throws ClassCastException.
		return ( this.cElementID - ((StorageSubsystemType)pObj).cElementID );
	}
	
	/**
	 * Get the Storage Subsystem Type as a string
	 */
	public String toString() {
		return cElementName;
	}

	/**
	 * Returns the Storage Subsystem Type as an <code>StorageSubsystemType</code> finds the first one with a matching string,
	 * if no match is found it returns StorageSubsystemType.OTHER, for a null or empty string StorageSubsystemType.INVALID
	 * @param pType A String representing the storage subsystem type
	 * @return a specific StorageSubsystemType
	 * @see StorageSubsystemType
	 */

	public static StorageSubsystemType getType( String pType )
	{
		// A null or empty string gives INVALID. Any other unmatched string, including one of only
		// spaces, gives OTHER.
		StorageSubsystemType lType = INVALID;

		if ( pType != null && ! pType.equals("") )
		{
			lType = OTHER;
			for( int lIndex = 0; lIndex < stElements.length; lIndex++ )
			{
				// Unlike isVirtualizer, the input is not trimmed here, so " XIV" does not match
				// and resolves to OTHER.
				if( stElements[lIndex].cElementName.equalsIgnoreCase( pType ) )
				{
					lType = stElements[lIndex];
					return lType ;
				}			
			}
		}
		return lType;
	}

	/**
	 * Returns the Storage Subsystem Type as an <code>StorageSubsystemType</code> finds the first one with a matching ID,
	 * if no match is found it returns StorageSubsystemType.INVALID
	 * @param pID The ID of the storage subsystem type
	 * @return a specific StorageSubsystemType
	 * @see StorageSubsystemType
	 */

	private static StorageSubsystemType getType( short pID )
	{
		// This is reached only from readResolve. An ID not in stElements yields INVALID, which the
		// caller tells apart from a real INVALID.
		StorageSubsystemType lType = INVALID;
		
		for( int lIndex = 0; lIndex < stElements.length; lIndex++ )
		{
			if( stElements[lIndex].cElementID == pID )
			{
				lType = stElements[lIndex];
				break;
			}			
		}

		return lType;
	}

	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// This uses the same field as equals, so equal types always hash alike. For ID 1 the hash
		// is 31 + 1 = 32.
		result = prime * result + cElementID;
		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof StorageSubsystemType))
			return false;
		StorageSubsystemType other = (StorageSubsystemType) obj;
		if (cElementID != other.cElementID)
			return false;
		return true;
	}

	/**
	 * @deprecated Use toString() instead.
	 */
	@Deprecated
	public String localize() {
		return cElementName;
	}
	
	/*
	 * Deserialization code. As we are serializing the type, this code replaces the
	 * deserialized object with the static one
	 */
	Object readResolve() throws ObjectStreamException 
	{
		// This makes deserialized copies of known types collapse to the shared constants, so ==
		// comparisons keep working after a round trip.
		short lElementID = this.cElementID;
		StorageSubsystemType lType = getType( lElementID );
		
		// An unknown ID keeps the deserialized instance rather than becoming INVALID, so its ID
		// and name survive. Only a true INVALID_ID maps to the INVALID constant.
		if ( lType == INVALID && lElementID != INVALID.cElementID )
			lType = this;

		return lType;
	}

	/**
	* Checks if a Storage Subsystem is a Virtualizer using the String representing the device type
	* @param pType A String representing the storage subsystem type
	* @return boolean true if it is virtualizer, and false otherwise
	*/	
	public static boolean isVirtualizer( String pType )
	{
		boolean lIsVirtualizer = false;
		
		// The input is trimmed before matching, so " SVC " counts as a virtualizer. A null or
		// blank string gives false.
		if ( pType != null && ( pType = pType.trim() ).length() > 0 )
		{
			for ( int i = 0; i < virtualizers.length; i++ )
			{
				if ( virtualizers[i].cElementName.equalsIgnoreCase( pType ) )
				{
					lIsVirtualizer = true;
					break;
				}
			}
		}
		
		return lIsVirtualizer;
	}
}
