/*
 * Builds the line-oriented input text for an XIV model by appending string blocks to the inherited
 * list. getList adds a timestamped header with run settings, then the function settings, a
 * configuration block from cfg, a nested workload section and a fixed closing block. The workload
 * section nests one host list and one subsystem list, each framed by start and end marker lines
 * such as pHoList and end_pHoList. The single subsystem host entry ties the host named by
 * getLSubsystemId to SubSys001. Hardware values come from cfg and workload values from the
 * DMUInput given to getList.
 */
package com.ibm.tpc.optimizer.framework.model.diskmagictemplate;

import com.ibm.tpc.diskMagicUtility.DMUInput;
import com.ibm.tpc.optimizer.framework.entity.ChannelType;
import com.ibm.tpc.optimizer.framework.entity.ControllerType;
import com.ibm.tpc.optimizer.framework.entity.HardDiskType;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public final class TemplateGenXIV extends TemplateGen {

  protected static final String[] ioInc2 = new String[] {"iLevel............................................ 0",
      "sfFunction........................................ MODEL_FUNCTION_SSD_MODEL",
      "iReturnCode....................................... RC_OK",};

  protected static final String[] wlStart = new String[] {"wiWorkload",};

  protected static final String[] wlEnd = new String[] {"end_wiWorkload",};

  protected static final String[] hostConnectivityStart = new String[] {"  pHoList",};

  protected static final String[] hostConnectivityEnd = new String[] {"  end_pHoList",};

  protected static final String[] pssStart = new String[] {"  pSsList",};

  protected static final String[] pssEnd = new String[] {"  end_pSsList",};

  public TemplateGenXIV(File f, DMUInput cfg) throws Exception {
    super(f, cfg);
  }

  @Override
  protected void getList(DMUInput wpds) throws Exception {
    // The header is rebuilt on every call because it embeds the path of f and the current time.
    list.add(geniOInc1(f));
    list.add(ioInc2);
    list.add(genDesc());
    addWiWorkload(list, wpds);
    list.add(tEndStr);
  }

  /**
   * Writes the whole wiWorkload section into lines in nesting order. Each start marker is added
   * before the content it wraps and its end marker after it, so moving a step would break the
   * pairing.
   */
  protected final void addWiWorkload(List<String[]> lines, DMUInput wpds) throws Exception {
    lines.add(wlStart);
    lines.add(hostConnectivityStart);
    lines.add(getTemplateStrArr1(wpds));
    lines.add(hostConnectivityEnd);
    lines.add(pssStart);
    addTemplateStrArr(lines, wpds);
    lines.add(pssEnd);
    lines.add(wlEnd);
  }

  /**
   * Header lines name the absolute path of f and the time taken from Calendar.getInstance(), so
   * the output differs between runs even for the same input; the run settings after them are
   * fixed.
   */
  protected final String[] geniOInc1(File f) throws Exception {
    Calendar calendar = Calendar.getInstance();
    String[] arr = new String[] {"$$ XIV.dll Model", "$$ " + f.getAbsolutePath(), "$$ created on " + calendar.getTime(), "",
        "iterative......................................... No", "increment......................................... 1000",
        "respLimit......................................... -1",};
    return arr;
  }

  /**
   * Closing block with empty error and release sections and fixed parameter flags, including a
   * fixed debugPath.
   */
  protected static final String[] tEndStr = new String[] {"", "emError", "  zMsg............................................",
      "  iErrorCode...................................... 0", "end_emError", "", "riRelease",
      "  zInfo........................................... ", "end_riRelease", "", "pParms",
      "  obj_info........................................ No", "  print_pXab...................................... No",
      "  print_st_trace.................................. No", "  print_qt_trace.................................. No",
      "  debugPath....................................... C:\\debug\\", "end_pParms",};

  /**
   * Configuration block: the per-speed port counts and the data and interface module counts come
   * straight from cfg, and the controller type is mapped through ControllerType. The iSCSI1GB and
   * iSCSI10GB lines take the 1Gb and 10Gb fibre counts.
   */
  private String[] genDesc() {
    return new String[] {"", "ciConfiguration",
        "  cutControlUnitType.............................. " +
            ControllerType.getXIVCutControlType(cfg.getCutConrtolUnitType()),
        "  iSCSI1GB........................................ " + cfg.getIFibre1GbChannels(),
        "  iFibre2GB....................................... " + cfg.getIFibre2GbChannels(),
        "  iFibre4GB....................................... " + cfg.getIFibre4GbChannels(),
        "  iFibre8GB....................................... " + cfg.getIFibre8GbChannels(),
        "  iSCSI10GB....................................... " + cfg.getIFibre10GbChannels(),
        "  iDataModules.................................... " + cfg.getNumDataModules(),
        "  iInterfaceModules............................... " + cfg.getNumInterfaceModules(),
        "end_ciConfiguration", // end ciConfig
        "",
    };
  }

  /**
   * Host entry inside pHoList. Its zName is the same getLSubsystemId value that getTemplateStrArr2
   * writes as pHo, which links the subsystem host entry to this host.
   */
  private String[] getTemplateStrArr1(DMUInput wpd) throws Exception {
    String[] arr = new String[] {"    host", "      zName....................................... " + wpd.getLSubsystemId(),
        "      htType...................................... HOST_TYPE_OPEN", "",
        "      iNumChan.................................... " + cfg.getINumberChannels(),
        "      channelType................................. " + ChannelType.getXIVChannelTypeStr(cfg.getChannelType()),
        "    end_host", "",};
    return arr;
  }

  /**
   * Subsystem capacity lines: capacity is fixed at 0, while the module count and disk type are
   * read from cfg rather than from the workload input.
   */
  private String[] genDesc1() {
    HardDiskType hdt = new HardDiskType();
    String[] arr = new String[] {"", "        rCapacityGB............................... 0",
        "        iDataModules.............................. " + cfg.getNumDataModules(),
        "        hddType................................... " + hdt.getHDS(cfg.getHddType()),};
    return arr;
  }

  private static final String[] ssStart = new String[] {"    subsystem",};

  private static final String[] ssEnd = new String[] {"      end_subsystem",};

  /**
   * Subsystem name that getTemplateStrArr2 repeats as pSs, so the two strings must stay equal.
   */
  protected final String[] genSSName() {
    String[] arr = new String[] {"      zName....................................... SubSys001",};
    return arr;
  }

  private static final String[] shoListStart = new String[] {"        pSsHoList",};

  private static final String[] shoListEnd = new String[] {"        end_pSsHoList",};

  /**
   * Subsystem entry: its name, a host list holding one subsystemHost, then the capacity lines, all
   * framed by ssStart and ssEnd.
   */
  private void addTemplateStrArr(List<String[]> lines, DMUInput wpds) throws Exception {
    lines.add(ssStart);
    lines.add(genSSName());
    lines.add(shoListStart);
    lines.add(getTemplateStrArr2(wpds));
    lines.add(shoListEnd);
    lines.add(genDesc1());
    lines.add(ssEnd);
  }

  /**
   * Workload for the host on SubSys001. Sequential stage and destage fractions are scaled by 100,
   * so 0.4 becomes 40.0. The seek value is written as a plain fraction, and the remote copy
   * fractions are fixed at 0.
   */
  public String[] getTemplateStrArr2(DMUInput wpd) throws Exception {
    String[] arr = new String[] {"          subsystemHost", "            pSs................................... SubSys001",
        "            pHo................................... " + wpd.getLSubsystemId(), "            workload",
        "              wdsStatus........................... WORKLOAD_DATA_STATUS_SETBY_SSDMODEL",
        "              rIoRate............................. " + wpd.getRIoRate(),
        "              rReadBytesPerXfer................... " + wpd.getRReadBytesPerXfer(),
        "              rWriteBytesPerXfer.................. " + wpd.getRWriteBytesPerXfer(),
        "              rReadWriteRatio..................... " + wpd.getRReadWriteRatio(),
        "              rReadHitRatio....................... " + wpd.getRReadHitRatio(),
        "              rPercSequentialStage................ " + wpd.getRFractionSequentialStage() * 100.0,
        "              rRandomDestagePercentage............ " + wpd.getRRandomDestageFraction() * 100.0,
        "              rSequentialDestagePercentage........ " + wpd.getRSequentialDestageFraction() * 100.0,
        "              rSeekProbability.................... " + wpd.getRSeekFraction(),
        "              rRemoteCopyFractionSynch............ 0", "              rRemoteCopyFractionAsynch........... 0",
        "            end_workload", "", "          end_subsystemHost", "",
    };
    return arr;
  }
}
