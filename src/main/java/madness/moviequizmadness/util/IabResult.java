/*
 * Pairs a response code with a message; success means exactly code 0, so the store's codes above
 * zero and this package's negative codes are all failures.
 */
package madness.moviequizmadness.util;

/** The outcome of an in-app billing operation: the response code and a message. */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String toString() {
        return "IabResult: " + mMessage + " (response: " + mResponse + ")";
    }
}
