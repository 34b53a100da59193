package com.alreza.yunmaiattence.bean;

import java.util.List;

/**
 * One page of notices. The items have the fields of the announcement items and are shown with
 * AnnouncementAdapter.
 */
public class NoticeMsgBean {
    /**
     * list : [{"sendtime":0,"title":"string","content":"string"}]
     */

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends AnnouncementMsgBean.ListBean {
    }
}
