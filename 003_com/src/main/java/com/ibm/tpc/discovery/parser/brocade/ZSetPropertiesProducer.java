/*
 * Builds the attribute table for a zone set for SMISCIM_ZoneSetToDBMapper. prepareProperties
 * ignores its arguments and fills base entries from the fabric and switch WWNs given to the
 * constructor. createZSetHashTable adds the zone set's name, active flag and instance ID on top of
 * those entries. The constructor registers no REST property keys, and setRestPropertyKeys does
 * nothing.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.ZoneSet;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyZsetTable;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperInfo;
import com.ibm.tpc.infrastructure.mapping.SMISCIM_ZoneSetToDBMapper;

import java.util.Hashtable;

public class ZSetPropertiesProducer extends AbstractRESTPropertiesProducer
{
  String className = ZSetPropertiesProducer.class.getName();
  String currentFabricWWN = null;
  String currentSwitchWWN = null;
  ITracer dataProcessorTracer = null;

  public ZSetPropertiesProducer(String fabricWWN, String switchWWN, ITracer dataProcessorTracer)
  {
    super(dataProcessorTracer);
    this.currentFabricWWN = fabricWWN;
    this.currentSwitchWWN = switchWWN;
    this.dataProcessorTracer = dataProcessorTracer;
    this.mapperInstance = new SMISCIM_ZoneSetToDBMapper();
  }

  /**
   * currentZoneSet must be non-null because its name is read. The mapper is only passed on to
   * prepareProperties, which does not use it.
   */
  public Hashtable<Object, Object> createZSetHashTable(ZoneSet currentZoneSet, boolean isActive, DBAttributeMapper mapper)
  {
    Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();
    Hashtable<Object, Object> htForZone = prepareProperties(null, mapper, null);
    htForMapper.putAll(htForZone);
    String zoneSetName = currentZoneSet.getName();
    // A null or empty zone set name leaves elementname out of the table entirely.
    if ((zoneSetName != null) && (!zoneSetName.equals(""))) {
      htForMapper.put("elementname", zoneSetName);
    }

    htForMapper.put("active", isActive ? "true" : "false");
    // The instance ID is the text form of the column info for INSTANCE_ID in the zone set key
    // table, not a value taken from the zone set.
    htForMapper.put("instanceid", new MapperInfo(TResCimkeyZsetTable.getColumnInfo("INSTANCE_ID")).toString());
    
    return htForMapper;
  }

  public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp, DBAttributeMapper mapper, TopLevelSystem fabricForProbedSwitch)
  {
    Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();
    htForMapper.put("zset_id", "");
    htForMapper.put("description", "");
    // Each WWN is added only when it is non-null and non-empty, so either key may be absent from
    // the table.
    if ((this.currentFabricWWN != null) && (!this.currentFabricWWN.equals(""))) {
      htForMapper.put("ref_fabric_wwn", this.currentFabricWWN);
    }
    if ((this.currentSwitchWWN != null) && (!this.currentSwitchWWN.equals(""))) {
      htForMapper.put("switchwwn", this.currentSwitchWWN);
    }

    return htForMapper;
  }

  public void setRestPropertyKeys(DBAttributeMapper mapper)
  {
  }
}
