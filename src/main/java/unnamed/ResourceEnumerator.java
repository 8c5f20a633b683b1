/*
 * Lists every non-null URL that the system class loader reports for resourceName, as a
 * PrivilegedAction whose run returns a URL array. It returns null rather than an empty array when
 * nothing is found, or when the lookup throws IOException or SecurityException, so callers must
 * check for null.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Enumeration;

public final class ResourceEnumerator implements PrivilegedAction {

    public final String resourceName;

    public ResourceEnumerator(String resourceName) {
        this.resourceName = resourceName;
    }

    @Override
    public final Object run() {
        try {
            ArrayList arrayList = new ArrayList();
            Enumeration<URL> systemResources = ClassLoader.getSystemResources(this.resourceName);
            while (systemResources != null && systemResources.hasMoreElements()) {
                URL nextElement = systemResources.nextElement();
                if (nextElement != null) {
                    arrayList.add(nextElement);
                }
            }
            if (arrayList.size() <= 0) {
                return null;
            }
            return (URL[]) arrayList.toArray(new URL[arrayList.size()]);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
