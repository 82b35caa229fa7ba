package com.ibm.tpc.monitor;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.io.IOException;

/**
 * Subscribes to computer system and FC port lifecycle and status events for the switch profile,
 * and adds per-namespace variants for some providers.
 */
public class SMIS11SwitchProfileEventProcessor extends CIMOMElementEventProcessor
{
  /**
   * Initializes this processor with the specified EventCorrelatorFactory.
   */
  public SMIS11SwitchProfileEventProcessor(EventCorrelatorFactory ecf) throws IOException
  {
    super(ecf);
  }


  /**
   * These six queries name no namespace and no replaced queries, and they use the default DMTF:CQL
   * language set by the one-argument SMISQuery constructor.
   */
  @Override
  protected SMISQuery[] getMandatoryFilters()
  {
    // Filter 3 spells the property "Operationalstatus" while filter 6 uses "OperationalStatus";
    // both strings are also used as replaced queries in getOtherFilters, so edit both places
    // together.
    SMISQuery[] ret = {

        // Filter 1: get all creation events for computer systems.
        new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_ComputerSystem"),

        // Filter 2: get all deletion events for computer systems.
        new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_ComputerSystem"),

        // Filter 3: get all operational status changed events for computer systems.
        new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_ComputerSystem AND "
            + "SourceInstance.CIM_ComputerSystem::Operationalstatus <> PreviousInstance.CIM_ComputerSystem::Operationalstatus"),

          // Filter 4: get all creation events for fc ports.
          new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_FCPort"),

          // Filter 5: get all deletion events for fc ports.
          new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_FCPort"),

          // Filter 6: get all operational status changed events for fc ports.
          new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_FCPort AND "
              + "SourceInstance.CIM_FCPort::OperationalStatus <> PreviousInstance.CIM_FCPort::OperationalStatus")};
    return ret;
  }


  /**
   * Each root/mcdata entry is a WQL query with unqualified property names and carries as its
   * replaced query the matching mandatory CQL string, so it can take that filter's place for that
   * namespace.
   */
  @Override
  protected SMISQuery[] getOtherFilters()
  {
    // Filters 7 to 12 pass an empty replaced-query array rather than null, so toString prints
    // "Removes following :[]" for them.
    SMISQuery[] ret = {

        // Filter 1: get all operational status changed events for computer systems in root/mcdata.
        new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_ComputerSystem AND "
            + "SourceInstance.Operationalstatus <> PreviousInstance.Operationalstatus", "WQL", "root/mcdata", new SMISQuery(
            "SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_ComputerSystem AND "
                + "SourceInstance.CIM_ComputerSystem::Operationalstatus <> PreviousInstance.CIM_ComputerSystem::Operationalstatus")),

          // Filter 2: get all operational status changed events for fc ports in root/mcdata.
          new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_FCPort AND "
              + "SourceInstance.OperationalStatus <> PreviousInstance.OperationalStatus", "WQL", "root/mcdata", new SMISQuery(
              "SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_FCPort AND "
                  + "SourceInstance.CIM_FCPort::OperationalStatus <> PreviousInstance.CIM_FCPort::OperationalStatus")),

          // Filter 3: get all creation events for computer systems in root/mcdata.
          new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_ComputerSystem", "WQL", "root/mcdata", new SMISQuery(
              "SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_ComputerSystem")),

          // Filter 4: get all deletion events for computer systems in root/mcdata.
          new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_ComputerSystem", "WQL", "root/mcdata", new SMISQuery(
              "SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_ComputerSystem")),

          // Filter 5: get all creation events for fc ports in root/mcdata.
          new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_FCPort", "WQL", "root/mcdata", new SMISQuery(
              "SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_FCPort")),

          // Filter 6: get all deletion events for fc ports in root/mcdata.
          new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_FCPort", "WQL", "root/mcdata", new SMISQuery(
              "SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_FCPort")),

          // Filter 7: get all creation events for Brocade logical port group.
          new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_LogicalPortGroup", "DMTF:CQL", "root/brocade1", new SMISQuery[0]),

          // Filter 8: get all deletion events for Brocade logical port group.
          new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_LogicalPortGroup", "DMTF:CQL", "root/brocade1", new SMISQuery[0]),

          // Filter 9: get all Enabled status changed events for Brocade FCports.
          new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_FCPort AND "
              + "SourceInstance.CIM_FCPort::EnabledState <> PreviousInstance.CIM_FCPort::EnabledState", "DMTF:CQL", "root/brocade1", new SMISQuery[0]),

          // Filter 10: get all creation events for IBM logical port group.
          new SMISQuery("SELECT * FROM CIM_InstCreation WHERE SourceInstance ISA CIM_LogicalPortGroup", "DMTF:CQL", "root/ibm", new SMISQuery[0]),

          // Filter 11: get all deletion events for IBM logical port group.
          new SMISQuery("SELECT * FROM CIM_InstDeletion WHERE SourceInstance ISA CIM_LogicalPortGroup", "DMTF:CQL", "root/ibm", new SMISQuery[0]),

          // Filter 12: get all Enabled status changed events for IBM FCports.
          new SMISQuery("SELECT * FROM CIM_InstModification WHERE SourceInstance ISA CIM_FCPort AND "
              + "SourceInstance.CIM_FCPort::EnabledState <> PreviousInstance.CIM_FCPort::EnabledState", "DMTF:CQL", "root/ibm", new SMISQuery[0])};
    return ret;
  }


  /**
   * Returns the name of the SMIS queue for this processor.
   */
  @Override
  public String getQueueName()
  {
    // This name identifies the queue and must stay stable for anything that looks the queue up by
    // name.
    return "SwitchProfile";
  }

}
