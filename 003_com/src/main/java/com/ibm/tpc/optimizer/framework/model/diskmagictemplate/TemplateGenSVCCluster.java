/*
 * Builds the line-oriented input text for an SVC cluster model by appending string blocks to the
 * inherited list in a fixed order. getList is the entry point. It adds a header, fixed run
 * settings, a configuration block read from cfg, a one-host workload block, a managed group block
 * and a closing block of zeroed outputs. Fixed lines are kept in static arrays. Blocks that embed
 * values from cfg or from the DMUInput given to getList are built anew on each call. Each dotted
 * line pairs a key with its value, and indentation marks nesting.
 */
package com.ibm.tpc.optimizer.framework.model.diskmagictemplate;

import com.ibm.tpc.diskMagicUtility.DMUInput;
import com.ibm.tpc.optimizer.framework.entity.ChannelType;
import com.ibm.tpc.optimizer.framework.entity.ControllerType;
import com.ibm.tpc.optimizer.framework.entity.HardDiskType;
import com.ibm.tpc.optimizer.framework.entity.RaidType;

import java.io.File;

public final class TemplateGenSVCCluster extends TemplateGen {

  /**
   * Passes both arguments to TemplateGen unchanged; every field declared here is static, so
   * instances add no state of their own.
   */
  public TemplateGenSVCCluster(File f, DMUInput cfg) throws Exception {
    super(f, cfg);
  }

  protected static String[] hEnd2 = null;

  /**
   * Run settings emitted right after headerLines; like headerLines, the block ends with an empty
   * entry.
   */
  protected static final String[] hStart1 =
      new String[] {"iterative............................ false", "increment............................ 100",
          "iLevel............................... 303403134", "sfFunction........................... SVC_FUNCTION_SSD_MODEL",
          "iReturnCode.......................... 0", ""};

  /**
   * Closing block of zeroed output fields plus the error, release and parameter sections. Unlike
   * the static hEnd, its debugPath is read from f.getParent() each time this runs, so it follows
   * the parent directory of f. A path with no parent gives null from getParent, which is written
   * as the text null.
   */
  private String[] getHEnd() throws Exception {
    String[] arr =
        new String[] {"moClOutput", "    rTotalServiceTime................. 0.000000", "    rWriteServiceTime................. 0.000000",
            "    rReadServiceTime.................. 0.000000", "    rChanQueueTime.................... 0.000000",
            "    rSmpUtilization................... 0.000000", "    rChannelUtilization............... 0.000000",
            "    rBusUtilization................... 0.000000", "    rAdapterUtilization............... 0.000000", "emError",
            "    zMsg..............................", "    iErrorCode........................ 0", "riRelease",
            "    zInfo............................. 0.1.d", "pParms", "    debugPath......................... " +
            f.getParent(), "    object_info....................... false", "    print_pSvc........................ false",
            "wdsStatus............................ WORKLOAD_DATA_STATUS_SETBY_SSDMODEL",};
    return arr;
  }

  /**
   * Same lines as getHEnd() but with a fixed debugPath; getList emits getHEnd() rather than this
   * array.
   */
  protected static final String[] hEnd =
      new String[] {"moClOutput", "    rTotalServiceTime................. 0.000000", "    rWriteServiceTime................. 0.000000",
          "    rReadServiceTime.................. 0.000000", "    rChanQueueTime.................... 0.000000",
          "    rSmpUtilization................... 0.000000", "    rChannelUtilization............... 0.000000",
          "    rBusUtilization................... 0.000000", "    rAdapterUtilization............... 0.000000", "emError",
          "    zMsg..............................", "    iErrorCode........................ 0", "riRelease",
          "    zInfo............................. 0.1.d", "pParms", "    debugPath......................... c:\\debug",
          "    object_info....................... false", "    print_pSvc........................ false",
          "wdsStatus............................ WORKLOAD_DATA_STATUS_SETBY_SSDMODEL",};

  /**
   * Configuration block: controller and channel types are translated from cfg codes through
   * ControllerType and ChannelType, while the node pair and channel counts are written as stored;
   * the remote unit distance is fixed at 0.
   */
  private String[] desc() {
    return new String[] {"ciConfiguration", "    cutControlUnitType................. " +
        ControllerType.getSvcCutControlType(cfg.getCutConrtolUnitType()), "    iNodePairCount..................... " +
        cfg.getNodePairCount(), "    iChannelCount...................... " + cfg.getINumberChannels(),
        "    eChannelType....................... " + ChannelType.getSVCChannelTypeStr(cfg.getChannelType()),
        "    iRemoteUnitDistancePPRC............ 0"};

  }

  /**
   * Opens the workload section and writes numHosts as the pHoList count; getList passes 1 and then
   * adds exactly one host block.
   */
  public String[] getTemplateStrArrHdrSVCCluster(int numHosts) {
    String[] arr = new String[] {"wiWorkload", "    pHoList........................... " + numHosts};
    return arr;
  }

