/*
 * Runs the wizard's volume step. Volumes whose lun state is 2 are created, and all others are
 * treated as existing. New volumes go out in one create request, which also assigns ports when
 * host ports were given. For existing volumes, it first requests their current port assignments;
 * in the reply it sends one assign request per volume that still lacks some of the ports. The
 * create and assign callbacks each trigger a job change event, and the class keeps no result of
 * its own.
 */
package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.DiskDataController;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * Handles the Volume Creation for the VPA wizard
 */

public class VolumePerformanceCreateVolumeRun implements Runnable {

    private DiskDataController diskController = DiskDataController.getInstance();
    private DiskDataAccessor diskAccessor = DiskDataAccessor.getInstance();

    /**
     * Partition of volumes built by run.
     */
    private Vector newVolumeVector = new Vector();
    private Vector existingVolumeVector = new Vector();

    private Vector createdVolumeIdVector = new Vector();
    /**
     * Ids of existing volumes, in the order sent with the port-assignment request. getVolumeIds
     * fills it, and the response handler reads it to map result i back to its volume.
     */
    private Vector existingVolumeIdVector = new Vector();

    private AdvisorNodeEss[] volumes;
    /**
     * Each entry is a string of the form wwpn(name); for example "A1(host1)" splits into wwpn A1
     * and name host1.
     */
    private Vector assignHostPorts;

    VolumePerformanceCreateVolumeRun(AdvisorNodeEss[] volumes, Vector assignHostPorts) {

        this.volumes = volumes;
        this.assignHostPorts = assignHostPorts;
    }

    public void run() {

        // -- split up the volume list between new volumes and existing volumes

        for (int i = 0; i < volumes.length; i++) {

            // Lun state 2 sends a volume to creation; any other state counts as existing.
            if (volumes[i].getLunState() == 2) {
                newVolumeVector.add(volumes[i]);
            }
            else {
                existingVolumeVector.add(volumes[i]);
            }
        }

        // -- turn the new volume vector into parallel arrays

        long[] sizes = new long[newVolumeVector.size()];
        // sizes[i] and stgpoolIds[i] describe the same new volume, and the node's free space is
        // the size requested.
        String[] stgpoolIds = new String[newVolumeVector.size()];
        int i = 0;
        Enumeration e = newVolumeVector.elements();
        while (e.hasMoreElements()) {

            AdvisorNodeEss node = (AdvisorNodeEss) e.nextElement();
            sizes[i] = node.getFreeSpace();
            stgpoolIds[i] = node.getPoolID();
            i++;
        }

        // -- if there are new volumes to initially assign to ports, put the

        // -- request to create and assign them together in one request.

        if (newVolumeVector.size() > 0) {

            // A null or empty port list takes the create-only branch.
            if ((assignHostPorts != null) && (assignHostPorts.size() != 0)) {
                int size = assignHostPorts.size();
                String[] names = new String[size];
                String[] wwpns = new String[size];
                for (int j = 0; j < assignHostPorts.size(); j++) {
                    String listStr = (String) assignHostPorts.get(j);
                    // Text before '(' is the wwpn and text inside the parentheses is the name, so
                    // each entry must contain both parentheses.
                    int beginIndex = listStr.indexOf('(');
                    int endIndex = listStr.indexOf(')');
                    wwpns[j] = listStr.substring(0, beginIndex);
                    names[j] = listStr.substring(beginIndex + 1, endIndex);
                }

                // Creation and assignment travel in one request, so no separate assign step
                // follows for new volumes.
                diskController.createVolumesExtAndAssignPorts(new GuiRequestor() {
                    public void handleResponse(short status, Response response) {

                        GuiUtil.triggerJobChange((short) 107);
                }
                    }, sizes, stgpoolIds, null, null, null, wwpns, names);
            }
            else { // volumes not being assigned to any ports
                diskController.createVolumesExt(new GuiRequestor() {
                    public void handleResponse(short status, Response response) {

                        GuiUtil.triggerJobChange((short) 107);
            }
                }, sizes, stgpoolIds, null, null, false);
            }
        }

        // For existing volumes, check whether there are host ports still
        // to assign to.

        if (existingVolumeVector.size() > 0) {
            // getVolumeIds also fills existingVolumeIdVector, which the response handler reads,
            // and it runs before the request is sent.
            sendGetPortAssignmentsRequest(getVolumeIds(existingVolumeVector));
        }
    }

    /**
     * Assigns all given ports to all given volumes in one request; its reply triggers a job change
     * event.
     */
    public void sendAssignPortsRequest(String[] volIds, String[] wwpns, String[] names) {

        diskController.assignPorts(new GuiRequestor() {
            public void handleResponse(short status, Response response) {

                GuiUtil.triggerJobChange((short) 107);
            }
        }, volIds, null, wwpns, names, false);
    }

    public void sendGetPortAssignmentsRequest(final String[] volIds) {

        diskAccessor.getPortAssignmentsExt(new GuiRequestor() {
            public void handleResponse(short status, Response response) {

                // Only statuses below 4 are processed; any other status drops the reply without
                // assigning anything.
                if (status < 4) {

                    // Shadows the parameter of the same name. It reads the ids recorded by
                    // getVolumeIds so that index i of results lines up with its volume.
                    String[] volIds = new String[existingVolumeIdVector.size()];
                    volIds = (String[]) existingVolumeIdVector.toArray(volIds);

                    HashMap[] results = null;
                    results = (HashMap[]) response.responseData;

                    if (results != null) {

                        for (int i = 0; i < results.length; i++) {

                            HashMap hmap = results[i];
                            // Starts from all requested ports and removes those already keyed in
                            // this volume's map. For example, requested A1(h1) and B2(h2) with key
                            // A1(h1) present leaves only B2(h2).
                            Vector needAssignV = new Vector(assignHostPorts);
                            if (!hmap.isEmpty() && !hmap.keySet().isEmpty()) {
                                needAssignV.removeAll(hmap.keySet());
                            }
                            // .. ports not yet assigned to this volume

                            if (!needAssignV.isEmpty()) {
                                // One assign request per volume that still needs ports.
                                String[] ids = new String[1];
                                ids[0] = volIds[i];

                                int size = needAssignV.size();
                                String[] names = new String[size];
                                String[] wwpns = new String[size];
                                for (int j = 0; j < needAssignV.size(); j++) {
                                    String listStr = (String) needAssignV.get(j);
                                    int beginIndex = listStr.indexOf('(');
                                    int endIndex = listStr.indexOf(')');
                                    wwpns[j] = listStr.substring(0, beginIndex);
                                    names[j] = listStr.substring(beginIndex + 1, endIndex);
                                }

                                sendAssignPortsRequest(ids, wwpns, names);
                            }
                        }
                    }
                }
            }
        }, "", volIds);
    }

    // .. build an array for us to use from the Vector

    private String[] getVolumeIds(Vector volumeVector) {

        if (volumeVector != null) {

            String[] volIds = new String[volumeVector.size()];

            int i = 0;
            Enumeration e = volumeVector.elements();
            while (e.hasMoreElements()) {
                AdvisorNodeEss node = (AdvisorNodeEss) e.nextElement();
                // A null node leaves its slot null but still advances the index, keeping ids
                // aligned with volume order.
                if (node != null) {
                    volIds[i] = node.getVolumeID();
                }
                existingVolumeIdVector.add(volIds[i]);
                i++;
            }
            return volIds;
        }
        return null;
    }
}
