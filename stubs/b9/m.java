// Replacement for the downloader library (not served): the queue's priority order.
package b9;

public enum m { ASC }
