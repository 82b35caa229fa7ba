package com.syrerio.itsrm.TStorm.agent;

import com.syrerio.itsrm.TStorm.common.Filesystem;

/**
  This class is responsible for getting the data about mounted file systems.
  
*/
public class Mounts {

  /**
   * The native code reads and writes this field through IDs cached by initIDs, so it must not be
   * renamed or removed.
   */
  private long file;  // handle used by the native code
  public String mountPoint;
  public String special;
  public String type;
  public int flags;

  private static native void initIDs();
  public native boolean openMnttab();
  public native boolean nextMount();
  public native int statFS(Filesystem fileSystem);
  public native boolean findSanFSMount();
  public native boolean findSanFSDriveForScan(String computerName);
  public static native int statSanFS4Scan(Filesystem fileSystem, String computerName, String driveName);
  public static native int statFS4Scan(Filesystem fileSystem);

  /**
   * This method is intentionally empty. Calling it forces class initialization, so the static
   * block runs initIDs before any native method is used.
   */
  public static void load() {
  }

  /**
    The Mounts class must be initialized so that the native code can get the handles
    into the instance variables that it needs.
  */
  static {
    // This runs once, when the class is initialized. If the native library is not loaded by then,
    // it fails with UnsatisfiedLinkError.
    initIDs();
  }

}
