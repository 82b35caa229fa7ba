/*
 * Builds the hypervisor report from computer statistics. TStatComputer fills a Computer request
 * node whose cmpID is -2, and that node heads the list only when the call returns true. If column
 * filters are set, the chain is pruned in its original order, and BatchReportHndlr.packComps turns
 * what is left, possibly null, into the result.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.BatchReportHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;

public class RptVMWareHypervisors extends RepositoryAccess implements GuiDataProvider {
    private GuiReportReq grr;
    private AgentManager agentManager;

    public RptVMWareHypervisors(Connection dbc) {
        super(dbc);
        agentManager = Server.getAgentManager();
    }

    @Override
    public Serializable getReportData(GuiReportReq grr) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RptVMWareHypervisors.class.getName(), "getReportData", "grr");
        }
        this.grr = grr;

        Serializable traceResult;

        Serializable array = null;
        Computer list;
        Computer curr;
        Computer prev;

        list = null;

        TStatComputer accessor = new TStatComputer(dbc);
        Computer computer = new Computer();
        computer.cmpID = -2;
        if (accessor.getGuiComputerStats(computer)) {
            list = computer;
        }

        ReportFilter filter = null;
        // Filtering runs only when filters exist and the statistics call gave a list; otherwise
        // the unfiltered list, or null, is packed.
        if (grr.columnFilters != null && list != null) {
            filter = new ReportFilter(grr, list);
            curr = list;
            prev = null;
            list = null;
            while (curr != null) {
                Packable next = curr.getNext();
                // The filter is given a clone of each node, and only the node itself is linked
                // into the kept chain, so the chain keeps its original order.
                Object reportData = curr.clone();
                if (filter.isSelected(reportData)) {
                    // Clears the kept node's link before attaching it, so the last kept node ends
                    // the chain.
                    curr.setNext(null);
                    if (prev == null) {
                        list = curr;
                    }
                    else {
                        prev.setNext(curr);
                    }
                    prev = curr;
                }
                curr = (Computer) next;
            }
        }

        array = (Serializable) BatchReportHndlr.packComps(list);

        traceResult = array;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RptVMWareHypervisors.class.getName(), "getReportData", traceResult);
        }
        return traceResult;
    }
}
