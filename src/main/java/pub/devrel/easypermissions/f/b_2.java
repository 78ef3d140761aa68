/*
 * Adapts an AppCompatActivity to the permission calls of its superclass. The AppCompatActivity
 * from c() supplies the support FragmentManager for the rationale dialog. It is handed to
 * ActivityCompat for requests and rationale checks, and it is returned as the Context.
 */
package pub.devrel.easypermissions.f;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

/**
 * {@link e_2} for {@link AppCompatActivity} objects.
 */
class b_2 extends c_2<AppCompatActivity> {

    public b_2(AppCompatActivity host) {
        super(host);
    }

    /**
     * The rationale dialog goes to the activity's androidx FragmentManager.
     */
    @Override
    public FragmentManager l() {
        return c().getSupportFragmentManager();
    }

    @Override
    public void a(int requestCode, @NonNull String... perms) {
        // ActivityCompat delivers the outcome to the activity's onRequestPermissionsResult under
        // this requestCode.
        ActivityCompat.requestPermissions(c(), perms, requestCode);
    }

    @Override
    public boolean i(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(c(), perm);
    }

    @Override
    public Context b() {
        return c();
    }
}
