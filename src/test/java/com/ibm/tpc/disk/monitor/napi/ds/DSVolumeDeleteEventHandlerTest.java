package com.ibm.tpc.disk.monitor.napi.ds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.itsrm.install.TestRepository;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A deleted volume's capacity given back to its pool, in a server JVM of its own on a schema of its own. */
class DSVolumeDeleteEventHandlerTest {

	@TempDir
	Path dir;

	@Test
	void deletedCkdVolumeGivesBackItsCylindersIn512ByteBlocks() throws Exception {
		try (Connection c = TestRepository.connect("tpcdb"); Statement s = c.createStatement()) {
			s.executeUpdate("drop schema if exists TEST_DS_VOLDEL cascade");
			s.executeUpdate("create schema TEST_DS_VOLDEL");
			s.executeUpdate("create table TEST_DS_VOLDEL.T_RES_STORAGE_POOL (POOL_ID integer, INSTANCE_ID varchar(64), SUBSYSTEM_ID integer,"
					+ " TOTAL_AVAILABLE_SPACE bigint, REMAINING_MANAGED_SPACE bigint, REAL_CAPACITY bigint)");
			s.executeUpdate("insert into TEST_DS_VOLDEL.T_RES_STORAGE_POOL values (7, 'IBMTSDS:IBM.2107-75ABCDE-P1', 3, 1000, 1000, 1000)");
			Path out = dir.resolve("handler.out");
			TestRepository.run(Handler.class, Map.of(), dir.toFile(), out);
			ResultSet rs = s.executeQuery("select TOTAL_AVAILABLE_SPACE from TEST_DS_VOLDEL.T_RES_STORAGE_POOL");
			rs.next();
			long space = rs.getLong(1);
			s.executeUpdate("drop schema TEST_DS_VOLDEL cascade");
			// 1113 3390 cylinders of 849960 bytes
			assertEquals(1000 + Math.round(1113 * 849960 / 512.0), space, TestRepository.tail(out));
		}
	}

	public static class Handler {
		public static void main(String[] args) {
			try {
				System.setProperty("tpc.environment", "Data Server");
				DBConnPoolDataSource.initialize("com.ibm.db2.jcc.DB2Driver", TestRepository.url("tpcdb"), "TEST_DS_VOLDEL", "tpc", "tpc", 2);
				NIVolume volume = new NIVolume();
				volume.setVolumeType(NIVolumeTypeCKDBase.Option);
				volume.setDataType(NIDataType3390.Option);
				volume.setCapacity(1113);
				volume.setExtentPool(new NIExtentPoolID(new NIESSID("IBM.2107-75ABCDE"), 1));
				Method update = DSVolumeDeleteEventHandler.class.getDeclaredMethod("updatePoolCapacity",
						NIVolume.class, DBConnection.class, int.class, String.class);
				update.setAccessible(true);
				update.invoke(DSVolumeDeleteEventHandler.getInstance(), volume, ServiceUtils.getConnection(), 3, "IBM.2107-75ABCDE+0");
			} catch (Throwable e) {
				e.printStackTrace();
			}
			System.exit(0);
		}
	}
}
