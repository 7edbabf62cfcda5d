// Stand-in for the ads SDK's offline signal database function (not served).
package c5;

import android.database.sqlite.SQLiteDatabase;

public interface eo1 {
    void d_5(SQLiteDatabase database) throws Exception;
}
