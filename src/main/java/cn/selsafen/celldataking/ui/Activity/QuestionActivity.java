/*
 * Builds the FAQ list from paired string resources: each pair becomes one group title and a single
 * answer child, and both lists go to QuestionAdapter with the group and child layouts.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.view.View;
import android.widget.ExpandableListView;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.entity.QuestionChildEntity;
import cn.selsafen.celldataking.entity.QuestionGroupEntity;
import cn.selsafen.celldataking.ui.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Frequently asked questions: each question opens on its answer.
 */
public class QuestionActivity extends BaseActivity {
    /**
     * Each row is a question string id followed by its answer id; the row order is the display
     * order, and adding a row adds a question.
     */
    private static final int[][] QUESTIONS = {
            {R.string.question_1, R.string.answer_1},
            {R.string.question_2, R.string.answer_2},
            {R.string.question_3, R.string.answer_3},
            {R.string.question_4, R.string.answer_4}};

    @Override
    protected int getContentView() {
        return R.layout.activity_question;
    }

    @Override
    public void initViews() {
        List<QuestionGroupEntity> groups = new ArrayList<>();
        // children holds one list per group at the same index as its group, since the adapter
        // reads the two lists side by side.
        List<List> children = new ArrayList<>();
        for (int[] question : QUESTIONS) {
            groups.add(new QuestionGroupEntity(getString(question[0])));
            // singletonList gives each question exactly one answer row and cannot be changed
            // afterwards.
            children.add(Collections.singletonList(new QuestionChildEntity(getString(question[1]))));
        }
        ExpandableListView listView = findViewById(R.id.elv_question);
        listView.setAdapter(new QuestionAdapter(this, R.layout.item_question_group, R.layout.item_question_child, groups, children));
    }

    @Override
    public void setListener() {
        // The back button just closes the screen.
        findViewById(R.id.imgbtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Everything is built from local resources in initViews, so there is nothing to load.
     */
    @Override
    public void loadDatas() {
    }
}
