/*
 * Resolves database instance and object names for alert log records grouped by resource kind,
 * using repository accessors over a JDBC connection. Each array slot holds the head of a chain of
 * records linked through alnExt. getProductData keeps the connection in a field, then sends slots
 * 12, 7, 11, 8, 9 and 10 to private resolvers. Each resolver opens an accessor, walks its chain
 * setting alDbInstance and the object name, and then closes the accessor. fillInProductData
 * instead walks slots 0 to 29 and copies each record's resource name into its object name.
 */
package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.Db.common.DbNameList;
import com.syrerio.itsrm.Db.repository.TResArchLogDir;
import com.syrerio.itsrm.Db.repository.TResDbDevice;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.Db.repository.TStatSegment;
import com.syrerio.itsrm.Db.repository.TStatTable;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.AlertLogHndlr;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;

import java.sql.Connection;

/**
  * Extracts additional names and ids from ExtAlertLog instances.
  * @see AlertLogHndlr
  */
public class AlertLogResolver implements AlertLogHndlr.ProductAlertLogHndlr {
  
  /**
   * Set by getProductData on each call and read by every private resolver, so a resolver only
   * works after that assignment; this class never closes it.
   */
  private Connection dbc;

  /**
   * ctor
   */
  public AlertLogResolver() {
  }
  
  /**
   * This method fills in the product-specific data for ExtAlertLog instances.
   * @param handler The alert log handler.(framework parameter)
   * @param array   Array of ExtAlertLog instances.(framework parameter)
   * @param dbc     A connection to the Db repos.(framework parameter)
   * @throws GeneralException in case of error
   */
  public void getProductData(AlertLogHndlr handler, ExtAlertLog[] array, 
                             Connection dbc) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(AlertLogResolver.class.getName(), "getProductData", 
                        "handler, array, dbc");
    
    // This must come before the resolver calls below, because each of them builds its accessors
    // from this field.
    this.dbc = dbc;
    
    ExtAlertLog records;
    // An empty slot is null and is skipped; the array needs at least 13 slots or indexing throws
    // ArrayIndexOutOfBoundsException.
    records = array[12];
    if (records != null) getInstances(records);
    records = array[7];
    if (records != null) getArchLogs(records);
    records = array[11];
    if (records != null) getDevices(records);
    records = array[8];
    if (records != null) getTablespaces(records);
    records = array[9];
    if (records != null) getTables(records);
    records = array[10];
    if (records != null) {
      // The handler fills in users and groups first; dealWithQuotas then may overwrite
      // alDbInstance for the violator types it handles.
      handler.getUsersAndGroups(records);
      dealWithQuotas(records);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(AlertLogResolver.class.getName(), "getProductData");
  }
  
  /**
   * This method fills in the object names for ExtAlertLog instances.
   * @param handler The alert log handler.(framework parameter)
   * @param array   Array of ExtAlertLog instances.(framework parameter)
   * @param dbc     A connection to the Db repos.(framework parameter)
   * @throws GeneralException in case of error
   */
  public void fillInProductData(AlertLogHndlr handler, ExtAlertLog[] array, 
                                Connection dbc) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(
                 AlertLogResolver.class.getName(), "fillInProductData", 
                 new String[] {"handler", "array", "dbc"}, 
                 new Object[] {handler, array, dbc});
    
