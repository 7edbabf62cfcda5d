// Replacement for the downloader library (not served): why a request failed.
package b9;

public enum c_2 { ENQUEUE_FAILED, DOWNLOAD_FAILED }
