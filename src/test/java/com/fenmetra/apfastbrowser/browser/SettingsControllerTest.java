/*
 * Checks that a true clear-history flag is reported by the first getClearHistory call only, and
 * that setting it false before reading cancels it.
 */
package com.fenmetra.apfastbrowser.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SettingsControllerTest {

    @Test
    public void clearHistoryIsAnsweredOnce() {
        SettingsController.setClearHistory(true);
        assertTrue(SettingsController.getClearHistory());
        assertFalse(SettingsController.getClearHistory());

        SettingsController.setClearHistory(true);
        SettingsController.setClearHistory(false);
        assertFalse(SettingsController.getClearHistory());
    }
}
