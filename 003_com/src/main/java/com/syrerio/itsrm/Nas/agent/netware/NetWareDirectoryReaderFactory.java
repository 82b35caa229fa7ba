/*
 * Creates NetWare directory readers that share one connection. Each call returns a new reader
 * initialised with the given scanner and root flag, plus the factory's connection.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.TStorm.agent.scan.DirectoryReader;
import com.syrerio.itsrm.TStorm.agent.scan.DirectoryReaderFactory;
import com.syrerio.itsrm.TStorm.agent.scan.Scanner;
import com.syrerio.itsrm.xmsg.LocalizableException;

public class NetWareDirectoryReaderFactory implements DirectoryReaderFactory
{
   private long  connection;

   public NetWareDirectoryReaderFactory( long pConnection )
   {
      connection = pConnection;
   }

   public DirectoryReader newDirectoryReader( Scanner scanner, boolean atRoot )
       throws LocalizableException
   {
      NetWareDirectoryReader result = new NetWareDirectoryReader();
      result.init( scanner, atRoot, connection );
      return result;
   }

}
