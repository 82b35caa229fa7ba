/*
 * Shared stop flag: AbortThread sets it, IndexReorgThread checks it.
 */
package com.syrerio.itsrm.tools.tpcdbmaintenance;

public class MutableBoolean{
  boolean value = false;
}
