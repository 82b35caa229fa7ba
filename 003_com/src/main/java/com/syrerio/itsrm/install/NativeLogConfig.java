package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;

//-------------------------------------------------------------------------------------------------
// Creates or updates the native log configuration file.
//-------------------------------------------------------------------------------------------------
public class NativeLogConfig {
  boolean isWindows = false;
  short osType = 0;


  //-----------------------------------------------------------------------------------------------
  // Calls the routine which creates or updates the native log configuration file,
  // and handles any exceptions.
  //-----------------------------------------------------------------------------------------------
  public static void createNativeLogConfig(String dir, boolean isWin,boolean isServer) {
    // Errors are logged or printed rather than thrown, so the caller always continues whether the
    // configuration file was written or not.
    try {
      ConfigCreator.nativeLogConfig(dir, isWin, isServer);

    } catch (LocalizableException le) {
      le.print();
    } catch (IOException e) {
      MessageLog.logException("INS1016E", e);
    }
  }
}
