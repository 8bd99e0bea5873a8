/*
 * Declares the Retrofit-style endpoint for random users. randomUser posts a RandomUserRequest body
 * to the versioned sns_server profile tag path, tagged with the sns_server business type, and
 * returns a Call that yields a RandomUserResponse. TagServiceProvider creates the implementation.
 */
package cn.brivovia.sns.user.hobby.model.api.service.sns_server.profile;

import cn.brivovia.sns.user.hobby.model.api.model.sns_server.profile.tag.RandomUserRequest;
import cn.brivovia.sns.user.hobby.model.api.model.sns_server.profile.tag.RandomUserResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface TagService {
    @BusinessType("sns_server")
    @POST("/api/sns_server.profile.tag.randomUser?ver=1.0.0")
    Call<RandomUserResponse> randomUser(@Body RandomUserRequest body);
}
