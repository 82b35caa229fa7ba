/*
 * Stand-in for the logging toolkit (com.ibm.log): what loggers, handlers and formatters share,
 * a name, a description and the settings they were configured with.
 */
package com.ibm.log;

import java.util.Properties;

public interface LogComponent {

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    Properties getConfig();

    /** Takes the component's settings (a config of the data store); null leaves it as it is. */
    void setConfig(Properties config);
}
