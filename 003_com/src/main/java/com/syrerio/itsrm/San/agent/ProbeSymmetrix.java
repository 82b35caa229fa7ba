package com.syrerio.itsrm.San.agent;

import com.syrerio.itsrm.TStorm.agent.probe.Probe;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Probe an EMC Symmetrix.
 */

public class ProbeSymmetrix extends Probe {
    static final String copyright = "Licensed Materials - Property of Sample Vendor\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Sample Vendor 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public static final String EMC = "EMC";
    private String symID;
    private Chunk currentChunk; // used in native code
	private boolean symapiV4; // used in native code
	private Map remoteMap; // used in native code
	private LogicalDisk[] logicalDisks;
	private String remoteSymID; // used in native code
	private String remoteVolumeName; // used in native code
	private int remoteSeqno; // used in native code
	private long remoteCapacity; // used in native code
	
    static {
        initIDs();
    }

    private native static void initIDs();

    private native boolean sync();
    private native boolean doProbe();

    /**
     * Construct a probe object for an EMC Symmetrix.
     */
    public ProbeSymmetrix(String pSymID, int computerID) {
        symID = pSymID;
        this.probeDef = null;

        this.computer = new Computer();
        this.computer.cmpID = computerID;
        this.computer.cmpManufacturer = EMC;
        this.computer.cmpSerialNumber = symID;
        this.computer.cmpOSType = 11;
    }
	/**
	 * Sets each collection's back pointer to its owning logical disk, once the logical disk list
	 * is final.
	 */
	private void linkCollectionsBack() {
		for (LogicalDisk ld = computer.cmpLogicalDisk; ld != null; ld = ld.ldNext) {
			for (ChunkCollection cc = ld.ldCollectionList; cc != null; cc = cc.ccNext) {
				cc.ccLogicalDisk  = ld;
			}
		}
	}

	/**
	 * Attach the RDF controllers created as a result of creating a LUN for each remote device we're mirroring.
	 */

	private void addRDFControllers() {
		// Each distinct remote Symmetrix has one RDF controller in remoteMap, so every controller
		// is prepended to the computer's controller list exactly once.
		for (Iterator iterator = remoteMap.values().iterator(); iterator.hasNext();) {
			Controller ctlr = (Controller) iterator.next();
			ctlr.ctlrNext = computer.cmpController;
			computer.cmpController = ctlr;
		}
		// makeRemoteLUN uses this map, so it must not run after this point until probe allocates a
		// new map.
		remoteMap = null; // save space, not needed anymore
	}

	/**
	 * Update each BCV to point directly at its master.
	 */
	
	private void linkBCVs() {
		for (LogicalDisk ld = computer.cmpLogicalDisk; ld != null; ld = ld.ldNext) {
			// A negative source ID means the logical disk is not a snapshot copy. An index outside
			// logicalDisks leaves the source null instead of failing the probe.
			if (ld.ldSnapSourceID >= 0) {
				LogicalDisk master = null;

				try {
					master = logicalDisks[ld.ldSnapSourceID];
				} catch (ArrayIndexOutOfBoundsException notExpected) {
				}

				ld.ldSnapSource = master;
			}
		}

		// The array only serves as an index-to-disk lookup for linkBCVs and is dropped afterwards.
		logicalDisks = null; // free some space
	}

	/**
	 * Returns 0 on success, 4 when some items were logged as warnings, and 8 when sync or the
	 * native probe fails.
	 */
	public int probe() {
        rc = 0;

        if (!sync()) {
            return 8;
        }

		// The map must exist before doProbe, because native code calls makeRemoteLUN, which fills
		// it.
		remoteMap = new HashMap();
        boolean ok = doProbe();
        if (!ok) {
            rc = 8;
        } else {
			// Controllers are attached before the later passes, so RDF devices take part in
			// arranging and tallying. The back links are set last.
			addRDFControllers();
			linkBCVs();
			arrangeDevices();
			cleanUpPartitionsAndDisks();
			tallyGlobals();
			linkCollectionsBack();
		}
        return rc;
    }


    /**
     * No platform specific processing is needed.
     *
     */
    @Override
    public void platformSpecific() {
    }