  private static final String[] headerLines = new String[] {"$$ Svc.dll Model", ""};

  /**
   * Zeroed output lines that close the managed group entry built by addTemplateStrArr.
   */
  private static final String[] ssEnd = new String[] {"        moMg", "            rTotalServiceTime........ 0.000000",
      "            rWriteServiceTime........ 0.000000", "            rReadServiceTime......... 0.000000",
      "            rChanQueueTime........... 0.000000", "            rChannelUtilization...... 0.000000",};

  private final String[] ssStart() {
    String[] arr = new String[] {"    pMgList", "        MANAGED GROUP [0]",};
    return arr;
  }

  /**
   * Appends the managed group section: the list header, one line per group field, then ssEnd.
   * getList calls it after the host block, so the group follows the host in the output.
   */
  private void addTemplateStrArr(DMUInput wpd) throws Exception {
    list.add(ssStart());
    list.add(new String[] {"        zName....................... null"});
    list.add(new String[] {"        rCapacity................... " + wpd.getCapacity()});
    list.add(new String[] {"        iDiskCount.................. " + wpd.getLogicalDevices()});
    // With no logical devices, the disk type is written as CONTROL_HDD_TYPE_UNDEFINED whatever
    // getHddType returns. For example, 0 devices gives the undefined name, while 8 devices gives
    // the name HardDiskType maps for the index.
    list.add(new String[] {"        diskType.................... " +
      (wpd.getLogicalDevices() > 0 ? new HardDiskType().getHddNameFromIndex(wpd.getHddType())
          : "CONTROL_HDD_TYPE_UNDEFINED")});
    list.add(new String[] {"        rtRaid...................... " + RaidType.getRaidName(wpd.getRaidType())});

    list.add(new String[] {"        iDrivesPerArray............. " + wpd.getDevicesPerRank()});

    list.add(ssEnd);
  }

  /**
   * Builds the single host entry and its managed group host link. The host zName and pHost both
   * come from getLSubsystemId, while channel type and count come from cfg rather than wpd.
   * pMgHoList is fixed at 1, matching the one MANAGED GROUP HOST entry in the array. Sequential
   * stage and destage fractions are scaled to percentages, so 0.25 is written as 25.0; the seek
   * fraction is written unscaled.
   */
  private String[] getTemplateStrArr1SVCCluster(DMUInput wpd) throws Exception {

    String[] arr = new String[] {"        HOST [null]", "        zName.......................... " + wpd.getLSubsystemId(),
        "        channelType.................... " + ChannelType.getSVCChannelTypeStr(cfg.getChannelType()),
        "        iNumChan....................... " + cfg.getINumberChannels(),
        "        moHo", "            rTotalServiceTime........... 0.000000", "            rWriteServiceTime........... 0.000000",
        "            rReadServiceTime............ 0.000000", "            rChanQueueTime.............. 0.000000",
        "            rChannelUtilization......... 0.000000", "        pMgHoList...................... 1",
        "            MANAGED GROUP HOST [null]", "            pHost....................... " + wpd.getLSubsystemId(),
        "            pMg......................... null",
        "            zName....................... managed group host (a,null)",
        "            wdMgHo", "                rIoRate.................. " + wpd.getRIoRate(),
        "                rReadBytesPerXfer........ " + wpd.getRReadBytesPerXfer(),
        "                rWriteBytesPerXfer....... " + wpd.getRWriteBytesPerXfer(),
        "                rReadWriteRatio.......... " + wpd.getRReadWriteRatio(),
        "                rReadHitRatio............ " + wpd.getRReadHitRatio(),
        "                rPercSequentialStage..... " + (wpd.getRFractionSequentialStage() * 100.0),
        "                rRandomDestagePercentage.. " + (wpd.getRRandomDestageFraction() * 100.0),
        "                rSeqDestagePercentage.... " + (wpd.getRSequentialDestageFraction() * 100.0),
        "                rReadServiceTime......... 0.000000", "                bCacheEnabled............ 1",
        "                rRemoteCopyFractionAsyncPPRC.. 0.000000", "                rRemoteCopyFractionPPRC.. 0.000000",
        "                rLocalDiskSeekFraction... " + wpd.getRSeekFraction(), "            moMgHo",
        "                rTotalServiceTime........ 0.000000", "                rWriteServiceTime........ 0.000000",
        "                rReadServiceTime......... 0.000000", "                rChanQueueTime........... 0.000000",
        "                rChannelUtilization...... 0.000000",};
    return arr;
  }

  /**
   * The order of the additions is the order of the output; the host count of 1 in the workload
   * header agrees with the one host block added right after it.
   */
  @Override
  protected void getList(DMUInput wpds) throws Exception {
    list.add(headerLines);

    list.add(hStart1);
    list.add(desc());
    list.add(getTemplateStrArrHdrSVCCluster(1));

    list.add(getTemplateStrArr1SVCCluster(wpds));
    addTemplateStrArr(wpds);
    list.add(getHEnd());

  }
}
