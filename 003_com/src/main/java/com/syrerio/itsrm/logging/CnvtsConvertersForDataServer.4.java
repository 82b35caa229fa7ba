package com.syrerio.itsrm.logging;

import java.util.List;

/*
 * Nested converter classes that render common storage and backup objects to strings
 * for the logging layer.
 */
public class CnvtsConvertersForDataServer
{
  /**
   * Converter for BackupAction. It never follows a chain, so only the members of the one object
   * passed in are rendered.
   */
  public static class CnvtsComTivoliItsrmTStormCommonBackupAction extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the fully qualified class tested with instanceof in toStr. If the two
      // drift apart, the converter is selected for objects it then renders as a bare class name. A
      // new array is built on every call, so a caller that changes the returned array does not
      // affect later calls.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.BackupAction"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always false, so nextObjectInChain is not expected to supply a successor for this type.
      return false;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      return null;    // We don't have such a (chaining) next.
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // A null object also fails the instanceof test, so both null and foreign objects fall back
      // to the class-name-only rendering. No other path in this method runs for them.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.BackupAction) )
        return tsOnlyClassName(obj);
      
      // This cast is safe only because of the instanceof test above. Keep the two together if the
      // guard is ever changed.
      com.syrerio.itsrm.TStorm.common.BackupAction castObj = (com.syrerio.itsrm.TStorm.common.BackupAction) obj;
  
      // The partial state is created before any member is written, and every memberToStr call
      // below appends to it. Moving a member call above this line would leave it with no state to
      // write into.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      // Members are emitted in the order listed, and that order is the order they appear in the
      // output. Each member keeps its own leading argument, so carry that value along when
      // reordering or adding members.
      memberToStr(2, stat, "baID", castObj.baID);
      memberToStr(8, stat, "baType", castObj.baType);
      memberToStr(8, stat, "baDeleteFile", castObj.baDeleteFile);
      memberToStr(8, stat, "baOptions", castObj.baOptions);
      memberToStr(8, stat, "baConstraintThreshold", castObj.baConstraintThreshold);
      memberToStr(12, stat, "baFile", castObj.baFile);
      memberToStr(12, stat, "baFilesystem", castObj.baFilesystem);
  
