/*
 * Builds a paged chapter search request and returns the Observable from the shared service's
 * getChapterList call. The six arguments become keyed entries in one fresh map, which
 * AppUtils.buildJsonBody turns into the request body.
 */
package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;
import com.valtavik.ToofunSports.tefansport.entity.ChapterEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 搜索章节API
 */
public class ChapterSearchApi {

    /**
     * 搜索章节
     * @param orgId 学校ID
     * @param search 搜索条件
     * @param propFilter 属性筛选列表
     * @param type 类型
     * @param pageNumber 页码
     * @param pageSize 每页数量
     * @return API调用对象
     */
    public Observable<ChapterEntity> searchChapters(String orgId, String search,
                                                  List<String> propFilter, String type,
                                                  int pageNumber, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("OrgId", orgId);
        map.put("Search", search);
        // The filter list is put into the map as the List object itself, not joined into a single
        // string.
        map.put("PropFilter", propFilter);
        map.put("Type", type);
        // PageNumber and PageSize are boxed ints passed as given, with no range check on either.
        map.put("PageNumber", pageNumber);
        map.put("PageSize", pageSize);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        return ApiClient.getService().getChapterList(requestBody);
    }
}
