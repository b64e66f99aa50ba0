// Stand-in for the ad library's interstitial callback: only the member this app calls.
package paradva.nikunj.nikads.view.i;

public interface InterstialListner {
    void onAdCloseClick();
}
