package cn.jaltara.shangyiyi.member.util.permissions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Answer to one PermissionsManager request: onGranted once every asked permission is granted,
 * or onDenied for the first one denied (or not declared in the manifest). It answers only once.
 */
public abstract class PermissionsResultAction {

    private final Set<String> pending = new HashSet<String>();
    private boolean done;

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    void registerPermissions(String[] permissions) {
        Collections.addAll(pending, permissions);
    }

    /** Returns true when this action has answered and can be forgotten. */
    final synchronized boolean onResult(String permission, Permissions result) {
        if (done) {
            return true;
        }
        if (!pending.remove(permission)) {
            return false;
        }
        if (result != Permissions.GRANTED) {
            done = true;
            onDenied(permission);
        } else if (pending.isEmpty()) {
            done = true;
            onGranted();
        }
        return done;
    }
}
