/*
 * Carries one agent scan's job name, scanning component id and three singly linked lists
 * (filesystems, monitored directory specs and statistic definitions) in a form Java serialization
 * can write. The list heads are transient, so pack has to run before serialization: it copies each
 * list into an array and cuts the next links. After deserialization, unpack rebuilds the lists
 * from the arrays and sets the arrays back to null. packFSOnly and unpackFSOnly do the same for
 * the filesystem list alone, and printData reads from whichever form is present.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.util.HashSet;

/**
 * Used to transfer information about an agent scan. The linked lists are
 * packed into arrays for transfer and unpacked again afterwards.
 */
public class AgentScan implements Serializable
{
   /**
    * Fixes the stream id, so serialized instances stay readable while the field layout stays
    * compatible.
    */
   static final long serialVersionUID = -8107020088066642180L;

   /**
    * These list heads are valid only in the unpacked state, and Java serialization skips them.
    */
   public transient Filesystem asFilesystems;
   public transient MonDirSpec asDirectories;
   public transient CuStatDef asStats;

   /**
    * These array forms are set by pack and set back to null by unpack.
    */
   private Filesystem[] asPackedFilesystems;
   private MonDirSpec[] asPackedDirectories;
   private CuStatDef[] asPackedStats;
   public String asJobName;
   public int asScanningCompID;

