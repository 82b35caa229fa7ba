/*
 * Declares one static native method, abort, whose body is native code.
 */
package com.syrerio.itsrm.backend;

public class ThreadDumper {
  public native static void abort();
}
