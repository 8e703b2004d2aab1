/*
 * Callbacks for a transfer finishing, reporting progress counts, or failing.
 */
package net.belsalio.xrcanteen.intf;

public interface HttpListener {

    void transferFinished(int type, String body, String error);

    void transferred(long num, long size);

    void transferFailed(int type, String error);
}
