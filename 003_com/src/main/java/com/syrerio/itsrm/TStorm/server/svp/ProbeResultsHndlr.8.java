package com.syrerio.itsrm.TStorm.server.svp;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.TResChunk;
import com.syrerio.itsrm.TStorm.repository.TResChunkCollection;
import com.syrerio.itsrm.TStorm.repository.TResLogicalDisk;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.RequestHandler;
import java.sql.Connection;
import java.util.HashSet;

public class ProbeResultsHndlr implements RequestHandler
{
    private Connection dbc;

    private Computer computer;
    private TResChunk chkAccessor;
    private TResChunkCollection colAccessor;
    private TResLogicalDisk ldAccessor;
    private TResShare shAccessor;

    /**
     * a reusable share buffer
     */
    private Share shareBuffer = new Share();
    
    /**
     * a reusable buffer for logical disks read from the repository
     */
    private LogicalDisk lDiskBuffer = new LogicalDisk();
    
    private long probeTime;

    /**
     * whether the SV variants of the logical disk statements are used
     */
    private boolean isDiskArray;

    
    /**
     * Compares the collections and chunks of a probed logical disk with the
     * definitions in the repository. On a match the repository identifiers are
     * copied to the probed disk, its collections and its chunks.
     * @param lDisk probed logical disk
     * @return <code>true</code> if the disk space matches the repository;
     * <code>false</code> otherwise
     * @throws GeneralException if any problem arises
     */
    private boolean getLogicalDiskSpace(LogicalDisk lDisk) throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", new String[] {"lDisk"}, new Object[] { lDisk });

        // initialise the LogicalDisk
        lDisk.ldID = -1;

        // A disk without collections can never match, so its ldID stays -1.
        if (lDisk.ldCollectionList == null)
        {
            boolean traceResult = false;

            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
            return traceResult;
        }

