/*
 * Pins SpaceTokenizer's boundaries: findTokenStart gives the index after the last space before the
 * cursor, or 0 when there is none, and terminateToken adds one space only when the text doesn't
 * already end with one.
 */
package com.fenmetra.apfastbrowser.browser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpaceTokenizerTest {

    private final SpaceTokenizer tokenizer = new SpaceTokenizer();

    @Test
    public void findsTheWordBeforeTheCursor() {
        assertEquals(6, tokenizer.findTokenStart("go to goo", 9));
        assertEquals(3, tokenizer.findTokenStart("go to goo", 5));
        assertEquals(0, tokenizer.findTokenStart("goo", 2));
        assertEquals(4, tokenizer.findTokenStart("goo ", 4));
        // From cursor 4 in "go to goo", findTokenEnd gives 9, the full length, even though a space
        // sits at index 5.
        assertEquals(9, tokenizer.findTokenEnd("go to goo", 4));
    }

    @Test
    public void endsATokenWithOneSpace() {
        assertEquals("goo ", tokenizer.terminateToken("goo").toString());
        assertEquals("goo ", tokenizer.terminateToken("goo ").toString());
    }
}
