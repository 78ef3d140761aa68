package pub.devrel.easypermissions.f;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * {@link e_2} for androidx {@link Fragment} objects.
 */
class f_2 extends c_2<Fragment> {

    public f_2(@NonNull Fragment host) {
        super(host);
    }

    /**
     * The rationale dialog is a child of the fragment, so it goes with the fragment.
     */
    @Override
    public FragmentManager l() {
        return c().getChildFragmentManager();
    }

    @Override
    public void a(int requestCode, @NonNull String... perms) {
        // The result comes back to the fragment's own onRequestPermissionsResult.
        c().requestPermissions(perms, requestCode);
    }

    @Override
    public boolean i(@NonNull String perm) {
        return c().shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public Context b() {
        return c().getActivity();
    }
}
