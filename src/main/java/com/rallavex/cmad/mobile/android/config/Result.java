/*
 * Reports the outcome of a configuration write: whether the values passed validation, which
 * positions failed, and whether they were written.
 */
package com.rallavex.cmad.mobile.android.config;

public class Result {

    private boolean isValid;
    private Integer[] invalidIndexes;
    private boolean isSaved;

    public Result(boolean isValid) {
        this(isValid, false);
    }

    public Result(boolean isValid, boolean isSaved) {
        this.isValid = isValid;
        // With only a flag, a failed result marks position 0 as invalid, so new Result(false)
        // yields invalidIndexes {0}; a valid result leaves them null.
        if (!isValid) {
            this.invalidIndexes = new Integer[] { 0 };
        }
        this.isSaved = isSaved;
    }

    public Result(boolean isValid, Integer[] invalidIndexes, boolean isSaved) {
        this.isValid = isValid;
        this.invalidIndexes = invalidIndexes;
        this.isSaved = isSaved;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    public Integer[] getInvalidIndexes() {
        return invalidIndexes;
    }

    public void setInvalidIndexes(Integer[] index) {
        this.invalidIndexes = index;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }
}
