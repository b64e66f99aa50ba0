// Stand-in for the ad library's native ads: no ad ever loads here, so the container stays empty.
package paradva.nikunj.nikads.view.handling;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public class Native {
    public static void Admob_mix_300(Activity activity, RelativeLayout container) {
    }

    public static void Admob_mix_3001(Activity activity, RelativeLayout container, View fallback) {
    }
}
