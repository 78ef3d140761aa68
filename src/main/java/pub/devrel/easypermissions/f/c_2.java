/*
 * Shared rationale-dialog step for hosts that use the AndroidX FragmentManager, which each
 * subclass supplies through l(). j looks up a RationaleDialogFragmentCompat by tag and returns if
 * one is already there; otherwise it creates one and shows it under that same tag.
 */
package pub.devrel.easypermissions.f;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

public abstract class c_2<T> extends e_2<T> {

    public c_2(@NonNull T host) {
        super(host);
    }

    public abstract FragmentManager l();

    @Override
    public void j(@NonNull String rationale,
                  @NonNull String positiveButton,
                  @NonNull String negativeButton,
                  @StyleRes int theme,
                  int requestCode,
                  @NonNull String... perms) {
        FragmentManager fm = l();

        // Check if fragment is already showing
        Fragment fragment = fm.findFragmentByTag("RationaleDialogFragmentCompat");
        // Lookup and show use the same tag string, so changing only one of them would let repeated
        // calls stack dialogs.
        if (fragment instanceof RationaleDialogFragmentCompat) {
            // Fragment is already showing, return
            return;
        }

        // Show new fragment
        RationaleDialogFragmentCompat
                .newInstance(rationale, positiveButton, negativeButton, theme, requestCode, perms)
                .showAllowingStateLoss(fm, "RationaleDialogFragmentCompat");
    }
}
