/*
 * Receives a failure's source, status code, IOException, response bytes and headers in one call.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public interface ErrorCallback {
    void onFailure(String source, int status, IOException exception, byte[] response, Map headers);
}
