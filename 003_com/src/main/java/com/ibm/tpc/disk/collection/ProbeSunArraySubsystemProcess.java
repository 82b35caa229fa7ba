/*
 * Builds the node collection for the subsystems matched by its registration entry as a two-level
 * walk. registerSteps places an associator CIM query in the Router under
 * COLLECTNODESFROMCOMPUTERSYSTEMNODE, and the second-level DiscoverStep names that same constant.
 * Nodes of the computer system lead to their sub nodes, and only those sub nodes lead to FC port
 * collection, with a CommitStep after the first level.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.disk.collection.step.CommitStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import javax.cim.CIMInstance;

/**
 * Probe process for Sun arrays of model 6920.
 * 
 */
public class ProbeSunArraySubsystemProcess extends ProbeGenericArraySubsystemProcess {

    /**
     * Shared by registerSteps and the second-level node step; both must use this same name.
     */
    protected final static String COLLECTNODESFROMCOMPUTERSYSTEMNODE = "collectNodesFromComputerSystemNode";

    /**
     * Constructor
     */
    public ProbeSunArraySubsystemProcess() {
        super("collectDataFromStorageSubsystem", false);
    }

    /**
     * Constructor
     * 
     * @param description
     * @param mainProcess
     */
    public ProbeSunArraySubsystemProcess(String description,
            boolean mainProcess) {
        super(description, mainProcess);
    }

    /**
     * Registration entries of this process
     * 
     * @return an array of RegistrationData
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        // One entry with both the fourth and fifth arguments set, the only one in this package to
        // fill both.
        return new DiscoverProcess.RegistrationData[] { new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null,
                "Array", "Sun Microsystems, Inc.", "6920",
                null), };
    }

    public static void registerSteps() {
        // The query follows CIM_ComponentCS associations from a CIM_ComputerSystem to other
        // CIM_ComputerSystem instances and keeps the results under "CIM_ComputerSystemNodes" as
        // CIMInstance objects, with the final flag false.
        Router.getRouter().addProcess(COLLECTNODESFROMCOMPUTERSYSTEMNODE,
                new AssociatorCIMQuery(
                        "Collect Nodes From ComputerSystemNode",
                        Query.associators("CIM_ComputerSystem",
                                "CIM_ComponentCS",
                                "CIM_ComputerSystem", null, null),
                        "CIM_ComputerSystemNodes",
                        CIMInstance.class.getName(), false));
    }

    /**
     * Retrieve the nodes of the computer system, their sub nodes and the FC
     * ports of those
     * 
     * @param pProcessor
     * @param pLTH
     * @return IStep - getStepCollectNodesFromComputerSystem
     */
    @Override
    public IStep getStepCollectNodesFromComputerSystem(
            DiskCIMProcessor pProcessor, LogTraceHelper pLTH) {

        // Both node steps get null instead of pProcessor, unlike the FC port step and the
        // CommitStep.
        DiscoverStep collectNodesFromComputerSystem = new DiscoverStep(
                "collectNodesFromComputerSystem", "CIM_ComputerSystemNodes",
                null, pLTH);

        // Stores its results under the same "CIM_ComputerSystemNodes" name as the first level.
        DiscoverStep collectLevel3NodesFromComputerSystemNodes = new DiscoverStep(
                COLLECTNODESFROMCOMPUTERSYSTEMNODE, "CIM_ComputerSystemNodes",
                null, pLTH);

        DiscoverStep collectFCPortsFromNodes = new DiscoverStep(
                "collectFCPortsFromNode", null, pProcessor, pLTH);

        CommitStep mCS = new CommitStep(pProcessor);

        collectNodesFromComputerSystem
                .addNextStep(collectLevel3NodesFromComputerSystemNodes);
        // FC ports are collected only from the second-level nodes, not from the first-level ones.
        collectLevel3NodesFromComputerSystemNodes
                .addNextStep(collectFCPortsFromNodes);

        // The commit is added after the second-level branch as a successor of the first-level
        // step, which is returned as the top step.
        collectNodesFromComputerSystem.addNextStep(mCS);

        return collectNodesFromComputerSystem;
    }
}
