/*
 * Seven-mode command whose key stays the command string given at construction even as the
 * iterative command name changes. Setting a tag turns an -iter-start command into its -iter-next
 * form with a page size, and resetCommand restores the start form.
 */
package com.ibm.srm.ep.netapp;

import java.util.Map;

import netapp.manage.NaElement;

public class SevenModeCommand extends OntapCommand{

  private final String key;
  private String entityIdParameterName;

  /**
   * Sent as the maximum element on each -iter-next request.
   */
  private static final int SEVEN_MODE_MAX_ITERATIVE_RECORDS = 5;

  /*
   * Constructor that keys off the command string.
   */
  public SevenModeCommand(String command) {
    super(command);
    this.key = command;
  }

  public SevenModeCommand(SevenModeCommand command) {
    super(command);
    this.key = command.key;
    this.setEntityIdParameterName(command.getEntityIdParameterName());
  }


  /**
   * Sets the query to match the given entity id.
   * Does nothing if no entity id parameter name is set.
   *
   * @param entityId
   */
  public void setEntityId(String entityId) {
    if( this.entityIdParameterName == null) return;
    // Replaces any earlier query; updateCommandForTag removes it once paging starts.
    setProperty("query", new NaElement(this.entityIdParameterName, entityId));
  }

  public void setEntityIdParameterName(String entityIdParameterName) {
    this.entityIdParameterName = entityIdParameterName;
  }

  public String getEntityIdParameterName() {
    return this.entityIdParameterName;
  }

  @Override
  protected void updateCommandForTag() {
    // Example: x-iter-start given a tag becomes x-iter-next carrying the tag and maximum 5 with no
    // query; later tags on the -iter-next form only replace the tag.
    if (this.commandStr.endsWith("-iter-start")) {
      this.commandStr = this.commandStr.replace("-iter-start", "-iter-next");

      NaElement max = new NaElement("maximum");
      max.setContent(String.valueOf(SEVEN_MODE_MAX_ITERATIVE_RECORDS));
      this.setProperty("maximum", max);

      Map<String, NaElement> properties = this.getProperties();
      if (properties != null) {
        properties.remove("query");
      }
    }
  }

  public void resetCommand() {
    this.commandStr = this.commandStr.replace("-iter-next", "-iter-start");

    Map<String, NaElement> properties = this.getProperties();

    if (properties != null) {
      // Clearing also drops the tag and any entity query, so setEntityId must be called again
      // before the command is reused.
      properties.clear();
    }
  }

  @Override
  protected String getIterativeCommandSuffix() {
    return "-iter-start";
  }

  public boolean isIterativeStartCommand() {
    // Checks the current name, unlike isIterative, which keeps the value from construction.
    return this.commandStr.endsWith(getIterativeCommandSuffix());
  }

  @Override
  public String getKey() {
    return this.key;
  }
}