    ExtAlertLog records;
    // The array needs at least 30 slots here, more than getProductData reads; a shorter array
    // throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < 30; i++) {
      records = array[i];
      while (records != null) {
        records.setAlObjectName(records.alResourceName);
        records = records.alnExt;
      }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(AlertLogResolver.class.getName(), "getProductData");
  }
  
  private void getInstances(ExtAlertLog records) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(AlertLogResolver.class.getName(), "getInstances", "records");

    TResRdbms accessor = new TResRdbms(dbc);
    // The lookup statement is prepared once, reused for every record in the chain and closed after
    // the loop.
    accessor.prepNameByID();
    while (records != null) {
      // top level may be an instance or a database -
      // a database is resolved to its RDBMS first
      if (records.alResourceType == 45) {
        records.alDbInstance = accessor.getNameByID(records.alResourceID);
      }
      // This check runs after the resource-type check, so a top-level match overrides it: a record
      // with resource type 45 and top-level type 47 ends with the RDBMS found for its top-level
      // database id.
      if (records.alToplevelType != null) {
        if (records.alToplevelType.getId() == 45) {
          records.alDbInstance = accessor.getNameByID(records.alToplevelID);
        } else if (records.alToplevelType.getId() == 47) {
          records.alDbInstance = accessor.getNameByID(
            accessor.getIDbyDatabaseID(records.alToplevelID));
        }     
      }
      // An empty or missing lookup result falls back to the top-level name, so the object name is
      // set from whichever value remains.
      if (records.alDbInstance == null || records.alDbInstance.equals("")) {
        records.alDbInstance = records.alTopLevelName;
      }     
      records.setAlObjectName(records.alDbInstance);
      records = records.alnExt;
    }
    accessor.closeSelect();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(AlertLogResolver.class.getName(), "getInstances");
  }

  private void getArchLogs(ExtAlertLog records) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(AlertLogResolver.class.getName(), "getArchLogs", "records");
    
    TResArchLogDir accessor = new TResArchLogDir(dbc);
    // The returned array is the buffer that each lookup fills: slot 0 is the instance name and
    // slot 1 becomes the object name.
    String[] buffer = accessor.prepInstanceAndDirByID();

    while (records != null) {

      // Records with no match keep their current instance and object name.
      if (accessor.getInstanceAndDirByID(buffer, records.alViolatorID, 
                                         records.alResourceID)) {
        if (buffer[0] == null || buffer[0].equals("")) {
          records.alDbInstance = records.alTopLevelName;
        }
        else {
          records.alDbInstance = buffer[0];
        }
        records.setAlObjectName(buffer[1]);
      }

      records = records.alnExt;
    }
    accessor.closeSelect();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(AlertLogResolver.class.getName(), "getArchLogs");
  }

  private void getDevices(ExtAlertLog records) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(AlertLogResolver.class.getName(), "getDevices", "records");

    TResDbDevice accessor = new TResDbDevice(dbc);
    accessor.prepNameAndInstance();
    String[] buffer = new String[2];

    while (records != null) {
   
      // A non-null result means the buffer was filled with the instance in slot 0 and the device
      // name in slot 1.
      if (accessor.getNameAndInstance(buffer, records.alResourceID) != null) {
        if (buffer[0] == null || buffer[0].equals("")) {
          records.alDbInstance = records.alTopLevelName;
        }
        else {
          records.alDbInstance = buffer[0];
        }
        records.setAlObjectName(buffer[1]);
      }
      records = records.alnExt;
    }
    accessor.closeSelect();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(AlertLogResolver.class.getName(), "getDevices");
  }

  private void getTablespaces(ExtAlertLog records) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(AlertLogResolver.class.getName(), "getTablespaces", "records");

    TResTablespace accessor = new TResTablespace(dbc);
    String[] buffer = new String[5];

    while (records != null) {
      
      // The statement is prepared again for each record because the query depends on its type:
      // type 47 looks the id up as a database id.
      if (records.alResourceType == 47 ) {
        accessor.prepGetQualifiedNameforDatabaseId();
      } else {
        accessor.prepGetQualifiedName();
      }
      // Unlike the other resolvers, there is no fallback to the top-level name: slot 0 is taken as
      // it is, and slot 3 becomes the object name.
      if (accessor.getQualifiedName(buffer, records.alResourceID) != null) {
        records.alDbInstance = buffer[0];
        records.setAlObjectName(buffer[3]);
      }
      records = records.alnExt;
    }
    accessor.closeSelect();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(AlertLogResolver.class.getName(), "getTablespaces");
  }

  private void getTables(ExtAlertLog records) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(AlertLogResolver.class.getName(), "getTables", "records");
    
    // Two passes share one chain: this one handles records with alViolatorID of zero or less
    // through the table lookup, and the second handles positive ids through the segment lookup, so
    // each record is handled by one pass at most.
    ExtAlertLog record = records; 
    TStatTable tbAccessor = new TStatTable(dbc);
    tbAccessor.prepNameAndInstance();
    DbNameList tbName = new DbNameList();
    while (record != null) {
   
      if (record.alViolatorID <= 0 && tbAccessor.getNameAndInstance(tbName, record.alResourceID)) {
        if (tbName.dnlParentName != null && !tbName.dnlParentName.isEmpty()) {
          record.alDbInstance = tbName.dnlParentName;
        // no parent name, so fall back to the top level name
        } else {
           record.alDbInstance = record.alTopLevelName;
        }
        record.setAlObjectName(tbName.nlName);
      }
      record = record.alnExt;
    }
    tbAccessor.closeSelect();
    tbAccessor = null;
    // The chain is walked again from its head for the segment pass.
    record = records;
    TStatSegment sgAccessor = new TStatSegment(dbc);
    String[] buffer = sgAccessor.prepQualifiedName();

    while (record != null) {
   
      if (record.alViolatorID > 0) {
        // The segment lookup is keyed by both resource id and violator id; on a match slot 2 is
        // stored as the filesystem.
        if (sgAccessor.getQualifiedName(buffer, record.alResourceID, record.alViolatorID)) {
          record.alDbInstance = buffer[0];
          record.setAlObjectName(buffer[1]);
          record.alFilesystem = buffer[2];
        }
      }  
      record = record.alnExt;
    }

    sgAccessor.closeSelect();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(AlertLogResolver.class.getName(), "getTables");
  }

  // works out the RDBMS and tablespace names for quota alerts
  private void dealWithQuotas(ExtAlertLog records) throws GeneralException {
   
    if (TraceLogger.enableTrace)
      TraceLogger.entry(AlertLogResolver.class.getName(), "dealWithQuotas", "records");

	// The accessors are created lazily on the first record that needs them, so a chain with no
	// matching violator type opens no statement; the finally block closes whichever were opened,
	// even if a lookup throws.
	TResTablespace tAccessor = null; 
	TResRdbms rAccessor = null;
	String[] buffer = new String[5];

	try {
	  while (records != null) {
	      switch (records.alViolatorType) {
	        case 45:  // AL_RESOURCE_TYPE_INSTANCE :
	          if (rAccessor == null) {
	            rAccessor = new TResRdbms(dbc);
	            rAccessor.prepNameByID();
	          }
	          records.alDbInstance = rAccessor.getNameByID(records.alViolatorID);
	          break;
	        case 49:  //AL_RESOURCE_TYPE_TS :
	          if (tAccessor == null) {
	            tAccessor = new TResTablespace(dbc);
	            tAccessor.prepGetQualifiedName();
	          }
	          // On a match, slot 0 gives the instance and slot 3 the filesystem; with no match
	          // both keep their values.
	          if (tAccessor.getQualifiedName(buffer, records.alViolatorID) != null) {
	            records.alDbInstance = buffer[0];
	            records.alFilesystem = buffer[3];  
	          }
	          // fall through
	        case 54:  //AL_RESOURCE_TYPE_USRQ
         	  // This case is also reached by falling through from type 49. A positive top-level id
         	  // replaces alDbInstance with the RDBMS name for that id, while alFilesystem is kept;
         	  // for example, a type 49 record with top-level id 5 ends with the name of RDBMS 5. A
         	  // zero or negative id leaves the instance unchanged.
         	  if (records.alToplevelID > 0) {
	            if (rAccessor == null) {
	              rAccessor = new TResRdbms(dbc);
	              rAccessor.prepNameByID();
	            }
	            records.alDbInstance =  rAccessor.getNameByID(records.alToplevelID);
	          }
	          break;
	        // Records of any other violator type keep the instance set earlier.
	        default:
	          break;
	      }
	    records = records.alnExt;
	    }
	} finally {
	  if (tAccessor != null) tAccessor.closeSelect();
	  if (rAccessor != null) rAccessor.closeSelect();
	}
    if (TraceLogger.enableTrace)
      TraceLogger.exit(AlertLogResolver.class.getName(), "dealWithQuotas");
  }

}
