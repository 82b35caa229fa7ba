/*
 * Holds the scan state of one monitored directory on top of its file attributes, and writes it out
 * through GenericPrint. Records can be chained through smNext. printHeader gives the column names
 * and printData gives the matching values, followed by the nested directory specs, owner and
 * group.
 */
package com.syrerio.itsrm.TStorm.common;

import java.util.Iterator;
import java.util.List;

public class SMonDir extends FileAttributes
{
  static final long serialVersionUID = 2328589704228964231L;
  public SMonDir smNext;
  public int     smFilesystemID;
  public int     smDirectoryID;
  public List    smDirSpecs;
  public boolean smNewDirectory;
  public long    smScanTime;
  public long    smRemovedTime;
  
  public Filesystem smFilesystem;

  public SMonDir()
  {
  }

  public SMonDir( FileAttributes source )
  {
    // Hands this new object to source.copy, so it takes its attributes from source; the sm fields
    // keep their defaults.
    source.copy( this );
  }

  static public void printHeader(GenericPrint gp) 
  {
    // The names must stay in the same order and count (fifteen) as the values built in printData.
    String[] nameArray = {
        "faType", "faName",
        "faCreated", "faModified", "faAccessed",
        "faBlocks", "faLength", "faAttributes",
        "faLinkCount", "faInodeNumber",
        "smFilesystemID", "smDirectoryID", "smNewDirectory",
        "smScanTime", "smRemovedTime"
    };
    
    gp.printSRAHeaderNames(nameArray);
  }
  
  public void printData(GenericPrint gp) 
  {
    String[] dataArray = {
        String.valueOf(faType),
        String.valueOf(faName),
        String.valueOf(faCreated),
        String.valueOf(faModified),
        String.valueOf(faAccessed),
        String.valueOf(faBlocks),
        String.valueOf(faLength),
        String.valueOf(faAttributes),
        String.valueOf(faLinkCount),
        String.valueOf(faInodeNumber),
        String.valueOf(smFilesystemID),
        String.valueOf(smDirectoryID),
        String.valueOf(smNewDirectory),
        String.valueOf(smScanTime),
        String.valueOf(smRemovedTime)
    };
    
    gp.printOpenTag("SMonDir");
    gp.printSRADataValues(dataArray);
    
    // smDirSpecs must be non-null here, or iterator() throws. An empty list still prints an empty
    // MonDirSpec tag pair.
    Iterator iterator = smDirSpecs.iterator();
    gp.printOpenTag("MonDirSpec");
    while ( iterator.hasNext() )
    {
      MonDirSpec dirSpec = (MonDirSpec)iterator.next();
      dirSpec.printData(gp, false);
    }
    gp.printCloseTag("MonDirSpec");
    
    // Owner and group are optional and printed only when set, inside the SMonDir tags.
    if ( faOwner != null )
    {
      faOwner.printData(gp, "UserOrGroupUser");
    }
    
    if ( faGroup != null )
    {
      faGroup.printData(gp, "UserOrGroupGroup");
    }
    
    gp.printCloseTag("SMonDir");
  }
}
