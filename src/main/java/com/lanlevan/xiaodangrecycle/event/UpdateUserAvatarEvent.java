package com.lanlevan.xiaodangrecycle.event;

/**
 * The user's avatar URL changed.
 */
public class UpdateUserAvatarEvent {
    public String avatar;

    public UpdateUserAvatarEvent(String avatar) {
        this.avatar = avatar;
    }
}
