/*
 * Response wrapper whose payload is the Records list of comment rules, reusing the rule type
 * defined in HomeworkSettingsInfoEntity.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeworkCommentRuleEntity extends ObjectEntity<HomeworkCommentRuleEntity.RuleListData> {
    public static class RuleListData {
        @SerializedName("Records")
        public List<HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean> records;
    }
}
