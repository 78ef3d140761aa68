/*
 * Base of the permission helper: it holds one host object and builds its request logic on four
 * hooks that subclasses fill in. The static d and e factories pick a subclass by API level and
 * host type. g is the entry point: h asks i about each permission, and if any needs a rationale, j
 * shows the dialog; otherwise a requests them at once.
 */
package pub.devrel.easypermissions.f;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class e_2<T> {

    private T a;

    public e_2(@NonNull T host) {
        this.a = host;
    }

    @NonNull
    public static e_2<? extends Activity> d(Activity activity) {
        // Below API 23 this check comes first, so even an AppCompatActivity gets d_2 there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new d_2<>(activity);
        } else if (activity instanceof AppCompatActivity) {
            return new b_2((AppCompatActivity) activity);
        } else {
            return new a(activity);
        }
    }

    @NonNull
    public static e_2<Fragment> e(Fragment fragment) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new d_2<>(fragment);
        } else {
            return new f_2(fragment);
        }
    }

    @NonNull
    public T c() {
        return a;
    }

    public abstract void a(int requestCode, @NonNull String... perms);

    public abstract Context b();

    public abstract boolean i(@NonNull String perm);

    public boolean f(@NonNull String perm) {
        return !i(perm);
    }

    public void g(@NonNull String rationale,
                  @NonNull String positiveButton,
                  @NonNull String negativeButton,
                  @StyleRes int theme,
                  int requestCode,
                  @NonNull String... perms) {

        // One permission needing a rationale sends the whole array to the dialog: for {A, B} where
        // i is true only for B, j still gets both.
        if (h(perms)) {
            // Show rationale dialog
            j(rationale, positiveButton, negativeButton, theme, requestCode, perms);

        } else {
            // No rationale needed, just request permissions
            a(requestCode, perms);
        }
    }

    public abstract void j(@NonNull String rationale,
                           @NonNull String positiveButton,
                           @NonNull String negativeButton,
                           @StyleRes int theme,
                           int requestCode,
                           @NonNull String... perms);

    private boolean h(@NonNull String... perms) {
        for (String perm : perms) {
            if (i(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as one denied permission has i false; an empty list gives false.
     */
    public boolean k(@NonNull List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            if (f(perm)) {
                return true;
            }
        }
        return false;
    }
}
