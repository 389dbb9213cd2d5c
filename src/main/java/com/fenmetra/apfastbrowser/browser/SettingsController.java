/*
 * Keeps a static one-shot flag that asks for history to be cleared. Setting it arms the flag, and
 * reading it consumes it.
 */
package com.fenmetra.apfastbrowser.browser;

public class SettingsController {

    /**
     * Whether the history should be cleared on the next check
     */
    static boolean clearHistory = false;

    /**
     * Sets whether the history must be cleared or not
     *
     * @param choice true if history must be cleared, else false
     */
    public static void setClearHistory(boolean choice) {
        clearHistory = choice;
    }

    /**
     * Returns the flag once and resets it
     *
     * @return whether the history should be cleared or not
     */
    public static boolean getClearHistory() {
        // Example: after setClearHistory(true), the first call returns true and resets the flag,
        // so a second call returns false.
        if (clearHistory) {
            clearHistory = false;
            return true;
        }

        return false;
    }
}
