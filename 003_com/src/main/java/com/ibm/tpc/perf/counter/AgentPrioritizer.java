package com.ibm.tpc.perf.counter;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmProperties;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.util.Comparator;
import java.util.HashMap;

/**
 * <p>
 * Compares two <code>CdAgentConfig</code> (agent) objects for the purpose of
 * prioritizing them before they are used to collect data.
 * </p>
 * 
 * The precedence is defined via a cascading order of rules implemented by
 * this class.
 * 
 */
class AgentPrioritizer implements Comparator {
    /**
     * Device whose agents are being ranked; also the key for looking up their history timestamps.
     */
    private DeviceId did;

    /**
     * Stays -1 unless the device category is 2, so rule 4 then reads the non-Brocade property.
     */
    private short swType;

    /**
     * Constructs an <code>AgentPrioritizer</code> instance for agents that
     * will collect performance data from the specified device.
     * 
     * @param devId
     *            The device for which the agents (to support the
     *            <code>compare(obj1,obj2)</code> method) are located.
     */
    public AgentPrioritizer(DeviceId devId) {
        did = devId;
        swType = -1;
        // The switch type is looked up once here rather than on every comparison during a sort.
        if (devId.getDeviceCategory() == 2) {
            PmControl pmc = PmControl.getInstance();
            IConfigDataService configDataService = pmc
                    .getConfigDataService();
            swType = configDataService.getSwitchType(did);
        }
    }

