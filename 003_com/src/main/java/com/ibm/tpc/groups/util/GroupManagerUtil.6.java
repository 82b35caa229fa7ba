package com.ibm.tpc.groups.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.tape.TapeManagerService;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.HashMap;

public class GroupManagerUtil {

    // class name to be used by logger
    private static final String className = GroupManagerUtil.class.getName();
    private static ILogger traceLogger;

    private static boolean TRACE;

    public static String volumeNameColumn;
    public static String serverNameColumn;
    public static String shareNameColumn;
    public static String SELECT_VOLUME_NAME;
    public static final String SELECT_SHARE_NAME;

    /**
     * Resolves an external key of the given entity type to its internal numeric id. Returns a
     * non-negative id only; an unsupported type, a failed lookup or a missing match all throw
     * InvalidParameterException with message HWNDA0009E. dbCon is used only for the group type.
     */
    private static int getAutoIdForEntityExternalKey(DBConnection dbCon, short entityType, String externalKey) {
    	
        int ret = -1;
        HashMap[] attribs = null;
        TapeManagerService tms = null;
        Integer id = null;
        
        try {
            
            // The data manager service is bound before the switch, so a binding failure rejects
            // every entity type, including those that never use it.
            IDataManagerService dataManagerService = (IDataManagerService) ServiceRegistry.bindLocal("DataManagerService", IDataManagerService.class);
            
            switch (entityType) {
                case 3: // FILESYSTEM
                    attribs = DiskManager.get().getFilesystemAttributes(new String [] {externalKey});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("FILESYSTEM_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("FILESYSTEM_ID").toString());
                    break;
                case 12: // SHARE
                    attribs = DiskManager.get().getExportAttributes(new String [] {externalKey});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("EXPORT_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("EXPORT_ID").toString());
                    break;
                case 172: // VM Name or VM Key
                    attribs = dataManagerService.getVMAttributes(new String [] {externalKey}, new String [] {"VM_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("VM_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("VM_ID").toString());
                    break;
                case 179:	// Group, key is "creator.name"
    				TGroup gAccessor = new TGroup(dbCon.getConnection());
    				// The key is split at the first dot only, so for "a.b.c" the creator is "a"
    				// and the name is "b.c". A key with no dot makes indexOf return -1 and
    				// substring throw, which the outer catch reports as HWNDA0009E.
    				String creator = externalKey.substring(0, externalKey.indexOf("."));
    				String name = externalKey.substring(externalKey.indexOf(".")+1);
    				ret = gAccessor.getIDFromName(creator, name);
    				break;
                case 185: // Fabric
                	id = FabricDbAccess.getFabricIdFromWWN(externalKey);
                	if(id!=null){
                		ret = id;
                	}
                	break;
                case 186: // Switch
                	id = FabricDbAccess.getSwitchIdFromWWN(externalKey);
                	if(id!=null){
                		ret = id;
                	}
                	break;
                case 187: // Server
                    attribs = FabricDbAccess.getComputerAttributes(new String [] {externalKey}, new String [] {"COMPUTER_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("COMPUTER_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("COMPUTER_ID").toString());
                    break;
                // No lookup is done for this type, so ret stays -1 and the check after the switch
                // always throws HWNDA0009E for it.
                case 188: // hba port
                    break;
                case 189: // Subsystem
                    attribs = DiskManager.get().getStorageSubsystemAttributes(new String [] {externalKey}, new String [] {"SUBSYSTEM_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("SUBSYSTEM_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("SUBSYSTEM_ID").toString());
                    break;
                case 190: // Storage Pool
                    attribs = DiskManager.get().getStoragePoolAttributes(new String [] {externalKey}, new String [] {"POOL_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("POOL_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("POOL_ID").toString());
                    break;
                case 191: // Tape Library
                	tms = new TapeManagerService();
                    attribs = tms.getTapeLibraryAttributes(new String [] {externalKey}, new String [] {"TAPE_LIBRARY_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("TAPE_LIBRARY_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("TAPE_LIBRARY_ID").toString());
                    break;
                case 192: // Tape Drive
                	tms = new TapeManagerService();
                    attribs = tms.getComponentAttributes(1, new String [] {externalKey}, new String [] {"TAPE_DRIVE_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("TAPE_DRIVE_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("TAPE_DRIVE_ID").toString());
                    break;
                case 193: // Tape Media Changer
                	tms = new TapeManagerService();
                    attribs = tms.getComponentAttributes(2, new String[] {externalKey}, new String[] { "TAPE_MEDIA_CHANGER_ID" });
                    if (attribs != null && attribs.length > 0 && attribs[0].get("TAPE_MEDIA_CHANGER_ID") != null) {
                        ret = Integer.parseInt(attribs[0].get("TAPE_MEDIA_CHANGER_ID").toString());
                    }
                    break;
                case 194: //Storage Volume
                    attribs = DiskManager.get().getStorageVolumeAttributes(new String[] { externalKey }, new String[] { "SVID" });
                    if (attribs != null && attribs.length > 0 && attribs[0].get("SVID") != null)
                        ret = Integer.parseInt(attribs[0].get("SVID").toString());
                    break;
                case 195: // Computer Disk
                    attribs = dataManagerService.getComputerPhysicalDiskAttributes(new String [] {externalKey}, new String [] {"DISK_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("DISK_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("DISK_ID").toString());
                    break;
                case 196: // Vmware Disk
                    attribs = dataManagerService.getComputerVMDiskAttributes(new String [] {externalKey}, new String [] {"VMFILE.VMWARE_FILE_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("VMFILE.VMWARE_FILE_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("VMFILE.VMWARE_FILE_ID").toString());
                    break;
                case 197: // Extent
                    attribs = DiskManager.get().getExtentAttributes(new String[] { externalKey }, new String[] { "STORAGE_EXTENT_ID" });
                    if (attribs != null && attribs.length > 0 && attribs[0].get("STORAGE_EXTENT_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("STORAGE_EXTENT_ID").toString());
                    break;
                case 198: // Disk
                    attribs = DiskManager.get().getPhysicalVolumeAttributes(new String[] { externalKey }, new String[] { "PHYSICAL_VOLUME_ID" });
                    if (attribs != null && attribs.length > 0 && attribs[0].get("PHYSICAL_VOLUME_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("PHYSICAL_VOLUME_ID").toString());
                    break;
                case 248: // Volume Group
                    attribs = dataManagerService.getVGAttributes(new String [] {externalKey}, new String [] {"VOLGROUP_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("VOLGROUP_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("VOLGROUP_ID").toString());
                    break;
                case 265: // Data Store
                	attribs = getDataStoreAttributes(new String [] {externalKey}, new String [] {"LOGICAL_DISK_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("LOGICAL_DISK_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("LOGICAL_DISK_ID").toString());
                    break;
                default:
                    throw new InvalidParameterException(1,
                        new TPCMessage("HWNDA0009E", new String [] {Short.toString(entityType), externalKey}));
            }
        } catch (Exception e) {
            throw new InvalidParameterException(1,
                    new TPCMessage("HWNDA0009E", new String [] {Short.toString(entityType), externalKey}), e);
        }

        // ret starts at -1 and is only overwritten when a lookup yields an id, so a key that
        // matches nothing is rejected here instead of returning -1.
        if (ret < 0) {
            throw new InvalidParameterException(1,
                    new TPCMessage("HWNDA0009E", new String [] {Short.toString(entityType), externalKey}));
        }

        return ret;
    }

    /**
	 * Query DB and return resource name for given resourceID.
	 *
	 * @param dbCon
	 * @param entityType
	 * @param entityId
	 * @return resourceName
	 * @throws InvalidParameterException
	 * @throws TPCServerException
	 */
    public static String getResourceName(DBConnection dbCon, short entityType, String entityId) throws InvalidParameterException, TPCServerException  {

    	final String methodName = "getResourceName";
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					"entityType = " + entityType +", entityId = " + entityId);
		}

    	HashMap[] resourceAttributes = null;
    	HashMap<String, String> tmpAttributes = new HashMap<String, String>();
        String resName = "";
        // An empty id is rejected up front with HWNDA0003E; a null id throws NullPointerException
        // here, before the try block, so it is not wrapped.
        if (entityId.length() < 1) {
            throw new InvalidParameterException(1,
                new TPCMessage("HWNDA0003E", new String [] {Short.toString(entityType), entityId}));
        }

        try {

		 switch (entityType) {

		 case 3: // FILESYSTEM
			 tmpAttributes = new HashMap<String, String>();
			 // Each branch passes the single id, a label, the result column to read, the base
			 // SELECT, and the column to filter on; only the first returned row is used.
			 resourceAttributes = getResourceAttributes(new String [] {entityId}, null, "File System"
					 , new String [] {"FS_NAME"}
			 , " SELECT COALESCE(FS.NAME, FS.MOUNT_POINT) AS FS_NAME " + " FROM T_RES_FILESYSTEM FS "
					 , new String [] {"FS.FILESYSTEM_ID"});

			 // The length check assumes getResourceAttributes never returns null; a null result
			 // throws and is reported as HWNDA0004E.
			 if (resourceAttributes.length > 0 && resourceAttributes[0]!=null) {
				 tmpAttributes = resourceAttributes[0];
				 resName = tmpAttributes.get("FS_NAME");
			 }
			 break;

		 case 12: // SHARE
			 tmpAttributes = new HashMap<String, String>();
			 resourceAttributes = getResourceAttributes(new String [] {entityId}, null, "Share",
					 new String [] {shareNameColumn}, SELECT_SHARE_NAME, new String [] {"EXPORT_ID"});

			 if (resourceAttributes.length > 0 && resourceAttributes[0]!=null) {
				 tmpAttributes = resourceAttributes[0];
				 resName = tmpAttributes.get(shareNameColumn);
			 }
			 break;

		 case 172: // VM
			 tmpAttributes = new HashMap<String, String>();
			 resourceAttributes = getResourceAttributes(new String [] {entityId}, null, "VM Name"
					 , new String [] {"VM_NAME"}
			 , " SELECT " + " COALESCE(HOST.HOST_NAME, VM.VM_NAME) AS VM_NAME " + " FROM T_RES_VMWARE_VM VM " + " LEFT OUTER JOIN T_RES_HOST HOST ON VM.HOST_ID = HOST.COMPUTER_ID "
					 , new String [] {"VM.VM_ID"});

			 if (resourceAttributes.length > 0 && resourceAttributes[0]!=null) {
				 tmpAttributes = resourceAttributes[0];
				 resName = tmpAttributes.get("VM_NAME");
			 }
			 break;
		 case 179:	// Group
			 TGroup gAccessor = new TGroup(dbCon.getConnection());
			 // The group id must parse as an int; a group that is absent or has no name leaves
			 // resName empty.
			 Group grp = gAccessor.selectByID(Integer.parseInt(entityId));

			 if (grp!=null && grp.getGrpName()!=null) {
				 resName = grp.getGrpName();
			 }
			 break;

                case 187: // SERVER
                    HashMap<String, String> computerAttributes = getComputerResourceAttributes(entityId);
                    // A null attribute map leaves resName as the empty string.
                    if(computerAttributes != null){
                       resName = computerAttributes.get(serverNameColumn);
                    }
                    break;

                case 194: // Storage Volume
                	tmpAttributes = new HashMap<String, String>();
                	resourceAttributes = getResourceAttributes(new String[] { entityId }, null, "Storage Volume", new String[] { volumeNameColumn }, SELECT_VOLUME_NAME, new String[] { "VOL.SVID" });

                	if (resourceAttributes.length > 0 && resourceAttributes[0] != null) {
                		tmpAttributes = resourceAttributes[0];
                		resName = tmpAttributes.get(volumeNameColumn);
                	}
                	break;

                case 248: // VOLUME GROUP
                	tmpAttributes = new HashMap<String, String>();
                	resourceAttributes = getResourceAttributes(new String [] {entityId}, null, "Volume Group"
                            , new String [] {"NAME"}
                    , " SELECT NAME FROM T_RES_VOLGROUP ", new String [] {"VOLGROUP_ID"});
                	if (resourceAttributes.length > 0 && resourceAttributes[0]!=null) {
   					 tmpAttributes = resourceAttributes[0];
   					 resName = tmpAttributes.get("NAME");
                    }
                	break;

                case 265: // DS
                	tmpAttributes = new HashMap<String, String>();
                	resourceAttributes = getResourceAttributes(new String [] {entityId}, null, "Data Store"
                            , new String [] {"NAME"}
                	, "SELECT DISTINCT" +
						    "    DS.NAME \t\t\t\t\t\t," +
						    "    DS.LOGICAL_DISK_ID," +
			          		"\t\t          \tHYPERVISOR.NAME HYPERVISOR_NAME " +
						"  FROM" +
						    "    T_RES_HYPERVISOR HYPERVISOR" +
						  "    JOIN T_RES_VMWARE_VOLUME DS" +
						 "    ON" +
						    "      HYPERVISOR.HYPERVISOR_ID = DS.HYPERVISOR_ID "
                , new String [] {"LOGICAL_DISK_ID"});
                	if (resourceAttributes.length > 0 && resourceAttributes[0]!=null) {
   					 tmpAttributes = resourceAttributes[0];
   					 resName = tmpAttributes.get("NAME");
                    }
                	break;

                default:
                	throw new InvalidParameterException(1, new TPCMessage("HWNDA0003E", new String[] { Short.toString(entityType), entityId }));
		 }
        }
        catch (Exception ex) {
        	throw new TPCServerException(new TPCMessage("HWNDA0004E", null), ex);
        }

        if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, resName);
		}

        return resName;
    }

    /**
     * Method to get filesystem key.
     * Filesystem key is a combination of FSName+Host name+SS name+SS format.
     * @param filesystemId
     * @return the filesystem key, or an empty string if no filesystem is found
     */
    public static String getFilesystemKey(int filesystemId) throws TPCRemoteException, TPCServerException, InvalidParameterException {

        final String methodName = "getFilesystemKey";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );
        }

        String ret = "";
        DBConnection dbCon = null;
        DBPreparedStatement stmt = null;
        DBResultSet dbRS = null;
        try {

            dbCon = ServiceUtils.getConnection();
            stmt = dbCon.prepareStatement("SELECT COALESCE(FILESYSTEM.NAME, FILESYSTEM.MOUNT_POINT) AS FS_NAME," +
                                    "CLUSTER.HOST_NAME AS HOST_NAME, " +
                                    "SUBSYSTEM.NAME AS SS_NAME, " +
                                    "SUBSYSTEM.NAME_FORMAT AS SS_FORMAT " +
                            "FROM T_RES_FILESYSTEM FILESYSTEM" +
                            "    JOIN T_RES_HOST CLUSTER" +
                            "    ON" +
                            "      CLUSTER.COMPUTER_ID = FILESYSTEM.COMPUTER_ID" +
                            "    LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY DEVICE_PERSONALITY" +
                            "    ON" +
                            "      DEVICE_PERSONALITY.COMPUTER_ID = CLUSTER.COMPUTER_ID" +
                            "    LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SUBSYSTEM" +
                            "    ON" +
                            "      SUBSYSTEM.SUBSYSTEM_ID = DEVICE_PERSONALITY.SUBSYSTEM_ID" +
                            " WHERE FILESYSTEM.FILESYSTEM_ID = ?");
            stmt.setInt(1, filesystemId);

            dbRS = stmt.executeQuery();
            // Only the first row is read; the outer joins to device personality and subsystem can
            // return several rows for one filesystem, and which row comes first is not fixed by
            // the query.
            if (dbRS.next()) {
               String fsName = dbRS.getString("FS_NAME") ;
               if(fsName != null){
                  ret = ret + fsName;
               }
               String hostName = dbRS.getString("HOST_NAME") ;
               if(hostName != null){
                  ret = ret + "+" + hostName;
               }
               String ssName = dbRS.getString("SS_NAME") ;
               if(ssName != null){
                  ret = ret + "+" + ssName;
               }
               String ssFormat = dbRS.getString("SS_FORMAT");
               if(ssFormat != null){
                   ret = ret + "+" + ssFormat;
               }
            }
        }
        catch (SQLException e) {
	        if (TRACE) {
	            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
	        }

            // Only SQLException is translated to HWNDA0005E; other runtime exceptions propagate
            // unchanged after the finally block.
            throw new TPCServerException(new TPCMessage("HWNDA0005E", new String[0]), e);
        }
        finally {

            // Each close is guarded separately and its failure ignored, so a failing result set
            // close still lets the statement and connection close. The order runs from result set
            // to statement to connection.
            try {
                if (dbRS != null)
                    dbRS.close();
            } catch (Exception ignore) {}

            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception ignore) {}

            try {
                if (dbCon != null)
                    dbCon.close();
            } catch (Exception ignore) {}

	        // Exit tracing sits in finally, so it is logged on both normal return and exception,
	        // with whatever ret held at that point.
	        if (TRACE) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,ret);
	        }
        }

        return ret;
    }

    /**
     * Method to get export key.
     * Key consists of combination of Export name+Host name+SS name+SS format.
     * @param exportId
     * @return the export key, or an empty string if no export is found
     */
    public static String getExportKey(int exportId) throws TPCRemoteException, TPCServerException, InvalidParameterException {

        final String methodName = "getExportKey";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );
        }

        String ret = "";
        DBConnection dbCon = null;
        DBPreparedStatement stmt = null;
        DBResultSet dbRS = null;
        try {

            dbCon = ServiceUtils.getConnection();
            stmt = dbCon.prepareStatement("SELECT EXPORT.EXPORT_NAME AS EXPORT_NAME," +
                                    "CLUSTER.HOST_NAME AS HOST_NAME, " +
                                    "SUBSYSTEM.NAME AS SS_NAME, " +
                                    "SUBSYSTEM.NAME_FORMAT AS SS_FORMAT " +
                            " FROM T_RES_EXPORT EXPORT" +
                            "    JOIN T_RES_HOST CLUSTER" +
                            "    ON" +
                            "      CLUSTER.COMPUTER_ID = EXPORT.COMPUTER_ID" +
                            "    LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY DEVICE_PERSONALITY" +
                            "    ON" +
                            "      DEVICE_PERSONALITY.COMPUTER_ID = CLUSTER.COMPUTER_ID" +
                            "    LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SUBSYSTEM" +
                            "    ON" +
                            "      SUBSYSTEM.SUBSYSTEM_ID = DEVICE_PERSONALITY.SUBSYSTEM_ID " +
                            " WHERE EXPORT.EXPORT_ID = ?");

            stmt.setInt(1, exportId);

            dbRS = stmt.executeQuery();
            // Only the first joined row contributes to the key, as in getFilesystemKey.
            if (dbRS.next()) {
               String fsName = dbRS.getString("EXPORT_NAME") ;
               if(fsName != null){
                  ret = ret + fsName;
               }
               String hostName = dbRS.getString("HOST_NAME") ;
               if(hostName != null){
                  ret = ret + "+" + hostName;
               }
               String ssName = dbRS.getString("SS_NAME") ;
               if(ssName != null){
                  ret = ret + "+" + ssName;
               }
               String ssFormat = dbRS.getString("SS_FORMAT");
               if(ssFormat != null){
                   ret = ret + "+" + ssFormat;
               }
            }
        }
        catch (SQLException e) {
	        if (TRACE) {
	            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
	        }

            throw new TPCServerException(new TPCMessage("HWNDA0005E", new String[0]), e);
        }
        finally {

            // Closes run in the same independent, ignore-on-failure order as in getFilesystemKey,
            // so one failing close never skips the rest.
            try {
                if (dbRS != null)
                    dbRS.close();
            } catch (Exception ignore) {}

            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception ignore) {}

            try {
                if (dbCon != null)
                    dbCon.close();
            } catch (Exception ignore) {}

	        if (TRACE) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,ret);
	        }
        }

        return ret;
    }

}
