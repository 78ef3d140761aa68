// Stand-in for MobSDK (com.mob.MobSDK), the base of ShareSDK: records the privacy-policy answer.
// There is no Mob service here.
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
