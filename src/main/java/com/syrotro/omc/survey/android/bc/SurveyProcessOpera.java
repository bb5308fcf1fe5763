/*
 * Builds the answer widgets for a survey's questions inside caller-supplied LinearLayouts and
 * saves each answer change to the local database as it happens. For single-choice and
 * multiple-choice questions it inflates one row per option and restores earlier selections from
 * the answer DAO. It shows a shared free-text box while an option flagged isOther is selected. For
 * open questions it shows a text box preloaded from the other-answer DAO. Click, check and text
 * listeners pass each change to SurveyDBOpera.operate with question type 0 (single), 1 (multiple)
 * or 2 (text), or to the other-answer DAO.
 */
package com.syrotro.omc.survey.android.bc;

import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrotro.omc.common.util.android.ExpressionTextWatcher;
import com.syrotro.omc.survey.android.R;
import com.syrotro.omc.survey.android.dao.ISurveyAnswerDao;
import com.syrotro.omc.survey.android.dao.ISurveyOtherAnswerDao;
import com.syrotro.omc.survey.android.dao.SurveyAnswerDaoImpl;
import com.syrotro.omc.survey.android.dao.SurveyOtherAnswerDaoImpl;
import com.syrotro.omc.survey.android.model.SurveyOptions;
import com.syrotro.smartfast.android.util.KeyBoardUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 类描述： 手动答题界面布局的一个初始化
 */
public class SurveyProcessOpera {

    /**
     * Keyed by question id. RadioGroup only makes its direct RadioButton children exclusive, and
     * here each button sits inside an inflated row, so the click listener uses this map to uncheck
     * the previous choice by hand.
     */
    private Map<Integer, RadioButton> checkRadioButton; // 记录每道题当前选中的单选按钮

    private Context context;
    private int surveyId;
    private ISurveyAnswerDao surveyAnswerDao;
    private ISurveyOtherAnswerDao surveyOtherAnswerDao;
    private SurveyDBOpera surveyDBOpera;
    /**
     * Holds the other-option text captured when an isOther option was last selected, in any
     * question built by this instance. Both selection listeners pass it to SurveyDBOpera.operate,
     * including for options that are not isOther.
     */
    private String tempAnswerDetail;

    //设定选择时的震动范围 静默10ms，震动50ms
    private final long [] pattern = {10, 50};
    /**
     * Obtained once in the constructor. It gives a short pulse on every radio click and each time
     * a checkbox becomes checked.
     */
    private Vibrator vibrator;

