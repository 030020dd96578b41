/*
 * Lets the user pick homework projects across three tabs and hands the picks back to whoever
 * opened the screen. It is entered through launch with an ActivityResultLauncher, or through
 * openFromDart, which rebuilds the same bundle from Dart arguments and answers the MethodChannel
 * result when the screen closes. initData reads the type key and the selected-project map and
 * builds one fragment per radio button. initViews wires the listeners and shows the video follow
 * tab. The single selectedProjects map is assigned to each shown fragment, opened in the preview
 * dialog, recounted for the badge and returned by the confirm button. Tag filters are kept per
 * radio button and built from the grade list that the presenter reloads on every tab switch.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.mvp.BasePresenter;
import app.binding.HomeworkCoursesListBinding;
import app.dialog.HomeworkSelectedDialog;
import app.dialog.TagSelectFragment;
import app.fragment.BaseFragment;
import app.fragment.FunSportFragment;
import app.fragment.IntelligentTestFragment;
import app.fragment.VideoFollowFragment;
import app.presenter.PropListPresenter;
import app.common.ClickUtils;
import app.common.FlutterBridge;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.ApplyGradeEntity;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSelectedProjectBean;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkType;
import com.valtavik.ToofunSports.tefansport.entity.LessonEntity;
import com.valtavik.ToofunSports.tefansport.entity.PropListEntity;
import com.valtavik.ToofunSports.tefansport.entity.SerializableMap;
import com.valtavik.ToofunSports.tefansport.entity.TagEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.contract.HomeworkCoursesView;

public class HomeworkCoursesListActivity extends BaseMVPActivity implements HomeworkCoursesView {


    /**
     * Key for the type key; openFromDart reads the Dart call argument under this same name.
     */
    public static String TYPE_KEY_EXTRA = "TYPE_KEY";
    /**
     * Key for the selected-project map: JSON in the Dart arguments, a SerializableMap in the
     * launch bundle and in the result intent.
     */
    public static String SELECTED_PROJECT_MAP_EXTRA = "SELECTED_PROJECT_MAP_KEY";


    public HomeworkCoursesListBinding binding;


    /**
     * One fragment per tab radio button; selectTab and switchFragment walk this key set to restyle
     * and hide the other tabs.
     */
    public Map<RadioButton, Fragment> fragments;

    public String typeKey;
    /**
     * Group key to selected projects; the same instance is assigned to every fragment on switch,
     * shown in the preview dialog and returned on confirm.
     */
    public Map<String, HomeworkSelectedProjectBean> selectedProjects;
    /**
     * Checked tag ids per tab radio button; onTagsSelected only ever writes the video follow
     * entry.
     */
    public Map<RadioButton, List<String>> selectedTagIds;


    /**
     * Filter groups from the latest onPropListLoaded; while it is null or empty the filter buttons
     * do nothing.
     */
    public List<ApplyGradeEntity> gradeList;
    public List<String> tempTagIds = new ArrayList<>();

    /**
     * The bundle travels under the "bundle" extra, which initData reads back; the caller's
     * launcher later receives the RESULT_OK intent built by the confirm button.
     */
    public static void launch(Context context, ActivityResultLauncher<Intent> launcher, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra("bundle", bundle);
        intent.setClass(context, HomeworkCoursesListActivity.class);
        launcher.launch(intent);
    }

    /**
     * Dart's "openHomeworkCoursesList": the type key under TYPE_KEY and the selection as JSON under
     * SELECTED_PROJECT_MAP_KEY go into the bundle as launch passes it; Dart gets the confirmed
     * selection back as JSON of the same form, or null when the screen closes unconfirmed.
     */
    public static void openFromDart(FlutterBridge bridge, MethodCall call, MethodChannel.Result result) {
        Gson gson = new Gson();
        Map<String, HomeworkSelectedProjectBean> selected = new HashMap<>();
        String json = call.argument(SELECTED_PROJECT_MAP_EXTRA);
        // With no JSON argument the screen opens with an empty selection.
        if (json != null) {
            selected = gson.fromJson(json, new TypeToken<HashMap<String, HomeworkSelectedProjectBean>>() {}.getType());
            for (HomeworkSelectedProjectBean bean : selected.values()) {
                // Video follow groups hold lesson records, which the dialogs and the preview read.
                for (int i = 0; bean.homeworkType == HomeworkType.HomeworkVideoFollow && i < bean.projectList.size(); i++) {
                    // Each element is turned back into a JSON tree and parsed as a RecordsBean,
                    // replacing it in place; groups of other homework types keep whatever Gson
                    // produced.
                    bean.projectList.set(i, gson.fromJson(gson.toJsonTree(bean.projectList.get(i)), LessonEntity.DataBean.RecordsBean.class));
                }
            }
        }
        SerializableMap map = new SerializableMap();
        map.setMap(selected);
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_KEY_EXTRA, call.argument(TYPE_KEY_EXTRA));
        bundle.putSerializable(SELECTED_PROJECT_MAP_EXTRA, map);
        Intent intent = new Intent(bridge.activity, HomeworkCoursesListActivity.class);
        intent.putExtra("bundle", bundle);
        bridge.startForResult(intent, activityResult -> {
            Intent data = activityResult.getData();
            SerializableMap confirmed = data == null || activityResult.getResultCode() != RESULT_OK ? null
                    : (SerializableMap) data.getSerializableExtra(SELECTED_PROJECT_MAP_EXTRA);
            // The SerializableMap comes from the confirm listener's intent extra; its map is
            // re-encoded with the same Gson instance that decoded the input.
            result.success(confirmed == null ? null : gson.toJson(confirmed.getMap()));
        });
    }

    @Override
    public View createContentView() {
        binding = HomeworkCoursesListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {

        selectedTagIds = new HashMap<>();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            typeKey = bundle.getString(TYPE_KEY_EXTRA);
            // Without a serialized map the screen starts from an empty selection.
            if (bundle.getSerializable(SELECTED_PROJECT_MAP_EXTRA) != null) {
                SerializableMap serializableMap = (SerializableMap) bundle.getSerializable(SELECTED_PROJECT_MAP_EXTRA);
                selectedProjects = serializableMap.getMap();
            } else {
                selectedProjects = new HashMap<>();
            }

        }
        binding.searchEditText.setHint("请输入查询内容");


        fragments = new HashMap<>();
        // Only the video follow fragment gets the type key and a callback; that callback recounts
        // the badge and then confirms, which closes the screen.
        fragments.put(binding.videoFollowRadioButton, new VideoFollowFragment(typeKey, map -> onProjectsSelected(map)));
        fragments.put(binding.intelligentTestRadioButton, new IntelligentTestFragment());
        fragments.put(binding.funSportsRadioButton, new FunSportFragment());


    }

    /**
     * Counts the map it is given but confirms with the selectedProjects field, because the confirm
     * listener returns that field and not this argument.
     */
    private void onProjectsSelected(Map<String, HomeworkSelectedProjectBean> projects) {
        updateSelectedCount(projects);
        binding.confirmTextView.performClick();
    }

    @Override
    public void initViews() {

        binding.filterTextView.setVisibility(View.VISIBLE);
        binding.filterSpaceLineView.setVisibility(View.VISIBLE);

        binding.tabContainerLinearLayout.setVisibility(View.GONE);
        binding.bottomLayoutGroup.setVisibility(View.GONE);

        // Each check change looks the button up by id, then restyles the tabs and switches to its
        // fragment.
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            RadioButton button = binding.getRoot().findViewById(id);
            selectTab(button);
        });


        ClickUtils.setDebouncedClickListener(binding.backContainer, v -> onBackPressed());
        // The filter text and the filter icon do the same thing: they open the tag dialog once
        // grades have loaded.
        ClickUtils.setDebouncedClickListener(binding.filterTextView, v -> {
            if (gradeList != null && gradeList.size() > 0) {
                buildTagsFromGrades(gradeList);
            }
        });
        ClickUtils.setDebouncedClickListener(binding.filterOptionImageView, v -> {
            if (gradeList != null && gradeList.size() > 0) {
                buildTagsFromGrades(gradeList);
            }
        });

        ClickUtils.setDebouncedClickListener(binding.checkHomeworkBackground, v -> onPreviewClicked(v));

        // The selection goes into a SerializableMap at the top level of the result intent, not
        // inside a "bundle" extra as in launch.
        ClickUtils.setDebouncedClickListener(binding.confirmTextView, v -> {
            SerializableMap map = new SerializableMap();
            map.setMap(selectedProjects);

            Intent intent = new Intent();
            intent.putExtra(SELECTED_PROJECT_MAP_EXTRA, map);
            setResult(RESULT_OK, intent);

            finish();
        });

        // Enter counts only on key up, so one press runs one search; returning true consumes it,
        // and every other key event returns false.
        binding.searchEditText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                updateSearchFragment();
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            return false;
        });

        // A direct call adds the first fragment without the tab restyling that selectTab does; the
        // radio group listener only fires on later check changes.
        switchFragment(binding.videoFollowRadioButton);

        updateSelectedCount(selectedProjects);
    }


    /**
     * Each grade becomes one tag record (property name and id) and each of its options becomes a
     * child tag (option name and value id). For example, a grade with three options gives one
     * record with three children, and the tags are then shown in the dialog.
     */
    public final void buildTagsFromGrades(List<ApplyGradeEntity> grades) {
        if (grades == null) return;
        TagEntity tagEntity = new TagEntity();
        TagEntity.DataBean dataBean = new TagEntity.DataBean();
        tagEntity.setData(dataBean);
        dataBean.Records = new ArrayList<>();
        for (int i = 0; i < grades.size(); i++) {
            ApplyGradeEntity grade = grades.get(i);
            TagEntity.DataBean.RecordBean recordBean = new TagEntity.DataBean.RecordBean();
            recordBean.TagName = grade.propertyName;
            recordBean.TagId = grade.propertyId;

            List<TagEntity.DataBean.RecordBean.ChildBean> childBeans = new ArrayList<>();
            for (ApplyGradeEntity.OptionListBean optionListBean : grade.optionList) {
                TagEntity.DataBean.RecordBean.ChildBean childBean = new TagEntity.DataBean.RecordBean.ChildBean();
                childBean.TagName = optionListBean.name;
                childBean.TagId = optionListBean.propertyValueId;
                childBeans.add(childBean);
            }

            recordBean.Child = childBeans;
            dataBean.Records.add(recordBean);

        }
        showTagDialog(tagEntity);
    }


    /**
     * Gathers every checked child id from all records into one flat list. The list is stored under
     * the video follow tab whichever tab is checked, lights the filter icon when it is not empty,
     * and reruns the search.
     */
    private void onTagsSelected(List<TagEntity.DataBean.RecordBean> result) {
        List<String> tags = new ArrayList<>();

        for (TagEntity.DataBean.RecordBean recordBean : result) {
            for (TagEntity.DataBean.RecordBean.ChildBean childBean : recordBean.Child) {
                if (childBean.isChecked) {
                    tags.add(childBean.TagId);
                }
            }
        }


        selectedTagIds.put(binding.videoFollowRadioButton, tags);
        binding.filterOptionImageView.setActivated(tags.size() > 0);
        updateSearchFragment();
    }

    /**
     * Sends the current search text and the video follow tag list to the video follow fragment;
     * the list is null until a filter has been applied. No other tab is searched.
     */
    public final void updateSearchFragment() {
        VideoFollowFragment videoFollowFragment = (VideoFollowFragment) fragments.get(binding.videoFollowRadioButton);
        videoFollowFragment.search(binding.searchEditText.getText().toString(), selectedTagIds.get(binding.videoFollowRadioButton));
    }

    /**
     * Takes the saved tag ids of whichever tab radio button is checked and pre-checks the matching
     * children, at a cost of ids × records × children. Saved ids missing from the new tag data are
     * ignored, and if no button is checked nothing is pre-checked.
     */
    public final void showTagDialog(TagEntity tagEntity) {
        List<String> tagIds = null;

        for (RadioButton radioButton : selectedTagIds.keySet()) {
            if (radioButton.isChecked()) {
                tagIds = selectedTagIds.get(radioButton);
            }
        }
        if (tagIds != null) {

            for (String tag : tagIds) {
                for (TagEntity.DataBean.RecordBean recordBean : tagEntity.getData().Records) {
                    for (TagEntity.DataBean.RecordBean.ChildBean childBean : recordBean.Child) {
                        if (childBean.TagId.equals(tag)) {
                            childBean.isChecked = true;
                        }
                    }
                }
            }
        }


        TagSelectFragment tagSelectFragment = new TagSelectFragment();
        tagSelectFragment.setRecords(tagEntity.getData().Records);
        tagSelectFragment.setSelectionListener(result -> onTagsSelected(result));
        tagSelectFragment.show(getSupportFragmentManager(), "TagDialog");
    }


    /**
     * Switches first, then gives rb large bold text and every other tab button default-size normal
     * text.
     */
    public final void selectTab(RadioButton rb) {
        switchFragment(rb);
        for (RadioButton radioButton : fragments.keySet()) {
            if (rb == radioButton) {
                rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_large_text_size));
                rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_default_text_size));
                radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            }
        }
    }

    public final void switchFragment(RadioButton rb) {


        // The filter icon shows whether the incoming tab has saved tags; a tab with no entry shows
        // it inactive.
        binding.filterOptionImageView.setActivated(selectedTagIds.get(rb) != null && selectedTagIds.get(rb).size() > 0);
        // Each switch asks the presenter for the property list again. onPropListLoaded overwrites
        // gradeList, so the filter dialog uses whichever request returned last.
        if (rb == binding.videoFollowRadioButton) {
            ((PropListPresenter) presenter).loadPropList("30");
        }
        if (rb == binding.funSportsRadioButton) {
            ((PropListPresenter) presenter).loadPropList("31");
        }
        if (rb == binding.intelligentTestRadioButton) {
            ((PropListPresenter) presenter).loadPropList("31");
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Other added fragments are hidden rather than removed, so each keeps its state across
        // switches; fragments not yet added are skipped.
        for (RadioButton radioButton : fragments.keySet()) {

            Fragment fragment = fragments.get(radioButton);
            if (rb != radioButton && fragment.isAdded()) {
                fragmentTransaction.hide(fragment);
            }
        }

        BaseFragment fragment = (BaseFragment) fragments.get(rb);
        // The first visit adds the fragment into the frameLayout container; later visits only show
        // it.
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.frameLayout, fragment);
        }
        // The shared map is reassigned on every switch, before the transaction is committed.
        fragment.selectedProjects = selectedProjects;
        fragmentTransaction.commit();
    }

    private void onPreviewClicked(View view) {

        // With nothing selected the preview does nothing; the dialog's dismiss listener recounts
        // the badge from this same map.
        if (selectedProjects.size() > 0) {
            HomeworkSelectedDialog dialog = new HomeworkSelectedDialog(selectedProjects);
            dialog.setDismissListener(() -> refreshSelectedCount());
            dialog.show(getSupportFragmentManager(), "homeworkPreviewSelectedItemsDialog");
        }
    }

    /**
     * Sums projectList sizes over all groups; a total of 0 hides the badge. Every value needs a
     * non-null projectList.
     */
    public final void updateSelectedCount(Map<String, HomeworkSelectedProjectBean> projects) {
        int count = 0;
        for (String key : projects.keySet()) {
            // For example, groups holding 2 and 3 projects give a badge of 5.
            count += projects.get(key).projectList.size();
        }
        binding.selectedHomeworkNumberTextView.setText(String.valueOf(count));

        binding.selectedHomeworkNumberTextView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    private void refreshSelectedCount() {
        updateSelectedCount(selectedProjects);
    }

    @Override
    public BasePresenter createPresenter() {
        return new PropListPresenter();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onPropListLoaded(PropListEntity entity) {
        // Replaces the grade list with the newest records; a failed load leaves the previous list
        // in place, since onError does nothing.
        gradeList = entity.getData().records;
    }


    public interface ProjectSelectionCallback {
        public void onSelected(Map<String, HomeworkSelectedProjectBean> projects);
    }

}
