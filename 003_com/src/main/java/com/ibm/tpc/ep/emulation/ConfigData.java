package com.ibm.tpc.ep.emulation;

import com.ibm.tpc.ep.model.actions.ModelAction;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * ConfigData stores information for one parse-able entity that is read from the config file.
 *
 */
public class ConfigData {

    public static enum Component implements Serializable {
        STORAGESYSTEM(ConfigConstants.CONFIG_COMPONENT_STORAGE_SYSTEM),
        STORAGECONTAINER(ConfigConstants.CONFIG_COMPONENT_STORAGE_CONTAINER),
        STORAGEUNIT(ConfigConstants.CONFIG_COMPONENT_STORAGE_UNIT),
        DELIVERYUNIT(ConfigConstants.CONFIG_COMPONENT_DELIVERY_UNIT),
        STORAGEPORT(ConfigConstants.CONFIG_COMPONENT_STORAGE_PORT);

        private String component = null;

        private Component(String component) {
            this.component = component;
        }
    }

    private Component component = null;
    private String filter = null;
    private ModelAction.Action action = null;
    private Map<String, String> options = new HashMap<String, String>();

    /**
     * Set the component.
     *
     * @param argComp
     *            String containing the component provided by the user.
     */
    public void setComponent(String argComp) {
        // Prefix matching lets a filter suffix follow the component token, e.g. "<storage
        // unit>[filter=\"abc\"]" still maps to STORAGEUNIT.
        if (argComp.startsWith(ConfigConstants.CONFIG_COMPONENT_STORAGE_SYSTEM)) {
            this.component = Component.STORAGESYSTEM;
        } else if (argComp.startsWith(ConfigConstants.CONFIG_COMPONENT_STORAGE_CONTAINER)) {
            this.component = Component.STORAGECONTAINER;
        } else if (argComp.startsWith(ConfigConstants.CONFIG_COMPONENT_STORAGE_UNIT)) {
            this.component = Component.STORAGEUNIT;
        } else if (argComp.startsWith(ConfigConstants.CONFIG_COMPONENT_DELIVERY_UNIT)) {
            this.component = Component.DELIVERYUNIT;
        } else if (argComp.startsWith(ConfigConstants.CONFIG_COMPONENT_STORAGE_PORT)) {
            this.component = Component.STORAGEPORT;
        } else {
            throw new IllegalArgumentException("Invalid component provided: " + argComp);
        }

        // The filter value is whatever follows the first "filter" text with all quotes, equals
        // signs and closing brackets stripped; "[filter=\"abc\"]" yields "abc".
        if (argComp.contains("[filter=")) {
            // Specifying filter. Get the value of filter from the component string
            String split = argComp.split("filter")[1];
            String filter = split.replaceAll("\"", "").replaceAll("=", "").replaceAll("]", "");
            this.filter = filter;
        }
    }

    /**
     * Set the action. Valid actions are ADD, REMOVE and SET.
     *
     * @param argAction
     *            String containing the action provided by the user.
     */
    public void setAction(String argAction) {
        if (argAction.startsWith(ConfigConstants.CONFIG_ACTION_ADD)) {
            this.action = ModelAction.Action.ADD;
        } else if (argAction.startsWith(ConfigConstants.CONFIG_ACTION_REMOVE)) {
            this.action = ModelAction.Action.REMOVE;
        } else if (argAction.startsWith(ConfigConstants.CONFIG_ACTION_SET)) {
            this.action = ModelAction.Action.SET;
        } else {
            throw new IllegalArgumentException("Invalid action provided: " + argAction);
        }
    }

    /**
     * Sets the options as key-value pairs.
     *
     * @param argOption
     *            List<String> containing the each option key-value pair.
     */
    public void setOptions(List<String> argOption) {
        // Options are validated against the action, so setAction must run before this; the parser
        // calls them in that order.
        if (this.action == null) {
            throw new IllegalStateException("No Action provided.");
        }
        Iterator<String> it = argOption.iterator();
        while (it.hasNext()) {
            String opt = it.next();
            // Each option must be "key=value"; an option with no '=' or no value makes nextToken
            // throw NoSuchElementException, which is not an IllegalArgumentException and is not
            // caught per line by the parser.
            StringTokenizer st = new StringTokenizer(opt, "=");
            String key = st.nextToken();
            String value = st.nextToken();
            // A repeated key overwrites the earlier value, and options stored before a rejected
            // key stay in the map.
            if (this.action == ModelAction.Action.ADD && ConfigConstants.validOptionsForAdd.contains(key)) {
                options.put(key, value);
            } else if (this.action == ModelAction.Action.REMOVE && ConfigConstants.validOptionsForRemove.contains(key)) {
                options.put(key, value);
            } else if (this.action == ModelAction.Action.SET && ConfigConstants.validOptionsForSet.contains(key)) {
                options.put(key, value);
            } else {
                throw new IllegalArgumentException("Invalid option provided: " + argOption);
            }
        }
    }

    /**
     * Returns the component.
     *
     * @return Component
     */
    public Component getComponent() {
        return this.component;
    }

    /**
     * Returns the filter.
     *
     * @return String
     */
    public String getFilter() {
        return this.filter;
    }

    /**
     * Returns the action.
     *
     * @return Action
     */
    public ModelAction.Action getAction() {
        return this.action;
    }

    /**
     * Returns the options map that includes key and its corresponding value.
     *
     * @return Map<String, String>
     */
    public Map<String, String> getOptions() {
        return this.options;
    }

    /**
     * Check if the user provided complete configuration.
     *
     * @return boolean as true if the component, action and options are specified.
     */
    public boolean isValidConfiguration() {
        // Options is never null, so an empty options map still counts as valid; the check really
        // depends on component and action being set.
        if (this.component == null || this.action == null || this.options == null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Component: ")
            .append(this.component)
            .append(", Filter: ")
            .append(this.filter)
            .append(", Action: ")
            .append(this.action)
            .append(", Option: ")
            .append(this.options);
        return sb.toString();
    }
}
