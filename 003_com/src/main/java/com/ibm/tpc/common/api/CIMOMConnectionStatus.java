/*
 * Defines a fixed set of connection-status constants, each with a display name, a short numeric ID
 * and an ordinal taken from declaration order. Lookups by name or ID scan stElements and fall back
 * to UNKNOWN. Comparison, equality and hashing use the ordinal alone. Deserialization maps any
 * read copy back onto the shared constant. Each constant also carries collector IDs that can be
 * changed and are not serialized.
 */
package com.ibm.tpc.common.api;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.List;

/**
 * Enumerated data type used in the "status" field of the CIMOM data type
 * to indicate the association's current state
 *
 */
public class CIMOMConnectionStatus implements Comparable<CIMOMConnectionStatus>, Serializable
{                                                                                                  

	public static final String COPYRIGHT = "\n" +
		"    Licensed Materials - Property of IBM\n" +
		"    5608-VC4\n" +
		"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
		"    US Government Users Restricted Rights - Use, duplication or\n" +
		"    disclosure restricted by GSA ADP Schedule Contract with\n" +
		"    IBM Corp.\n";


	private static final long serialVersionUID = 2366013311322363565L;

	/**
	 * IDs and ordinals differ: SUCCESS has ID 0 and ordinal 0, but PENDING_DELETION has ID -1 and
	 * ordinal 11 because it is declared last.
	 */
	public static final CIMOMConnectionStatus SUCCESS = 
		new CIMOMConnectionStatus("SUCCESS", (short)0);
	public static final CIMOMConnectionStatus UNCONFIGURED = 
		new CIMOMConnectionStatus("UNCONFIGURED", (short)1);
	public static final CIMOMConnectionStatus UNKNOWN = 
		new CIMOMConnectionStatus("UNKNOWN", (short)2);
	public static final CIMOMConnectionStatus INVALID_NAMESPACE = 
		new CIMOMConnectionStatus("INVALID_NAMESPACE", (short)3);
	public static final CIMOMConnectionStatus TIMEOUT = 
		new CIMOMConnectionStatus("TIMEOUT", (short)4);
	public static final CIMOMConnectionStatus REFUSED = 
		new CIMOMConnectionStatus("REFUSED", (short)5);
	public static final CIMOMConnectionStatus LOGIN_FAILED = 
		new CIMOMConnectionStatus("LOGIN_FAILED", (short)6);
	public static final CIMOMConnectionStatus SSL_HANDSHAKE_ERROR =
		new CIMOMConnectionStatus("SSL_HANDSHAKE_ERROR", (short)7);
	public static final CIMOMConnectionStatus SSL_REGISTRATION_INVALID =
		new CIMOMConnectionStatus("SSL_REGISTRATION_INVALID", (short)8);
	public static final CIMOMConnectionStatus CIMCLIENT_ERROR =
		new CIMOMConnectionStatus("CIMCLIENT_ERROR", (short)9);
	public static final CIMOMConnectionStatus SERVICE_UNAVAILABLE =
		new CIMOMConnectionStatus("SERVICE_UNAVAILABLE", (short)10);
	public static final CIMOMConnectionStatus PENDING_DELETION = 
		new CIMOMConnectionStatus("PENDING_DELETION", (short)-1);	
	

	/**
	 * Must list the constants in their declaration order, because readResolve indexes this array
	 * by ordinal.
	 */
	private static final CIMOMConnectionStatus[] stElements = {
		SUCCESS,
		UNCONFIGURED,
		UNKNOWN,
		INVALID_NAMESPACE,
		TIMEOUT,
		REFUSED,
		LOGIN_FAILED,
		SSL_HANDSHAKE_ERROR,
		SSL_REGISTRATION_INVALID,
		CIMCLIENT_ERROR,
		SERVICE_UNAVAILABLE,
		PENDING_DELETION
	
	};

	private static int stNextOrdinal = 0;

	/**
	 * Transient, so a deserialized object lacks the name and ID until readResolve swaps in the
	 * constant that has them.
	 */
	private final transient String cElementName;
	private final transient short cElementID;
	/**
	 * The only instance field written on serialization, counting 0 for SUCCESS through 11 for
	 * PENDING_DELETION.
	 */
	private final int cElementOrdinal = stNextOrdinal++;

	private CIMOMConnectionStatus(String pName, short pID)
	{
		cElementName = pName;
		cElementID = pID;
	}

	public int compareTo(CIMOMConnectionStatus pObj)
	{
		// Orders by declaration position, not by ID, so PENDING_DELETION sorts after
		// SERVICE_UNAVAILABLE although its ID is lower.
		return cElementOrdinal - pObj.cElementOrdinal;
	}
	
	/** The collectors that ran the last connection test with this status (transient: of this server only). */
	private transient int cCollectorID = -1;
	private transient List<Integer> cSecondaryCollectorIDs = null;

	public int getCollectorID()
	{
		return cCollectorID;
	}

	/**
	 * Each constant is one shared instance, so a value set here is seen by every holder of that
	 * constant.
	 */
	public void setCollectorID(int pCollectorID)
	{
		cCollectorID = pCollectorID;
	}

	public List<Integer> getSecondaryCollectorIDs()
	{
		return cSecondaryCollectorIDs;
	}

	public void setSecondaryCollectorIDs(List<Integer> pCollectorIDs)
	{
		cSecondaryCollectorIDs = pCollectorIDs;
	}

	public boolean isSuccess()
	{
		return (compareTo(CIMOMConnectionStatus.SUCCESS) == 0);
	}

	/**
	 * A stream copy with ordinal 4 resolves to TIMEOUT, so == comparisons and toString work after
	 * reading.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		return stElements[cElementOrdinal];
	}

	public String toString()
	{
		return cElementName;
	}

	public short toID()
	{
		return cElementID;
	}

	/**
	 * Names match case-insensitively, so "timeout" gives TIMEOUT; a null or unmatched name gives
	 * UNKNOWN.
	 */
	public static CIMOMConnectionStatus getStatus(String pStatus)
	{
		for (int bI=0; bI<stElements.length; bI++)
		{
			if (stElements[bI].cElementName.equalsIgnoreCase(pStatus))
				return stElements[bI];
		}
		return UNKNOWN;
	}

	/**
	 * -1 gives PENDING_DELETION; an unlisted value such as 42 gives UNKNOWN.
	 */
	public static CIMOMConnectionStatus getStatus(short pID)
	{
		for (int bI=0; bI<stElements.length; bI++)
		{
			if (stElements[bI].cElementID == pID)
				return stElements[bI];
		}
		return UNKNOWN;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + cElementOrdinal;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof CIMOMConnectionStatus))
			return false;
		CIMOMConnectionStatus other = (CIMOMConnectionStatus) obj;
		if (cElementOrdinal != other.cElementOrdinal)
			return false;
		return true;
	}
	
}
