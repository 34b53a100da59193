/*
 * Holds one parsed page of announcements: a list of items, each carrying a send time, a title and
 * a content text, exposed only through getters.
 */
package com.alreza.yunmaiattence.bean;

import java.util.List;

/**
 * One page of announcements.
 */
public class AnnouncementMsgBean {
    /**
     * list : [{"sendtime":0,"title":"string","content":"string"}]
     */

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * NoticeMsgBean.ListBean extends this class, so changing these fields changes notice items
     * too.
     */
    public static class ListBean {
        /**
         * sendtime : 0
         * title : string
         * content : string
         */

        /**
         * Epoch seconds.
         */
        private int sendtime;
        private String title;
        private String content;

        public int getSendtime() {
            return sendtime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
