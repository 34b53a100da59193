/*
 * Hands out, through one lazily made instance, the APIFunction that NetApi.api caches for the
 * attendance base URL.
 */
package com.alreza.yunmaiattence.net;

/**
 * 考勤服务: APIFunction on AppUrl.BASE_URL_ATTENCE.
 */
public class AttenceRetrofitFactory {
    private static AttenceRetrofitFactory instance;

    private AttenceRetrofitFactory() {
    }

    public static synchronized AttenceRetrofitFactory getInstance() {
        if (instance == null) {
            instance = new AttenceRetrofitFactory();
        }
        return instance;
    }

    public APIFunction API() {
        // The URL is resolved on each call, so a changed api.server property takes effect at once.
        return NetApi.api(AppUrl.BASE_URL_ATTENCE);
    }
}
