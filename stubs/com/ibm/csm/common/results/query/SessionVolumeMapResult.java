// Stand-in for SessionVolumeMapResult of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.results.query;

import java.util.ArrayList;

/** The sessions that hold a volume; not successful when the server does not know the volume. */
public class SessionVolumeMapResult {

    private final boolean successful;
    private final ArrayList<SessionVolumeMap> maps;

    public SessionVolumeMapResult(boolean successful, ArrayList<SessionVolumeMap> maps) {
        this.successful = successful;
        this.maps = maps;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public ArrayList<SessionVolumeMap> getSessionVolumeMap() {
        return maps;
    }
}
