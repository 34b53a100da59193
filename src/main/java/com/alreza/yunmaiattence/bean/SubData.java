package com.alreza.yunmaiattence.bean;

/**
 * One row under a category of the month summary: a date text and a detail text ("" when the row
 * has none).
 */
public class SubData {
    private String dateText;
    private String detailText;

    public SubData(String dateText, String detailText) {
        this.dateText = dateText;
        this.detailText = detailText;
    }

    public String getDateText() {
        return dateText;
    }

    public String getDetailText() {
        return detailText;
    }
}
