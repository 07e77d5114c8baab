/*
 * Serializable record of one application mode transition, holding the new mode and the one it
 * replaced. Both values are set only in the constructor and exposed through getters.
 */
package com.rallavex.cmad.mobile.android.app;

import java.io.Serializable;

public class AppModeChangedEvent implements Serializable {

    private static final long serialVersionUID = -5234014433715696600L;
    private ApplicationMode currentMode;
    private ApplicationMode previousMode;

    /**
     * Arguments come in the order new mode, then previous mode; ApplicationModeManager builds the
     * event before it overwrites its own field, so preMode gets the old value.
     */
    public AppModeChangedEvent(ApplicationMode currentMode, ApplicationMode preMode) {
        this.currentMode = currentMode;
        this.previousMode = preMode;
    }

    public ApplicationMode getPreviousMode() {
        return previousMode;
    }

    public ApplicationMode getCurrentMode() {
        return currentMode;
    }

}
