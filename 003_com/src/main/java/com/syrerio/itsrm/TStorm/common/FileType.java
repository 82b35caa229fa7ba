/*
 * Holds one file extension with its description and integer ID, and can point to a next record
 * through ftpNext. Equality and hashing depend on the ID alone. The static printHeader writes the
 * column names, and printData writes the matching values through a GenericPrint.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class FileType implements Serializable {

  public static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp." + "\n" +
    "5698-SRM" + "\n" +
    "(C)Copyright Example Corp. 2004 All Rights Reserved." + "\n" +
    "US Government Users Restricted Rights - Use, duplication "+"\n"+
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    static final long serialVersionUID = 2054677809073134866L;

  /**
   * ftpNext.
   * <br> Initialized to null.
   */
  public FileType ftpNext = null;

  /**
   * ftpID.
   * <br> Initialized to zero.
   */
  public int ftpID = 0;

  /**
   * ftpFileExtension.
   * <br> Initialized to null.
   */
  public String ftpFileExtension = null;

  /**
   * ftpDescription.
   * <br> Initialized to null.
   */
  public String ftpDescription = null;

  /**
   * Constructor.
   */
  public FileType() {
  }

  /**
   * Constructor.
   * @param extensionName ftpFileExtension
   */
  public FileType(String extensionName) {
    ftpFileExtension = extensionName;
  }

  @Override
  public int hashCode() {
    return ftpID;
  }

  @Override
  public boolean equals(Object other) {
    // Two records are equal when their IDs match, even if their extensions or descriptions differ,
    // which keeps equals consistent with hashCode.
    return (ftpID == ((FileType)other).ftpID);
  }

  /**
   * Prints table header.
   */
  public static void printHeader(GenericPrint gp) {
    // These names are in the same order as the values printData emits.
    String nameArray[] = { "fptID", "ftpFileExtension", "ftpDescription" };
    gp.printSRAHeaderNames(nameArray);
  }

  /**
   * Prints data values.
   */
  public void printData(GenericPrint gp) {
    // String.valueOf turns a null extension or description into the text "null".
    String dataArray[] = { String.valueOf(ftpID),
                           String.valueOf(ftpFileExtension),
                           String.valueOf(ftpDescription) };
    // The tags wrap this record so that FileTypeSummary.printData can nest it inside its own tags.
    gp.printOpenTag("FileType");
    gp.printSRADataValues(dataArray);
    gp.printCloseTag("FileType");
  }
}
