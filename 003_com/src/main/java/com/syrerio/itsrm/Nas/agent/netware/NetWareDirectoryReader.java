/*
 * Reads NetWare directories for the scanner using native open, entry and stat calls. Each reader
 * keeps the connection it was given. Below the root, a directory is opened relative to the handle
 * of the reader one level up in the scanner's reader array.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.TStorm.agent.scan.DirectoryReader;
import com.syrerio.itsrm.TStorm.agent.scan.Scanner;
import com.syrerio.itsrm.TStorm.common.ByteBuffer;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * This class is used to read the contents of a NetWare directory.
 *
 */
public class NetWareDirectoryReader extends DirectoryReader
{

  private long connection;

  private static native void initIDs();

  static
    {
    initIDs();
    }

  private native long open( ByteBuffer pPath, long pParentHandle )
    throws LocalizableException;

  protected native boolean nextEntry( ByteBuffer pPath,
    long pParentHandle, short pFlags )
    throws LocalizableException;

  public native long stat( ByteBuffer pPath, FileAttributes pAttributes, short pFlags )
    throws LocalizableException;

  protected long open( ByteBuffer pPath )
    throws LocalizableException
    {
    if (TraceLogger.enableTrace)
      TraceLogger.entry( NetWareDirectoryReader.class.getName(),
        "open", "pPath" );
    // non-root directories are opened relative to the parent reader's handle
    long parentHandle;
    if (first)
      parentHandle = 0;
    else
      {
      // The reader at the level above must itself be a NetWareDirectoryReader, or the cast throws
      // ClassCastException. Its handle is used as the parent.
      NetWareDirectoryReader obj = (NetWareDirectoryReader)scanner.array[ scanner.level - 1 ];
      parentHandle = obj.handle;
      }
    long result = open( pPath, parentHandle );
    if (TraceLogger.enableTrace)
      TraceLogger.exit( NetWareDirectoryReader.class.getName(),
        "open", result );
    return result;
    }

  /**
   * The connection is stored before the base init runs, so it is already set during base
   * initialisation.
   */
  public void init( Scanner pScanner, boolean pFirst, long pConnection )
    throws LocalizableException
    {
    connection = pConnection;
    super.init( pScanner, pFirst );
    }

  }
