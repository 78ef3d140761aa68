package pub.devrel.easypermissions.f;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;

/**
 * {@link e_2} below API 23, where every permission is granted at install time: there is nothing
 * to request and never a rationale to show.
 */
class d_2<T> extends e_2<T> {

    public d_2(@NonNull T host) {
        super(host);
    }

    @Override
    public void a(int requestCode, @NonNull String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public boolean i(@NonNull String perm) {
        return false;
    }

    @Override
    public void j(@NonNull String rationale,
                  @NonNull String positiveButton,
                  @NonNull String negativeButton,
                  @StyleRes int theme,
                  int requestCode,
                  @NonNull String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public Context b() {
        // The host is an Activity or an androidx Fragment (see e_2.d() and e_2.e()).
        if (c() instanceof Activity) {
            return (Context) c();
        } else if (c() instanceof Fragment) {
            return ((Fragment) c()).getContext();
        } else {
            throw new IllegalStateException("Unknown object: " + c());
        }
    }
}
