package com.quanorel.service.sdk.model.out;

/**
 * The answer to initialising the SDK: the visitor, the robot, and the tenant's chat settings.
 */
public class InitSDk {
    /** The settings of the last initialisation (reminder off until one arrives). */
    public static ConfigInfo configInfo = new ConfigInfo();

    public String status;
    public String visitorId;
    public boolean hasRobot;
    public String robotName;
    public String robotIcon;
    public ConfigInfo config;

    public static class ConfigInfo {
        /** Minutes offline after which an agent chat ends. */
        public String customerOutTimes;
        /** "1" when the idle reminder is on. */
        public String customerReminderFlag = "0";
        /** Minutes of visitor silence before the reminder shows. */
        public String customerReminderTime;
        public String customerReminderMsg;
        public String outOffWorkingTimeMsg;
    }
}