    /**
     * The context is kept for inflating layouts and resolving colors. surveyId scopes every answer
     * lookup and write made by this instance.
     */
    public SurveyProcessOpera(Context context, int surveyId) {
        this.context = context;
        this.surveyId = surveyId;
        checkRadioButton = new HashMap<Integer, RadioButton>();
        surveyAnswerDao = new SurveyAnswerDaoImpl();
        surveyOtherAnswerDao = new SurveyOtherAnswerDaoImpl();
        surveyDBOpera = new SurveyDBOpera();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 功能说明： RadioGroup属性、内容动态设置
     *
     * @param ll
     * @param options 单选选项列表
     * @param toPicId 本题ID
     */
    public void createRadioGroup(LinearLayout ll, List<SurveyOptions> options, int toPicId) {
        // One other-answer box is inflated per question and hidden at first. Every option row of
        // this group shares it.
        RadioGroup rg = new RadioGroup(context);
        View otherAnswerView = LayoutInflater.from(context).inflate(R.layout.survey_process_other_answer, null);
        otherAnswerView.setVisibility(View.GONE);
        EditText otherOptionEditText = (EditText) otherAnswerView.findViewById(R.id.otherOptionEditText);
        // Option ids already saved for this question. Any option in this list starts checked,
        // which is how a reopened survey shows its earlier answers.
        List<Integer> optionIds = surveyAnswerDao.getOptionId(surveyId, toPicId);
        for (int i = 0; i < options.size(); i++) {
            SurveyOptions option = options.get(i);
            if (option.getIsOther() == 1) {
                final int optionId = option.getOptionsId();
                // The saved text is loaded before the watcher is attached on the next line, so
                // restoring it is not written straight back. After that, each keystroke updates
                // the other answer with type 0.
                initOtherAnswerText(optionId, otherOptionEditText);
                textChangedListener(0, toPicId, optionId, otherOptionEditText);
            }
            rg.addView(createRadioButton(option, toPicId, otherAnswerView, optionIds));
        }

        // The other-answer box goes below the whole group, not under its own option.
        ll.addView(rg);
        ll.addView(otherAnswerView);
    }

    /**
     * Inflates one option row whose label is a TextView beside the RadioButton. A saved selection
     * is checked, highlighted and recorded in checkRadioButton, and it sets the box visibility.
     * The same listener goes on both the row and the button, so tapping either one selects the
     * option.
     */
    private View createRadioButton(SurveyOptions option, final int toPicId, View otherAnswerView, List<Integer> optionIds) {
        View radioButtonView = LayoutInflater.from(context).inflate(R.layout.radiobutton_layout, null);
        final RadioButton radioButton = (RadioButton) radioButtonView.findViewById(R.id.RadioButton1);
        TextView textViewContent = (TextView) radioButtonView.findViewById(R.id.radioButton_content);
        textViewContent.setText(option.getOptionsTitle());
        if (optionIds.contains(option.getOptionsId())) {
            radioButton.setChecked(true);
            checkRadioButton.put(toPicId, radioButton);
            radioButton.setTextColor(context.getResources().getColor(R.color.common_mainTitle_color));
            if (option.getIsOther() == 1) {
                otherAnswerView.setVisibility(View.VISIBLE);
            } else {
                otherAnswerView.setVisibility(View.GONE);
            }
        }
        // Looked up from the shared otherAnswerView, so the listener reads the same box that
        // createRadioGroup populated.
        final EditText otherOptionEditText = (EditText) otherAnswerView.findViewById(R.id.otherOptionEditText);
        final View.OnClickListener radioButtonClickListener = radioButtonOnClick(toPicId, option,
                otherOptionEditText, radioButton, radioButtonView, otherAnswerView);
        radioButtonView.setOnClickListener(radioButtonClickListener);
        radioButton.setOnClickListener(radioButtonClickListener);
        return radioButtonView;
    }

    /**
     * 功能说明： CheckBox属性、内容动态设置
     *
     * @param ll
     * @param options 多选选项列表
     * @param toPicId 本题ID
     */
    public void createMutilChecked(LinearLayout ll, List<SurveyOptions> options, final int toPicId) {
        // As with radio questions, there is one hidden other box per question.
        View otherAnswerView = LayoutInflater.from(context).inflate(R.layout.survey_process_other_answer, null);
        otherAnswerView.setVisibility(View.GONE);
        EditText otherOptionEditText = (EditText) otherAnswerView.findViewById(R.id.otherOptionEditText);
        List<Integer> optionIds = surveyAnswerDao.getOptionId(surveyId, toPicId);
        for (int i = 0; i < options.size(); i++) {
            final SurveyOptions option = options.get(i);
            View chechBoxView = createChehBoxView(optionIds, option, otherAnswerView);
            ll.addView(chechBoxView);
            if (option.getIsOther() == 1) {
                final int optionId = option.getOptionsId();
                // As with radio questions, the text is restored before the watcher is attached.
                // Later edits update the other answer with type 1.
                initOtherAnswerText(optionId, otherOptionEditText);
                textChangedListener(1, toPicId, optionId, otherOptionEditText);
                // Here the box is placed directly after the isOther option's row rather than at
                // the end.
                ll.addView(otherAnswerView);
            }
            CheckBox checkBox = (CheckBox) chechBoxView.findViewById(R.id.checkBox1);
            // The checked-change listener is attached only after createChehBoxView has restored
            // the saved state. Because of this, restoring a saved answer does not vibrate or write
            // the answer again.
            onCheckedChange(toPicId, option, otherOptionEditText, checkBox, otherAnswerView);
        }
    }

    /**
     * Builds one checkbox row and restores its saved checked state and color. The listener that
     * saves changes is added later by onCheckedChange.
     */
    private View createChehBoxView(List<Integer> optionIds, SurveyOptions option, View otherAnswerView) {
        View chechBoxView = LayoutInflater.from(context).inflate(R.layout.checkbox_layout, null);
        final CheckBox item = (CheckBox) chechBoxView.findViewById(R.id.checkBox1);
        TextView textViewContent = (TextView) chechBoxView.findViewById(R.id.checkBox_content);
        textViewContent.setText(option.getOptionsTitle());
        if (optionIds.contains(option.getOptionsId())) {
            item.setChecked(true);
            item.setTextColor(context.getResources().getColor(R.color.common_mainTitle_color));
            if (option.getIsOther() == 1) {
                otherAnswerView.setVisibility(View.VISIBLE);
            }
        }

        // A tap anywhere on the row flips the box, which fires the same OnCheckedChangeListener as
        // tapping the box itself.
        chechBoxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
            }
        });
        return chechBoxView;
    }

    /*
     * 初始化其他选项的回答内容
     */
    private void initOtherAnswerText(int optionId, EditText otherOptionEditText) {
        // The DAO returns the stored answer in a SurveyOptions, and its options title carries the
        // answer text.
        SurveyOptions surveyOption = surveyOtherAnswerDao.getOtherAnswerByOptionId(optionId);
        String answerDetail = surveyOption.getOptionsTitle();
        otherOptionEditText.setText(answerDetail);
    }

    /*
     * CheckBox选中状态响应事件
     */
    private void onCheckedChange(final int toPicId, final SurveyOptions option, final EditText otherOptionEditText, final CheckBox checkBox, final View otherAnswerView) {

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {

                int tempOptionId = option.getOptionsId();
                int isOther = option.getIsOther();

                // Checking an isOther option shows its box, copies the current text into
                // tempAnswerDetail for the save below, and hides the soft keyboard. Unchecking
                // only restores the normal text color and hides the box.
                if (isChecked) {
                    vibrator.vibrate(pattern,-1);  // 第二个参数为-1表示不重复
                    checkBox.setTextColor(context.getResources().getColor(R.color.common_mainTitle_color));
                    if (isOther == 1) {
                        otherAnswerView.setVisibility(View.VISIBLE);
                        String answerDetail = otherOptionEditText.getText().toString();
                        tempAnswerDetail = answerDetail;
                        KeyBoardUtil.hideInputKeyWord(otherOptionEditText);
                    }
                } else {
                    checkBox.setTextColor(context.getResources().getColor(R.color.font_black_color));
                    if (isOther == 1) {
                        otherAnswerView.setVisibility(View.GONE);
                    }
                }
                // Runs for both checking and unchecking with the same arguments and type 1; the
                // checked state itself is not passed. For non-other options, tempAnswerDetail is
                // whatever was last captured.
                surveyDBOpera.operate(surveyId, toPicId, tempOptionId, 1, isOther, tempAnswerDetail);
            }
        });
    }

    /*
     * 问答题创建
     */
    public void createTextQuestions(LinearLayout ll, int toPicId) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.survey_process_text_answer, null);
        EditText otherOptionEditText = (EditText) innerView.findViewById(R.id.otherOptionEditText);
        ExpressionTextWatcher commentTextWatcherListener = new ExpressionTextWatcher(context, otherOptionEditText);
        otherOptionEditText.addTextChangedListener(commentTextWatcherListener);
        // ExpressionTextWatcher was added before this setText, so it also sees the restored text.
        // The saving watcher is added only after setText, so the restore is not written back.
        String answerDetail = surveyOtherAnswerDao.getOtherAnswerByTopicId(toPicId);
        otherOptionEditText.setText(answerDetail);
        // Uses type 2 with option id 0, so each edit saves the whole text as this question's
        // answer through SurveyDBOpera.
        textChangedListener(2, toPicId, 0, otherOptionEditText);
        ll.addView(innerView);
    }

    /*
     * 文本改变事件
     */
    private void textChangedListener(final int topicType, final int toPicId, final int optionId, final EditText otherOptionEditText) {
        // onTextChanged runs on every edit. The database is updated per keystroke with the full
        // current text, not just the changed span.
        otherOptionEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String updateAnswerDetail = otherOptionEditText.getText().toString();
                // topicType 0 and 1 update the stored other answer by option id, passing that type
                // along. Type 2 saves an open-question answer for the whole question, and any
                // other value is ignored.
                switch (topicType) {
                    case 0:
                        surveyOtherAnswerDao.updateOtherAnswerByOptionId(0, optionId, updateAnswerDetail);
                        break;

                    case 1:
                        surveyOtherAnswerDao.updateOtherAnswerByOptionId(1, optionId, updateAnswerDetail);
                        break;

                    case 2:
                        surveyDBOpera.operate(surveyId, toPicId, 0, 2, 1, otherOptionEditText.getText().toString());
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /*
     * RadioButton点击事件
     */
    private View.OnClickListener radioButtonOnClick(final int toPicId, final SurveyOptions option, final EditText otherOptionEditText, final RadioButton radioButton, final View radioButtonView, final View otherAnswerView) {
        final View.OnClickListener radioButtonClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A click on the row has to check the button here. A click on the button itself is
                // already checked by the framework.
                if (v.equals(radioButtonView)) {
                    radioButton.setChecked(true);
                }
                vibrator.vibrate(pattern, -1);
                // Unchecks this question's previously selected button unless it is this one.
                // Example: picking option B after A unchecks A, then stores B under toPicId.
                if (checkRadioButton.containsKey(toPicId)) {
                    RadioButton lastCheckRadioButton = checkRadioButton.get(toPicId);
                    if (radioButton != lastCheckRadioButton) {
                        lastCheckRadioButton.setChecked(false);
                        lastCheckRadioButton.clearFocus();
                    }
                }
                checkRadioButton.put(toPicId, radioButton);
                int tempOptionId = option.getOptionsId();
                int isOther = option.getIsOther();
                // Selecting an isOther option shows the shared box and captures its current text.
                // Selecting any other option hides the box.
                if (isOther == 1) {
                    otherAnswerView.setVisibility(View.VISIBLE);
                    String answerDetail = otherOptionEditText.getText().toString();
                    radioButton.setChecked(true);
                    tempAnswerDetail = answerDetail;
                    KeyBoardUtil.hideInputKeyWord(otherOptionEditText);
                } else {
                    otherAnswerView.setVisibility(View.GONE);
                }
                // Saves with type 0 on every click, including a repeat click on the option that is
                // already selected.
                surveyDBOpera.operate(surveyId, toPicId, tempOptionId, 0, isOther, tempAnswerDetail);
            }
        };
        return radioButtonClickListener;
    }
}
