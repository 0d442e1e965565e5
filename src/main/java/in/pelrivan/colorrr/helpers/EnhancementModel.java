/*
 * Read-only holder for a status code and message parsed from JSON.
 */
package in.pelrivan.colorrr.helpers;

public class EnhancementModel {
    int statusCode;
    String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
