/*
 * Persists an FC link record (FromUniqueIdXml to ToUniqueIdXml) as a Node row plus a Port row
 * attached to that node, by delegating to FcNodeXmlToDBMapper and FcPortXmlToDBMapper. As
 * constructed, mapperVersion is 2, so persist hands off to persistv2. persistv2 writes the node
 * from FromUniqueIdXml first, takes its NODE_ID from the node mapper's result, passes it with
 * ToUniqueIdXml to the port mapper, and merges both results. The version 1 path builds its own
 * column mappings in the constructor, defaults the Name Format entry from DBConstants and passes
 * both child mappers and their value tables to an inherited persist overload. In either path, a
 * missing required field ends in a logged SQLException.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.ibm.tpc.infrastructure.database.objects.Port;

import java.sql.SQLException;
import java.util.Hashtable;

public class FcNodeXml2FcPortIdXmlToDBMapper extends DBAttributeMapper {
    /**
     * Keys used in htValues and, in version 1, as lower-cased attribute keys; NODEID is also the
     * key persistv2 uses to hand the node id to the port mapper.
     */
    private static final String NAMEFORMAT = "Name Format";
    private static final String NODEID = "Node ID";

    /**
     * Registers for the FcNodeXml2FcPortIdXml class, with smis, device type and agent version left
     * null.
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
        String cimClass = "FcNodeXml2FcPortIdXml";
        String smis = null;
        String deviceType = null;
        String agentVersion = null;
        DBAttributeMapper.RegistrationData registrationData = new DBAttributeMapper.RegistrationData(
                cimClass, smis, deviceType, agentVersion);
        return new DBAttributeMapper.RegistrationData[] { registrationData };
    }

    public FcNodeXml2FcPortIdXmlToDBMapper() {

        mapperVersion = 2;

        // Column mappings are built only for version 1; with mapperVersion set to 2 just above,
        // the constructor registers none, and persistv2 relies on the child mappers instead.
        if (mapperVersion == 1) {

            // Create a mapper structure with the column defaults
            ColumnInfo portWwnInfo = Port.getColumnInfo("NAME");
            // The port NAME holds the target WWN and forms the primary key together with
            // NAME_FORMAT; NODE_ID references Node's NODE_ID.
            portWwnInfo.setReferencedColumn(Port.getColumnInfo("NAME"));
            portWwnInfo.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("ToUniqueIdXml".toLowerCase(),
                    new MapperInfo(portWwnInfo));

            // Name format is part of the primary key
            ColumnInfo nameFormat = Port.getColumnInfo("NAME_FORMAT");
            nameFormat.setReferencedColumn(Port.getColumnInfo("NAME_FORMAT"));
            nameFormat.setIsPrimaryKey();
            m_htAttribToMapperInfo.put(NAMEFORMAT.toLowerCase(),
                    new MapperInfo(nameFormat));

            ColumnInfo portIdColInfo = Port.getColumnInfo("NODE_ID");
            portIdColInfo.setReferencedColumn(Node.getColumnInfo("NODE_ID"));
            m_htAttribToMapperInfo.put(NODEID.toLowerCase(), new MapperInfo(
                    portIdColInfo));
        }
    }

    public MapperResult persistv2(DBConnection conn, Hashtable htValues,
            String scanID) throws SQLException {
        final String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
        logEntry(myClassname, methodName, new Object[] { conn, htValues, scanID });

        // The node is persisted before the port because the port row needs its NODE_ID; the
        // ToUniqueIdXml check comes afterwards, so a missing target still leaves the node
        // persisted before the exception.
        String wwn = (String) htValues.get("FromUniqueIdXml");
        Hashtable temp2 = new Hashtable();
        if (wwn != null) {
            temp2.put("UniqueIdXml", wwn);
            FcNodeXmlToDBMapper nodeMapper = new FcNodeXmlToDBMapper();
            MapperResult mapperResult = nodeMapper.persist(conn, temp2, scanID);

            String nodeID = null;
            try {
                // Any failure reading the id, such as no Node row in the result or a value of the
                // wrong type, is treated as no node id and reported by the exception below.
                nodeID = (String) ((Hashtable) mapperResult.getAllRows().get(
                        Node.getTablename()))
                        .get(Node.getColumnInfo("NODE_ID"));
            } catch (Exception e) {
                nodeID = null;
            }

            if (nodeID != null) {
                // Now that the node has been created, we can map the target
                // field and persist
                wwn = (String) htValues.get("ToUniqueIdXml");
                Hashtable temp1 = new Hashtable();
                FcPortXmlToDBMapper portMapper = new FcPortXmlToDBMapper();
                if (wwn != null) {
                    temp1.put("UniqueIdXml", wwn);
                    temp1.put(NODEID, nodeID);
                    // The port mapper's result is merged into the node result, so the caller gets
                    // both rows.
                    mapperResult.addMapperResult(portMapper.persist(conn, temp1,
                            scanID));
                    logExit(myClassname, methodName, mapperResult);
                    return mapperResult;
                } else {
                    SQLException e = new SQLException(
                            "Required field, ToUniqueIdXml, was not found to find node wwn");
                    logException(myClassname, methodName, e, "");
                    throw e;
                }
            } else {
                SQLException e = new SQLException(
                        "Required field, Node ID, was not found to put in T_RES_PORT");
                logException(myClassname, methodName, e, "");
                throw e;
            }
        } else {
            SQLException e = new SQLException(
                    "Required field, FromUniqueIdXml, was not found to find controller (hba) wwn");
            logException(myClassname, methodName, e, "");
            throw e;
        }
    }

    @Override
    public MapperResult persist(DBConnection conn, Hashtable htValues,
            String scanID) throws SQLException {
        // Version 2 skips the name format default and the checks below; persistv2 checks its
        // required fields itself.
        if (mapperVersion == 2) {
            return persistv2(conn, htValues, scanID);
        }

        final String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
        logEntry(myClassname, methodName, new Object[] { conn, htValues, scanID });

        // The name format is defaulted only when the caller gave none, under the mixed-case Name
        // Format key.
        if (htValues.get(NAMEFORMAT) == null)
            htValues.put(NAMEFORMAT, DBConstants.getValueFromKey(
                "Name_Format", "FC_WWN"));

        String wwn = (String) htValues.get("ToUniqueIdXml");
        Hashtable temp1 = new Hashtable();
        FcPortXmlToDBMapper portMapper = new FcPortXmlToDBMapper();
        if (wwn != null) {
            temp1.put("UniqueIdXml", wwn);
            wwn = (String) htValues.get("FromUniqueIdXml");
            Hashtable temp2 = new Hashtable();
            if (wwn != null) {
                temp2.put("UniqueIdXml", wwn);
                FcNodeXmlToDBMapper nodeMapper = new FcNodeXmlToDBMapper();
                // Both value tables and both mappers go to the inherited overload; here
                // ToUniqueIdXml is checked before FromUniqueIdXml, the reverse of the order in
                // persistv2.
                MapperResult mapperResult = persist(conn, portMapper, temp1,
                        nodeMapper, temp2, scanID);
                logExit(myClassname, methodName, mapperResult);
                return mapperResult;
            } else {
                SQLException e = new SQLException(
                        "Required field, FromUniqueIdXml, was not found to find controller (hba) wwn");
                logException(myClassname, methodName, e, "");
                throw e;
            }
        } else {
            SQLException e = new SQLException(
                    "Required field, ToUniqueIdXml, was not found to find node wwn");
            logException(myClassname, methodName, e, "");
            throw e;
        }

    }

}
