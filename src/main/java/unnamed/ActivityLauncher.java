/*
 * Declares one callback that starts an Intent with a request code.
 */
package unnamed;

import android.content.Intent;

public interface ActivityLauncher {
    void launch(Intent intent, int requestCode);
}
