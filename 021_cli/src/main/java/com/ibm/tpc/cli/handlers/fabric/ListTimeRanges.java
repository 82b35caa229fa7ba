/*
 * Lists the time ranges that have performance data for either one fabric or one storage subsystem,
 * as CLI output rows. execute asks getInstances for the rows. getInstances checks that exactly one
 * of the fabric and subsystem selections is present and fetches PerfTimeRange arrays from the
 * matching performance proxy through getFabricRanges or getDiskRanges. It then hands the arrays to
 * buildResultSet, which turns each range into a MetaInstance with Start, Duration and Option
 * properties, quoted with the QuoteCharacter parameter. The rows go to the client's Formatter
 * before generic options are applied and output is written.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.cli.handlers.PerfUtils;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.perf.PerfTimeRange;

import java.util.ArrayList;

/**
 * Handler class to handle ListTimeRanges meta method.
 */
public class ListTimeRanges extends BasicHandler implements CustomHandler {

    /**
     * Method to execute the method handler.
     * 
     * @param mm
     *            MetaMethod to handle.
     */
    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass) mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        // Rows are added to the formatter before processGenericOptions and output() run, so both
        // act on the complete result set.
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        for (int i = 0; i < oinst.length; i++)
            frm.addItem(oinst[i]);
        processGenericOptions(mm, tpcc);
        tpcc.output();
        // The success display is switched off only after output() returns; an exception thrown
        // earlier propagates before this line is reached.
        tpcc.setShowSuccess(false);
    }

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
            TpcCliClient tcc) throws MetaProcessException {

        ArrayList resultSet = new ArrayList();
        try {
            // Giving both selections is rejected before any proxy call is made. Because this throw
            // sits inside the try, it is caught below and passed through
            // createMetaProcessException(e, tcc), and so is the missing-parameter error.
            if (PerfUtils.fabricSelected(mm) && PerfUtils.subsysSelected(mm))
                throw createMetaProcessException("reporting.too_many_parameters",
                        7, tcc);

            PerfTimeRange[] rangeList;
            // The fabric test comes first, but the check above already guarantees that at most one
            // selection is set here.
            if (PerfUtils.fabricSelected(mm)) {
                rangeList = getFabricRanges(mm);
            } else if (PerfUtils.subsysSelected(mm)) {
                rangeList = getDiskRanges(mm);
            } else {
                // -fabric or -subsys must be specified
                throw new MetaProcessException(mm, "syntax.missingreqiredparameter", new Object[] {
                    "{ -fabric fabric|-subsys subsys }"});
            }
            // process the list of PerfTimeRange
            buildResultSet(mc, mml, mm, resultSet, rangeList);

        } catch (Exception e) {
            // Exceptions from the proxies, the parameter helpers and the two usage checks all
            // arrive here, so callers of this method see a MetaProcessException.
            throw createMetaProcessException(e, tcc);
        }
        // A null range list leaves resultSet empty, so the result is then a zero-length array
        // rather than null.
        return (MetaInstance[]) resultSet.toArray(new MetaInstance[0]);
    }

    /**
     * @param mc
     * @param mml
     * @param mm
     * @param resultSet
     * @param rangeList
     * @throws MetaProcessException
     */
    private void buildResultSet(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
            ArrayList resultSet, PerfTimeRange[] rangeList) throws MetaProcessException {
        // Adds one row per range to resultSet, which the caller owns; a null rangeList adds
        // nothing. The quote character is read once, while the time-zone option is read again for
        // each range.
        MetaInstance m;
        short zoneOption;
        // get quote character
        String qsch = mm.getParamByName("QuoteCharacter")
                .getValue();

        // add rows to structure
        if (rangeList != null) {
            for (int i = 0; i < rangeList.length; i++) {
                m = new MetaInstance(mc, null, mml);
                m.addProperty(mc.getPropertyByName("Start"),
                        getDateTime(rangeList[i].getStart(), mm));
                m.addProperty(mc.getPropertyByName("Duration"), PerfUtils.wrapString(String
                        .valueOf(rangeList[i].getDuration()), qsch));
                // The Option column holds the name that PerfUtils.zoneOption2zoneName maps to the
                // time-zone option, looked up with the option wrapped as a Short and then quoted.
                zoneOption = PerfUtils.getTimeZoneOption(mm);
                if (zoneOption != 3) {
                    m.addProperty(mc.getPropertyByName("Option"), PerfUtils
                            .wrapString((String) PerfUtils.zoneOption2zoneName.get(new Short(
                                    zoneOption)), qsch));
                } else {
                    m.addProperty(mc.getPropertyByName("Option"), PerfUtils
                            .wrapString((String) PerfUtils.zoneOption2zoneName
                                    .get(new Short((short) 3)), qsch));
                }                
                resultSet.add(m);
            }
        }            
    }

    /**
     * @param metaMethod
     * @return time ranges with performance data for the selected subsystem or components
     * @throws TPCRemoteException
     * @throws MetaProcessException
     */
    private PerfTimeRange[] getDiskRanges(MetaMethod metaMethod) throws TPCRemoteException,
            MetaProcessException {
        // When a comps parameter is set, ranges are requested for the listed disk components.
        // Otherwise they are requested for the single subsystem named by the subsys parameter,
        // passed as a one-element array. Level and component type come from the same MetaMethod in
        // both cases.
        if (PerfUtils.paramSet(metaMethod, "comps")) {
            return PerfUtils.getDiskPerformanceProxy(metaMethod)
                    .getTimeRangesWithPerfDataForDiskComponents(PerfUtils.getLevel(metaMethod),
                            PerfUtils.getComponentType(metaMethod),
                            PerfUtils.getComponents(metaMethod));
        } else {
            return PerfUtils.getDiskPerformanceProxy(metaMethod).getTimeRangesWithPerfDataForSubsystems(
                    PerfUtils.getLevel(metaMethod), PerfUtils.getComponentType(metaMethod),
                    new String[] {metaMethod.getParamByName("subsys").getValue()});
        }
    }

    /**
     * @param metaMethod
     * @return time ranges with performance data for the selected fabric or components
     * @throws TPCRemoteException
     * @throws MetaProcessException
     */
    private PerfTimeRange[] getFabricRanges(MetaMethod metaMethod) throws TPCRemoteException,
            MetaProcessException {
        // Mirrors getDiskRanges on the fabric proxy. It asks for the listed components when comps
        // is set, and otherwise for the switches of the single fabric named by the fabric
        // parameter, wrapped in a one-element array.
        if (PerfUtils.paramSet(metaMethod, "comps")) {
            return PerfUtils.getFabricPerformanceProxy(metaMethod)
                    .getTimeRangesWithPerfDataForFabricComponents(PerfUtils.getLevel(metaMethod),
                            PerfUtils.getComponentType(metaMethod),
                            PerfUtils.getComponents(metaMethod));
        } else {
            return PerfUtils.getFabricPerformanceProxy(metaMethod).getTimeRangesWithPerfDataForSwitches(
                    PerfUtils.getLevel(metaMethod), PerfUtils.getComponentType(metaMethod),
                    new String[] {metaMethod.getParamByName("fabric").getValue()});
        }
    }
}
