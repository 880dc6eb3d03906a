/*
 * Billing failure as an exception; the response code survives only inside the message text that
 * IabResult formats.
 */
package madness.moviequizmadness.util;

/** An in-app billing operation that failed, with its result. */
public class IabException extends Exception {

    public IabException(int response, String message) {
        super(new IabResult(response, message).toString());
    }
}
