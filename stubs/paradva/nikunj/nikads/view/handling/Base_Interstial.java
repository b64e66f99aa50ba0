// Stand-in for the ad library's interstitial: no ad ever loads here, so it reports the ad closed
// at once and the caller goes on.
package paradva.nikunj.nikads.view.handling;

import android.app.Activity;

import paradva.nikunj.nikads.view.i.InterstialListner;

public class Base_Interstial {
    public Base_Interstial(Activity activity) {
    }

    public void ShowInterstial(InterstialListner listner) {
        listner.onAdCloseClick();
    }
}
