/*
 * Handles switch rows in t_res_ru_san_asset_switch and reuses the parent's key binding and select
 * flow. The inherited setKeys binds Vector slots 0, 1, 4 and 5 to tpc_server_id, fabric_id, label
 * and wwn. The overridden setNonKeys binds seventeen more values from slots 2, 3 and 6 to 18,
 * which fills the 21 placeholders of both insert and update. convertResultSet reads by column
 * position and takes status from the matching t_res_ru_san_asset_all row, so the select column
 * order and the conversion order must change together.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.server.guireq.fabric.reports.RUSanAssetSwitch;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

public class TRUFabricSanAssetSwitch extends TRUFabricSanAssetAll {

	  public TRUFabricSanAssetSwitch() throws SQLException {
	    super();
	    if (TraceLogger.enableTrace)
	      TraceLogger.entry(TRUFabricSanAssetSwitch.class.getName(), "TRUFabricSanAssetSwitch", "dbc");
	    if (TraceLogger.enableTrace)
	      TraceLogger.exit(TRUFabricSanAssetSwitch.class.getName(), "TRUFabricSanAssetSwitch");
	  }

	  /**
	   * Binds the switch non-key columns starting at position ctr and returns
	   * the next free position.
	   */
	  protected int setNonKeys(DBPreparedStatement stmt, Object o, int ctr) throws SQLException {
	    if (TraceLogger.enableTrace)
	      TraceLogger.entry(TRUFabricSanAssetAll.class.getName(), "setInfo", "(RUFabric ruf, PreparedStatement stmt)");
	    
	    // Binding order for both statements is dev_type, type, ip_address, vendor_id, model,
	    // version, serial_number, object_id, management_id, management_address, domain, contact,
	    // location, physical_switch_wwn, ru_probe_time, detectable, fabric_wwn; these take
	    // positions 5 to 21 on insert and 1 to 17 on update.
	    Vector item = (Vector) o;
	   
	    Integer devType = (Integer)item.elementAt(2);
	    Integer type = (Integer)item.elementAt(3);
	    // Slots 2, 3 and 11 must be non-null Integers, because intValue is called on each.
	    Integer objectId = (Integer)item.elementAt(11);
	    Timestamp probeTime = new Timestamp(Calendar.getInstance().getTimeInMillis());

	    
	    stmt.setInt(ctr++,devType.intValue());
	    stmt.setInt(ctr++, type.intValue());
	    
	    // ip address
	      stmt.setString(ctr++, (String) item.elementAt(6));
	 
	    // vendor id
	      stmt.setString(ctr++, (String) item.elementAt(7));
	
	      // Slot 8 fills model.
	      stmt.setString(ctr++, (String) item.elementAt(8));
	
	
	      // Slot 9 fills version.
	      stmt.setString(ctr++, (String) item.elementAt(9));
	   

	    // serial number
	      stmt.setString(ctr++, (String) item.elementAt(10));

	      stmt.setInt(ctr++, objectId.intValue());
	
	    // Management ID
	   
	      stmt.setString(ctr++, (String) item.elementAt(12));

	    // Management Address
	  
	      stmt.setString(ctr++, (String) item.elementAt(13));
	   
    
	      // Slot 14 fills domain.
	      stmt.setString(ctr++, (String) item.elementAt(14));
	   

	    // Contact
	   
	      stmt.setString(ctr++, (String) item.elementAt(15));  
	   
	    // location

	      stmt.setString(ctr++, (String) item.elementAt(16)); 
	  
	      // Slot 17 fills physical_switch_wwn, the last value before the probe time.
	      stmt.setString(ctr++, (String) item.elementAt(17));
	  
	    stmt.setTimestamp(ctr++, probeTime);
	    stmt.setShort(ctr++, (short)1); // detectable
	    // Slot 18 is fabric_wwn, the final non-key; status is not written here, and select takes
	    // it from t_res_ru_san_asset_all.
	    stmt.setString(ctr++, (String) item.elementAt(18));
	   
	    if (TraceLogger.enableTrace)
	      TraceLogger.exit(TRUFabricSanAssetAll.class.getName(), "setInfo");
	    
	    return ctr;
	  }

	  /**
	   * This method is private, so it does not replace the parent's getSQLParams, and the two
	   * overrides below call this one. The key form gives only server id, fabric id and label; the
	   * other form lists dev type through physical switch WWN, with the identifier among them.
	   */
	  private String getSQLParams(RUSanAssetSwitch rusas, boolean isInsert) {
	    String sqlString = "";
	    
	    if (isInsert) {
		    	 sqlString += "," + rusas.getTpcServerId();
		    	 sqlString += "," + rusas.getFabricId();
		    	 sqlString += "," + rusas.getLabel();
		   
	    }
	    else {
	    
	    sqlString += "," + rusas.getDevType();
	    sqlString += "," + rusas.getType();   
	    sqlString += "," + rusas.getIPAddress();  
	    sqlString += "," + rusas.getUIVendorID();  
	    sqlString += "," + rusas.getModel();  
	    sqlString += "," + rusas.getVersion();  
	    sqlString += "," + rusas.getSerialNumber();  
	    sqlString += "," + rusas.getManagementID();  
	    sqlString += "," + rusas.getManagementAddress();  
	    sqlString += "," + rusas.getDomain();  
	    sqlString += "," + rusas.getContact();  
	    sqlString += "," + rusas.getIdentifier();  
	    sqlString += "," + rusas.getLocation();  
	    sqlString += "," + rusas.getPhysicalSwitchWWN();  
	    }
	    return sqlString;
	  }

	  public String getInsertParams(Object ruBean) {
	    RUSanAssetSwitch rusas = (RUSanAssetSwitch) ruBean;
	    
	    return getSQLParams(rusas, true) + getSQLParams( rusas, false);
	  }
	  
	  public String getUpdateParams(Object ruBean) {
	    RUSanAssetSwitch rusas = (RUSanAssetSwitch) ruBean;
	    
	    return getSQLParams(rusas, false) + getSQLParams( rusas, true);
	  }

	  public String getInsertSQL() {
	    return "insert into t_res_ru_san_asset_switch " + "(tpc_server_id, fabric_id, label, wwn, dev_type, type, ip_address, vendor_id, model, version, " 
	        + "serial_number, object_id, management_id, management_address, domain, contact, " 
	        + "location, physical_switch_wwn, ru_probe_time, detectable, fabric_wwn) " 
	        + "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	  }

	  public String getUpdateSQL() {
	    return "update t_res_ru_san_asset_switch set " 
	    	+ "dev_type =?, type=?, ip_address=?, "
	        + "vendor_id=?, model=?, version=?, serial_number=?, object_id=?, "
	        + "management_id=?, management_address=?, " 
	        + "domain=?, contact=?, location=?, physical_switch_wwn=?, "
	        + "ru_probe_time=?, detectable=?, fabric_wwn=? " 
	        + "where tpc_server_id=? and fabric_id=? and label=? and wwn=?";
	  }

	  protected String getSelectSQL() {
	    // The inner join needs an all-assets row with dev_type 0 and the same server, fabric and
	    // label, so a switch row without one is not returned; status comes from that row.
	    return "select ss.server_name, ss.display_name, sa.fabric_id, sa.label, aa.status, sa.dev_type, sa.type, sa.ip_address, sa.vendor_id, "
	        + "sa.model, sa.version, sa.serial_number, sa.object_id, sa.management_id, "
	        + "sa.management_address, sa.domain, sa.contact, sa.wwn, sa.location, sa.physical_switch_wwn " 
	        + "from t_res_ru_san_asset_switch sa , t_res_ru_slave_servers ss , t_res_ru_san_asset_all aa " 
	        + "where sa.tpc_server_id = ss.server_id and aa.dev_type = 0 and aa.label = sa.label and aa.fabric_id = sa.fabric_id and aa.tpc_server_id = sa.tpc_server_id " 
	        + "order by display_name, server_name";
	  }

	  public Vector convertResultSet(DBResultSet rs) throws SQLException {
	    m = "convertResultSet";

	    if (TraceLogger.enableTrace)
	      TraceLogger.entry(TRUFabricSanAssetSwitch.class.getName(), m, "");

	    Vector assets = new Vector();
	    String typeName = "type";
	    while (rs.next()) {
	      RUSanAssetSwitch rusacd = new RUSanAssetSwitch();
	      // Columns are read by position from 1 to match getSelectSQL: status is column 5, ahead
	      // of dev_type, and wwn at column 18 is stored as the identifier.
	      int ctr = 1;
	      
	      String s = rs.getString(ctr++);
	      String displayName = rs.getString(ctr++);
	      if (displayName != null && displayName.length() != 0)
	      	rusacd.setServerName(displayName);
	      else
	      	rusacd.setServerName(s);
	   
	      s = rs.getString(ctr++);
	      rusacd.setFabricId(s); 
	      s = rs.getString(ctr++);
	      rusacd.setLabel(s); 
		  int intValue = rs.getInt(ctr++);
		  rusacd.setStatus(intValue);
	      intValue = rs.getInt(ctr++);
	      rusacd.setDevType(intValue);
	      intValue = rs.getInt(ctr++);
	      rusacd.setType(intValue); 
	      s = rs.getString(ctr++);
	      rusacd.setIPAddress(s);
	      s = rs.getString(ctr++);
	      rusacd.setVendorID(s);   
	      s = rs.getString(ctr++);
	      rusacd.setModel(s);    
	      s = rs.getString(ctr++);
	      rusacd.setVersion(s);
	      s = rs.getString(ctr++);
	      rusacd.setSerialNumber(s);           
	      intValue = rs.getInt(ctr++);
	      rusacd.setObjectID(intValue);  
	      s = rs.getString(ctr++);
	      rusacd.setManagementID(s);      
	      s = rs.getString(ctr++);
	      rusacd.setManagementAddress(s);
	      s = rs.getString(ctr++);
	      rusacd.setDomain(s);     
	      s = rs.getString(ctr++);
	      rusacd.setContact(s);
	      s = rs.getString(ctr++);
	      rusacd.setIdentifier(s);         
	      s = rs.getString(ctr++);
	      rusacd.setLocation(s);
 
	      s = rs.getString(ctr++);
	      rusacd.setPhysicalSwitchWWN(s);
	   
	      assets.add(rusacd);
	    }

	    if (TraceLogger.enableTrace)
	      TraceLogger.exit(TRUFabricSanAssetSwitch.class.getName(), m);

	    return assets;
	  }
}
