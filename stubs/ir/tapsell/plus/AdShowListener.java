// Stand-in for Tapsell Plus 1.x AdShowListener.
package ir.tapsell.plus;

public interface AdShowListener {

    void onOpened();

    void onClosed();

    void onRewarded();

    void onError(String message);
}
