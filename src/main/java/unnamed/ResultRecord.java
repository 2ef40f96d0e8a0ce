package unnamed;

import android.content.Intent;

/**
 * An activity result: its code and data.
 */
public class ResultRecord {
    public final int code;
    public final Intent data;

    public ResultRecord(int code, Intent data) {
        this.code = code;
        this.data = data;
    }
}
