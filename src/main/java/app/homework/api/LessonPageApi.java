/*
 * Implements LessonService by requesting one page of the lessons under a chapter through the
 * shared service's getLessonList call, then returning its Observable.
 */
package app.homework.api;

import com.valtavik.ToofunSports.tefansport.api.ApiClient;
import com.valtavik.ToofunSports.tefansport.entity.LessonEntity;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import app.contract.LessonService;

/**
 * 根据章节获取关联小节的分页信息
 */
public class LessonPageApi implements LessonService {

    /**
     * 获取指定章节下的小节分页列表
     *
     * @param chapterId  章节Id
     * @param pageNumber 页码
     * @param pageSize   每页数量
     */
    @Override
    public Observable<LessonEntity> getLessonPage(String chapterId, int pageNumber, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("ChapterId", chapterId);
        // Paging uses the same PageNumber and PageSize keys as the chapter search, and both ints
        // are passed as given, with no range check.
        map.put("PageNumber", pageNumber);
        map.put("PageSize", pageSize);
        RequestBody requestBody = AppUtils.buildJsonBody(map);
        return ApiClient.getService().getLessonList(requestBody);
    }
}
