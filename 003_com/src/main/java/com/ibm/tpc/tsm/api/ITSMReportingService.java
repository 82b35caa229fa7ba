package com.ibm.tpc.tsm.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.HashMap;

public interface ITSMReportingService
{

    // 
    // List of reportable entities in TSM.
    //
    
    /** TSM license */
    final static int ENT_LICENSE                = 1;
    
    /** TSM database */
    final static int ENT_DB                     = 2;
    
    /** TSM log */
    final static int ENT_LOG                    = 3;
    
    /** TSM database volume */  
    final static int ENT_DB_VOL                 = 4;
    
    /** TSM log volume */
    final static int ENT_LOG_VOL                = 5;
    
    /** TSM node */
    final static int ENT_NODE                   = 6;
    
    /** TSM storage pool */
    final static int ENT_STGPOOL                = 7;
    
    /** TSM filespace */
    final static int ENT_FILESPACE              = 8;
    
    /** TSM occupancy */
    final static int ENT_OCCUPANCY              = 9;
    
    /** TSM administrative task */
    final static int ENT_ADMIN_TOOL             = 10;
    
    /** TSM tape library */
    final static int ENT_TAPE_LIB               = 11;
    
    /** TSM tape drive */
    final static int ENT_TAPE_DRIVE             = 12;
    
    /** TSM tape cartridge */
    final static int ENT_TAPE_CARTRIDGE         = 13;
    
    /**
     * Named as the invalid entity type, yet it sits inside the numbered range between
     * ENT_TAPE_CARTRIDGE and ENT_DEVCLASS. Keep 14 reserved so no real type takes it.
     */
    final static int ENT_INVALID                = 14;
    
    /** TSM device class */
    final static int ENT_DEVCLASS               = 15;

    //
    // SQL statement to select all Reportable TSM Server Attributes
    //     
    
    final static String TSM_SERVER_ENTITY_DETAILS = "with "      
       + "stgpoolsum (TSM_SERVER_ID, SUM_EST_CAPACITY_MB, SUM_USED_CAPACITY_MB, SUM_UNUSED_CAPACITY_MB, STGPOOL_COUNT) as ("
       + "select s.TSM_SERVER_ID,"
       + " sum(sp.EST_CAPACITY_MB),"
       + " sum(sp.EST_CAPACITY_MB * sp.PCT_UTILIZED / 100.0),"
       + " sum(sp.EST_CAPACITY_MB * (100.0 - sp.PCT_UTILIZED) / 100),"
       + " count(s.TSM_SERVER_ID) "
       + "from T_RES_TSM_SERVER s "
       + "left outer join T_RES_TSM_DEVCLASS dc on dc.tsm_server_id=s.tsm_server_id "
       + "left outer join T_RES_TSM_STGPOOL sp on sp.tsm_devclass_id=dc.tsm_devclass_id "
       + "where sp.EST_CAPACITY_MB is not null and sp.PCT_UTILIZED is not null "
       + "group by s.TSM_SERVER_ID )"    
       + " , dbsum (TSM_SERVER_ID, DB_SUM_CAPACITY_MB, DB_SUM_USED_SPACE_MB, DB_SUM_UNUSED_SPACE_MB) as (" 
       + "select s.TSM_SERVER_ID, "
       + "db.CAPACITY_MB, "
       + "db.CAPACITY_MB - db.MAX_REDUCTION_MB, "
       + "db.MAX_REDUCTION_MB "
       + "from T_RES_TSM_SERVER s " 
       + "left outer join t_res_tsm_db db on db.TSM_SERVER_ID = s.TSM_SERVER_ID "
       + "where db.CAPACITY_MB is not null and db.AVAIL_SPACE_MB is not null)"
       + ",logsum (TSM_SERVER_ID, LOG_SUM_CAPACITY_MB, LOG_SUM_USED_SPACE_MB, LOG_SUM_UNUSED_SPACE_MB) as ("
       + "select s.TSM_SERVER_ID, "
       + "log.CAPACITY_MB, "
       + "log.CAPACITY_MB - log.MAX_REDUCTION_MB, "
       + "log.MAX_REDUCTION_MB "
       + "from T_RES_TSM_SERVER s "
       + "left outer join t_res_tsm_log log on log.TSM_SERVER_ID = s.TSM_SERVER_ID "
       + "where log.CAPACITY_MB is not null and log.AVAIL_SPACE_MB is not null "
       + ")"
       + ",lic (TSM_SERVER_ID,REGISTERED_LICENSES) as ("
       + "select TSM_SERVER_ID,"
       + " coalesce(min(case when LICENSE_NAME='DATARET' then LICENSE_NAME end),'')||"
       + "coalesce(min(case when LICENSE_NAME='DATARET' then case when IS_IN_USE='Y' then '(active) ' else ' ' end end),'')||"
       + "coalesce(min(case when LICENSE_NAME='TSMBASIC' then LICENSE_NAME end),'')||"
       + "coalesce(min(case when LICENSE_NAME='TSMBASIC' then case when IS_IN_USE='Y' then '(active) ' else ' ' end end),'')||"
       + "coalesce(min(case when LICENSE_NAME='TSMEE' then LICENSE_NAME end),'')||"
       + "coalesce(min(case when LICENSE_NAME='TSMEE' then case when IS_IN_USE='Y' then '(active) ' else ' ' end end),'')"
       + "from t_res_tsm_license "
       + "where IS_LICENSED = 'Y' "
       + "group by tsm_server_id "
       + ") "
       
