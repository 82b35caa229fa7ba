package com.syrerio.itsrm.logging;

import com.syrerio.itsrm.San.server.guireq.RespEndToEnd;
import com.syrerio.itsrm.San.server.guireq.RespRUTape;
import com.syrerio.itsrm.pm.common.CollectionServiceReq;
import com.syrerio.itsrm.pm.common.DBInfo;
import com.syrerio.itsrm.pm.common.FSInfo;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.pm.common.PerfThresholdServiceReq;
import com.syrerio.itsrm.pm.common.ReportingServiceReq;
import com.syrerio.itsrm.pm.common.ThresholdReportReq;
import com.syrerio.itsrm.pm.common.WorkloadProfileServiceReq;
import com.syrerio.itsrm.request.CheckedRequest;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.StateChangeReq;

import java.util.List;

/**
 * Converters that turn data server request, response, report and workload objects into
 * their string forms.
 */
public class CnvtsConvertersForDataServer {
  
  
  public static class CnvtsComTivoliItsrmPmCommonCollectionServiceReq extends Cnvts.CnvtsBase {

    /**
     * The type is named as a string rather than a class literal. It must match the fully qualified
     * name exactly, or objects of that type will not be matched to this converter.
     */
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.CollectionServiceReq",};
    }

    public boolean allowsChaining( Object currentObj ) {
      // Returning false means objects of this type are always written on their own. A converter
      // that returns false here must return null from nextObjectInChain.
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      // A null or wrongly typed argument is not an error here. It yields only the class-name form
      // from tsOnlyClassName, so no cast further down can fail. Every converter in this file
      // begins with the same check.
      if( obj == null || !( obj instanceof CollectionServiceReq ) ) { return tsOnlyClassName( obj ); }
      // The partial state must be created before any memberToStr call, because each call appends
      // to it. It is built from the detail, truncation and traversal arguments, so those limits
      // apply to every member written below.
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      CollectionServiceReq castObj = (CollectionServiceReq)obj;
      // The field is read directly from a public member. Renaming that field in the data class
      // breaks compilation here, while the quoted label stays as it is and must be renamed by hand
      // to keep the output matching.
      memberToStr( 12, stat, "devices", castObj.devices );
      // Finalizing must come last. Members appended after this call would not be part of the
      // returned buffer. mapKeys, exclMapKeys and wholeChain are not passed on by any converter in
      // this file.
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonDBInfo extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.DBInfo",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof DBInfo ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      DBInfo castObj = (DBInfo)obj;
      // The order of the memberToStr calls is the order in which the fields appear in the output.
      // Reordering them changes every log line for this type.
      memberToStr( 4, stat, "databaseName", castObj.databaseName );
      memberToStr( 4, stat, "dbInstanceName", castObj.dbInstanceName );
      memberToStr( 4, stat, "hostName", castObj.hostName );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonFSInfo extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.FSInfo",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof FSInfo ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      FSInfo castObj = (FSInfo)obj;
      memberToStr( 8, stat, "mountPoint", castObj.mountPoint );
      memberToStr( 4, stat, "hostName", castObj.hostName );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonPerfReport extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.PerfReport",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof PerfReport ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      PerfReport castObj = (PerfReport)obj;
      memberToStr( 8, stat, "status", castObj.status );
      // message goes through the chained member form while the other fields use plain memberToStr.
      // Switching it to the plain form changes how a linked message value is written.
      memberToStrChain( 12, stat, "message", castObj.message );
      memberToStr( 12, stat, "data", castObj.data );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonPerfThresholdServiceReq extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.PerfThresholdServiceReq",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof PerfThresholdServiceReq ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      PerfThresholdServiceReq castObj = (PerfThresholdServiceReq)obj;
      memberToStr( 8, stat, "deviceType", castObj.deviceType );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonReportingServiceReq extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.ReportingServiceReq",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof ReportingServiceReq ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      ReportingServiceReq castObj = (ReportingServiceReq)obj;
      memberToStr( 8, stat, "componentType", castObj.componentType );
      memberToStr( 8, stat, "summarizationLevel", castObj.summarizationLevel );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonThresholdReportReq extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.ThresholdReportReq",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof ThresholdReportReq ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      ThresholdReportReq castObj = (ThresholdReportReq)obj;
      // The first argument varies from field to field, for example 2 for iThresholdId and 12 for
      // the collection-like members. That value is passed through unchanged to the base class, so
      // copying a line for a new field should keep the value that matches the field's kind.
      memberToStr( 2, stat, "iThresholdId", castObj.iThresholdId );
      memberToStr( 8, stat, "iMaxVols", castObj.iMaxVols );
      memberToStr( 12, stat, "cid", castObj.cid );
      memberToStr( 12, stat, "timeStamp", castObj.timeStamp );
      memberToStr( 12, stat, "metrics", castObj.metrics );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonWorkloadProfileServiceReq extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.WorkloadProfileServiceReq",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof WorkloadProfileServiceReq ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      WorkloadProfileServiceReq castObj = (WorkloadProfileServiceReq)obj;
      memberToStr( 4, stat, "workloadProfileName", castObj.workloadProfileName );
      memberToStr( 12, stat, "workloadProfileData", castObj.workloadProfileData );
      memberToStr( 12, stat, "advisorNodes", castObj.advisorNodes );
      memberToStr( 12, stat, "volumeIDs", castObj.volumeIDs );
      memberToStr( 12, stat, "peakTime", castObj.peakTime );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmRequestCheckedRequest extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.request.CheckedRequest",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof CheckedRequest ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      CheckedRequest castObj = (CheckedRequest)obj;
      // The first fifteen fields listed here match Request's converter in the same order and with
      // the same first arguments. Changes to the shared request fields should be made in both
      // places so the output stays consistent.
      memberToStr( 8, stat, "typeCode", castObj.typeCode );
      memberToStr( 8, stat, "subType", castObj.subType );
      memberToStr( 4, stat, "serviceName", castObj.serviceName );
      memberToStr( 4, stat, "machineName", castObj.machineName );
      memberToStr( 4, stat, "userName", castObj.userName );
      memberToStr( 8, stat, "flags", castObj.flags );
      memberToStr( 4, stat, "strGUID", castObj.strGUID );
      memberToStr( 8, stat, "strInstallLoc", castObj.strInstallLoc );
      memberToStr( 8, stat, "iInstallComp", castObj.iInstallComp );
      memberToStr( 8, stat, "sBuildNumber", castObj.sBuildNumber );
      memberToStr( 8, stat, "sCommType", castObj.sCommType );
      memberToStr( 4, stat, "strLoginID", castObj.strLoginID );
      memberToStr( 4, stat, "strCertFileName", castObj.strCertFileName );
      memberToStr( 8, stat, "strPassphrase", castObj.strPassphrase );
      memberToStr( 8, stat, "productCode", castObj.productCode );
      memberToStr( 8, stat, "processorType", castObj.processorType );
      memberToStr( 8, stat, "numberProcessors", castObj.numberProcessors );
      memberToStr( 2, stat, "computerID", castObj.computerID );
      memberToStr( 12, stat, "requestData", castObj.requestData );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmRequestRequest extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.request.Request",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      // Only exact Request objects reach this converter by type name, even though the instanceof
      // check would also accept subclasses such as a checked request, which has a converter of its
      // own.
      if( obj == null || !( obj instanceof Request ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      Request castObj = (Request)obj;
      memberToStr( 8, stat, "typeCode", castObj.typeCode );
      memberToStr( 8, stat, "subType", castObj.subType );
      memberToStr( 4, stat, "serviceName", castObj.serviceName );
      memberToStr( 4, stat, "machineName", castObj.machineName );
      memberToStr( 4, stat, "userName", castObj.userName );
      memberToStr( 8, stat, "flags", castObj.flags );
      memberToStr( 4, stat, "strGUID", castObj.strGUID );
      memberToStr( 8, stat, "strInstallLoc", castObj.strInstallLoc );
      memberToStr( 8, stat, "iInstallComp", castObj.iInstallComp );
      memberToStr( 8, stat, "sBuildNumber", castObj.sBuildNumber );
      memberToStr( 8, stat, "sCommType", castObj.sCommType );
      memberToStr( 4, stat, "strLoginID", castObj.strLoginID );
      memberToStr( 4, stat, "strCertFileName", castObj.strCertFileName );
      memberToStr( 8, stat, "strPassphrase", castObj.strPassphrase );
      memberToStr( 12, stat, "requestData", castObj.requestData );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmRequestResponse extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.request.Response",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof Response ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      Response castObj = (Response)obj;
      memberToStr( 8, stat, "flags", castObj.flags );
      memberToStr( 8, stat, "status", castObj.status );
      memberToStr( 2, stat, "sessionID", castObj.sessionID );
      memberToStr( 8, stat, "errorMessage", castObj.errorMessage );
      memberToStr( 12, stat, "responseData", castObj.responseData );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmRequestStateChangeReq extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.request.StateChangeReq",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof StateChangeReq ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      StateChangeReq castObj = (StateChangeReq)obj;
      memberToStr( 8, stat, "newState", castObj.newState );
      memberToStr( 8, stat, "serviceProvider", castObj.serviceProvider );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmSanServerGuireqRespEndToEnd extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.San.server.guireq.RespEndToEnd",};
    }

    public boolean allowsChaining( Object currentObj ) {
      // This converter reports that its objects can be chained. nextObjectInChain below must then
      // return the following element, and it must return null at the end so the chain can stop.
      return true;
    }

    public Object nextObjectInChain( Object currentObj ) {
      // The cast assumes the caller passes a RespEndToEnd. Any other type throws
      // ClassCastException, because this method does not repeat the instanceof check that toStr
      // makes. A null reeNext is returned unchanged, and the caller can treat that as the end of
      // the chain.
      return ( (RespEndToEnd)currentObj ).reeNext;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof RespEndToEnd ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      RespEndToEnd castObj = (RespEndToEnd)obj;
      // Fields are written in declaration order with reeNext last. That way the nested link, if
      // any, follows this element's own data in the output.
      memberToStr( 2, stat, "id", castObj.id );
      memberToStr( 8, stat, "reeCreator", castObj.reeCreator );
      memberToStr( 4, stat, "reeLogicalDiskID", castObj.reeLogicalDiskID );
      memberToStr( 8, stat, "reeComputer", castObj.reeComputer );
      memberToStr( 8, stat, "reeDiskArray", castObj.reeDiskArray );
      memberToStr( 4, stat, "reeDiskArrayName", castObj.reeDiskArrayName );
      memberToStr( 8, stat, "reeLVFSPath", castObj.reeLVFSPath );
      memberToStr( 8, stat, "reeArraySidePath", castObj.reeArraySidePath );
      memberToStr( 8, stat, "reeCompLUNPath", castObj.reeCompLUNPath );
      memberToStr( 8, stat, "reeManufacturer", castObj.reeManufacturer );
      memberToStr( 8, stat, "reeModel", castObj.reeModel );
      memberToStr( 8, stat, "reeSerialNumber", castObj.reeSerialNumber );
      memberToStr( 8, stat, "reePhysicalAlloc", castObj.reePhysicalAlloc );
      memberToStr( 8, stat, "reeCapacity", castObj.reeCapacity );
      memberToStr( 8, stat, "reeFreeSpace", castObj.reeFreeSpace );
      memberToStr( 8, stat, "reeOSType", castObj.reeOSType );
      memberToStr( 4, stat, "reeFilesystemID", castObj.reeFilesystemID );
      memberToStr( 8, stat, "reeLUNCapacity", castObj.reeLUNCapacity );
      memberToStr( 8, stat, "reeLUNWWN", castObj.reeLUNWWN );
      memberToStr( 4, stat, "reeUniqueID", castObj.reeUniqueID );
      memberToStr( 8, stat, "reeVirtual", castObj.reeVirtual );
      memberToStr( 8, stat, "reeComputerOSType", castObj.reeComputerOSType );
      memberToStr( 4, stat, "reeComputerID", castObj.reeComputerID );
      memberToStr( 8, stat, "reeHypervisorIDforVM", castObj.reeHypervisorIDforVM );
      memberToStr( 8, stat, "reeIsVirtualized", castObj.reeIsVirtualized );
      // The link is written only when it is present. The last element of a chain therefore has no
      // reeNext entry at all, rather than one showing null. The trailing 0 and 1 arguments differ
      // from the plain member calls and must be kept as they are if this call is moved.
      if( castObj.reeNext != null ) {
        memberToStr( 12, stat, "reeNext", castObj.reeNext, 0, 1 );
      }
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmSanServerGuireqRespRUTape extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.San.server.guireq.RespRUTape",};
    }

    public boolean allowsChaining( Object currentObj ) {
      // This converter reports that its objects can be chained. nextObjectInChain below follows
      // rrtNext and returns null on the last tape.
      return true;
    }

    public Object nextObjectInChain( Object currentObj ) {
      // The cast assumes the caller passes a RespRUTape. Any other type throws ClassCastException,
      // because this method does not repeat the instanceof check that toStr makes. A null rrtNext
      // is returned unchanged, and the caller can treat that as the end of the chain.
      return ( (RespRUTape)currentObj ).rrtNext;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof RespRUTape ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      RespRUTape castObj = (RespRUTape)obj;
      memberToStr( 8, stat, "tape_id", castObj.tape_id );
      memberToStr( 8, stat, "tapeLibrary", castObj.tapeLibrary );
      memberToStr( 8, stat, "tpc_server_id", castObj.tpc_server_id );
      memberToStr( 8, stat, "tpc_server_name", castObj.tpc_server_name );
      memberToStr( 8, stat, "number_drives", castObj.number_drives );
      memberToStr( 8, stat, "number_slots", castObj.number_slots );
      memberToStr( 8, stat, "number_slotsOccupied", castObj.number_slotsOccupied );
      memberToStr( 8, stat, "number_cartridges", castObj.number_cartridges );
      // The link is written only when it is present, so the last tape in a chain shows no rrtNext
      // entry. The trailing 0 and 1 arguments go with the chained call form used for reeNext as
      // well, so the two converters should stay alike.
      if( castObj.rrtNext != null ) {
        memberToStr( 12, stat, "rrtNext", castObj.rrtNext, 0, 1 );
      }
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmSanServerGuireqRespStorageSpace extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.San.server.guireq.RespStorageSpace",};
    }

    public boolean allowsChaining( Object currentObj ) {
      // This converter also reports that its objects can be chained, so the base class is relied
      // on for the rest of the converter behaviour.
      return true;
    }

  }
}