    /**
     * <p>
     * Returns an integer value that represents the relative precedence of the
     * two <code>CdAgentConfig</code> objects specified with respect to
     * collecting performance data from this object's device. The rules below
     * are evaluated in order; the first rule that distinguishes the two agents
     * determines the result.
     * </p>
     * 
     * <ol>
     * <li>An agent of type 4 comes before an agent of any other type.</li>
     * <li>An agent without a recent (less than a day old) history timestamp
     * comes before an agent with one.</li>
     * <li>An agent of type 2 comes before an agent of type 1.</li>
     * <li>For switches, the agent whose type matches the data source selected
     * via the property
     * "com.ibm.tpc.perf.BrocadeSwitchStatsRetrievalDataSource" (Brocade
     * switches) or "com.ibm.tpc.perf.CiscoSwitchStatsRetrievalDataSource"
     * (other switches) comes first. "snmp" selects type 3, "smis" selects
     * type 1.</li>
     * <li>The agent with the lower user data priority number comes first; a
     * missing priority counts as the lowest priority.</li>
     * <li>The agent with the higher version level comes first.</li>
     * </ol>
     * 
     * @param obj1
     *            The first object to be compared.
     * @param obj2
     *            The second object to to be compared.
     * @return A negative integer, zero, or a positive integer as
     *         <code>obj1</code> is less than, equal to, or greater than
     *         <code>obj2</code>.
     */
    public int compare(Object obj1, Object obj2) {
        int rc = 0;
        CdAgentConfig cac1 = (CdAgentConfig) obj1;
        CdAgentConfig cac2 = (CdAgentConfig) obj2;

        /* If there are any agent history timestamps, get them; drop those older than a day */
        PerfTimestamp pts1 = null;
        PerfTimestamp pts2 = null;
        // The history map is shared and is written below, so a comparison can change state that
        // later comparisons see.
        HashMap hmTmp = (HashMap) CounterDataService.hmAgentHist.get(did);
        if (hmTmp != null) {
            pts1 = (PerfTimestamp) hmTmp.get(cac1);
            pts2 = (PerfTimestamp) hmTmp.get(cac2);
            if (pts1 != null) {
                // A timestamp counts as recent for 86,400,000 ms (one day). At exactly that age it
                // is still recent, and one millisecond later it expires.
                if (System.currentTimeMillis() > pts1.getTimeInMillis()
                        + (1000L * 60L * 60L * 24L)) {
                    pts1 = null;
                    // The entry is kept with a null value rather than removed, so later lookups
                    // treat the agent as having no recent history.
                    hmTmp.put(cac1, null);
                }
            }
            if (pts2 != null) {
                if (System.currentTimeMillis() > pts2.getTimeInMillis()
                        + (1000L * 60L * 60L * 24L)) {
                    pts2 = null;
                    hmTmp.put(cac2, null);
                }
            }
        }

        /* Rule 1: Agent type 4 first */
        if (cac1.getAgentType() == 4
                && cac2.getAgentType() != 4) {
            rc = -1;
        } else if (cac2.getAgentType() == 4
                && cac1.getAgentType() != 4) {
            rc = 1;
        }

        /* Rule 2: Try the agent with no recent history first */
        if (rc == 0) {
            // Two agents that both have recent history, or that both lack it, are left for the
            // later rules.
            if (pts1 == null && pts2 != null) {
                rc = -1;
            } else if (pts2 == null && pts1 != null) {
                rc = 1;
            }
        }

        /* Rule 3: Agent type 2 before agent type 1 */
        if (rc == 0) {
            // Other type pairs, such as 3 against 1, are not ordered by this rule.
            if (cac1.getAgentType() == 2
                    && cac2.getAgentType() == 1) {
                rc = -1;
            } else if (cac2.getAgentType() == 2
                    && cac1.getAgentType() == 1) {
                rc = 1;
            }
        }

        /*
         * Rule 4: Use the data source selected (set in the TPC properties) when
         * available
         */
        if (rc == 0 && did.getDeviceType() == 6) {
            String agentFrmUser = null;
            // Switch type 1 reads the Brocade property. Every other switch type, including -1,
            // reads the Cisco property.
            if (swType == 1) {
                agentFrmUser = PmProperties.getInstance().getProperty(
                        "com.ibm.tpc.perf.BrocadeSwitchStatsRetrievalDataSource");
            } else {
                agentFrmUser = PmProperties.getInstance().getProperty(
                        "com.ibm.tpc.perf.CiscoSwitchStatsRetrievalDataSource");
            }
            // When the property is unset or holds an unrecognised value, the value stays -1 and no
            // agent matches it, so this rule decides nothing.
            Short sAgentFrmUser = (short) -1;
            if (agentFrmUser != null) {
                if (agentFrmUser.equalsIgnoreCase("snmp")) {
                    sAgentFrmUser = (short) 3;
                } else if (agentFrmUser.equalsIgnoreCase("smis")) {
                    sAgentFrmUser = (short) 1;
                }
            }
            // The Short is unboxed for the comparison, so the agent types are compared by value.
            if (cac1.getAgentType() == sAgentFrmUser
                    && cac2.getAgentType() != sAgentFrmUser) {
                rc = -1;
            }
            if (cac1.getAgentType() != sAgentFrmUser
                    && cac2.getAgentType() == sAgentFrmUser) {
                rc = 1;
            }
        }

        /*
         * Rule 5: Use the agent with the lowest priority number (user data);
         * agents without one come last
         */
        if (rc == 0) {
            // A missing priority becomes Integer.MAX_VALUE, so it ranks behind every explicit
            // number. Two agents that both lack one tie here.
            int act1 = (Integer) cac1.getUserData() == null ? Integer.MAX_VALUE
                    : (Integer) cac1.getUserData();
            int act2 = (Integer) cac2.getUserData() == null ? Integer.MAX_VALUE
                    : (Integer) cac2.getUserData();
            // The values are compared explicitly instead of subtracted, so Integer.MAX_VALUE minus
            // a negative number cannot overflow.
            rc = act1 < act2 ? -1 : act1 > act2 ? 1 : 0;
        }

        /* Rule 6: Higher agent version first */
        if (rc == 0) {
            // The arguments are swapped so that the higher version level sorts first.
            rc = CounterDataService.compareLevels(cac2.getVersion(), cac1.getVersion());
        }

        return rc;
    }
}
