package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.TStorm.common.SFileCandidate;
import com.syrerio.itsrm.TStorm.common.SMonDir;
import com.syrerio.itsrm.TStorm.common.SSizeDist;
import com.syrerio.itsrm.TStorm.common.SSummary;
import com.syrerio.itsrm.TStorm.common.SSummaryHist;
import com.syrerio.itsrm.TStorm.common.STimeDist;
import com.syrerio.itsrm.TStorm.common.SUGHist;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.common.SpaceHistory;
import com.syrerio.itsrm.TStorm.common.SpaceUsage;

import java.util.List;

/**
 * Nested converter classes for the storage data types, each of which renders
 * the fields of one object type as text, following the object's chain where
 * it has one.
 */
public class CnvtsConvertersForDataServer {

  /**
   * Converter class for each of the specific classes.
   */   
  public static class CnvtsComTivoliItsrmTStormCommonSFile extends Cnvts.CnvtsBase
  {
    /**
     * Each converter names the single object type it handles by its fully qualified class name, so
     * this string must be updated if SFile is moved or renamed.
     */
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SFile"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    /**
     * Callers are expected to check allowsChaining first; the unchecked cast throws
     * ClassCastException if handed anything other than an SFile.
     */
    public Object nextObjectInChain(Object currentObj)
    {
      return ((SFile)currentObj).sfNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      // The null test is redundant with instanceof, which is already false for null; any null or
      // foreign object falls through to tsOnlyClassName instead of throwing.
      if ((obj != null) && (obj instanceof SFile))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SFile castObj = (SFile) obj;
  			// The first argument to memberToStr is constant per field kind across all converters:
  			// 2 for the filesystem or computer ID, 4 for the secondary ID and names, 8 for plain
  			// attributes, 12 for nested objects, arrays and chain links.
  			memberToStr(8,stat,"faType",castObj.faType);
	  		memberToStr(8,stat,"faCreated",castObj.faCreated);
	  		memberToStr(8,stat,"faModified",castObj.faModified);
	  		memberToStr(8,stat,"faAccessed",castObj.faAccessed);
	  		memberToStr(8,stat,"faBlocks",castObj.faBlocks);
	  		memberToStr(8,stat,"faLength",castObj.faLength);
	  		memberToStr(8,stat,"faAttributes",castObj.faAttributes);
	  		memberToStr(8,stat,"faLinkCount",castObj.faLinkCount);
	  		memberToStr(8,stat,"faInodeNumber",castObj.faInodeNumber);
	  		memberToStr(2,stat,"sfFilesystemID",castObj.sfFilesystemID);
	  		memberToStr(4,stat,"sfStatisticID",castObj.sfStatisticID);
	  		memberToStr(8,stat,"sfStatType",castObj.sfStatType);
	  		memberToStr(12,stat,"faName",castObj.faName);
	  		// Owner and group are written through memberToStrChain, so their own chains are
	  		// followed rather than just the head object.
	  		memberToStrChain(12,stat,"faOwner",castObj.faOwner);
	  		memberToStrChain(12,stat,"faGroup",castObj.faGroup);
	  		// The next link is emitted only when present, so the last element of a chain carries
	  		// no sfNext entry at all rather than an explicit null.
	  		if (castObj.sfNext!=null)
	  		  memberToStr(12,stat,"sfNext",castObj.sfNext,0,1);
        // All converters close with the same "[]" delimiters and arguments, so output from
        // different object types shares one bracketed layout.
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * Same layout as the SFile converter plus sfHSMScore; the two field lists should be kept in step
   * when SFile fields change.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSFileCandidate extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SFileCandidate"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return ((SFileCandidate)currentObj).sfNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SFileCandidate))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SFileCandidate castObj = (SFileCandidate) obj;
  			memberToStr(8,stat,"faType",castObj.faType);
	  		memberToStr(8,stat,"faCreated",castObj.faCreated);
	  		memberToStr(8,stat,"faModified",castObj.faModified);
	  		memberToStr(8,stat,"faAccessed",castObj.faAccessed);
	  		memberToStr(8,stat,"faBlocks",castObj.faBlocks);
	  		memberToStr(8,stat,"faLength",castObj.faLength);
	  		memberToStr(8,stat,"faAttributes",castObj.faAttributes);
	  		memberToStr(8,stat,"faLinkCount",castObj.faLinkCount);
	  		memberToStr(8,stat,"faInodeNumber",castObj.faInodeNumber);
	  		memberToStr(2,stat,"sfFilesystemID",castObj.sfFilesystemID);
	  		memberToStr(4,stat,"sfStatisticID",castObj.sfStatisticID);
	  		memberToStr(8,stat,"sfStatType",castObj.sfStatType);
	  		// sfHSMScore is the only field this type adds over SFile, placed before the nested
	  		// members like the other plain attributes.
	  		memberToStr(8,stat,"sfHSMScore",castObj.sfHSMScore);
	  		memberToStr(12,stat,"faName",castObj.faName);
	  		memberToStrChain(12,stat,"faOwner",castObj.faOwner);
	  		memberToStrChain(12,stat,"faGroup",castObj.faGroup);
	  		if (castObj.sfNext!=null)
	  		  memberToStr(12,stat,"sfNext",castObj.sfNext,0,1);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * Share objects link through shNext and carry nested resource, logical disk and filesystem
   * members.
   */
  public static class CnvtsComTivoliItsrmTStormCommonShare extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.Share"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return ((Share)currentObj).shNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof Share))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        Share castObj = (Share) obj;
	  		memberToStr(2,stat,"shComputerID",castObj.shComputerID);
	  		memberToStr(4,stat,"shResourceID",castObj.shResourceID);
	  		memberToStr(8,stat,"shScanTime",castObj.shScanTime);
	  		memberToStr(8,stat,"shRemovedTime",castObj.shRemovedTime);
	  		memberToStr(8,stat,"shPath",castObj.shPath);
	  		memberToStr(8,stat,"shResourceType",castObj.shResourceType);
	  		memberToStr(4,stat,"shName",castObj.shName);
	  		memberToStr(4,stat,"shRollupUID",castObj.shRollupUID);
	  		memberToStr(4,stat,"shComputerName",castObj.shComputerName);
	  		memberToStr(8,stat,"shShareCount",castObj.shShareCount);
	  		// Unlike the file converters, the chain link is written before the nested members
	  		// here, so shNext appears ahead of shResource in the output.
	  		if (castObj.shNext!=null)
	  		  memberToStr(12,stat,"shNext",castObj.shNext,0,1);
	  		// shResource is written with plain memberToStr while the logical disk and filesystem
	  		// are followed as chains.
	  		memberToStr(12,stat,"shResource",castObj.shResource);
	  		memberToStrChain(12,stat,"shLogicalDisk",castObj.shLogicalDisk);
	  		memberToStrChain(12,stat,"shFilesystem",castObj.shFilesystem);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * SMonDir repeats the file attribute fields of SFile and adds directory-specific fields, linking
   * through smNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSMonDir extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SMonDir"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return ((SMonDir)currentObj).smNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SMonDir))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SMonDir castObj = (SMonDir) obj;
  			memberToStr(8,stat,"faType",castObj.faType);
	  		memberToStr(8,stat,"faCreated",castObj.faCreated);
	  		memberToStr(8,stat,"faModified",castObj.faModified);
	  		memberToStr(8,stat,"faAccessed",castObj.faAccessed);
	  		memberToStr(8,stat,"faBlocks",castObj.faBlocks);
	  		memberToStr(8,stat,"faLength",castObj.faLength);
	  		memberToStr(8,stat,"faAttributes",castObj.faAttributes);
	  		memberToStr(8,stat,"faLinkCount",castObj.faLinkCount);
	  		memberToStr(8,stat,"faInodeNumber",castObj.faInodeNumber);
	  		memberToStr(2,stat,"smFilesystemID",castObj.smFilesystemID);
	  		memberToStr(4,stat,"smDirectoryID",castObj.smDirectoryID);
	  		memberToStr(8,stat,"smNewDirectory",castObj.smNewDirectory);
	  		memberToStr(8,stat,"smScanTime",castObj.smScanTime);
	  		memberToStr(8,stat,"smRemovedTime",castObj.smRemovedTime);
	  		memberToStr(12,stat,"faName",castObj.faName);
	  		memberToStrChain(12,stat,"faOwner",castObj.faOwner);
	  		memberToStrChain(12,stat,"faGroup",castObj.faGroup);
	  		if (castObj.smNext!=null)
	  		  memberToStr(12,stat,"smNext",castObj.smNext,0,1);
	  		// smDirSpecs follows the chain link and is rendered as a single nested member.
	  		memberToStr(12,stat,"smDirSpecs",castObj.smDirSpecs);
	  		memberToStrChain(12,stat,"smFilesystem",castObj.smFilesystem);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * SpaceHistory chains through shNext, which shares its name with the Share link field but
   * belongs to a different type.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSpaceHistory extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SpaceHistory"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return ((SpaceHistory)currentObj).shNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SpaceHistory))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SpaceHistory castObj = (SpaceHistory) obj;
	  		memberToStr(8,stat,"shLegendID1",castObj.shLegendID1);
	  		memberToStr(8,stat,"shLegendID2",castObj.shLegendID2);
	  		memberToStr(8,stat,"shStatisticTime",castObj.shStatisticTime);
	  		memberToStr(8,stat,"shTotalSize",castObj.shTotalSize);
	  		memberToStr(8,stat,"shUsedSize",castObj.shUsedSize);
	  		memberToStr(8,stat,"shFileCount",castObj.shFileCount);
	  		memberToStr(8,stat,"shLegend",castObj.shLegend);
	  		if (castObj.shNext!=null)
	  		  memberToStr(12,stat,"shNext",castObj.shNext,0,1);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * SpaceUsage chains through suNext and carries one nested resource member after the link.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSpaceUsage extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SpaceUsage"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return ((SpaceUsage)currentObj).suNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SpaceUsage))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SpaceUsage castObj = (SpaceUsage) obj;
	  		memberToStr(2,stat,"suComputerID",castObj.suComputerID);
	  		memberToStr(4,stat,"suResourceID",castObj.suResourceID);
	  		memberToStr(8,stat,"suSpaceUsed",castObj.suSpaceUsed);
	  		memberToStr(8,stat,"suHasQuotaViolations",castObj.suHasQuotaViolations);
	  		if (castObj.suNext!=null)
	  		  memberToStr(12,stat,"suNext",castObj.suNext,0,1);
	  		memberToStr(12,stat,"suResourceInfo",castObj.suResourceInfo);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * Size distributions are standalone, so chaining is refused and nextObjectInChain always returns
   * null.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSSizeDist extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SSizeDist"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return false;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return null;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SSizeDist))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SSizeDist castObj = (SSizeDist) obj;
	  		memberToStr(2,stat,"szdFilesystemID",castObj.szdFilesystemID);
	  		memberToStr(4,stat,"szdStatisticID",castObj.szdStatisticID);
	  		// The sizes and counts arrays are written at the nested level; nothing here checks
	  		// that their lengths match.
	  		memberToStr(12,stat,"szdSizes",castObj.szdSizes);
	  		memberToStr(12,stat,"szdCounts",castObj.szdCounts);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * SSummary does not chain; its fields are all flat values apart from the two IDs.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSSummary extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SSummary"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return false;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return null;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SSummary))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SSummary castObj = (SSummary) obj;
	  		memberToStr(2,stat,"sumFilesystemID",castObj.sumFilesystemID);
	  		memberToStr(4,stat,"sumStatisticID",castObj.sumStatisticID);
	  		memberToStr(8,stat,"sumCapacity",castObj.sumCapacity);
	  		memberToStr(8,stat,"sumFreeSpace",castObj.sumFreeSpace);
	  		memberToStr(8,stat,"sumUsedSpace",castObj.sumUsedSpace);
	  		memberToStr(8,stat,"sumTotalSize",castObj.sumTotalSize);
	  		memberToStr(8,stat,"sumFileCount",castObj.sumFileCount);
	  		memberToStr(8,stat,"sumScanTime",castObj.sumScanTime);
	  		memberToStr(8,stat,"sumAccumCount",castObj.sumAccumCount);
	  		memberToStr(8,stat,"sumType",castObj.sumType);
	  		// sumDirectoryCount is written only for SSummary; SSummaryHist has the same field list
	  		// without it.
	  		memberToStr(8,stat,"sumDirectoryCount",castObj.sumDirectoryCount);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * Mirrors SSummary minus sumDirectoryCount, and likewise never chains.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSSummaryHist extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SSummaryHist"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return false;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return null;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SSummaryHist))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SSummaryHist castObj = (SSummaryHist) obj;
 	  		memberToStr(2,stat,"sumFilesystemID",castObj.sumFilesystemID);
	  		memberToStr(4,stat,"sumStatisticID",castObj.sumStatisticID);
	  		memberToStr(8,stat,"sumCapacity",castObj.sumCapacity);
	  		memberToStr(8,stat,"sumFreeSpace",castObj.sumFreeSpace);
	  		memberToStr(8,stat,"sumUsedSpace",castObj.sumUsedSpace);
	  		memberToStr(8,stat,"sumTotalSize",castObj.sumTotalSize);
	  		memberToStr(8,stat,"sumFileCount",castObj.sumFileCount);
	  		memberToStr(8,stat,"sumScanTime",castObj.sumScanTime);
	  		memberToStr(8,stat,"sumAccumCount",castObj.sumAccumCount);
	  		memberToStr(8,stat,"sumType",castObj.sumType);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * Time distributions do not chain, and their paired sizes and counts arrays are rendered as
   * nested members like those of SSizeDist.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSTimeDist extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.STimeDist"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return false;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return null;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof STimeDist))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        STimeDist castObj = (STimeDist) obj;
	  		memberToStr(2,stat,"tdFilesystemID",castObj.tdFilesystemID);
	  		memberToStr(4,stat,"tdStatisticID",castObj.tdStatisticID);
	  		memberToStr(8,stat,"tdType",castObj.tdType);
	  		memberToStr(8,stat,"tdScanTime",castObj.tdScanTime);
	  		memberToStr(8,stat,"tdAverageAge",castObj.tdAverageAge);
	  		memberToStr(8,stat,"tdAccumCount",castObj.tdAccumCount);
	  		memberToStr(8,stat,"tdHistType",castObj.tdHistType);
	  		memberToStr(12,stat,"tdSizes",castObj.tdSizes);
	  		memberToStr(12,stat,"tdCounts",castObj.tdCounts);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * SUGHist chains through sugNext, and its identity member is itself followed as a chain.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSUGHist extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SUGHist"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return ((SUGHist)currentObj).sugNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SUGHist))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SUGHist castObj = (SUGHist) obj;
	  		memberToStr(2,stat,"sugFilesystemID",castObj.sugFilesystemID);
	  		memberToStr(4,stat,"sugStatisticID",castObj.sugStatisticID);
 	  		memberToStr(8,stat,"sugFileCount",castObj.sugFileCount);
	  		memberToStr(8,stat,"sugTotalSize",castObj.sugTotalSize);
	  		memberToStr(8,stat,"sugTimestamp",castObj.sugTimestamp);
	  		memberToStr(8,stat,"sugAccumCount",castObj.sugAccumCount);
	  		memberToStr(8,stat,"sugType",castObj.sugType);
	  		if (castObj.sugNext!=null)
	  		  memberToStr(12,stat,"sugNext",castObj.sugNext,0,1);
	  		// sugIdentity is written after the next link, so in the output it follows sugNext
	  		// rather than the flat fields.
	  		memberToStrChain(12,stat,"sugIdentity",castObj.sugIdentity);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }
}
