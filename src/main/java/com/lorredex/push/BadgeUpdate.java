package com.lorredex.push;

/**
 * Posted on the event bus whenever the badge count is set.
 */
public class BadgeUpdate {

    private final int badge;

    public BadgeUpdate(int badge) {
        this.badge = badge;
    }

    public int getBadge() {
        return badge;
    }
}
