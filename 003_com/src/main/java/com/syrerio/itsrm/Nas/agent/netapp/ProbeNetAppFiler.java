/*
 * Probes a storage filer over SNMP and turns the replies into one Computer with linked disks,
 * spare disks, logical disks, chunk collections, chunks and filesystems. The probe method drives
 * everything: it opens a session through contact, reads filer-wide values, then walks the disk,
 * volume, filesystem and spare tables using OIDs built from the static prefixes below. Table
 * walkers create the objects, and per-item handlers fill their fields through requestAndHandle.
 * Instance fields such as disk, fs, computer and RaidGroupsInAggr carry state between these steps.
 * After the session closes, chunks are laid out with one of two schemes chosen from the OS version
 * string, and capacity and free-space totals are computed.
 */
package com.syrerio.itsrm.Nas.agent.netapp;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.syrerio.itsrm.Nas.agent.Contactor;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.SnmpPeer;
import com.syrerio.itsrm.TStorm.agent.probe.Probe;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.backend.CommonProbe;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.LongInput;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Holds per-probe state, so each call to probe overwrites filer, listener, getPDU, computer and
 * the cursor fields disk and fs.
 */
public class ProbeNetAppFiler {

	final static String copyright = "Licensed Materials - Property of Example Corp\n" +
				"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
			    "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
			    "US Government Users Restricted Rights - Use, duplication \n" +
			    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Created once per probe from the open session and reused for every GET; sendGetRequest clears
	 * its varbind list before each use.
	 */
	private SnmpPDU getPDU;

	// NetApp enterprise mibs
	public static final long[] NETAPP_RAIDV_TABLE = new long[] {1,3,6,1,4,1,789,1,6,2,1};
	public static final long[] NETAPP_VOL_TABLE = new long[] {1,3,6,1,4,1,789,1,5,8,1};
	/**
	 * Number of leading arcs shared by every table this class queries; the OID builders below copy
	 * exactly this many elements from NETAPP_RAIDV_TABLE.
	 */
	public static final int NETAPP_PREFIX_LENGTH = 8;
	/**
	 * Equals 11, because the spare-disk table OID differs from the raid-volume table OID in a
	 * single arc, not in length.
	 */
	final static int SPARE_PREFIX_LENGTH = NETAPP_RAIDV_TABLE.length;
	public final static int FS_PREFIX_LENGTH = 11;

	// NetApp Volume table
	private static final int VOL_NAME                  = 2;
	private static final int VOL_AGGR_NAME             = 9;
	private static final int VOL_TYPE                  = 10;
	private static final int VOL_SPACE_GUARANTEE       = 7;
	private static final int VOL_RAID_LEVEL            = 6;

	// NetApp raidVolume # items
	private static final int RAIDV_DISK_ID         = 4;
	private static final int RAIDV_SCSI_ADAPTER    = 5;
	private static final int RAIDV_SCSI_ID         = 6;

	private static final int RAIDV_USED_BLOCKS     = 8;
	private static final int RAIDV_TOTAL_BLOCKS    = 10;
	private static final int RAIDV_PLEX_NAME       = 24; //dskplexName

	// NetApp spare disk # items
	private static final int SPARE_DISK_ID         = 4;
	private static final int SPARE_SCSI_ADAPTER    = 5;
	private static final int SPARE_SCSI_ID         = 6;
	private static final int SPARE_TOTAL_BLOCKS    = 8;


	// NetApp Filesystem # items
	public static final int FS_NAME         = 2;
	private static final int FS_INODES_USED  = 7;
	private static final int FS_INODES_AVAIL = 8;
	private static final int FS_INODE_CAPCTY = 11;
	private static final int FS_CAPACITY_KB  = 14;
	private static final int FS_USED_KB      = 16;
	private static final int FS_AVAIL_KB    = 18;

	// global system variables
	private static final int GLOBAL_OS_VERSION    = 2;
	private static final int GLOBAL_SERIAL_NO     = 3;
	private static final int GLOBAL_MODEL         = 5;
	private static final int GLOBAL_UPTIME        = 1;
	private static final int GLOBAL_NCPUS         = 6;

	/**
	 * Index i of this array pairs with diskItemHandlers[i], so the two must keep the same order.
	 * The first three entries also line up with the handlers reused for SPARE_ITEM_CODES.
	 */
	private static final long[] RAIDV_ITEM_CODES = new long[] {
		RAIDV_SCSI_ADAPTER,
		RAIDV_SCSI_ID,
		RAIDV_TOTAL_BLOCKS,
		RAIDV_USED_BLOCKS,
		RAIDV_PLEX_NAME
	};
	/**
	 * Pairs index-for-index with volItemHandlers; probe may request only the first two entries, so
	 * name and raid level must stay first.
	 */
	private static final long[] VOLTABLE_ITEM_CODES = new long[] {
		VOL_NAME,
		VOL_RAID_LEVEL,
		VOL_AGGR_NAME,
		VOL_TYPE,
		VOL_SPACE_GUARANTEE
	};

	/**
	 * The spare loop in probe uses diskItemHandlers[i] for these codes, so adapter, SCSI id and
	 * total blocks must keep the order of the first three raid-volume handlers.
	 */
	private static final long[] SPARE_ITEM_CODES = new long[] {
		SPARE_SCSI_ADAPTER,
		SPARE_SCSI_ID,
		SPARE_TOTAL_BLOCKS
	};

	private static ItemHandler[] diskItemHandlers;
	private static ItemHandler[] volItemHandlers;
	static {

		// Slot i handles the value returned for RAIDV_ITEM_CODES[i]; reordering either array would
		// apply a handler to the wrong item.
		diskItemHandlers = new ItemHandler[RAIDV_ITEM_CODES.length];
		diskItemHandlers[0] = new SCSIAdapterHandler();
		diskItemHandlers[1] = new SCSIIDHandler();
		diskItemHandlers[2] = new TotalBloxHandler();
		diskItemHandlers[3] =  new UsedBloxHandler();
		diskItemHandlers[4] =  new PlexNameHandler();

		volItemHandlers = new ItemHandler[VOLTABLE_ITEM_CODES.length];
		volItemHandlers[0] = new VolNameHandler();
		volItemHandlers[1] = new VolRaidLevelHandler();
		volItemHandlers[2] = new VolAggrNameHandler();
		volItemHandlers[3] = new VolTypeHandler();
		volItemHandlers[4] = new VolSpaceGHandler();
	}

