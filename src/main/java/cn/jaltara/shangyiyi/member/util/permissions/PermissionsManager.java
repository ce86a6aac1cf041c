/*
 * Runs runtime permission requests through one shared singleton.
 * requestPermissionsIfNecessaryForResult registers the permissions on the action, answers the
 * declared and granted ones at once, and asks the system for the rest, keeping the action in
 * pendingActions. The activity must forward onRequestPermissionsResult to notifyPermissionsChange.
 * That method feeds every result to every pending action and drops each action once it reports
 * that it has answered. Both public methods are synchronized on the instance, so they take turns
 * on the shared pending list.
 */
package cn.jaltara.shangyiyi.member.util.permissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Asks for runtime permissions and answers each request's PermissionsResultAction. Permissions
 * already granted are answered at once; the rest are asked for, and the activity passes the
 * outcome on through notifyPermissionsChange from onRequestPermissionsResult.
 */
public class PermissionsManager {

    /**
     * Every request uses this one code, so it cannot tell requests apart; notifyPermissionsChange
     * matches results by permission name instead.
     */
    private static final int REQUEST_CODE = 1;
    private static final PermissionsManager instance = new PermissionsManager();
    private final List<PermissionsResultAction> pendingActions = new ArrayList<PermissionsResultAction>();

    public static PermissionsManager getInstance() {
        return instance;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                   PermissionsResultAction action) {
        // Registered first so the action knows every permission it waits for, including the ones
        // answered right below.
        action.registerPermissions(permissions);
        List<String> declared = declaredPermissions(activity);
        List<String> toAsk = new ArrayList<String>();
        for (String permission : permissions) {
            // A permission missing from the manifest answers the action as not found, which counts
            // as denied. The method then returns at once, so later permissions are neither checked
            // nor asked for, and the action is never kept pending.
            if (!declared.contains(permission)) {
                action.onResult(permission, Permissions.NOT_FOUND);
                return;
            } else if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                action.onResult(permission, Permissions.GRANTED);
            } else {
                toAsk.add(permission);
            }
        }
        // When every permission was already granted, the action has answered through onResult
        // above, and nothing is kept or asked.
        if (!toAsk.isEmpty()) {
            pendingActions.add(action);
            ActivityCompat.requestPermissions(activity, toAsk.toArray(new String[toAsk.size()]), REQUEST_CODE);
        }
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        Iterator<PermissionsResultAction> it = pendingActions.iterator();
        while (it.hasNext()) {
            PermissionsResultAction action = it.next();
            // The loop is bounded by both arrays, so extra entries in the longer one are skipped.
            // Example: an action waiting on CAMERA and STORAGE gets GRANTED for CAMERA, so
            // onResult returns false and the loop goes on. It then gets GRANTED for STORAGE, calls
            // onGranted, returns true, and the action is removed; the break stops feeding it.
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                Permissions result = results[i] == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED;
                if (action.onResult(permissions[i], result)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * Reads the permissions listed in the app's manifest. If the lookup fails or none are listed,
     * it returns an empty list, so every request is answered as not found.
     */
    private static List<String> declaredPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new ArrayList<String>();
    }
}
