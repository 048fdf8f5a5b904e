/*
 * Response holding a list of advisors, each carrying id, name, work number, head image URL and sex
 * as public strings. Both the response and each entry override toString to print their fields.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.netservice.service.BaseResponse;

import java.util.ArrayList;

public class AllocAdvisorBean extends BaseResponse {
    /**
     * The response parser fills this list, and toString prints it through each entry's own
     * toString.
     */
    public ArrayList<Datas> datas;

    @Override
    public String toString() {
        return "AllocAdvisorBean{" +
                "datas=" + datas +
                '}';
    }

    public static class Datas {
        public String id;
        public String name;
        public String workId; // 工号
        public String headUrl;
        public String sex;

        @Override
        public String toString() {
            return "MemberStateBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", workId='" + workId + '\'' +
                    ", headUrl='" + headUrl + '\'' +
                    ", sex='" + sex + '\'' +
                    '}';
        }
    }
}
