// Replacement for the downloader library (not served): a download's status.
package b9;

public enum p_2 { QUEUED, DOWNLOADING, COMPLETED, FAILED }
