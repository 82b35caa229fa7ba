/*
 * Reads directories through native code: initIDs runs once when the class loads, and the
 * constructor stores pPos in position before calling the native open on the path. next() is
 * native, and both it and open can throw LocalizableException.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;

public class DirectoryReader
{
  public String name;
  public long length;
  public boolean isDirectory;
  public long physicalSize;
  public short mode;
  public DirectoryReader nextReader;
  public int position;
  private long handle;
  private boolean atEnd;

  private static native void initIDs();

  private native void open(String path)
    throws LocalizableException;

  public DirectoryReader(String path, int pPos)
    throws LocalizableException
  {
    position = pPos;
    open(path);
  }
  public native boolean next() throws LocalizableException;

  static
  {
    initIDs();
  }
}
