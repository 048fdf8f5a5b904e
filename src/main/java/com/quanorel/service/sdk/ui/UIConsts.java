package com.quanorel.service.sdk.ui;

public class UIConsts {
    /** Set when the visitor asks the robot for a person; the next chat creation reads and clears it. */
    public static boolean ROBOT_TO_MAN;
}
