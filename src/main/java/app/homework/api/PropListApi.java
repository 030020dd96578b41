/*
 * Requests the property list for one scope type through the shared service's getModuleProperties
 * call and returns its Observable.
 */
package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;
import com.valtavik.ToofunSports.tefansport.entity.PropListEntity;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 属性列表API - 获取指定范围的属性列表
 */
public class PropListApi {

    /**
     * 获取指定属性Scope下的所有属性列表
     * @param scopeType 属性Scope类型
     * @return API调用对象
     */
    public Observable<PropListEntity> getPropList(String scopeType) {
        Map<String, Object> map = new HashMap<>();
        // ScopeType is the only key sent, and the string is passed without any check against a
        // known set of values.
        map.put("ScopeType", scopeType);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        return ApiClient.getService().getModuleProperties(requestBody);
    }
}
