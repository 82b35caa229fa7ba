/*
 * Answers the device-specific questions of volume assignment for this subsystem kind: zero-padded
 * volume names, volume-group ids and names, host ids and host types, mostly by querying the
 * resource tables. Volume-group lookups look in caller-supplied maps first, fall back to SQL, and
 * write found ids back into the wwpn map. Host types are resolved in stages: the code on the
 * request, then client setting data stored for the host's initiator ports, then the operating
 * system recorded for the host owning a port, and finally a generic default. Every numeric type
 * code becomes a display string through one static table filled in the constructor. Methods that
 * open their own connection close it in finally and rethrow SQLException as a server exception
 * with code HWN021802E, while the private helpers run on the caller's connection and let
 * SQLException propagate.
 */
package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.napi.ProvisioningUtils;
import com.ibm.tpc.disk.control.napi.VolAssignmentOpStrategy;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResClientSettingDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ESSNIProvisioningUtils extends ProvisioningUtils {
	
	/**
	 * Each construction puts the same code-to-name pairs into the shared static table again, so
	 * extra instances leave its content unchanged. Several codes share a name, e.g. "3", "32783"
	 * and "32784" all give "SUN - Solaris", so a name does not identify a single code.
	 */
	public ESSNIProvisioningUtils() {
		DS8kTypeConversion.put("3", "SUN - Solaris");
		DS8kTypeConversion.put("4", "HP - HP/UX");
		DS8kTypeConversion.put("5", "HP - Open VMS");
		DS8kTypeConversion.put("6", "HP - Tru64");
		DS8kTypeConversion.put("7", "Novel");
		DS8kTypeConversion.put("9", "IBM pSeries - AIX");
		DS8kTypeConversion.put("12", "SGI - IRIX");
		DS8kTypeConversion.put("14", "Intel - Linux RHEL");
		DS8kTypeConversion.put("15", "Intel - Windows 2003");
		DS8kTypeConversion.put("16", "IBM iSeries - OS/400");
		DS8kTypeConversion.put("18", "HP - Tru64");
		DS8kTypeConversion.put("19", "San Volume Controller");
		DS8kTypeConversion.put("32768", "AMD - Linux RHEL");
		DS8kTypeConversion.put("32769", "AMD - Linux Suse");
		DS8kTypeConversion.put("32770", "Apple - OSX");
		DS8kTypeConversion.put("32771", "Fujitsu - Solaris");
		DS8kTypeConversion.put("32772", "Intel - Linux Desktop");
		DS8kTypeConversion.put("32773", "Intel - Linux Red Flag");
		DS8kTypeConversion.put("32774", "Intel - Linux Suse");
		DS8kTypeConversion.put("32775", "San Volume Controller");
		DS8kTypeConversion.put("32776", "IBM pSeries - AIX/SanFS");
		DS8kTypeConversion.put("32777", "- Linux/SanFS");
		DS8kTypeConversion.put("32778", "VMWare");
		DS8kTypeConversion.put("32779", "Intel - Windows 2000");
		DS8kTypeConversion.put("32780", "IBM iSeries - iLinux");
		DS8kTypeConversion.put("32781", "IBM pSeries - pLinux");
		DS8kTypeConversion.put("32782", "IBM zSeries - zLinux");
		DS8kTypeConversion.put("32783", "SUN - Solaris");
		DS8kTypeConversion.put("32784", "SUN - Solaris");
		DS8kTypeConversion.put("32785", "Intel - Windows 2008");
		DS8kTypeConversion.put("32786", "- Nseries/Data ONTAP");
		DS8kTypeConversion.put("32787", "Intel - Windows 2012");
	}
	/**
	 * Static, so it exists from class initialisation, before any constructor runs, even though it
	 * is declared below the constructor. Hashtable synchronizes the puts made by different
	 * instances. Keys are decimal code strings and are read only through convertHostType.
	 */
	private static Hashtable<String, String> DS8kTypeConversion = new Hashtable<String, String>();
	
	/**
	 * Returned by getHostType when neither the request's code, the client setting data nor the
	 * host OS lookup yields a known type.
	 */
	final String DEFAULT_HOSTTYPE = "generic";
	
	/**
	 * Returns null for any input; no host-group lookup is done for this subsystem kind.
	 */
	@Override
	public String getHostGroup(final String host, final int subsystemId, final DBHelper dbHelper) {
		return null;
	}

	@Override
	public String getVolumeGroup(final VolumeAssignmentOD volAssignOD, final String wwpn, final Map<String, Set<String>> volumeGroupToVolumeAssignments, final Map<String, String> wwpnToVolumeGroupAssignments) {
		String vgID = null;
		vgID = wwpnToVolumeGroupAssignments.get(wwpn); //Look in the volume group map first
		if(vgID == null) {
			//If volume group not found in map then do DB query to find it
			vgID = getVolumeGroupID(wwpn, volAssignOD.getStorageSubsystem().getSubsystemId());
			// Only non-null ids are cached, so a wwpn with no group is queried again on each call.
			// The volumeGroupToVolumeAssignments map is not consulted here.
			if(vgID != null) {
				wwpnToVolumeGroupAssignments.put(wwpn, vgID);
			}
		}
		return vgID;
	}

	@Override
	public String getHostType(final VolumeAssignmentOD volAssignOD) {
		String hostType = volAssignOD.getHostType();
		// A present code other than "-1" is translated through the table. A known code such as
		// "32778" becomes "VMWare" and is returned. An unknown code such as "99" becomes null and
		// so falls through to the database lookup below.
		if ((hostType != null) && (hostType.length() > 0) && (!hostType.equals("-1"))) {
			hostType = convertHostType(hostType);
		}
		if ((hostType == null) || (hostType.length() == 0) || (hostType.equals("-1"))) {
			// The cast requires the request to be an ESSNIVolAssignmentOD; any other subtype
			// throws ClassCastException.
			hostType = retrieveHostType((ESSNIVolAssignmentOD) volAssignOD);
		}
		if (hostType == null) {
			hostType = DEFAULT_HOSTTYPE;
		}
		return hostType;
	}

	/**
	 * Returns null for any input; no host listing is done here.
	 */
	@Override
	public ArrayList<String> getHostsInGroup(final String hostGroup, final int subsystemId, final DBHelper dbHelper) {
		return null;
	}

	@Override
	public String getVolumeName(final VolumeAssignmentOD volOD) {
		String serial = volOD.getStorageVolume().getSerialNumber();
		// Left-pads with zeros to at least four characters, e.g. serial "7A" becomes "007A";
		// longer serials are returned unchanged.
		while (serial.length() < 4) {
			serial = "0".concat(serial);
		}
		return serial;
	}

	@Override
	public String getHostID(final String wwpn, final String ssName) {
		// Returned unchanged when no masking row matches.
		String hostID = "-100";
		LogTraceHelper mLTH = LogTraceHelper.entry((Token) null, this, "getHostID", new Object[] { wwpn, ssName });
		DBConnection dbCon = null;
		PreparedStatement ps = null;
		
		try {
			dbCon = ServiceUtils.getConnectionOrException();
			String sql = new StringBuilder("SELECT ").append("HOST_ID").append(
					" FROM ").append(TResMaskingInfoTable.getTablename()).append(" WHERE ").append(
					"HOST_ID").append(" like ?").toString();
			ps = dbCon.getConnection().prepareStatement(sql);
			// The subsystem name needs at least three dot-separated parts, e.g. ssName "A.B.C"
			// with wwpn "W" gives the pattern "%A.B-C-W%". Fewer parts throw
			// ArrayIndexOutOfBoundsException, which the generic catch reports as HWN021503E.
			String[] ssParts = ssName.split("\\.");
			ps.setString(1, '%' + ssParts[0] + '.' + ssParts[1] + '-' + ssParts[2] + '-' + wwpn + '%');
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				String ID = rs.getString(1);
				// Keeps the text after the last hyphen, parses it as a decimal integer and returns
				// it as lowercase hex, e.g. "...-255" gives "ff". A non-numeric tail throws
				// NumberFormatException and ends up as HWN021503E.
				ID = ID.substring(ID.lastIndexOf('-') + 1);
				hostID = Integer.toHexString(Integer.valueOf(ID));
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} catch (Exception e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			// Under JDBC, closing the statement also closes its ResultSet, so rs is not closed
			// separately. Close failures are ignored so they cannot replace the result or an
			// earlier exception.
			if (ps != null) {
				try { ps.close(); } catch (Exception ignore) {}
			}
			if (dbCon != null) {
				try { dbCon.close(); } catch (Exception ignore) {}
			}
			mLTH.exit(hostID);
		}
		return hostID;
	}
	
	/**
	 * Follows masking_info to host2target to volume_group for subsystem ssID, matching masking
	 * rows whose contoller_cop contains wwpn. Only the first row's id is returned, and null means
	 * no match.
	 */
	public String getVolumeGroupID(final String wwpn, final int ssID) {
		
		LogTraceHelper mLTH = LogTraceHelper.entry((Token) null, this, "getVolumeGroupID", new Object[] { wwpn, ssID });
		
		DBConnection dbCon = null;
		String vgID = null;
		PreparedStatement ps = null;
		
		try {
			dbCon = ServiceUtils.getConnectionOrException();
			String sql = " select vg.id from tpc.t_res_subsystem_volume_group vg, tpc.t_res_host2target h2t, tpc.t_res_masking_info mi "
				+" where mi.subsystem_id = ? and mi.contoller_cop like ? and mi.masking_info_id = h2t.host_id and "
				+"h2t.ssid = ? and h2t.target_id = vg.vgid";
			ps = dbCon.getConnection().prepareStatement(sql);
			ps.setInt(1, ssID);
			ps.setString(2, "%" + wwpn + "%");
			// Placeholders 1 and 3 take the same subsystem id, keeping the masking row and the
			// host2target row on one subsystem.
			ps.setInt(3,ssID);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				vgID = rs.getString(1);
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			if (ps != null) {
				try { ps.close(); } catch (Exception ignore) {}
			}
			if (dbCon != null) {
				try { dbCon.close(); } catch (Exception ignore) {}
			}
			mLTH.exit(vgID);
		}
		return vgID;
	}
	
	/**
	 * Get the volume groups for all the wwpns of the host
	 * @param wwpns
	 * @param ssID 
	 * @return
	 */
	public Set<VolAssignmentOpStrategy.VolumeGroupHelper> getVolumeGroupIDsForWwpnsOfHost(final Set<String> wwpns, final int ssID) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getVolumeGroupIDsForWWPNS", new Object[] { wwpns,ssID });
		DBConnection dbCon = null;
		Set<VolAssignmentOpStrategy.VolumeGroupHelper> vgs = new HashSet<VolAssignmentOpStrategy.VolumeGroupHelper>();
		PreparedStatement ps = null;
		
		try {
			dbCon = ServiceUtils.getConnectionOrException();
			String sqlBegin = " select vg.id, vg.name " + 
			  " from t_res_subsystem_volume_group vg, t_res_host2target h2t, t_res_masking_info mi " + 
			 " where mi.subsystem_id = h2t.ssid and mi.masking_info_id = h2t.host_id and h2t.target_id = vg.vgid " + 
			 "and mi.subsystem_id = ? and mi.wwpn in ";
			
			StringBuilder sb = new StringBuilder(sqlBegin); 
			sb.append(" (");
			// Appends one placeholder per wwpn, then replaces the trailing comma with the closing
			// parenthesis, e.g. three wwpns give " (?,?,?)". The set must not be empty: with no
			// wwpns the replaced character is the opening parenthesis itself, and the SQL then
			// fails as HWN021802E.
			for(int i = 0; i < wwpns.size(); i++) {
				sb.append("?,");
			}
			int length = sb.length();
			sb.replace(length-1,length, ")");
			String sql = sb.toString();
			
			ps = dbCon.getConnection().prepareStatement(sql);
			ps.setInt(1, ssID);
			// Placeholder 1 is the subsystem id, so the wwpns bind from index 2 in the set's
			// iteration order, one per placeholder.
			int paramIndex = 2;
			for(String wwpn : wwpns) {
				ps.setString(paramIndex++, wwpn);
			}
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				String vgID = rs.getString(1);
				String vgName = rs.getString(2);
				VolAssignmentOpStrategy.VolumeGroupHelper vg = new VolAssignmentOpStrategy.VolumeGroupHelper(vgName);
				vg.setVolgroupId(vgID);
				vgs.add(vg);
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			if (ps != null) {
				try { ps.close(); } catch (Exception ignore) {}
			}
			if (dbCon != null) {
				try { dbCon.close(); } catch (Exception ignore) {}
			}
			mLTH.exit(vgs);
		}
		
		return vgs;		
	}

	/**
	 * Returns the id of a volume group holding the volume, taken first from the caller's map and
	 * otherwise from the database, or null when neither finds one.
	 */
	protected String findVolumeGroupWithJustThisVolume(final int volID, final Map<String, Set<String>> volumeGroupToVolumeAssignments, final String volName) {
		
		String vgID = null;
		
		LogTraceHelper mLTH = LogTraceHelper.entry((Token) null, this, "findVolumeGroupWithJustThisVolume", new Object[] { volID });
		
		Iterator<String> volGroupIter = volumeGroupToVolumeAssignments.keySet().iterator();
		// Stops at the first group, in the map's key order, whose assignment set contains volName;
		// membership is the only test made on the map.
		while(volGroupIter.hasNext() && vgID == null) {
			String volumeGroup = volGroupIter.next();
			if(volumeGroupToVolumeAssignments.get(volumeGroup).contains(volName)) {
				vgID = volumeGroup;
			}
		}
		
		//If not found in map do DB query
		if(vgID == null) {
			DBConnection dbCon = null;
			PreparedStatement ps = null;
			try {
				dbCon = ServiceUtils.getConnectionOrException();
				// The subquery picks every group containing volume volID. The outer GROUP BY keeps
				// only groups with exactly one vol2vg row, so a group survives only when this
				// volume is its sole member. volID is an int, so concatenating it adds only digits
				// to the SQL.
				String sql = new StringBuilder()
				.append("SELECT vgid FROM t_res_vol2vg v2vg where vgid in (select vgid from t_res_vol2vg where svid = ")		//$NON-NLS-1$
				.append(volID)
				.append(") group by vgid having (count(svid)=1)").toString();	//$NON-NLS-1$
				ps = dbCon.getConnection().prepareStatement(sql);
				ResultSet rs = ps.executeQuery();
				if (rs.next()) {
					int vgIDAutoID = rs.getInt(1);
					// vgid is the group's numeric key; getVolumeGroupInfo turns it into the id
					// string on the same connection, before the finally block closes that
					// connection.
					vgID = getVolumeGroupInfo(vgIDAutoID, dbCon.getConnection());
				}
			} catch (SQLException e) {
				mLTH.traceError("SQL error during processing.", e);
				throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);	
			} finally {
				if (ps != null) {
					try { ps.close(); } catch (Exception ignore) {}
				}
				if (dbCon != null) {
					try { dbCon.close(); } catch (Exception ignore) {}
				}
				// The trace exit is recorded only on this database branch; a map hit returns
				// without it.
				mLTH.exit(vgID);
			} 
		}
		return vgID;
	}

	/**
	 * Maps the numeric vgid key to the group's id string, or null if no row matches. It uses the
	 * caller's connection and leaves it open.
	 */
	private String getVolumeGroupInfo(final int vgAutoID, final Connection dbCon) throws SQLException {
		String vgID = null;
		PreparedStatement ps = null;
		try {
			String sql = new StringBuilder().append("SELECT id FROM t_res_subsystem_volume_group WHERE vgid = ")	//$NON-NLS-1$
						.append(vgAutoID).toString();
			ps = dbCon.prepareStatement(sql);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				vgID = rs.getString(1);
			}
		} finally {
			if (ps != null) {
				try {
					ps.close();
				}
				catch (Exception ignore) {}
			}
		}
		return vgID;
	}

	/**
	 * Tries each initiator port against its stored client setting data first. Only if no port
	 * yields a known type does it try the ports again through the host OS lookup. In each pass the
	 * first port giving a non-null type wins.
	 */
	private String retrieveHostType(ESSNIVolAssignmentOD volAssignOD) {
		LogTraceHelper mLTH = LogTraceHelper.entry((Token) null, this, "retrieveHostType", new Object[] { volAssignOD });
		String hostType = null;
		DBConnection dbCon = null;
		// Dots become hyphens to match the HOST_ID pattern built in getHostSettingDataID, e.g.
		// "A.B" becomes "A-B".
		String ssName = volAssignOD.getStorageSubsystem().getName().replace('.', '-');
		int ssID = volAssignOD.getStorageSubsystem().getSubsystemId();
		List<VolumeAssignmentData.InitiatorPort> initiatorPorts = volAssignOD.getInitiatorPorts();
		try {
			dbCon = ServiceUtils.getConnectionOrException();
			//Retrieve the host type for the initiator port of the host from whence this
			//call originated
			for(VolumeAssignmentData.InitiatorPort port : initiatorPorts) {
				String wwpn = port.getPort();
				int settingDataAutoID = getHostSettingDataID(ssID, ssName, wwpn, dbCon.getConnection());
				// A miss gives setting id -1, which is queried as is. If that finds no row, both
				// array entries stay null and the port yields no type.
				String[] clientSettingInfo = getClientSettingData(settingDataAutoID, dbCon.getConnection());
				String clientType = clientSettingInfo[1];
				if(clientType != null) {
					// Drops one character from each end of CLIENT_TYPES before translating it. An
					// unknown code leaves hostType null, so the loop moves on to the next port.
					clientType = clientType.substring(1, clientType.length()-1);
					hostType = convertHostType(clientType);
				}
				if(hostType != null) {
					break;
				}
			}
			if(hostType == null) {
				for(VolumeAssignmentData.InitiatorPort port : initiatorPorts) {
					String wwpn = port.getPort();
					hostType = retrieveHostTypeBasedOnWwpn(wwpn, dbCon.getConnection());
					if(hostType != null) {
						break;
					}
				}
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			if (dbCon != null) {
				try { dbCon.close(); } catch (Exception ignore) {}
			}
			mLTH.exit(hostType);
		}
		return hostType;
	}

	/**
	 * Returns the SETTING_DATA_ID of a masking row for wwn, or -1 when none matches. The first
	 * query is limited to subsystem ssID and a HOST_ID starting "IBMTSDS:IBM.<ssName>-<wwn>". Only
	 * if that finds nothing does a second query search all subsystems for wwn anywhere in HOST_ID
	 * or CONTOLLER_COP.
	 */
	private int getHostSettingDataID(int ssID, String ssName, String wwn, Connection dbCon) throws SQLException {
		int hostSettingDataID = -1;
		PreparedStatement ps = null;
		try {
			String sql =  new StringBuilder().append("SELECT ").append("SETTING_DATA_ID"). //$NON-NLS-1$
				append(" FROM ").append(TResMaskingInfoTable.getTablename()).append(" WHERE ").append(			//$NON-NLS-1$//$NON-NLS-2$ 
				"SUBSYSTEM_ID").append(" = ").append(ssID).append(" AND ").append(		//$NON-NLS-1$//$NON-NLS-2$
				"HOST_ID").append(" like ?").toString();								//$NON-NLS-1$
			ps = dbCon.prepareStatement(sql);
			// The sql variable is reused for the bind value; ssID is an int concatenated into the
			// statement text.
			sql = "IBMTSDS:IBM." + ssName + '-' + wwn + '%';
			ps.setString(1, sql);
			ResultSet rs = ps.executeQuery();
			if(rs.next()) {
				hostSettingDataID = rs.getInt(1);
			}
			else {
				// The first statement is closed before ps is reassigned, because the finally block
				// closes only the statement ps holds last.
				ps.close();
				sql = new StringBuilder().append("SELECT ").append("SETTING_DATA_ID"). //$NON-NLS-1$
					append(" FROM ").append(TResMaskingInfoTable.getTablename()).append(" WHERE ").append(			//$NON-NLS-1$//$NON-NLS-2$ 
					"HOST_ID").append(" like ?").append(" OR ").append(						//$NON-NLS-1$//$NON-NLS-2$
					"CONTOLLER_COP").append(" like ?").toString();							//$NON-NLS-1$
				ps = dbCon.prepareStatement(sql);
				// The same pattern goes to both placeholders, e.g. wwn "W" gives "%W%".
				sql = '%' + wwn + '%';
				ps.setString(1, sql);
				ps.setString(2, sql);
				rs = ps.executeQuery();
				if(rs.next()) {
					hostSettingDataID = rs.getInt(1);
				}
			}
		} finally {
			if (ps != null) {
				try {
					ps.close();
				}
				catch (Exception ignore) {}
			}
		}
		return hostSettingDataID;
	}

	/**
	 * Returns a two-element array of ELEMENT_NAME and CLIENT_TYPES for the setting id, with both
	 * entries null when no row exists; retrieveHostType reads only index 1.
	 */
	private String[] getClientSettingData(int settingDataAutoID, Connection dbCon) throws SQLException {
		String[] clientSettingData = new String[2];
		PreparedStatement ps = null;
		try {
			String sql =  new StringBuilder().append("SELECT ").append("ELEMENT_NAME"). //$NON-NLS-1$
				append(", ").append("CLIENT_TYPES").										//$NON-NLS-1$
				append(" FROM ").append(TResClientSettingDataTable.getTablename()).append(" WHERE ").append(			//$NON-NLS-1$//$NON-NLS-2$ 
				"SETTING_DATA_ID").append(" = ").append(settingDataAutoID).toString();								//$NON-NLS-1$
			ps = dbCon.prepareStatement(sql);
			ResultSet rs = ps.executeQuery();
			if(rs.next()) {
				clientSettingData[0] = rs.getString(1);
				clientSettingData[1] = rs.getString(2);
			}
		} finally {
			if (ps != null) {
				try {
					ps.close();
				}
				catch (Exception ignore) {}
			}
		}
		return clientSettingData;
	}
	
	private static String convertHostType(final String originalHostType) {
		// Null input gives null, and so does any code missing from the table, e.g. "99"; callers
		// treat null as not resolved.
		String hostType = (originalHostType!=null) ? DS8kTypeConversion.get(originalHostType) : null;
		return hostType;
	}

	/**
	 * Finds the host owning a port whose NAME equals wwpn, going through T_VIEW_VHOST2PORT limited
	 * to the 'server:' prefix. It maps the host's OS type and CPU architecture to a table code and
	 * returns the translated name, or null when there is no row or no matching case.
	 */
	private String retrieveHostTypeBasedOnWwpn(final String wwpn, final Connection dbCon) throws SQLException {
		String hostType = null;
		PreparedStatement ps = null;
		String sql = new StringBuilder().append("SELECT ").append("HOST").append(".OS_TYPE, ").append("HOST").append(".OS_VERSION, ").
			     	 append("HOST").append(".CPU_ARCHITECTURE").										         //$NON-NLS-1$
			     	 append(" FROM ").append(TResPortTable.getTablename()).append(" P, ").append(				//$NON-NLS-1$//$NON-NLS-2$
			     	"T_VIEW_VHOST2PORT H2P").append(", ").append(TResHostTable.getTablename()).append(				//$NON-NLS-1$//$NON-NLS-2$
			     	" HOST ").append("WHERE ").append("H2P.PREFIX_ID = 'server:' and ")											//$NON-NLS-1$//$NON-NLS-2$
			     	.append("P.").append("NAME").append(" = ? and "). 							//$NON-NLS-1$//$NON-NLS-2$
			     	append("H2P.PORT_ID = P.").append("PORT_ID").append(" and ").  							//$NON-NLS-1$//$NON-NLS-2$
			     	append("H2P.HOST_ID = ").append("HOST").append(".").append("COMPUTER_ID").toString();	 //$NON-NLS-1$//$NON-NLS-2$   
		try {
			ps = dbCon.prepareStatement(sql);
			ps.setString(1, wwpn);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				// Under JDBC, getShort yields 0 for SQL NULL, and 0 matches no case below, so the
				// result then stays null.
				short osType = rs.getShort(1);
				rs.getString(2);
				short cpuArchitecture = rs.getShort(3);
				switch (osType) {
				case 28:
					hostType = "32778"; //VMWare
					break;
				case 1:
				case 46:
					// For these OS types the CPU architecture chooses the variant, e.g. OS type 1
					// with architecture 5 gives "32782", translated to "IBM zSeries - zLinux". Any
					// architecture not listed gives "14".
					switch (cpuArchitecture) {
					case 1:
					case 4:
						hostType = "32781"; //pLinux
						break;
					case 5:
						hostType = "32782"; //zLinux
						break;
					case 7:
						hostType = "32768"; //AMD Linux RHEL
						break;
					default:
						hostType = "14"; //DS8000 Linux = RHEL
						break;
					}
					break;
				case 2:
				case 47:
					hostType = "9"; //DS8000 AIX
					break;
				case 4:
				case 5:
				case 49:
					hostType = "15"; //DS8000 Windows 2003
					break;
				case 3:
				case 7:
				case 48:
					hostType = "4"; //DS8000 HPUX
					break;
				case 6:
				case 50:
					hostType = "3"; //DS8000 Solaris
					break;
				}
				// The switch stores only the numeric code; this step turns it into the display
				// name, e.g. OS type 28 gives "32778" and then "VMWare". An unmatched OS type
				// skips conversion and the method returns null.
				if (hostType != null) {
					hostType = convertHostType(hostType);
				}
			}
		} finally {
			if (ps != null) {
				try {
					ps.close();
				}
				catch (Exception ignore) {}
			}
		}
		return hostType;
	}
	
	/**
	 * Looks up the name of the group with id volGroupId on the request's subsystem, returning null
	 * when no row matches.
	 */
	@Override
	public String getVolumeGroupName(final String volGroupId, final VolumeAssignmentOD volAssignOD) {
		LogTraceHelper mLTH = LogTraceHelper.entry((Token) null, this, "getVolumeGroupName", new Object[] { volGroupId, volAssignOD });

		String volumeGroupName = null;
		DBConnection dbCon = null;
		PreparedStatement ps = null;
		
		try {
			dbCon = ServiceUtils.getConnectionOrException();
			String sql = " select name from tpc.t_res_subsystem_volume_group vg where vg.ssid = ? and vg.id = ?";
			ps = dbCon.getConnection().prepareStatement(sql);
			ps.setInt(1, volAssignOD.getStorageSubsystem().getSubsystemId());
			ps.setString(2,volGroupId);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				volumeGroupName = rs.getString(1);
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			if (ps != null) {
				try { ps.close(); } catch (Exception ignore) {}
			}
			if (dbCon != null) {
				try { dbCon.close(); } catch (Exception ignore) {}
			}
			mLTH.exit(volumeGroupName);
		}
		return volumeGroupName;
	}

}
