// Stand-in for AMap's AMapLocationClient (com.amap.api.location). There is no AMap service here: it
// reports the newest last-known position of the platform's LocationManager, with city and district
// from the platform Geocoder, every interval until stopped; with no known position (or no
// permission) it reports error code 12. The privacy consent calls have nothing to do here.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AMapLocationClient {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            EXECUTOR.execute(() -> {
                final AMapLocation location = currentLocation();
                handler.post(() -> {
                    if (started && listener != null) {
                        listener.onLocationChanged(location);
                    }
                });
            });
            handler.postDelayed(this, option.getInterval());
        }
    };

    /**
     * The constructor here never throws, because the consent calls below are empty. The AMap SDK's
     * constructor throws unless updatePrivacyShow and updatePrivacyAgree were both called with
     * consent first.
     */
    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation currentLocation() {
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                try {
                    Location known = manager.getLastKnownLocation(provider);
                    if (known != null && (best == null || known.getTime() > best.getTime())) {
                        best = known;
                    }
                } catch (SecurityException ignored) {
                    // no permission for this provider
                }
            }
        }
        if (best == null) {
            AMapLocation none = new AMapLocation("lbs");
            none.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            return none;
        }
        AMapLocation location = new AMapLocation(best);
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    location.setCity(addresses.get(0).getLocality());
                    location.setDistrict(addresses.get(0).getSubLocality());
                }
            } catch (Exception ignored) {
                // no address for this position: city and district stay empty
            }
        }
        return location;
    }
}
