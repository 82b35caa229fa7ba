/*
 * Finds Windows domains and the computers in them for agent installs. go enumerates the domains,
 * sorts them with the first-listed one kept at index 0, stores names and Active Directory flags in
 * static arrays and fills computers[0]. Other rows are filled by calling computersForDomain with a
 * domain index, which needs go to have set the arrays first. computersForDomain queries LAN
 * Manager or the native lookup, keeps entries with a nonzero OS type and, when computer ids can be
 * fetched, drops those already known.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.TStorm.backend.LANManagerDiscovery;
import com.syrerio.itsrm.TStorm.common.FoundComputer;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

public class ComputerDiscovery extends InstallProcess implements LongRunner, Comparator {


	/**
	 * Bit flags ORed into NameList.nlID2 for each discovered computer.
	 */
	public static final int IS_WORKSTATION = 1;

	public static final int IS_WIN2K_CLUSTER = 2;

	private boolean status = false;

	/**
	 * One row per domain, in the same order as domains; each row is set by computersForDomain.
	 */
	public static NameList[][] computers;


	static String[] domains;


	/**
	 * Read by hostExists and vector2NameList; its elements must be NameList or toArray throws
	 * ArrayStoreException.
	 */
	static Vector userAdded = new Vector();


	/**
	 * Parallel to domains; true when the enumerated name held a '/', or, for index 0, when
	 * enumDomains reported it.
	 */
	private static boolean[] domainUsesActiveDirectory;

	public static int userDomain = 0;
	

	static {
		initIDs();
	}

	private static native void initIDs();


	private static native FoundComputer compsInDomain(String domain) throws LocalizableException;


	/**
	 * Always returns false after starting the worker.
	 */
	boolean process() {
		new LongRunningProcess(this, this);

		return false;
	}
	


	/**
	 * Compares host exactly and case-sensitively, and only against the user-added entries, not the
	 * discovered computers.
	 */
	public static boolean hostExists(String host) {
		NameList[] computers = vector2NameList();
		if (computers != null) {
			for (int i=0;i<computers.length;i++) {
				String str = computers[i].nlName + " " + host;
				if (computers[i].nlName.equals(host)) {
					return true;
				}
			}
		}

		return false;
	}

	public static NameList[] vector2NameList() {
		NameList[] retval = new NameList[userAdded.size()];
		userAdded.toArray(retval);

		return retval;
	}
	
	/**
	 * Returns false only when the lookup throws; if fetching computer ids fails, the unfiltered
	 * list is still stored and true is returned.
	 */
	public static boolean computersForDomain(int domain) {
		int i = 0;

		String domainName = ComputerDiscovery.domains[domain] ;

		FoundComputer head = null;
		boolean valid = false;

		MessageLog.logMessage("INS1170I",domainName );
		
		String str;
		
		try {
			// The first (local) domain is queried without a name
			if (domain == 0) {
				str = null;
			} else {
				str = domainName;
			}
			if (!domainUsesActiveDirectory[domain]) {
				head = LANManagerDiscovery.findComputers(str);				
			} else {
				// Active Directory names are lowercased, and local names outside domain 0 get the
				// domain appended, so host1 in domain corp becomes host1.corp.
				head = compsInDomain(str);
				for (FoundComputer comp = head; comp != null; comp = comp.fcNext) {
					comp.fcName = comp.fcName.toLowerCase();
					if (comp.fcNameIsLocal) {
						if (domain != 0) {
							StringBuffer buf = new StringBuffer(90);
							buf.append(comp.fcName);
							buf.append('.');
							buf.append(domains[domain]);
							comp.fcName = buf.toString();
						}
					}
				}
			}
			valid = true;
		} catch (LocalizableException e) {
			e.print();
		}

		if (!valid) {
			return false;
		}

		// Counted first so the array is sized exactly for entries with a nonzero OS type.
		for (FoundComputer comp = head; comp != null; comp = comp.fcNext) {
			if (comp.fcOSType != 0) i++;
		}

		int count = i;
		NameList[] retval = new NameList[count];
		for (i=0; head != null; head = head.fcNext) {
			if (head.fcOSType != 0) {
				retval[i] = new NameList();
				retval[i].nlName = head.fcName;
				retval[i].nlID = 0;
				retval[i].nlID3 = domain;

				retval[i].nlID2 = 0;

				if (head.fcIsWorkstation) {
					retval[i].nlID2 |= IS_WORKSTATION;
				}
				if (head.fcWin2kCluster) {
					retval[i].nlID2 |= IS_WIN2K_CLUSTER;
				}
              
				i++;
			}
		}

		MessageLog.logMessage("INS1171I",domainName);
		valid = false;

		try {
			retval = Util.getComputerIdForAgents(retval);
			valid = true;
		} catch (LocalizableException e) {
			e.print();
		}

		if (valid) {
			// Drop computers that already have a computer id, replacing each with the last entry
			for (i=0;i<count;) {
				// Order is not kept: with ids [0,5,0,7], the loop ends with count 2, holding the
				// two zero-id entries.
				if (retval[i].nlID > 0) {
					retval[i] = retval[--count];
				} else {
					i++;
				}
			}

			// The array is trimmed only when at least one entry was dropped.
			if (count < retval.length) {
				NameList[] list = new NameList[count];
				System.arraycopy(retval, 0, list, 0, count);
				retval = list;
			}
		}

		ComputerDiscovery.computers[domain] = retval;
		return true;
	}
	

	public void go() {
		status = true;

		MessageLog.logMessage("INS1169I");
		
		MutableBoolean domainUsesActiveDirectoryMutable = new MutableBoolean();

		// Outside Windows, domains becomes empty, status stays true and computers is left unset.
		if (!Install.isWindows) {
			ComputerDiscovery.domains = new String[0];
			status = true;
			return;
		}

		NameList domainList, aDomain;
		try {
			domainList = RemoteComputerSelection.enumDomains(domainUsesActiveDirectoryMutable);
		} catch (LocalizableException e) {
			ComputerDiscovery.domains = new String[0];
			status = true;
			return;
		}

		// The first domain gets state -1 so it sorts ahead of the others
		boolean userSelected = true;
		int count = 0;
		for (aDomain = domainList; aDomain != null; aDomain = aDomain.nlNext) {
			aDomain.nlState = (byte) (userSelected ? -1 : 0);
			userSelected = false;
			count++;
		}
		
		NameList[] array = new NameList[count];
        
		for (count = 0 ; domainList != null ; domainList = domainList.nlNext) {
			array[count++] = domainList;
		}
        
		// compare orders by nlState first, so the -1 entry stays at index 0, and then by name
		// ignoring case.
		Arrays.sort(array, this);

		domains = new String[count];
		domainUsesActiveDirectory = new boolean[count];
		// Only index 0 takes its flag from enumDomains; the others are set from a '/' in the name,
		// e.g. X/corp.example gives domain corp.example with the flag true.
		domainUsesActiveDirectory[0] = domainUsesActiveDirectoryMutable.value;

		for (int i=0; i < count ; i++) {
			aDomain = array[i];

			int index = aDomain.nlName.indexOf('/');
			if ( index < 0 ) {
				ComputerDiscovery.domains[i] = aDomain.nlName;
			} else {
				domainUsesActiveDirectory[i] = true;
				ComputerDiscovery.domains[i] = aDomain.nlName.substring(index +1);
			}
		}

		array = null;

		ComputerDiscovery.computers = new NameList[count][];
		
		// Only the first domain is queried here.
		computersForDomain(0);

		// userDomain ends up holding the number of domains found.
		userDomain = count;
	}

	public boolean status() { return status; }


	/**
	 * Both arguments must be NameList; subtracting the byte states cannot overflow an int.
	 */
	public int compare(Object pLeft, Object pRight) {
		NameList left = (NameList)pLeft;
		NameList right = (NameList)pRight;
		int result;
		if (left.nlState == right.nlState) {
			result = left.toString().compareToIgnoreCase(right.toString());
		} else {
			result = left.nlState - right.nlState;
		}
		return result;
	}
}
