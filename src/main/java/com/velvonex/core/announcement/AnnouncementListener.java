/*
 * Called once an announcement is closed; Project.login calls it directly to continue the login.
 */
package com.velvonex.core.announcement;

public interface AnnouncementListener {
    void onAnnouncementClosed();
}
