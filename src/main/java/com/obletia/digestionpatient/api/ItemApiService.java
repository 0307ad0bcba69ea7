/*
 * Retrofit endpoints that load banner image lists, either from a file name built from a count or
 * from any full URL.
 */
package com.obletia.digestionpatient.api;

import com.obletia.digestionpatient.entity.BannerImage;
import com.obletia.digestionpatient.model.BannerImageList;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ItemApiService {

    /**
     * A count of 3 requests 3item.json under the base URL.
     */
    @GET("{itemCount}item.json")
    Call<BannerImageList> getItem(@Path("itemCount") int itemCount);

    @GET
    Call<List<BannerImage>> getItemByUrl(@Url String url);

}
