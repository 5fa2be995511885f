/*
 * Turns the settings held by a NotificationCompat.CompatBuilder into a platform
 * Notification.Builder, and then into a Notification. The constructor copies every field in one
 * pass. It chooses platform calls by Build.VERSION.SDK_INT and routes them through small static
 * nested classes, each of which forwards single calls to the platform builders. build then lets
 * the style act on the builder, calls createNotification, and lays the style's views and extras
 * over the result. On API 26 and above the builder enforces the group alert behavior fixed in the
 * constructor. Below that it is enforced by stripping sound and vibration after the platform
 * build.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.app.RemoteInput;
import android.content.Context;
import android.content.LocusId;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class NotificationBuilderImpl implements NotificationBuilder
{
    /**
     * The platform builder that the constructor and addAction write to; a Notification is only
     * produced from it in createNotification.
     */
    private final Notification.Builder mBuilder;
    private final NotificationCompat.CompatBuilder mBuilderCompat;
    /**
     * Collects the compat extras plus the car-extension copy. createNotification applies it to the
     * builder only below API 24, while API 24 and above receive mBuilderCompat.extras directly.
     */
    private final Bundle mExtras = new Bundle();
    /**
     * Starts from the compat builder's value and becomes 1 or 2 for silent notifications; 0 means
     * createNotification strips nothing.
     */
    private int mGroupAlertBehavior;
    /**
     * These three views are kept so that the pre-24 path of createNotification can set them on the
     * built notification, since the custom-view setters are used only from API 24.
     */
    private RemoteViews mContentView;
    private RemoteViews mBigContentView;
    private final List<Bundle> mActionExtrasList;
    private RemoteViews mHeadsUpContentView;
    private final Context context;

    /**
     * Order matters: template notification fields are copied first, then compat fields, and the
     * silent block runs last so it can override the sound, vibration, defaults and group alert set
     * earlier.
     */
    NotificationBuilderImpl(final NotificationCompat.CompatBuilder mBuilderCompat) {
        this.mActionExtrasList = new ArrayList<Bundle>();
        this.mBuilderCompat = mBuilderCompat;
        this.context = mBuilderCompat.context;
        // The platform constructor that takes a channel id exists only from API 26; older levels
        // build without a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            this.mBuilder = BuilderApi26.createBuilder(this.context, mBuilderCompat.channelId);
        }
        else {
            this.mBuilder = new Notification.Builder(mBuilderCompat.context);
        }
        final Notification notification = mBuilderCompat.notification;
        // Template flag bits become booleans. For example, flags 0x12 has bits 0x2 and 0x10 set,
        // so ongoing and auto-cancel become true, while only-alert-once (0x8) and the full-screen
        // high-priority bit (0x80) stay false.
        this.mBuilder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, mBuilderCompat.tickerView).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 0x2) != 0x0).setOnlyAlertOnce((notification.flags & 0x8) != 0x0).setAutoCancel((notification.flags & 0x10) != 0x0).setDefaults(notification.defaults).setContentTitle(mBuilderCompat.contentTitle).setContentText(mBuilderCompat.contentText).setContentInfo(mBuilderCompat.contentInfo).setContentIntent(mBuilderCompat.contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(mBuilderCompat.fullScreenIntent, (notification.flags & 0x80) != 0x0).setNumber(mBuilderCompat.number).setProgress(mBuilderCompat.progressMax, mBuilderCompat.progress, mBuilderCompat.progressIndeterminate);
        Icon largeIconCompat;
        if (mBuilderCompat.largeIcon == null) {
            largeIconCompat = null;
        }
        else {
            largeIconCompat = mBuilderCompat.largeIcon.toIcon(this.context);
        }
        // A missing large icon is passed on as a null Icon, so setLargeIcon is still called.
        BuilderIconApi23.setLargeIconCompat(this.mBuilder, largeIconCompat);
        this.mBuilder.setSubText(mBuilderCompat.subText).setUsesChronometer(mBuilderCompat.useChronometer).setPriority(mBuilderCompat.priority);
        final NotificationCompat.CompatStyleBase style = mBuilderCompat.style;
        // A CompatStyle supplies its own action list, which replaces the builder's actions
        // entirely; otherwise the builder's actions are added in order.
        if (style instanceof NotificationCompat.CompatStyle) {
            final ArrayList<NotificationCompat.CompatAction> styleActions = ((NotificationCompat.CompatStyle)style).getActionsList();
            for (int size = styleActions.size(), n2 = 0; n2 < size; ++n2) {
                this.addAction(styleActions.get(n2));
            }
        }
        else {
            final ArrayList<NotificationCompat.CompatAction> actions = mBuilderCompat.actions;
            for (int size2 = actions.size(), n3 = 0; n3 < size2; ++n3) {
                this.addAction(actions.get(n3));
            }
        }
        final Bundle compatExtras = mBuilderCompat.extras;
        if (compatExtras != null) {
            // Keys are copied into the separate mExtras bundle, so later puts into mExtras do not
            // touch the compat bundle.
            this.mExtras.putAll(compatExtras);
        }
        this.mContentView = mBuilderCompat.contentView;
        this.mBigContentView = mBuilderCompat.bigContentView;
        this.mBuilder.setShowWhen(mBuilderCompat.showWhen);
        ActionApi20.setLocalOnly(this.mBuilder, mBuilderCompat.localOnly);
        ActionApi20.setGroupKey(this.mBuilder, mBuilderCompat.groupKey);
        ActionApi20.setSortKey(this.mBuilder, mBuilderCompat.sortKey);
        ActionApi20.setGroupSummary(this.mBuilder, mBuilderCompat.groupSummary);
        // Saved here and possibly overridden by the silent block at the end of the constructor.
        this.mGroupAlertBehavior = mBuilderCompat.groupAlertBehavior;
        BuilderExtrasApi21.setCategory(this.mBuilder, mBuilderCompat.category);
        BuilderExtrasApi21.setColor(this.mBuilder, mBuilderCompat.color);
        BuilderExtrasApi21.setVisibility(this.mBuilder, mBuilderCompat.visibility);
        BuilderExtrasApi21.setPublicVersion(this.mBuilder, mBuilderCompat.publicVersion);
        BuilderExtrasApi21.setSoundWithAttributes(this.mBuilder, notification.sound, notification.audioAttributes);
        List<String> mergeLists;
        // Below API 28, persons cannot be added as Person objects. Each is turned into a URI
        // string and combined with the plain people list through CompactSet. From API 28, only the
        // people strings go here, and persons are added later as objects.
        if (Build.VERSION.SDK_INT < 28) {
            mergeLists = mergeLists(extractNames(mBuilderCompat.persons), mBuilderCompat.people);
        }
        else {
            mergeLists = mBuilderCompat.people;
        }
        // A null or empty list adds no person names.
        if (mergeLists != null && !mergeLists.isEmpty()) {
            for (final String s : mergeLists) {
                BuilderExtrasApi21.addPersonName(this.mBuilder, s);
            }
        }
        this.mHeadsUpContentView = mBuilderCompat.headsUpContentView;
        // Invisible actions go into the car-extensions bundle under "invisible_actions", keyed by
        // index: two actions give the keys "0" and "1". The updated bundle is written back into
        // the compat extras, and a copy goes into mExtras, so both hold the same bundle3.
        if (mBuilderCompat.invisibleActions.size() > 0) {
            final Bundle bundle = mBuilderCompat.getExtras().getBundle("android.car.EXTENSIONS");
            Bundle extras;
            if ((extras = bundle) == null) {
                extras = new Bundle();
            }
            // bundle2 is copied before "invisible_actions" is added, so it needs its own putBundle
            // below.
            final Bundle bundle2 = new Bundle(extras);
            final Bundle bundle3 = new Bundle();
            for (int n = 0; n < mBuilderCompat.invisibleActions.size(); ++n) {
                bundle3.putBundle(Integer.toString(n), BundleHelper.toBundle(mBuilderCompat.invisibleActions.get(n)));
            }
            extras.putBundle("invisible_actions", bundle3);
            bundle2.putBundle("invisible_actions", bundle3);
            mBuilderCompat.getExtras().putBundle("android.car.EXTENSIONS", extras);
            this.mExtras.putBundle("android.car.EXTENSIONS", bundle2);
        }
        final Object smallIcon = mBuilderCompat.smallIcon;
        // When present, this Icon replaces the resource-id icon set from the template; it must be
        // an android.graphics.drawable.Icon, or the cast in setSmallIconCompat throws.
        if (smallIcon != null) {
            BuilderIconApi23.setSmallIconCompat(this.mBuilder, smallIcon);
        }
        // From API 24, custom views go straight onto the builder, and each null view is skipped.
        if (Build.VERSION.SDK_INT >= 24) {
            this.mBuilder.setExtras(mBuilderCompat.extras);
            RemoteViewsApi24.setRemoteInputHistory(this.mBuilder, mBuilderCompat.remoteInputHistory);
            final RemoteViews contentView = mBuilderCompat.contentView;
            if (contentView != null) {
                RemoteViewsApi24.setCustomContent(this.mBuilder, contentView);
            }
            final RemoteViews bigContentView = mBuilderCompat.bigContentView;
            if (bigContentView != null) {
                RemoteViewsApi24.setCustomBigContent(this.mBuilder, bigContentView);
            }
            final RemoteViews headsUpContentView = mBuilderCompat.headsUpContentView;
            if (headsUpContentView != null) {
                RemoteViewsApi24.setCustomHeadsUp(this.mBuilder, headsUpContentView);
            }
        }
        if (Build.VERSION.SDK_INT >= 26) {
            BuilderApi26.setBadgeType(this.mBuilder, mBuilderCompat.badgeIconType);
            BuilderApi26.setSettingsText(this.mBuilder, mBuilderCompat.settingsText);
            BuilderApi26.setShortcutId(this.mBuilder, mBuilderCompat.shortcutId);
            BuilderApi26.setTimeoutAfter(this.mBuilder, mBuilderCompat.timeoutAfter);
            BuilderApi26.setGroupAlert(this.mBuilder, mBuilderCompat.groupAlertBehavior);
            // colorized is applied only when it was explicitly set; otherwise the platform default
            // stays.
            if (mBuilderCompat.colorizedSet) {
                BuilderApi26.setColorized(this.mBuilder, mBuilderCompat.colorized);
            }
            // On API 26 and above a channel supplies sound, lights and vibration, so the
            // per-notification values set above are cleared when a channel id is present.
            if (!TextUtils.isEmpty((CharSequence)mBuilderCompat.channelId)) {
                this.mBuilder.setSound((Uri)null).setDefaults(0).setLights(0, 0, 0).setVibrate((long[])null);
            }
        }
        // From API 28, persons are added as platform Person objects, complementing the name
        // strings added earlier.
        if (Build.VERSION.SDK_INT >= 28) {
            final Iterator<NotificationSegment> personIterator = mBuilderCompat.persons.iterator();
            while (personIterator.hasNext()) {
                ApiSemantic28.addPerson(this.mBuilder, personIterator.next().toAndroidPerson());
            }
        }
        if (Build.VERSION.SDK_INT >= 29) {
            ApiBubble29.setAllowSystemActions(this.mBuilder, mBuilderCompat.allowSystemActions);
            ApiBubble29.setBubbleMetadata(this.mBuilder, NotificationCompat.CompatActionExtender.toPlatform(null));
        }
        // A behavior of 0 is skipped, leaving the platform default.
        if (Build.VERSION.SDK_INT >= 31 && mBuilderCompat.foregroundServiceBehavior != 0) {
            ApiForeground31.setForegroundBehavior(this.mBuilder, mBuilderCompat.foregroundServiceBehavior);
        }
        // A silent summary gets behavior 2 and a silent child gets 1. With the checks in
        // createNotification, either choice strips sound and vibration from the notification being
        // built, as long as it has a group key. For example, groupSummary true gives 2, which
        // strips only when the summary flag 0x200 is set.
        if (mBuilderCompat.silent) {
            if (this.mBuilderCompat.groupSummary) {
                this.mGroupAlertBehavior = 2;
            }
            else {
                this.mGroupAlertBehavior = 1;
            }
            this.mBuilder.setVibrate((long[])null);
            this.mBuilder.setSound((Uri)null);
            // Clears the sound and vibrate defaults on the template as well
            this.mBuilder.setDefaults(notification.defaults &= ~3);
            if (Build.VERSION.SDK_INT >= 26) {
                // createNotification strips nothing without a group key, and the platform applies
                // group alert behavior only to grouped notifications, so an ungrouped silent
                // notification is put in group "silent".
                if (TextUtils.isEmpty((CharSequence)this.mBuilderCompat.groupKey)) {
                    ActionApi20.setGroupKey(this.mBuilder, "silent");
                }
                BuilderApi26.setGroupAlert(this.mBuilder, this.mGroupAlertBehavior);
            }
        }
    }

    /**
     * Converts one compat action into a platform action and adds it to mBuilder. The action's
     * extras are copied into a new Bundle, so the compat action's own bundle is left unchanged.
     * The support keys for generated replies, semantic action and shows-user-interface are always
     * written there, while the matching platform setters run only on the SDK levels that have
     * them.
     */
    private void addAction(final NotificationCompat.CompatAction compatAction) {
        final IconCompat iconCompat = compatAction.getIcon();
        Icon icon;
        // A missing icon is passed on as null.
        if (iconCompat == null) {
            icon = null;
        }
        else {
            icon = iconCompat.toIcon();
        }
        final Notification.Action.Builder actionBuilder = BuilderIconApi23.createAction(icon, compatAction.getTitle(), compatAction.getActionIntent());
        // Remote inputs are optional; each converted one is added in order.
        if (compatAction.getRemoteInputs() != null) {
            for (final RemoteInput remoteInput : RemoteInputHelper.toPlatform(compatAction.getRemoteInputs())) {
                ActionApi20.addRemoteInput(actionBuilder, remoteInput);
            }
        }
        Bundle bundle;
        if (compatAction.getExtras() != null) {
            bundle = new Bundle(compatAction.getExtras());
        }
        else {
            bundle = new Bundle();
        }
        // Written at every SDK level, so the value is present in the extras even where the
        // platform setter below is not called.
        bundle.putBoolean("android.support.allowGeneratedReplies", compatAction.getAllowGeneratedReplies());
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 24) {
            RemoteViewsApi24.setAllowGeneratedReplies(actionBuilder, compatAction.getAllowGeneratedReplies());
        }
        bundle.putInt("android.support.action.semanticAction", compatAction.getSemanticAction());
        if (sdk >= 28) {
            ApiSemantic28.setSemanticAction(actionBuilder, compatAction.getSemanticAction());
        }
        if (sdk >= 29) {
            ApiBubble29.setContextual(actionBuilder, compatAction.isContextual());
        }
        if (sdk >= 31) {
            ApiForeground31.setAuthenticationRequired(actionBuilder, compatAction.isAuthenticationRequired());
        }
        bundle.putBoolean("android.support.action.showsUserInterface", compatAction.getShowsUserInterface());
        ActionApi20.addActionExtras(actionBuilder, bundle);
        ActionApi20.addActionApi(this.mBuilder, ActionApi20.buildAction(actionBuilder));
    }

    /**
     * Maps each person to its URI string, keeping the order; a null list gives null, which
     * mergeLists treats as absent.
     */
    private static List<String> extractNames(final List<NotificationSegment> list) {
        if (list == null) {
            return null;
        }
        final ArrayList<String> list2 = new ArrayList<String>(list.size());
        final Iterator<NotificationSegment> iterator = list.iterator();
        while (iterator.hasNext()) {
            list2.add(iterator.next().toUriString());
        }
        return list2;
    }

    /**
     * If either list is null, the other is returned as is, so two nulls give null. Otherwise both
     * lists go into a CompactSet sized for their combined length and come back as a new list.
     */
    private static List<String> mergeLists(final List<String> list, final List<String> list2) {
        if (list == null) {
            return list2;
        }
        if (list2 == null) {
            return list;
        }
        final CompactSet<String> set = new CompactSet<>(list.size() + list2.size());
        set.addAll(list);
        set.addAll(list2);
        return new ArrayList<String>(set);
    }

    /**
     * Clears sound and vibration on an already built notification: the two masks clear bits 0 and
     * 1 of defaults, the same bits cleared with ~3 in the constructor.
     */
    private void stripSoundAndVibrate(final Notification notification) {
        notification.sound = null;
        notification.vibrate = null;
        notification.defaults &= 0xFFFFFFFE;
        notification.defaults &= 0xFFFFFFFD;
    }

    /**
     * Returns the live builder, so anything the style sets through it during build ends up in the
     * notification made by createNotification.
     */
    @Override
    public Notification.Builder getBuilder() {
        return this.mBuilder;
    }

    /**
     * The style acts on the builder first, because createNotification builds from the builder's
     * state at that moment. Afterwards a non-null style content view replaces the content view,
     * falling back to the compat builder's contentView; big and heads-up views are set only when
     * the style makes them.
     */
    public Notification build() {
        final NotificationCompat.CompatStyleBase style = this.mBuilderCompat.style;
        if (style != null) {
            style.apply(this);
        }
        RemoteViews contentView;
        if (style != null) {
            contentView = style.makeContentView(this);
        }
        else {
            contentView = null;
        }
        final Notification notification = this.createNotification();
        if (contentView != null) {
            notification.contentView = contentView;
        }
        else {
            final RemoteViews compatContentView = this.mBuilderCompat.contentView;
            if (compatContentView != null) {
                notification.contentView = compatContentView;
            }
        }
        if (style != null) {
            final RemoteViews bigContentView = style.makeBigContentView(this);
            if (bigContentView != null) {
                notification.bigContentView = bigContentView;
            }
        }
        if (style != null) {
            final RemoteViews headsUpContentView = this.mBuilderCompat.style.makeHeadsUpContentView(this);
            if (headsUpContentView != null) {
                notification.headsUpContentView = headsUpContentView;
            }
        }
        // Style extras are added to the notification's own extras bundle last, after all views are
        // set.
        if (style != null) {
            final Bundle extras = NotificationCompat.getExtras(notification);
            if (extras != null) {
                style.addCompatExtras(extras);
            }
        }
        return notification;
    }

    /**
     * On API 26 and above the platform builder applies group alert behavior itself, so the result
     * is returned as built; on API 24 and 25 it is enforced here after building.
     */
    protected Notification createNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            return this.mBuilder.build();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            final Notification build = this.mBuilder.build();
            if (this.mGroupAlertBehavior != 0) {
                // Example: with a group key, the summary flag 0x200 set and behavior 2, the
                // summary is stripped; with behavior 1 the same summary keeps its sound. Without a
                // group key, nothing is stripped.
                if (ActionApi20.getGroupKey(build) != null && (build.flags & 0x200) != 0x0 && this.mGroupAlertBehavior == 2) {
                    this.stripSoundAndVibrate(build);
                }
                if (ActionApi20.getGroupKey(build) != null && (build.flags & 0x200) == 0x0 && this.mGroupAlertBehavior == 1) {
                    this.stripSoundAndVibrate(build);
                }
            }
            return build;
        }
        // Below API 24 the collected extras are applied, and the saved custom views are set on the
        // built notification, because the custom-view setters are used only from API 24.
        this.mBuilder.setExtras(this.mExtras);
        final Notification notification = this.mBuilder.build();
        final RemoteViews mContentView = this.mContentView;
        if (mContentView != null) {
            notification.contentView = mContentView;
        }
        final RemoteViews mBigContentView = this.mBigContentView;
        if (mBigContentView != null) {
            notification.bigContentView = mBigContentView;
        }
        final RemoteViews mHeadsUpContentView = this.mHeadsUpContentView;
        if (mHeadsUpContentView != null) {
            notification.headsUpContentView = mHeadsUpContentView;
        }
        if (this.mGroupAlertBehavior != 0) {
            if (ActionApi20.getGroupKey(notification) != null && (notification.flags & 0x200) != 0x0 && this.mGroupAlertBehavior == 2) {
                this.stripSoundAndVibrate(notification);
            }
            if (ActionApi20.getGroupKey(notification) != null && (notification.flags & 0x200) == 0x0 && this.mGroupAlertBehavior == 1) {
                this.stripSoundAndVibrate(notification);
            }
        }
        return notification;
    }

    /**
     * The same Context as the compat builder's, taken once in the constructor.
     */
    Context getContext() {
        return this.context;
    }

    /**
     * Each nested class forwards single calls to the platform builders, grouped by API level; any
     * SDK checks are done by the callers.
     */
    static class ActionApi20
    {
        static Notification.Builder addActionApi(final Notification.Builder builder, final Notification.Action action) {
            return builder.addAction(action);
        }
        
        static Notification.Action.Builder addActionExtras(final Notification.Action.Builder builder, final Bundle bundle) {
            return builder.addExtras(bundle);
        }
        
        static Notification.Action.Builder addRemoteInput(final Notification.Action.Builder builder, final RemoteInput remoteInput) {
            return builder.addRemoteInput(remoteInput);
        }
        
        static Notification.Action buildAction(final Notification.Action.Builder builder) {
            return builder.build();
        }
        
        static Notification.Action.Builder createActionWithIcon(final int n, final CharSequence charSequence, final PendingIntent pendingIntent) {
            return new Notification.Action.Builder(n, charSequence, pendingIntent);
        }
        
        static String getGroupKey(final Notification notification) {
            return notification.getGroup();
        }
        
        static Notification.Builder setGroupKey(final Notification.Builder builder, final String s) {
            return builder.setGroup(s);
        }
        
        static Notification.Builder setGroupSummary(final Notification.Builder builder, final boolean b) {
            return builder.setGroupSummary(b);
        }
        
        static Notification.Builder setLocalOnly(final Notification.Builder builder, final boolean b) {
            return builder.setLocalOnly(b);
        }
        
        static Notification.Builder setSortKey(final Notification.Builder builder, final String s) {
            return builder.setSortKey(s);
        }
    }
    
    static class BuilderIconApi23
    {
        static Notification.Action.Builder createAction(final Icon icon, final CharSequence charSequence, final PendingIntent pendingIntent) {
            return new Notification.Action.Builder(icon, charSequence, pendingIntent);
        }
        
        static Notification.Builder setLargeIconCompat(final Notification.Builder builder, final Icon icon) {
            return builder.setLargeIcon(icon);
        }
        
        /**
         * The Object must be an Icon; any other type throws ClassCastException.
         */
        static Notification.Builder setSmallIconCompat(final Notification.Builder builder, final Object o) {
            return builder.setSmallIcon((Icon)o);
        }
    }
    
    static class BuilderExtrasApi21
    {
        static Notification.Builder addPersonName(final Notification.Builder builder, final String s) {
            return builder.addPerson(s);
        }
        
        static Notification.Builder setCategory(final Notification.Builder builder, final String s) {
            return builder.setCategory(s);
        }
        
        static Notification.Builder setColor(final Notification.Builder builder, final int n) {
            return builder.setColor(n);
        }
        
        static Notification.Builder setPublicVersion(final Notification.Builder builder, final Notification notification) {
            return builder.setPublicVersion(notification);
        }
        
        /**
         * The Object must be AudioAttributes or null, or the cast throws.
         */
        static Notification.Builder setSoundWithAttributes(final Notification.Builder builder, final Uri uri, final Object o) {
            return builder.setSound(uri, (AudioAttributes)o);
        }
        
        static Notification.Builder setVisibility(final Notification.Builder builder, final int n) {
            return builder.setVisibility(n);
        }
    }
    
    /**
     * Every call into this class is made inside an API 26 check in the constructor.
     */
    static class BuilderApi26
    {
        static Notification.Builder createBuilder(final Context context, final String s) {
            return new Notification.Builder(context, s);
        }
        
        static Notification.Builder setBadgeType(final Notification.Builder builder, final int n) {
            return builder.setBadgeIconType(n);
        }
        
        static Notification.Builder setColorized(final Notification.Builder builder, final boolean b) {
            return builder.setColorized(b);
        }
        
        static Notification.Builder setGroupAlert(final Notification.Builder builder, final int n) {
            return builder.setGroupAlertBehavior(n);
        }
        
        static Notification.Builder setSettingsText(final Notification.Builder builder, final CharSequence charSequence) {
            return builder.setSettingsText(charSequence);
        }
        
        static Notification.Builder setShortcutId(final Notification.Builder builder, final String s) {
            return builder.setShortcutId(s);
        }
        
        static Notification.Builder setTimeoutAfter(final Notification.Builder builder, final long n) {
            return builder.setTimeoutAfter(n);
        }
    }
    
    /**
     * Every call into this class is made under an API 28 check.
     */
    static class ApiSemantic28
    {
        static Notification.Builder addPerson(final Notification.Builder builder, final Person person) {
            return builder.addPerson(person);
        }
        
        static Notification.Action.Builder setSemanticAction(final Notification.Action.Builder builder, final int n) {
            return builder.setSemanticAction(n);
        }
    }
    
    /**
     * Every call made into this class is under an API 29 check.
     */
    static class ApiBubble29
    {
        static Notification.Builder setAllowSystemActions(final Notification.Builder builder, final boolean b) {
            return builder.setAllowSystemGeneratedContextualActions(b);
        }
        
        static Notification.Builder setBubbleMetadata(final Notification.Builder builder, final Notification.BubbleMetadata bubbleMetadata) {
            return builder.setBubbleMetadata(bubbleMetadata);
        }
        
        static Notification.Builder setLocusId(final Notification.Builder builder, final Object o) {
            return builder.setLocusId((LocusId)o);
        }
        
        static Notification.Action.Builder setContextual(final Notification.Action.Builder builder, final boolean b) {
            return builder.setContextual(b);
        }
    }
    
    /**
     * Every call into this class is made under an API 31 check.
     */
    static class ApiForeground31
    {
        static Notification.Action.Builder setAuthenticationRequired(final Notification.Action.Builder builder, final boolean b) {
            return builder.setAuthenticationRequired(b);
        }
        
        static Notification.Builder setForegroundBehavior(final Notification.Builder builder, final int n) {
            return builder.setForegroundServiceBehavior(n);
        }
    }
    
    /**
     * Every call into this class is made under an API 24 check.
     */
    static class RemoteViewsApi24
    {
        static Notification.Action.Builder setAllowGeneratedReplies(final Notification.Action.Builder builder, final boolean b) {
            return builder.setAllowGeneratedReplies(b);
        }
        
        static Notification.Builder setCustomBigContent(final Notification.Builder builder, final RemoteViews remoteViews) {
            return builder.setCustomBigContentView(remoteViews);
        }
        
        static Notification.Builder setCustomContent(final Notification.Builder builder, final RemoteViews remoteViews) {
            return builder.setCustomContentView(remoteViews);
        }
        
        static Notification.Builder setCustomHeadsUp(final Notification.Builder builder, final RemoteViews remoteViews) {
            return builder.setCustomHeadsUpContentView(remoteViews);
        }
        
        static Notification.Builder setRemoteInputHistory(final Notification.Builder builder, final CharSequence[] array) {
            return builder.setRemoteInputHistory(array);
        }
    }
}
