// Stand-in for the CLI framework's dynamic class: a class whose columns a command makes at run
// time (for rows whose columns the user chooses).
package com.ibm.storage.common.meta.client;

import com.ibm.storage.common.cli.CLIProviderClient;

public class MetaDynaClass extends MetaClass {

    public MetaDynaClass(String name, CLIProviderClient client) {
        super(name);
    }

    public void addProperty(MetaDynaProperty property) {
        add(property);
    }
}
