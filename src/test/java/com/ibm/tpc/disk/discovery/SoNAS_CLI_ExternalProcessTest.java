package com.ibm.tpc.disk.discovery;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.syrerio.itsrm.install.TestRepository;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The properties of a SoNAS external process, built in a server JVM of its own with a repository pool. */
class SoNAS_CLI_ExternalProcessTest {

	@TempDir
	Path dir;

	@Test
	void capacityProbeSendsItsFileSystemList() throws Exception {
		Path out = dir.resolve("ep.out");
		TestRepository.run(Probe.class, Map.of(), dir.toFile(), out);
		String text = Files.readString(out);
		assertTrue(text.contains("FILESYSTEM_LIST=c1:fs1,c1:fs2"), text);
	}

	public static class Probe {
		public static void main(String[] args) {
			try {
				System.setProperty("tpc.environment", "Data Server");
				DBConnPoolDataSource.initialize("com.ibm.db2.jcc.DB2Driver", TestRepository.url("tpcdb"), "TPC", "tpc", "tpc", 2);
				NAPI napi = new NAPI();
				napi.setNapiIP("10.0.0.1");
				napi.setUserId("admin");
				napi.setPassword("pw");
				napi.setDeviceType(StorageSubsystemType.SONAS);
				Request request = new Request(1, "42", null, null, false, true, true, null, 0, 0, "P1");
				Properties props = new Properties();
				new SoNAS_CLI_ExternalProcess(request, napi, new JobInfo(), "CP3", new String[] {"c1:fs1", "c1:fs2"})
						.generateSubJobProperties(props);
				System.out.println("FILESYSTEM_LIST=" + props.getProperty("FILESYSTEM_LIST"));
			} catch (Throwable e) {
				e.printStackTrace();
			}
			System.exit(0);
		}
	}
}
