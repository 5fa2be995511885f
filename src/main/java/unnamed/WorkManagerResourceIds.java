/*
 * Holds four integer resource id constants named for WorkManager settings.
 */
package unnamed;

public final class WorkManagerResourceIds {
   public static final int enable_system_alarm_service_default = 2131034115;
   public static final int enable_system_foreground_service_default = 2131034116;
   public static final int enable_system_job_service_default = 2131034117;
   public static final int workmanager_test_configuration = 2131034119;
}
