/*
 * Runs a server-driven questionnaire. After an 800 ms delay it checks the status, loads the first
 * question for a questioner id, and then submits each chosen answer; the server's reply is the
 * next question. A null question means the questionnaire is finished and brings up the thanks
 * screen. answerStack records the answered questions, so the back key can step back through them.
 * Errors while checking status or loading a question show an HTTP error and finish the activity,
 * while a failed submit only hides the loading state.
 */
package ir.brireto.cashbox.activities.hamyar;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import ek.ApiCallback;
import ek.HamyarRepository;

import app.util.AppUtils;

import ir.brireto.cashbox.R;

import java.util.Map;
import java.util.Stack;

import app.activity.BaseActivity;

import common.AnswersAdapter;

import ir.brireto.cashbox.models.HamyarAnswer;
import ir.brireto.cashbox.models.HamyarQuestion;

public class HamyarActivity extends BaseActivity {

    private CardView questionBox;
    private TextView questionTitle;
    private RecyclerView answersList;
    private ProgressBar loadingBar;
    private RelativeLayout thanksLayout;
    private Button returnButton;

    /**
     * Holds questions, not answers, in the order they were answered; the top is the question
     * answered most recently.
     */
    Stack<HamyarQuestion> answerStack = new Stack<>();

    private void onReturnClicked(View view) {
        Analytics.getInstance().logEventWithCategory("finish_test_hmyn", "Hamyani");
        finish();
    }

    /**
     * The push happens before the request, so the question is on the stack whether or not the
     * submit succeeds.
     */
    private void pushAnswer(HamyarQuestion question, HamyarAnswer answer) {
        answerStack.push(question);
        submitAnswer(question, answer);
    }

    /**
     * Both branches clear translucent status and enable system bar background drawing, which
     * setStatusBarColor needs to take effect. Only the color differs.
     */
    private void showThanks(boolean show) {
        if (show) {
            thanksLayout.setVisibility(View.VISIBLE);

            Window window = getHostActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getHostActivity(), R.color.hamyan_blue_500));

        } else {
            thanksLayout.setVisibility(View.GONE);

            Window window = getHostActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getHostActivity(), R.color.colorPrimaryDark));

        }
    }

    private void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        questionBox.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hamyar);

        initViews();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // With questions on the stack, back pops one and shows it again, leaving the thanks screen
        // first if it is open. For example, after answering Q1 and Q2, back shows Q2, back again
        // shows Q1, and a third back falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!answerStack.isEmpty()) {

                if (thanksLayout.getVisibility() == View.VISIBLE) {
                    showThanks(false);
                }
                hideLoading();
                showQuestion(answerStack.pop());
                return false;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void initViews() {
        questionBox = findViewById(R.id.cv_question_box);
        questionTitle = findViewById(R.id.tv_question_title);
        answersList = findViewById(R.id.rv_answers);
        loadingBar = findViewById(R.id.pb_loading);
        thanksLayout = findViewById(R.id.lyt_thanks_for_answering);
        returnButton = findViewById(R.id.btn_return_to_box_list);

        answersList.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        showLoading();
        // The loading bar stays up during the 800 ms wait; the no-argument Handler posts to the
        // current thread's looper, here the main thread.
        new Handler().postDelayed(this::checkState, 800);
    }

    private void showQuestion(HamyarQuestion question) {
        // Null means no question is left: the card is hidden, the thanks screen is shown and its
        // return button is wired.
        if (question == null) {
            questionBox.setVisibility(View.GONE);

            showThanks(true);

            returnButton.setOnClickListener(this::onReturnClicked);
            return;
        }

        questionTitle.setText(question.getText());

        // A new adapter is built for each question, and its callback captures that question for
        // the submit.
        AnswersAdapter answersAdapter = new AnswersAdapter(question.getAnswers(), answer -> {
            onAnswerSelected(question, answer);
        });
        answersList.setAdapter(answersAdapter);

        hideLoading();
    }

    private void submitAnswer(HamyarQuestion question, HamyarAnswer answer) {

        // Loading stays up until the callback. On error, hideLoading shows the card again with the
        // question already on screen, which is also already on the stack.
        showLoading();
        HamyarRepository.submitAnswer(question.getQuestionerId(), question.getId(), answer, new ApiCallback.ResponseCallback<HamyarQuestion>() {
            @Override
            public void onSuccess(HamyarQuestion data) {
                showQuestion(data);
            }

            @Override
            public void onError(Throwable throwable, int code) {
                super.onError(throwable, code);
                hideLoading();
            }
        });
    }

    private void hideLoading() {
        loadingBar.setVisibility(View.GONE);
        questionBox.setVisibility(View.VISIBLE);
    }

    private void onAnswerSelected(HamyarQuestion question, HamyarAnswer answer) {
        // Waits 500 ms after a tap before pushing and submitting the answer.
        new Handler().postDelayed(() -> pushAnswer(question, answer), 500);
    }

    private void loadQuestion(int id) {
        HamyarRepository.getQuestion(id, new ApiCallback.ResponseCallback<HamyarQuestion>() {
            @Override
            public void onSuccess(HamyarQuestion data) {
                // A null reply means there is no question for this id, so a toast is shown and the
                // activity closes.
                if (data == null) {
                    AppUtils.showSuccessToast(getHostActivity(), getString(R.string.hamyar_no_question));
                    finish();
                    return;
                }
                showQuestion(data);
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable, int code) {
                super.onError(throwable, code);
                AppUtils.showHttpError(getHostActivity(), code);
                finish();
            }
        });
    }

    private void checkState() {
        HamyarRepository.checkStatus(new ApiCallback.ResponseCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {

                // Three cases. If questioner_id is present, it is unboxed as an Integer and
                // loaded. If it is absent and in_progress is true, as in {"in_progress": true},
                // the thanks screen shows. Anything else, such as an empty map, finishes the
                // activity.
                if (data.get("questioner_id") != null) {
                    int id = (int) data.get("questioner_id");
                    loadQuestion(id);
                } else {
                    if (data.get("in_progress") != null && (boolean) data.get("in_progress")) {
                        showQuestion(null);
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, int code) {
                super.onError(throwable, code);
                AppUtils.showHttpError(getHostActivity(), code);
                finish();
            }
        });
    }
}
