package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.util.Hashtable;

/*
 * Helper methods that match Veritas volume, plex and subdisk records to disks,
 * build chunks and collections, and assemble them into logical disks.
 */
public abstract class CommonProbe
{
    /***** AdjustDMoffset
     *  Adjust subdisk offset with the offset of the partition it lies on
     */
    private boolean AdjustDMOffset(Disk theDisk, String publicCPath, long offset)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "AdjustDMOffset", "disk, publicCPath, offset");
        int slice_id = 0;
        Chunk currChunk = null;
        boolean lookingForChunk = false;
        int chkPartition = 0;
        boolean ret_val = true;
        int lastSlashIdx = -1;
	
	// search for the index for the current slice in this disk
	lastSlashIdx = getPathIndex(publicCPath);

	// oops didn't find one... return here
	if(TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                             ">> Got slice index = "+lastSlashIdx+" for VxVM path "+publicCPath);
	// A path with no slice index is accepted unchanged and still returns true.
	if(lastSlashIdx < 0)
	{
	    if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AdjustDMOffset", ret_val);
	    return ret_val;
	}

	try
	{
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                 ">> Parsing slice on Veritas path's substring "+publicCPath.substring(lastSlashIdx+1));
	    // This throws NumberFormatException when the text after the index is not a number. That
	    // case also returns true.
	    slice_id = Integer.parseInt(publicCPath.substring(lastSlashIdx+1));
        }
        catch(NumberFormatException e)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(CommonProbe.class.getName(), "AdjustDMOffset", e);
            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                  ">> Got NumberFormatException ... exiting with bResult = "+ret_val);
            if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AdjustDMOffset", ret_val);
	    return ret_val;
        }

	// if slice == whole disk, don't mess with the calculation
	if (slice_id == 2)
	{
            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                  ">> Slice = 2 (whole disk) ... exiting with bResult = "+ret_val);
	    if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AdjustDMOffset", ret_val);
	    return ret_val;
	}

	// walk the theDisk until we find the chunk with the chkPartition == slice_id
        lookingForChunk = true;
	// The loop leaves currChunk on the matching chunk. Only the flag, not a null check, tells
	// whether one was found.
	for(currChunk = theDisk.dskChunk; currChunk != null && lookingForChunk;)
	{
	    if(TraceLogger.enableTrace)
	    {
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                         ">> Current chkPartition = "+currChunk.chkPartition
                                         +", chkSize = "+currChunk.chkSize+", chkUnitSize = "+currChunk.chkUnitSize+", chkOffset = "+currChunk.chkOffset);
	    }

	    chkPartition = currChunk.chkPartition;
	    if(chkPartition == slice_id)
            {
		// found it
		// reset the loop

                if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                      ">> Found chunk partition for slice "+slice_id);

                lookingForChunk = false;
	    }
	    else
            {
                if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                      ">> Continue to next chunk ");
		currChunk = currChunk.chkNextOnDisk;
            }
	}

	// calculate the new offset
	if(lookingForChunk == false)
	{
	    // The offset is a by-value parameter, so this sum is never returned to the caller. Only
	    // ret_val leaves the method.
	    offset += currChunk.chkOffset;
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                 ">> Updated offset with partition chunk offset to "+offset);
	}
	else
	{
            // whoops!
            MessageLog.logMessage("STA0228W", publicCPath);
            ret_val = false;
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                 ">> Logged STA0228W ... Chunk not found for path "+publicCPath);
        }

        if(TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                             ">> Exiting with bResult = "+ret_val);
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AdjustDMOffset", ret_val);
        return ret_val;
    }

    /***** AddPlexToVolume() ***** 
     *     adds HashedPlex hashPlex to HashedVolume hashVolume, 
     * maintaining plex list in correct order
     ***********************/
    private void AddPlexToVolume(HashedVolume hashVolume, HashedPlex hashPlex)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "AddPlexToVolume", "hashVolume, hashPlex");
        HashedPlex current, last;

        // check to see if the list is empty.
        last = hashVolume.hashPlex;
        if (last == null)
        {
            // list was empty, this entry must be the only entry.
            hashVolume.hashPlex = hashPlex;
            if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AddPlexToVolume");
            return;
        }
        // list was not empty.  Check to see if the new entry > last
        if (hashPlex.vrtsPlex.rid.compareTo(last.vrtsPlex.rid) > 0)
        {
            // new entry was > last, so this must be the first entry.
            hashPlex.next = last;
            hashVolume.hashPlex = hashPlex;
            if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AddPlexToVolume");
            return;
        }
        // list was not empty and entry was not > last, so find where the entry should be.
        current = last;
        last = last.next;
        for (;;)
        {
            // Inserting before the first entry whose rid is less than or equal to the new one puts
            // a duplicate rid ahead of the existing equal entries.
            if (last == null ||
                hashPlex.vrtsPlex.rid.compareTo(last.vrtsPlex.rid) <= 0)
            {
                // either we got to the end of the list or we found where
                // the new entry goes.  In either case, set the linkages.
                hashPlex.next = last;
                current.next = hashPlex;
                if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AddPlexToVolume");
                return;
            }
            current = last;
            last = last.next;
        }
    }

    // look up the plex of a subdisk in the plex hash table

    private HashedPlex LookUpPlex(Hashtable plexTable, VeritasSubDisk veritasSubDisk)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "LookUpPlex", "plexTable, veritasSubDisk");
        HashedPlex hashPlex = (HashedPlex)plexTable.get(veritasSubDisk.plexRid);
        // An unknown plex rid is logged and null is returned.
        if (hashPlex == null)
        {
            // invalid plex on subdisk
            MessageLog.logMessage("STA0231W",
                                  veritasSubDisk.name,
                                  veritasSubDisk.plexName,
                                  veritasSubDisk.plexRid.toString());
        }
        else
        {
            // found the record, a plex without a volume is not used
            if (hashPlex.hashVolume == null)
                hashPlex = null;
        }
        HashedPlex result = hashPlex;
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "LookUpPlex", result);
        return result;
    }

    private boolean SubDiskGreaterThan(HashedSubDisk left,
                                       HashedSubDisk right)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "SubDiskGreaterThan", "left, right");
        boolean result;
        long  leftPlexOffset = left.vrtsSubDisk.plexOffset;
        long  rghtPlexOffset = right.vrtsSubDisk.plexOffset;

        // Subdisks are ordered by plex offset first, then by column when the offsets are equal.
        if (leftPlexOffset != rghtPlexOffset)
            result = leftPlexOffset > rghtPlexOffset;
        else
            result = left.vrtsSubDisk.column > right.vrtsSubDisk.column;
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "SubDiskGreaterThan", result);
        return result;
    }

    private Chunk makeChunk(HashedDisk hashDisk,
                            ChunkCollection collection,
                            int seqno,
                            Chunk prevChunk,
                            long size,
                            long offset)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "makeChunk", "hashDisk, collection, seqNo, lastChunk, size, offset");
        Chunk theChunk = new Chunk();
        Disk  disk = hashDisk.disk;
        
        theChunk.chkPartition = -1; // Partition id - not used Veritas
        theChunk.chkUnitSize  = 512;
        theChunk.chkSize      = size;
        // Subdisk offsets are relative to the public region, so the disk's public offset is added
        // to make the offset disk-relative.
        theChunk.chkOffset    = offset + hashDisk.vrtsDisk.publicOffset;
        theChunk.chkDiskID    = -1;
        
        theChunk.chkDisk      = disk;
        // The new chunk is pushed onto the front of the disk's chunk list, so the disk list ends
        // up in reverse creation order.
        theChunk.chkNextOnDisk= disk.dskChunk;
        disk.dskChunk         = theChunk;

        theChunk.chkCollection      = collection;
        // The sequence number is cast to short and wraps above 32767.
        theChunk.chkSeqno           = (short)seqno;
        // With no previous chunk, this one becomes the head of the collection's chunk list.
        if (prevChunk != null)
            prevChunk.chkNextInCollection = theChunk;
        else
            collection.ccChunkList = theChunk;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "makeChunk", ">> Created chunk for disk "+hashDisk.vrtsDisk.deviceTag
                                     +" with daPath = "+disk.devControllers.daPath+", offset = "+theChunk.chkOffset
                                     +", size = "+theChunk.chkSize+", and seqNo = "+theChunk.chkSeqno);
        }
        Chunk result = theChunk;
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "makeChunk", result);
        return result;
    }

    private Chunk makeChunkWrapped(HashedSubDisk hashSubDisk,
                                   ChunkCollection collection,
                                   int seqno,
                                   Chunk prevChunk)
    {
        return makeChunk(hashSubDisk.hashDisk,
                         collection,
                         seqno,
                         prevChunk,
                         hashSubDisk.vrtsSubDisk.length,
                         hashSubDisk.vrtsSubDisk.diskOffset);
    }

    // make a ChunkCollection of type Concat from plex and a LogicalDisk with this Collection

    private ChunkCollection ConcatCollection(HashedPlex hashPlex,
                                             LogicalDisk logicalDisk)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "ConcatCollection", "hashPlex, logicalDisk");
        ChunkCollection theColl;
        Chunk           lastChunk;
        HashedSubDisk   currSubDisk;
        HashedSubDisk   nextSubDisk;
        short           seqno;

        theColl     = null;
        lastChunk   = null;
        currSubDisk = hashPlex.hashSubDisk;
        nextSubDisk = null;
        seqno = 0;
        // A plex with no subdisks yields null and no collection, which callers treat as skip or no
        // disk. This trace call runs even when tracing is off.
        if(currSubDisk == null)
        {
            theColl = null;
            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "ConcatCollection",
                                     ">> Created an empty chunk collection for plex "+hashPlex.vrtsPlex.name);
            if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "ConcatCollection", theColl);
            return theColl;
        }
        theColl = new ChunkCollection();
        theColl.ccType = 0;
        theColl.ccLogicalDisk = logicalDisk;

        for ( ; currSubDisk != null; currSubDisk = nextSubDisk)
        {
            // The next subdisk is saved before the chunk is made, following the list as it was on
            // entry.
            nextSubDisk = currSubDisk.next;
            lastChunk = makeChunkWrapped(currSubDisk, theColl, seqno, lastChunk);
            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "ConcatCollection",
                                                                  ">> Created a CONCAT chunk collection for plex "+hashPlex.vrtsPlex.name
                                                                  +" with subdisk "+currSubDisk.vrtsSubDisk.name);
            seqno++;
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "ConcatCollection", theColl);
        return theColl;
    }

    // append a subdisk to the end of the list of its column

    private static void binByColumn(HashedSubDisk[] array, 
				    HashedSubDisk hashSubDisk, 
				    int colno)
    {
        // colno must lie within the array bounds. The subdisk is appended at the tail so each
        // column keeps its arrival order.
        HashedSubDisk current = array[colno];

	if(current == null)
        {
            array[colno] = hashSubDisk;
        }
        else
	{
	    while (current.next != null)
		current = current.next;
	    current.next = hashSubDisk;
        }
    }

    // check whether all, none or some of the elements are null
    private static int checkArray(Object [] array)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "checkArray", "array");
	boolean allNull = true;
	boolean allNotNull = true;
	int result;

	for(int i = 0; i < array.length; i++)
	{
	    if(array[i] == null)
		allNotNull = false;
	    else
		allNull = false;
	}

	// For an empty array both flags stay true, so it reports 0, the all-null result.
	if (allNull)
            result = 0; // all null
	else if (allNotNull)
            result = 1; // all not null
	else
            result = -1; // mixture of not null and null
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "checkArray", result);
        return result;
    }

    // make a ChunkCollection (stripe or RAID) from plex and a LogicalDisk with this Collection
    // only one element is returned

    private LogicalDisk MakePrimitiveLogicalDisk(HashedPlex hashPlex)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "MakePrimitiveLogicalDisk", "hashPlex");
        
        // Local Methods (variables) declarations
        ChunkCollection lastCollection   = null;
        ChunkCollection newCollection    = null;
        Chunk           lastChunk        = null;
        Chunk           newChunk         = null;
        HashedSubDisk   currentSubDisk   = null;
        HashedSubDisk   nextSubDisk      = null;
        byte            collectionType   = 0;    // init to illegal value
	int             numOfColumns     = 0;
        short           collectionSeqNo  = 0;
	int             i;
        LogicalDisk     logicalDisk      = null;

	logicalDisk = new LogicalDisk();
	logicalDisk.ldType = 1;
	
        // calculate collection type based on plex type
	if(hashPlex.vrtsPlex.layout.equals("CONCAT"))
	{
            if(TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                         ">> Creating a CONCAT chunk collection for plex "+hashPlex.vrtsPlex.name);

	    newCollection = ConcatCollection(hashPlex, logicalDisk);
	    logicalDisk.ldCollectionList = newCollection;
	}
	else
	{
	// Any layout other than CONCAT or RAID is built as a stripe set.
	if(hashPlex.vrtsPlex.layout.equals("RAID"))
	{
            if(TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                         ">> Creating a RAID_5 chunk collection for plex "+hashPlex.vrtsPlex.name);

	    collectionType = 2;
	}
	else // STRIPE_SET
	{
            if(TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                         ">> Creating a STRIPE_SET chunk collection for plex "+hashPlex.vrtsPlex.name);

	    collectionType = 1;
	}

        // striping size in bytes = plex stripe width (in 512-byte blocks) * 512

        // find the number of stripe columns
        for(currentSubDisk = hashPlex.hashSubDisk;
	    currentSubDisk != null;
            currentSubDisk = currentSubDisk.next)
        {
            VeritasSubDisk v = currentSubDisk.vrtsSubDisk;
            // The column count is the highest column index plus one. A column index with no
            // subdisk leaves a null slot, so checkArray never returns 1 and no collection is
            // built.
            if(v.column >= numOfColumns)
                numOfColumns = v.column + 1;
        }

        if(TraceLogger.enableTrace)
            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                     ">> There are "+numOfColumns+" stripe columns for plex "+hashPlex.vrtsPlex.name);

        // create a column array to sort and bin '#columns' subdisk at a time.
        HashedSubDisk[] hashSubDisks = new HashedSubDisk[numOfColumns];
        // Binning clears each subdisk's next link and relinks it per column, so after this the
        // plex's own subdisk list is no longer intact.
        currentSubDisk = hashPlex.hashSubDisk;
        nextSubDisk = null;

        // sort chunks by column number - no order necessary
        for(; 
            currentSubDisk != null; 
            currentSubDisk = nextSubDisk)
        {
            nextSubDisk = currentSubDisk.next;
	    // The next link must be cleared before binning, otherwise binByColumn would carry the rest
	    // of the old plex list along behind this subdisk.
	    currentSubDisk.next = null;
            binByColumn(hashSubDisks, currentSubDisk, currentSubDisk.vrtsSubDisk.column);

            if(TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                         ">> Sorted subdisk "+currentSubDisk.vrtsSubDisk.name
                                         +" as column "+currentSubDisk.vrtsSubDisk.column
                                         +" with length = "+currentSubDisk.vrtsSubDisk.length
                                         +" and offset = "+currentSubDisk.vrtsSubDisk.diskOffset);
        }

        // loop thru while every element in array is not null
        currentSubDisk = null;
        nextSubDisk = null;
        collectionSeqNo = 0;
        lastChunk = null;
	newCollection = null;
	int returnVal = 0;
        // Each pass builds one collection from the head subdisk of every column. The loop stops as
        // soon as any column runs out (mixture, -1) or all run out together (0).
        for(;(returnVal = checkArray(hashSubDisks)) == 1;)
        {
	    // find smallest subdisk
	    long minsize = Long.MAX_VALUE;
	    for(int j = 0; j < numOfColumns; j++)
	    {
 		// Every column is non-null here, because the loop only runs while checkArray returns 1.
 		// The minimum length across the current head subdisk of each column sets how wide this
 		// collection's chunks are.
 		VeritasSubDisk v = hashSubDisks[j].vrtsSubDisk;
		if(v.length < minsize) minsize = v.length;
	    }

	    // make new collection
	    newCollection = new ChunkCollection();
	    newCollection.ccType = collectionType;
	    newCollection.ccSeqno = collectionSeqNo++;
	    newCollection.ccLogicalDisk = logicalDisk;
	    // The stripe width is in 512-byte blocks. For example, a width of 128 gives 65536 bytes.
	    // The int cast truncates before multiplying.
	    newCollection.ccStripingSize = ((int)hashPlex.vrtsPlex.stripeWidth) * 512;
	    if(lastCollection==null)
		logicalDisk.ldCollectionList = newCollection;
	    else
		lastCollection.ccNext = newCollection;
	    lastCollection = newCollection;

	    // bin loop thru the columns looking for chunks to take or trim
	    lastChunk = null;
	    for(i = 0; i <numOfColumns; i++)
	    {
		currentSubDisk = hashSubDisks[i];
		VeritasSubDisk v = currentSubDisk.vrtsSubDisk;

		// make new chunk object and attach to end of last one
		newChunk = makeChunk(currentSubDisk.hashDisk,newCollection,i,lastChunk,minsize,v.diskOffset);
		lastChunk = newChunk;

		// if subdisk has 0 length left throw it away
		if(v.length == minsize)
		{
		    hashSubDisks[i] = currentSubDisk.next;
				
		    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                                 ">> Discarded subdisk "+currentSubDisk.vrtsSubDisk.name+" created on device "+currentSubDisk.vrtsSubDisk.diskName
                                                 +" with diskOffset = "+ v.diskOffset+" and length = "+v.length);
		}
		else
		{
		    // else trim off minsize from subdisk
		    v.diskOffset += minsize;
		    v.length     -= minsize;
					
		    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                                 ">> Upadated subdisk "+currentSubDisk.vrtsSubDisk.name+" created on device "+currentSubDisk.vrtsSubDisk.diskName
                                                 +" with diskOffset = "+ v.diskOffset+" and length = "+v.length);
		}
            }// of for(column)
	}// end of for(collections)

	// did this raid collection not make it?
	if(returnVal != 0)
        {
            MessageLog.logMessage("STA0605I", hashPlex.vrtsPlex.rid.toString());
        }
	}

        // For CONCAT this is null when the plex has no subdisks. For RAID or stripe it is null
        // when not one full row of columns existed. In both cases the caller gets no logical disk.
        if (newCollection == null)
         logicalDisk = null;
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "MakePrimitiveLogicalDisk", logicalDisk);
        return logicalDisk;

    }// end MakePrimitiveLogicalDisk

    // make Non-standard Mirror (Collection_Mirror) of subdisks
    // i.e. loops thru a list of plexes, making a concatenation collection from each one
    // each collection attached to a single logical disk

    private LogicalDisk MakeCollectionMirror(HashedPlex plexHead)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "MakeCollectionMirror", "plexHead");
        ChunkCollection newCollection   = null;
        ChunkCollection lastCollection  = null;
	HashedPlex      currentHashPlex = plexHead;
        LogicalDisk     logicalDisk     = null;
	short           collectionSeqNo = 0;

	logicalDisk = new LogicalDisk();
	logicalDisk.ldType = 2;
	
	// calculate collection type -> Always Concat for Mirror

	if(TraceLogger.enableTrace)
            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakeCollectionMirror", ">> Creating a Collection_Mirror of subdisks");

	for(; currentHashPlex != null; currentHashPlex = currentHashPlex.next)
	{
            // do not process log plexes
            if(currentHashPlex.vrtsPlex.isLogPlex())
            {
                if(TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakeCollectionMirror",
                                             ">> Skipping log plex "+currentHashPlex.vrtsPlex.name);

                continue;
            }

            // concat this plex into a newCollection and attach to logicalDisk
            newCollection = ConcatCollection(currentHashPlex,logicalDisk);

            // if null don't add to list
            if(newCollection == null)
            {
                if(TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakeCollectionMirror",
                                             ">> Skipping empty collection for plex "+currentHashPlex.vrtsPlex.name);
                continue;
            }
            
            // Only collections that were actually added get sequence numbers, so the numbers stay
            // contiguous across skipped plexes.
            newCollection.ccSeqno = collectionSeqNo++;
            if(TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakeCollectionMirror",
                                         ">> Updated ccSeqno = "+newCollection.ccSeqno+" for plex "+currentHashPlex.vrtsPlex.name);

	    // add newCollection at the end of last Collection
	    if(lastCollection != null)
		lastCollection.ccNext = newCollection;
	    else
		logicalDisk.ldCollectionList = newCollection;

	    lastCollection = newCollection;
	}

        // if lastCollection is null, no ChunkCollections were built,
        // so return null LogicalDisk.
        if (lastCollection == null)
            logicalDisk = null;
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "MakeCollectionMirror", logicalDisk);
        return logicalDisk;

    }// end MakeCollectionMirror
}
