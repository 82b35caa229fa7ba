/*
 * Turns one showarraysite record from a DS8K command-line scan into a disk group row. persist
 * first rewrites the record in place: it builds the name, description and tag from the array site
 * id and a name held in the thread-local cache, derives the RAID level and data-disk count, and
 * copies device adapters and a storage extent id from that cache. The inherited persist then
 * writes the row, and the generated id is cached under the disk group number so it can be looked
 * up afterwards.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CLIDS8K_ArraySitetoDiskGroupDBMapper extends DBAttributeMapper {

    public  static final String section_name        = "showarraysite";

    public static Vector operationalStatus = new Vector();

    static
    {
        operationalStatus.add("2");
    }

    public static RegistrationData[] getRegistrationData()
    {
        String deviceType = "NAPI_DS8K";
        String version = null;
        RegistrationData mR1 = new RegistrationData(section_name,version,deviceType,null);
        return new RegistrationData[]{mR1};
    }

    //Napi map keys
    private static final String NAME          = "arsite";
    private static final String DA_PAIR_ID    = "da pair";
    private static final String DDM_CAP       = "dkcap (10^9b)";
    private static final String DDM_SPEED     = "diskrpm" ;
    private static final String ARRAY         = "array";
    private static final String DDMCount       = "ddmcount";
    private static final String SparesCount    = "sparescount";
    private static final String ParityCount    = "paritycount";
    private static final String QCount         = "qcount";

    /**
     * Constructor for CLIDS8K_ArraySitetoDiskGroupDBMapper.
     */
    public CLIDS8K_ArraySitetoDiskGroupDBMapper()
    {
        super();
        mapperVersion = 2;
        ColumnInfo  mTagInfo = TResDiskGroupTable.getColumnInfo("TAG");
        mTagInfo.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("TAG".toLowerCase(),new MapperInfo(mTagInfo));
        m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(),new MapperInfo(TResDiskGroupTable.getColumnInfo("SUBSYSTEM_ID")));
        m_htAttribToMapperInfo.put(NAME,new MapperInfo(TResDiskGroupTable.getColumnInfo("NAME")));
        m_htAttribToMapperInfo.put("DESCRIPTION".toLowerCase(),new MapperInfo(TResDiskGroupTable.getColumnInfo("DESCRIPTION")));

        m_htAttribToMapperInfo.put("RAID_LEVEL".toLowerCase(),new MapperInfo(TResDiskGroupTable.getColumnInfo("RAID_LEVEL")));
        m_htAttribToMapperInfo.put("ref_dsarray_deviceid".toLowerCase(),new MapperInfo(TResDiskGroupTable.getColumnInfo("ARRAY")));
        m_htAttribToMapperInfo.put("ref_numofdatadisks".toLowerCase(),new MapperInfo(TResDiskGroupTable.getColumnInfo("WIDTH")));
        m_htAttribToMapperInfo.put("ref_storageextent_id".toLowerCase(),new MapperInfo(TResDiskGroupTable.getColumnInfo("STORAGE_EXTENT_ID")));
        m_htAttribToMapperInfo.put("DISK_GROUP_NUMBER".toLowerCase(),new MapperInfo(TResDiskGroupTable.getColumnInfo("DISK_GROUP_NUMBER")));

        m_htAttribToMapperInfo.put("DEVICE_ADAPTER1".toLowerCase(),new MapperInfo(TResDiskGroupTable.getColumnInfo("DEVICE_ADAPTER1")));
        m_htAttribToMapperInfo.put("DEVICE_ADAPTER2".toLowerCase(),new MapperInfo(TResDiskGroupTable.getColumnInfo("DEVICE_ADAPTER2")));
        m_htAttribToMapperInfo.put(DA_PAIR_ID,new MapperInfo(TResDiskGroupTable.getColumnInfo("DA_PAIR_ID")));
        m_htAttribToMapperInfo.put(DDM_SPEED,new MapperInfo(TResDiskGroupTable.getColumnInfo("DDM_SPEED")));
        m_htAttribToMapperInfo.put(DDM_CAP,new MapperInfo(TResDiskGroupTable.getColumnInfo("DDM_CAP")));
        addSpecializedMapping(TResDiskGroupTable.getColumnInfo("DISK_GROUP_ID"),3);
        addSpecializedMapping(TResDiskGroupTable.getColumnInfo("CREATION_CLASS_NAME_ID"),4);
        addSpecializedMapping(TResDiskGroupTable.getColumnInfo("UPDATE_TIMESTAMP"),2);
    }

    @Override
    public MapperResult persist(DBConnection conn, Hashtable props, String scanID) throws SQLException
    {
        MapperResult mr = new MapperResult();

        processPropertiesForUpdate(conn,props);

        mr = super.persist(conn, props, scanID);

        // The id is cached only when the write reports a modified row; the disk group number read
        // here is the one processPropertiesForUpdate stored, so arsite S5 yields key
        // ibmtsds_arraysiteextent:5. new Integer throws NumberFormatException if the id is not
        // numeric.
        if(!mr.getModifiedRows().isEmpty())
        {
            ColumnInfo ci = TResStoragePoolTable.getColumnInfo("DISK_GROUP_ID");
            Hashtable modifiedRow = (Hashtable)mr.getModifiedRows().get(TResDiskGroupTable.getTablename());
            String autoID = (String)modifiedRow.get(ci);
            String cacheKey = "IBMTSDS_ArraySiteExtent:"+(String)props.get("DISK_GROUP_NUMBER".toLowerCase());
            //put the Array id in the cache so that we can use it in the DiskGroup Mapper to set the
            //disk group parent.
            getThreadLocalCache().put(cacheKey.toLowerCase(), new Integer(autoID));
        }

        return mr;
    }

    /**
     * Mutates props and must run before the generic write, since the mapped keys it sets (name,
     * tag, raid level, width and the rest) do not arrive with the raw record. The arsite value
     * must be present, and its first character is dropped everywhere it is used.
     */
    private void processPropertiesForUpdate(DBConnection conn,Hashtable props) throws SQLException
    {
        String part = null;

        //do the name conversion: arsite to ArraySite <name> on <serialnumber>
        part = (String)MapperUtilities.retrieveKey("NAME".toLowerCase(), getThreadLocalCache());
        String asName = (String)props.remove(CLIDS8K_ArraySitetoDiskGroupDBMapper.NAME);
        if(asName==null)
        {
            throw new SQLException(myClassname+" requires that the "+NAME+" key be set in the provided hashtable.");
        }
        // Name and description use the full cached name, before part is trimmed further down.
        props.put(CLIDS8K_ArraySitetoDiskGroupDBMapper.NAME,"ArraySite "+asName.substring(1)+" on "+part);
        props.put("DESCRIPTION".toLowerCase(),"ArraySite "+asName.substring(1)+" on "+part);

        //do the tag: <serialnumber>-S<name w/out the s>
        String array = (String)props.get(ARRAY);
        // Drops the first four characters of the cached name, which must be at least that long;
        // with dashes turned to dots it prefixes the array reference and the tag, so part
        // ABCD1234-XY and arsite S7 give tag 1234.XY-S7.
        part = part.substring(4);
        boolean usesMirroring=false;
        if(array!=null)
        {
            String raid = (String)getThreadLocalCache().get(array.toLowerCase());
            if(raid!=null)
            {
                props.put("RAID_LEVEL".toLowerCase(), "raid"+raid);
                //check if mirroring is in use
                if(raid.equals("10") || raid.equals("1"))
                {
                    usesMirroring=true;
                }
            }
            props.put("ref_dsarray_deviceid".toLowerCase(), part.replace('-','.')+"-"+array);
        }


        props.put("TAG".toLowerCase(), part.replace('-','.') + "-S" + asName.substring(1));

        props.put("ref_toplevelsystem_id".toLowerCase(), (Integer)MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache()));

        //Compute the number of data disks for the disk group
        String ddms = (String)props.get(DDMCount);
        String spares = (String)props.get(SparesCount);
        String parity = (String)props.get(ParityCount);
        String qdisks = (String)props.get(QCount);
        //Remove the disks that are spares
        if(spares!=null && ddms!=null)
        {
            // Width is ddmcount minus sparescount, minus paritycount and qcount when present and
            // non-empty, halved when mirrored: 8 disks, 1 spare, 1 parity and 0 q give 6, while 8
            // disks and 0 spares under RAID 10 give 4. Non-numeric counts throw
            // NumberFormatException.
            short width = (short)(Short.parseShort(ddms) - Short.parseShort(spares));

            if(parity != null && parity.length() > 0)
                width -= Short.parseShort(parity);
            if(qdisks != null && qdisks.length() > 0)
                width -= Short.parseShort(qdisks);


            //mirrored arrays hold each data disk twice
            if(usesMirroring)
              width /= 2;
            // Stored as a Short through autoboxing, not as a String like the other values.
            props.put("ref_numofdatadisks".toLowerCase(),width);
            //check if storageextent is there

            if(array!=null)
            {
                // Looked up only when the spare and disk counts were present, under
                // storage_extent_id:<array>; if nothing is cached the reference stays unset.
                Object autoID = getThreadLocalCache().get("STORAGE_EXTENT_ID".toLowerCase()+":"+array.toLowerCase());
                if(autoID!=null)
                {
                    props.put("ref_storageextent_id".toLowerCase(),autoID);
                }
            }
        } else
        {
            // By this point name, description, tag and array reference are already in props, so
            // the caller is left with a partly rewritten table.
            throw new SQLException(myClassname+" requires that the "+SparesCount+" and "+DDMCount+" keys be set in the provided hashtable.");
        }

        // Adapter 2 is set only when adapter 1 is non-null, and once the first element is non-null
        // the cached vector must hold a second one, or elementAt throws.
        Vector daVect = (Vector)getThreadLocalCache().get("DEVICE_ADAPTER1".toLowerCase());
        if(daVect!=null)
        {
            part = (String)daVect.elementAt(0);
            if (part!=null)
            {
                props.put("DEVICE_ADAPTER1".toLowerCase(), part);
                part = (String)daVect.elementAt(1);
                if (part!=null)
                {
                    props.put("DEVICE_ADAPTER2".toLowerCase(), part);
                }
            }
        }
        // The arsite without its first character, the same value persist uses to build its cache
        // key.
        props.put("DISK_GROUP_NUMBER".toLowerCase(),asName.substring(1));
        props.put("CREATION_CLASS_NAME_ID".toLowerCase(),"IBMTSDS_ArraySiteExtent");
    }

}
