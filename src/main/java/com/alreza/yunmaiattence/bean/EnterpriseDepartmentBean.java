package com.alreza.yunmaiattence.bean;

import java.util.List;

/**
 * A department tree node. Callers use the trees of the first node, and each TreesBean holds its
 * own sub-departments.
 */
public class EnterpriseDepartmentBean {
    /**
     * trees : [{"departmentId":0,"departmentName":"string","enterppriseId":0,"superiorDepartmentId":0,"trees":[]}]
     */

    private List<TreesBean> trees;

    public List<TreesBean> getTrees() {
        return trees;
    }

    public static class TreesBean {
        /**
         * departmentId : 0
         * departmentName : string
         * enterppriseId : 0
         * superiorDepartmentId : 0
         * trees : []
         */

        private int departmentId;
        private String departmentName;
        /**
         * The server's spelling, with a double "p".
         */
        private int enterppriseId;
        private int superiorDepartmentId;
        private List<TreesBean> trees;

        public int getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public int getEnterppriseId() {
            return enterppriseId;
        }

        public int getSuperiorDepartmentId() {
            return superiorDepartmentId;
        }

        public List<TreesBean> getTrees() {
            return trees;
        }
    }
}
