/*
 * Paged result of ExecuteMemberBean items with a total count. getData builds a new ExecuteBean
 * whose list is the inherited getContent() result and whose total is copied, rather than returning
 * this instance.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.netservice.service.Response;

import java.util.List;

public class ExecuteBean extends Response <List<ExecuteMemberBean>,ExecuteBean>{
    /**
     * Set only through setList or the builder; getData reads getContent() instead, so this field
     * on the original response stays null unless setList is called.
     */
    private List<ExecuteMemberBean> executeMemberBeans;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ExecuteMemberBean> getList() {
        return executeMemberBeans;
    }

    public void setList(List<ExecuteMemberBean> list) {
        this.executeMemberBeans = list;
    }
    public int total;

    @Override
    public ExecuteBean getData() {
        return new ExecuteBeanBuilder().withExecuteMemberBeans(getContent()).withTotal(total).build();
    }

    public static final class ExecuteBeanBuilder {
        private List<ExecuteMemberBean> executeMemberBeans;
        public int total;

        private ExecuteBeanBuilder() {
        }

        public static ExecuteBeanBuilder anExecuteBean() {
            return new ExecuteBeanBuilder();
        }

        public ExecuteBeanBuilder withExecuteMemberBeans(List<ExecuteMemberBean> executeMemberBeans) {
            this.executeMemberBeans = executeMemberBeans;
            return this;
        }

        public ExecuteBeanBuilder withTotal(int total) {
            this.total = total;
            return this;
        }

        public ExecuteBean build() {
            ExecuteBean executeBean = new ExecuteBean();
            executeBean.setTotal(total);
            // The list reference is assigned as is, without a copy, so the built bean and the
            // caller share the same list.
            executeBean.executeMemberBeans = executeMemberBeans;
            return executeBean;
        }
    }
}
