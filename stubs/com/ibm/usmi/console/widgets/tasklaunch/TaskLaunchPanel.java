// Stand-in for TaskLaunchPanel of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.widgets.tasklaunch;

import javax.faces.component.UIComponentBase;

/** A panel that shows the JSP page it names inside a console task. */
public class TaskLaunchPanel extends UIComponentBase {

    public static final String COMPONENT_FAMILY = "com.ibm.usmi.console.TaskLaunchPanel";

    private final String page;

    public TaskLaunchPanel(String page) {
        this.page = page;
    }

    public String getPage() {
        return page;
    }

    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
