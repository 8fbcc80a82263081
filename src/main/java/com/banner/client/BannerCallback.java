/*
 * Receives the outcome of a banner fetch: an error text or the parsed banners.
 */
package com.banner.client;

import com.hindicalendar.banner_lib.model.BannerData;

import java.util.List;

public interface BannerCallback {
    void onError(String msg);

    void onSuccess(List<BannerData> list);
}
