/*
 * Gives out one lazily created shared instance whose API() returns the Retrofit service for the
 * account base URL.
 */
package com.alreza.yunmaiattence.net;

/**
 * 账号服务: APIFunction on AppUrl.BASE_URL_ACCOUNT.
 */
public class AccountRetrofitFactory {
    private static AccountRetrofitFactory instance;

    private AccountRetrofitFactory() {
    }

    public static synchronized AccountRetrofitFactory getInstance() {
        if (instance == null) {
            instance = new AccountRetrofitFactory();
        }
        return instance;
    }

    /**
     * NetApi.api is asked on every call and returns its cached service for the resolved URL, so a
     * changed api.server is picked up here.
     */
    public APIFunction API() {
        return NetApi.api(AppUrl.BASE_URL_ACCOUNT);
    }
}
