// Stand-in for the agent manager client: the detail items that a query asks for.
package com.syrerio.agentmgr.resources;

import java.util.ArrayList;
import java.util.List;

public class AgentManagerDetailLevel {

    private final List<String> details = new ArrayList<>();

    public void increaseDetail(String item) {
        details.add(item);
    }

    public String[] getDetails() {
        return details.toArray(new String[0]);
    }
}