	/**
	 * Called from native code with currentChunk already set. Later calls append a copy directly
	 * after the current chunk on the same disk.
	 */
	private void cloneChunk(ChunkCollection collection, boolean isFirst) {
		if (!isFirst) { // first one is presumed already attached
			Chunk newChunk = (Chunk) currentChunk.clone();

			// Deal with offset, as this one exists, the "clone" won't have it
			newChunk.chkOffset += newChunk.chkSize;
			newChunk.chkNextOnDisk = currentChunk.chkNextOnDisk;
			currentChunk.chkNextOnDisk = newChunk;
			currentChunk = newChunk;
		}
		// With SYMAPI V4 the collection is kept sorted by sequence number, and the chunk goes
		// before the first chunk whose sequence number is equal or higher. Otherwise it is simply
		// prepended.
		if (symapiV4) {
			currentChunk.chkSeqno = (short) remoteSeqno;
			// Find last chunk with lower sequence number
			Chunk prev = null;
			Chunk chunk;

			for (chunk = collection.ccChunkList; chunk != null; chunk = chunk.chkNextInCollection) {
				if (chunk.chkSeqno >= remoteSeqno) {
					break;
				}
				prev = chunk;
			}
			currentChunk.chkNextInCollection = chunk;
			if (prev == null) {
				collection.ccChunkList = currentChunk;
			} else {
				prev.chkNextInCollection = currentChunk;
			}
		} else {
			currentChunk.chkNextInCollection = collection.ccChunkList;
			collection.ccChunkList = currentChunk;
		}

		currentChunk.chkCollection = collection;
	}

	/**
	 * Find a chunk that matches the given criteria.
	 *
	 * @param   chunk   Chunk in question
	 * @param   partition   Partition desired
	 * @param   target      Target, matched against DevAccess structure attached to chunk
	 * @param   busNumber   Bus number
	 * @param   instance    Instance number of controller
	 *
	 * @return true if match made
	 */

