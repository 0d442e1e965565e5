/*
 * Read-only holder for an id and output URL parsed from JSON.
 */
package in.pelrivan.colorrr.helpers;

public class ResponseModel {
    String id;
    String output_url;

    public String getId() {
        return id;
    }

    public String getOutput_url() {
        return output_url;
    }
}
