package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.advimpl.PerfConsts;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS4000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS6000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS8000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsESS;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeDS8000;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.ibm.tpc.planner.storage.AdvisorNodeGeneric;
import com.ibm.tpc.planner.storage.SpaceOnlyPlannerUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Represents an IBM ESS (Enterprise Storage Server) "Shark" or DS8000. Each such system is identified if its ESS ID.
 * <p>
 * For more detailed information on a system:
 * <ul>
 * <li>Type - the ESS type (e.g. ESS, DS8000)</li>
 * <li>Model - the ESS model (e.g. 2105-F20, 2107-931, etc.)</li>
 * <li>Serial number - the system's serial number (unique within system type)</li>
 * <li>Nickname - the user-defined nickname for this system</li>
 * <li>WWNN - the system's hexadecimal, colon-delimited World-Wide Node Name</li>
 * <li>Fibre Channel adapters - the number of attach FC adapters in the system
 * </ul>
 * </p>
 * 
 */
public class EssSystem extends EssResourceBase implements Serializable, Resource, EssResource {
    /**
     * ESS or DS-series system. controller_type selects the performance constants and the advisor
     * node kind; -1 applies only in space-only mode.
     */
    private String strType, strModel, strSerial, strNickname, strWwnn;

    private int iFcAdapters;

    private int sysGenId;

    private boolean spaceOnlyMode =false;
    
    private PerfConsts pc;

    /** this number indicate types of controllers -1: generic (space only), 0: ESS, 1: DS8000, 2: DS6000, 3: DS4000 */
    private short controller_type;


    /**
     * Class constructor -- creates a default ESS system.
     */
    public EssSystem() {
        strType = strModel = strSerial = strNickname = strWwnn = null;
        iFcAdapters = 0;
        sysGenId = -1;
    }


    /**
     * Class constructor -- creates a ESS system with the given values.
     * 
     * @param strNewType
     *            ESS type
     * @param strNewModel
     *            ESS model
     * @param strNewSerial
     *            ESS serial number
     * @param strNewNickname
     *            ESS nickname
     * @param strWwn
     *            ESS WWNN
     * @param iFc
     *            number of attached FC adapters
     * @param sysGenID
     *            the ESS' generator ID
     * @throws invalid
     *             ESS type specified
     * @throws invalid
     *             ESS model specified
     */
    public EssSystem(ConfigNode cnParent, String strNewType, String strNewModel, String strNewSerial,
            String strNewNickname, String strWwn, int iFc, int sysGenID) {
    	setType(strNewType);
        setModel(strNewModel);
        setSerial(strNewSerial);
        setNickname(strNewNickname);
        setWwnn(strWwn);
        setFcAdapters(iFc);

        sysGenId = sysGenID;
        // The type checks below call equals on strNewType, so a null type throws
        // NullPointerException. Outside space-only mode, setType would already have rejected it.
        System.out.println("Creating ESS on controller type "+strNewType + " model "+ strNewModel + " s/n " + strNewSerial);

        if (strNewType.equals("ESS")) {
            controller_type = 0;
            pc = new PerfConstsESS();
        }
        else if (strNewType.equals("DS8000")) {
            controller_type = 1;
            pc = new PerfConstsDS8000();
        }
        else if (strNewType.equals("DS6000")) {
            controller_type = 2;
            pc = new PerfConstsDS6000();
        }
        else if(strNewType.equals("DS4000")){
            controller_type = 3;
            pc = new PerfConstsDS4000();
        }
        else{
            // Any type other than ESS, DS8000, DS6000 or DS4000 is rejected, even if setType
            // accepted it.
            throw new IllegalArgumentException("Unknown controller type");
        }
        
    }


