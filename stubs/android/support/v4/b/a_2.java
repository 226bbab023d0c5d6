package android.support.v4.b;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the support library's permission calls (ContextCompat, ActivityCompat). */
public class a_2 {

    /** Whether the permission is granted. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** Asks the user for the permissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
