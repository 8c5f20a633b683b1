/*
 * Contract for turning a DataSource into Java objects, listing the transfer flavors on offer, and
 * writing an object to a stream under a MIME type.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface DataContentHandler {
    Object getContent(DataSource dataSource) throws IOException;

    Object getTransferData(DataFlavor flavor, DataSource dataSource) throws IOException;

    DataFlavor[] getTransferDataFlavors();

    void writeTo(Object obj, String mimeType, OutputStream outputStream) throws IOException;
}
