// Stand-in for the CLI framework's dynamic property: a column that a command makes at run time.
package com.ibm.storage.common.meta.client;

public class MetaDynaProperty extends MetaProperty {

    public MetaDynaProperty(String name, MetaDynaClass owner) {
        super(name, false);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