	private boolean chunkMatches(Chunk chunk, short partition, int target, short busNumber, short instance) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeSymmetrix.class.getName(), "chunkMatches", "chunk, partition, target, busNumber, instance");
		}

		if (chunk.chkPartition != partition) {
			boolean traceResult = false;

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ProbeSymmetrix.class.getName(), "chunkMatches", traceResult);
			}

			return traceResult;
		}

		boolean found = false;
		// A match needs a controller path to the chunk's disk with the same target, controller
		// instance and bus number.
		for (DevAccess da = chunk.chkDisk.devControllers; !found && da != null; da = da.daNextController) {
			if (da.daTarget == target) {
				Controller ctlr = da.daController;
				if (ctlr.ctlrInstance == instance && ctlr.ctlrBusNumber == busNumber) {
					found = true;
				}
			}
		}

		boolean traceResult = found;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeSymmetrix.class.getName(), "chunkMatches", traceResult);
		}

		return traceResult;
	}

	/**
	 * Arrange the order of a collection's chunks based on how SYMAPI orders them, that is, by
	 * bus, target, and lowest partition.
	 *
	 * @param   collection  Collection to look at
	 * @param   array       Array of long ints as created by native code
	 *
	 * @return The number of chunks found
	 */

	private int arrangeChunks(ChunkCollection collection, long[] array) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeSymmetrix.class.getName(), "arrangeChunks", "collection, array");
		}

		// First, transfer what's attached to the collection to an array so we can zero
		// out the attachment point.

		short i = 0;
		Chunk chunk;
		Chunk next;

		// Chunks are counted first so the array can be sized. A short counter limits a collection
		// to 32767 chunks.
		for (chunk = collection.ccChunkList; chunk != null; chunk = chunk.chkNextInCollection) {
			i++;
		}
		Chunk[] chunkArray = new Chunk[i];

		i = 0;
		for (chunk = collection.ccChunkList; chunk != null; chunk = next) {
			next = chunk.chkNextInCollection;
			chunk.chkNextInCollection = null;
			chunkArray[i] = chunk;
			i++;
		}
		collection.ccChunkList = null;

		int result = 0;

		// Walking the array backwards while prepending gives a list in ascending array order. Each
		// chunk's chkSeqno is set to its array index.
		i = (short) array.length;
		while (i > 0) {
			i--;
			long x = array[i];

			// A value of -1 marks an unused slot.
			if (x == -1) {
				continue;
			}

			// Packed layout, low bits first: 8 bits partition, 8 bits bus, 16 bits instance, then
			// the target. Example: 0x0003_0001_02_04 decodes to target 3, instance 1, bus 2,
			// partition 4.
			short partition = (short) (x & 0xff);
			x >>= 8;
			short busNumber = (short) (x & 0xff);
			x >>= 8;
			short instance = (short) x;
			x >>= 16;
			int target = (int) x;
			Chunk found = null;
			for (int j = 0; j < chunkArray.length && found == null; j++) {
				chunk = chunkArray[j];
				if (chunk != null) {
					if (chunkMatches(chunk, partition, target, busNumber, instance)) {
						found = chunk;
						// Clearing the slot stops one chunk from matching two array entries.
						chunkArray[j] = null;
					}
				}
			}
			if (found != null) {
				result++;
				// The found chunk is stored back into the variable chunk by the loop, so the code
				// writes through chunk rather than through found.
				chunk.chkSeqno = i;
				chunk.chkNextInCollection = collection.ccChunkList;
				collection.ccChunkList = chunk;
			} else {
				// Unmatched entries are logged as warnings and lower the result to 4. Chunks that
				// no array entry matched are left out of the rebuilt list.
				Object[] args =
					{
						symID, new Integer(remoteSeqno), new Integer(instance), new Integer(busNumber),
						new Integer(target), new Integer(partition)};
				MessageLog.logMessage("SAA0013W", args);
				rc = 4;
			}
		}

		// A type-5 collection with a single member is downgraded to type 0.
		if (array.length == 1 && collection.ccType == 5) {
			collection.ccType = 0;
		}

		int traceResult = result;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeSymmetrix.class.getName(), "arrangeChunks", traceResult);
		}

		return traceResult;
	}


	/**
	 * Make a chunk for remote RDF device, if necessary.
	 *
	 * @param   collection  Collection to place this chunk in
	 *
	 * @return  The new chunk
	 */

	private Chunk makeRemoteLUN(ChunkCollection collection) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeSymmetrix.class.getName(), "makeRemoteLUN", "collection");
		}

		short remoteVolNo = -1;

		try {
			// The remote volume name is parsed as hexadecimal. A parse failure, or a value at or
			// above 0x8000, leaves it negative and is reported as a warning.
			remoteVolNo = Short.parseShort(remoteVolumeName, 16);
		} catch (NumberFormatException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(ProbeSymmetrix.class.getName(), "makeRemoteLUN", e);
			}
		}

		if (remoteVolNo < 0) {
			Object[] args = {symID, remoteSymID, remoteVolumeName};
			MessageLog.logMessage("SAA0025W", args);
			rc = 4;

			Chunk traceResult = null;

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ProbeSymmetrix.class.getName(), "makeRemoteLUN", traceResult);
			}

			return traceResult;
		}

		// One controller per remote Symmetrix ID, shared by all of its volumes.
		Controller ctlr = (Controller) remoteMap.get(remoteSymID);
		if (ctlr == null) {
			ctlr = new Controller();
			ctlr.ctlrComputerID = computer.cmpID;
			ctlr.ctlrInstance = 0;
			ctlr.ctlrBusNumber = 0;
			ctlr.ctlrDriverName = "RDF/" + remoteSymID;
			ctlr.ctlrDriverDescription = "Remote Symmetrix";
			ctlr.ctlrTarget = -1;
			ctlr.ctlrType = 8;
			remoteMap.put(remoteSymID, ctlr);
		}

		// Look for device on the controller

		DevAccess da;
		// A remote volume that was already seen reuses its disk, so the same remote device is
		// never modeled twice.
		for (da = ctlr.ctlrDevices; da != null; da = da.daNextDevice) {
			if (da.daLUN == remoteVolNo) {
				break;
			}
		}

		Disk disk;

		if (da != null) {
			disk = (Disk) da.daDevice;
		} else {
			da = new DevAccess();
			da.daController = ctlr;
			da.daTarget = 0;
			da.daLUN = remoteVolNo;
			da.daPath = remoteSymID + "/" + remoteVolumeName;
			da.daNextDevice = ctlr.ctlrDevices;
			ctlr.ctlrDevices = da;

			disk = new Disk();
			disk.initUnknown();
			disk.devManufacturer = "EMC";
			disk.devModel = "SYMMETRIX";
			disk.devFirmwareRev = " ";
			disk.devSerialNumber = da.daPath;
			disk.devType = 5;
			disk.devControllers = da;
			da.daDevice = disk;

			disk.dskSectorSize = 512;
			disk.dskLogicalBlockSize = disk.dskSectorSize;
			disk.dskCapacity = remoteCapacity;
			disk.dskHistory.dkhCapacity = disk.dskCapacity;
			disk.dskHistory.dkhFreeSpace = 0;
		}

		// Find last chunk with lower sequence number
		Chunk prev = null;
		Chunk chunk;

		// The chunk is inserted before the first chunk whose sequence number is equal or higher,
		// which keeps the collection ascending.
		for (chunk = collection.ccChunkList; chunk != null; chunk = chunk.chkNextInCollection) {
			if (chunk.chkSeqno >= remoteSeqno) {
				break;
			}
			prev = chunk;
		}
		chunk = new Chunk();
		chunk.chkSeqno = (short) remoteSeqno;
		chunk.chkOffset = 0;
		chunk.chkSize = remoteCapacity;
		chunk.chkUnitSize = 512;
		chunk.chkDisk = disk;
		disk.dskChunk = chunk;
		chunk.chkCollection = collection;

		if (prev == null) {
			// put at front
			chunk.chkNextInCollection = collection.ccChunkList;
			collection.ccChunkList = chunk;
		} else {
			// link in
			chunk.chkNextInCollection = prev.chkNextInCollection;
			prev.chkNextInCollection = chunk;
		}

		Chunk traceResult = chunk;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeSymmetrix.class.getName(), "makeRemoteLUN", traceResult);
		}

		return traceResult;
	}

	/**
	 * Turn a chunk into a pointed-to LogicalDisk.
	 *
	 * @param   chunk   Chunk to promote
	 *
	 * @return  The new LogicalDisk object if successful, otherwise null
	 */

	@Override
	protected LogicalDisk promoteChunk(Chunk chunk) {
		LogicalDisk logicalDisk = super.promoteChunk(chunk);

		// Type 0 logical disks get a path built from the disk's first access path and the
		// partition number, tagged as a spare.
		if (logicalDisk != null && logicalDisk.ldType == 0) {
			logicalDisk.ldPath =
				chunk.chkDisk.devControllers.daPath
					+ '-'
					+ chunk.chkPartition
					+ " (spare)";
		}

		return logicalDisk;
	}

	/**
	 * Find the device pointed to by a given controller/target pair.
	 *
	 * @param   controller  Controller of interest
	 * @param   target      Target number 
	 *
	 * @return  Device pointed to, or null
	 */

	private Device lookUpDevice(Controller controller, int target) {
		// Returns the device of the first access entry with that target in the controller's device
		// list.
		DevAccess da;
		for (da = controller.ctlrDevices; da != null; da = da.daNextDevice) {
			if (da.daTarget == target) {
				break;
			}
		}
		Device result;
		if (da != null) {
			result = da.daDevice;
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * See if the chunk is already on the disk, creating it if not.
	 *
	 * @param   disk        Disk to look on
	 * @param   partition   Number of partition sought
	 * @param   size        Size of a newly created chunk
	 *
	 * @return  The existing or new chunk
	 */

	private Chunk makeChunk(Disk disk, int partition, long size) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeSymmetrix.class.getName(), "makeChunk", "disk, partition, size");
		}

		Chunk prev = null;
		Chunk chunk;

		// A disk's chunks are kept in ascending partition order. The search stops at the first
		// partition that is not lower.
		for (chunk = disk.dskChunk; chunk != null && chunk.chkPartition < partition; chunk = chunk.chkNextOnDisk) {
			prev = chunk;
		}

		if (chunk != null && chunk.chkPartition != partition) {
			chunk = null;
		}

		if (chunk == null) {
			chunk = new Chunk();
			chunk.chkPartition = (short) partition;
			chunk.chkUnitSize = 512;
			chunk.chkSize = size;
			chunk.chkDisk = disk;
			// Free space shrinks only when a new chunk is created, never for an existing one.
			disk.dskHistory.dkhFreeSpace -= size;
			long offset;

			if (prev != null) {
				offset = prev.chkOffset + prev.chkSize;
				chunk.chkNextOnDisk = prev.chkNextOnDisk;
				prev.chkNextOnDisk = chunk;
			} else {
				offset = 0;
				chunk.chkNextOnDisk = disk.dskChunk;
				disk.dskChunk = chunk;
			}

			Chunk chk = chunk;

			// Offsets are recomputed from the insertion point onward so chunks stay packed end to
			// end. Example: sizes 10 and 20 after an offset of 5 become offsets 5 and 15.
			do {
				chk.chkOffset = offset;
				offset += chk.chkSize;
				chk = chk.chkNextOnDisk;
			} while (chk != null);
		}

		Chunk traceResult = chunk;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeSymmetrix.class.getName(), "makeChunk", traceResult);
		}

		return traceResult;
	}
    
    @Override
    public void clusterCorrelation() {
    }
    @Override
    public void correlateExports() {
    }

}
