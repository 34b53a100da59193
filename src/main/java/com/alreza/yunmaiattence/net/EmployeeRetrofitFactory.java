/*
 * One lazily made instance whose API() fetches the employee APIFunction from NetApi's cache, keyed
 * by resolved base URL.
 */
package com.alreza.yunmaiattence.net;

/**
 * 人事服务: APIFunction on AppUrl.BASE_URL_EMPLOYEE.
 */
public class EmployeeRetrofitFactory {
    private static EmployeeRetrofitFactory instance;

    private EmployeeRetrofitFactory() {
    }

    /**
     * Synchronized, so first calls from two threads still create only one instance.
     */
    public static synchronized EmployeeRetrofitFactory getInstance() {
        if (instance == null) {
            instance = new EmployeeRetrofitFactory();
        }
        return instance;
    }

    public APIFunction API() {
        return NetApi.api(AppUrl.BASE_URL_EMPLOYEE);
    }
}