	// each size item is followed by the item holding its low part
	private static final long[] FS_ITEM_CODES = new long[] {
		FS_INODES_USED,
		FS_INODES_AVAIL,
		FS_INODE_CAPCTY,
		FS_CAPACITY_KB,
		15,
		FS_USED_KB,
		17,
		FS_AVAIL_KB,
		19
	};
	private static ItemHandler[] fsItemHandlers;
	static {

		// Each high-part handler sits directly before its low-part handler, matching
		// FS_ITEM_CODES, so a low part is merged into a field whose high part is already set.
		fsItemHandlers = new ItemHandler[FS_ITEM_CODES.length];
		fsItemHandlers[0] = new InodesUsedHandler();
		fsItemHandlers[1] = new InodesAvailHandler();

		fsItemHandlers[2] = new InodeCapacityHandler();
		fsItemHandlers[3] = new FSCapacityHighHandler();  //used by high64KSpace

		fsItemHandlers[4] = new FSCapacityLowHandler();   // used by low64KSpace

		fsItemHandlers[5] = new FSUsedSpaceHighHandler();  //used by high64KSpaceUsed

		fsItemHandlers[6] = new FSUsedSpaceLowHandler(); // used by low64KSpaceUsed

		fsItemHandlers[7] = new FSAvailSpaceHighHandler();  //used by high64KSpaceAvail

		fsItemHandlers[8] = new FSAvailSpaceLowHandler(); // used by low64KSpaceAvail
	}
	/**
	 * Highest raid group id seen by calcDisks for the current aggregate; build_some_chunks resets
	 * it to 0 before each count and then uses it as the number of raid groups.
	 */
	private long RaidGroupsInAggr = 0L;
	private NasFiler filer;
	private SnmpSession listener;
	/**
	 * Probe result: contactor's code, raised to 4 when a required item cannot be read; hard
	 * failures return 8 instead.
	 */
	int rc;
	/**
	 * Cursor fields: probe points disk or fs at the current object before each requestAndHandle,
	 * which passes this whole instance to the handler.
	 */
	Disk disk;
	Filesystem fs;
	Computer computer;
	Controller controller;
	/**
	 * Returns null instead of throwing when the name cannot be resolved; the exception is only
	 * traced.
	 */
	private static InetAddress getInetAddr(String hostName) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "getInetAddr", "hostName");
		}

		InetAddress result = null;
		try {
			result = InetAddress.getByName(hostName);
		} catch (UnknownHostException e) {

		if (TraceLogger.enableTrace) {
			TraceLogger.exception(ProbeNetAppFiler.class.getName(),
					"getInetAddr", e);
		}
		}

		InetAddress traceResult = result;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "getInetAddr", traceResult);
		}

		return traceResult;
	}

	/**
	 * Tries nfName first and falls back to nfNetworkName. It logs NAA0101E and returns null when
	 * neither resolves, and also returns null when the Contactor gets no reply. On success it
	 * returns the Contactor's session and raises pRC to the Contactor's rc if that is higher.
	 */
	public static SnmpSession contact(NasFiler filer, MutableInteger pRC) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "contact", "filer, pRC");
		}

		pRC.value = 0;
		String hostName = filer.nfName;

		InetAddress addr = getInetAddr(hostName);
		if (addr == null) {
			hostName = filer.nfNetworkName;
			addr = getInetAddr(hostName);
		}

		if (addr == null) {
			Object[] args = new Object[2];
			args[0] = filer.nfName;
			args[1] = filer.nfNetworkName;
			MessageLog.logMessage("NAA0101E", args);

			SnmpSession traceResult = null;

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ProbeNetAppFiler.class.getName(),
								 "contact", traceResult);
			}

			return traceResult;
		}

		SnmpPeer peer = new SnmpPeer(hostName, addr);

		NameList vendor = new NameList();
		vendor.nlID = 789;  // IANA enterprise number
		vendor.nlName = filer.nfManufacturer;

		Contactor contactor = new Contactor(peer,  vendor,
											filer.nfSnmpCommunity, false);

		if (contactor.contact() == null) {

			SnmpSession traceResult = null;

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ProbeNetAppFiler.class.getName(),
								 "contact", traceResult);
			}

			return traceResult;
		}

		if (contactor.rc > pRC.value) {
			pRC.value = contactor.rc;
		}

		// Stores the name held by the peer after contact, which is whichever of the two names
		// resolved, or any change the Contactor made to it.
		filer.nfName = peer.name;

		SnmpSession traceResult = contactor.listener;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "contact", traceResult);
		}

		return traceResult;
	}
	private static void fillVolTableOID(long[] output) {
		System.arraycopy(NETAPP_VOL_TABLE, 0, output, 0, NETAPP_VOL_TABLE.length);
	}

	private static void fillRaidVTableOID(long[] output) {
		System.arraycopy(NETAPP_RAIDV_TABLE, 0, output, 0, NETAPP_RAIDV_TABLE.length);
	}

	/**
	 * Builds 1.3.6.1.4.1.789.1.6.3.1 by changing the second-to-last arc of the raid-volume table
	 * OID from 2 to 3. output must have at least 11 elements.
	 */
	private static void fillSpareTableOID(long[] output) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "fillSpareTableOID", "output");
		}

		fillRaidVTableOID(output);
		output[NETAPP_RAIDV_TABLE.length - 2] = 3;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "fillSpareTableOID");
		}
	}

	/**
	 * Fills the first 11 elements with 1.3.6.1.4.1.789.1.5.4.1; callers add the item code at index
	 * 11 and the row index at index 12.
	 */
	public static void fillFSTableOID(long[] output) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "fillFSTableOID", "output");
		}

		 System.arraycopy(NETAPP_RAIDV_TABLE, 0, output, 0, 8);
		 output[8] = 5;
		 output[9] = 4;
		 output[10] = 1;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "fillFSTableOID");
		}
	}
	/**
	 * Returns 11 arcs: the shared prefix, then 1, then zeros. probe puts the item code at index 9,
	 * giving ...789.1.1.<item>.0.
	 */
	private static long[] makeFilerLevelOID() {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "makeFilerLevelOID", new String(""));
		}

		long[] array = new long[11];
		System.arraycopy(NETAPP_RAIDV_TABLE, 0, array, 0, 8);
		array[8] = 1;

		long[] traceResult = array;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "makeFilerLevelOID", traceResult);
		}

		return traceResult;
	}
	/**
	 * Returns ...789.1.5.9.0; the last element stays 0 from array creation.
	 */
	private static long[] makeVolNumOID() {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "makeVolNumOID", new String(""));
		}

		long[] array = new long[11];
		System.arraycopy(NETAPP_RAIDV_TABLE, 0, array, 0, 8);
		array[8] = 5;
		array[9] = 9;


		long[] traceResult = array;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "makeVolNumOID", traceResult);
		}

		return traceResult;
	}
	/**
	 * Returns 12 arcs, ...789.1.2.1 followed by two zeros. probe writes the item code into index
	 * 10, so the OID ends in <item>.0.
	 */
	private static long[] makeCPUStatsOID() {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "makeCPUStatsOID", new String(""));
		}

		long[] array = new long[12];
		System.arraycopy(NETAPP_RAIDV_TABLE, 0, array, 0, 8);
		array[8] = 2;
		array[9] = 1;
		long[] traceResult = array;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "makeCPUStatsOID", traceResult);
		}

		return traceResult;
	}
	/**
	 * Packs the last three OID arcs into devDiscoveredTime as 21-bit fields, as (a<<42)|(b<<21)|c.
	 * Example: arcs 0, 8, 16 give 8*2097152 + 16 = 16777232. Each arc must be 0..2097151 to
	 * survive decodeTriple unchanged.
	 */
	static void encodeTriple(long[] array, Device dev) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "encodeTriple", "array, dev");
		}

		int i = array.length - 3;
		long encoded = array[i];
		encoded <<= 21;
		encoded |= array[++i];
		encoded <<= 21;
		encoded |= array[++i];
		dev.devDiscoveredTime = encoded;


		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "encodeTriple");
		}
	}
	/**
	 * Inverse of encodeTriple: writes the low 21 bits into the last element, the next 21 into the
	 * one before it, and the top field into the third from last. Example: 16777232 restores 0, 8,
	 * 16.
	 */
	private static void decodeTriple(Device dev, long[] array) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "decodeTriple", "dev, array");
		}

		long encoded = dev.devDiscoveredTime;

		int mask = (1<<21) - 1;
		int i = array.length - 1;
		array[i] =        (int) (encoded & mask);
		encoded >>= 21;
		array[--i] =      (int) (encoded & mask);
		encoded >>= 21;
		array[--i] =      (int) (encoded & mask);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "decodeTriple");
		}
	}
	/**
	 * Places a high 32-bit KB word at bit 33, not bit 32, so the result is twice the KB amount.
	 * Example: 1 gives 8589934592, twice 2^32.
	 */
	static long high32KB2Long(int high32KB) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "high32KB2Long", "high32KB");
		}

		long result = high32KB;
		result <<= 33;

		long traceResult = result;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "high32KB2Long", traceResult);
		}

		return traceResult;
	}

	/**
	 * Merges the "low32KB" value, shifted left by one bit, into "originalField".
	 * An "originalField" with its lowest bit set is reset to zero first.
	 */
	static long low32KB2Long(int low32KB, long originalField) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "low32KB2Long", "low32KB, originalField");
		}

		// Results built by these two helpers always have bit 0 clear, so an odd field, such as a
		// -1 placeholder, is cleared here rather than ORed, which would leave every bit set.
		if ((originalField & 1) != 0) {
			originalField = 0;
		}
		// Treats the int as unsigned before doubling. Example: -1 becomes 4294967295 and then
		// 8589934590; with a high part of 1 the merged value is 17179869182, twice (2^32 +
		// 4294967295).
		long temp = low32KB & 0xFFFFFFFFL;
		temp= temp << 1;
		long traceResult = originalField | temp;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "low32KB2Long", traceResult);
		}

		return traceResult;
	}

	/**
	 * Builds a Disk with fixed identity text and flags; none of the disk geometry or history
	 * fields are set here.
	 */
	static Device newDisk() {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "newDisk", new String(""));
		}

		Device dev = new Disk();
		dev.devManufacturer = "NETWORK APPLIANCE";
		dev.devModel = dev.devManufacturer;
		dev.devFirmwareRev = " ";
		dev.devType = 0;
		dev.devFlags = 2;
		dev.devUnsupportedModel = true;


		Device traceResult = dev;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "newDisk", traceResult);
		}

		return traceResult;
	}
	/**
	 * Accepts LongInput, converted to a Long, or any Number. For other types it logs NAA0079E and
	 * NAA0084E and returns null. The callers in this class pass only non-null values.
	 */
	public static Number checkNumber(Serializable value, NasFiler pFiler) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "checkNumber", "value, pFiler");
		}

		Number result;
		if (value instanceof LongInput) {
			result = new Long(((LongInput) value).getValue());
		} else if (value instanceof Number) {
			result = (Number) value;
		} else {
			result = null;
			MessageLog.logMessage("NAA0079E", pFiler.nfName);
			MessageLog.logMessage("NAA0084E", value.getClass().getName());
		}

		Number traceResult = result;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "checkNumber", traceResult);
		}

		return traceResult;
	}
	/**
	 * Only an OctetString is accepted and converted with toDisplayString; any other type logs
	 * NAA0086W and yields null.
	 */
	public static String checkString(Serializable value, NasFiler pFiler) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "checkString", "value, pFiler");
		}

		String result;
		if (value instanceof OctetString) {
			result = ((OctetString) value).toDisplayString();
		} else {
			result = null;
			MessageLog.logMessage("NAA0086W", pFiler.nfName,
					value.getClass().getName());
		}

		String traceResult = result;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "checkString", traceResult);
		}

		return traceResult;
	}
	Number checkNumber(Serializable value) {
		return checkNumber(value, filer);
	}
	String checkString(Serializable value) {
		return checkString(value, filer);
	}
	/**
	 * Sends a single-varbind request on the shared PDU and returns the first varbind's value. It
	 * returns null when there is no response, the error status is non-zero, or no value comes
	 * back. whine controls whether failures of optional items are logged.
	 */
	public static Serializable sendGetRequest(OID oid, boolean whine,
			SnmpSession pListener, SnmpPDU pPDU, NasFiler pFiler) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "sendGetRequest", "oid, whine, pListener, pPDU, pFiler");
		}

		SnmpVarBind varbind = null;
		Serializable value = null;
		boolean ok = false;
		pPDU.operation = 0;
		Vector v = pPDU.varBindList;
		if (v == null) {
			v = new Vector();
			pPDU.varBindList = v;
		}

		v.clear();
		v.addElement(new SnmpVarBind(oid));

		pPDU.communityString = null;
		SnmpPDU respPdu = pListener.send(pPDU);
		if (respPdu != null) {
			if (respPdu.errorStatus != 0) {
				// With whine false, error status 2 (noSuchName in SNMPv1) stays silent, so
				// optional items such as model or CPU count may be missing without an error
				// message.
				if (whine || respPdu.errorStatus != 2) {
					MessageLog.logMessage("NAA0078E", pFiler.nfName);
				}
			} else {
				if (respPdu.varBindListSize() > 0) {
					varbind = respPdu.varBindAt(0);
				}

				if (varbind != null) {
					value = varbind.getVar();
				}

				if (value == null) {
					MessageLog.logMessage("NAA0085W", pFiler.nfName);
				}
			}
		}

		if (value == null && whine) {
			MessageLog.logMessage("NAA0081I", oid.toString());
		}

		Serializable traceResult = value;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "sendGetRequest", traceResult);
		}

		return traceResult;
	}
	private Serializable sendGetRequest(OID oid, boolean whine) {
		return sendGetRequest(oid, whine, listener, getPDU, filer);
	}

	private Serializable sendGetRequest(OID oid) {
		return sendGetRequest(oid, true);
	}
	/**
	 * Returns false either when the GET yields nothing or when the handler rejects the value; only
	 * the rejection case logs NAA0081I here, because sendGetRequest already logged the other.
	 */
	private boolean requestAndHandle(OID oid, ItemHandler handler) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "requestAndHandle", "oid, handler");
		}

		boolean ok;
		Serializable value = sendGetRequest(oid);
		ok = (value != null);
		if (ok) {
			ok = handler.handle(this, value);
			if (!ok) {
				MessageLog.logMessage("NAA0081I", oid.toString());
			}
		}

		boolean traceResult = ok;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "requestAndHandle", traceResult);
		}

		return traceResult;
	}

	/**
	 * Gives every disk in computer.cmpDevice sentinel geometry values and a new DiskHistory full
	 * of sentinels. It leaves the disk field null when done. It runs once for raid disks and again
	 * for spares, each time while cmpDevice holds only that list.
	 */
	private void makeDiskHistory() {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "makeDiskHistory", new String(""));
		}

		disk = (Disk) computer.cmpDevice;
		while (disk != null) {
			disk.dskSectorSize = 512;
			disk.dskLogicalBlockSize =
				disk.dskSectorSize;
			disk.dskSectorsPerAvgTrack = -1;
			disk.dskSectorsPerOuterTrack = -1;
			disk.dskSectorsPerInnerTrack = -1;
			disk.dskHeads = -1;
			disk.dskCylinders = -1;

			disk.dskCapacity = -1;

			disk.dskRPM       = -1;
			disk.dskMinutesPoweredOn = -1;
			disk.dskSpareBlocks = -1;

			DiskHistory dkh = new DiskHistory();
			disk.dskHistory = dkh;

			dkh.dkhPrimaryDefects = -1;
			dkh.dkhGrownDefects = -1;
			dkh.dkhRecoveredWriteErrors = -1;
			dkh.dkhUnrecoveredWriteErrors = -1;
			dkh.dkhBytesWritten = -1;
			dkh.dkhRecoveredReadErrors = -1;
			dkh.dkhUnrecoveredReadErrors = -1;
			dkh.dkhBytesRead = -1;
			dkh.dkhRecoveredVerifyErrors = -1;
			dkh.dkhUnrecoveredVerifyErrors = -1;
			dkh.dkhNonMediumErrors = -1;
			dkh.dkhTemperature = -274;
			dkh.dkhCapacity = -1;
			dkh.dkhFreeSpace = -1;
			disk = (Disk) disk.devNext;
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "makeDiskHistory");
		}
	}
	/**
	 * Returns 8 on a hard failure, closing the session where one is open. Otherwise it returns rc,
	 * which is 4 when OS version, serial number, uptime or volume count could not be read. Model
	 * and CPU count are optional and do not change rc.
	 */
	public int probe(NasFiler pFiler, Domain domain) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeNetAppFiler.class.getName(),
							  "probe", "pFiler, domain");
		}

		filer = pFiler;
		// open a connection
		MutableInteger pRC = new MutableInteger();
		listener = contact(filer, pRC);

		// No session was opened, so there is nothing to close.
		if (listener == null) {

			int traceResult = 8;

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ProbeNetAppFiler.class.getName(),
								 "probe", traceResult);
			}

			return traceResult;
		}
		rc = pRC.value;

		pRC = null;
		getPDU = listener.makePDU();

		computer = new Computer();
		computer.cmpDomain = domain;
		if (domain != null) {
			computer.cmpDomainID = domain.domID;
		}
		computer.cmpID = filer.nfComputerID;
		// Shared placeholder text; it stays in every field whose later request fails.
		computer.cmpOSVersion = " ";
		computer.cmpProcessorType = computer.cmpOSVersion;
		computer.cmpManufacturer = filer.nfManufacturer;
		computer.cmpModel = computer.cmpOSVersion;
		computer.cmpSerialNumber = computer.cmpOSVersion;

		computer.cmpRAM = -1;
		computer.cmpSwapSpace = -1;
		computer.cmpLastBootTime = 0;
		computer.cmpOSType = 10;
		computer.cmpProcessorCount = 1;
		computer.cmpProcessorSpeed = -1;

		long[] array = makeFilerLevelOID();
		// contact the filer
		array[array.length - 2] = GLOBAL_OS_VERSION;
		String s = null;

		Serializable value = sendGetRequest(new OID(array));

		if (value != null) {
			s = checkString(value);

		}
		if (s == null) {
			rc = 4;
		} else {
			// Longer version strings are cut to 32 characters before being stored.
			if (s.length() > 32) {
				s = s.substring(0, 32);
			}
			computer.cmpOSVersion = s;
		}

		array[array.length - 2] = GLOBAL_SERIAL_NO;
		s = null;
		value = sendGetRequest(new OID(array));
		if (value != null) {
			s = checkString(value);
		}
		if (s == null) {
			rc = 4;
		} else {
			computer.cmpSerialNumber = s;
		}

		array[array.length - 2] = GLOBAL_MODEL;
		s = null;
		// Model is optional, so whine is false and a missing value keeps the placeholder without
		// touching rc.
		value = sendGetRequest(new OID(array), false);
		if (value != null) {
			s = checkString(value);
		}
		if (s != null) {
			computer.cmpModel = s;
		}

		array = makeCPUStatsOID();
		array[array.length - 2] = GLOBAL_UPTIME;
		Number n = null;
		value = sendGetRequest(new OID(array));
		if (value != null) {
			n = checkNumber(value);
		}
		if (n == null) {
			rc = 4;
        } else {
			long x = n.longValue();
			// "x" is the uptime in hundredths of a second;
			// convert it to milliseconds and subtract it from the current time
        	x *= 10L;
            // Example: an uptime of 360000 hundredths becomes 3600000 ms, plus 50, giving 3600050
            // ms subtracted from the clock.
            x += 50L;

            // When whoAmI is 2 the local clock is used; otherwise the time comes from CurrentTime,
            // and any exception there ends the probe with 8.
            if ( Variables.whoAmI == 2 ) {
                computer.cmpLastBootTime = (System.currentTimeMillis() - x);
            } else {
                try {
                    computer.cmpLastBootTime = CurrentTime.getTimestamp().getTime() - x;
                } catch (Exception e) {
                	e.printStackTrace();

                	int traceResult = 8;

                	if (TraceLogger.enableTrace) {
                		TraceLogger.exception(ProbeNetAppFiler.class.getName(),
                						 "probe", e);
                	}

                	return traceResult;
                }
            }
		}

		array[array.length - 2] = GLOBAL_NCPUS;
		n = null;
		value = sendGetRequest(new OID(array), false);
		if (value != null) {
			n = checkNumber(value);
		}
		if (n != null) {
			// Narrowed to short to fit cmpProcessorCount.
			computer.cmpProcessorCount = n.shortValue();
		}

		// find out number of volumes
		array = makeVolNumOID();

		n = null;
		value = sendGetRequest(new OID(array));
		if (value != null) {
			n = checkNumber(value);
		}

		// Without a volume count rc becomes 4 and cmpNLogicalDisks is not set here, so the volume
		// loop below relies on whatever value it already holds.
		if (n == null) {
			rc = 4;
		} else {
			computer.cmpNLogicalDisks = n.intValue();
		}

		filer.nfComputer = computer;
		// Raid-volume OID of 15 arcs: the 11-arc table prefix, the item code at index 11, and a
		// three-part row index at indices 12 to 14.
		array = new long[NETAPP_RAIDV_TABLE.length + 4];
		fillRaidVTableOID(array);
		array[NETAPP_RAIDV_TABLE.length] = RAIDV_DISK_ID;
		TableHandler tableHandler = new DiskTableHandler(
			new OID(array), filer, listener);
		if (!tableHandler.go()) {
			listener.close();

			int traceResult = 8;

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ProbeNetAppFiler.class.getName(),
								 "probe", traceResult);
			}

			return traceResult;
		}

		// Runs before the item requests, so each disk already has its defaults and a DiskHistory
		// when its handlers run.
		makeDiskHistory();

		int i = 0;
		disk = (Disk) computer.cmpDevice;
		while (disk != null) {
			for (i=0; i < RAIDV_ITEM_CODES.length; i++) {
				array[NETAPP_RAIDV_TABLE.length] = RAIDV_ITEM_CODES[i];
				ItemHandler handler = diskItemHandlers[i];
				// Restores this disk's three-part row index into the OID tail, using the value
				// held in devDiscoveredTime.
				decodeTriple(disk, array);

				if (!requestAndHandle(new OID(array), handler)) {
					listener.close();

					int traceResult = 8;

					if (TraceLogger.enableTrace) {
						TraceLogger.exit(ProbeNetAppFiler.class.getName(),
										 "probe", traceResult);
					}

					return traceResult;
				}

			} // for raid volume disk
			disk = (Disk) disk.devNext;
		}

		// retrieve the volumes
		LogicalDisk ld = null;
		ChunkCollection cc = null;
		disk = (Disk) computer.cmpDevice;

		int nVols = 0;
		// Volume OID of 13 arcs: the 11-arc table prefix, the item code, and the volume number.
		array = new long[NETAPP_VOL_TABLE.length + 2];
		fillVolTableOID(array);
		nVols = computer.cmpNLogicalDisks;
		// When the version string lacks "Release 7.", only name and raid level are requested;
		// aggregate name, type and space guarantee are skipped.
		int len = VOLTABLE_ITEM_CODES.length;

		//we have differences between ONTap 6 and 7
        if(computer.cmpOSVersion.indexOf("Release 7.") == -1 )
        	len = 2;

			// Requests volumes from number nVols down to 1; with a count of 0 or less no volume is
			// read.
			for (; nVols > 0; nVols--) {

				for (i=0; i < len; i++) {
					ItemHandler handler = volItemHandlers[i];
					array[NETAPP_VOL_TABLE.length] = VOLTABLE_ITEM_CODES[i];
					array[NETAPP_VOL_TABLE.length+1] = nVols;
					if (!requestAndHandle(new OID(array), handler)) {
						listener.close();

						int traceResult = 8;

						if (TraceLogger.enableTrace) {
							TraceLogger.exit(ProbeNetAppFiler.class.getName(),
											 "probe", traceResult);
						}

						return traceResult;
					}

				}
			}

	        // Create new chunk collections and associate them with the corresponding logical disks
	        array = new long[3];
	        Set set = new HashSet();
	        // First we just create the "empty" chunk collections, the chunks  will be added later
	        LogicalDisk wrk_ld;
	        wrk_ld = computer.cmpLogicalDisk;

	        // Gives each logical disk one empty collection that copies its raid level and
	        // aggregate name; chunks are attached later by the build methods.
	        while(wrk_ld != null){
		        cc = new ChunkCollection();
		        cc.ccType = wrk_ld.ldVolRaidLevel;
		        cc.ccSeqno = 0;
		        cc.ccStripingSize = -1;
		        cc.ccAggrName = wrk_ld.ldAggrName;

		        cc.ccLogicalDisk = wrk_ld;
		        wrk_ld.ldCollectionList = cc;
		        cc.ccNext = null;
	        	wrk_ld = wrk_ld.ldNext;
	        }

		// Filesystem OID of 13 arcs, with the item at index 11 and the row index at index 12;
		// FS_NAME is only the column the table walker starts from.
		array = new long[13];
		fillFSTableOID(array);
		array[11] = FS_NAME;
		tableHandler = new FilesystemTableHandler(
			new OID(array), filer, listener,
						  computer.cmpNLogicalDisks);
		if (!tableHandler.go()) {
			listener.close();

			int traceResult = 8;

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ProbeNetAppFiler.class.getName(),
								 "probe", traceResult);
			}

			return traceResult;
		}

		// Items form the outer loop, so for every filesystem a high-part handler runs before the
		// matching low-part handler that merges into its value.
		for (i=0; i < FS_ITEM_CODES.length; i++) {
			array[11] = FS_ITEM_CODES[i];
			ItemHandler handler = fsItemHandlers[i];
			for (ld = computer.cmpLogicalDisk; ld != null;
					ld = ld.ldNext) {
				fs = ld.ldFilesystem;
				if (fs != null) {
					// fsClusterSize is read here as the filesystem's row index in the table.
					array[array.length - 1] = fs.fsClusterSize;
					if (!requestAndHandle(new OID(array), handler)) {
						listener.close();

						int traceResult = 8;

						if (TraceLogger.enableTrace) {
							TraceLogger.exit(ProbeNetAppFiler.class.getName(),
											 "probe", traceResult);
						}

						return traceResult;
					}

				}
			}
		}

        // Sets the raid disk list aside so the spare walker builds its own list in an empty
        // cmpDevice; the two lists are joined again after the session closes.
        Device deviceList = computer.cmpDevice;
        computer.cmpDevice = null;
		array = new long[SPARE_PREFIX_LENGTH + 2];
		fillSpareTableOID(array);
		array[SPARE_PREFIX_LENGTH] = SPARE_DISK_ID;
		tableHandler = new SpareDiskTableHandler(
			new OID(array), filer, listener);
		if (!tableHandler.go()) {
			listener.close();

			int traceResult = 8;

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ProbeNetAppFiler.class.getName(),
								 "probe", traceResult);
			}

			return traceResult;
		}
		makeDiskHistory();
		disk = (Disk) computer.cmpDevice;

		while (disk != null) {
			// Spare rows use a single index taken from devDiscoveredTime, not the three-part index
			// used for raid disks.
			array[array.length - 1] = (int) disk.devDiscoveredTime;
			for (i = 0; i < SPARE_ITEM_CODES.length; i++) {
				array[SPARE_PREFIX_LENGTH] = SPARE_ITEM_CODES[i];
				// Reuses the first three raid-disk handlers, which match SPARE_ITEM_CODES entry
				// for entry.
				ItemHandler handler = diskItemHandlers[i];
	      		if (!requestAndHandle(new OID(array), handler)) {
					listener.close();

					int traceResult = 8;

					if (TraceLogger.enableTrace) {
						TraceLogger.exit(ProbeNetAppFiler.class.getName(),
										 "probe", traceResult);
					}

					return traceResult;
				}
			}

			disk = (Disk) disk.devNext;
		}

		// All SNMP work is done at this point; the rest of probe only reshapes the collected
		// objects.
		listener.close();
		listener = null;
		Device prev = null;

		// Spares hold no chunks, so each spare's free space is set to its whole capacity, and the
		// stored row index is cleared.
		disk = (Disk) computer.cmpDevice;
		while (disk != null) {
			disk.devDiscoveredTime = 0;
			disk.dskHistory.dkhFreeSpace = disk.dskCapacity;
			prev = disk;
			disk = (Disk) disk.devNext;
		}

        // Appends the raid disk list after the last spare, or restores it unchanged when there are
        // no spares.
        if (prev != null) {
        	prev.devNext = deviceList;
        } else {
        	computer.cmpDevice = deviceList;
        }

		// Same version test as for the volume items: without "Release 7." the older scheme gives
		// one whole-disk chunk per disk, otherwise capacity is spread over the aggregate's disks.
		if (computer.cmpOSVersion.indexOf("Release 7.") == -1 ) {
			build_OnTap6();
		} else {
			build_post_OnTap6();
		}

		// now adjust free space;
		computer.cmpDiskCapacity = 0;
		computer.cmpDiskFreeSpace = 0;
		disk = (Disk) computer.cmpDevice;
		// Adds each disk's history capacity and clears devNext on every disk as it goes, so after
		// this loop cmpDevice reaches only its first disk through devNext.
		while (disk != null) {
			DiskHistory dkh = disk.dskHistory;
			computer.cmpDiskCapacity += dkh.dkhCapacity;
			Device dev = disk.devNext;
			disk.devNext = null;
			disk = (Disk)dev;

		}

		computer.cmpFilesystemFreeSpace = 0;

		ld = computer.cmpLogicalDisk;
		long tot_allocated_by_chunks = 0L;
		while (ld != null) {
			fs = ld.ldFilesystem;
			if (fs != null) {

				// keep free plus used space within the capacity
					if (fs.fsFreeSpace + fs.fsUsedSpace > fs.fsCapacity) {
										// Example: capacity 100, used 70 and free 40 gives free
										// 30.
										fs.fsFreeSpace = fs.fsCapacity - fs.fsUsedSpace;
				}
			computer.cmpFilesystemFreeSpace += fs.fsFreeSpace;
			}

			// Disk free space is the total disk capacity minus what the chunks of every logical
			// disk take, not the filesystem free space.
			tot_allocated_by_chunks += CommonProbe.totalAllocdSpace(ld);
			ld = ld.ldNext;
		}
		computer.cmpDiskFreeSpace =	computer.cmpDiskCapacity- tot_allocated_by_chunks;
		computer.cmpOwnedDiskCap = computer.cmpDiskCapacity;
		computer.cmpOwnedDiskFreeSp = computer.cmpDiskFreeSpace;
		fs = filer.nfFilesystems;
		// Wraps each filesystem still listed on the filer in a new LogicalDisk of type 7 and
		// prepends it, so they end up in reverse order ahead of the existing logical disks.
		while (fs != null) {
			Filesystem next = fs.fsNext;
			fs.fsNext = null;
			ld = new LogicalDisk();
			ld.ldPath = fs.fsMountPoint;
			ld.ldFilesystem = fs;
			fs.fsLogicalDisk = ld;
			ld.ldType = 7;
			ld.ldNext = computer.cmpLogicalDisk;
			computer.cmpLogicalDisk = ld;
			fs = next;
		}
		filer.nfFilesystems = null;
			// Runs after every chunk, logical disk and free-space value is final.
			Probe.arrangeDevices(computer, null);
			Probe.calculateLDOverhead(computer);

		int traceResult = rc;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeNetAppFiler.class.getName(),
							 "probe", traceResult);
		}

		return traceResult;
	}

	/**
	 * Reads the digits between the first '.' after the first '/' and the next '.'. Example:
	 * "abc/def.12.7" gives 12. A string without that second '.' makes substring throw, and
	 * non-digits make Long.valueOf throw.
	 */
	long extractRaidGroupId(String SerialNumber){
		long l;
		int start = SerialNumber.indexOf("/") + 1;
		start = SerialNumber.indexOf(".",start) + 1;
		int end = SerialNumber.indexOf(".",start);

		String myString = SerialNumber.substring(start,end);
		l = Long.valueOf(myString).longValue();
		return l;
	}

	/**
		 *
		 * @param aggrName String
		 * @param d Device
		 * @return long
		 * Counts the number of disks belonging to the Aggregate
		 * and records the highest raid group id among them.
		 * Scenario of vol0 is disk1/plex0
		 * Scenario of Aggregate is aggr1/plex1
		 */
	long calcDisks(String aggrName, Device d){
				long l;
				l = 0;
				Disk disk = (Disk)d;
				String myString = null;
				while(disk != null){
					if(disk.dskPlexName == null){
						disk = (Disk)disk.devNext;
						continue;
					}
					// Takes the plex name from its second character up to "/plex". Example:
					// "/aggr1/plex0" gives "aggr1". A plex name without "/plex" makes substring
					// throw.
					myString = disk.dskPlexName.substring(1,disk.dskPlexName.indexOf("/plex"));
					if(!myString.equals(aggrName)){
						disk = (Disk)disk.devNext;
						continue;
					}
					l++;
					long rg_id = extractRaidGroupId(disk.devSerialNumber);
					// Keeps the highest id among the matched disks in the shared field, not a
					// count of distinct groups.
					if(rg_id > RaidGroupsInAggr){
							RaidGroupsInAggr = rg_id;
					}
					disk = (Disk)disk.devNext;
				}
				return l;
			}

	/**
	 *
	 * @param aggrName String
	 * @param d Device
	 * @return null or a disk
	 * find Disk that belongs to aggregate
	 * start search from d
	 */
	Disk getNextdiskFromAggr(String aggrName, Device d){
		Disk disk = (Disk)d;
		String myString = null;

		while(disk != null){
			if(disk.dskPlexName == null){
				disk = (Disk)disk.devNext;
				continue;
			}

			// Same name test as calcDisks, so both methods see the same set of disks for an
			// aggregate.
			myString = disk.dskPlexName.substring(1,disk.dskPlexName.indexOf("/plex"));
			if(myString.equals(aggrName)){
				return disk;
			}

			disk = (Disk)disk.devNext;
		}
		return null;
	}