       // Select statement 
       + "select "
       + "T_RES_TSM_SERVER.TSM_SERVER_ID," 
       + " T_RES_TSM_SERVER.COMPUTER_ID,"
       + " T_RES_TSM_SERVER.HOST,"
       + " T_RES_TSM_SERVER.PORT,"
       + " T_RES_TSM_SERVER.USER_NAME,"
       + " T_RES_TSM_SERVER.PASSWORD,"
       + " T_RES_TSM_SERVER.NAME,"
       + " T_RES_TSM_SERVER.LABEL,"
       + " T_RES_TSM_SERVER.DESCRIPTION,"
       + " T_RES_TSM_SERVER.TYPE,"
       + " T_RES_TSM_SERVER.GUID,"
       + " T_RES_TSM_SERVER.PLATFORM,"
       + " T_RES_TSM_SERVER.VERSION,"
       + " T_RES_TSM_SERVER.RELEASE,"
       + " T_RES_TSM_SERVER.LEVEL,"
       + " T_RES_TSM_SERVER.SUBLEVEL,"
       + " T_RES_TSM_SERVER.CONNECTION_STATUS,"
       + " T_RES_TSM_SERVER.LICENSECOMPLIANCE,"
       + " T_RES_TSM_SERVER.USER_ATTRIB1,"
       + " T_RES_TSM_SERVER.USER_ATTRIB2,"
       + " T_RES_TSM_SERVER.USER_ATTRIB3,"
       + " T_RES_TSM_SERVER.NODE_COUNT,"
       + " T_RES_TSM_SERVER.NUM_FILES_TOTAL,"
       + " T_RES_TSM_SERVER.PHYSICAL_MB_TOTAL,"
       + " T_RES_TSM_SERVER.LOGICAL_MB_TOTAL,"
       + " T_RES_TSM_SERVER.DETECTABLE,"
       + " T_RES_TSM_SERVER.UPDATE_TIMESTAMP,"
       + " stgpoolsum.SUM_EST_CAPACITY_MB,"
       + " stgpoolsum.SUM_USED_CAPACITY_MB,"
       + " stgpoolsum.SUM_UNUSED_CAPACITY_MB,"
       + " stgpoolsum.STGPOOL_COUNT,"
       + " dbsum.DB_SUM_CAPACITY_MB,"
       + " dbsum.DB_SUM_USED_SPACE_MB,"
       + " dbsum.DB_SUM_UNUSED_SPACE_MB,"
       + " logsum.LOG_SUM_CAPACITY_MB,"
       + " logsum.LOG_SUM_USED_SPACE_MB,"
       + " logsum.LOG_SUM_UNUSED_SPACE_MB,"
       + " lic.REGISTERED_LICENSES "
       
       + "from T_RES_TSM_SERVER "            
        + "left outer join stgpoolsum on stgpoolsum.TSM_SERVER_ID = T_RES_TSM_SERVER.TSM_SERVER_ID "
        + "left outer join dbsum on dbsum.TSM_SERVER_ID = T_RES_TSM_SERVER.TSM_SERVER_ID "
        + "left outer join logsum on logsum.TSM_SERVER_ID = T_RES_TSM_SERVER.TSM_SERVER_ID "
        + "left outer join lic on lic.TSM_SERVER_ID = T_RES_TSM_SERVER.TSM_SERVER_ID "
        ;
    
