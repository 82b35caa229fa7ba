package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphVDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Builds performance entities for topology views; the one method here attaches per-volume
 * performance data to a GraphModel.
 */
public class ViewerDataPathExplorer extends ViewerSanL1 {

	/** trace reference to the class name */
	protected static final String className = ViewerDataPathExplorer.class.getName();

    /**
     * Retrieve performance info for a specific volume
     *
     * @param con          Database connection
     * @param model        The graphical topology model instance to collect the entities
     * @param entityMap    Map holding all entity maps for quicker lookup
     * @param gSubsystem   The GUI subsystem for which the volumes are requested
     * @param svId         svId for which information is to be fetched
     * @param gVolume      The GUI volume the performance info belongs to
     * @throws SQLException on database error
     */
	public static void getVolumePerformance(Connection con, GraphModel model,
			HashMap entityMap, GraphSubsystem gSubsystem, Integer svId,
			GraphVolume gVolume) throws SQLException {

		String methodName = "getVolumePerformance";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "svId = " + svId);

		String query = null;

		String stype = gSubsystem.getType();
		// DS4000, DS5000 and NetApp are matched ignoring case, while SVC, ESS, DS6000, DS8000 and
		// XIV need an exact match; a differently cased type for those falls through to the
		// null-query return.
		if ("DS4000".equalsIgnoreCase(stype) || "DS5000".equalsIgnoreCase(stype)
				|| "NetApp".equalsIgnoreCase(stype)) {
			int dev = 5;
			// The first argument to getMetrics selects the device kind and 12 matches COMP_TYPE=12
			// in the join. Every branch uses the same select, join and T_PRF_DSVOL table, so only
			// the dev value differs between types.
			query = ViewerSubsystemL2
					.getQuery(
							ViewerSubsystemL2.getMetrics(con, dev, 12),
							"SELECT      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ",
							"FROM  T_RES_STORAGE_VOLUME left outer join    (SELECT        S.*,        TIMEINDEX.DEV_ID DEVICE_ID     FROM        #table_name# S,        (SELECT            MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE,            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID         FROM            T_PRF_TIMEINDEX TIMEINDEX         WHERE            TIMEINDEX.COMP_TYPE=12 and            TIMEINDEX.SUMM_TYPE=1         GROUP BY            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID           ) TIMEINDEX     WHERE        S.TIME_ID = TIMEINDEX.TIME_ID    ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and           S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID WHERE T_RES_STORAGE_VOLUME.SVID = ? ",
							true, "T_PRF_DSVOL");
		} else if ("SVC".equals(stype)) {
			int dev = 4;
			query = ViewerSubsystemL2
					.getQuery(
							ViewerSubsystemL2.getMetrics(con, dev, 12),
							"SELECT      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ",
							"FROM  T_RES_STORAGE_VOLUME left outer join    (SELECT        S.*,        TIMEINDEX.DEV_ID DEVICE_ID     FROM        #table_name# S,        (SELECT            MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE,            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID         FROM            T_PRF_TIMEINDEX TIMEINDEX         WHERE            TIMEINDEX.COMP_TYPE=12 and            TIMEINDEX.SUMM_TYPE=1         GROUP BY            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID           ) TIMEINDEX     WHERE        S.TIME_ID = TIMEINDEX.TIME_ID    ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and           S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID WHERE T_RES_STORAGE_VOLUME.SVID = ? ",
							true, "T_PRF_DSVOL");
		} else if ("ESS".equals(stype)
				|| "DS8000".equals(stype)
				|| "DS6000".equals(stype)) {
			// dev stays 0 only if none of the inner tests match, which cannot happen because the
			// outer test admits just these three types.
			int dev = 0;
			if ("ESS".equals(stype))
				dev = 1;
			else if ("DS6000".equals(stype))
				dev = 2;
			else if ("DS8000".equals(stype))
				dev = 3;

			query = ViewerSubsystemL2
					.getQuery(
							ViewerSubsystemL2.getMetrics(con, dev, 12),
							"SELECT      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ",
							"FROM  T_RES_STORAGE_VOLUME left outer join    (SELECT        S.*,        TIMEINDEX.DEV_ID DEVICE_ID     FROM        #table_name# S,        (SELECT            MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE,            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID         FROM            T_PRF_TIMEINDEX TIMEINDEX         WHERE            TIMEINDEX.COMP_TYPE=12 and            TIMEINDEX.SUMM_TYPE=1         GROUP BY            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID           ) TIMEINDEX     WHERE        S.TIME_ID = TIMEINDEX.TIME_ID    ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and           S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID WHERE T_RES_STORAGE_VOLUME.SVID = ? ",
							true, "T_PRF_DSVOL");
		} else if ("XIV".equals(stype)) {
			int dev = 7;
			query = ViewerSubsystemL2
					.getQuery(
							ViewerSubsystemL2.getMetrics(con, dev, 12),
							"SELECT      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ",
							"FROM  T_RES_STORAGE_VOLUME left outer join    (SELECT        S.*,        TIMEINDEX.DEV_ID DEVICE_ID     FROM        #table_name# S,        (SELECT            MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE,            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID         FROM            T_PRF_TIMEINDEX TIMEINDEX         WHERE            TIMEINDEX.COMP_TYPE=12 and            TIMEINDEX.SUMM_TYPE=1         GROUP BY            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID           ) TIMEINDEX     WHERE        S.TIME_ID = TIMEINDEX.TIME_ID    ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and           S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID WHERE T_RES_STORAGE_VOLUME.SVID = ? ",
							true, "T_PRF_DSVOL");
		}

