/*
 * Fetches the saved comment template list through the shared service's getCommentTemplates call
 * and returns its Observable.
 */
package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;
import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity;

import java.util.HashMap;

import app.common.AppUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 常用批语查询API - 获取常用批语列表
 */
public class CommonlyWordListApi {

    /**
     * 获取常用批语列表
     * @return API调用对象
     */
    public Observable<CommonlyWordEntity> getCommonlyWords() {
        // The request takes no parameters, so an empty map is still turned into a body rather than
        // sending none.
        RequestBody requestBody = AppUtils.buildJsonBody(new HashMap<>());
        return ApiClient.getService().getCommentTemplates(requestBody);
    }
}
