package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.ByteBuffer;
import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.FileType;
import com.syrerio.itsrm.TStorm.common.FileTypeSummary;
import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

/**
 * This class accumulates statistics about the most prevalent types of files
 * found in a scan.
 */
public class FileTypeAccum extends Accumulator
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n" +
        "5698-SRM\n" +
        "(C)Copyright Example Vendor 2004 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";



    /**
     * Found by the raw extension bytes first as a fast path, then by the lower-cased String; both
     * maps point to the same summary objects.
     */
    private HashMap ftsummByteMap;    // HashMap ByteBuffer key, FileTypeSummary value pairs
    private HashMap ftsummStringMap;    // HashMap String key, FileTypeSummary value pairs

    private NMost nMost;
    private ByteBuffer byteBufferKey;
    private String stringKey;
    private FileTypeSummary fileTypeSummary;
    private FileType fileType;

    private int profileID = 0;
    private int fileTypeNumber = 0;
    private boolean isWindows = false;


    // CONSTRUCTORS

    /**
     * It initializes the summary maps and the N Most aggregator.
     */
    public FileTypeAccum( int proID, boolean winOS, int ftNumber )
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( FileTypeAccum.class.getName(),
                               "FileTypeAccum", "proID, winOS, ftNumber" );
        profileID = proID;
        isWindows = winOS;
        fileTypeNumber = ftNumber;

        nMost = new NMost( fileTypeNumber );

        ftsummByteMap = new HashMap();
        ftsummStringMap = new HashMap();
        // A single reused key buffer, overwritten for every file; it must be copied before being
        // stored as a map key, as is done further down.
        byteBufferKey = new ByteBuffer( new byte[32], 32 );

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( FileTypeAccum.class.getName(),
                              "FileTypeAccum" );
    } // end of FileTypeAccum.

    // MANAGERS

    /**
	 * Distributes accumulation across the buckets by their file type,
	 * which is the file extension.
	 * For regular files with an extension,
	 * adds the file count and space used to the summary of that extension,
	 * making a new summary when the extension is seen for the first time.
	 */
    @Override
    public void accumulate( Scanner scanner, FileAttributes info )
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( FileTypeAccum.class.getName(),
                               "accumulate", "scanner, info" );
        // Only type 1 entries are counted; all other types are ignored.
        if ( info.faType == 1 )
        {
            ByteBuffer fileName = (ByteBuffer)info.faName;
            fileTypeSummary = null;
            fileType = null;

            if ( extractExtensionName( fileName ) )
            {
                // Determine which summary object to use or if a new one must be made
                Object o = ftsummByteMap.get( byteBufferKey );
                if ( o != null )
                {
                    fileTypeSummary = (FileTypeSummary)o;
                    fileTypeSummary.fileCount++;
                    fileTypeSummary.spaceUsed += info.faBlocks;
                }
                else
                {
                    // Before making a new summary bucket, check the lower-cased extension
                    stringKey = (String)FileAttributes.copyByteBuffer( byteBufferKey, info.faType );
                    stringKey = stringKey.toLowerCase();
                    o = ftsummStringMap.get( stringKey );
                    if ( o != null )
                    {
                        fileTypeSummary = (FileTypeSummary)o;
                        fileTypeSummary.fileCount++;
                        fileTypeSummary.spaceUsed += info.faBlocks;
                    }
                    else
                    // Make a new summary bucket for accumulation
                    {
                        // The new summary starts with a count of 1 and this file's blocks, so no
                        // increment is needed on this path.
                        fileTypeSummary = new FileTypeSummary( profileID, scanner.filesystem.fsID, 1L, info.faBlocks );

                        // Distribute to number buckets by file type
                        ftsummStringMap.put( stringKey, fileTypeSummary );
                        // The FileType objects are shared through the scanner, so accumulators can
                        // point at one object per extension.
                        o = scanner.fileTypeMap.get( stringKey );
                        if ( o != null ) // create a pointer to the FileType object
                        {
                            fileType = (FileType)o;
                        }
                        else // make the FileType object & put it in the map
                        {
                            fileType = new FileType( stringKey );
                            scanner.fileTypeMap.put( stringKey, fileType );
                        }
                        fileTypeSummary.fileType = fileType; // pointer to FT object
                    }
                    // A fresh ByteBuffer is stored so that later overwrites of byteBufferKey do
                    // not change a key already in the map.
                    ftsummByteMap.put( new ByteBuffer( byteBufferKey.data, byteBufferKey.length ), fileTypeSummary );
                }
            }
        }
        if ( TraceLogger.enableTrace )
            TraceLogger.exit( FileTypeAccum.class.getName(),
                              "accumulate" );
    } // end of accumulate.

    /**
     * Calculates the chain and stores it into the results.
     * Drains the values from the N Most map,
     * forming a linked chain of FileTypeSummary objects.
     * The lower-keyed values are peeled off first,
     * but this function reverses the order when it makes the chain,
     * thereby getting the largest items on the front of the chain.
     * Finally, stores the chain on the results.
     */
    @Override
    public void finish( CuStatResults results )
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( FileTypeAccum.class.getName(),
                               "finish", "results" );

        Set fileTypeSet = ftsummStringMap.entrySet();
        Iterator fileTypeIterator = fileTypeSet.iterator();

        FileTypeSummary current = null;
        FileTypeSummary next = null;
        Map.Entry singleFTSumm = null;

        // Send summary objects out through N Most aggregator
        while ( fileTypeIterator.hasNext() )
        {
            singleFTSumm = (Map.Entry)fileTypeIterator.next();
            current = (FileTypeSummary)singleFTSumm.getValue();
            // Summaries are ranked by spaceUsed; only the top fileTypeNumber enter the chain.
            if ( nMost.mustAdd( current.spaceUsed ) )
            {
                nMost.add( current );
            }
        }

        current = null;

        SortedMap map = nMost.map;
        Iterator iterator = map.values().iterator();
        while ( iterator.hasNext() )
        {
            current = (FileTypeSummary)iterator.next();
            // Make pointer to actual FileType object
            fileType = current.fileType;
            // On Windows the description is looked up once per FileType; Integer.MIN_VALUE marks
            // one as already filled, since the objects are shared.
            if ( isWindows && fileType.ftpID != Integer.MIN_VALUE )
            {
                fileType.ftpID = Integer.MIN_VALUE;
                fileType.ftpDescription = extractFileDescription( fileType.ftpFileExtension );
            }
            current.ftsNext = next;
            next = current;
        }

        ftsummByteMap = null;
        ftsummStringMap = null;

        // After the loop, current is the summary with the highest key, which is the head of the
        // chain; it is null if no extension was recorded.
        results.srFileTypes = current;

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( FileTypeAccum.class.getName(),
                              "finish" );
    } // end of finish.

    /**
     * Determine if the filename contains a '.', and if it does, that portion
     * of the name is taken as the extension.
     * If no period is found, extension name is not kept.
     * Return true if the extension was found.
     */
    private boolean extractExtensionName( ByteBuffer bbFileName )
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( FileTypeAccum.class.getName(),
                               "extractExtensionName", "bbFileName" );

        byte[] nameOfFile = bbFileName.data;
        int lastByteOfFileName = bbFileName.length - 1;
        int scanByteNumber;
        byte currentByte;
        boolean validExtension = false;

        // adjust the end of the string if the name ends with a 0 byte
        if ( nameOfFile[lastByteOfFileName] == 0 )
        {
            lastByteOfFileName--;
        }

        // Stops before index 0, so a leading dot as in ".profile" is never treated as an
        // extension.
        for ( scanByteNumber = lastByteOfFileName; scanByteNumber > 0; scanByteNumber-- )
        {
            currentByte = nameOfFile[scanByteNumber];

            // On Windows any byte outside 0..126 rejects the extension entirely.
            if ( isWindows && ( currentByte > 126 || currentByte < 0 ) )
            {
                validExtension = false;
                break;
            }

            if ( currentByte == '.' )
            {
                // A dot at the very end yields no extension. The kept key includes the dot:
                // "a.txt" gives ".txt", 4 bytes.
                if ( scanByteNumber != lastByteOfFileName )
                {
                    byteBufferKey.length = 0;
                    int appendLength = ( lastByteOfFileName - scanByteNumber ) + 1;
                    byteBufferKey.append( bbFileName.data, scanByteNumber, appendLength );
                    validExtension = true;
                }

                break;
            }
            else if ( currentByte == '/' || currentByte == ' ' || !isWindows && ( ( lastByteOfFileName - scanByteNumber ) > 5 ) )
            {
                break;
            }
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( FileTypeAccum.class.getName(),
                              "extractExtensionName", validExtension );
        return validExtension;
    } // end of extractExtensionName.


    /**
     * Looks up the description of the file extension
     * in the registry under HKEY_CLASSES_ROOT.
     */
    private String extractFileDescription( String key )
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( FileTypeAccum.class.getName(),
                               "extractFileDescription", "" );

        String extDescription = null;
        String rootKey = "HKEY_CLASSES_ROOT";
        {
            try
            {
                // Reads the default value of the extension key; if it is non-empty it is used as a
                // second key to reach the description, falling back to the first value.
                Object extObject = RegistryUtil.getValueUnderKey( rootKey, key, "" );

                if ( extObject != null )
                {
                    if ( !extObject.toString().equals( "" ) )
                    {
                        Object extD = RegistryUtil.getValueUnderKey( rootKey, extObject.toString(), "" );
                        if ( extD != null && !extD.toString().equals( "" ) )
                        {
                            extDescription = extD.toString();
                        }
                        else
                        {
                            extDescription = extObject.toString();
                        }
                    }
                    else
                    {
                        extDescription = extObject.toString();
                    }
                }
            }
            catch ( LocalizableException e )
            {
                if ( TraceLogger.enableTrace )
                    TraceLogger.exception( FileTypeAccum.class.getName(),
                                           "extractFileDescription", e );
            }
        }
        if ( TraceLogger.enableTrace )
            TraceLogger.exit( FileTypeAccum.class.getName(),
                              "extractFileDescription", extDescription );
        return extDescription;
    } // end of extractFileDescription.

} // end of FileTypeAccum.
