/*
 * Holds an ONTAP API command name plus named child elements, and builds the request element from
 * them on demand. Subclasses supply the suffix that marks an iterative command, and they may react
 * to a new tag through the updateCommandForTag hook.
 */
package com.ibm.srm.ep.netapp;

import java.util.HashMap;
import java.util.Map;

import netapp.manage.NaElement;

public abstract class OntapCommand {
  private final boolean isIterative;
  protected String commandStr;
  private Map<String, NaElement> properties;
  private String listElement = null;

  protected OntapCommand(String commandStr) {
    this.commandStr = commandStr;
    // Calls the subclass's suffix method from the constructor, so that method must not depend on
    // subclass fields; the flag is fixed here, and setCommand does not recompute it.
    this.isIterative = commandStr != null && commandStr.endsWith(getIterativeCommandSuffix());
  }

  protected OntapCommand(OntapCommand command) {
    this.isIterative = command.isIterative();
    this.commandStr = command.getCommandStr();
    Map<String,NaElement> props = command.getProperties();
    if( props != null) {
      // The map is new, but its NaElement values are shared with the source command.
      this.properties = new HashMap<String,NaElement>(props);
    }
    this.listElement = command.getListElement();
  }

  public abstract String getKey();

  protected abstract String getIterativeCommandSuffix();

  public boolean isIterative() {
    return this.isIterative;
  }

  public String getCommandStr() {
    return this.commandStr;
  }

  public void setCommand(String cmd) {
    this.commandStr = cmd;
  }

  public NaElement getCommand() {
    // Builds a fresh element on each call; children follow HashMap iteration order, not the order
    // they were set.
    NaElement command = new NaElement(this.commandStr);

    if (properties != null) {
      for (NaElement child : getProperties().values()) {
        command.addChildElem(child);
      }
    }

    return command;
  }

  public Map<String, NaElement> getProperties() {
    return properties;
  }

  public void setProperties(HashMap<String, NaElement> properties) {
    // The first call adopts the caller's map itself, so later changes to that map show here; later
    // calls copy entries in, replacing equal keys.
    if (this.properties == null) {
      this.properties = properties;
    } else { //copy the specified properties into existing properties
      this.properties.putAll(properties);
    }
  }

  public NaElement getProperty(String property) {
    if (properties == null) {
      return null;
    }
    return properties.get(property);
  }


  public NaElement setProperty(String key, NaElement e) {
    if (properties == null) {
      properties = new HashMap<String, NaElement>();
    }
    return properties.put(key, e);
  }

  /*
   * Method that updates the command's properties
   * to reflect the tag-value specified in the tagElement.
   */
  public String setTag(String tag) {
    // put returns the previous tag element, so the method returns the old tag content, or null
    // when none was set; the hook runs after the new tag is stored.
    NaElement tagElement = this.setProperty("tag", new NaElement("tag", tag));
    updateCommandForTag();

    if (tagElement == null) {
      return null;
    }
    return tagElement.getContent();
  }

  public String getTag() {
    NaElement tag = this.getProperty("tag");

    if (tag == null) {
      return null;
    }

    return tag.getContent();
  }

  /*
   * The root list element of the list we want to extract
   */
  public String getListElement() {
    return listElement;
  }

  public void setListElement(String listElement) {
    this.listElement = listElement;
  }

  protected void updateCommandForTag() {};
}
