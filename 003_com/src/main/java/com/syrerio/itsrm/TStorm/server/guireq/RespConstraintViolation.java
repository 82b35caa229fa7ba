package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/**
 *  This class is used:
 *    (1) to pass a constraint violation report from RptServer to the GUI
 */

public class RespConstraintViolation implements Serializable, Cloneable
{
  static final long serialVersionUID= 2054677809073134866L;

  // --- IVP Message COV86.  This array has 6 columns.
  // --- The columns and their values are:
  // ---   (1) cvString1          0=no phrase, 1=String1 followed by phrase, 2=phrase followed by String1
  // ---   (2) cvPctOfCapacity    0=no %, 1=% followed by phrase 2 = phrase followed by %
  // ---   (3) cvString2          0=no phrase, 1=String2 followed by phrase, 2=phrase followed by String2
  // ---   (4) cvPctOfFSUsedSpace 0=no %, 1=% followed by phrase 2 = phrase followed by %
  // ---   (5) cvPctOverQuota     0=no %, 1=% followed by phrase 2 = phrase followed by %
  // ---   (6) string23Series     0=no values, 1=String2 and String3 followed by a global phrase,
  // ---                          2=global phrase followed by String2 and String3
  public static final byte[] N_NAME_COLUMNS= { 2, 2, 1, 2, 1, 0 };

  public int cvConstraintID;
  /**
   * Kept private so that reads go through getCvConstraintName, which translates the stored name.
   */
  private String cvConstraintName;
  public int cvResourceID;
  public String cvString1;          // Name of resource affected by violation
  private String cvString2;         // Group name for FS, computer name for TS and directory
  public String cvConstraintCreator;
  public long cvSpaceUsed;          // Amount of space used by the resource
  public long cvFSUsedSpace;        // Amount of used space in the file system
  public long cvCapacity;           // Capacity of the file system
  public long cvThreshold;          // Space used in FS/dir when cv was last seen
  public long cvTotalFiles;
  public long cvFirstViolated;
  public long cvLastViolated;
  public int  cvTimesViolated;
  /**
   * The percent fields are transient and arrive as zero after deserialization, so the receiver has
   * to derive them again.
   */
  public transient short cvPctOfCapacity;
  public transient short cvPctOfFSUsedSpace;
  public transient int cvPctOverQuota;

  public RespConstraintViolation next;    // For simple list

  /**
   * Shallow copy: the next link and the strings are shared with the original. Returns null only if
   * super.clone throws, which cannot happen while Cloneable is implemented.
   */
  public Object clone() {
    if( TraceLogger.enableTrace) TraceLogger.entry(RespConstraintViolation.class.getName(), "clone", "");
    try { 
	      Object retObj=super.clone();
	      if( TraceLogger.enableTrace) TraceLogger.exit(RespConstraintViolation.class.getName(), "clone", retObj);
	      return retObj;
    } catch( CloneNotSupportedException ex) {
	    	    if( TraceLogger.enableTrace) TraceLogger.exception(RespConstraintViolation.class.getName(), "clone", ex);
    }
    Object retObj=null;
    if( TraceLogger.enableTrace) TraceLogger.exit(RespConstraintViolation.class.getName(), "clone", retObj);
	  return retObj;
  }
  /**
   * Returns the translated form of the stored value; the setter stores its input unchanged, so a
   * get after a set can differ from what was set.
   */
  public String getCvString2() {
    if( TraceLogger.enableTrace) TraceLogger.entry(RespConstraintViolation.class.getName(), "getCvString2", "");
    String retStr=Util.getTranslatedName(cvString2);
    if( TraceLogger.enableTrace) TraceLogger.exit(RespConstraintViolation.class.getName(), "getCvString2", retStr);
    return retStr;
  }

  public void setCvString2(String pCvString2 ) {
    cvString2= pCvString2;
  }

  /**
   * Translated like getCvString2, and the setter below stores the raw value.
   */
  public String getCvConstraintName() {
    return( Util.getTranslatedName( cvConstraintName));
  }

  public void setCvConstraintName(String pCvConstraintName ) {
    cvConstraintName= pCvConstraintName;
  }

}
