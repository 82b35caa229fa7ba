/*
 * Command-line tool that loads the native library and message support, then deletes each service
 * named in its arguments, or a fixed list of five when none are given. destroy prints each result,
 * and a failure is printed without stopping the remaining deletions.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

public class DeinstallService
{
  public static void main(String[] args)
  {
    System.loadLibrary("TSRMins");
    MessageLog.initNative();
    if (args.length > 0) {
      for (int i = 0; i < args.length; i++)
        destroy(args[i]);
    }
    else
    {
      destroy("TrelliSag1");
      destroy("TrelliSrv1");
      destroy("InterServer");
      destroy("InterBaseGuardian");
      destroy("InterBaseServer");
    }
  }

  private static void destroy(String service)
  {
    System.out.print("deleting: " + service + " ... ");
    try {
      ServiceUtil.deInstallService(service);
      System.out.println("deleted");
    } catch (LocalizableException e) {
      System.out.println("delete failed");
      e.print();
    }
  }
}
