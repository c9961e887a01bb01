// Stand-in for androidx.viewbinding's ViewBinding (not served by the registries here): the member
// that the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
