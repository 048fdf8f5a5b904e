package com.quanorel.service.sdk.model.out;

import java.util.ArrayList;

/**
 * The tenant's skill groups. skillGroupType 1 is the default group, 2 a group the visitor may choose.
 */
public class SkillGroup {
    public ArrayList<Skill> skills = new ArrayList<>();

    public static class Skill {
        public String skillId;
        public String skillName;
        public int skillGroupType;
    }
}
