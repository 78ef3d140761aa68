// Stand-in for the Qiniu SDK's FixedZone (com.qiniu.android.common): a storage region. The
// stand-in uploads to the URL of the system property school.upload.url whatever the region.
package com.qiniu.android.common;

public class FixedZone {
    public static final FixedZone zone2 = new FixedZone("z2");

    private final String name;

    public FixedZone(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