   /**
    * Works in two passes: the first counts the nodes, and the second stores each one and sets its
    * fsNext to null, which takes the list apart. For example, A -> B -> C becomes [A, B, C] with
    * three unlinked nodes, and a null head gives an empty array rather than null.
    */
   public static Filesystem[] packFilesystems(Filesystem head)
   {
      if(TraceLogger.enableTrace) {TraceLogger.entry(AgentScan.class.getName(), "packFilesystems", "head");}
      int count = 0;

      for(Filesystem fs = head; fs != null; fs = fs.fsNext) {
         count++;
      }
      Filesystem [] result = new Filesystem[count];
      count = 0;
      while(head != null)
      {
         result[count] = head;
         count++;
         // The next node is saved before fsNext is cleared; otherwise the walk would stop after
         // the first node.
         Filesystem fs = head.fsNext;
         head.fsNext = null;
         head = fs;
      }
      if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "packFilesystems", result);}
      return result;
   }

   /**
    * Null or empty input gives a null head. Otherwise array[i-1].fsNext is set to array[i], and
    * the last element's fsNext is left as it was, which is null for arrays made by
    * packFilesystems.
    */
   public static Filesystem unpackFilesystems(Filesystem[] array)
   {
      if(TraceLogger.enableTrace) {TraceLogger.entry(AgentScan.class.getName(), "unpackFilesystems", "array");}
      int count = 0;

      if(array != null) {
         count = array.length;
      }
      if(count == 0)
      {
         Filesystem result = null;
         if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "unpackFilesystems", result);}
         return result;
      }
      Filesystem result = array[0], fs, p = result;
      for(int i = 1; i < count; i++)
      {
         fs = array[i];
         p.fsNext = fs;
         p = fs;
      }
      if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "unpackFilesystems", result);}
      return result;
   }

   /**
    * Uses the same count-then-unlink scheme as packFilesystems, over mdsNext; a null head gives an
    * empty array.
    */
   private static MonDirSpec[] packDirSpecs(MonDirSpec head)
   {
      if(TraceLogger.enableTrace) {TraceLogger.entry(AgentScan.class.getName(), "packDirSpecs", "head");}
      MonDirSpec dirSpec;
      int count = 0;

      for(dirSpec = head; dirSpec != null; dirSpec = dirSpec.mdsNext) {
         count++;
      }
      MonDirSpec [] result = new MonDirSpec[count];
      count = 0;
      while(head != null)
      {
         result[count] = head;
         count++;
         dirSpec = head.mdsNext;
         head.mdsNext = null;
         head = dirSpec;
      }
      if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "packDirSpecs", result);}
      return result;
   }

   /**
    * Mirrors unpackFilesystems over mdsNext: null or empty input gives null, and otherwise each
    * element is linked to the one after it.
    */
   private static MonDirSpec unpackDirSpecs(MonDirSpec[] array)
   {
      if(TraceLogger.enableTrace) {TraceLogger.entry(AgentScan.class.getName(), "unpackDirSpecs", "array");}
      MonDirSpec dirSpec;
      int count = 0;

      if(array != null) {
         count = array.length;
      }
      if(count == 0)
      {
         MonDirSpec result = null;
         if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "unpackDirSpecs", result);}
         return result;
      }
      MonDirSpec result = array[0], p = result;
      for(int i = 1; i < count; i++)
      {
         dirSpec = array[i];
         p.mdsNext = dirSpec;
         p = dirSpec;
      }
      if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "unpackDirSpecs", result);}
      return result;
   }

   /**
    * Uses the same count-then-unlink scheme over sdNext, so after this call the statistic
    * definitions are no longer chained.
    */
   private static CuStatDef[] packDefs(CuStatDef head)
   {
      if(TraceLogger.enableTrace) {TraceLogger.entry(AgentScan.class.getName(), "packDefs", "head");}
      CuStatDef def;
      int count = 0;

      for(def = head; def != null; def = def.sdNext) {
         count++;
      }
      CuStatDef [] result = new CuStatDef[count];
      count = 0;
      while(head != null)
      {
         result[count] = head;
         count++;
         def = head.sdNext;
         head.sdNext = null;
         head = def;
      }
      if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "packDefs", result);}
      return result;
   }

   /**
    * Relinks the statistic definitions through sdNext in array order and returns the first one, or
    * null for a null or empty array.
    */
   private static CuStatDef unpackDefs(CuStatDef[] array)
   {
      if(TraceLogger.enableTrace) {TraceLogger.entry(AgentScan.class.getName(), "unpackDefs", "array");}
      CuStatDef def;
      int count = 0;

      if(array != null) {
         count = array.length;
      }
      if(count == 0)
      {
         CuStatDef result = null;
         if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "unpackDefs", result);}
         return result;
      }
      CuStatDef result = array[0], p = result;
      for(int i = 1; i < count; i++)
      {
         def = array[i];
         p.sdNext = def;
         p = def;
      }
      if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "unpackDefs", result);}
      return result;
   }

   public void pack()
   {
      if(TraceLogger.enableTrace) {TraceLogger.entry(AgentScan.class.getName(), "pack", "");}
      // This must run first, because it receives the stats list while it is still linked, before
      // packDefs unlinks it and asStats is cleared.
      CuStatDef.packAll(asStats);
      asPackedFilesystems = packFilesystems(asFilesystems);
      // Each head is cleared once its array is built, so only the array form remains until unpack.
      asFilesystems = null;
      asPackedDirectories = packDirSpecs(asDirectories);
      asDirectories = null;
      asPackedStats = packDefs(asStats);
      asStats = null;

      if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "pack");}
   }

   public void unpack()
   {
      if(TraceLogger.enableTrace) {TraceLogger.entry(AgentScan.class.getName(), "unpack", "");}
      // The three lists are independent here, so their order does not matter; CuStatDef.unpackAll
      // runs last, once asStats has been relinked.
      asStats = unpackDefs(asPackedStats);
      asPackedStats = null;
      asDirectories = unpackDirSpecs(asPackedDirectories);
      asPackedDirectories = null;
      asFilesystems = unpackFilesystems(asPackedFilesystems);
      asPackedFilesystems = null;
      CuStatDef.unpackAll(asStats);
      if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "unpack");}
   }

   /**
    * Leaves directories and statistic definitions linked. Pair this with unpackFSOnly, because
    * unpack would also set asStats and asDirectories to null when their arrays are null.
    */
   public void packFSOnly()
   {
      if(TraceLogger.enableTrace) {TraceLogger.entry(AgentScan.class.getName(), "packFSOnly", "");}
      asPackedFilesystems = packFilesystems(asFilesystems);
      asFilesystems = null;
      if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "packFSOnly");}
   }

   public void unpackFSOnly()
   {
      if(TraceLogger.enableTrace) {TraceLogger.entry(AgentScan.class.getName(), "unpackFSOnly", "");}
      asFilesystems = unpackFilesystems(asPackedFilesystems);
      asPackedFilesystems = null;
      if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "unpackFSOnly");}
   }
   /**
    * Returns the internal array itself, which is null when the object is not packed or has been
    * unpacked.
    */
   public Filesystem[] getPackedFilesystems()
   {
      if(TraceLogger.enableTrace) {TraceLogger.entry(AgentScan.class.getName(), "getPackedFilesystems", "");}
      Filesystem [] result = asPackedFilesystems;
      if(TraceLogger.enableTrace) {TraceLogger.exit(AgentScan.class.getName(), "getPackedFilesystems", result);}
      return result;
   }

   /**
    * Writes the Header section: the AgentScan field names, then an opening tag and header for each
    * record type that scan output can contain.
    */
   public void printHeader(GenericPrint gp)
   {
      String [] nameArray = { "asJobName", "asScanningCompID" };
      gp.printOpenTag("Header");
      gp.printOpenTag("AgentScan");
      gp.printHeaderNames(nameArray);
      gp.printOpenTag("CuStatDef");
      CuStatDef.printHeader(gp);
      gp.printOpenTag("CuStatResults");
      CuStatResults.printHeader(gp);
      gp.printOpenTag("Filesystem");
      Filesystem.printHeader(gp);
      gp.printOpenTag("NasFiler");
      NasFiler.printHeader(gp);
      gp.printOpenTag("LdapTree");
      LdapTree.printHeader(gp);
      gp.printOpenTag("Domain");
      Domain.printHeader(gp);
      gp.printOpenTag("FileType");
      FileType.printHeader(gp);
      gp.printOpenTag("FileTypeSummary");
      FileTypeSummary.printHeader(gp);
      gp.printOpenTag("MonDirSpec");
      MonDirSpec.printHeader(gp);
      gp.printOpenTag("ResultsByFS");
      ResultsByFS.printHeader(gp);
      gp.printOpenTag("SDirectory");
      SDirectory.printHeader(gp);
      gp.printOpenTag("SFile");
      SFile.printHeader(gp);
      gp.printOpenTag("SMonDir");
      SMonDir.printHeader(gp);
      gp.printOpenTag("SSizeDist");
      SSizeDist.printHeader(gp);
      gp.printOpenTag("SSummary");
      SSummary.printHeader(gp);
      gp.printOpenTag("STimeDist");
      STimeDist.printHeader(gp);
      gp.printOpenTag("SUGHist");
      SUGHist.printHeader(gp);
      gp.printOpenTag("SUserOrGroup");
      SUserOrGroup.printHeader(gp);
      gp.printOpenTag("UserOrGroup");
      UserOrGroup.printHeader(gp);
      gp.printOpenTag("FileScoreRule");
      FileScoreRule.printHeader(gp);
      gp.printOpenTag("SFileCandidate");
      SFileCandidate.printHeader(gp);   
      gp.printOpenTag("SHSMScoring");
      SHSMScoring.printHeader(gp);
      // A GeneralException from the Domain header is caught and traced only when tracing is on, so
      // the Header close tag is still written.
      try {
         gp.printHeaderForObject(new Domain(), new HashSet());
      }
      catch(GeneralException e) {
          if(TraceLogger.enableTrace) {TraceLogger.traceMessage(3, AgentScan.class.getName(), "printData", "Failed to print header for Domain");}
          if(TraceLogger.enableTrace) {TraceLogger.exception(AgentScan.class.getName(), "printHeader", e);}
      }

      gp.printCloseTag("Header");
   }

   public void printData(GenericPrint gp)
   {
      // asScanningCompID is converted to text so both scalar fields print as one string row.
      String [] dataArray = { asJobName, String.valueOf(asScanningCompID) };

      gp.printOpenTag("AgentScan");
      gp.printDataValues(dataArray);
      // Packed arrays are used when present, so output is the same before pack, after pack and
      // after unpack. If both forms of a collection are null, that section prints nothing.
      if(asPackedFilesystems != null)
      {
         for(int i = 0; i < asPackedFilesystems.length; i++) {
            asPackedFilesystems[i].printData(gp);
         }
      }
      else
      {
         for(Filesystem fs = asFilesystems; fs != null; fs = fs.fsNext) {
            fs.printData(gp);
         }
      }
      if(asPackedDirectories != null)
      {
         for(int i = 0; i < asPackedDirectories.length; i++) {
            asPackedDirectories[i].printData(gp);
         }
      }
      else
      {
         for(MonDirSpec mds = asDirectories; mds != null; mds = mds.mdsNext) {
            mds.printData(gp);
         }
      }
      if(asPackedStats != null)
      {
         for(int i = 0; i < asPackedStats.length; i++) {
            asPackedStats[i].printData(gp);
         }
      }
      else
      {
         for(CuStatDef csd = asStats; csd != null; csd = csd.sdNext) {
            csd.printData(gp);
         }
      }
      gp.printCloseTag("AgentScan");
   }
}
