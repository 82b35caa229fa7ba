/*
 * Resolves numeric user IDs to cached UserOrGroup records, asking native code for each name and
 * description and splitting a dotted name into a short name and a tree-qualified domain. lookup
 * probes userMap with the reusable key and builds a record on a miss. It passes that record
 * through the uber table's stashOnWindows and caches what comes back. New domains are prepended to
 * the public domains list, and group lookups return null.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.TStorm.agent.scan.UberTable;
import com.syrerio.itsrm.TStorm.agent.scan.UserTable;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.HashMap;
import java.util.Map;

public class NetWareUserTable extends UserTable {

	static {
		initIDs();
	}

	private static native void initIDs();

	private native byte[] lookupByID(int pID);

	private native String lookupDescription(byte[] pName);

	public NetWareUserTable(UberTable pUberTable, long pNWContext, long pConnection, Domain pDomains, LdapTree pTree) {
		super(pUberTable);
		nwContext  =  pNWContext;
		connection =  pConnection;
		userMap    =  new HashMap() ;
		// key is only a probe for userMap.get; it is reused on every lookup, so a cache hit
		// allocates nothing.
		key        =  new MutableInteger();
		domains    =  pDomains;
		tree       =  pTree;
	}

	/**
	 * Linear scan for the first byte equal to pSearchFor, or -1 if there is none; searching '.' in
	 * "bob.sales" plus NUL gives 3.
	 */
	private static int indexOf(byte[] pArray, byte pSearchFor) {
		if (TraceLogger.enableTrace) {
			//method entry trace
			TraceLogger.entry(NetWareUserTable.class.getName(), "indexOf", "array, searchFor");
		}
		int i = 0;
		boolean looking = true;
		while (looking && i < pArray.length) {
			if (pArray[i] == pSearchFor) {
				looking = false;
			} else {
				i += 1;
			}
		}
		if (looking) {
			i = -1;
		}
		int result = i;
		if (TraceLogger.enableTrace) {
			//method exit trace
			TraceLogger.exit(NetWareUserTable.class.getName(), "indexOf", result);
		}
		return result;
	}

	/**
	 * Copies bytes from pStart up to but excluding pEnd into an array one byte longer and ends it
	 * with NUL, so the piece stays terminated like its template. With pStart 0 and pEnd 3,
	 * "bob.sales" plus NUL gives "bob" plus NUL.
	 */
	private static byte[] substring(byte[] pTemplate, int pStart, int pEnd) {
		if (TraceLogger.enableTrace) {
			//method entry trace
			TraceLogger.entry(NetWareUserTable.class.getName(), "substring", "template, start, end");
		}
		int len      = pEnd - pStart;
		byte[] result = new byte[len + 1];
		System.arraycopy(pTemplate, pStart, result, 0, len);
		result[len] = (byte) 0;
		byte[] result2 = result;
		if (TraceLogger.enableTrace) {
			//method exit trace
			TraceLogger.exit(NetWareUserTable.class.getName(), "substring", result2);
		}
		return result2;
	}

	// The last byte of the template is its terminating NUL.
	private static byte[] substring(byte[] pTemplate, int pStart) {
		// For "bob.sales" plus NUL (length 10) and pStart 4, pEnd is 9 and the result is "sales"
		// plus NUL.
		return substring(pTemplate, pStart, pTemplate.length - 1);
	}

	public UserOrGroup lookup(long pID, boolean isGroup) {
		if (TraceLogger.enableTrace) {
			//method entry trace
			TraceLogger.entry(NetWareUserTable.class.getName(), "lookup", "pID, isGroup");
		}
		if (isGroup) {
			UserOrGroup result2 = null;
			if (TraceLogger.enableTrace) {
				//method exit trace
				TraceLogger.exit(NetWareUserTable.class.getName(), "lookup", result2);
			}
			return result2;
		}
		int id  = (int) pID;
		key.value = id;
		UserOrGroup result  = (UserOrGroup) userMap.get(key);
		if (result == null) {
			result = new UserOrGroup();

			byte[] ugName = null;
			ugName = lookupByID(id);

			result.ugNameBytes = ugName;

			result.ugComputerID =  -1;
			result.ugDomainID   =  -1;
			result.ugRemoved    =  failed;

			if (failed) {
				result.ugType = 7;
			} else {
				result.ugType = 1;

				// Names beginning with '[' keep their full bytes as the name and get neither a
				// description nor a domain.
				if (ugName[0] != (byte) '[') {
					result.ugDescription = lookupDescription(ugName);

					// Splits at the first '.', so "bob.sales" gives name "bob" and domain bytes
					// "sales", each NUL-terminated.
					int leftBracket = indexOf(ugName, (byte) '.');
					if (leftBracket >= 0) {
						byte[] domainBytes = substring(ugName, leftBracket + 1);
						result.ugNameBytes = substring(ugName, 0, leftBracket);

						StringBuffer buf = new StringBuffer(50);
						// length - 1 keeps the trailing NUL out of the converted text; with tree
						// name T the domain name becomes "sales:T".
						buf.append(UserOrGroup.toUnicode(domainBytes,domainBytes.length - 1));
						buf.append(':');
						buf.append(tree.getLtName());

						String domainName = buf.toString();

						Domain domain   =  domains;
						boolean looking =  true  ;
						while (looking && domain != null) {
							if (domain.domName.equalsIgnoreCase(domainName)) {
								looking =  false ;
							} else {
								domain  =  domain.domNext;
							}
						}

						// An unknown domain is created for this tree and prepended, so later users
						// of the same domain share this object.
						if (looking) {
							domain          = new Domain();
							domain.domName   = domainName  ;
							domain.domTree   = tree        ;
							domain.domTreeID = tree.ltTreeID;
							domain.domNext   = domains     ;
							domains          = domain      ;
						}

						result.ugDomain = domain;
					}
				}
			}

			// Any record still without a description, such as a bracketed or failed name, gets a
			// single space.
			if (result.ugDescription == null) {
				result.ugDescription = " ";
			}

			result = uberTable.stashOnWindows(result, false);
			// A fresh key is stored because the map keeps its key object, and the shared probe key
			// changes on the next lookup.
			MutableInteger newKey = new MutableInteger(id);
			userMap.put(newKey, result);
		}

		UserOrGroup result2 = result;
		if (TraceLogger.enableTrace) {
			//method exit trace
			TraceLogger.exit(NetWareUserTable.class.getName(), "lookup", result2);
		}
		return result2;
	}

	public Domain domains;

	private long nwContext;
	private long connection;
	private Map userMap;
	private MutableInteger key;
	private boolean failed;
	private LdapTree tree;
}
