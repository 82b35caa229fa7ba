package com.ibm.tpc.infrastructure.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.syrerio.itsrm.install.TestRepository;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** XIV host mappings persisted as data paths, in a server JVM of its own on a schema of its own. */
class NAPIXIV_AllMappingsListToDataPathDBMapperTest {

	@TempDir
	Path dir;

	@Test
	void failedInsertsLeaveTheUpdatedPathsUncommitted() throws Exception {
		try (Connection c = TestRepository.connect("tpcdb"); Statement s = c.createStatement()) {
			s.executeUpdate("drop schema if exists TEST_H6_XIVDP cascade");
			s.executeUpdate("create schema TEST_H6_XIVDP");
			s.executeUpdate("create table TEST_H6_XIVDP.T_IDENTIFIER (ID_TYPE integer not null primary key, IDENTIFIER integer not null)");
			s.executeUpdate("insert into TEST_H6_XIVDP.T_IDENTIFIER values (1, 1000)");
			s.executeUpdate("create table TEST_H6_XIVDP.T_RES_DATA_PATH (OFFLINE smallint, SUBSYSTEM_ID integer, MASKING_INFO_ID integer,"
					+ " DATA_PATH_ID integer, INITIATOR_PORT_ID integer not null, VPATH smallint, UPDATE_TIMESTAMP timestamp,"
					+ " UNKNOWN_HOST_NAME varchar(4000), DEVICE_LUN_ID integer, HOST_LUN_ID integer, TARGET_PORT_ID integer not null,"
					+ " VOLUME_ID integer not null, HOST_ID integer, primary key (INITIATOR_PORT_ID, TARGET_PORT_ID, VOLUME_ID))");
			s.executeUpdate("insert into TEST_H6_XIVDP.T_RES_DATA_PATH (DATA_PATH_ID, INITIATOR_PORT_ID, TARGET_PORT_ID, VOLUME_ID,"
					+ " UNKNOWN_HOST_NAME, MASKING_INFO_ID, SUBSYSTEM_ID) values (5, 10, 20, 30, 'old', 1, 3)");
			Path out = dir.resolve("handler.out");
			TestRepository.run(Handler.class, Map.of(), dir.toFile(), out);
			ResultSet rs = s.executeQuery("select UNKNOWN_HOST_NAME, count(*) over () from TEST_H6_XIVDP.T_RES_DATA_PATH");
			rs.next();
			String row = rs.getString(1) + "," + rs.getInt(2);
			s.executeUpdate("drop schema TEST_H6_XIVDP cascade");
			assertEquals("old,1", row, TestRepository.tail(out));
		}
	}

	public static class Handler {
		public static void main(String[] args) {
			try {
				System.setProperty("tpc.environment", "Data Server");
				DBConnPoolDataSource.initialize("com.ibm.db2.jcc.DB2Driver", TestRepository.url("tpcdb"), "TEST_H6_XIVDP", "tpc", "tpc", 2);
				// host h1 has two masking entries on the same initiator port 10, so its new path to target 21 is inserted twice
				Hashtable cache = DBAttributeMapper.getThreadLocalCache();
				NAPIXIV_HostListToMaskingInfoDBMapper masking = new NAPIXIV_HostListToMaskingInfoDBMapper();
				cache.put("ssid", "3");
				cache.put("volIDMapping", new Hashtable<>(Map.of("v1", "30")));
				cache.put("XIV_HOST_ID:h1", List.of("1", "2"));
				cache.put("MASK_INFO_ID:1", masking.new MaskingInfo("1", "host1", "10", "3", true));
				cache.put("MASK_INFO_ID:2", masking.new MaskingInfo("2", "host1", "10", "3", true));
				NAPIXIV_AllMappingsListToDataPathDBMapper mapper = new NAPIXIV_AllMappingsListToDataPathDBMapper() {
					@Override
					protected List<Integer> getTargetPortIDs(DBConnection pConn, int subsystemId, List<DataPath> dataPath) {
						return List.of(20, 21);
					}
				};
				DBConnection con = ServiceUtils.getConnection();
				con.setAutoCommit(true);
				System.out.println(mapper.persist(con, new Hashtable<>(Map.of("volume_id", "v1", "id", "h1", "lun_id", "1")), null));
			} catch (Throwable e) {
				e.printStackTrace();
			}
			System.exit(0);
		}
	}
}
