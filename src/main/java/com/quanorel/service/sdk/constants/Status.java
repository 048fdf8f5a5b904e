package com.quanorel.service.sdk.constants;

/**
 * The state of the visitor's chat, shared by the core and the chat screens.
 */
public class Status {
    /** "0" an agent chat started, "2" queued, "-1" none. */
    public static String AgentChatCreateStatus = "-1";
    /** The data id of the open agent chat ("" when none). */
    public static String DATA_ID = "";
    /** "robot", "agent" or "empty". */
    public static String currentChat = "empty";
    public static boolean canLeaveMsg;
    public static boolean isAgentChatCreate;
    public static boolean isAgentChatEnd;
    public static boolean isEvaluated;
    public static boolean isHasRobot;
    public static boolean isRobotOvertime;
}
