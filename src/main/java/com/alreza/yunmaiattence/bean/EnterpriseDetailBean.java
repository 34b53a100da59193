package com.alreza.yunmaiattence.bean;

/**
 * Data of the enterprise detail request. No screen reads it.
 */
public class EnterpriseDetailBean {
}
