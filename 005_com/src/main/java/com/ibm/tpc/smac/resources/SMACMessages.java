/*
 * Holds the base-locale texts for the storage service-management API: delivery units, service
 * classes, capacity pools, provisioning, zoning and multipath, and object containers. Each public
 * code constant equals its own name and serves as a lookup key. CONTENTS maps each constant to its
 * text, and getContents hands that table to ListResourceBundle, which loads it into a map on first
 * lookup. Most texts hold only the message body, and any {n} in them is a java.text.MessageFormat
 * argument slot.
 */
package com.ibm.tpc.smac.resources;

import java.util.ListResourceBundle;

public class SMACMessages
    extends ListResourceBundle {


  public static final String COPYRIGHT = "com.syrerio.itsrm.common.Constants.COPYRIGHT";
  /**
   * Matches this class's fully qualified name, the base-name form ResourceBundle.getBundle accepts
   * to find this bundle and any locale-suffixed variants.
   */
  public static final String CLASS_NAME = "com.ibm.tpc.smac.resources.SMACMessages";
  public static final String HWNCA0001E = "HWNCA0001E";
  public static final String HWNCA0002E = "HWNCA0002E";
  /**
   * Takes {0} the delivery unit type and {1} the capacity pool type. The commas around each
   * placeholder are literal text.
   */
  public static final String HWNCA0003E = "HWNCA0003E";
  public static final String HWNCA0004E = "HWNCA0004E";
  /**
   * Takes {0} the requested capacity in GiB. In an English locale an Integer 1024 renders as
   * "1,024" and a Double 1.5 as "1.5".
   */
  public static final String HWNCA0005E = "HWNCA0005E";
  /**
   * Takes {0} the delivery unit and {1} the service instance ID, in that order.
   */
  public static final String HWNCA0006E = "HWNCA0006E";
  /**
   * This text and the next are short fixed descriptions with no placeholders.
   */
  public static final String HWNCA0007I = "HWNCA0007I";
  public static final String HWNCA0008I = "HWNCA0008I";
  /**
   * Takes {0} the capacity pool ID. A numeric ID is grouped by MessageFormat, so 5000 shows as
   * "5,000" in an English locale.
   */
  public static final String HWNCA0009E = "HWNCA0009E";
  public static final String HWNCA0010E = "HWNCA0010E";
  public static final String HWNCA0011E = "HWNCA0011E";
  /**
   * This code, HWNCA0013E and HWNCA0014E each take only the delivery unit ID as {0}, for the
   * different reasons a change is refused.
   */
  public static final String HWNCA0012E = "HWNCA0012E";
  public static final String HWNCA0013E = "HWNCA0013E";
  public static final String HWNCA0014E = "HWNCA0014E";
  /**
   * Takes {0} the principal that appears in more than one CIFS access control entry.
   */
  public static final String HWNCA0015E = "HWNCA0015E";
  /**
   * The texts through HWNCA0019I are fixed service-class descriptions with no placeholders.
   */
  public static final String HWNCA0016I = "HWNCA0016I";
  public static final String HWNCA0017I = "HWNCA0017I";
  public static final String HWNCA0018I = "HWNCA0018I";
  public static final String HWNCA0019I = "HWNCA0019I";
  public static final String HWNCA0020E = "HWNCA0020E";
  /**
   * Takes {0} the WWPN that matched no managed server or hypervisor. HWNCA0066E is the reverse
   * case.
   */
  public static final String HWNCA0021E = "HWNCA0021E";
  /**
   * This code, HWNCA0023E and HWNCA0026E take {0} the error text, which is followed by a trailing
   * space inside the message.
   */
  public static final String HWNCA0022E = "HWNCA0022E";
  public static final String HWNCA0023E = "HWNCA0023E";
  public static final String HWNCA0025I = "HWNCA0025I";
  public static final String HWNCA0026E = "HWNCA0026E";
  public static final String HWNCA0027I = "HWNCA0027I";
  public static final String HWNCA0028I = "HWNCA0028I";
  public static final String HWNCA0029I = "HWNCA0029I";
  /**
   * Takes {0} the server whose host port WWPNs were not found.
   */
  public static final String HWNCA0030E = "HWNCA0030E";
  public static final String HWNCA0031I = "HWNCA0031I";
  /**
   * Takes {0} the server that lacks a running agent.
   */
  public static final String HWNCA0032E = "HWNCA0032E";
  /**
   * Takes {0} the service class name, which has no match for the delivery unit type.
   */
  public static final String HWNCA0033E = "HWNCA0033E";
  public static final String HWNCA0034E = "HWNCA0034E";
  /**
   * Takes {0} the delivery unit ID. The words planned and change_planned are literal status names
   * in the text.
   */
  public static final String HWNCA0035E = "HWNCA0035E";
  /**
   * Takes {0} the result limit. An Integer 1000 renders "More than 1,000 results found." in an
   * English locale.
   */
  public static final String HWNCA0036E = "HWNCA0036E";
  /**
   * The six codes through HWNCA0042I come in start and finish pairs for container creation,
   * deletion and modification, each with the container name as {0}.
   */
  public static final String HWNCA0037I = "HWNCA0037I";
  public static final String HWNCA0038I = "HWNCA0038I";
  /**
   * No placeholders.
   */
  public static final String HWNCA0039I = "HWNCA0039I";
  public static final String HWNCA0040I = "HWNCA0040I";
  public static final String HWNCA0041I = "HWNCA0041I";
  public static final String HWNCA0042I = "HWNCA0042I";
  public static final String HWNCA0043I = "HWNCA0043I";
  /**
   * Takes only the required client version as {0}. HWNCA0064E adds the current version as {0} and
   * moves the required one to {1}.
   */
  public static final String HWNCA0044E = "HWNCA0044E";
  public static final String HWNCA0045E = "HWNCA0045E";
  /**
   * Takes {0} a value that is not a valid plan deletion type.
   */
  public static final String HWNCA0046E = "HWNCA0046E";
  /**
   * Takes {0} the host name that is not known.
   */
  public static final String HWNCA0047E = "HWNCA0047E";
  /**
   * Takes {0} the filer storage ID.
   */
  public static final String HWNCA0048E = "HWNCA0048E";
  /**
   * This warning and the next have no placeholders and describe follow-up steps after
   * provisioning.
   */
  public static final String HWNCA0049W = "HWNCA0049W";
  public static final String HWNCA0050W = "HWNCA0050W";
  /**
   * Takes {0} the rejected volume name. The naming rules are stated only in the text, not enforced
   * here.
   */
  public static final String HWNCA0051E = "HWNCA0051E";
  /**
   * Takes {0} the storage systems, {1} the maximum length and {2} the requested length. For
   * example, "SYS1", 15 and 20 fill those three slots in order.
   */
  public static final String HWNCA0052E = "HWNCA0052E";
  public static final String HWNCA0053E = "HWNCA0053E";
  /**
   * Takes {0} the volume and {1} the storage system. HWNCA0055E uses the same order for a share.
   */
  public static final String HWNCA0054E = "HWNCA0054E";
  public static final String HWNCA0055E = "HWNCA0055E";
  /**
   * No placeholders.
   */
  public static final String HWNCA0056W = "HWNCA0056W";
  /**
   * This code and the next two take {0} a list of hypervisors, agentless servers or hosts, which
   * the caller supplies as one already-joined value.
   */
  public static final String HWNCA0057W = "HWNCA0057W";
  public static final String HWNCA0058W = "HWNCA0058W";
  public static final String HWNCA0059W = "HWNCA0059W";
  /**
   * This code through HWNCA0062E carry no placeholders.
   */
  public static final String HWNCA0060E = "HWNCA0060E";
  public static final String HWNCA0061E = "HWNCA0061E";
  public static final String HWNCA0062E = "HWNCA0062E";
  /**
   * Takes {0} the service class named by the provisioning task.
   */
  public static final String HWNCA0063E = "HWNCA0063E";
  /**
   * Takes {0} the current client version and {1} the minimum required. For example, "2.0" and
   * "3.1" give "The current SMAC API client is version 2.0…".
   */
  public static final String HWNCA0064E = "HWNCA0064E";
  public static final String HWNCA0065E = "HWNCA0065E";
  /**
   * Takes {0} a WWPN that is already managed. HWNCA0067E takes a host in the same position.
   */
  public static final String HWNCA0066E = "HWNCA0066E";
  public static final String HWNCA0067E = "HWNCA0067E";
  /**
   * Takes {0} the size of the host list. The text states that at most one element was expected.
   */
  public static final String HWNCA0068E = "HWNCA0068E";
  /**
   * No placeholders.
   */
  public static final String HWNCA0069E = "HWNCA0069E";
  /**
   * This code and the next take {0} the delivery unit ID, for capacity growth and capacity
   * shrinkage respectively.
   */
  public static final String HWNCA0070E = "HWNCA0070E";
  public static final String HWNCA0071E = "HWNCA0071E";

  /**
   * Overrides the protected superclass method as public and returns the shared static array, which
   * the superclass reads once to build its lookup map.
   */
  @Override
  public Object[][] getContents() {
    return CONTENTS;
  }

  /**
   * Each constant above keys exactly one row. No text here contains a single quote. If one is
   * added and the text goes through MessageFormat, it must be written as two quotes, or it opens a
   * quoted section that hides the placeholders that follow.
   */
  private static final Object[][] CONTENTS =
      {{HWNCA0001E, "The required {0} parameter is missing."},
          {HWNCA0002E, "The delivery unit type {0} is not supported."},
          {HWNCA0003E, "The delivery unit type, {0}, does not match the capacity pool type, {1}."},
          {HWNCA0004E, "The service class {0} is not supported by the capacity pool."},
          {
              HWNCA0005E,
              "IBM Spectrum Control cannot provide the requested {0} GiB of capacity "
                  + "that also satisfies the requirements of the service class."},
          {HWNCA0006E, "A delivery unit {0} and service instance ID {1} already exists."},
          {HWNCA0007I, "Normal isolated file storage."},
          {HWNCA0008I, "Enhanced isolated file storage."},
          {HWNCA0009E, "The capacity pool with ID {0} is still in use and cannot be deleted."},
          {HWNCA0010E, "The service class {0} has no recipe for deleting delivery unit {0}."},
          {HWNCA0011E, "The service class {0} cannot modify the delivery unit {0}."},
          {HWNCA0012E,
              "The capacity of the delivery unit with ID {0} cannot be modified after "
                  + "delivery unit is created."},
          {
              HWNCA0013E,
              "Delivery unit with ID {0} cannot be modified or deleted because it is "
                  + "in the processing state."},
          {
              HWNCA0014E,
              "Delivery unit with ID {0} cannot be modified because it has a completion "
                  + "state error."},
          {HWNCA0015E, "The principal {0} was used in multiple CIFS access control list "
                  + "(ACL) entries."},
          {HWNCA0016I, "A standard object can handle object-type delivery units, such as "
                  + "CDMI containers."},
          {HWNCA0017I, "You can use the StandardBlock service class to create, modify, and "
                  + "delete delivery units that are block based, such as volume containers."},
          {HWNCA0018I, "High Availability, Sequential."},
          {HWNCA0019I, "High Availability, Short response time, Transactional."},
          {HWNCA0020E, "No provisioning profile was found for {0}."},
          {HWNCA0021E, "The WWPN {0} does not belong to a server or hypervisor managed by "
                  + "IBM Spectrum Control."},
          {HWNCA0022E, "Device Selection failed with the following error: {0} "},
          {HWNCA0023E, "Creation of DeliveryUnit failed with the following error: {0} "},
          {
              HWNCA0025I,
              "Remote Caching allows the data written to one delivery unit to be "
                  + "pushed to another remote located delivery unit."},
          {HWNCA0026E, "Deletion of DeliveryUnit failed with the following error: {0} "},
          {HWNCA0027I, "Highest-performing storage for mission-critical applications."},
          {HWNCA0028I, "High-performing storage for applications in production."},
          {HWNCA0029I, "Standard storage for non-mission-critical applications."},
          {HWNCA0030E, "No host port WWNPNs were found for server {0}."},
          {
              HWNCA0031I,
              "The standard root object class enforces the use of dedicated filesets"
                  + " for associated object-type delivery units, such as CDMI containers."},
          {HWNCA0032E, "A Storage Resource agent is not up and running for the {0} server."},
          {HWNCA0033E, "A service class with name {0} does not exist for the specified delivery "
                  + "unit type."},
          {
              HWNCA0034E,
              "IBM Spectrum Control is unable to create or modify the service class "
                  + "because one or more of the capacity pools to which it was restricted "
                  + "were removed."},
          {
              HWNCA0035E,
              "Delivery unit with ID {0} cannot be modified or deleted because it has "
                  + "a completion status of planned or change_planned."},
          {HWNCA0036E, "More than {0} results found. Modify your search pattern."},
          {HWNCA0037I, "Start the creation of an object container with name {0}."},
          {HWNCA0038I, "The creation of the object container with name {0} is finished."},
          {HWNCA0039I, "Start the deletion of an object container with name {0}."},
          {HWNCA0040I, "The deletion of the object container with name {0} is finished."},
          {HWNCA0041I, "Start the modification of an object container with name {0}."},
          {HWNCA0042I, "The modification of the object container with name {0} is finished."},
          {HWNCA0043I, "This task was already deleted."},
          {HWNCA0044E, "The requested operation requires SMAC API client version {0} or "
                  + "later."},
          {HWNCA0045E, "The plan with scheduleID {0} can not be deleted because the delivery "
                  + "unit creation is already processing state."},
          {HWNCA0046E, "The specified value {0} is not a valid plan deletion type."},
          {HWNCA0047E, "Host with host name {0} is not known by IBM Spectrum Control."},
          {HWNCA0048E, "Filer Storage ID {0} for given fileSystem is not found."},
          {
              HWNCA0049W,
              "IBM Spectrum Control did not change any Fibre Channel zones. After the "
                  + "provisioning operation completes, verify the Fibre Channel connectivity "
                  + "between any involved host and the storage subsystem that contains the "
                  + "storage volume. If necessary, change the zoning configuration."},
          {HWNCA0050W, "IBM Spectrum Control did not enable the multipath policy for the host "
                  + "or hosts to which the volume was reassigned. You must enable the multipath "
                  + "policy after the provisioning operation completes."},
          {
              HWNCA0051E,
              "Incorrect volume name {0}. The name can contain letters, numbers, "
                  + "dashes (-) and underscores (_). However, the name cannot start with a "
                  + "number, dash, or the reserved words vdisk or volume."},
          {HWNCA0052E, "HWNCA0052E One or more of the requested volume names are too long for the following "
                  + "storage systems: {0}. The maximum volume name length that is allowed is "
                  + "{1} characters, and a volume name of {2} characters was requested."},
          {
              HWNCA0053E,
              "The service class {0} does not support provisioning from any available "
                  + "storage."},
          {
              HWNCA0054E,
              "The volume {0} already exists on the storage system {1}. Request a "
                  + "different volume name."},
          {HWNCA0055E, "The share {0} already exists on the storage system {1}. Request "
                  + "a different share name."},
          {HWNCA0056W, "Zoning cannot be configured because the connected fabrics are not "
                  + "monitored."},
          {HWNCA0057W, "The multipath policy cannot be set on the following hypervisors: {0}."},
          {HWNCA0058W, "The multipath policy cannot be set on the following agentless servers: "
                  + "{0}."},
          {HWNCA0059W, "The multipath policy cannot be set on the following hosts: {0}."},
          {HWNCA0060E, "Storage volume can not be assigned to servers that are running different "
                  + "operating systems."},
          {HWNCA0061E, "The required resources cannot be reserved because too many provisioning "
                  + "tasks are currently being created. Try again in a few minutes."},
          {
              HWNCA0062E,
              "The operation did not complete because the specified service class or "
                  + "capacity pool no longer exists."},
          {HWNCA0063E, "The service class {0} that is specified by this provisioning task "
                  + "does not exist."},
          {HWNCA0064E, "The current SMAC API client is version {0}. The requested operation "
                  + "requires SMAC API client version {1} or later."},
          {HWNCA0065E, "HWNCA0065E The delivery unit specified has snapshots and could not "
                  + "be deleted."},
          {HWNCA0066E, "The WWPN {0} already belongs to a server or hypervisor managed by "
                  + "IBM Spectrum Control. Was expected an unknown WWPN based on previous "
                  + "Hosts or WWPNs passed in."},
          {HWNCA0067E, "The host {0} already belongs to a server or hypervisor managed by "
                  + "IBM Spectrum Control. Was expected an unknown Host based on previous "
                  + "Hosts or WWPNs passed in."},
          {HWNCA0068E, "The list of hosts was expected to contain just one or no element "
                  + "because the WWPNs passed in were all unknown. The size of the host list "
                  + "is {0}."},
          {HWNCA0069E, "No unknown WWPNs were specified for this provisioning operation but "
                  + "an unknwon Host was specified."},
          {
              HWNCA0070E,
              "The expansion of the capacity is not supported for the "
                  + "delivery unit with ID {0}."},
          {
              HWNCA0071E,
              "The reduction of the capacity is not supported for the "
                  + "delivery unit with ID {0}."}};

}
