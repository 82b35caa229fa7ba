/*
 * Upgrades installer configuration files in place. Most edits copy a file line by line into a
 * temporary sibling, changing or inserting keys along the way, then rename the original to a
 * backup name and give the copy the original name. upgradeConfig runs the server-side steps in a
 * fixed order: the Cimom service and config, namespace.config, the ep_manager.config public port,
 * the server.config repository section when a database migration is flagged, and then TPCD.config.
 * serviceExists parses the service list once and keeps it in a static field. updateAgentConfig
 * applies the same copy-and-swap scheme to agent.config under the agent install directory.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.server.ConfigParser;
import com.syrerio.itsrm.server.Service;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class ConfigMaint {

   /**
    * Filled by the first serviceExists call and reused afterwards; if parse returns null it stays
    * null, and the next call parses again.
    */
   private static Service[] services;
   /**
    * Computed once at class initialization, so InstallData.installDirectory must already be set
    * when this class is first used; every server-side path is built from this prefix.
    */
   private static String baseConfigDir =
      InstallData.installDirectory + ConfigCreator.CONFIG_DIR;
   /**
    * Same rule for the agent install directory, which prefixes every agent.config path.
    */
   private static String baseAgentConfigDir =
      InstallData.agentInstallDirectory + ConfigCreator.CONFIG_DIR;

   /**
    * Performs maintenance on the configuration files during an upgrade.
    */
   static void upgradeConfig() throws GeneralException {
      // Add CimomService to server.config if Cimom.config doesn't exist.
      File cimomConfig = new File(baseConfigDir + "Cimom.config");
      try {
         // The service is added before Cimom.config is created; addServiceToServer leaves
         // server.config unchanged if the service is already listed there.
         if (!cimomConfig.exists()) {
            addServiceToServer("San.server.svp.CimomSvp");
            ConfigCreator.createCimomConfig();
         }
      } catch (IOException e) {
         // Every IOException in these file steps is logged under the same message id and becomes a
         // GeneralException, which stops the upgrade at that step.
         MessageLog.logException("INS1016E", e);
         throw new GeneralException();
      }

      // Create namespace.config if it doesn't exist.
      File namespaceConfig = new File(baseConfigDir + "namespace.config");
      try {
         if (!namespaceConfig.exists()) {
            ConfigCreator.createNamespaceConfig(baseConfigDir);
         }
      } catch (IOException e) {
         MessageLog.logException("INS1016E", e);
         throw new GeneralException();
      }

      // Create ep_manager.config if it doesn't exist, otherwise add the public port.
      File epMgrConfig = new File(baseConfigDir + "ep_manager.config");
      try {
         if (!epMgrConfig.exists()) {
            ConfigCreator.createEPManagerConfig();
         }
         else {
            String pubPort = null;
            try {
               // A SilentInstallException is ignored, so pubPort stays null and the default below
               // applies.
               pubPort = SilentServerInstall.getProperty("agt.mgr.pubport");
            }
            catch (SilentInstallException sie) {}

            // Gives port 9513 when the property is absent or empty.
            if(com.syrerio.itsrm.common.Util.isEmpty(pubPort))
               pubPort = String.valueOf(9513);

            String configName = baseConfigDir + "ep_manager.config";
            File newConfig = new File(configName + ".bck1");

            // if migration has already begun, remove the empty file
            if (newConfig.exists()) {
               newConfig.delete();
            }

            // looking is true inside an [Endpoint section that has not yet shown ARS.port.public;
            // portAdded records whether the key was written.
            boolean portAdded = false;
            boolean looking = false;

            BufferedReader br = new BufferedReader(new FileReader(configName));
            PrintWriter writer =
               new PrintWriter(new BufferedWriter(new FileWriter(newConfig)));

            String line;
            while ((line = br.readLine()) != null) {
               // Example: the lines [Endpoint], foo=1, [Other] come out as [Endpoint], foo=1,
               // ARS.port.public = 9513, [Other].
               if (line.startsWith("[Endpoint")) {
                  looking = true;
               }
               else if (line.startsWith("[")) {
                  if (looking) {
                     // end of the Endpoint section reached without finding ARS.port.public
                     writer.println("ARS.port.public = " + pubPort);
                     writer.println(line);
                     portAdded = true;
                     looking = false;
                     continue;
                  }
                  else {
                     looking = false;
                  }
               }
               // An existing key clears looking, so nothing is inserted and the copy is discarded
               // below.
               if (line.startsWith("ARS.port.public"))
                  looking = false;

               writer.println(line);
               continue;
            }

            if (!portAdded) {
               // Handles an Endpoint section that runs to end of file: the key is appended as the
               // last line.
               if (looking) {
                  writer.println("ARS.port.public = " + pubPort);
                  portAdded = true;
               }
            }
            writer.close();
            br.close();

            // The original is swapped out only when a line was inserted: the old file becomes
            // .bck, replacing any earlier backup, and the copy takes its name. Otherwise the copy
            // is deleted.
            if (portAdded) {
               File epmgrBack = new File(configName + ".bck");
               if (epmgrBack.exists()) {
                  epmgrBack.delete();
               }
               epMgrConfig.renameTo(epmgrBack);
               newConfig.renameTo(epMgrConfig);
            }
            else {
               newConfig.delete();
            }
         }
      }
      catch (IOException e) {
         MessageLog.logException("INS1016E", e);
         throw new GeneralException();
      }

      // Upgrade server.config when migrating the database
      if (InstallData.udbMigrate) {
         try {
            updateServerConfig();
         }
         catch (IOException e) {
            MessageLog.logException("INS1016E", e);
            throw new GeneralException();
         }
         // Update the information in the registry
         Installation i = InstallData.installation;
         try {
            // Registry failures are only printed and do not stop the upgrade, unlike the
            // config-file steps.
            Install.tsRegistry.updateServerInstallations(i);
            Install.tsRegistry.flushServerInstallations();
         }
         catch (LocalizableException le) {
            le.print();
         }
      }

      // Upgrade TPCD.config.
      try {
         // TPCD.config is always rewritten and swapped in, with the previous file kept as
         // TPCD.bak1.
         File tpcdConfig = new File(baseConfigDir + "TPCD.config");

         File newConfig = new File(baseConfigDir + "TPCD.mig1");

         // if migration has already begun, remove the empty file
         if (newConfig.exists()) {
            newConfig.delete();
         }

         PrintWriter writer =
            new PrintWriter(new BufferedWriter(new FileWriter(newConfig)));
         BufferedReader br = new BufferedReader(new FileReader(tpcdConfig));
         String line;

         boolean foundBatchRetryCount = false;
         while ((line = br.readLine()) != null) {
            // Rename pmBatchReportRowLimit to pmBatchChartReportRowLimit
            if (line.startsWith("pmBatchReportRowLimit")) {
               // Only the key name changes, so pmBatchReportRowLimit=100 becomes
               // pmBatchChartReportRowLimit=100.
               line =
                  line.replaceFirst(
                     "pmBatchReportRowLimit",
                     "pmBatchChartReportRowLimit");
            }
            else if (line.startsWith("batchPartitionWaitRetryCount")) {
               foundBatchRetryCount = true;
            }
            else if (line.startsWith("[gui]")) {
               // Only lines before the [gui] header count; if none of them set
               // batchPartitionWaitRetryCount, the default line is written just above [gui]. A
               // file with no [gui] header gets no insertion.
               if (!foundBatchRetryCount) {
                  writer.println("batchPartitionWaitRetryCount=500");
               }
            }

            writer.println(line);
         }

         writer.close();
         br.close();

         File tpcdBack = new File(baseConfigDir + "TPCD.bak1");
         if (tpcdBack.exists()) {
            tpcdBack.delete();
         }
         tpcdConfig.renameTo(tpcdBack);
         newConfig.renameTo(tpcdConfig);
      }
      catch (Exception e) {
         // This step catches any Exception, not only IOException, before converting it to
         // GeneralException.
         MessageLog.logException("INS1016E", e);
         throw new GeneralException();
      }
   }

   // This method will modify the server.config file to
   // add the specified service to the end of the file.
   // If the service already exists in the file, this method
   // will not make any changes.
   static void addServiceToServer(String serviceName) throws IOException {
      // The check uses the service list that serviceExists caches, which is parsed only once per
      // run.
      if (serviceExists(serviceName))
         return;

      // append the new entry to the end of the file
      FileWriter fw = null;
      try {
         fw = new FileWriter(baseConfigDir + "server.config", true);
         StringBuffer buffer = new StringBuffer(64);

         buffer.setLength(0);
         // No line break is written before or after the block, so the [service] header starts its
         // own line only if server.config already ends with one.
         buffer.append("[service]\n");
         buffer.append("name");
         buffer.append('=');
         buffer.append(serviceName);
         fw.write(buffer.toString());
         fw.close();
      }
      finally {
         // The second close covers a failed write; the close inside try has already run on
         // success.
         if (fw != null) {
            try {
               fw.close();
            }
            catch (Exception e) {
            }
         }
      }
   }

   // This is a utility method used to see
   // if the named service exists in the server.config
   // files.
   private static boolean serviceExists(String serviceName)
      throws IOException {

      if (services == null) {
         String serverConfig = baseConfigDir + "server.config";
         String repositoryConfig = baseConfigDir + "repository.config";
         // Both server.config and repository.config are parsed. The match is made against each
         // service's className, so serviceName must equal that value exactly.
         ConfigParser parser = new ConfigParser(serverConfig, repositoryConfig);
         services = parser.parse();
      }
      if (services != null) {
         for (int i = 0; i < services.length; i++) {
            if (serviceName.equals(services[i].className))
               return true;
         }
      }
      return false;
   }

   // This will update server.config
   static void updateServerConfig() throws IOException {
      // looking marks being inside a [repo section; schemaFound records whether a schema= line has
      // been seen or written.
      boolean looking = false;
      boolean schemaFound = false;

      String line;
      String line2;

      File serverConfig = new File(baseConfigDir + "server.config");
      File newConfig = new File(baseConfigDir + "server.mig1");

      // if migration has already begun, remove the empty file
      if (newConfig.exists()) {
         newConfig.delete();
      }

      PrintWriter writer =
         new PrintWriter(new BufferedWriter(new FileWriter(newConfig)));
      BufferedReader br = new BufferedReader(new FileReader(serverConfig));

      // retrieve db properties from the silent install properties
      String dbPort = null;
      String dbHost = null;
      String dbName = null;
      String dbUser = null;
      String schema = null;
      String password = null;
      boolean dbPropsRead = false;
      // Any failure reading these properties is printed and the loop still runs, leaving the
      // url and user lines as they were.
      try {
         dbPort=SilentServerInstall.getProperty("db.port");
         dbHost=SilentServerInstall.getProperty("db.host");
         dbName=SilentServerInstall.getProperty("db.name");
         dbUser=SilentServerInstall.getProperty("db.admin.user");
         dbPropsRead = true;
      }
      catch(Exception e) {
         System.out.println(e.toString());
      }

      while ((line = br.readLine()) != null) {
         if (line.startsWith("[repo")) {
            looking = true;
         }
         else if (line.startsWith("[")) {
            // testing for end of section
            if (looking && !schemaFound) {
               // At the header that ends a [repo section without a schema= line,
               // schema=<udbSchema> is inserted just before that header.
               line2 = "schema=" + InstallData.udbSchema;
               writer.println(line2);
               writer.println(line);
               schemaFound = true;
               looking = false;
               continue;
            }
            else {
               looking = false;
            }
         }

         // A schema= line anywhere in the file sets the flag, so one that appears before the repo
         // section also prevents insertion.
         if (line.startsWith("schema=")) {
            schemaFound = true;
         }

         if (looking) {
            // indexOf > 0 matches only when app.DB2Driver is preceded by other text, as in
            // COM.ibm.db2.jdbc.app.DB2Driver. That case switches to the JCC driver; otherwise the
            // installer's driver value is written as it is.
            if (line.startsWith("driver=")) {
               // replace the app DB2 driver with the JCC driver
               if (InstallData.repositoryDriver.indexOf("app.DB2Driver") > 0)
                  line = "driver=" + "com.ibm.db2.jcc.DB2Driver";
               else
                  line = "driver=" + InstallData.repositoryDriver;
            }
            else if (dbPropsRead && line.startsWith("url=")) {
               line =
                  "url=\""
                     + "jdbc:db2://"
                     + dbHost + ":"
                     + dbPort + "/"
                     + dbName + "\"";

            }
            else if (dbPropsRead && line.startsWith("user=")) {
               try {
                  line = "user=" + dbUser;
               } catch (Exception e) {
                  System.out.println(e.toString());
               }
            }
        }
         writer.println(line);
      }
      // A [repo section that runs to end of file gets its schema line appended.
      if (looking && !schemaFound) {
         writer.println("schema=" + InstallData.udbSchema);
      }
      writer.close();
      br.close();
      File serverBack = new File(baseConfigDir + "server.bak1");
      if (serverBack.exists()) {
         serverBack.delete();
      }
      // The original is kept as server.bak1, replacing any earlier backup, and the rewritten copy
      // takes its place.
      serverConfig.renameTo(serverBack);
      newConfig.renameTo(serverConfig);
   }

	/**
	 * Updates agent.config with the agent port and network name
	 * known to the installer.
	 * 
	 * @throws IOException
	 */
	static void updateAgentConfig() throws IOException {
      boolean looking = false;
		boolean foundNetworkName = false;
		String line;

		File agentConfig =
			new File(baseAgentConfigDir + "agent.config");
		File newConfig =
			new File(baseAgentConfigDir + "agent.mig1");

      // if migration has already begun, remove the empty file
      if (newConfig.exists()) {
      	newConfig.delete();
      }

      PrintWriter writer =
         new PrintWriter(new BufferedWriter(new FileWriter(newConfig)));
      BufferedReader br =
         new BufferedReader(new FileReader(agentConfig));

		while ((line = br.readLine()) != null) {
			looking = true;

			// Every agentPort= line is replaced with the installer's port. The file is always
			// rewritten and swapped in, even when no line changed.
			if (line.startsWith("agentPort=")) {
				line = "agentPort=" + InstallData.agentPort;
			}
			// When no network name is known, existing networkName= lines are dropped instead of
			// copied.
			if (line.startsWith("networkName=")) {
				foundNetworkName = true;
				if (InstallData.networkName == null) {
					continue;}
				line = "networkName=" + InstallData.networkName;
			}
			writer.println(line);
      }
		// A network name missing from the file is appended together with a hostAlias line holding
		// the same value; when networkName was already present, no hostAlias is added.
		if (!foundNetworkName) {
			if (InstallData.networkName != null) {
		line = "networkName=" + InstallData.networkName;
         writer.println(line);

		// also write a host alias using the network name
		line = "hostAlias=" + InstallData.networkName;
         writer.println(line);
      }
		}
      writer.close();
      br.close();
		File agentBack = new File(baseAgentConfigDir + "agent.bak1");
      if (agentBack.exists()) {
		agentBack.delete();
      }
		// The previous file is kept as agent.bak1, replacing any earlier backup.
		agentConfig.renameTo(agentBack);
		newConfig.renameTo(agentConfig);
   }
}
