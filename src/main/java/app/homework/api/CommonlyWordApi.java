/*
 * Wraps three calls on the shared service for saved comment templates: add, delete and edit. Each
 * method puts its arguments into a fresh map under fixed keys, turns the map into a RequestBody
 * with AppUtils.buildJsonBody and returns the service call's Observable, so no state is kept
 * between calls.
 */
package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;
import com.valtavik.ToofunSports.tefansport.entity.AddCommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 常用批语操作API - 新增、删除、修改常用批语
 */
public class CommonlyWordApi {

    /**
     * 新增常用批语
     * @param value 批语内容
     * @return API调用对象
     */
    public Observable<AddCommonlyWordEntity> addCommonlyWord(String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("Value", value);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        return ApiClient.getService().addCommentTemplate(requestBody);
    }

    /**
     * 根据ID删除常用批语
     * @param commonlyWordId 常用批语ID
     * @return API调用对象
     */
    public Observable<ObjectEntity> deleteCommonlyWord(String commonlyWordId) {
        Map<String, Object> map = new HashMap<>();
        // The template id goes out under the key HmwkCmntTplId, and the edit call below uses the
        // same key to address a template.
        map.put("HmwkCmntTplId", commonlyWordId);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        return ApiClient.getService().deleteCommentTemplate(requestBody);
    }

    /**
     * 修改常用批语
     * @param commonlyWordId 常用批语ID
     * @param value 批语内容
     * @return API调用对象
     */
    public Observable<ObjectEntity> updateCommonlyWord(String commonlyWordId, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("HmwkCmntTplId", commonlyWordId);
        // Edit sends the id and the new text together, while add sends only Value and returns an
        // AddCommonlyWordEntity instead of an ObjectEntity.
        map.put("Value", value);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        return ApiClient.getService().editCommentTemplate(requestBody);
    }
}