/**
	 * Splits the capacity evenly over the data disks of the aggregate.
	 *
	 * @param AggrName String
	 * @param capacity long
	 * @param cc ChunkCollection
	 */
	void build_some_chunks(String AggrName, long capacity,ChunkCollection cc, byte VolRaidLevel){

		Chunk chk;
		Chunk prevChunk = null;
		// Must be reset before calcDisks, which only raises the field.
		RaidGroupsInAggr = 0;
		long disksInAggr = calcDisks(AggrName,computer.cmpDevice);
		// No chunks are built when no disk matches or the highest raid group id found is 0.
		if((disksInAggr == 0) || (RaidGroupsInAggr == 0))
			return;
		// Raid level 3 means one parity disk per group, 7 means two, and any other level none.
		long parityDiskPerRaidGroup = 0;
		if(VolRaidLevel == 3)
			parityDiskPerRaidGroup = 1;
		if(VolRaidLevel == 7)
			parityDiskPerRaidGroup = 2;

		// each raid group holds its parity disks, which carry no data
		long width = disksInAggr - (RaidGroupsInAggr * parityDiskPerRaidGroup);

		if(width == 0)
			return;
		// Example: 14 disks, highest group id 2 and raid level 7 give a width of 14 - 2*2 = 10; a
		// capacity of 1000 then gives chunks of 100.
		long chunkSize = capacity / width;
		int i;
		// give each disk of the aggregate one chunk of the same size
		Disk diskList = (Disk) computer.cmpDevice;
		long offset = 0L;
		short chkSeqno = 0;

		// Every matched disk, parity disks included, gets one chunk of chunkSize; the loop stops
		// early if fewer matching disks are found.
		for ( i = 0; i < disksInAggr; i++){
			Disk aggr_disk = getNextdiskFromAggr(AggrName,diskList);
			if(aggr_disk == null)
				break;
			chk = new Chunk();
			chk.chkSize = chunkSize;
			chk.chkPartition = -1;
			chk.chkSeqno = chkSeqno++;
			chk.chkUnitSize = 512;
			chk.chkCollection = cc;
			chk.chkCollectionID = cc.ccID;
			chk.chkLogicalDiskID = -1;
			if (prevChunk == null) {
				cc.ccChunkList = chk;
			} else {
				prevChunk.chkNextInCollection = chk;
			}
			prevChunk = chk;
			if (aggr_disk.dskChunk == null) {
				aggr_disk.dskChunk = chk;
				chk.chkOffset = 0;
			} else {
				// Places the new chunk right after the last chunk already on the disk. Example: an
				// existing chunk at offset 0 of size 100 puts this one at 100.
				Chunk c = aggr_disk.dskChunk;
				offset = c.chkOffset + c.chkSize;
				while (c.chkNextOnDisk != null) {
					c = c.chkNextOnDisk;
					offset = c.chkOffset + c.chkSize;
				}
				c.chkNextOnDisk = chk;
				chk.chkOffset = offset;
			}
			chk.chkDisk = aggr_disk;
			// Resumes the search after this disk, so each disk gets at most one chunk per call.
			diskList = (Disk) aggr_disk.devNext;
			aggr_disk.dskChunkCount++;
			cc.ccChunkCount++;
		}
	}


	/**
	 * Sizes each logical disk that has a filesystem, then spreads that size over its aggregate. A
	 * space guarantee of 0 uses only the used space instead of the full capacity.
	 */
	void build_post_OnTap6() {
			LogicalDisk ld;
			for (ld = computer.cmpLogicalDisk; ld != null; ld = ld.ldNext) {
				fs = ld.ldFilesystem;
				if (fs == null) {
					continue;
				}
				long capacity = fs.fsCapacity;
				if(ld.ldSpaceGuarantee == 0)
					capacity = fs.fsUsedSpace;
				ld.ldCapacity = capacity;
				build_some_chunks(ld.ldAggrName,capacity,fs.fsLogicalDisk.ldCollectionList,ld.ldVolRaidLevel);
			}
		}

	/**
	 * Matches by prefix; the trailing '/' that callers put on volName stops "/vol0/" from matching
	 * "/vol01/plex0".
	 */
	Disk getNextdiskforVol(String volName,Disk d){
		Disk disk = d;
		while(disk != null){
			if(disk.dskPlexName != null ){
				if(disk.dskPlexName.startsWith(volName))
					return disk;
				else
					disk = (Disk)disk.devNext;
				continue;
			} else{
				disk = (Disk)disk.devNext;
			}
		}
		return null;
	}

	/**
	 * Each matched disk gets one chunk covering its whole capacity at offset 0. That chunk
	 * replaces any chunk already on the disk, and the disk's stored row index is cleared.
	 */
	void build_OnTap6_chunks(ChunkCollection cc, String volName){
		Chunk chk,prevChunk = null;
		short seq = 0;

		/**
		 * Give each disk of the volume one chunk covering the whole disk.
		 */
		Disk diskList = (Disk) computer.cmpDevice;
		while(diskList != null){
			Disk vol_disk = getNextdiskforVol(volName,diskList);
			if(vol_disk == null)
				break;
			chk = new Chunk();
			chk.chkDisk = vol_disk;
			vol_disk.dskChunk = chk;
			chk.chkOffset = 0L;
			chk.chkSize = vol_disk.dskCapacity;
			chk.chkSeqno = seq;
			chk.chkPartition = -1;
			chk.chkUnitSize = 512;
			chk.chkLogicalDiskID = -1;

			vol_disk.devDiscoveredTime = 0;
			if (prevChunk == null) {
				cc.ccChunkList = chk;
			}
			else {
				prevChunk.chkNextInCollection = chk;
			}

			prevChunk = chk;
			chk.chkCollection = cc;
			chk.chkCollectionID = cc.ccID;
			seq++;
			cc.ccChunkCount++;
			diskList = (Disk)vol_disk.devNext;
		}
	}



	/**
	 * On OnTap 6 the chunks are associated to the logical disks here,
	 * by matching the volume name against the plex name of each disk.
	 */
	//parent-child relationship
	//1 to N
	//LogicalDisk.ldFilesystem->Filesystem
	//Filesystem.fsMountPoint = "/vol/volume"
	//Disk.dskPlexName = "/volume/plex0"
	void build_OnTap6() {

		LogicalDisk ld = computer.cmpLogicalDisk;
		String volName = " ";
		while (ld != null) {
			fs = ld.ldFilesystem;
			if (fs != null) {
				// Example: mount point "/vol/vol0" finds '/' at 4, giving "/vol0" and then
				// "/vol0/". Without a second '/', volName is " ", so only plex names starting with
				// a space match.
				int strt = fs.fsMountPoint.indexOf("/",2);
				if(strt != -1) {
					volName = fs.fsMountPoint.substring(strt);
					volName = volName.concat("/");
				} else
					volName = " ";

				long capacity = fs.fsCapacity;
				ld.ldCapacity = capacity;

				build_OnTap6_chunks(ld.ldCollectionList,volName);
				ld = ld.ldNext;
			} else if(ld.ldName != null) { // volume without filesystem: match disks by its name
				volName = "/"+ld.ldName +"/";
				long capacity = ld.ldCapacity;
				build_OnTap6_chunks(ld.ldCollectionList,volName);
				ld = ld.ldNext;
			}else {
				ld = ld.ldNext;
			}
		}
	}
}