		// A subsystem type outside the listed ones leaves query null, so no performance entity is
		// added and the volume shows none at all, not even an unknown placeholder.
		if (query == null) {
			// no performance query for this subsystem type
			return;
		}

		String volumeKey = "volume:" + svId;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		try {
			int idx = 0;
			stmt = con.prepareStatement(query);
			stmt.setObject(++idx, svId);
			resultSet = stmt.executeQuery();
			// Only the first row is read. No row means no performance or placeholder entity is
			// added for this volume, which differs from a row whose metrics are all null.
			if (resultSet.next()) {
				Integer hitsRx = null;
				Double ioRateRx = null;
				Integer hitsTx = null;
				Double ioRateWx = null;
				Double dataRx = null;

				Double respTimeRx = null;
				Double respTimeTx = null;
				if ("SVC".equals(stype)) {
					// create a complete SVC vdisk performance info
					GraphVDiskPerf perf = new GraphVDiskPerf(
							(String) gVolume.getEntityID().getID());
					// Each metric column is read on its own and a failed read is swallowed, so a
					// missing column leaves that metric null instead of failing the whole volume.
					try {
						hitsRx = (Integer) resultSet
								.getObject("MET_READ_HITS_PERC_NAME");
					} catch (SQLException ex) {
					}
					// The hit percentage is stored as a fraction, for example 85 becomes 0.85.
					// Dividing by 100.0 keeps the fraction, where integer division would truncate
					// it to 0.
					perf
							.setCacheHitRx(hitsRx != null ? new Double(hitsRx
									.intValue() / 100.0) : null);
					try {
						hitsTx = (Integer) resultSet
								.getObject("MET_WRITE_HITS_PERC_NAME");
					} catch (SQLException ex) {
					}
					perf
							.setCacheHitTx(hitsTx != null ? new Double(hitsTx
									.intValue() / 100.0) : null);

					try {
						ioRateRx = (Double) resultSet
								.getObject("MET_READ_IO_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setIORateRx(ioRateRx);

					try {
						ioRateWx = (Double) resultSet
								.getObject("MET_WRITE_IO_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setIORateTx(ioRateWx);

					try {
						dataRx = (Double) resultSet
								.getObject("MET_READ_KB_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setDataRateRx(dataRx);

					Double dataTx = null;
					try {
						dataTx = (Double) resultSet
								.getObject("MET_WRITE_KB_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setDataRateTx(dataTx);

					try {
						respTimeRx = (Double) resultSet
								.getObject("MET_READ_RESP_TIME_NAME");
					} catch (SQLException ex) {
					}
					perf.setResponseTimeRx(respTimeRx);

					try {
						respTimeTx = (Double) resultSet
								.getObject("MET_WRITE_RESP_TIME_NAME");
					} catch (SQLException ex) {
					}
					perf.setResponseTimeTx(respTimeTx);

					// no metrics available: add a placeholder perf entity
					// with unknown status
					if (ioRateRx == null
							&& ioRateWx == null
							&& dataTx == null
							&& dataRx == null
							&& respTimeRx == null
							&& respTimeTx == null
							&& hitsTx == null && hitsRx == null) {
						// The placeholder entity is keyed by "volumeperf:" plus svId, but it is
						// registered in entityMap under "volumeperf:volume:" plus svId, so lookups
						// must use the longer form.
						GraphVDiskPerf volumePerf = new GraphVDiskPerf(
								"volumeperf:" + svId);
						volumePerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						// map volume to component
						GraphVolume2VDiskPerf volume2perf = new GraphVolume2VDiskPerf(
								"volume2volumeperf:" + volumeKey);
						volume2perf.setVolumeID((GraphVolume.ID) gVolume
								.getEntityID());
						volume2perf
								.setVDiskPerfID((GraphVDiskPerf.ID) volumePerf
										.getEntityID());

						model.put(volumePerf);
						model.put(volume2perf);

						// Only the unknown-status placeholder entities are recorded in entityMap;
						// the normal-status entities go only into the model.
						entityMap.put("volumeperf:" + volumeKey, volumePerf);
						entityMap.put("volume2volumeperf:" + volumeKey,
								volume2perf);

					} else {
						// A single non-null metric is enough to mark the performance entity as
						// normal.
						perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
						model.put(perf);

						// The performance entity reuses the volume's entity id as its own id, and
						// this link is keyed on that same id.
						GraphVolume2VDiskPerf port2perf = new GraphVolume2VDiskPerf(
								"volume2volumeperf:"
										+ gVolume.getEntityID().getID());
						port2perf.setVolumeID((GraphVolume.ID) gVolume
								.getEntityID());
						port2perf.setVDiskPerfID((GraphVDiskPerf.ID) perf
								.getEntityID());
						model.put(port2perf);
					}

				} else {
					// create a complete non-SVC volume performance info
					GraphVolumePerf perf = new GraphVolumePerf(
							(String) gVolume.getEntityID().getID());

					// Every type that reaches this branch is already in this list, so cache hits
					// are always read here. The SVC branch reads them without any check.
					if (("DS4000".equals(stype)) || ("DS5000".equals(stype))
							|| "ESS".equals(stype)
							|| "DS6000".equals(stype)
							|| "DS8000".equals(stype)
							|| "NetApp".equals(stype)
							|| "XIV".equals(stype)) {
						try {
							hitsRx = (Integer) resultSet
									.getObject("MET_READ_HITS_PERC_NAME");
						} catch (SQLException ex) {
						}
						// The same percentage-to-fraction conversion as in the SVC branch: 40
						// becomes 0.4.
						perf.setCacheHitRx(hitsRx != null ? new Double(hitsRx
								.intValue() / 100.0) : null);
					}
					if (("DS4000".equals(stype)) || ("DS5000".equals(stype))
							|| "ESS".equals(stype)
							|| "DS6000".equals(stype)
							|| "DS8000".equals(stype)
							|| "NetApp".equals(stype)
							|| "XIV".equals(stype)) {
						try {
							hitsTx = (Integer) resultSet
									.getObject("MET_WRITE_HITS_PERC_NAME");
						} catch (SQLException ex) {
						}
						perf.setCacheHitTx(hitsTx != null ? new Double(hitsTx
								.intValue() / 100.0) : null);
					}

					try {
						ioRateRx = (Double) resultSet
								.getObject("MET_READ_IO_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setIORateRx(ioRateRx);

					try {
						ioRateWx = (Double) resultSet
								.getObject("MET_WRITE_IO_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setIORateTx(ioRateWx);

					try {
						dataRx = (Double) resultSet
								.getObject("MET_READ_KB_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setDataRateRx(dataRx);

					Double dataTx = null;
					try {
						dataTx = (Double) resultSet
								.getObject("MET_WRITE_KB_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setDataRateTx(dataTx);

					// NetApp is left out of this list, so for NetApp volumes response times are
					// never read, stay null, and the setters are not called.
					if ("ESS".equals(stype)
							|| "DS6000".equals(stype)
							|| "DS8000".equals(stype)
							|| ("DS4000".equals(stype))
							|| ("DS5000".equals(stype))
							|| "XIV".equals(stype)) {
						try {
							respTimeRx = (Double) resultSet
									.getObject("MET_READ_RESP_TIME_NAME");
						} catch (SQLException ex) {
						}

						// discard negative response times
						if (((respTimeRx != null) && (respTimeRx
								.doubleValue() < 0.0))) {
							respTimeRx = null;
						}

						perf.setResponseTimeRx(respTimeRx);
					}

					if ("ESS".equals(stype)
							|| "DS6000".equals(stype)
							|| "DS8000".equals(stype)
							|| ("DS4000".equals(stype))
							|| ("DS5000".equals(stype))
							|| "XIV".equals(stype)) {
						try {
							respTimeTx = (Double) resultSet
									.getObject("MET_WRITE_RESP_TIME_NAME");
						} catch (SQLException ex) {
						}

						// discard negative response times
						if (((respTimeTx != null) && (respTimeTx
								.doubleValue() < 0.0))) {
							respTimeTx = null;
						}
						perf.setResponseTimeTx(respTimeTx);
					}

					// no metrics available: add a placeholder perf entity
					// with unknown status
					if (ioRateRx == null
							&& ioRateWx == null
							&& dataTx == null
							&& dataRx == null
							&& respTimeRx == null
							&& respTimeTx == null
							&& hitsTx == null && hitsRx == null) {
						// This placeholder follows the same rules as the SVC one: keyed by
						// "volumeperf:" plus svId, with a STATUS_UNKNOWN health status.
						GraphVolumePerf volumePerf = new GraphVolumePerf(
								"volumeperf:" + svId);
						volumePerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						// map volume to component
						GraphVolume2VolumePerf volume2perf = new GraphVolume2VolumePerf(
								"volume2volumeperf:" + volumeKey);
						volume2perf.setVolumeID((GraphVolume.ID) gVolume
								.getEntityID());
						volume2perf
								.setVolumePerfID((GraphVolumePerf.ID) volumePerf
										.getEntityID());

						model.put(volumePerf);
						model.put(volume2perf);

						// These keys are the ones other code uses to find the placeholder and its
						// link for this volume.
						entityMap.put("volumeperf:" + volumeKey, volumePerf);
						entityMap.put("volume2volumeperf:" + volumeKey,
								volume2perf);

					} else {
						perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
						model.put(perf);

						GraphVolume2VolumePerf port2perf = new GraphVolume2VolumePerf(
								"volume2volumeperf:"
										+ gVolume.getEntityID().getID());
						port2perf.setVolumeID((GraphVolume.ID) gVolume
								.getEntityID());
						port2perf.setVolumePerfID((GraphVolumePerf.ID) perf
								.getEntityID());
						model.put(port2perf);
					}

				}
			}
		} finally {
			// The result set is closed before the statement. Close failures are only traced, so
			// they never hide an exception from the query itself.
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException ignore) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, ignore);
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException ignore) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, ignore);
			}
		}

		// The exit trace is written only on the normal path; the early return for types without a
		// query and any exception thrown from the try block skip it.
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, "");
	}
}
