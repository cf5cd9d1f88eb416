/*
 * getInboxStyleData returns one lazily built InboxStyleEmailAppData, whose constructor fills the
 * channel fields declared in MockNotificationData; the getters only read those fields back. The
 * first call must come after the application's onCreate has set BaseApplication's instance,
 * because the constructor reads its strings through that context.
 */
package com.lanriza.clean.utils;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.lanriza.clean.R;
import com.lanriza.kit.base.BaseApplication;

/**
 * Fixed data behind the app's notifications: the channel they are posted on.
 */
public class MockDatabase {

    public static InboxStyleEmailAppData getInboxStyleData() {
        return InboxStyleEmailAppData.getInstance();
    }

    /**
     * Channel settings shared by every kind of notification data.
     */
    public abstract static class MockNotificationData {
        /**
         * These fields are written only by a subclass constructor and never changed afterwards, so
         * the getters return fixed values.
         */
        protected String mChannelId;
        protected CharSequence mChannelName;
        protected String mChannelDescription;
        protected int mChannelImportance;
        protected boolean mChannelEnableVibrate;
        protected int mChannelLockscreenVisibility;

        public String getChannelId() {
            return mChannelId;
        }

        public CharSequence getChannelName() {
            return mChannelName;
        }

        public String getChannelDescription() {
            return mChannelDescription;
        }

        public int getChannelImportance() {
            return mChannelImportance;
        }

        public boolean isChannelEnableVibrate() {
            return mChannelEnableVibrate;
        }

        public int getChannelLockscreenVisibility() {
            return mChannelLockscreenVisibility;
        }
    }

    /**
     * The general channel, named after the app. Its content stays hidden on a secure lock screen.
     */
    public static class InboxStyleEmailAppData extends MockNotificationData {
        private static InboxStyleEmailAppData sInstance;

        /**
         * The instance is created on the first call and reused for every later call.
         */
        public static InboxStyleEmailAppData getInstance() {
            if (sInstance == null) {
                sInstance = new InboxStyleEmailAppData(BaseApplication.getInstance());
            }
            return sInstance;
        }

        private InboxStyleEmailAppData(Context context) {
            mChannelId = "channel_clean_1";
            // Name and description are read once, when the instance is built, so a later language
            // change does not reach them while the process lives.
            mChannelName = context.getString(R.string.app_name);
            mChannelDescription = context.getString(R.string.app_name);
            // IMPORTANCE_DEFAULT lets the channel's notifications make sound without popping up.
            mChannelImportance = NotificationManager.IMPORTANCE_DEFAULT;
            mChannelEnableVibrate = true;
            mChannelLockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE;
        }
    }
}
