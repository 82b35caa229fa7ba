/*
 * Defines the element and attribute names used for query results written as XML, and packs or
 * unpacks such a result as a single-entry ZIP archive. zipResult stores a UTF-8 byte array
 * uncompressed under a given entry name. unzipResult reads back only the first entry of an archive
 * and decodes it as UTF-8, so the two make a round trip for one document. Both work entirely in
 * memory and close their stream in a finally block, ignoring close failures. DATA_COLUMN_CONTAINER
 * and COLUMN_CONTAINER share the value "c".
 */
package com.ibm.tpc.srvmon.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * This class holds a collection of constants for XML configuration and
 * helpers to pack and unpack results in a ZIP container.
 * 
 *
 */
public final class XMLConfig
{

    // result container element
    public static final String RESULT_CONTAINER = "q_res";
    
    // meta table element for the column description section
    public static final String TABLE_HEAD_CONTAINER = "t_head";
    
    // meta table columns element for recursive column description objects
    public static final String COLUMNS_CONTAINER = "cs";
    
    // single column description element
    public static final String COLUMN_CONTAINER = "c";
    
    // column description attributes
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_TYPE_NAME = "ty_name";
    public static final String COLUMN_PRECISION = "prec";
    public static final String COLUMN_SCALE = "scale";
    public static final String COLUMN_AUTO_INCREMENT = "a_increment";
    public static final String COLUMN_CASE_SENSITIVE = "c_sensitive";
    public static final String COLUMN_CURRENCY = "currency";
    public static final String COLUMN_NULLABLE = "nullable";
    public static final String COLUMN_SIGNED = "signed";
    public static final String COLUMN_LABEL = "label";
    public static final String COLUMN_TABLE_NAME = "t_name";
    public static final String COLUMN_DISPLAY_SIZE = "d_size";
    public static final String COLUMN_TYPE = "c_type";
    
    // data container element
    public static final String DATA_CONTAINER = "data";
    // data row cotainer element
    public static final String ROW_CONTAINER = "row";
    
    // possible boolean values
    public static final String TRUE = "true";
    /**
     * Three values, so a flag can also be reported as unknown.
     */
    public static final String FALSE = "false";
    public static final String UNKNOWN = "unknown";
    
    // value for information on the number of columns in each row
    public static final String COLUMN_COUNT = "cc";
    
    // namespace prefix identifier when writing to a string writer
    public static final String PREFIX = "QS";
    
    // text data containing element name
    public static final String DATA_COLUMN_CONTAINER = "c";

    /**
     * The zipResult receives an UTF8 String to be conveyed in the returned
     * ZIP container. The string has to be passed as an UTF8 encoded byte array.
     * 
     * @param pUtf8Data UTF8 encoded String to be packed in a ZIP archive with compression set to no compression
     * @param pFileName name of the file in the ZIP archive
     * @return The ZIP data for the String
     */
    public static byte[] zipResult( byte[] pUtf8Data, String pFileName ) throws IOException
    {
        // temporary string helper for the resulting string object
        ByteArrayOutputStream mTempStream = null;
        // zip wrapper
        ZipOutputStream mZipStream = null;
        // entry in the zip file
        ZipEntry mTempEntry = null;
        
        // Stays null if writing fails; the exception then propagates after the finally block has
        // closed the stream.
        byte[] mTempBytes = null;
        
        CRC32 mCRC = null;
        
        // create a new buffer sized to the input data
        mTempStream = new ByteArrayOutputStream(pUtf8Data.length);
        // create a ZIP wrapper
        mZipStream = new ZipOutputStream(mTempStream);
        
        // The buffer starts at the input length and grows to hold the local header and central
        // directory, so the result is always longer than the input.
        try
        {
            // The CRC is computed over all the data before the entry is written, because a stored
            // entry must carry it in its header.
            mCRC = new CRC32();
            mCRC.update( pUtf8Data, 0, pUtf8Data.length );
            
            // create a new entry in the ZIP archive
            mTempEntry = new ZipEntry(pFileName);
            // For STORED entries, ZipOutputStream requires the size and CRC before putNextEntry
            // and checks them against the written bytes when the entry ends, throwing ZipException
            // on a mismatch.
            mTempEntry.setMethod(ZipEntry.STORED);
            mTempEntry.setSize(pUtf8Data.length);
            mTempEntry.setCrc(mCRC.getValue());
            
            // store data without compression
            mZipStream.putNextEntry(mTempEntry);
            mZipStream.write(pUtf8Data, 0, pUtf8Data.length);
            // finish completes the entry and writes the central directory; this has to happen
            // before toByteArray, or the archive would be incomplete.
            mZipStream.finish();
            
            // fetch zipped bytes
            mTempBytes = mTempStream.toByteArray();
        }
        finally
        {
            // Close errors are ignored so that they cannot hide an exception from the try block.
            try
            {
                // close zip file
                mZipStream.close();
            }
            catch( IOException bIgnored)
            {}
        }
        // return the zipped result byte array
        return mTempBytes;
    }

    /**
     * The unzipResult receives a compressed byte array and returns the
     * UTF8 String wrapped in the compresed data container. The container
     * has to be UTF8 encoded.
     * 
     * @param pCompressedData Compressed byte array
     * @return The first file from the compressed byte array as Java String
     */
    public static String unzipResult( byte[] pCompressedData ) throws IOException
    {
        ZipInputStream mTempZIStream = null;
        ZipEntry mTempEntry = null;
        // -1 is also what ZipEntry.getSize returns when the size is unknown, a case the check
        // below accepts.
        long mDecompressedSize = -1;
        
        // Returned as null when the archive yields no entry.
        String mResult = null;
        
        mTempZIStream = new ZipInputStream( new ByteArrayInputStream(pCompressedData, 0, pCompressedData.length) );
        
        try
        {
            // Only the first entry is read; any later entries are ignored.
            mTempEntry = mTempZIStream.getNextEntry();
            if( mTempEntry != null )
            {
                // there is at least one entry in this zip file
                // -> extract the data from this file
                mDecompressedSize = mTempEntry.getSize();
                
                // create a byte buffer for handling memory at once
                // up to now only archives up to 2 GB can be unzipped
                ByteArrayOutputStream mTempOut = new ByteArrayOutputStream();
                byte[] mTempReadBuf = new byte[8192];
                int mRead;
                // read returns -1 at the end of the current entry rather than the whole archive,
                // so the loop collects exactly the first entry.
                while( (mRead = mTempZIStream.read( mTempReadBuf )) != -1 )
                {
                    mTempOut.write( mTempReadBuf, 0, mRead );
                }
                byte[] mTempUncompressedBuf = mTempOut.toByteArray();
                // A known size must equal the bytes read: for example, an entry declaring 100
                // bytes that yields 98 throws. An unknown size of -1 skips the check.
                if( mDecompressedSize < 0 || mTempUncompressedBuf.length == mDecompressedSize )
                {
                    // Decoding as UTF-8 matches the encoding that zipResult expects of its input.
                    mResult = new String( mTempUncompressedBuf, "UTF-8" );
                }
                else
                {
                    throw new IOException( "Size mismatch of uncompressed size." );
                }
            }
        }
        finally
        {
            try
            {
                mTempZIStream.close();
            }
            catch( IOException bIgnored)
            {}
        }
        return mResult;
    }
    
}
