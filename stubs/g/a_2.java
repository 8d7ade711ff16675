// Stand-in: androidx's ActivityResult under its shrunk name, with the result code as s and the
// returned Intent as t.
package g;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class a_2 {

    public final int s;
    public final Intent t;

    public a_2(ActivityResult result) {
        this.s = result.getResultCode();
        this.t = result.getData();
    }
}
