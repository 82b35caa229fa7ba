package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Iterator;
import java.util.SortedMap;

/**
 * This class is the super class for all accumulators based on individual files.
 * It contains the common functions for these accumulators.
 */
public abstract class FileAccum extends Accumulator
{
    /**
     * Keeps only the entries with the largest keys, up to the limit given at construction; finish
     * sets it to null, so an instance supports one finish.
     */
    protected NMost nMost;


    // CONSTRUCTORS

    /**
     * Constructor for subclasses.
     * It initializes the N Most aggregator.
     */
    public FileAccum( int pMaxToRetain )
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( FileAccum.class.getName(),
                               "FileAccum", "pMaxToRetain" );

        // make a map
        nMost = new NMost( pMaxToRetain );

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( FileAccum.class.getName(),
                              "FileAccum" );
    }

    // MANAGERS

    /**
     * Before value is added to nMost,
     * to avoid unnecessary memory allocation,
     * check whether it must be added.
     * If it must,
     * make an SFile adapter and delegate it to nMost for add.
     * The filesystemID is copied from the scanner.
     */
    protected void doAccum( Scanner scanner, FileAttributes info, long key, byte statType )
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( FileAccum.class.getName(),
                               "doAccum", "scanner, info, key, statType" );

        // Checked before building the SFile, so files that cannot enter the retained set cost no
        // allocation.
        if ( !nMost.mustAdd( key ) )
        {
            if ( TraceLogger.enableTrace )
                TraceLogger.exit( FileAccum.class.getName(),
                                  "doAccum" );
            return;
        }

        SFile file = new SFile( info );
        Filesystem filesystem = scanner.filesystem;
        file.sfFilesystemID = filesystem.fsID;
        file.sfStatType = statType;
        nMost.add( file );

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( FileAccum.class.getName(),
                              "doAccum" );
    }    // end of doAccum.

    /**
     * Stow the chain of SFile's in the results.
     */
    protected abstract void stow( CuStatResults results, SFile chain );

    /**
     * Calculates the chain and stores it into the results.
     * Drains the values from the N Most map,
     * forming a linked chain of SFile's.
     * The lower-keyed values are peeled off first,
     * but this function reverses the order when it makes the chain,
     * thereby getting the largest items on the front of the chain.
     * Finally, stows the chain on the results.
     */
    @Override
    public void finish( CuStatResults results )
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( FileAccum.class.getName(),
                               "finish", "results" );

        // Building the chain by prepending turns the ascending map order into descending order:
        // keys 10, 20, 30 give a chain 30, 20, 10. An empty map stows a null chain.
        SFile chain = null;

        SortedMap map = nMost.map;
        Iterator iterator = map.values().iterator();
        while ( iterator.hasNext() )
        {
            SFile file = (SFile)iterator.next();
            // Every retained file is tagged with the statistic ID of the results it is stowed in.
            file.sfStatisticID = results.srID;
            file.sfNext = chain;
            chain = file;
        }

        stow( results, chain );

        nMost = null;

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( FileAccum.class.getName(),
                              "finish" );
    } // end of finish.


} // end of class FileAccum.
