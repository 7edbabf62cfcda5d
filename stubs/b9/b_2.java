// Replacement for the downloader library (not served): a download, as stored (a snapshot: each change makes a new one).
package b9;

public class b_2 {
    public final long id;
    public final String url;
    public final String file;
    public final int group;
    public final p_2 status;
    public final long downloaded;
    /** The size in bytes, -1 while unknown. */
    public final long total;

    public b_2(long id, String url, String file, int group, p_2 status, long downloaded, long total) {
        this.id = id;
        this.url = url;
        this.file = file;
        this.group = group;
        this.status = status;
        this.downloaded = downloaded;
        this.total = total;
    }

    public b_2 with(p_2 status, long downloaded, long total) {
        return new b_2(id, url, file, group, status, downloaded, total);
    }

    /** The file path. */
    public String J() {
        return file;
    }
}
