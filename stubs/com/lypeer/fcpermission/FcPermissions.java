// Stand-in for fcpermission's FcPermissions (com.lypeer.fcpermission), written from this app's callers.
package com.lypeer.fcpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for the permissions not yet granted. When Android says the user should be told why,
 * the rationale is shown first and the request follows its confirm button. The results go to the
 * activity's onRequestPermissionsResult under requestCode.
 */
public class FcPermissions {

    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, String... perms) {
        final List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        final String[] toAsk = missing.toArray(new String[0]);
        if (!explain) {
            ActivityCompat.requestPermissions(activity, toAsk, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ActivityCompat.requestPermissions(activity, toAsk, requestCode))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