    public EssSystem(ConfigNode cnParent, String strNewType, String strNewModel, String strNewSerial,
            String strNewNickname, String strWwn, int iFc, int sysGenID, boolean spaceOnlyMode) {
    	// Must be set before setType, which skips type validation in space-only mode.
    	this.spaceOnlyMode = spaceOnlyMode;
        setType(strNewType);
        setModel(strNewModel);
        setSerial(strNewSerial);
        setNickname(strNewNickname);
        setWwnn(strWwn);
        setFcAdapters(iFc);

        sysGenId = sysGenID;
        System.out.println("Creating ESS on controller type "+strNewType + " model "+ strNewModel + " s/n " + strNewSerial);

        if (strNewType.equals("ESS")) {
            controller_type = 0;
            pc = new PerfConstsESS();
        }
        else if (strNewType.equals("DS8000")) {
            controller_type = 1;
            pc = new PerfConstsDS8000();
        }
        else if (strNewType.equals("DS6000")) {
            controller_type = 2;
            pc = new PerfConstsDS6000();
        }
        else if (spaceOnlyMode && SpaceOnlyPlannerUtil.isSupportedSubsystem(strNewType)) {
        	controller_type = -1; 
        	pc = null; 
        }
        else if(strNewType.equals("DS4000")){
            controller_type = 3;            
            pc = new PerfConstsDS4000();
            
        }else{
            throw new IllegalArgumentException("Unknown controller type");
        }
        
    }

    /**
     * Class copy constructor.
     * 
     * @param esOrig
     *            the ESS to copy
     */
    public EssSystem(EssSystem esOrig) {
        // Copies all fields, including controller_type and pc.
        strType = esOrig.strType;
        strModel = esOrig.strModel;
        strSerial = esOrig.strSerial;
        strNickname = esOrig.strNickname;
        strWwnn = esOrig.strWwnn;
        iFcAdapters = esOrig.iFcAdapters;
        sysGenId = esOrig.sysGenId;
        spaceOnlyMode = esOrig.spaceOnlyMode;
        controller_type = esOrig.controller_type;
        pc = esOrig.pc;
    }

    /** Retrieves the ESS type */
    public String getType() {
        return strType;
    }


    /** Retrieves the ESS model */
    public String getModel() {
        return strModel;
    }


    /** Retrieves the ESS serial number */
    public String getSerial() {
        return strSerial;
    }


    /** Retrieves the ESS ID (built from type, model, & s/n) */
    public String getEssId() {
    	// The ID is derived each call from type, model and serial, using the space-only mapping
    	// when in that mode.
    	if(spaceOnlyMode)return SpaceOnlyPlannerUtil.mapEssToEssId(strType, strModel, strSerial);
        return ConfigHelper.mapEssToEssId(strType, strModel, strSerial);
    }


    /** Retrieves the ESS nickname */
    public String getNickname() {
        return strNickname;
    }


    /** Retrieves the ESS WWNN (world-wide node name) */
    public String getWwnn() {
        return strWwnn;
    }


    /** Retrieves the number of Fibre Channel adapters attached to the ESS */
    public int getFcAdapters() {
        return iFcAdapters;
    }


    /**
     * Retrieves the rank selection option (for automatic placement) that distinguishes, the controllers
     * 
     * @return 1 for ESS, 3 for DS8000, DS6000 and DS4000
     * @see EssOptions
     */
    public short getPoolRankSelection() {
        switch (controller_type) {
        case 0:
            return 1;
        case 1:
            return 3;
        case 2:
            return 3;
        case 3:
            return 3;
        default:
            // Also reached for generic (-1) systems, so space-only systems have no rank selection
            // option.
            throw new IllegalArgumentException("Unknown controller type");
        }
    }


    /**
     * Sets the ESS type.
     * 
     * @param strNewType
     *            the new type
     * @throws invalid
     *             type specified
     */
    public synchronized void setType(String strNewType) {
    	if(!spaceOnlyMode)ConfigHelper.validateEssType(strNewType);
        strType = strNewType;
    }


    /**
     * Sets the ESS model.
     * 
     * @param strNewModel
     *            the new model
     * @throws invalid
     *             model specified
     */
    public synchronized void setModel(String strNewModel) {
        ConfigHelper.validateEssModel(strNewModel);
        strModel = strNewModel;
    }


    /**
     * Sets the ESS serial number.
     * 
     * @param strNewSerial
     *            the new serial number
     */
    public synchronized void setSerial(String strNewSerial) {
        strSerial = strNewSerial;
    }


    /**
     * Sets the ESS nickname.
     * 
     * @param strNewNickname
     *            the new nickname
     */
    public synchronized void setNickname(String strNewNickname) {
        strNickname = strNewNickname;
    }


    /**
     * Sets the ESS WWNN (world-wide node name).
     * 
     * @param strNewWwn
     *            the new WWNN
     */
    public synchronized void setWwnn(String strNewWwn) {
        strWwnn = strNewWwn;
    }


