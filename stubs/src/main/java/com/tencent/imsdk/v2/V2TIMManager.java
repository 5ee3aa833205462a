/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which no registry serves: the IM service
 * of one process, kept in memory. It signs users in, keeps their profiles, groups with their
 * members and attributes, and delivers group messages and notices in-process on the main thread.
 * A listener belongs to the user signed in when it was added: it hears the groups that user is in,
 * and not the messages that user sends. initSDK starts from an empty service.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class V2TIMManager {

    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";
    public static final String GROUP_TYPE_PUBLIC = "Public";
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_GROUP_ID_IN_USE = 10025;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    /** One group: its members and its attributes. */
    static final class Group {
        final String id;
        final String name;
        final String type;
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, String> attributes = new LinkedHashMap<>();

        Group(String id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
    }

    /** A listener and the user it belongs to. */
    private static final class Owned<L> {
        final String owner;
        final L listener;

        Owned(String owner, L listener) {
            this.owner = owner;
            this.listener = listener;
        }
    }

    final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    final Map<String, Group> groups = new HashMap<>();
    private final List<Owned<V2TIMSimpleMsgListener>> msgListeners = new ArrayList<>();
    private final List<Owned<V2TIMGroupListener>> groupListeners = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /** Starts the service empty: nobody signed in, no groups, no listeners. */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        profiles.clear();
        groups.clear();
        msgListeners.clear();
        groupListeners.clear();
        loginUser = null;
        return true;
    }

    /**
     * userSig is never checked, so any userID signs in; the real SDK refuses a login whose
     * signature does not verify.
     */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        profile(userID);
        post(callback::onSuccess);
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        V2TIMUserFullInfo self = profile(loginUser);
        if (info.getNickName() != null) {
            self.setNickname(info.getNickName());
        }
        if (info.getFaceUrl() != null) {
            self.setFaceUrl(info.getFaceUrl());
        }
        if (info.getSelfSignature() != null) {
            self.setSelfSignature(info.getSelfSignature());
        }
        self.setLevel(info.getLevel());
        post(callback::onSuccess);
    }

    /** The profiles of the given users that the service knows. */
    public synchronized void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> found = new ArrayList<>();
        for (String id : userIDList) {
            if (profiles.containsKey(id)) {
                found.add(profiles.get(id));
            }
        }
        post(() -> callback.onSuccess(found));
    }

    /** Creates a group owned and joined by the signed-in user; an empty id gets a new one. */
    public synchronized void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        if (loginUser == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        String id = groupID == null || groupID.isEmpty() ? "@TGS#" + ids.incrementAndGet() : groupID;
        if (groups.containsKey(id)) {
            post(() -> callback.onError(ERR_GROUP_ID_IN_USE, "group id in use"));
            return;
        }
        Group group = new Group(id, groupName, groupType);
        group.members.add(loginUser);
        groups.put(id, group);
        post(() -> callback.onSuccess(id));
    }

    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        Group group = groups.get(groupID);
        if (loginUser == null || group == null) {
            post(() -> callback.onError(loginUser == null ? ERR_NOT_LOGGED_IN : ERR_GROUP_NOT_FOUND, "cannot join " + groupID));
            return;
        }
        String user = loginUser;
        group.members.add(user);
        post(callback::onSuccess);
        List<V2TIMGroupMemberInfo> entered = Collections.singletonList(member(user));
        notifyGroup(group, user, listener -> listener.onMemberEnter(groupID, entered));
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        Group group = groups.get(groupID);
        if (group == null || !group.members.remove(loginUser)) {
            post(() -> callback.onError(group == null ? ERR_GROUP_NOT_FOUND : ERR_NOT_GROUP_MEMBER, "not in " + groupID));
            return;
        }
        String user = loginUser;
        post(callback::onSuccess);
        V2TIMGroupMemberInfo left = member(user);
        notifyGroup(group, user, listener -> listener.onMemberLeave(groupID, left));
    }

    /**
     * Any caller may dismiss, signed in or not, member or not; the real SDK refuses callers other
     * than the group owner.
     */
    public synchronized void dismissGroup(String groupID, V2TIMCallback callback) {
        Group group = groups.remove(groupID);
        if (group == null) {
            post(() -> callback.onError(ERR_GROUP_NOT_FOUND, "no group " + groupID));
            return;
        }
        post(callback::onSuccess);
        V2TIMGroupMemberInfo by = member(loginUser);
        notifyGroup(group, loginUser, listener -> listener.onGroupDismissed(groupID, by));
    }

    public synchronized void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.add(new Owned<>(loginUser, listener));
    }

    public synchronized void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.removeIf(owned -> owned.listener == listener);
    }

    public synchronized void addGroupListener(V2TIMGroupListener listener) {
        groupListeners.add(new Owned<>(loginUser, listener));
    }

    public synchronized void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.removeIf(owned -> owned.listener == listener);
    }

    /**
     * priority is ignored and every message is delivered; the real SDK may drop lower-priority
     * messages when a group is busy.
     */
    public synchronized String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(groupID, callback, (listener, msgID, sender) -> listener.onRecvGroupTextMessage(msgID, groupID, sender, text));
    }

    public synchronized String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        byte[] data = customData.clone();
        return send(groupID, callback, (listener, msgID, sender) -> listener.onRecvGroupCustomMessage(msgID, groupID, sender, data));
    }

    private interface Delivery {
        void deliver(V2TIMSimpleMsgListener listener, String msgID, V2TIMGroupMemberInfo sender);
    }

    private String send(String groupID, V2TIMValueCallback<V2TIMMessage> callback, Delivery delivery) {
        Group group = groups.get(groupID);
        String msgID = "msg-" + ids.incrementAndGet();
        if (loginUser == null || group == null || !group.members.contains(loginUser)) {
            int code = loginUser == null ? ERR_NOT_LOGGED_IN : group == null ? ERR_GROUP_NOT_FOUND : ERR_NOT_GROUP_MEMBER;
            if (callback != null) {
                post(() -> callback.onError(code, "cannot send to " + groupID));
            }
            return msgID;
        }
        String user = loginUser;
        V2TIMGroupMemberInfo sender = member(user);
        V2TIMMessage message = new V2TIMMessage(msgID, user, groupID);
        if (callback != null) {
            post(() -> callback.onSuccess(message));
        }
        for (Owned<V2TIMSimpleMsgListener> owned : new ArrayList<>(msgListeners)) {
            if (!user.equals(owned.owner) && group.members.contains(owned.owner)) {
                post(() -> delivery.deliver(owned.listener, msgID, sender));
            }
        }
        return msgID;
    }

    /** Tells the group listeners of every member, and of the acting user, of a change. */
    void notifyGroup(Group group, String actor, GroupNotice notice) {
        for (Owned<V2TIMGroupListener> owned : new ArrayList<>(groupListeners)) {
            if (owned.owner != null && group.members.contains(owned.owner) || actor != null && actor.equals(owned.owner)) {
                post(() -> notice.tell(owned.listener));
            }
        }
    }

    interface GroupNotice {
        void tell(V2TIMGroupListener listener);
    }

    synchronized String loginUser() {
        return loginUser;
    }

    private V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.setUserID(userID);
            info.setNickname(userID);
            profiles.put(userID, info);
        }
        return info;
    }

    private V2TIMGroupMemberInfo member(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        return new V2TIMGroupMemberInfo(userID, info == null ? userID : info.getNickName(), info == null ? null : info.getFaceUrl());
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }

}