        // match the chunks of each probed collection against the repository chunks
        // at the same location
        ChunkCollection probeCollection;
        // Collections with an empty chunk list are skipped here and keep their previous ccID, so
        // they only succeed in the reverse check below if that ccID happens to match a repository
        // collection.
        for (probeCollection = lDisk.ldCollectionList; probeCollection != null; probeCollection = probeCollection.ccNext)
        {
            Chunk probeChunk = probeCollection.ccChunkList;
            if (probeChunk != null)
            {
                Chunk repoChunk = chkAccessor.getChunksByLocation(probeChunk);
                if (probeChunk != null && probeChunk.chkNextInCollection != null &&
                    repoChunk != null && repoChunk.chkNextInCollection != null)
                {
                    int orderProbe = probeChunk.chkSeqno - probeChunk.chkNextInCollection.chkSeqno;
                    int orderRepo = repoChunk.chkSeqno - repoChunk.chkNextInCollection.chkSeqno;
                    // The sign of each difference shows whether that list's first two chunks run
                    // up or down in sequence number; a negative product means the repository list
                    // runs opposite to the probe, so the element-by-element comparison below would
                    // fail on a correctly matching disk.
                    if (orderRepo * orderProbe < 0)
                    {
                        // reverse the repository chunk list to match the probe order
                        if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", "The order in chunk list from probe results does not match the order returned by chkAccessor.getChunksByLocation." +
                                "Reordering repoChunk.");
                        // In-place reversal of the singly linked repository list: the old head
                        // becomes the tail with a null next link, and each following node is
                        // pointed back at the previous one. Only the first two links decide the
                        // direction, so a list that is not monotonic is not handled specially.
                        Chunk reversedChunkList = repoChunk;
                        repoChunk = repoChunk.chkNextInCollection;
                        reversedChunkList.chkNextInCollection = null;
                        Chunk tmpChunk;
                        while (repoChunk != null)
                        {
                            tmpChunk = repoChunk.chkNextInCollection;
                            repoChunk.chkNextInCollection = reversedChunkList;
                            reversedChunkList = repoChunk;
                            repoChunk = tmpChunk;
                        }
                        repoChunk = reversedChunkList;
                    }
                }
                // Walks both lists in step; any unequal pair ends the match, and the identifiers
                // of a probe chunk are only overwritten once that chunk has compared equal.
                for (; probeChunk != null && repoChunk != null;
                     probeChunk = probeChunk.chkNextInCollection, repoChunk = repoChunk.chkNextInCollection)
                {
                    if (!probeChunk.equals(repoChunk))
                    {
                        boolean traceResult = false;

                        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
                        return traceResult;
                    }
                    // both chunks are equal; copy the repository identifiers to the probed chunk
                    probeChunk.chkCollectionID = repoChunk.chkCollectionID;
                    probeChunk.chkLogicalDiskID = repoChunk.chkLogicalDiskID;
                }
                // One list ran out before the other, so the collection has a different chunk count
                // in the probe than in the repository; this rejects the disk even when every
                // compared pair matched.
                if (probeChunk != null || repoChunk != null)
                {
                    // unequal chunks in collection
                    boolean traceResult = false;

                    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
                    return traceResult;
                }
                // All chunks of this collection found in the repository;
                // test if the collection belongs to the candidate logical disk
                probeChunk = probeCollection.ccChunkList;
                // ldID is -1 at the very first time
                if (lDisk.ldID == -1)
                {
                    // The first collection with chunks fixes the candidate disk; every later
                    // collection must carry the same logical disk ID, otherwise the probe spans
                    // several repository disks and is not a match.
                    lDisk.ldID = probeChunk.chkLogicalDiskID;
                }
                else if (lDisk.ldID != probeChunk.chkLogicalDiskID)
                {
                    // different logical disks
                    boolean traceResult = false;

                    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
                    return traceResult;
                }
                // Update this collection's identifiers from its first chunk
                probeCollection.ccID = probeChunk.chkCollectionID;
                probeCollection.ccLogicalDiskID = probeChunk.chkLogicalDiskID;
            }
        }

        // check if all collections in the repository have a matching
        // collection on the candidate disk
        ChunkCollection repoCollection = colAccessor.getCollections(lDisk);
        // The repository lists collections by the ldID found above; none found means the disk is
        // not known, and this is also reached when no collection had chunks and ldID remained -1.
        if (repoCollection == null)
        {
            boolean traceResult = false;

            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
            return traceResult;
        }
        while (repoCollection != null)
        {
            // The reverse direction: every repository collection must have a probe collection with
            // the same ID, type and striping size, so a repository disk with extra collections is
            // not matched.
            int repoCcID = repoCollection.ccID;
            // search the ID of this collection in the probed collection list
            for (probeCollection = lDisk.ldCollectionList;
                 probeCollection != null && probeCollection.ccID != repoCcID;
                 probeCollection = probeCollection.ccNext) ;
            if (probeCollection == null)
            {
                // this collection is not on the probed disk
                boolean traceResult = false;

                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
                return traceResult;
            }
            if (probeCollection.ccType != repoCollection.ccType ||
                    probeCollection.ccStripingSize != repoCollection.ccStripingSize)
            {
                // the collection doesn't match
                boolean traceResult = false;

                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
                return traceResult;
            }
            repoCollection = repoCollection.ccNext;
        }

        boolean traceResult = true;

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
        return traceResult;
    }

    /**
     * Compares probed LogicalDisk to LogicalDisk in repository. The mirrors are
     * compared first; the primary disk takes the parent ID of its mirrors, which
     * must all share the same parent, and is compared last.
     * @param primaryLDisk LogicalDisk to compare
     * @return <code>true</code> if disk is found in repository; <code>false</code> if
     * it is not found or differs
     * @throws GeneralException if any problem arises
     */
    private boolean getLogicalDisk(LogicalDisk primaryLDisk) throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getLogicalDisk", new String[] {"primaryLDisk"}, new Object[] { primaryLDisk });

        boolean firstMirror = true;

        LogicalDisk probeLDisk = primaryLDisk.ldNextMirror;

        // validate the mirrors first
        while (probeLDisk != null)
        {
            if (!cmpLDiskToRepository(probeLDisk))
            {
                boolean traceResult = false;

                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDisk", traceResult);
                return traceResult;
            }
            if (firstMirror)
            {
                firstMirror = false;
                // The primary takes its ID from the first mirror's repository parent, because
                // cmpLDiskToRepository refills lDiskBuffer on each call; every further mirror must
                // name the same parent. With no mirrors the primary keeps the ldID it already has.
                primaryLDisk.ldID = lDiskBuffer.ldParentLogicalDiskID;
            }
            else if (primaryLDisk.ldID != lDiskBuffer.ldParentLogicalDiskID)
            {
                // primary logical disk ID is not the same as this mirror's parent ID
                boolean traceResult = false;

                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDisk", traceResult);
                return traceResult;
            }
            probeLDisk = probeLDisk.ldNextMirror;
        }

        // the mirrors are validated; now the primary LogicalDisk:
        boolean traceResult = cmpLDiskToRepository(primaryLDisk);

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDisk", traceResult);
        return traceResult;
    }

    /**
     * Query repository to see whether the same disk exists. If it does, copies the
     * use count, snap source, flags and volume group from the repository disk.
     * 
     * @param probeLDisk probed logical disk
     * @return <code>true</code> if the same logical disk exists in repository,
     * <code>false</code> otherwise
     * @throws GeneralException if any problems arises
     */
    private boolean cmpLDiskToRepository(LogicalDisk probeLDisk) throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "cmpLDiskToRepository", new String[] {"probeLDisk"}, new Object[] { probeLDisk });

        // find the disk in repository by primary key
        lDiskBuffer.ldID = probeLDisk.ldID;
        // lDiskBuffer is filled after calling getLogicalDisk
        if (!ldAccessor.getLogicalDisk(lDiskBuffer, false) || !probeLDisk.equals(lDiskBuffer))
        {
            // disk not found in repository or unequal logical disks
            boolean traceResult = false;

            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "cmpLDiskToRepository", traceResult);
            return traceResult;
        }

        // both logical disks are equal
        probeLDisk.ldUseCount = lDiskBuffer.ldUseCount;
        probeLDisk.ldSnapSourceID = lDiskBuffer.ldSnapSourceID;
        // keep old flags in lDisk so it's easy to compare with new flags after assigned.
        // see saveLogicalDiskShare
        probeLDisk.ldOldFlags = lDiskBuffer.getFlags();
        probeLDisk.ldOldVolgroupID = lDiskBuffer.ldVolgroupID;

        boolean traceResult = true;

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "cmpLDiskToRepository", traceResult);
        return traceResult;
    }

    /**
     * Assigns IDs for all new logical disks objects and their associated collection-
     * and chunk objects. IDs for existing objects have already been set
     * 
     * @throws GeneralException if any problem arises
     */
    private void assignLogicalDiskIDs() throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "assignLogicalDiskIDs", "");

        // count the number of objects to assign IDs to (only new ones)
        int identifier = 0;

        LogicalDisk lDisk;
        for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
        {
            if (lDisk.ldNewLogicalDisk)
            {
                identifier += countResources(lDisk);

                for (LogicalDisk mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror)
                {
                    identifier += countResources(mDisk);
                }
            }
        }

        // assign identifiers for all new resources found in this scan
        if (identifier > 0)
        {
            // A single block is reserved so the second pass can hand out consecutive values; the
            // two passes must walk the same disks in the same order, or setIDs would run past the
            // reserved range.
            identifier = TResLogicalDisk.getIdentifier(1, identifier, dbc);
            // assigns identifier to new LogicalDisks and their dependent ChunkCollection and Chunk objects
            for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
            {
                if (lDisk.ldNewLogicalDisk)
                {
                    // new disk: assign new ids for it
                    identifier = setIDs(lDisk, identifier);

                    // assign ids to its mirrors and link them to this disk
                    for (LogicalDisk mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror)
                    {
                        identifier = setIDs(mDisk, identifier);
                        // setIDs resets the parent to -1, so the mirror link has to be set after
                        // that call.
                        mDisk.ldParentLogicalDiskID = lDisk.ldID;
                    }
                }
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "assignLogicalDiskIDs");
    }

    /**
     * Counts the logical disk and its collections that need identifiers
     * 
     * @param lDisk LogicalDisk to count objects of
     * @return one for the logical disk plus the number of its collections
     */
    private int countResources(LogicalDisk lDisk)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "countResources", new String[] {"lDisk"}, new Object[] { lDisk });

        int resourceCount = 1;
        ChunkCollection collection;
        for (collection = lDisk.ldCollectionList; collection != null; collection = collection.ccNext)
        {
            // Chunks take their collection's IDs and need no identifier of their own.
            resourceCount++;
        }

        int traceResult = resourceCount;

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "countResources", traceResult);
        return traceResult;
    }

    /**
     * Assigns new identifiers to the given Logical Disk object and its associated collection- and chunk objects.
     * Used in conjunction with <code>countResources(LogicalDisk)</code>.
     * 
     * @param lDisk Logical Disk to set ids
     * @param identifier the first new id
     * @return next identifier for lDisk to set ids 
     */
    private int setIDs(LogicalDisk lDisk, int identifier)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "setIDs", new String[] {"lDisk", "identifier"}, new Object[] { lDisk, new Integer(identifier) });

        // IDs are handed out in order: the disk first, then each collection in list order. For
        // example, a start of 100 with two collections gives disk 100, collections 101 and 102,
        // and returns 103.
        lDisk.ldID = identifier++;
        // new disk is not mirrored at first
        lDisk.ldParentLogicalDiskID = -1;
        for (ChunkCollection collection = lDisk.ldCollectionList; collection != null; collection = collection.ccNext)
        {
            collection.ccLogicalDiskID = lDisk.ldID;
            collection.ccID = identifier++;
            for (Chunk chunk = collection.ccChunkList; chunk != null; chunk = chunk.chkNextInCollection)
            {
                chunk.chkLogicalDiskID = lDisk.ldID;
                chunk.chkCollectionID = collection.ccID;
            }
        }

        int traceResult = identifier;

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "setIDs", traceResult);
        return traceResult;
    }

    /**
     * Save or update association between logical disks and the computer they're
     * allocated to, and update the attributes of changed existing disks.
     * 
     * @throws GeneralException if any problem arises
     */
    private void saveLogicalDiskShares() throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveLogicalDiskShares", "");

        // These share fields are the same for every disk, so they are set once; the per-disk
        // fields are overwritten in saveLogicalDiskShare.
        shareBuffer.shResourceType = 11;
        
        shareBuffer.shComputerID = computer.cmpID;
        shareBuffer.shScanTime = probeTime;
        shareBuffer.shRemovedTime = 0L;

        // Shared with saveLogicalDiskShare so the attribute update is prepared at most once and
        // only closed when it was actually opened.
        MutableBoolean prepared = new MutableBoolean(false);

        try
        {
            shAccessor.prepSave();
            for (LogicalDisk lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
            {
                // Disk types 7 and 4 get no share and no attribute update, and their mirrors are
                // skipped as well.
                if (lDisk.ldType == 7 ||
                    lDisk.ldType == 4)
                {
                    // No shares for these disk types
                    continue;
                }
                saveLogicalDiskShare(lDisk, prepared);
                // mirror
                for (LogicalDisk mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror)
                {
                    saveLogicalDiskShare(mDisk, prepared);
                }
            }
        }
        finally
        {
            // Runs even when a save fails, so the share statement is always closed and the update
            // statement is closed only if it was prepared.
            shAccessor.closeSave();
            if (prepared.value)
            {
                ldAccessor.closeUpdate();
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveLogicalDiskShares");
    }

    /**
     * @param lDisk LogicalDisk to save shares of
     * @param prepared whether the attribute update has already been prepared
     * @throws GeneralException if any problem arises
     */
    private void saveLogicalDiskShare(LogicalDisk lDisk, MutableBoolean prepared) throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveLogicalDiskShare", new String[] {"lDisk", "prepared"}, new Object[] { lDisk, prepared });

        shareBuffer.shResourceID = lDisk.ldID;
        shareBuffer.shPath = lDisk.ldPath;
        shareBuffer.shName = lDisk.ldName;

        // The returned flag shows whether a share row was newly added, which decides whether the
        // use count of an existing disk increases.
        boolean shareAdded = shAccessor.saveShare(shareBuffer, lDisk.ldNewLogicalDisk);
        if (lDisk.ldNewLogicalDisk)
        {
            lDisk.setSnapSourceID();
        }
        else
        {
            // The snap source ID is kept before setSnapSourceID runs so a change can be detected.
            int oldSnapSourceID = lDisk.ldSnapSourceID;
            lDisk.setSnapSourceID();
            boolean doUpdate;
            if (shareAdded)
            {
                // A new mapping of an existing disk to this computer counts as one more use.
                lDisk.ldUseCount++; // increment the number of mappings
                doUpdate = true;
            }
            else
            {
                // If share is not new, then we can still have new flags
                doUpdate = lDisk.getFlags() != lDisk.ldOldFlags ||
                           lDisk.ldSnapSourceID != oldSnapSourceID ||
                           lDisk.ldVolgroupID != lDisk.ldOldVolgroupID;
            }

            if (doUpdate)
            {
                // The SV or plain update statement is chosen once by isDiskArray and prepared
                // lazily on the first disk that needs it.
                if (!prepared.value)
                {
                    if (isDiskArray)
                        ldAccessor.prepUpdateSVAttributes();
                    else
                        ldAccessor.prepUpdateAttributes();
                    
                    prepared.value = true;
                }
                ldAccessor.updateAttributes(lDisk);
            }
        }
        // Commits after every disk, so disks already handled stay saved if a later one fails.
        shAccessor.commit();

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveLogicalDiskShare");
    }

    /**
     * Stores the new logical disks, their collections and their chunks in the
     * database.
     * 
     * @throws GeneralException if any problem arises
     */
    private void saveNewLogicalDisks() throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveNewLogicalDisks", "");

        new HashSet<>();

        LogicalDisk lDisk;

        // Insert order is disks, then collections, then chunks, each with its own prepared
        // statement opened and closed around one pass.
        if (isDiskArray)
            ldAccessor.prepInsertSV();
        else
            ldAccessor.prepInsert();                    
        for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
        {
            // Only the primary of a new disk is inserted in this pass; its mirrors are not passed
            // to insertLogicalDisks here.
            if (lDisk.ldNewLogicalDisk)
            {
                // A new disk starts with one use, namely this computer.
                lDisk.ldUseCount = 1;
                ldAccessor.insertLogicalDisks(lDisk);
            }

        }
        ldAccessor.closeInsert();

        colAccessor.prepInsert();
        for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
        {
            // insert the collections of new disks
            if (lDisk.ldNewLogicalDisk)
            {
                // The primary's collection list is checked for null before insertCollections, but
                // a mirror's list is passed on without that check.
                if (lDisk.ldCollectionList != null)
                    colAccessor.insertCollections(lDisk.ldCollectionList);

                // also its mirrors
                for (LogicalDisk mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror)
                {
                    colAccessor.insertCollections(mDisk.ldCollectionList);
                }
            }
        }
        colAccessor.closeInsert();

        // save chunks of new collections
        chkAccessor.prepSave();
        for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
        {
            if (lDisk.ldNewLogicalDisk)
            {
                saveChunks(lDisk.ldCollectionList);
                // also its mirrors
                for (LogicalDisk mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror)
                {
                    saveChunks(mDisk.ldCollectionList);
                }
            }
        }
        chkAccessor.closeSave();

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveNewLogicalDisks");
    }

    /**
     * @param collection ChunkCollection list
     * @throws GeneralException if any problem arises
     */
    private void saveChunks(ChunkCollection collection) throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entryChain(ProbeResultsHndlr.class.getName(), "saveChunks", new String[] {"collection"}, new Object[] { collection });

        while (collection != null)
        {
            // Saves the chunk list of each collection in turn; an empty collection passes a null
            // list.
            chkAccessor.saveChunks(collection.ccChunkList, false, true);
            collection = collection.ccNext;
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveChunks");
    }

}
