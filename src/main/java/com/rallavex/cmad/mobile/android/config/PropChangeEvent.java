/*
 * Carries one or more changed configuration keys as three parallel arrays, old and new values
 * matched by index, plus an optional group. The single-key constructor wraps its arguments in
 * one-element arrays, and the constructors without a group pass null for it, so every construction
 * ends in the four-argument constructor's checks.
 */
package com.rallavex.cmad.mobile.android.config;

public class PropChangeEvent {
    private String[] keys;

    private String[] previousValues;

    private String[] currentValues;
    /**
     * group info;
     */
    private ConfigureGroup group;

    public PropChangeEvent(String key, String previousValue,
            String currentValue) {
        this(new String[] { key }, new String[] { previousValue },
                new String[] { currentValue });
    }

    public PropChangeEvent(String[] keys, String[] previousValues,
            String[] currentValues) {
        this(keys, previousValues, currentValues, null);
    }

    public PropChangeEvent(String[] keys, String[] previousValues,
            String[] currentValues, ConfigureGroup group) {
        // Rejecting empty arrays is what lets getKey, getPreviousValue and getCurrentValue read
        // index 0 without a bounds check.
        if (keys.length == 0) {
            throw new IllegalArgumentException(
                    "the length of keys can not be zero.");
        }
        // Keeps the arrays parallel; keys of length 2 with currentValues of length 1, for example,
        // are refused.
        if (keys.length != previousValues.length
                || keys.length != currentValues.length) {
            throw new IllegalArgumentException(
                    "the length of keys, "
                            + "previousValues and currentValues must be the same.");
        }
        // The caller's arrays are stored as given, and the array getters hand back these same
        // references.
        this.keys = keys;
        this.previousValues = previousValues;
        this.currentValues = currentValues;
        this.group = group;
    }

    public String getKey() {
        return keys[0];
    }

    public Object getPreviousValue() {
        return previousValues[0];
    }

    public Object getCurrentValue() {
        return currentValues[0];
    }

    public String[] getKeys() {
        return keys;
    }

    public String[] getPreviousValues() {
        return previousValues;
    }

    public String[] getCurrentValues() {
        return currentValues;
    }

    public ConfigureGroup getGroup() {
        return group;
    }
}
