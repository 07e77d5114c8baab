/*
 * An editable preference whose text box drops every character listed on the first line of
 * denychar.properties, a resource looked up next to this class. The characters are kept in one
 * static array shared by all instances. It is loaded when the class loads and loaded again by each
 * constructor. Each instance adds a text watcher that appends a DenyInputFilter to the box's
 * filters after text changes. That filter copies each inserted piece of text without the denied
 * characters. If the file has no lines, the previous array stays, so at first nothing is denied.
 */
package com.rallavex.cmad.mobile.android.widget;

import android.content.Context;
import android.preference.EditTextPreference;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Logger;

/**
 * This class restricts the user to input the deny chars in the resource file: denychar.properties
 *
 */
public class DenyEditTextPreference extends EditTextPreference {

    private static final Logger LOGGER = Logger.getLogger(DenyEditTextPreference.class.getName());

    /**
     * Starts empty, so isDenyChar matches nothing until a line has been read; it is replaced as a
     * whole, never changed in place.
     */
    private static char[] denyChars = new char[] {};

    static {
        loadDenyChars();
    }

    private static void loadDenyChars() {
        InputStream in = null;
        try {
            try {
                in = DenyEditTextPreference.class.getResourceAsStream("denychar.properties");
                BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line = r.readLine();
                if (line != null) {
                    // Every character on the line is denied, spaces included, and later lines are
                    // ignored; for example, the line "<>" denies both '<' and '>'.
                    denyChars = line.toCharArray();
                }

                LOGGER.info("deny characters: [" + line + "]");
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (IOException e) {
            // After a read error, whatever characters were denied before are kept.
            LOGGER.severe("Doesn't deny char because when reading denychar.properties occurs " + e);
        }
    }

    private static boolean isDenyChar(char c) {
        for (int i = 0; i < denyChars.length; i++) {
            if (c == denyChars[i]) {
                return true;
            }
        }

        return false;
    }

    /**
     * Lets the watcher add the filter again if the Editable's filter list was replaced by one
     * without it.
     */
    private static boolean hasDenyFilter(InputFilter[] filters) {
        for (InputFilter f : filters) {
            if (f instanceof DenyInputFilter) {
                return true;
            }
        }
        return false;
    }

    private void configureDenyChars() {
        // Reloading replaces the shared array, so every instance, including older ones, now uses
        // the current first line.
        loadDenyChars();
        getEditText().addTextChangedListener(new TextWatcher() {

            private boolean addedDenyFilter = false;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // The filter is added on the first text change, once per Editable. Existing filters
                // are copied, so limits such as max length stay.
                if (!addedDenyFilter || !hasDenyFilter(s.getFilters())) {
                    InputFilter[] filters = s.getFilters();
                    InputFilter[] newFilters = new InputFilter[filters.length + 1];
                    System.arraycopy(filters, 0, newFilters, 0, filters.length);
                    // Because the filter goes last, it runs after the existing filters and works
                    // on their output.
                    newFilters[newFilters.length - 1] = new DenyInputFilter();
                    s.setFilters(newFilters);
                    addedDenyFilter = true;
                }
            }
        });
    }

    public DenyEditTextPreference(Context context) {
        super(context);

        configureDenyChars();
    }

    public DenyEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        configureDenyChars();
    }

    public DenyEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        configureDenyChars();
    }

    private class DenyInputFilter implements InputFilter {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
            // The result is always a new string, so the inserted text is always replaced by its
            // filtered copy; for example, typing "a<b" with '<' denied inserts "ab".
            return trimDenyChars(source, start, end);
        }

        private CharSequence trimDenyChars(CharSequence source, int start, int end) {
            StringBuilder sb = new StringBuilder();
            char c;
            // Only the range from start up to end is the new text, so nothing outside it is
            // copied.
            for (int i = start; i < end; i++) {
                c = source.charAt(i);
                if (!DenyEditTextPreference.isDenyChar(c)) {
                    sb.append(c);
                }
            }

            return sb.toString();
        }
    }
}
