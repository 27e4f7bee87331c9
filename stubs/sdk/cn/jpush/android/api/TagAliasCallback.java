/*
 * Stand-in for the JPush SDK's TagAliasCallback, written from the app's calls
 * (utils/handler/UserStatusHandler), not the vendor's code.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