      // Every member call must come before this line, because it turns the accumulated state into
      // the returned buffer.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for BackupHeader. It has no chain; nested objects such as the action, the alert and
   * the file array are rendered as ordinary members.
   */
  public static class CnvtsComTivoliItsrmTStormCommonBackupHeader extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.BackupHeader"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always false, so nextObjectInChain is not expected to supply a successor for this type.
      return false;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      return null;    // We don't have such a (chaining) next.
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.BackupHeader) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.BackupHeader castObj = (com.syrerio.itsrm.TStorm.common.BackupHeader) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      // The creator is listed before ID, so the output does not start with the identifier. Keep
      // this order unless the output layout is meant to change.
      memberToStr(8, stat, "creator", castObj.creator);
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(8, stat, "enabled", castObj.enabled);
      memberToStr(8, stat, "lastModified", castObj.lastModified);
      memberToStr(8, stat, "lastModUser", castObj.lastModUser);
      memberToStr(8, stat, "productCode", castObj.productCode);
      memberToStr(8, stat, "scheduleType", castObj.scheduleType);
      memberToStr(8, stat, "startYear", castObj.startYear);
      memberToStr(8, stat, "startMonth", castObj.startMonth);
      memberToStr(8, stat, "startDay", castObj.startDay);
      memberToStr(8, stat, "startHour", castObj.startHour);
      memberToStr(8, stat, "startMinute", castObj.startMinute);
      memberToStr(8, stat, "repeatType", castObj.repeatType);
      memberToStr(8, stat, "intervalType", castObj.intervalType);
      memberToStr(8, stat, "intervalNumber", castObj.intervalNumber);
      memberToStr(8, stat, "runSunday", castObj.runSunday);
      memberToStr(8, stat, "runMonday", castObj.runMonday);
      memberToStr(8, stat, "runTuesday", castObj.runTuesday);
      memberToStr(8, stat, "runWednesday", castObj.runWednesday);
      memberToStr(8, stat, "runThursday", castObj.runThursday);
      memberToStr(8, stat, "runFriday", castObj.runFriday);
      memberToStr(8, stat, "runSaturday", castObj.runSaturday);
      memberToStr(8, stat, "timezoneType", castObj.timezoneType);
      memberToStr(8, stat, "globalType", castObj.globalType);
      memberToStr(8, stat, "timezone", castObj.timezone);
      memberToStr(8, stat, "arguments", castObj.arguments);
      // alertID and computerID take a different leading argument from the surrounding scalar
      // members. Keep each value tied to its member when editing.
      memberToStr(4, stat, "alertID", castObj.alertID);
      memberToStr(8, stat, "jobType", castObj.jobType);
      memberToStr(8, stat, "highRunNumber", castObj.highRunNumber);
      memberToStr(4, stat, "computerID", castObj.computerID);
      // The three object-valued members come last, after all the scalar members, and share one
      // leading argument.
      memberToStr(12, stat, "bAction", castObj.bAction);
      memberToStr(12, stat, "bAlert", castObj.bAlert);
      memberToStr(12, stat, "bFileArray", castObj.bFileArray);
  
      // This must stay the last step, after every member has been appended.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for BatchReport. It has no chain.
   */
  public static class CnvtsComTivoliItsrmTStormCommonBatchReport extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.BatchReport"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      return false;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      return null;    // We don't have such a (chaining) next.
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.BatchReport) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.BatchReport castObj = (com.syrerio.itsrm.TStorm.common.BatchReport) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      memberToStr(2, stat, "reportID", castObj.reportID);
      memberToStr(8, stat, "fileMask", castObj.fileMask);
      memberToStr(8, stat, "reportType", castObj.reportType);
      memberToStr(8, stat, "historyHeader", castObj.historyHeader);
      memberToStr(8, stat, "includeHeaders", castObj.includeHeaders);
      memberToStr(8, stat, "includeTotals", castObj.includeTotals);
      memberToStr(8, stat, "spaceUnits", castObj.spaceUnits);
      memberToStr(4, stat, "scriptName", castObj.scriptName);
      memberToStr(8, stat, "scriptExtension", castObj.scriptExtension);
      // The object-valued members are grouped at the end and share one leading argument. This
      // holds for scriptBody too, even though scriptName is rendered among the scalars.
      memberToStr(12, stat, "grr", castObj.grr);
      memberToStr(12, stat, "data", castObj.data);
      memberToStr(12, stat, "saveChartSettingsReq", castObj.saveChartSettingsReq);
      memberToStr(12, stat, "scriptBody", castObj.scriptBody);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for the project's own ByteBuffer type named below, not java.nio.ByteBuffer.
   */
  public static class CnvtsComTivoliItsrmTStormCommonByteBuffer extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This is the fully qualified project class. Registering it under a java.nio name would make
      // the instanceof test in toStr fail for every object.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.ByteBuffer"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      return false;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      return null;    // We don't have such a (chaining) next.
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.ByteBuffer) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.ByteBuffer castObj = (com.syrerio.itsrm.TStorm.common.ByteBuffer) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      // length is printed before data, so the reader sees the size before the contents.
      memberToStr(8, stat, "length", castObj.length);
      memberToStr(12, stat, "data", castObj.data);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for Chunk. It has no chain of its own type, but it refers to its disk and its
   * collection.
   */
  public static class CnvtsComTivoliItsrmTStormCommonChunk extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.Chunk"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always false. The chkNextOnDisk and chkNextInCollection links are rendered as plain
      // members rather than followed as a chain of this converter.
      return false;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      return null;    // We don't have such a (chaining) next.
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.Chunk) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.Chunk castObj = (com.syrerio.itsrm.TStorm.common.Chunk) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      // The scalar identifiers and sizes come first. Each one's leading argument travels with it
      // when reordering.
      memberToStr(2, stat, "chkDiskID", castObj.chkDiskID);
      memberToStr(4, stat, "chkCollectionID", castObj.chkCollectionID);
      memberToStr(4, stat, "chkLogicalDiskID", castObj.chkLogicalDiskID);
      memberToStr(8, stat, "chkSeqno", castObj.chkSeqno);
      memberToStr(8, stat, "chkPartition", castObj.chkPartition);
      memberToStr(8, stat, "chkUnitSize", castObj.chkUnitSize);
      memberToStr(8, stat, "chkSize", castObj.chkSize);
      memberToStr(8, stat, "chkOffset", castObj.chkOffset);
      memberToStr(8, stat, "chkHasDB", castObj.chkHasDB);
      // chkDisk and chkCollection go through memberToStrChain, while the two "next" links go
      // through plain memberToStr. Keep the method paired with each member; swapping them changes
      // how those members are traversed.
      memberToStrChain(12, stat, "chkDisk", castObj.chkDisk);
      memberToStr(12, stat, "chkNextOnDisk", castObj.chkNextOnDisk);
      memberToStrChain(12, stat, "chkCollection", castObj.chkCollection);
      memberToStr(12, stat, "chkNextInCollection", castObj.chkNextInCollection);
  
      // This must stay the last step, after every member has been appended.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for ChunkCollection. Collections form a chain through ccNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonChunkCollection extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.ChunkCollection"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. A null argument throws NullPointerException on the field access,
      // and an object of another type throws ClassCastException. A null result marks the end of
      // the chain.
      return ((com.syrerio.itsrm.TStorm.common.ChunkCollection)currentObj).ccNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.ChunkCollection) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.ChunkCollection castObj = (com.syrerio.itsrm.TStorm.common.ChunkCollection) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      memberToStr(2, stat, "ccID", castObj.ccID);
      memberToStr(4, stat, "ccLogicalDiskID", castObj.ccLogicalDiskID);
      memberToStr(8, stat, "ccStripingSize", castObj.ccStripingSize);
      memberToStr(8, stat, "ccSeqno", castObj.ccSeqno);
      memberToStr(8, stat, "ccType", castObj.ccType);
      memberToStr(4, stat, "ccAggrName", castObj.ccAggrName);
      memberToStr(8, stat, "ccChunkCount", castObj.ccChunkCount);
      
      // ccNext is written only when present, so the last collection in a chain shows no ccNext
      // entry at all instead of an empty one. The two extra arguments 0 and 1 are passed only for
      // this link member.
      if ( castObj.ccNext != null )
        memberToStr(12, stat, "ccNext", castObj.ccNext, 0, 1);
        
      // ccLogicalDisk is rendered through memberToStrChain, while the chunk lists use plain
      // memberToStr. Keep each method paired with its member.
      memberToStr(12, stat, "ccChunkList", castObj.ccChunkList);
      memberToStrChain(12, stat, "ccLogicalDisk", castObj.ccLogicalDisk);
      memberToStr(12, stat, "ccPackedChunkList", castObj.ccPackedChunkList);
  
      // This must stay the last step, after every member has been appended.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for CimomConfig. Entries form a chain through ciNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonCimomConfig extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.CimomConfig"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. Null throws NullPointerException and a foreign type throws
      // ClassCastException. A null result ends the chain.
      return ((com.syrerio.itsrm.TStorm.common.CimomConfig)currentObj).ciNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.CimomConfig) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.CimomConfig castObj = (com.syrerio.itsrm.TStorm.common.CimomConfig) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      memberToStr(2, stat, "ciID", castObj.ciID);
      memberToStr(8, stat, "ciHost", castObj.ciHost);
      memberToStr(8, stat, "ciPort", castObj.ciPort);
      memberToStr(4, stat, "ciUserName", castObj.ciUserName);
      memberToStr(8, stat, "ciProtocol", castObj.ciProtocol);
      memberToStr(8, stat, "ciINamespace", castObj.ciINamespace);
      
      // The link is written only when non-null, so the tail entry has no ciNext line. This is the
      // last member before finalizing.
      if ( castObj.ciNext != null )
        memberToStr(12, stat, "ciNext", castObj.ciNext, 0, 1);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for Cluster. Clusters form a chain through clusNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonCluster extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.Cluster"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. Null throws NullPointerException and a foreign type throws
      // ClassCastException. A null result ends the chain.
      return ((com.syrerio.itsrm.TStorm.common.Cluster)currentObj).clusNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.Cluster) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.Cluster castObj = (com.syrerio.itsrm.TStorm.common.Cluster) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      // clusterName is listed ahead of clusterID, so the output does not start with the
      // identifier.
      memberToStr(4, stat, "clusterName", castObj.clusterName);
      memberToStr(2, stat, "clusterID", castObj.clusterID);
      memberToStr(8, stat, "domain_name", castObj.domain_name);
      memberToStr(8, stat, "IPAddress", castObj.IPAddress);
      memberToStr(8, stat, "windows_domain", castObj.windows_domain);
      memberToStr(8, stat, "domain_id", castObj.domain_id);
      memberToStr(8, stat, "cluster_type", castObj.cluster_type);
      memberToStr(8, stat, "discovered_time", castObj.discovered_time);
      memberToStr(4, stat, "clusterUID", castObj.clusterUID);
      
      // The next link appears only when present, and is placed before virtualServers.
      if ( castObj.clusNext != null )
        memberToStr(12, stat, "clusNext", castObj.clusNext, 0, 1);
        
      memberToStr(12, stat, "virtualServers", castObj.virtualServers);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for ColumnDescriptor. Descriptors form a chain through cdNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonColumnDescriptor extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.ColumnDescriptor"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. Null throws NullPointerException and a foreign type throws
      // ClassCastException. A null result ends the chain.
      return ((com.syrerio.itsrm.TStorm.common.ColumnDescriptor)currentObj).cdNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.ColumnDescriptor) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.ColumnDescriptor castObj = (com.syrerio.itsrm.TStorm.common.ColumnDescriptor) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      memberToStr(2, stat, "cdID", castObj.cdID);
      memberToStr(8, stat, "cdDataType", castObj.cdDataType);
      memberToStr(4, stat, "cdReportName", castObj.cdReportName);
      memberToStr(4, stat, "cdShortName", castObj.cdShortName);
      memberToStr(8, stat, "cdIsFrozen", castObj.cdIsFrozen);
      memberToStr(8, stat, "cdScale", castObj.cdScale);
      
      // cdNext is written only when non-null, with the same extra arguments 0 and 1 used for every
      // link member in this file.
      if ( castObj.cdNext != null )
        memberToStr(12, stat, "cdNext", castObj.cdNext, 0, 1);
        
      memberToStr(12, stat, "cdValidValue", castObj.cdValidValue);
      // cdTwin goes through memberToStrChain, unlike cdValidValue. Keep that pairing.
      memberToStrChain(12, stat, "cdTwin", castObj.cdTwin);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for ColumnFilter. Filters form a chain through clfNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonColumnFilter extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.ColumnFilter"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. Null throws NullPointerException and a foreign type throws
      // ClassCastException. A null result ends the chain.
      return ((com.syrerio.itsrm.TStorm.common.ColumnFilter)currentObj).clfNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.ColumnFilter) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.ColumnFilter castObj = (com.syrerio.itsrm.TStorm.common.ColumnFilter) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      memberToStr(2, stat, "clfColumnID", castObj.clfColumnID);
      memberToStr(8, stat, "clfCondition", castObj.clfCondition);
      memberToStr(8, stat, "clfDataType", castObj.clfDataType);
      memberToStr(8, stat, "filteredPMObject", castObj.filteredPMObject);
      memberToStr(8, stat, "filteredColumnType", castObj.filteredColumnType);
      
      // The link is written only when present, so the last filter has no clfNext entry.
      if ( castObj.clfNext != null )
        memberToStr(12, stat, "clfNext", castObj.clfNext, 0, 1);
        
      memberToStr(12, stat, "clfValue", castObj.clfValue);
      // clfValueList and clfColumn use memberToStrChain, while clfValue uses plain memberToStr.
      // Keep each method with its member.
      memberToStrChain(12, stat, "clfValueList", castObj.clfValueList);
      memberToStrChain(12, stat, "clfColumn", castObj.clfColumn);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for ColumnFilterValue. Values form a chain through fvNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonColumnFilterValue extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.ColumnFilterValue"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. Null throws NullPointerException and a foreign type throws
      // ClassCastException. A null result ends the chain.
      return ((com.syrerio.itsrm.TStorm.common.ColumnFilterValue)currentObj).fvNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.ColumnFilterValue) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.ColumnFilterValue castObj = (com.syrerio.itsrm.TStorm.common.ColumnFilterValue) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      // fvInputUnit is printed before the identifier fvValueID. Keep this order unless the layout
      // is meant to change.
      memberToStr(8, stat, "fvInputUnit", castObj.fvInputUnit);
      memberToStr(2, stat, "fvValueID", castObj.fvValueID);
      
      // The link is written only when non-null, and comes before fvValue.
      if ( castObj.fvNext != null )
        memberToStr(12, stat, "fvNext", castObj.fvNext, 0, 1);
        
      memberToStr(12, stat, "fvValue", castObj.fvValue);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for CompHist. Entries form a chain through chNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonCompHist extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.CompHist"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. Null throws NullPointerException and a foreign type throws
      // ClassCastException. A null result ends the chain.
      return ((com.syrerio.itsrm.TStorm.common.CompHist)currentObj).chNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.CompHist) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.CompHist castObj = (com.syrerio.itsrm.TStorm.common.CompHist) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      memberToStr(2, stat, "chComputerID", castObj.chComputerID);
      memberToStr(8, stat, "chDownTime", castObj.chDownTime);
      memberToStr(8, stat, "chPowerCycles", castObj.chPowerCycles);
      memberToStr(8, stat, "chMonitorStart", castObj.chMonitorStart);
      memberToStr(8, stat, "chMonitorEnd", castObj.chMonitorEnd);
      memberToStr(8, stat, "chStatisticType", castObj.chStatisticType);
      
      // The link is written only when present and is the final member. The tail entry therefore
      // ends with chStatisticType.
      if ( castObj.chNext != null )
        memberToStr(12, stat, "chNext", castObj.chNext, 0, 1);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
}
