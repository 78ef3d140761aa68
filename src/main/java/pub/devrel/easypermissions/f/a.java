/*
 * Adapts a plain framework Activity to the e_2 permission helper. Requests and the rationale check
 * go through ActivityCompat on the held activity, and that activity also serves as the Context.
 * The rationale dialog is a framework RationaleDialogFragment shown through the activity's
 * FragmentManager under a fixed tag, and it is not shown again while one with that tag exists.
 */
package pub.devrel.easypermissions.f;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.app.ActivityCompat;

import pub.devrel.easypermissions.RationaleDialogFragment;

/**
 * {@link e_2} for {@link Activity} objects.
 */
class a extends e_2<Activity> {

    public a(Activity activity) {
        super(activity);
    }

    @Override
    public void a(int requestCode, @NonNull String... perms) {
        // c() returns the activity given to the constructor, and requestCode is passed through
        // unchanged so the result can be matched to this call.
        ActivityCompat.requestPermissions(c(), perms, requestCode);
    }

    @Override
    public Context b() {
        return c();
    }

    @Override
    public boolean i(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(c(), perm);
    }

    @Override
    public void j(@NonNull String rationale,
                  @NonNull String positiveButton,
                  @NonNull String negativeButton,
                  @StyleRes int theme,
                  int requestCode,
                  @NonNull String... perms) {
        FragmentManager fm = c().getFragmentManager();

        // Check if fragment is already showing
        Fragment fragment = fm.findFragmentByTag("RationaleDialogFragment");
        if (fragment instanceof RationaleDialogFragment) {
            return;
        }

        RationaleDialogFragment
                .newInstance(positiveButton, negativeButton, rationale, theme, requestCode, perms)
                .showAllowingStateLoss(fm, "RationaleDialogFragment");
    }
}