    /**
     * Sets the number of Fibre Channel adapters attached to the ESS.
     * 
     * @param iFcs
     *            the new number of FC adapters.
     */
    public synchronized void setFcAdapters(int iFcs) {
        iFcAdapters = iFcs;
    }


    // The cost is the lowest child cost minus this system's own current cost, never below zero.
    protected double computeCost(Volume v) {
        final List childrenCosts = new ArrayList();

        visitChildren(new EssVisitorImpl() {
            public void visit(EssResource r) {
                childrenCosts.add(new Double(r.getCostData().getCurrentCost()));
            }
        });

        // Sorting puts the minimum child cost at index 0.
        Collections.sort(childrenCosts);

        // if there are no children, use a default cost of 100.
        if (childrenCosts.isEmpty()) childrenCosts.add(new Double(100d));

        double dMinChildrenCost = ((Double) childrenCosts.get(0)).doubleValue();

        return Math.max(0, dMinChildrenCost - getCostData().getCurrentCost());
    }


    public double computeNominalCost() {
        return 0;
    }


    /**
     * Retrieves a textual representation of the ESS.
     * 
     * @return textual representation
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(128);

        sb.append(getEssId()).append(" (").append(super.toString()).append(") - ").append(strNickname).append(',')
                .append(strWwnn).append(',').append(iFcAdapters);

        return sb.toString();
    }


    protected AdvisorNode containingAdvisorNode() {
        return new AdvisorNodeEss();
    }

    protected AdvisorNode toAdvisorNode2() {
        // DS6000 and DS4000 also produce DS8000 advisor nodes. Each node carries sysGenId.
        switch (controller_type) {
        case -1:
            String pid = getEssId();
 			// Space-only systems map to a generic advisor node built from the derived ESS ID.
 			AdvisorNodeGeneric anCurrGeneric = new AdvisorNodeGeneric(
					(short) 1, pid, 
					null, null,
					null, "", (short) 0, 0,
					(short) 0, (short)-1, (short) 0);
			anCurrGeneric.setSysGenId(sysGenId);
			return anCurrGeneric;
        case 0:
            AdvisorNodeEss anCurr = new AdvisorNodeEss((short) 1, getEssId(), null, null, null,
                    null, "", (short) 0, 0, (short) 0, (short) -1, (short) 0);
            anCurr.setSysGenId(sysGenId);
            return anCurr;
        case 1:
            AdvisorNodeDS8000 anCurr800 = new AdvisorNodeDS8000((short) 1, getEssId(), null, null, null,
                    null, "", (short) 0, 0, (short) 0, (short) -1, (short) 0);
            anCurr800.setSysGenId(sysGenId);
            return anCurr800;
        case 2: 
            AdvisorNodeDS8000 anCurr600 = new AdvisorNodeDS8000((short) 1, getEssId(), null, null, null,
            null, "", (short) 0, 0, (short) 0, (short) -1, (short) 0);
            anCurr600.setSysGenId(sysGenId);
            return anCurr600;
        case 3:
            AdvisorNodeDS8000 anCurr400 = new AdvisorNodeDS8000((short) 1, getEssId(), null, null, null,
                    null, "", (short) 0, 0, (short) 0, (short) -1, (short) 0);
            anCurr400.setSysGenId(sysGenId);
            return anCurr400;
        default:
            throw new IllegalArgumentException("Unknown controller type");

        }
        
    }


    public void onConfigNodeAttach(ConfigNode cn) {
        super.onConfigNodeAttach(cn);

    }


    public EssCluster[] candidateClusters() {
        Collection c = new ArrayList();
        visitCandidateChildren(new EssVisitorImpl() {
            public void visit(EssCluster r) {
                c.add(r);
            }
        });
        return (EssCluster[]) c.toArray(new EssCluster[0]);
    }


    public EssHa[] candidateHAs() {
        Collection c = new ArrayList();
        visitCandidateChildren(new EssVisitorImpl() {
            public void visit(EssHa r) {
                c.add(r);
            }
        });
        return (EssHa[]) c.toArray(new EssHa[0]);
    }


    public void accept(EssVisitor v) {
        v.visit(this);
    }
}
