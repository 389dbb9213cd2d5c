/*
 * Splits auto-complete input on spaces, so completion applies only to the last word.
 */
package com.fenmetra.apfastbrowser.browser;

import android.widget.MultiAutoCompleteTextView;

/**
 * The space character tokenizer for auto-complete text views.
 */
public class SpaceTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        // Example: for "foo bar" with cursor 7, the first loop stops at 4 because the character at
        // 3 is a space, so the token starts at 4.
        int i = cursor;

        while (i > 0 && text.charAt(i - 1) != ' ') {
            i--;
        }

        while (i < cursor && text.charAt(i) == ' ') {
            i++;
        }

        return i;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        // Ignores the cursor, so every token runs to the end of the text.
        return text.length();
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        if (text.charAt(text.length() - 1) == ' ') {
            return text;
        }

        return text + " ";
    }
}
