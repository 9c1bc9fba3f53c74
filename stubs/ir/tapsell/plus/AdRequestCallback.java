// Stand-in for Tapsell Plus 1.x AdRequestCallback.
package ir.tapsell.plus;

public interface AdRequestCallback {

    void response();

    void error(String message);
}
