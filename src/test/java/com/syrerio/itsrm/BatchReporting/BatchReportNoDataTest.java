package com.syrerio.itsrm.BatchReporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The batch report process (BRExecReport) on a report that returned no rows: its HTML page is
 * titled and worded with the STG messages that MessageLog renders.
 */
class BatchReportNoDataTest {

    private static void write(Object object, Path file) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file.toFile()))) {
            out.writeObject(object);
        }
    }

    /** The empty report made in dir with its log at logFile: BRExecReport's return code. */
    private static int createReport(Path dir, Path logFile) throws Exception {
        PartitionedReport partition = new PartitionedReport();
        partition.prLastPart = true;
        partition.prData = new Object[0];
        write(partition, dir.resolve("part0"));

        BatchReport report = new BatchReport();
        report.reportType = BatchReport.HTML_REPORT;
        report.grr = new GuiReportReq();
        report.grr.reportType = GuiReportReq.FREE_SPACE;
        report.grr.reportSubtype = GuiReportReq.BY_FILESYSTEM;
        report.data = partition;
        BRConfig config = new BRConfig();
        config.setBatchReport(report);
        config.setLogFileName(logFile.toString());
        config.setEPMworkingDir(dir.toString());
        config.setReportFileDirectory(dir.toString());
        config.setReportName("free.html");
        config.setJobRun_SchedCreator("admin");
        config.setJobRun_schedName("nightly");
        config.setPartitionFileNames(new ArrayList<String>(List.of(dir.resolve("part0").toString())));
        write(config, dir.resolve("brconfig"));

        return new BRExecReport(dir.resolve("brconfig").toString()).createReport();
    }

    @Test
    void emptyHtmlReportIsWrittenWithItsTexts(@TempDir Path dir) throws Exception {
        assertEquals(4, createReport(dir, dir.resolve("br.log")));

        String page = Files.readString(dir.resolve("free.html"));
        assertTrue(page.contains("Filesystem Free Space: By Filesystem"), page);
        assertTrue(page.contains("The report returned no data."), page);
        assertFalse(Files.readString(dir.resolve("br.log")).contains("xmsg.STG"));
        assertEquals("/export on host1", MessageLog.getMessageNoID("STG1250L", "/export", "host1"));
        assertEquals("The command to discover volumes on host h1 failed with status 8.",
                MessageLog.getMessageNoID("HWNLM0017E", "h1", "8"));
    }

    @Test
    void aLogThatCannotBeOpenedLeavesTheReport(@TempDir Path dir) throws Exception {
        assertEquals(4, createReport(dir, dir.resolve("missing/br.log")));
        assertTrue(Files.readString(dir.resolve("free.html")).contains("The report returned no data."));
    }
}
