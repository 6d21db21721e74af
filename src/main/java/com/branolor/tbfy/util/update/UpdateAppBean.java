/*
 * Holds the parsed answer of the upgrade check, with chainable setters so a parser can fill it in
 * one expression. UpdateAppManager reads it to decide whether to offer an update, to word the
 * dialog and to fetch the apk.
 */
package com.branolor.tbfy.util.update;

import java.io.Serializable;

/**
 * What the upgrade answer says: whether to update ("Yes"/"No"), version, apk url, size, log, forced.
 */
public class UpdateAppBean implements Serializable {
    private String update;
    private String newVersion;
    private String apkFileUrl;
    /**
     * Kept as text and shown as given in the dialog, never parsed as a number.
     */
    private String targetSize;
    private String updateLog;
    /**
     * When true, the update dialog cannot be cancelled and has no later button.
     */
    private boolean constraint;

    /**
     * Only the exact, case-sensitive string "Yes" counts as an update; null, "yes" and "No" all
     * give false.
     */
    public boolean isUpdate() {
        return "Yes".equals(update);
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public UpdateAppBean setTargetSize(String targetSize) {
        this.targetSize = targetSize;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }
}