    /**
     * Returns TSM Server IDs of the managed TSM Servers.
     * 
     * @return Array of TSM Server IDs.
     * 
     * @throws TPCServerException -- for most exceptions
     * @throws TPCRemoteException -- for severe communication failures
     */
    public String[] getTSMServers() throws TPCServerException, TPCRemoteException;
    
    /**
     * Returns the TSM Server Ids of all the managed TSM servers that are satisfied by the given
     * filter.
     * 
     * @param filter A filter that should be satisfied by the managed TSM servers
     * @return String[] A list of TSM Server Ids
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws TPCServerException
     * @throws MissingParameterException
     */
    public String[] getTSMServers(HashMap filter) throws TPCServerException, TPCRemoteException,
            InvalidParameterException, MissingParameterException;
    
    /**
     * Gets all attributes of all managed TSM Server.
     * 
     * @return Returns an array of HashMaps. Each HashMap contains all the information about
     *         attributes and their values. For a list of available attributes, take a look at the
     *         available ITSMManagerService Reports and their respective columns
     * @throws InvalidParameterException 
     * @throws MissingParameterException 
     * @throws TPCServerException 
     * @throws TPCRemoteException 
     */
    public HashMap[] getTSMServerDetailedAttributes() 
      throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException;    
    

    /**
     * Gets the attributes specified for all the managed TSM Servers
     * 
     * @param serverIds
     *            the serverId array for which the attributes are retrieved
     * @param attributeName
     *            An array of names of the attributes to be retrieved. Take a look at the report
     *            definitions of the available reports and their respective TSM Server Attributes.
     *            For example, Topology LUN Report has columns called Host, Name, Capacity_GB.etc and
     *            so on. Please specify the column names exactly as it appears in the report
     * @return Returns an array of HashMaps. Each HashMap contains all the information about
     *         attributes(that has been requested) and their values. For example if you requested
     *         Array of attributes called {"Name", "Capacity_GB"}, the returned array of hash maps
     *         will contain a HashMap with name of the TSM Server, capacity etc...
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public HashMap[] getTSMServerAttributes(String[] serverIds, String[] attributeName)
            throws TPCServerException, TPCRemoteException, InvalidParameterException, 
            MissingParameterException;
    
    /**
     * Returns an array of entity ids of the specified entity type that are satisfied by the given
     * filter.
     * 
     * @param serverIds
     *            the serverId array for which entities of the given type is requested. An empty array will return entities for all the
     *            managed TSM Servers.
     * @param filter
     *            Filter to narrow down the result set.
     * 
     *            It is also possible to filter on specific annotations such as, BUREAU,
     *            dept.buracdpartment, optionalTag, etc... Please note that the filter will be
     *            evaluated only if the annotation is found null. i.e. it will not changed on the
     *            existing annotation info of the artifact
     * 
     *            // filter by Topology stuff, "filter=(HOST=host1.example)&filter=(Name=*2)"
     * 
     *            // Filter for annotation attributes. Note the a_ prefix before the name of an
     *            // attribute. a_vpd.bureau = "Example Corp" //a_optionalTag =
     *            // "This is my optional Tag value" // a_vpd.dept = "ERP" // a_visible = "true"
     * 
     *            // "filter=(a_vpd.bureau=Example Corp)"
     * @return Returns an array of all the id belonging to the given entity type and within given
     *         TSM Server instances and that satisfy the given filter. An id is a unique identifier
     *         specific to the entity type. For example, an id for a tape drive is its WWPN, for a
     *         tape library it is its name.
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public String[] getEntities(int entityType, String[] serverIds, HashMap filter)
            throws TPCServerException, TPCRemoteException, InvalidParameterException,
            MissingParameterException;

    
    /**
     * Gets the entity attributes of all entities of the specified entity type.
     * 
     * @param entityType
     *            An integer representing the entity type. Possible entity types are defined in
     *            ITSMReportingService (Entity types are all the variables with names starting with ENT_).
     * @param serverIds 
     *            the server ids for which entity attributes are to be retrieved. An 
     *            empty array will return entity attributes of all managed TSM Servers.
     * @param attributeNames
     *            An array of attribute names to be retrieved. Please take a look at the reports and
     *            the columns in the report definition corresponding to the passed entity type. That
     *            will give you an idea about the attributes you can request for.
     * 
     * @return Returns an array of HashMaps where each HashMap contains the entity id and attributes
     *         that have been requested
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public HashMap[] getEntityAttributes(int entityType, String[] serverIds, String[] attributeNames)
            throws TPCServerException, TPCRemoteException, InvalidParameterException, 
            MissingParameterException;
    

}
