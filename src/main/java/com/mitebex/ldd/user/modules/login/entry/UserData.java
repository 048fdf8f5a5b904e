/*
 * Carries the logged-in user's profile as returned by login: ids, contact and store details, role,
 * server base URL, club and a list of FunctionsBean entries. Instances come either from the public
 * no-arg constructor plus setters, or from the nested Builder, whose build copies its fields into
 * a new object. Being Serializable, it can go through Java serialization as long as the functions
 * list it holds is serializable too.
 */
package com.mitebex.ldd.user.modules.login.entry;

import java.io.Serializable;
import java.util.List;

public class UserData implements Serializable {

    /**
     * Some fields are public and can be set directly as well as through setters; store, storename,
     * role, sex, baseUrl, clubId and clubName are of that kind.
     */
    private int employeeType;
    private String post;
    private String saas;
    private String phone;
    private String headurl;
    public String store;
    private String userid;
    private String username;
    private String password;
    public String storename;
    public String role;
    public String sex;
    public String baseUrl;
    public String clubId;
    public String clubName;
    /**
     * Holds the list reference it is given. Neither the setter nor the builder copies it, so later
     * changes to that list show through here.
     */
    private List<FunctionsBean> functions;

    /**
     * The setters accept any value, including null, and do no checks.
     */
    public void setEmployeeType(int employeeType) {
        this.employeeType = employeeType;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setSaas(String saas) {
        this.saas = saas;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setFunctions(List<FunctionsBean> functions) {
        this.functions = functions;
    }

    /**
     * Lists every field except functions; a null string prints as the text null in quotes, for
     * example post='null'.
     */
    @Override
    public String toString() {
        return "UserData{" +
                "employeeType=" + employeeType +
                ", post='" + post + '\'' +
                ", saas='" + saas + '\'' +
                ", phone='" + phone + '\'' +
                ", headurl='" + headurl + '\'' +
                ", store='" + store + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", storename='" + storename + '\'' +
                ", role='" + role + '\'' +
                ", sex='" + sex + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", clubId='" + clubId + '\'' +
                ", clubName='" + clubName + '\'' +
                '}';
    }


    /**
     * The getters return the stored references unchanged; getFunctions hands out the same list
     * object that was set.
     */
    public int getEmployeeType() {
        return employeeType;
    }

    public String getPost() {
        return post;
    }

    public String getSaas() {
        return saas;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getStore() {
        return store;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getStorename() {
        return storename;
    }

    public String getRole() {
        return role;
    }

    public String getSex() {
        return sex;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getClubId() {
        return clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public List<FunctionsBean> getFunctions() {
        return functions;
    }

    /**
     * Leaves every string and the list null and employeeType 0, to be filled through setters.
     */
    public UserData() {
    }

    /**
     * Copies every builder field except password, which the Builder cannot hold, so built
     * instances have a null password until setPassword is called.
     */
    private UserData(Builder builder) {
        this.employeeType = builder.employeeType;
        this.post = builder.post;
        this.saas = builder.saas;
        this.phone = builder.phone;
        this.baseUrl = builder.baseUrl;
        this.headurl = builder.headurl;
        this.store = builder.store;
        this.userid = builder.userid;
        this.username = builder.username;
        this.storename = builder.storename;
        this.role = builder.role;
        this.sex = builder.sex;
        this.clubId = builder.clubId;
        this.clubName = builder.clubName;
        this.functions = builder.functions;
    }

    /**
     * Each method stores one value and returns the same Builder, so calls chain. Fields that are
     * not set stay null, or 0 for employeeType. For example, new Builder().userid("7").build()
     * gives userid "7" and everything else empty.
     */
    public static final class Builder {
        private int employeeType;
        private String post;
        private String saas;
        private String phone;
        /**
         * baseUrl, store, storename, role, sex, clubId and clubName are public here too, so they
         * can be assigned without the chained methods.
         */
        public String baseUrl;
        private String headurl;
        public String store;
        private String userid;
        private String username;
        public String storename;
        public String role;
        public String sex;
        public String clubId;
        public String clubName;
        private List<FunctionsBean> functions;

        public Builder() {
        }

        public Builder employeeType(int val) {
            employeeType = val;
            return this;
        }

        public Builder post(String val) {
            post = val;
            return this;
        }

        public Builder saas(String val) {
            saas = val;
            return this;
        }

        public Builder headurl(String val) {
            headurl = val;
            return this;
        }

        public Builder phone(String val) {
            phone = val;
            return this;
        }


        public Builder store(String val) {
            store = val;
            return this;
        }

        public Builder userid(String val) {
            userid = val;
            return this;
        }

        public Builder username(String val) {
            username = val;
            return this;
        }

        public Builder storename(String val) {
            storename = val;
            return this;
        }

        public Builder role(String val) {
            role = val;
            return this;
        }

        public Builder sex(String val) {
            sex = val;
            return this;
        }

        /**
         * Unlike most of the methods, this one names its parameter after the field, so the
         * assignment needs this.
         */
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder clubId(String val) {
            clubId = val;
            return this;
        }

        public Builder clubName(String val) {
            clubName = val;
            return this;
        }

        /**
         * Stores the given list itself, not a copy.
         */
        public Builder functions(List<FunctionsBean> functions) {
            this.functions = functions;
            return this;
        }

        /**
         * Each call makes a new UserData from the builder's current values, so one builder can
         * produce several instances, all sharing the same functions list reference.
         */
        public UserData build() {
            return new UserData(this);
        }
    }
}
