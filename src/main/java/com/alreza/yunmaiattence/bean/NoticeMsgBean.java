package com.alreza.yunmaiattence.bean;

import java.util.List;

/**
 * One page of notices. The items are only counted, none of their fields is read.
 */
public class NoticeMsgBean {
    /**
     * list : [{"sendtime":0,"title":"string","content":"string"}]
     */

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}
