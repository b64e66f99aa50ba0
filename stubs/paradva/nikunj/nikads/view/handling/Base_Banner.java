// Stand-in for the ad library's banner: no ad ever loads here, so the container stays empty.
package paradva.nikunj.nikads.view.handling;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Base_Banner {
    public static void Admob(Activity activity, RelativeLayout container) {
    }
}
