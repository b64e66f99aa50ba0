// Stand-in for the ad library's rewarded ad: no ad ever loads here, so it reports failed. Only a
// test's own call sets deliver, which then reports a watched ad as closed.
package paradva.nikunj.nikads.view.handling;

import android.app.Activity;

import paradva.nikunj.nikads.view.i.RewardListner;

public class Base_Reward {
    public static boolean deliver;

    public Base_Reward(Activity activity) {
    }

    public void show(RewardListner listner) {
        if (deliver) {
            listner.onAdClosed(true);
        } else {
            listner.onAdFailed();
        }
    }
}
