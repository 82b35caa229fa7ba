// Stand-in for ElementCatalogResult of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.results.query;

import com.ibm.csm.common.Entity;

/** The catalog entries that a query matched; successful when it matched any. */
public class ElementCatalogResult {

    private final Entity[] entities;

    public ElementCatalogResult(Entity[] entities) {
        this.entities = entities;
    }

    public boolean isSuccessful() {
        return entities.length > 0;
    }

    public Entity[] getEntities() {
        return entities;
    }
}
