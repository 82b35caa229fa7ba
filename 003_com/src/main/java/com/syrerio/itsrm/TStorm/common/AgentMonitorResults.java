package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packer;

import java.io.Serializable;

/**
 * What an agent's monitor reported for one computer: the state of each disk path and the
 * device events seen since the last report.
 *
 * The two lists are linked through transient fields, so only the packed arrays travel when the
 * object is serialized: pack() before sending, unpack() after receiving. unpack() keeps a list
 * that was built in place (its packed array is null), so it is safe to call on a parsed result.
 */
public class AgentMonitorResults implements Serializable {

    private static final long serialVersionUID = 4718203364905133121L;

    /** The computer the results belong to. */
    public int amrComputerID;

    /** Path states, linked through nextPathStatus (unpacked version). */
    public transient PathStatus amrPathStatus;
    public PathStatus[] amrPackedPathStatus;

    /** Device events, linked through eventNext (unpacked version). */
    public transient Event amrEvent;
    public Event[] amrPackedEvent;

    public AgentMonitorResults() {
    }

    public AgentMonitorResults(int computerID) {
        amrComputerID = computerID;
    }

    /** Flattens the lists into the arrays; the lists are emptied, as Packer.pack unlinks them. */
    public void pack() {
        amrPackedPathStatus = (PathStatus[]) Packer.pack(amrPathStatus);
        amrPathStatus = null;
        amrPackedEvent = (Event[]) Packer.pack(amrEvent);
        amrEvent = null;
    }

    /** Rebuilds the lists from the arrays, in array order, and drops the arrays. */
    public void unpack() {
        if (amrPackedPathStatus != null) {
            amrPathStatus = (PathStatus) Packer.unpack(amrPackedPathStatus);
            amrPackedPathStatus = null;
        }
        if (amrPackedEvent != null) {
            amrEvent = (Event) Packer.unpack(amrPackedEvent);
            amrPackedEvent = null;
        }
    }

    /** Writes the results in the agents' XML form, the form XMLParser.parseAgentMonitorResults reads. */
    public void printAgentMonitorResults(GenericPrint gp) {
        gp.printOpenTag("AgentMonitorResults");
        gp.setAttribute("version", String.valueOf(1));
        int i = 1;
        for (PathStatus ps = amrPathStatus; ps != null; ps = ps.nextPathStatus)
            ps.printPathStatus(gp, i++);
        i = 1;
        for (Event ev = amrEvent; ev != null; ev = ev.eventNext)
            ev.printEvent(gp, i++);
        gp.printCloseTag("AgentMonitorResults");
    }

    public String toString() {
        int paths = 0;
        for (PathStatus ps = amrPathStatus; ps != null; ps = ps.nextPathStatus)
            paths++;
        int events = 0;
        for (Event ev = amrEvent; ev != null; ev = ev.eventNext)
            events++;
        return "AgentMonitorResults[computer=" + amrComputerID + ", paths=" + paths + ", events=" + events + "]";
    }
}
