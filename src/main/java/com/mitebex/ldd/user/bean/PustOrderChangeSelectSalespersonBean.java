/*
 * Plain holder for one salesperson candidate's id, employee number, name, picture, sex, employee
 * type and employment status, plus the int current-staff flag. It has getters for every field but
 * setters only for id, sex and isCurrentStaff.
 */
package com.mitebex.ldd.user.bean;

/**
 * A staff member who can take over an order as salesperson.
 */
public class PustOrderChangeSelectSalespersonBean {

    private String id;
    private String empID;
    private String name;
    private String pic;
    private String sex;
    //员工类型
    private String empType;
    //在职状态
    private String status;
    //1 当前业务员
    private int isCurrentStaff;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmpID() {
        return empID;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmpType() {
        return empType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns 0 when the field was never set, which is the int default.
     */
    public int getIsCurrentStaff() {
        return isCurrentStaff;
    }

    public void setIsCurrentStaff(int isCurrentStaff) {
        this.isCurrentStaff = isCurrentStaff;
    }
}
