// Stand-in for the ad library's rewarded-ad callback: only the members this app calls.
package paradva.nikunj.nikads.view.i;

public interface RewardListner {
    void onAdClosed(boolean finished);

    void onAdFailed();
}
