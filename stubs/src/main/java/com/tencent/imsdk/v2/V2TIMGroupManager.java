/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which no registry serves: group
 * attributes, kept by V2TIMManager's in-memory service. Members may read and write them; every
 * change is told to the group's members through onGroupAttributeChanged with the whole map.
 */
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    /** Replaces all of the group's attributes. */
    public void initGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        change(groupID, callback, group -> {
            group.attributes.clear();
            group.attributes.putAll(attributes);
        });
    }

    /** Adds or overwrites the given attributes. */
    public void setGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        change(groupID, callback, group -> group.attributes.putAll(attributes));
    }

    /** Deletes the given attributes, or all of them when keys is null or empty. */
    public void deleteGroupAttributes(String groupID, List<String> keys, V2TIMCallback callback) {
        change(groupID, callback, group -> {
            if (keys == null || keys.isEmpty()) {
                group.attributes.clear();
            } else {
                group.attributes.keySet().removeAll(keys);
            }
        });
    }

    /** The given attributes, or all of them when keys is null or empty. */
    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            V2TIMManager.Group group = im.groups.get(groupID);
            int error = check(im, group);
            if (error != 0) {
                im.post(() -> callback.onError(error, "cannot read " + groupID));
                return;
            }
            Map<String, String> result = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : group.attributes.entrySet()) {
                if (keys == null || keys.isEmpty() || keys.contains(e.getKey())) {
                    result.put(e.getKey(), e.getValue());
                }
            }
            im.post(() -> callback.onSuccess(result));
        }
    }

    private interface Change {
        void apply(V2TIMManager.Group group);
    }

    private static void change(String groupID, V2TIMCallback callback, Change change) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            V2TIMManager.Group group = im.groups.get(groupID);
            int error = check(im, group);
            if (error != 0) {
                if (callback != null) {
                    im.post(() -> callback.onError(error, "cannot change " + groupID));
                }
                return;
            }
            change.apply(group);
            Map<String, String> all = new LinkedHashMap<>(group.attributes);
            if (callback != null) {
                im.post(callback::onSuccess);
            }
            im.notifyGroup(group, im.loginUser(), listener -> listener.onGroupAttributeChanged(groupID, all));
        }
    }

    private static int check(V2TIMManager im, V2TIMManager.Group group) {
        if (im.loginUser() == null) {
            return V2TIMManager.ERR_NOT_LOGGED_IN;
        }
        if (group == null) {
            return V2TIMManager.ERR_GROUP_NOT_FOUND;
        }
        return group.members.contains(im.loginUser()) ? 0 : V2TIMManager.ERR_NOT_GROUP_MEMBER;
    }
}
